/*
 * Tests paying a merchant's payment code from the account balance. The store creates a pending
 * balance pay, the home page's scan button opens the camera scanner, and the scanner receives
 * synthetic preview frames through Robolectric's camera shadow. The first test goes through a
 * denied camera permission, the grant, the pay screen, a confirmation alert whose result is handed
 * back by hand, and the receipt. It then checks the store's balance and pay state. The second test
 * checks that a zero balance disables paying and leaves the pay pending. scan and frame build an
 * NV21 frame carrying a QR code of the pay id.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.widget.Button;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.TestSupport;
import com.drasazo.arg.userhxtxandroid.custom.CustomAlert;
import com.drasazo.arg.userhxtxandroid.zxing.activity.MipcaActivityCapture;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

import stubserver.Store;

import static com.drasazo.arg.userhxtxandroid.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Scan to pay: the scanner reads the merchant's payment code, the balance pays it after a confirmation. */
@RunWith(RobolectricTestRunner.class)
public class BalancePayStateActivityTest {

    @Before
    public void setUp() {
        TestSupport.server().store().reset();
    }

    /** Scan (after allowing the camera), confirm, pay from the balance, see the receipt; the stand-in moves the money. */
    @Test
    public void scannedCodeIsPaidFromTheBalance() throws Exception {
        Store store = TestSupport.server().store();
        // addBalancePay returns the id the scanned QR code must carry.
        String payId = store.addBalancePay("M0002", 50.0);   // the merchant's till shows this code
        Activity main = TestSupport.login("13800000001", "abc123");
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // The camera is denied so the first click takes the permission request path.
        app.denyPermissions(Manifest.permission.CAMERA);

        TestSupport.click(main, R.id.ib_scan);               // asks for the camera first
        assertEquals("没有权限,请手动开启权限", TestSupport.lastToast());
        // The requested permissions and request code are reused below to report the user's answer
        // back to the activity.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        Intent prompt = app.getNextStartedActivity();      // the system's permission prompt
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", prompt.getAction());
        app.grantPermissions(asked.requestedPermissions);    // the user allows
        // One PERMISSION_GRANTED per requested permission, so the results array has the same
        // length as the permissions array.
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // The prompt's answer is passed by calling the callback directly; the activity then opens
        // the scanner, which next() takes.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        Activity pay = scan(TestSupport.next(), payId);
        // Waits for the pay details to show before checking the fields.
        TestSupport.waitFor(() -> text(pay, R.id.mchName).length() > 0);
        assertEquals("二号店", text(pay, R.id.mchName));
        assertEquals("50.00", text(pay, R.id.amount));
        assertEquals("5000.00", text(pay, R.id.balance));
        assertTrue(pay.findViewById(R.id.btn_pay).isEnabled());

        TestSupport.click(pay, R.id.btn_pay);
        // Peeked rather than taken, so the request intent stays available for routing the alert's
        // result back to the pay screen below.
        ShadowActivity.IntentForResult ask = shadowOf(pay).peekNextStartedActivityForResult();
        Activity alert = TestSupport.next();
        assertTrue(alert instanceof CustomAlert);
        assertEquals("是否确定使用余额支付？", text(alert, R.id.alert_content));
        TestSupport.click(alert, R.id.btn_ok);
        // The alert's result code and intent are delivered to the pay screen by hand; the pay
        // screen then pays and opens the receipt.
        shadowOf(pay).receiveResult(ask.intent, shadowOf(alert).getResultCode(), shadowOf(alert).getResultIntent());

        Activity receipt = TestSupport.next();
        assertTrue(receipt instanceof PaySuccessActivity);
        assertEquals("商家：二号店", text(receipt, R.id.mchName));
        assertEquals("支付金额：50.00", text(receipt, R.id.payAmount));
        // The fee is 3 % of the amount: 50.00 × 0.03 = 1.50, and 5000.00 − 50.00 − 1.50 = 4948.50.
        assertEquals("手续费：1.50", text(receipt, R.id.factorage));
        assertEquals("余额：4948.50", text(receipt, R.id.balance));
        assertEquals(4948.5, store.one("funds", "userId", "10001").get("aviableBalance").getAsDouble(), 0.001);
        // State 1 marks the record paid; the second test shows 0 for a pending one.
        assertEquals(1, store.one("balancePays", "balancePayId", payId).get("state").getAsInt());
    }

    /** A balance below amount + 3 % fee: the pay button stays off and nothing is paid. */
    @Test
    public void balanceTooLowCannotPay() throws Exception {
        Store store = TestSupport.server().store();
        String payId = store.addBalancePay("M0001", 20.0);
        Activity main = TestSupport.login("13800000003", "abc123");   // C: balance 0
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.VIBRATE);
        TestSupport.click(main, R.id.ib_scan);

        Activity pay = scan(TestSupport.next(), payId);
        TestSupport.waitFor(() -> text(pay, R.id.mchName).length() > 0);
        assertEquals("20.00", text(pay, R.id.amount));
        assertEquals("0.00", text(pay, R.id.balance));
        Button button = (Button) pay.findViewById(R.id.btn_pay);
        // 20.00 plus a 3 % fee of 0.60 exceeds a balance of 0.00, so the button is off and its
        // text changes.
        assertFalse(button.isEnabled());
        assertEquals("余额不足，无法支付", button.getText().toString());
        JsonObject pending = store.one("balancePays", "balancePayId", payId);
        assertEquals(0, pending.get("state").getAsInt());
    }

    /** Hands the scanner's camera a frame without a code, then one showing {@code code}; returns the screen it opens. */
    private static Activity scan(Activity scanner, String code) throws WriterException {
        assertTrue(scanner instanceof MipcaActivityCapture);
        // The scanner's private camera field is read by reflection to reach its shadow.
        Camera camera = ReflectionHelpers.getField(scanner, "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // An NV21 frame has width × height luma bytes plus half as many chroma bytes, hence × 3 /
        // 2. For example, 640 × 480 gives 460800 bytes.
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 0xFF);
        // An all-white frame must leave the scanner open, so only a frame with a real code ends
        // the scan.
        shadowOf(camera).invokePreviewCallback(blank);
        assertFalse(scanner.isFinishing());
        shadowOf(camera).invokePreviewCallback(frame(code, size.width, size.height));
        assertTrue(scanner.isFinishing());
        return TestSupport.next();
    }

    /** An NV21 camera frame with the QR code of {@code text} in its middle. */
    private static byte[] frame(String text, int width, int height) throws WriterException {
        // The QR side is two thirds of the shorter edge, for example 320 for a 480-pixel height,
        // which leaves a white margin around the code.
        int side = Math.min(width, height) * 2 / 3;
        BitMatrix qr = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, side, side);
        byte[] nv21 = new byte[width * height * 3 / 2];
        Arrays.fill(nv21, (byte) 0xFF);
        // The chroma half is set to 0x80, the neutral value, so the frame carries no colour.
        Arrays.fill(nv21, width * height, nv21.length, (byte) 0x80);
        int left = (width - side) / 2, top = (height - side) / 2;
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Dark modules become luma 0 on the white field; the code's light modules keep
                // 0xFF.
                if (qr.get(x, y)) {
                    // Row-major luma index: the row is top + y times width, and the column is left
                    // + x.
                    nv21[(top + y) * width + left + x] = 0;
                }
            }
        }
        return nv21;
    }
}
