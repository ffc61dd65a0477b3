/*
 * Walks from the center tab through the wallet and the recharge screen to its agreement link. It
 * then checks that the terms screen shows the agreement title and loads the agreement HTML into a
 * WebView.
 */
package com.drasazo.arg.userhxtxandroid.shop.clause.view;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.TextView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Terms: the recharge agreement opened from the recharge screen. */
@RunWith(RobolectricTestRunner.class)
public class ClauseActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    @Test
    public void rechargeAgreementShowsItsTitleAndText() {
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_center);
        TestSupport.click(main, R.id.layout_my_wallet);
        Activity wallet = TestSupport.next();
        TestSupport.click(wallet, R.id.recharge);
        Activity recharge = TestSupport.next();
        TestSupport.click(recharge, R.id.recharge_protocol);
        Activity clause = TestSupport.next();

        assertTrue(clause instanceof ClauseActivity);
        assertEquals("充值协议", ((TextView) clause.findViewById(R.id.title)).getText().toString());
        WebView web = (WebView) clause.findViewById(R.id.webView);
        // The WebView shadow records the arguments of the last loadDataWithBaseURL call, so the
        // HTML and the MIME type can be checked without rendering.
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("充值协议") && html.contains("服务内容"));
        assertEquals("text/html", shadowOf(web).getLastLoadDataWithBaseURL().mimeType);
    }
}
