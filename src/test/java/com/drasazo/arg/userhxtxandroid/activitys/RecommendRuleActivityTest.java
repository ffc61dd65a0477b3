/*
 * Robolectric test that logs in, opens the recommend rules screen from the recommend tab, checks
 * its title and first rule, then closes it with back.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RecommendRuleActivityTest {

    @Before
    public void setUp() {
        // Resetting the server's store first gives the seeded account its starting data.
        TestSupport.server().store().reset();
    }

    @Test
    public void rulesOpenFromTheRecommendTabAndCloseWithBack() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_recommend);
        TestSupport.click(main, R.id.recommend_rule);
        Activity rules = TestSupport.next();

        assertTrue(rules instanceof RecommendRuleActivity);
        // visibleTexts gives the screen's shown texts in order: index 0 is the title, index 1 the
        // first rule. The whole list is the failure message, so a mismatch shows what was on
        // screen.
        List<String> texts = TestSupport.visibleTexts(rules);
        assertEquals("推荐规则", texts.get(0));
        assertTrue(texts.toString(), texts.get(1).startsWith("1. 每位会员注册后都拥有一个8位邀请码"));
        TestSupport.click(rules, R.id.back);
        assertTrue(rules.isFinishing());
    }
}
