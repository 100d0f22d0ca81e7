// Stand-in for the Baidu map SDK (not served by any registry): where the map looks (centre, zoom level,
// tilt). A status built without a centre or zoom leaves the map's own value in place when applied.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class MapStatus {
    public final float overlook;
    public final float zoom;
    public final LatLng target;

    MapStatus(float overlook, float zoom, LatLng target) {
        this.overlook = overlook;
        this.zoom = zoom;
        this.target = target;
    }

    public static final class Builder {
        private float overlook = Float.NaN;
        private float zoom = Float.NaN;
        private LatLng target;

        public Builder overlook(float overlook) {
            this.overlook = overlook;
            return this;
        }

        public Builder zoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        public Builder target(LatLng target) {
            this.target = target;
            return this;
        }

        public MapStatus build() {
            return new MapStatus(overlook, zoom, target);
        }
    }
}
