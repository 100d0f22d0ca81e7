// Stand-in for the Baidu map SDK (not served by any registry): how the map follows the user's location.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        FOLLOWING
    }
}
