// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.OverlayOptions), which no registry serves: something to add to a map.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
