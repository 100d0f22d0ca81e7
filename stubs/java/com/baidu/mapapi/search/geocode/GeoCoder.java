// Stand-in for the Baidu map SDK (not served by any registry). There is no address service here: a
// reverse look-up answers, on the main looper, with the given point, the configured province and city
// (see com.baidu.location.LocationClient) and an address line built from them and the point, plus that
// address as the one nearby place.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        result.address = LocationClient.addressOf(option.location.latitude, option.location.longitude);
        result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
        result.addressDetail.province = LocationClient.configuredProvince();
        result.addressDetail.city = LocationClient.configuredCity();
        PoiInfo place = new PoiInfo();
        place.name = result.address;
        place.address = result.address;
        place.city = result.addressDetail.city;
        place.location = option.location;
        List<PoiInfo> poiList = new ArrayList<PoiInfo>();
        poiList.add(place);
        result.poiList = poiList;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
