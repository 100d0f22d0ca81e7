/*
 * Group record that also serves as an item for the Baidu map clustering utility. Besides an id,
 * name, avatar, counts and a BigDecimal distance, it stores boxed lat and lon values, and
 * getPosition builds the point the clusterer places from them.
 */
package com.bratavia.modle;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.model.LatLng;
import java.math.BigDecimal;

public class FindMapGroup implements ClusterItem {
    private int id;
    private String name;
    private String avatar;
    private int count;
    /**
     * BigDecimal keeps the exact decimal value it is given; no rounding is applied here.
     */
    private BigDecimal distance;
    private int resCount;
    private int actCount;
    private Double lat;
    private Double lon;

    @Override
    public LatLng getPosition() {
        // Builds a new LatLng on each call; lat and lon must both be set first, because unboxing a
        // null Double throws NullPointerException.
        return new LatLng(lat, lon);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public BigDecimal getDistance() {
        return distance;
    }

    public void setDistance(BigDecimal distance) {
        this.distance = distance;
    }

    public int getResCount() {
        return resCount;
    }

    public void setResCount(int resCount) {
        this.resCount = resCount;
    }

    public int getActCount() {
        return actCount;
    }

    public void setActCount(int actCount) {
        this.actCount = actCount;
    }

    public Double getLat() {
        return lat;
    }

    public void setLat(Double lat) {
        this.lat = lat;
    }

    public Double getLon() {
        return lon;
    }

    public void setLon(Double lon) {
        this.lon = lon;
    }
}
