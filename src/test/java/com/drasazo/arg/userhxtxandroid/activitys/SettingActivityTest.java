/*
 * Tests the settings screen reached from the Me tab, and the screens it and the Me tab open. Each
 * test starts from MeTab.open with the 13800000001 account; settings() picks the Settings menu
 * item and asserts that it opened SettingActivity. Logout is checked in two places: the
 * shared-preference token and the saved User row in the xUtils database. Both feedback tests build
 * on feedbackWithAPicture. It plays the gallery through Robolectric's content-resolver and
 * activity-result shadows, so the picked picture is png()'s bytes.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.db.table.User;
import com.drasazo.arg.userhxtxandroid.db.utils.MyDbUtils;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.shop.address.view.ReceiverAddressActivity;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.xutils.DbManager;
import org.xutils.x;

import javax.imageio.ImageIO;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.List;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.nextIntent;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings (Me tab → 设置) and what it and the Me tab open: about, feedback, customer service, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    /**
     * The server's data store, reset before each test and read back to check what the app sent.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        store.reset();
        // External storage is reported as mounted before every test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private static Activity settings(Activity main) {
        Activity setting = MeTab.menu(main, main.getString(R.string.setting));
        assertTrue(setting instanceof SettingActivity);
        return setting;
    }

    /** A small green PNG, as the gallery would hand it over. */
    private static byte[] png() throws Exception {
        // 30 by 20 pixels, all 0x33AA33. Size and colour only need to make a valid PNG for the
        // feedback screen to copy.
        BufferedImage image = new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 20; y++) for (int x = 0; x < 30; x++) image.setRGB(x, y, 0x33AA33);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    @Test
    public void opensTheAddressesAndLogsOut() throws Exception {
        Activity main = MeTab.open("13800000001");
        Activity setting = settings(main);
        // The address row is used only once Const.SHOP_ENABLE has turned true.
        TestSupport.waitFor(() -> Const.SHOP_ENABLE);

        MeTab.click(setting, R.id.row_address);
        Intent addresses = nextIntent();
        assertEquals(ReceiverAddressActivity.class.getName(), addresses.getComponent().getClassName());
        // The -1 default makes a missing "way" extra fail here instead of reading as 0.
        assertEquals(0, addresses.getExtras().getInt("way", -1));

        MeTab.click(setting, R.id.btn_logout);
        assertTrue(TestSupport.next() instanceof LoginActivity);
        // Logout opens the login screen and finishes both main and settings.
        assertTrue(main.isFinishing());
        assertTrue(setting.isFinishing());
        // With "x" as the default, a missing token would fail; logout must have stored an empty
        // string.
        assertEquals("", SPUtils.getParam(setting, "token", "x"));
        // The saved login is the User row with id 1. The database is opened and closed here. The
        // row must still exist after logout, now with an empty phone and password.
        DbManager db = x.getDb(MyDbUtils.getDbConfig());
        User saved = db.findById(User.class, 1);
        MyDbUtils.closeDb(db);
        assertEquals("", saved.getPhoneNumber());
        assertEquals("", saved.getPassword());
    }

    @Test
    public void aboutShowsTheStandInsPictureAndText() {
        Activity setting = settings(MeTab.open("13800000001"));
        MeTab.click(setting, R.id.row_about);
        Activity about = TestSupport.next();

        TestSupport.waitFor(() -> ((TextView) about.findViewById(R.id.content)).getText().length() > 0);
        // The shown text must equal the content field of the store's about record.
        assertEquals(Store.text(store.record("about"), "content"), ((TextView) about.findViewById(R.id.content)).getText().toString());
        ImageView picture = (ImageView) about.findViewById(R.id.topImageView);
        // Glide loads the picture asynchronously, so the test polls the ImageView's drawable.
        TestSupport.waitFor(() -> {
            Drawable d = picture.getDrawable();
            if (d instanceof LayerDrawable) {   // Glide's cross-fade: the picture is the last layer
                d = ((LayerDrawable) d).getDrawable(((LayerDrawable) d).getNumberOfLayers() - 1);
            }
            // getCurrent() unwraps a drawable that delegates to another. The load counts as done
            // only when a GlideBitmapDrawable is what shows.
            return d != null && d.getCurrent() instanceof GlideBitmapDrawable;
        });
    }

    /** The feedback screen with a text, a contact and a picture picked from the gallery. */
    private static Activity feedbackWithAPicture() throws Exception {
        Activity setting = settings(MeTab.open("13800000001"));
        MeTab.click(setting, R.id.row_feedback);
        Activity feedback = TestSupport.next();
        TestSupport.type(feedback, R.id.feedback_content, "提现页面希望显示到账时间");
        TestSupport.type(feedback, R.id.feedback_contact, "a@example.com");

        MeTab.click(feedback, R.id.feedback_add_image);
        // The add-image click starts an ACTION_PICK for a result. The test answers it in the
        // gallery's place.
        ShadowActivity.IntentForResult pick = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/9");
        // The shadow resolver serves png()'s bytes for the chosen URI. receiveResult then delivers
        // RESULT_OK with that URI as data.
        shadowOf(feedback.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png()));
        shadowOf(feedback).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        return feedback;
    }

    @Test
    public void feedbackWithAPictureIsStored() throws Exception {
        Activity feedback = feedbackWithAPicture();
        MeTab.click(feedback, R.id.feedback_submit);
        TestSupport.waitFor(feedback::isFinishing);

        assertEquals("反馈成功！", TestSupport.lastToast());
        List<JsonObject> rows = store.rows("feedback");
        // After the reset, the last feedback row is taken as the one this submit wrote.
        JsonObject row = rows.get(rows.size() - 1);
        assertEquals("10001", Store.text(row, "userId"));
        assertEquals("提现页面希望显示到账时间", Store.text(row, "opinionContent"));
        assertEquals("a@example.com", Store.text(row, "opinionContact"));
        // fileIDs holds the uploaded picture's id. Finding that upload under user 10001 shows the
        // picture went up with the feedback.
        JsonObject upload = store.one("uploads", "id", Store.text(row, "fileIDs"));
        assertEquals("10001", Store.text(upload, "userId"));
    }

    /** The system cleared the app's cache, with the copy of the picked picture, before the submit. */
    @Test
    public void feedbackWhosePictureIsGoneTellsTheUser() throws Exception {
        Activity feedback = feedbackWithAPicture();
        // The feedback screen keeps its copy of the picked picture under cache/feedback. listFiles
        // on a missing folder gives null and the loop throws, so the test also needs the folder to
        // exist; each delete must succeed.
        for (File copy : new File(feedback.getCacheDir(), "feedback").listFiles()) {
            assertTrue(copy.delete());
        }
        MeTab.click(feedback, R.id.feedback_submit);
        // The toast is asserted right after the click with no wait, and the screen must stay open.
        assertEquals("图片上传失败", TestSupport.lastToast());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void customerServiceDialsTheServiceNumber() {
        Activity main = MeTab.open("13800000001");
        Activity service = MeTab.menu(main, main.getString(R.string.contact_customer_service));
        // The number shown on the service screen must be non-empty and also appear in the Me tab's
        // list.
        String number = ((TextView) service.findViewById(R.id.service_phone)).getText().toString();
        assertTrue(number.length() > 0);
        assertNotNull(shadowOf((ListView) MeTab.view(main, R.id.listView)).findItemContainingText(number));

        MeTab.click(service, R.id.btn_call);
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // Dialling uses ACTION_DIAL with a tel: URI built from the shown number.
        assertEquals("tel:" + number, dial.getData().toString());
    }
}
