package com.amap.api.location;

import android.location.Location;

/**
 * Stand-in for the AMap location result (AMap's SDK needs AMap's servers): an Android Location plus
 * the city, or an error code (0 means a fix) with its text.
 */
public class AMapLocation extends Location {
    private int errorCode;
    private String errorInfo = "success";
    private String locationDetail = "";
    private String city = "";

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode, String errorInfo, String locationDetail) {
        super("");
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.locationDetail = locationDetail;
    }

    void setCity(String city) {
        this.city = city == null ? "" : city;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getLocationDetail() {
        return locationDetail;
    }

    /** The city name, empty when it could not be looked up. */
    public String getCity() {
        return city;
    }
}
