/*
 * Logs in as user 13800000003, opens the add-inviter screen from the Recommend tab, and submits
 * invite codes. A valid code finishes the screen, and the inviter, logged in as 13800000001, then
 * sees the new member at the top of their list. A 7-character code and an unknown code both leave
 * the screen open and the user's inviterId empty in the store.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.widget.ListView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.fragments.RecommendFragmentTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class AddCommenderActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    private static Activity openAddInviter(String phone) {
        Activity main = TestSupport.login(phone, "abc123");
        TestSupport.click(main, R.id.main_tab_recommend);
        TestSupport.click(main, R.id.add_recommender);
        return TestSupport.next();
    }

    @Test
    public void bindingAnInviteCodeListsTheUserUnderTheInviter() {
        Activity add = openAddInviter("13800000003");
        TestSupport.type(add, R.id.invate_code, "AB12CD34");
        TestSupport.click(add, R.id.btn_ok);
        // The bind answer comes from the server on another thread, so the test waits for the
        // screen to close before checking the toast.
        TestSupport.waitFor(add::isFinishing);

        assertEquals("添加成功", TestSupport.lastToast());
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_recommend);
        ListView members = (ListView) main.findViewById(R.id.vip_list);
        // The member list fills from the server, so the test waits for both rows before reading
        // the first.
        TestSupport.waitFor(() -> RecommendFragmentTest.rows(members).size() == 2);
        assertEquals("小刚 13800000003", RecommendFragmentTest.rows(members).get(0));
    }

    @Test
    public void aCodeNotOf8CharactersIsNotSent() {
        Activity add = openAddInviter("13800000003");
        // The button starts disabled with an empty field; typing 7 characters makes the click go
        // through and reach the length check.
        assertFalse(add.findViewById(R.id.btn_ok).isEnabled());
        TestSupport.type(add, R.id.invate_code, "AB12CD3");
        TestSupport.click(add, R.id.btn_ok);

        assertEquals("请输入8位邀请码", TestSupport.lastToast());
        TestSupport.advance(500);
        assertFalse(add.isFinishing());
        // An empty inviterId in the store shows that no request bound the user.
        assertEquals("", TestSupport.server().store().user("10003").get("inviterId").getAsString());
    }

    @Test
    public void anUnknownInviteCodeIsRefused() {
        Activity add = openAddInviter("13800000003");
        TestSupport.type(add, R.id.invate_code, "ZZ99ZZ99");
        TestSupport.click(add, R.id.btn_ok);
        // Unlike the length check, this refusal comes from the server, so the test waits for its
        // toast.
        TestSupport.waitFor(() -> "邀请码不存在".equals(TestSupport.lastToast()));

        assertFalse(add.isFinishing());
        assertEquals("", TestSupport.server().store().user("10003").get("inviterId").getAsString());
    }
}
