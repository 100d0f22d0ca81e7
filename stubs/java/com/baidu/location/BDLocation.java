// Stand-in for the Baidu location SDK (not served by any registry): one reported location. LocationClient
// fills it from the configured place (see LocationClient).
package com.baidu.location;

import java.util.List;

public class BDLocation {
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    int locType = TypeNetWorkLocation;
    double latitude;
    double longitude;
    String province;
    String city;
    String street;
    String addrStr;
    List<Poi> poiList;

    public int getLocType() {
        return locType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getStreet() {
        return street;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getAddress() {
        return addrStr;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
