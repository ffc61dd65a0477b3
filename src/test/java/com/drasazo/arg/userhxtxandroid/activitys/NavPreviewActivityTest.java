/*
 * Goes from the first hot merchant on the home tab to its details, then taps the address to open
 * NavPreviewActivity. The map's centre must be the merchant's GaoDe point converted by
 * BaiduSDKUtils.gaoDeToBaidu, at zoom 18, and drawing the map must include the map_pin marker. The
 * first navigation tap shows ChooseNavigation; ticking remember and choosing Baidu starts a Baidu
 * Maps direction intent. A second tap must start the same intent directly, without the chooser.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.baidu.BaiduSDKUtils;
import com.drasazo.arg.userhxtxandroid.baidu.ui.ChooseNavigation;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NavPreviewActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    /** The merchant's address opens its map with the marker; navigating picks Baidu, and the remembered pick is used next time. */
    @Test
    public void addressShowsTheMapAndNavigatesWithTheRememberedApp() throws Exception {
        Activity main = TestSupport.login("13800000001", "abc123");
        RecyclerView hot = (RecyclerView) main.findViewById(R.id.recyclerView_horizontal);
        TestSupport.waitFor(() -> hot.getChildCount() > 0);
        hot.getChildAt(0).performClick();                    // 一号店 at GaoDe 30.649420, 104.058340
        Activity details = TestSupport.next();
        TestSupport.waitFor(() -> ((TextView) details.findViewById(R.id.tv_mch_name)).length() > 0);
        TestSupport.click(details, R.id.ll_mch_address);
        Activity preview = TestSupport.next();
        assertTrue(preview instanceof NavPreviewActivity);

        assertEquals("一号店", ((TextView) preview.findViewById(R.id.tv_mchName)).getText().toString());
        assertEquals("人民南路1号", ((TextView) preview.findViewById(R.id.tv_mchAddress)).getText().toString());
        // gaoDeToBaidu takes longitude first and returns longitude then latitude, so bd[1] is
        // compared with latitude and bd[0] with longitude.
        double[] bd = BaiduSDKUtils.gaoDeToBaidu(104.058340, 30.649420);
        MapView map = (MapView) preview.findViewById(R.id.map);
        MapStatus status = map.getMap().getMapStatus();
        assertEquals(bd[1], status.target.latitude, 1e-9);
        assertEquals(bd[0], status.target.longitude, 1e-9);
        // The zoom must be exactly 18, hence a delta of 0.
        assertEquals(18f, status.zoom, 0f);
        // The canvas draws into a bitmap the size of the map; Robolectric's legacy canvas keeps a
        // text description of what was drawn, which names the marker drawable.
        Canvas canvas = new Canvas(Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888));
        map.draw(canvas);
        assertTrue(((ShadowLegacyCanvas) Shadow.extract(canvas)).getDescription().contains("map_pin"));

        // The Baidu Maps package is registered as installed, so the app finds it when the user
        // navigates.
        installed("com.baidu.BaiduMap");
        TestSupport.click(preview, R.id.btn_navigation);     // nothing remembered yet: the choice opens
        Activity choose = TestSupport.next();
        assertTrue(choose instanceof ChooseNavigation);
        ((CheckBox) choose.findViewById(R.id.cb_remember)).setChecked(true);
        TestSupport.click(choose, R.id.tv_navi_baidu);
        // startedIntent pops the next started activity, so each call reads one new intent.
        assertBaiduRoute(startedIntent(), bd);
        // The chooser closes itself after the pick.
        assertTrue(choose.isFinishing());

        TestSupport.click(preview, R.id.btn_navigation);     // remembered: straight to Baidu
        assertBaiduRoute(startedIntent(), bd);
    }

    private static void installed(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    private static Intent startedIntent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertBaiduRoute(Intent intent, double[] bd) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("com.baidu.BaiduMap", intent.getPackage());
        String uri = intent.getDataString();
        // The destination lists latitude, then longitude, in Baidu coordinates; uri is the failure
        // message.
        assertTrue(uri, uri.startsWith("baidumap://map/direction?destination=latlng:" + bd[1] + "," + bd[0]));
    }
}
