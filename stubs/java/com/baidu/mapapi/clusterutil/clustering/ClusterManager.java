// Stand-in for the Baidu map clustering utility (shipped as source with the map SDK demos, not served by
// any registry). Items are kept in memory; cluster() groups those that fall in the same 100-pixel grid
// cell at the map's zoom level and puts one marker per group on the map (replacing the previous ones).
// Set as the map's marker-click listener, it turns a tap on one of its markers into
// onClusterItemClick (a group of one) or onClusterClick; set as the status listener, it groups again
// when the zoom level has changed.
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener,
        BaiduMap.OnMarkerClickListener {
    private static final int CELL_PIXELS = 100;

    private final Context context;
    private final BaiduMap map;
    private final List<T> items = new ArrayList<T>();
    private final Map<Marker, Cluster<T>> markers = new HashMap<Marker, Cluster<T>>();
    private float clusteredZoom = Float.NaN;
    private OnClusterClickListener<T> onClusterClickListener;
    private OnClusterItemClickListener<T> onClusterItemClickListener;

    public ClusterManager(Context context, BaiduMap map) {
        this.context = context;
        this.map = map;
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        onClusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void clearItems() {
        items.clear();
    }

    public void cluster() {
        for (Marker marker : markers.keySet()) {
            marker.remove();
        }
        markers.clear();
        float zoom = map.getMapStatus().zoom;
        clusteredZoom = zoom;
        // Degrees per map pixel at this zoom level (256-pixel world tiles).
        double cell = CELL_PIXELS * 360.0 / (256.0 * Math.pow(2, zoom));
        Map<String, Group<T>> groups = new LinkedHashMap<String, Group<T>>();
        for (T item : items) {
            LatLng p = item.getPosition();
            String key = (long) Math.floor(p.latitude / cell) + ":" + (long) Math.floor(p.longitude / cell);
            Group<T> group = groups.get(key);
            if (group == null) {
                group = new Group<T>();
                groups.put(key, group);
            }
            group.items.add(item);
        }
        for (Group<T> group : groups.values()) {
            TextView icon = new TextView(context);
            icon.setGravity(Gravity.CENTER);
            icon.setTextColor(Color.WHITE);
            icon.setBackgroundColor(Color.rgb(0x3F, 0x8C, 0xE8));
            icon.setText(String.valueOf(group.getSize()));
            Marker marker = (Marker) map.addOverlay(new MarkerOptions().position(group.getPosition())
                    .icon(BitmapDescriptorFactory.fromView(icon)));
            markers.put(marker, group);
        }
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom && !Float.isNaN(clusteredZoom)) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        Cluster<T> cluster = markers.get(marker);
        if (cluster == null) {
            return false;
        }
        if (cluster.getSize() == 1) {
            return onClusterItemClickListener != null
                    && onClusterItemClickListener.onClusterItemClick(cluster.getItems().iterator().next());
        }
        return onClusterClickListener != null && onClusterClickListener.onClusterClick(cluster);
    }

    private static class Group<T extends ClusterItem> implements Cluster<T> {
        final List<T> items = new ArrayList<T>();

        @Override
        public LatLng getPosition() {
            double lat = 0, lng = 0;
            for (T item : items) {
                lat += item.getPosition().latitude;
                lng += item.getPosition().longitude;
            }
            return new LatLng(lat / items.size(), lng / items.size());
        }

        @Override
        public Collection<T> getItems() {
            return items;
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
