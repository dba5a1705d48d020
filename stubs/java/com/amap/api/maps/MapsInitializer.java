package com.amap.api.maps;

import android.content.Context;

/**
 * Stand-in for the AMap SDK's MapsInitializer (AMap's SDK needs AMap's servers, which never answer
 * here). The stand-in shows no map and sends nothing to AMap, so the privacy consent it is given
 * gates nothing.
 */
public class MapsInitializer {

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
    }
}
