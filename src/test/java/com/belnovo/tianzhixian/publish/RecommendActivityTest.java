/*
 * Drives the recommendation purchase screen under Robolectric for a user whose certification has
 * been posted and approved. The pay button's toasts are checked in order: city first, then type. A
 * city is picked through SelectCityActivity's result, and two types and two days are chosen before
 * the payment sheet opens. The test then expects WeChat to report no client and Alipay to leave
 * the success panel hidden. Changing the day count must open a new sheet, while the first order's
 * values, on this screen or a fresh one, give a pending toast and no sheet.
 */
package com.belnovo.tianzhixian.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.activity.user.RecommendActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendActivityTest extends PublishTest {

    @Test
    public void recommendationSlotReachesThePaymentSheetWhichEndsUnpaid() {
        String phone = realNamedUser();
        // Certification is posted and then approved for that phone's user before the screen is
        // built, so the activity opens for an approved account.
        post("/index/member/postCertification", null, "name", "合肥建工", "realname", "张三", "mobile", phone);
        SERVER.approve(SERVER.userId(phone));
        RecommendActivity a = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        await();
        View screen = a.getWindow().getDecorView();
        click(screen, R.id.tv_pay);
        // Nothing is chosen yet, so the city check answers first; the type check only shows once a
        // city is set.
        assertEquals("请选择投放城市", ShadowToast.getTextOfLatestToast());

        RecyclerView cities = a.findViewById(R.id.rv_images);
        // The first row of rv_images holds the city slot; its tv_city starts SelectCityActivity
        // for a result, which is read from the shadow below.
        cities.getChildAt(0).findViewById(R.id.tv_city).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "合肥市"));
        await();
        click(screen, R.id.tv_pay);
        assertEquals("请选择投放类型", ShadowToast.getTextOfLatestToast());

        click(screen, R.id.cb_work);
        click(screen, R.id.cb_market);
        click((View) screen.findViewById(R.id.tv_days).getParent(), R.id.iv_add); // the city grid has an iv_add too
        // One press of iv_add gives 2, so the day count starts at 1.
        assertEquals("2", text(screen, R.id.tv_days));
        assertEquals("40.00", text(screen, R.id.tv_price)); // 2 types x 2 days x 1 city x 10.00

        click(screen, R.id.tv_pay);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Pressed with no method chosen, the sheet's pay takes the WeChat path and must report the
        // missing client.
        sheet.findViewById(R.id.tv_pay).performClick();
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        // Counted before the Alipay attempt so that waitFor ends only when a later toast shows;
        // that toast's text is not checked.
        int toasts = ShadowToast.shownToastCount();
        sheet.findViewById(R.id.ll_zfb).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        await();
        assertEquals(View.GONE, a.findViewById(R.id.cl_success).getVisibility());

        // A third day is a new order; back at two days the stand-in answers 210 for the first, which this screen no longer holds.
        View days = (View) screen.findViewById(R.id.tv_days).getParent();
        click(days, R.id.iv_add);
        click(screen, R.id.tv_pay);
        Dialog third = ShadowDialog.getLatestDialog();
        assertTrue(third != sheet && third.isShowing());
        // Dismissed so the last assertion means something: if pay opens no new sheet,
        // getLatestDialog still returns this one, now closed.
        third.dismiss();
        click(days, R.id.iv_sub);
        click(screen, R.id.tv_pay);
        assertEquals("订单待支付", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Asked again for the same unpaid slot, the stand-in answers 210 and a new screen has no order to pay.
        RecommendActivity again = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        await();
        screen = again.getWindow().getDecorView();
        ((RecyclerView) again.findViewById(R.id.rv_images)).getChildAt(0).findViewById(R.id.tv_city).performClick();
        pick = shadowOf(again).getNextStartedActivityForResult().intent;
        shadowOf(again).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "合肥市"));
        await();
        click(screen, R.id.cb_work);
        click(screen, R.id.cb_market);
        // Again two days, two types and the same city, so this is the same slot as the first
        // order.
        click((View) screen.findViewById(R.id.tv_days).getParent(), R.id.iv_add);
        click(screen, R.id.tv_pay);
        assertEquals("订单待支付", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
