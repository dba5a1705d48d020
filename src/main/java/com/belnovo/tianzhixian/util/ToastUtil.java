/*
 * Holds two unrelated helpers: one shows a short toast with a message, and one tells whether
 * location is switched on.
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.location.LocationManager;
import android.widget.Toast;

public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * True when the device's GPS or network location is switched on.
     */
    public static boolean isLocationEnabled(Context context) {
        // A null LocationManager counts as location off. Either provider is enough, so a device
        // with only network location on counts as enabled.
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
