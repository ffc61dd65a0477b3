/*
 * Loads an image URL into an ImageView through Glide. The image type picks the placeholder and
 * error images, all versions are cached on disk, and the image cross-fades in.
 */
package com.drasazo.arg.userhxtxandroid.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.drasazo.arg.userhxtxandroid.R;

/**
 * @Desc: Glide 工具类
 */

public class GlideUtils {

    /**
     * @Description:Glide 加载图片
     * @params: context Glide上下文
     * @params: imageUrl 要加载的图片url
     * @params: imageView 要加载的view
     * @params: imageType 图片类型 0 : 头像，1：其它图片
     */
    public static void loadImage(Context context, String imageUrl, ImageView imageView, int imageType) {
        // 1. 初始化
        int loadingImage;
        int loadFailed;

        // 2. 图片类型
        if (imageType == 0) {
            // Type 0 shows the default head image both while loading and when loading fails.
            loadingImage = R.mipmap.init_head;
            loadFailed = R.mipmap.init_head;
        } else {
            // Any value other than 0, not only 1, gets the generic loading and failure images.
            loadingImage = R.mipmap.img_loading;
            loadFailed = R.mipmap.img_load_fail;
        }

        // 3. 加载图片
        Glide.with(context)
                .load(imageUrl)
                .placeholder(loadingImage)
                .error(loadFailed)
                .diskCacheStrategy(DiskCacheStrategy.ALL)//设置缓存
                .crossFade()
                .into(imageView);
    }

}
