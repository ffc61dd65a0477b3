/*
 * Wraps View.postOnAnimation, which runs the Runnable at the next animation frame, in a class
 * annotated for API 16.
 */
package com.drasazo.arg.userhxtxandroid.imagepicker.zoom;

import android.annotation.TargetApi;
import android.view.View;

/**
 * 文件名：SDK16
 * 描    述：安卓版本控制
 */
@TargetApi(16)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable runnable) {
        view.postOnAnimation(runnable);
    }
}
