package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the AMap location client (AMap's SDK needs AMap's servers, which never answer
 * here). startLocation takes the newest last known position of Android's LocationManager and, when
 * the address is asked for, the city from the application's one Geocoder (geocoder), and hands it
 * to the listener on the main thread. Without the location permission the answer has error code
 * 12, without any position 13. After onDestroy the client hands nothing more to a listener.
 */
public class AMapLocationClient {
    static final int ERROR_NO_PERMISSION = 12;
    static final int ERROR_NO_FIX = 13;

    private final Context context;
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private volatile boolean destroyed;

    private static Geocoder geocoder;
    private static Context geocoderApp;

    /**
     * The one Geocoder of the application that names the city of every fix, so that a run can
     * answer it: under Robolectric, shadowOf(AMapLocationClient.geocoder(context)).setFromLocation(addresses).
     */
    public static synchronized Geocoder geocoder(Context context) {
        Context app = context.getApplicationContext();
        if (geocoder == null || geocoderApp != app) {
            geocoder = new Geocoder(app, Locale.getDefault());
            geocoderApp = app;
        }
        return geocoder;
    }

    public AMapLocationClient(Context context) throws Exception {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        final Handler main = new Handler(Looper.getMainLooper());
        final AMapLocationListener target = listener;
        final AMapLocationClientOption options = option;
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (options.mockEnable || !last.isFromMockProvider())
                        && (best == null || last.getTime() > best.getTime())) {
                    best = last;
                }
            }
        } catch (SecurityException e) {
            deliver(main, target, new AMapLocation(ERROR_NO_PERMISSION, "缺少定位权限", String.valueOf(e.getMessage())));
            return;
        }
        if (best == null) {
            deliver(main, target, new AMapLocation(ERROR_NO_FIX, "获取不到定位结果", "no last known position"));
            return;
        }
        final AMapLocation location = new AMapLocation(best);
        new Thread(() -> {
            if (options.needAddress && Geocoder.isPresent()) {
                try {
                    List<Address> addresses = geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (addresses != null && !addresses.isEmpty()) {
                        location.setCity(addresses.get(0).getLocality());
                    }
                } catch (IOException e) {
                    // The position is still given, with an empty city.
                }
            }
            deliver(main, target, location);
        }, "AMapLocation").start();
    }

    private void deliver(Handler main, final AMapLocationListener target, final AMapLocation location) {
        if (target != null) {
            main.post(() -> {
                if (!destroyed) {
                    target.onLocationChanged(location);
                }
            });
        }
    }

    /** Releases the client: an answer still on its way is dropped and a later startLocation answers nothing. */
    public void onDestroy() {
        destroyed = true;
        listener = null;
    }
}
