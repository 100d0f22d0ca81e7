// Stand-in for the Baidu location SDK (not served by any registry). There is no positioning service on
// this host: the place is the one given by the system properties location.lat, location.lng,
// location.city and location.province (by default the fixed place below; a city given without a
// province stands as its own province). Each start() reports it once, on the main
// looper, to every registered listener; stop() drops a report not yet delivered.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    public static final double DEFAULT_LATITUDE = 30.630772;
    public static final double DEFAULT_LONGITUDE = 104.075986;
    public static final String DEFAULT_CITY = "成都市";
    public static final String DEFAULT_PROVINCE = "四川省";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = currentLocation(option);
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        handler.post(report);
    }

    public void stop() {
        handler.removeCallbacks(report);
    }

    /** The configured place: system properties, or the fixed default place. */
    public static double configuredLatitude() {
        return parse(System.getProperty("location.lat"), DEFAULT_LATITUDE);
    }

    public static double configuredLongitude() {
        return parse(System.getProperty("location.lng"), DEFAULT_LONGITUDE);
    }

    public static String configuredCity() {
        String city = System.getProperty("location.city");
        return city == null || city.isEmpty() ? DEFAULT_CITY : city;
    }

    public static String configuredProvince() {
        String province = System.getProperty("location.province");
        if (province != null && !province.isEmpty()) {
            return province;
        }
        // a configured city without a province is taken as a municipality, its own province
        String city = System.getProperty("location.city");
        return city == null || city.isEmpty() ? DEFAULT_PROVINCE : city;
    }

    /** An address line for a point in the configured city, e.g. "成都市 30.630772,104.075986". */
    public static String addressOf(double latitude, double longitude) {
        return String.format(Locale.US, "%s %.6f,%.6f", configuredCity(), latitude, longitude);
    }

    private static double parse(String value, double fallback) {
        if (value == null || value.isEmpty()) {
            return fallback;
        }
        return Double.parseDouble(value);
    }

    static BDLocation currentLocation(LocationClientOption option) {
        BDLocation location = new BDLocation();
        location.latitude = configuredLatitude();
        location.longitude = configuredLongitude();
        if (option != null && option.isNeedAddress) {
            location.province = configuredProvince();
            location.city = configuredCity();
            location.street = "";
            location.addrStr = configuredProvince() + addressOf(location.latitude, location.longitude);
        }
        if (option != null && option.isNeedLocationPoiList) {
            List<Poi> pois = new ArrayList<Poi>();
            pois.add(new Poi("0", addressOf(location.latitude, location.longitude), 1.0));
            location.poiList = pois;
        }
        return location;
    }
}
