// Stand-in for the Baidu map SDK (not served by any registry): a change to apply to a map's status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(Float.isNaN(change.overlook) ? current.overlook : change.overlook,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom,
                change.target == null ? current.target : change.target);
    }
}
