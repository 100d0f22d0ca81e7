// Stand-in for the Baidu map SDK (not served by any registry). There is no place service here: a search
// answers, on the main looper, from its own input. A keyword gives three places named after it
// ("<keyword> 1" ... "<keyword> 3") in the searched city (the configured one for nearby and bound
// searches, see com.baidu.location.LocationClient), set a little apart from the searched point (the
// configured place for a city search); no keyword gives RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private static final int PLACES = 3;
    private static final double STEP = 0.001;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        deliver(answer(option.keyword, LocationClient.configuredCity(), option.location));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        LatLng here = new LatLng(LocationClient.configuredLatitude(), LocationClient.configuredLongitude());
        deliver(answer(option.keyword, option.city, here));
        return true;
    }

    public boolean searchInBound(PoiBoundSearchOption option) {
        deliver(answer(option.keyword, LocationClient.configuredCity(), option.bound.getCenter()));
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }

    private static PoiResult answer(String keyword, String city, LatLng center) {
        PoiResult result = new PoiResult();
        if (keyword == null || keyword.trim().isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<PoiInfo> places = new ArrayList<PoiInfo>();
        for (int i = 1; i <= PLACES; i++) {
            PoiInfo info = new PoiInfo();
            info.name = keyword + " " + i;
            info.city = city;
            info.address = city + " " + keyword + " " + i;
            info.location = new LatLng(center.latitude + STEP * (i - 1), center.longitude);
            places.add(info);
        }
        result.allPoi = places;
        return result;
    }

    private void deliver(final PoiResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
