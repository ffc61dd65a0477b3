// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.BitmapDescriptorFactory), which no registry serves: decodes a marker
// image from the app's resources (through the context given to SDKInitializer).
package com.baidu.mapapi.map;

import android.graphics.BitmapFactory;

import com.baidu.mapapi.SDKInitializer;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(BitmapFactory.decodeResource(SDKInitializer.getContext().getResources(), resourceId));
    }
}
