/*
 * Opens the Me tab as user A and taps the avatar to reach ModifyInfoActivity, then checks that
 * edits reach the server's store and come back to the Me tab. The text tests type into fields and
 * submit. The avatar tests tap the avatar again, pick a popup button, and answer the requested
 * camera or gallery activity with a generated 48×48 picture. After the screen finishes, the newest
 * row of the store's uploads table must match the user's avatar. For the camera, the Me tab must
 * also show the red picture through Glide. Native graphics mode gives bitmaps real pixels and
 * makes PNG compression work.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Edit profile (Me tab → avatar): nickname and e-mail, and the avatar from the camera or the gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ModifyInfoActivityTest {
    /**
     * Set in setUp from the shared test server; every store read in these tests goes through it.
     */
    private Store store;

    @Before
    public void setUp() {
        store = TestSupport.server().store();
        store.reset();
        // Marked mounted before each test, so the picture flows see external storage as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Taps the avatar, then a button of the popup; returns the request the popup starts for a result. */
    private static ShadowActivity.IntentForResult choose(Activity screen, int button) {
        // MeTab.click clears the last click first, so this tap isn't dropped as a repeat of the
        // tap that opened the screen.
        MeTab.click(screen, R.id.avatar);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(button).performClick();
        // The intent of this started-for-result activity is what the test later answers with
        // receiveResult.
        return shadowOf(screen).getNextStartedActivityForResult();
    }

    private static Bitmap picture(int color) {
        // A solid single-colour ARGB bitmap, so any pixel read back later has exactly that colour.
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /** The picture an ImageView shows once Glide has put it there, or null. */
    private static Bitmap shown(ImageView view) {
        Drawable d = view.getDrawable();
        if (d instanceof LayerDrawable) {   // Glide's cross-fade: the picture is the last layer
            LayerDrawable layers = (LayerDrawable) d;
            d = layers.getDrawable(layers.getNumberOfLayers() - 1);
        }
        d = d == null ? null : d.getCurrent();   // unwraps Glide's SquaringDrawable
        // Any other drawable, such as a placeholder, gives null, so waitFor keeps polling until
        // Glide's bitmap is in place.
        if (d instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) d).getBitmap();
        }
        return null;
    }

    private JsonObject lastUpload() {
        List<JsonObject> uploads = store.rows("uploads");
        // The last row is the upload this test made after the reset; an empty table makes get
        // throw.
        return uploads.get(uploads.size() - 1);
    }

    @Test
    public void changesNicknameAndEmail() {
        Activity main = MeTab.open("13800000001");
        Activity screen = MeTab.tap(main, R.id.avatar);
        assertTrue(screen instanceof ModifyInfoActivity);
        // The starting nickname comes from user 10001's record in the store.
        assertEquals("小明", ((TextView) screen.findViewById(R.id.nickName)).getText().toString());

        TestSupport.type(screen, R.id.nickName, "大明");
        TestSupport.type(screen, R.id.email, "daming@example.com");
        MeTab.click(screen, R.id.btn_submit);
        // Waiting on isFinishing covers the asynchronous submit and its reply.
        TestSupport.waitFor(screen::isFinishing);

        assertEquals("修改信息成功", TestSupport.lastToast());
        JsonObject user = store.user("10001");
        assertEquals("大明", Store.text(user, "loginName"));
        assertEquals("daming@example.com", Store.text(user, "email"));
        // Pausing and resuming makes the Me tab reload, so the nickname it shows must be the new
        // one from the server.
        MeTab.backTo(main);
        assertEquals("大明", ((TextView) MeTab.view(main, R.id.nickName)).getText().toString());
    }

    @Test
    public void invalidEmailIsRefused() {
        Activity screen = MeTab.tap(MeTab.open("13800000001"), R.id.avatar);
        TestSupport.type(screen, R.id.email, "daming@example");
        MeTab.click(screen, R.id.btn_submit);

        // The toast is already there right after the click, with no waiting.
        assertEquals("请输入正确格式的邮箱", TestSupport.lastToast());
        // Another 500 ms lets any late reply arrive; even then the screen must still be open and
        // the stored e-mail unchanged.
        TestSupport.advance(500);
        assertFalse(screen.isFinishing());
        assertEquals("a@example.com", Store.text(store.user("10001"), "email"));
    }

    @Test
    public void cameraPictureBecomesTheAvatarOnTheMeTab() {
        Activity main = MeTab.open("13800000001");
        Activity screen = MeTab.tap(main, R.id.avatar);
        ShadowActivity.IntentForResult request = choose(screen, R.id.btn_take_photo);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());

        // The camera answers with a bitmap in the data extra, which is the thumbnail form of an
        // ACTION_IMAGE_CAPTURE result.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("data", picture(Color.RED)));
        TestSupport.waitFor(screen::isFinishing);

        assertEquals("修改信息成功", TestSupport.lastToast());
        String path = Store.text(lastUpload(), "imgUrl");
        // The uploaded path is the same value saved on the user's record and in shared preferences
        // under avatar.
        assertEquals(path, Store.text(store.user("10001"), "avatar"));
        assertEquals(path, SPUtils.getParam(main, "avatar", ""));

        MeTab.backTo(main);
        ImageView avatar = (ImageView) MeTab.view(main, R.id.avatar);
        TestSupport.waitFor(() -> shown(avatar) != null);
        Bitmap bitmap = shown(avatar);
        // The pixel is read at the centre, so scaling or cropping at the edges can't change the
        // colour being checked.
        assertEquals(Color.RED, bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
    }

    @Test
    public void galleryPictureBecomesTheAvatar() throws Exception {
        Activity screen = MeTab.tap(MeTab.open("13800000001"), R.id.avatar);
        ShadowActivity.IntentForResult request = choose(screen, R.id.btn_choose_photo);
        assertEquals(Intent.ACTION_PICK, request.intent.getAction());

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        // PNG at quality 100 keeps the exact pixels for the gallery item's bytes.
        picture(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver returns these bytes when the app opens the picked URI.
        shadowOf(screen.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picked));
        TestSupport.waitFor(screen::isFinishing);

        assertEquals("修改信息成功", TestSupport.lastToast());
        JsonObject upload = lastUpload();
        // The upload row records the uploader's id, which shows the picture was sent for user
        // 10001.
        assertEquals("10001", Store.text(upload, "userId"));
        assertEquals(Store.text(upload, "imgUrl"), Store.text(store.user("10001"), "avatar"));
    }
}
