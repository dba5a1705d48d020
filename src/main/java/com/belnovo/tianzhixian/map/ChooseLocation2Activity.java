/*
 * Reads the city and a fallback point from the starting intent, then waits for the confirm tap.
 * The typed address, prefixed with the city, goes to the Geocoder: through its listener API on
 * Android 13 and later, or through the blocking call on a new thread before that. On both paths
 * done() takes the first match's coordinates or the fallback. On the main thread it then sets the
 * result and closes the screen.
 */
package com.belnovo.tianzhixian.map;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BaseActivity;

import java.io.IOException;
import java.util.List;

/**
 * Picks a landmark in the city of extra "city": the user enters its address, and its point
 * ("lng,lat") comes from the Geocoder, else the extra "point" given. Both go back in extras
 * "address" and "point". No map is drawn.
 */
public class ChooseLocation2Activity extends BaseActivity {
    /**
     * From extra "city"; may be null, and then the title is empty and the query is the address
     * alone.
     */
    private String mCity;
    /**
     * Fallback from extra "point"; it is returned unchanged when geocoding finds nothing or fails,
     * and it may be null.
     */
    private String mPoint;
    private EditText mEtAddress;
    private Geocoder mGeocoder;

    @Override
    public int getLayoutRes() {
        return R.layout.activity_choose_location2;
    }

    @Override
    protected boolean hideStatusBar() {
        return false;
    }

    @Override
    public void initData() {
        mCity = getIntent().getStringExtra("city");
        mPoint = getIntent().getStringExtra("point");
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(mCity);
        mEtAddress = findViewById(R.id.et_address);
        // One Geocoder serves every confirm tap.
        mGeocoder = new Geocoder(this);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String address = mEtAddress.getText().toString().trim();
                // An empty or all-space entry stops here, and the screen stays open.
                if (TextUtils.isEmpty(address)) {
                    toastShort("请输入地标地址");
                    return;
                }
                // Example: city "CityA" and address "Road 5" give the query "CityARoad 5", with no
                // separator; a null city adds nothing.
                final String name = (mCity == null ? "" : mCity) + address;
                // The Geocoder may ask a server, so its answer is awaited off the main thread.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    // Asks for at most one match; onError also calls done, so a failed lookup
                    // still closes the screen with the fallback point.
                    mGeocoder.getFromLocationName(name, 1, new Geocoder.GeocodeListener() {
                        @Override
                        public void onGeocode(List<Address> list) {
                            done(address, list);
                        }

                        @Override
                        public void onError(String errorMessage) {
                            done(address, null);
                        }
                    });
                } else {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The blocking call runs on a plain thread; only an IOException is
                                // turned into a fallback result.
                                done(address, mGeocoder.getFromLocationName(name, 1));
                            } catch (IOException e) {
                                done(address, null);
                            }
                        }
                    }).start();
                }
            }
        });
    }

    private void done(final String address, List<Address> found) {
        // Example: a match at latitude 34.26 and longitude 108.94 gives "108.94,34.26", longitude
        // first; a null or empty list, or a match without latitude, gives mPoint.
        final String point = found != null && !found.isEmpty() && found.get(0).hasLatitude()
                ? found.get(0).getLongitude() + "," + found.get(0).getLatitude() : mPoint;
        // done may be called off the main thread, so the result is set and the screen finished on
        // the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(RESULT_OK, new Intent().putExtra("address", address).putExtra("point", point));
                finish();
            }
        });
    }
}
