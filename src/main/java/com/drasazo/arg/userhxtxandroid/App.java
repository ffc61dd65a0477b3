/*
 * Application subclass that stores itself in a static field when created, so other code can reach
 * it through getInstance, holds one shared Enum object, and initializes xUtils in onCreate.
 */
package com.drasazo.arg.userhxtxandroid;

import android.app.Application;

import com.drasazo.arg.userhxtxandroid.bean.Enum;

import org.xutils.x;

public class App extends Application {

    private static App instance;

    public static App getInstance() {
        return instance;
    }

    private static Enum mEnum = new Enum();

    public static Enum getEnum() {
        return mEnum;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        //xUtils初始化
        x.Ext.init(this);
    }

}
