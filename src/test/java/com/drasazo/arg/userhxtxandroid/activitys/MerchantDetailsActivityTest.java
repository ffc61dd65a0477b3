/*
 * Logs user A in, taps the first hot merchant on the home tab and checks MerchantDetailsActivity.
 * Each text field must match the merchant's record in the server store. The phone row must start a
 * dial intent with the merchant's number. The share button must start a chooser whose wrapped
 * ACTION_SEND text ends with the store's base URL plus the merchant's share path.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MerchantDetailsActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    /** A hot merchant on the home tab opens its details; its phone and share buttons work. */
    @Test
    public void hotMerchantOpensItsDetails() throws Exception {
        Activity main = TestSupport.login("13800000001", "abc123");
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.recyclerView_horizontal);
        // The hot list fills only after the home data arrives; until it has a child, there is
        // nothing to click.
        TestSupport.waitFor(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();                    // 一号店
        Activity details = TestSupport.next();
        assertTrue(details instanceof MerchantDetailsActivity);
        // The details come from their own request, so a non-empty name marks the reply as shown.
        TestSupport.waitFor(() -> text(details, R.id.tv_mch_name).length() > 0);

        assertEquals("商户详情", text(details, R.id.title));
        assertEquals("一号店", text(details, R.id.tv_mch_name));
        assertEquals("餐饮", text(details, R.id.tv_mch_ind));
        assertEquals("已售 30 单", text(details, R.id.tv_mch_order_num));
        assertEquals("满减", text(details, R.id.tv_mch_labels));
        assertEquals("人民南路1号", text(details, R.id.tv_mch_address));
        assertEquals("02800000001", text(details, R.id.tv_mch_phone));
        assertEquals("一号店，欢迎光临", text(details, R.id.tv_mch_desc));
        // Only the unit suffix is checked; this test does not fix the number itself.
        assertTrue(text(details, R.id.tv_mch_distance).endsWith("km"));

        TestSupport.click(details, R.id.ll_mch_phone);
        Intent dial = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02800000001", dial.getDataString());

        TestSupport.click(details, R.id.btn_share_talk);
        final Intent[] share = new Intent[1];
        // The array lets the lambda keep the intent it polled: reading a started activity consumes
        // it, so the read that finds it must also save it.
        TestSupport.waitFor(() -> (share[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // The started intent is a chooser, and the actual share intent is carried inside it as
        // EXTRA_INTENT.
        Intent sent = share[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).endsWith(TestSupport.server().store().baseUrl() + "share/M0001"));
    }
}
