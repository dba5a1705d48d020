package com.amap.api.location;

/** Stand-in for the AMap location listener (AMap's SDK needs AMap's servers); called on the main thread. */
public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
