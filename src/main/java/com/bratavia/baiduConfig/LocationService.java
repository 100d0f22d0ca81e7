/*
 * Thin pass-through to a Baidu LocationClient created from the given context. A caller registers a
 * listener, sets options (optionally built by getDefaultLocationClientOption), then calls start
 * and later stop.
 */
package com.bratavia.baiduConfig;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 定位服务,封装LocationClient
 */
public class LocationService {

    private LocationClient client;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        client.registerLocationListener(listener);
    }

    public void setLocationOption(LocationClientOption option) {
        client.setLocOption(option);
    }

    // 默认参数:bd09ll坐标,返回地址和附近的兴趣点
    public LocationClientOption getDefaultLocationClientOption() {
        // Builds a new option on each call, and it has no effect until passed to
        // setLocationOption.
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        option.setIsNeedLocationPoiList(true);
        return option;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
