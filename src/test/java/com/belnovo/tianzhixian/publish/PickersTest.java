/*
 * Exercises the picker and callback screens that publishing uses: the city list, the landmark
 * chooser, the picture preview and the WeChat pay result entry. Each test starts one activity with
 * a prepared intent and checks the result it sets when it finishes. For payment, the test instead
 * checks the message that a registered PayResultListener receives. The helpers await, waitFor,
 * text and type come from PublishTest.
 */
package com.belnovo.tianzhixian.publish;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.PreViewPicActivity;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.map.ChooseLocation2Activity;
import com.belnovo.tianzhixian.util.PayListenerUtils;
import com.belnovo.tianzhixian.util.PayResultListener;
import com.belnovo.tianzhixian.util.SPUtils;
import com.belnovo.tianzhixian.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PickersTest extends PublishTest {

    @Test
    public void cityListMarksTheGivenCityAndReturnsAndSavesThePickedOne() {
        // The given city is 北京市. With needSave set to 2, the pick is also stored, as the SPUtils
        // check below shows.
        SelectCityActivity a = Robolectric.buildActivity(SelectCityActivity.class,
                new Intent().putExtra("city", "北京市").putExtra("needSave", 2)).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.rv_city);
        assertEquals("合肥市", text(rv.getChildAt(0), R.id.tv_city));
        // Only the given city's row shows its tick: it is hidden on row 0 and visible on row 1.
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.iv_select).getVisibility());
        assertEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.iv_select).getVisibility());

        // Tapping row 2 finishes the activity at once with RESULT_OK and that row's city in the
        // "city" extra.
        rv.getChildAt(2).performClick();
        ShadowActivity shadow = shadowOf(a);
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("上海市", shadow.getResultIntent().getStringExtra("city"));
        assertEquals("上海市", SPUtils.getInfo("current_city", ""));
    }

    @Test
    public void landmarkTakesTheGeocodersPointElseTheGivenOne() throws Exception {
        // point is written as longitude,latitude, the same order the geocoder's result comes back
        // in. For example, latitude 31.8 and longitude 117.2 come back as "117.2,31.8".
        Intent start = new Intent().putExtra("city", "合肥市").putExtra("point", "117.1,31.1");
        ChooseLocation2Activity a = Robolectric.buildActivity(ChooseLocation2Activity.class, start).setup().get();
        Address found = new Address(Locale.CHINA);
        found.setLatitude(31.8);
        found.setLongitude(117.2);
        // The activity's private mGeocoder is read by reflection, so its shadow can be primed with
        // one address for the lookup.
        Field geocoder = ChooseLocation2Activity.class.getDeclaredField("mGeocoder");
        geocoder.setAccessible(true);
        shadowOf((Geocoder) geocoder.get(a)).setFromLocation(Collections.singletonList(found));
        type(a.getWindow().getDecorView(), R.id.et_address, "政务区");
        a.findViewById(R.id.tv_confirm).performClick();
        // The result arrives after the confirm tap returns, so waitFor keeps draining tasks until
        // the activity finishes.
        waitFor(a::isFinishing);
        assertEquals("政务区", shadowOf(a).getResultIntent().getStringExtra("address"));
        assertEquals("117.2,31.8", shadowOf(a).getResultIntent().getStringExtra("point"));

        // The second activity's geocoder shadow is not primed, so nothing is found and the point
        // from the start intent comes back unchanged.
        ChooseLocation2Activity b = Robolectric.buildActivity(ChooseLocation2Activity.class, start).setup().get();
        type(b.getWindow().getDecorView(), R.id.et_address, "无名地");
        b.findViewById(R.id.tv_confirm).performClick();
        waitFor(b::isFinishing);
        assertEquals("117.1,31.1", shadowOf(b).getResultIntent().getStringExtra("point"));
    }

    @Test
    public void picturePreviewPicksOneAndHandsTheListBack() {
        // picList is a JSON array of objects with a url. The preview hands it back with a checked
        // flag added to each item.
        Intent start = new Intent().putExtra("picList", "[{\"url\":\"a.png\"},{\"url\":\"b.png\"},{\"url\":\"c.png\"}]");
        PreViewPicActivity a = Robolectric.buildActivity(PreViewPicActivity.class, start).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_pic);
        assertEquals(3, rv.getAdapter().getItemCount());
        // Tapping the second picture marks it. The Back key then finishes with RESULT_OK and the
        // list, where only b.png is checked.
        rv.getChildAt(1).performClick();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("[{\"url\":\"a.png\",\"checked\":false},{\"url\":\"b.png\",\"checked\":true},{\"url\":\"c.png\",\"checked\":false}]",
                shadowOf(a).getResultIntent().getStringExtra("picList"));
    }

    @Test
    public void weChatsPayResultReachesThePayListeners() {
        // A one-slot array lets the anonymous listener record what it hears, because inner classes
        // can only capture effectively final locals.
        String[] heard = new String[1];
        PayResultListener listener = new PayResultListener() {
            @Override
            public void onPaySuccess() {
                heard[0] = "success";
            }

            @Override
            public void onPayFailed(String msg) {
                heard[0] = msg;
            }
        };
        // The listener is added before the pay screen starts and removed right after, so later
        // tests do not hear it.
        PayListenerUtils.getInstance(null).addListener(listener);
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // fromWeChat builds the launch intent from resp. The user-cancel code reaches the listener
        // during setup through onPayFailed with the cancel message.
        Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(resp)).setup();
        PayListenerUtils.getInstance(null).removeListener(listener);
        assertEquals("支付已取消", heard[0]);
    }
}
