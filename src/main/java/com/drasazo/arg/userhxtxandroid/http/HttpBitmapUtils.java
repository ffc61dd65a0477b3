/*
 * Loads one image from a URL through the xUtils image loader and reports the result to a Handler:
 * a decoded Bitmap in Message.obj on success and null on error, with what set to 0 in both cases.
 */
package com.drasazo.arg.userhxtxandroid.http;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.drasazo.arg.userhxtxandroid.R;

import org.xutils.common.Callback;
import org.xutils.image.ImageOptions;
import org.xutils.x;

public class HttpBitmapUtils {
    private Handler mHandler;
    public HttpBitmapUtils(String urlStr, Handler mHandler) {
        this.mHandler = mHandler;
        // Loading starts in the constructor, so creating the object is the whole call, and the
        // callback posts to mHandler later.
        x.image().loadDrawable(urlStr,getImageOptions(), new BitMapCommonCallback());
    }

    private ImageOptions getImageOptions() {
        ImageOptions.Builder builder = new ImageOptions.Builder();
        builder.setIgnoreGif(true);
        builder.setUseMemCache(true);
        builder.setImageScaleType(ImageView.ScaleType.CENTER_CROP);
        builder.setLoadingDrawableId(R.mipmap.img_loading);
        builder.setFailureDrawableId(R.mipmap.img_load_fail);
        builder.setPlaceholderScaleType(ImageView.ScaleType.CENTER_CROP);
        return builder.build();
    }

    class BitMapCommonCallback implements Callback.CommonCallback<Drawable> {
        @Override
        public void onSuccess(Drawable result) {
            //Drawable转Bitmap
            Message msg = new Message();
            msg.what = 0;
            // The cast requires the loader to yield a BitmapDrawable; any other Drawable subclass
            // would throw ClassCastException here.
            msg.obj = ((BitmapDrawable)result).getBitmap();
            mHandler.sendMessage(msg);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            Log.d("Error", "Error:"+ex);
            Message msg = new Message();
            msg.what = 0;
            // Failure reuses what 0, so the handler can tell it apart only by the null obj; a
            // cancelled load posts nothing.
            msg.obj = null;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onCancelled(Callback.CancelledException cex) {

        }

        @Override
        public void onFinished() {

        }
    }
}
