package com.amap.api.location;

/** Stand-in for the AMap location options (AMap's SDK needs AMap's servers): what one locating run does. */
public class AMapLocationClientOption {
    boolean needAddress;
    boolean mockEnable = true;

    /** Every enabled Android location provider is read. */
    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        return this;
    }

    /** Looks the city up with Geocoder. */
    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
        return this;
    }

    /** Each startLocation answers once here. */
    public AMapLocationClientOption setOnceLocation(boolean once) {
        return this;
    }

    /** false skips positions from mock providers. */
    public AMapLocationClientOption setMockEnable(boolean mockEnable) {
        this.mockEnable = mockEnable;
        return this;
    }
}
