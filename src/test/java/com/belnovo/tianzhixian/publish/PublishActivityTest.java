/*
 * Covers PublishActivity's three forms end to end against the server reached through post. The
 * tests publish new posts with pictures, check required fields, edit seeded posts, run into
 * refused saves and drive the pinned-post payment sheet. Each test makes a real-named user, opens
 * the activity with an intent, selects a tab with form, then taps, types and picks through the
 * PublishTest helpers, which await the screen's requests after each step. Outcomes are checked on
 * the screen through toasts, dialogs and result codes, and on the server through the lists,
 * getPublish and getJobsInfo endpoints.
 */
package com.belnovo.tianzhixian.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.user.PublishActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PublishActivityTest extends PublishTest {

    @Test
    public void publishesOnePostOfEachTypeWithGalleryAndCameraPictures() throws Exception {
        realNamedUser();
        // Each tab has its own category row id: index i pairs with tab i and with post type i + 1.
        int[] categoryRows = {R.id.ll_work_type, R.id.ll_job, R.id.ll_product};
        for (int tab = 0; tab < 3; tab++) {
            String name = "发布测试" + tab;
            // New-post opens pass identity 2, while the edit tests pass type and id instead.
            PublishActivity a = open(new Intent().putExtra("identity", 2));
            View form = form(a, tab);
            fillForm(a, form, categoryRows[tab], name);
            // The form asks for four pictures: three from one gallery pick, one from the camera.
            addPictures(a, form, 3);
            click(form, R.id.tv_confirm);

            // A successful publish shows a toast, finishes the activity and returns RESULT_OK.
            assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
            assertTrue(a.isFinishing());
            assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
            // The new post must appear both in the public list of its type and among the user's
            // own posts.
            assertTrue(has(lists(tab + 1), name));
            assertTrue(has(post("/index/member/getPublish", null, "type", "" + (tab + 1)).getAsJsonArray("data"), name));
        }
    }

    @Test
    public void aSecondTapOnAnUnpaidPinnedPostShowsItsOrderAgainAndMakesNoSecondPost() throws Exception {
        realNamedUser();
        // orders is a private list inside SERVER's db field, read by reflection. Its size before
        // the run lets the test count the orders the taps create.
        List<?> orders = ReflectionHelpers.getField(ReflectionHelpers.getField(SERVER, "db"), "orders");
        int before = orders.size();
        PublishActivity a = open(new Intent().putExtra("identity", 2));
        View form = form(a, 0);
        fillForm(a, form, R.id.ll_work_type, "置顶新帖");
        addPictures(a, form, 3);
        // Choosing pinned and row 1 of the days sheet makes the first confirm create the post and
        // an order and show the payment sheet.
        click(form, R.id.rb_top_y);
        click(form, R.id.ll_choose_days);
        pick(1);
        click(form, R.id.tv_confirm);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Dismissing the sheet leaves the order unpaid. The second confirm must reopen a payment
        // sheet rather than publish again.
        sheet.dismiss();
        click(form, R.id.tv_confirm);
        Dialog again = ShadowDialog.getLatestDialog();
        assertTrue(again != sheet && again.isShowing() && again.findViewById(R.id.tv_pay) != null);
        // One type 1 post and exactly one new order show that the second tap made neither a second
        // post nor a second order.
        assertEquals(1, post("/index/member/getPublish", null, "type", "1").getAsJsonArray("data").size());
        assertEquals(before + 1, orders.size());
    }

    @Test
    public void anEmptyRequiredFieldStopsThePublishWithTheFormsMessage() {
        realNamedUser();
        // An empty intent opens a new-post form with no identity extra.
        PublishActivity a = open(new Intent());
        View form = form(a, 0);
        type(form, R.id.et_mobile, "13800000000");
        // With only the phone filled, the first check to fail is the project name, whose message
        // the toast shows. The activity stays open.
        click(form, R.id.tv_confirm);
        assertEquals("项目名称必填", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        // Another category's fields show empty, as they are in the form's data.
        click(form, R.id.ll_work_type);
        // Picks category 0 and fills its custom rows, then switches to category 1. Its typed row 0
        // and chosen row 1 must come up empty, so values do not carry over between categories.
        pick(0);
        fillCustom(form);
        click(form, R.id.ll_work_type);
        pick(1);
        RecyclerView rows = form.findViewById(R.id.rv_custom);
        assertEquals("", text(rows.getChildAt(0), R.id.et_value));
        assertEquals("", text(rows.getChildAt(1), R.id.tv_value));
    }

    @Test
    public void editingPrefillsTheFormAndSavingReturnsOk() {
        realNamedUser();
        String id = seedPost(2, "原名");
        // type 2 with an id opens the company job tab in edit mode, so form(a, 1) is the tab
        // holding the seeded post.
        PublishActivity a = open(new Intent().putExtra("type", 2).putExtra("id", id));
        View form = form(a, 1);
        assertEquals("原名", text(form, R.id.et_project_name));
        assertEquals("合肥市", text(form, R.id.tv_area));
        // The prefilled values are the ones seedPost sent: the name, city 合肥市 and address 政务区.
        assertEquals("政务区", text(form, R.id.tv_landmark));

        type(form, R.id.et_project_name, "新名");
        click(form, R.id.tv_confirm);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // getJobsInfo reads the post back from the server to confirm the save changed item_name.
        assertEquals("新名", post("/index/member/getJobsInfo", null, "id", id).getAsJsonObject("data").get("item_name").getAsString());
    }

    @Test
    public void aRefusedSaveKeepsTheFormOpen() {
        realNamedUser();
        for (int type = 1; type <= 3; type++) {
            // Each type is seeded and edited in turn, and type t maps to tab t - 1.
            String id = seedPost(type, "已删");
            PublishActivity a = open(new Intent().putExtra("type", type).putExtra("id", id));
            View form = form(a, type - 1);
            assertEquals("已删", text(form, R.id.et_project_name));
            click(form, R.id.rb_top_y); // pinned without days: the stand-in's refusal is shown, no payment sheet
            click(form, R.id.tv_confirm);
            assertEquals("请选择置顶天数", ShadowToast.getTextOfLatestToast());
            assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));

            click(form, R.id.rb_top_n);
            // Deleting the post on the server while the form is open makes the next save fail with
            // the message shown in the toast.
            post("/index/member/delInfo", null, "type", "" + type, "ids", id);
            click(form, R.id.tv_confirm);
            assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
            // A refused save leaves the activity open.
            assertFalse(a.isFinishing());

            int toasts = ShadowToast.shownToastCount(); // the deleted post's edit form shows why it stays empty
            form(open(new Intent().putExtra("type", type).putExtra("id", id)), type - 1);
            assertEquals(toasts + 1, ShadowToast.shownToastCount());
            assertEquals("信息不存在", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pinningReachesThePaymentSheetWhichEndsUnpaid() {
        realNamedUser();
        String id = seedPost(1, "置顶");
        PublishActivity a = open(new Intent().putExtra("type", 1).putExtra("id", id));
        View form = form(a, 0);
        click(form, R.id.rb_top_y);
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_top).getVisibility());
        click(form, R.id.tv_confirm); // no days chosen: the stand-in's refusal is shown, no payment sheet
        assertEquals("请选择置顶天数", ShadowToast.getTextOfLatestToast());
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));
        click(form, R.id.ll_choose_days);
        pick(1);
        assertEquals("7天", text(form, R.id.tv_days));
        // Row 1 of the days sheet is 7 days at 60.00, as the form shows it.
        assertEquals("60.00", text(form, R.id.tv_price));

        click(form, R.id.tv_confirm);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tv_pay).performClick();
        // The sheet starts on WeChat. With no WeChat client installed, the pay tap only shows a
        // toast.
        assertEquals("您的设备未安装微信客户端", ShadowToast.getTextOfLatestToast());
        int toasts = ShadowToast.shownToastCount();
        // Tapping ll_zfb selects the other method. Its pay answer comes after the tap, so waitFor
        // watches for a new toast.
        sheet.findViewById(R.id.ll_zfb).performClick();
        sheet.findViewById(R.id.tv_pay).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertFalse(a.isFinishing());
        // The post is still not pinned in the public list: is_top stays 0 because nothing was
        // paid.
        assertEquals(0, lists(1).get(0).getAsJsonObject().get("is_top").getAsInt());

        // Other days are a new order; back at 7 days the stand-in answers 210 for the first, which this form no longer holds.
        click(form, R.id.ll_choose_days);
        pick(0);
        click(form, R.id.tv_confirm);
        Dialog other = ShadowDialog.getLatestDialog();
        assertTrue(other != sheet && other.isShowing() && other.findViewById(R.id.tv_pay) != null);
        other.dismiss();
        click(form, R.id.ll_choose_days);
        pick(1);
        click(form, R.id.tv_confirm);
        // The toast and the absence of an open sheet show that no payment sheet opens for the
        // first order.
        assertEquals("订单待支付", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // Asked again for the same unpaid order, the stand-in answers 210 and a new form has no order to pay.
        PublishActivity again = open(new Intent().putExtra("type", 1).putExtra("id", id));
        form = form(again, 0);
        click(form, R.id.rb_top_y);
        click(form, R.id.ll_choose_days);
        pick(1);
        click(form, R.id.tv_confirm);
        // showedToast searches every toast shown, so the check holds even if another toast
        // follows.
        assertTrue(ShadowToast.showedToast("订单待支付"));
        assertEquals(null, ShadowDialog.getLatestDialog().findViewById(R.id.tv_pay));
        assertFalse(again.isFinishing());
    }
}
