// Stand-in for the Baidu map clustering utility (shipped as source with the map SDK demos, not served by
// any registry): an item that ClusterManager places on the map.
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
