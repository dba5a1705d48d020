package com.belnovo.tianzhixian.map;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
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
    private String mCity;
    private String mPoint;
    private EditText mEtAddress;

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
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = mEtAddress.getText().toString().trim();
                if (TextUtils.isEmpty(address)) {
                    toastShort("请输入地标地址");
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("address", address).putExtra("point", locate(address)));
                finish();
            }
        });
    }

    private String locate(String address) {
        try {
            List<Address> list = new Geocoder(this).getFromLocationName((mCity == null ? "" : mCity) + address, 1);
            if (list != null && !list.isEmpty() && list.get(0).hasLatitude()) {
                return list.get(0).getLongitude() + "," + list.get(0).getLatitude();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return mPoint;
    }
}
