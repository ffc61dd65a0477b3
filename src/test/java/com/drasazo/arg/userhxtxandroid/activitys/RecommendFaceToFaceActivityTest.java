package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.URL;
import java.util.Collections;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes bitmaps hold real pixels, which the test reads back to decode the
 * code and check its middle colour.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RecommendFaceToFaceActivityTest {

    @Before
    public void setUp() {
        // Resets the server's store, so uploads and changed texts from one test do not carry into
        // the next.
        TestSupport.server().store().reset();
    }

    @Test
    public void showsTheRegistrationUrlAsQrCodeAndCachesIt() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);   // a phone with its storage
        // A's avatar is a GIF: the stand-in's picture for A (one colour), uploaded as GIF.
        ByteArrayOutputStream gif = new ByteArrayOutputStream();
        // Reading the PNG and writing it again as GIF gives an avatar whose bytes are GIF but
        // whose single colour is unchanged.
        ImageIO.write(ImageIO.read(new URL(TestSupport.server().imageUrl() + "avatar/10001.png")), "gif", gif);
        String avatarPath = Store.text(TestSupport.server().store().addUpload(gif.toByteArray(), "image/gif", "a.gif"), "imgUrl");
        TestSupport.server().store().userByPhone("13800000001").addProperty("avatar", avatarPath);
        File cache = new File(Environment.getExternalStorageDirectory(), "hxtx/images/cacheQr.png");
        // The app's start fetches the picture host (QN_WEB_URL) that the avatar is loaded from.
        Robolectric.buildActivity(WelcomePageActivity.class).setup();
        // The avatar shown in the code is loaded from QN_WEB_URL, so the test waits until the
        // start has filled it.
        TestSupport.waitFor(() -> !Const.QN_WEB_URL.isEmpty());
        // Empties the queue of started screens, so TestSupport.next() later returns what this test
        // opens.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the start opened (the guide) is left for the login screen
        }
        Activity main = TestSupport.login("13800000001", "abc123");
        TestSupport.click(main, R.id.main_tab_recommend);
        TestSupport.click(main, R.id.face_to_face);
        Activity face = TestSupport.next();
        ImageView qr = (ImageView) face.findViewById(R.id.img_qr);
        // The own avatar ends up in the middle of the code.
        BufferedImage avatar = ImageIO.read(new URL(TestSupport.server().imageUrl() + avatarPath));
        // Bitmap.getPixel returns an opaque ARGB value, so alpha is forced to 0xFF. Point (60, 60)
        // lies inside the one-colour avatar.
        int avatarColour = avatar.getRGB(60, 60) | 0xFF000000;
        // (500, 500) is taken as the middle of the code, where the avatar is drawn. The cache file
        // must also exist before the first visit ends.
        TestSupport.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable && cache.exists()
                && near(((BitmapDrawable) qr.getDrawable()).getBitmap().getPixel(500, 500), avatarColour));

        String url = TestSupport.server().store().baseUrl() + "wx/reg?inviteCode=AB12CD34";
        assertEquals(url, decode(qr));
        TestSupport.click(face, R.id.back);
        assertTrue(face.isFinishing());

        // The next visit shows the cached picture, without asking the server again.
        TestSupport.server().store().record("texts").addProperty("wxRegUrl", "http://changed/");
        TestSupport.click(main, R.id.face_to_face);
        Activity again = TestSupport.next();
        ImageView qr2 = (ImageView) again.findViewById(R.id.img_qr);
        TestSupport.waitFor(() -> qr2.getDrawable() instanceof BitmapDrawable);
        assertEquals(url, decode(qr2));
    }

    /** The same colour, give or take the rounding of scaling the picture. */
    private static boolean near(int a, int b) {
        // Compares the blue, green and red bytes (shifts 0, 8, 16) and skips alpha. For example,
        // 0xFF3366CC and 0xFF3468C9 differ by 1, 2 and 3, so they count as near.
        for (int shift = 0; shift < 24; shift += 8) {
            if (Math.abs((a >> shift & 0xFF) - (b >> shift & 0xFF)) > 4) {
                return false;
            }
        }
        return true;
    }

    /**
     * Decodes the view's bitmap as a QR code, with the row stride equal to the width. Throws if no
     * code is found.
     */
    private static String decode(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The picture is the code as drawn, square-on: read as such, since the locator alone misses some codes
        // (which ones depends on the URL, and so on the stand-in's port).
        return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }
}
