package com.drasazo.arg.userhxtxandroid;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The start (README): runs the activity that the manifest marks MAIN/LAUNCHER in its host, Robolectric, against the
 * stand-in back end, grants the permissions it asks for, lets its timers run, follows it to the screen it lands on,
 * prints that screen's class and visible texts and writes a PNG of it under target/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("stand-in back end: " + TestSupport.server().mainUrl() + " and " + TestSupport.server().shopUrl());
        TestSupport.grantPermissions();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher activity is looked up in the manifest and the first match is taken. An
        // empty result fails at get(0).
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0);
        launcher.setClassName(RuntimeEnvironment.getApplication(), found.get(0).activityInfo.name);

        Activity screen = TestSupport.start(launcher);
        System.out.println("started: " + screen.getClass().getName());
        TestSupport.waitFor(() -> App.getEnum().getEnumList() != null);
        TestSupport.advance(2000);
        screen = TestSupport.next();
        TestSupport.advance(500);

        System.out.println("landed on: " + screen.getClass().getName());
        System.out.println("toast: " + TestSupport.lastToast());
        System.out.println("visible texts: " + TestSupport.visibleTexts(screen));
        View root = screen.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the screen must be laid out by this
        // point.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path can be changed with -Dstart.png. mkdirs creates the parent directory when it is
        // absent.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + png.getAbsolutePath());
    }
}
