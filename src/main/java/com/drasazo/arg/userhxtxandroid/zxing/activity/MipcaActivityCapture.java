/*
 * Runs a camera preview on a SurfaceView and passes preview frames one at a time to a zxing reader
 * limited to QR codes. The first decoded text is sent as the balancePayId extra to
 * BalancePayStateActivity, and the screen then finishes. onResume opens the camera and starts the
 * preview at once if the surface already exists; otherwise surfaceCreated starts it. onPause
 * detaches the callback and releases the camera. The one-shot preview callback is re-armed only
 * after a frame fails to decode, so frames are decoded one after another and never in parallel,
 * and the handled flag drops any frame that arrives after a hit.
 */
package com.drasazo.arg.userhxtxandroid.zxing.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.activitys.BalancePayStateActivity;
import com.drasazo.arg.userhxtxandroid.base.BaseActivity;
import com.drasazo.arg.userhxtxandroid.utils.ToastUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.io.IOException;
import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * 扫一扫: shows the camera preview and decodes its frames (NV21) as QR codes. The code of a merchant
 * payment is its balancePayId, so a hit opens BalancePayStateActivity with it and closes the
 * scanner.
 */
@ContentView(R.layout.activity_capture)
public class MipcaActivityCapture extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @ViewInject(R.id.preview_view)
    private SurfaceView previewView;

    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can start the preview itself
     * when the surface survived a pause.
     */
    private boolean hasSurface;
    /**
     * Set once a code is handled, so frames that are still pending are ignored.
     */
    private boolean handled;
    /**
     * Read when the camera opens; decode needs the frame size to interpret the raw preview bytes.
     */
    private int previewWidth;
    private int previewHeight;
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onInitView(Bundle savedInstanceState) {
        setStatusBar(true);
        title.setText(getString(R.string.scan));
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Limiting the formats to QR_CODE keeps the reader from trying other barcode types on
        // every frame.
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    protected void onResume() {
        super.onResume();
        SurfaceHolder holder = previewView.getHolder();
        holder.addCallback(this);
        // If opening fails, openCamera finishes the activity and leaves camera null, so
        // startPreview below returns at once.
        openCamera();
        if (hasSurface) {
            startPreview(holder);
        }
    }

    @Override
    protected void onPause() {
        // The camera is released on every pause, and onResume opens it again.
        previewView.getHolder().removeCallback(this);
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        // A camera that is already open is kept, so repeated calls do not open it twice.
        if (camera != null) {
            return;
        }
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            // Without a camera the screen shows an error and closes; the return keeps the code
            // below from using a null camera.
            ToastUtils.showLong(this, getString(R.string.camera_error));
            finish();
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        previewWidth = size.width;
        previewHeight = size.height;
        // Rotates only the on-screen preview by 90 degrees; the bytes passed to onPreviewFrame
        // keep the camera's own orientation.
        camera.setDisplayOrientation(90);
        // Asks for exactly one frame; onPreviewFrame asks again after each miss.
        camera.setOneShotPreviewCallback(this);
    }

    private void startPreview(SurfaceHolder holder) {
        if (camera == null) {
            return;
        }
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            ToastUtils.showLong(this, getString(R.string.camera_error));
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The pending one-shot request is cleared before stop and release, and camera is set
            // to null so openCamera will open a new one.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated surfaceCreated from starting the preview twice.
        if (!hasSurface) {
            hasSurface = true;
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only the flag changes here; the camera itself is stopped and released in onPause.
        hasSurface = false;
    }

    /**
     * One preview frame: a decoded code is handled, otherwise the next frame is asked for.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (handled) {
            return;
        }
        String text = decode(data, previewWidth, previewHeight);
        if (text != null) {
            handleDecode(text);
        } else if (camera != null) {
            camera.setOneShotPreviewCallback(this);
        }
    }

    /**
     * Decodes a QR code from a YUV (NV21) frame of the given size; null when the frame holds none.
     */
    public String decode(byte[] data, int width, int height) {
        // The crop covers the whole frame (offset 0,0 at full width and height) and is not
        // mirrored; only the luminance plane at the start of the NV21 data is read.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            // HybridBinarizer turns the luminance into black and white, and decodeWithState uses
            // the hints set in onInitView.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Runs on success and on failure alike, so each frame starts from a cleared reader
            // state.
            reader.reset();
        }
    }

    /**
     * A scanned payment code: vibrate, open the payment of that balancePayId, close the scanner.
     */
    public void handleDecode(String text) {
        // Set first, so a frame that is already queued is ignored.
        handled = true;
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200L);
        Intent intent = new Intent(this, BalancePayStateActivity.class);
        intent.putExtra("balancePayId", text);
        startActivity(intent);
        // Finishing leads to onPause, which releases the camera.
        finish();
    }
}
