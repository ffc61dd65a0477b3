// Stand-in for the Baidu map SDK (com.baidu.mapapi.map.MapStatusUpdate), which no registry serves: a new map status to apply.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
