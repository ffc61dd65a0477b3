/*
 * Shows a face-to-face recommendation QR code. On create it tries to load a cached cacheQr.png
 * with Glide; only if that fails does it request a registration URL (token and inviteCode) and,
 * separately, the user's avatar image. Both replies arrive on Handlers that store url or avatar
 * and call loadQR. loadQR draws the code once url is known, using the avatar or a default image,
 * and writes it back to the cache file so the next launch skips the network.
 */
package com.drasazo.arg.userhxtxandroid.activitys;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.drasazo.arg.userhxtxandroid.R;
import com.drasazo.arg.userhxtxandroid.http.Const;
import com.drasazo.arg.userhxtxandroid.http.HttpBitmapUtils;
import com.drasazo.arg.userhxtxandroid.mvp.base.model.impl.HttpRequestBiz;
import com.drasazo.arg.userhxtxandroid.utils.FileUtils;
import com.drasazo.arg.userhxtxandroid.utils.JsonUtils;
import com.drasazo.arg.userhxtxandroid.utils.SDCardUtils;
import com.drasazo.arg.userhxtxandroid.utils.SPUtils;
import com.drasazo.arg.userhxtxandroid.zxing.utils.QRCodeUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

@ContentView(R.layout.activity_recommend_face_to_face)
public class RecommendFaceToFaceActivity extends Activity {
    @ViewInject(R.id.img_qr)
    private ImageView img_qr;

    Bitmap avatar = null;
    String url = null;
    /**
     * Receives the downloaded avatar from HttpBitmapUtils in msg.obj, then retries loadQR, which
     * only draws if url has already arrived.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            avatar = (Bitmap) msg.obj;
            loadQR();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        getCacheFile();
    }

    /**
     * The reply JSON arrives under the "result" key of the message data, and its "data" entry is
     * taken as the URL to encode.
     */
    Handler wxRegUrlHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String json = msg.getData().getString("result");
            Map<String, Object> map = JsonUtils.getInstance().json2map(json);
            url = (String) map.get("data");
            loadQR();
        }
    };

    /**
     * Adds nothing to HttpRequestBiz; loadWXRegUrl uses it only to issue the request.
     */
    class FaceToFaceHttpRequest extends HttpRequestBiz {

    }
    /**
     * 拿到URL
     */
    private void loadWXRegUrl(){
        FaceToFaceHttpRequest httpRequest = new FaceToFaceHttpRequest();
        HashMap<String , Object> map = new HashMap<>();
        // Missing preferences fall back to an empty string, so the request is still sent without a
        // stored token or invite code.
        map.put("token", SPUtils.getParam(this, "token", "").toString());
        map.put("inviteCode", SPUtils.getParam(this, "inviteCode", "").toString());
        httpRequest.requestHttp(this, Const.GET_WX_REG_URL, map, wxRegUrlHandler);
    }

    private void initQR(){
        // The avatar is fetched only when both the stored avatar path and Const.QN_WEB_URL are
        // non-empty. Otherwise loadQR runs at once and uses the default head image.
        if (!SPUtils.getParam(this, "avatar", "").toString().equals("") && !Const.QN_WEB_URL.equals("")) {
            String avatarUrl = Const.QN_WEB_URL+ SPUtils.getParam(this, "avatar", "");
            new HttpBitmapUtils(avatarUrl, handler);
        }else {
            loadQR();
        }

    }

    /**
     * Called by both reply paths in whatever order they arrive. If the avatar comes first, url is
     * null and nothing is drawn yet. If the URL comes first, the default image is used and the QR
     * is drawn and cached; a later avatar then redraws it and overwrites the cache.
     */
    public void loadQR(){
        if (url != null){
            if (avatar == null) {
                avatar = BitmapFactory.decodeResource(getResources(), R.mipmap.tuijianren_head);
            }
            // The QR is rendered at 1000 by 1000 pixels with avatar passed as the embedded image.
            Bitmap bitmap = QRCodeUtil.createQRImage(url, 1000, 1000, avatar);
            img_qr.setImageBitmap(bitmap);
            // The name must match the "cacheQr.png" that getCacheFile loads, or the cache would
            // never be found.
            saveMyBitmap("cacheQr", bitmap);
        }
    }

    @Event(R.id.back)
    private void click(View view){
        finish();
    }

    /**
     * 保存图片到本地
     */
    public void saveMyBitmap(String bitName, Bitmap mBitmap) {
        String root = null;
        if (SDCardUtils.isSDCardEnable()){
            root = SDCardUtils.getSDCardPath();
        }else {
            root = SDCardUtils.getRootDirectoryPath();
        }
        // The root path and "hxtx/images/" are joined with no separator, so the SDCardUtils path
        // must already end with one.
        String fileDir = root+"hxtx/images/";
        FileUtils.saveBitmapFile(this, mBitmap, fileDir, bitName + ".png");
    }


    private void getCacheFile(){
        String root = null;
        if (SDCardUtils.isSDCardEnable()){
            root = SDCardUtils.getSDCardPath();
        }else {
            root = SDCardUtils.getRootDirectoryPath();
        }
        String fileDir = root+"hxtx/images/";
        Glide.with(this)
                .load(new File(fileDir + "cacheQr.png"))
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // A cached QR was found, so it is shown and no network request is made.
                        img_qr.setImageBitmap(resource);

                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        super.onLoadFailed(e, errorDrawable);
                        // Both requests start together, and their replies may come back in either
                        // order; loadQR copes with both orders.
                        loadWXRegUrl();
                        initQR();
                    }
                });
    }
}
