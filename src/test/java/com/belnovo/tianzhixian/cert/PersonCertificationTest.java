/*
 * Tests the person certification form in the same way as the company tests. They fill
 * PersonCertificationActivity, pick the ID and other pictures, save a draft, reopen it and submit,
 * then check the certification and user info on the server. One test covers the permission refusal
 * at a picture tap; another covers a refused submission corrected through ErrorMessageActivity and
 * then approved. submitButton finds the date picker's confirm button by its label text.
 */
package com.belnovo.tianzhixian.cert;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.user.ErrorMessageActivity;
import com.belnovo.tianzhixian.activity.user.PersonCertificationActivity;
import com.belnovo.tianzhixian.activity.user.SelectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PersonCertificationTest extends CertTest {

    /** The time picker's 确定. */
    private static View submitButton(View v) {
        // Depth-first, returning the first TextView whose text matches exactly; contentEquals
        // compares the CharSequence without converting it. Returns null when no view matches.
        if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = submitButton(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void savesADraftThatReloadsThenSubmitsForReview() {
        realNamedUser();
        SelectActivity select = open(SelectActivity.class);
        click(select.findViewById(R.id.tv_person));
        assertEquals(PersonCertificationActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        PersonCertificationActivity a = open(PersonCertificationActivity.class);
        type(a, R.id.et_name, "张师傅");
        type(a, R.id.et_realname, "张三");
        type(a, R.id.et_sfz, "340104199001011234");
        type(a, R.id.et_mobile, "13911112222");
        click(a.findViewById(R.id.tv_jzrq));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Confirming without moving the wheels keeps today, so the field must show today's date as
        // yyyy-MM-dd.
        click(submitButton(picker.getWindow().getDecorView()));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, text(a, R.id.tv_jzrq));
        click(a.findViewById(R.id.ll_choose_area));
        chooseCity(a, "合肥市");
        pick(a, a.findViewById(R.id.iv_upload_sfz_1), 1);
        pick(a, a.findViewById(R.id.iv_upload_sfz_2), 1);
        RecyclerView other = a.findViewById(R.id.rv_other);
        // After two pictures the add cell is gone, so this grid holds at most two.
        pick(a, cell(other, 0, R.id.iv_upload_pic), 2);
        assertEquals(2, other.getAdapter().getItemCount()); // two pictures and no add cell
        assertEquals(View.VISIBLE, cell(other, 1, R.id.iv_delete).getVisibility());
        click(a.findViewById(R.id.tv_sure));
        assertEquals("保存成功", toast());

        PersonCertificationActivity reloaded = open(PersonCertificationActivity.class);
        assertEquals("张师傅", text(reloaded, R.id.et_name));
        assertEquals(today, text(reloaded, R.id.tv_jzrq));
        ((CheckBox) reloaded.findViewById(R.id.rb)).setChecked(true);
        click(reloaded.findViewById(R.id.tv_confirm));
        // The draft has no hand-held ID photo, so the reloaded form stops at that check.
        assertEquals("请上传手持身份证照片", toast());
        pick(reloaded, reloaded.findViewById(R.id.iv_upload_sfz_3), 1);
        click(reloaded.findViewById(R.id.tv_confirm));
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.cl_success).getVisibility());
        JsonObject cert = post("/index/member/getCertification", null).getAsJsonObject("data");
        assertEquals(0, cert.get("status").getAsInt());
        // The server stores the expiry date exactly as the picker showed it.
        assertEquals(today, cert.get("expires_time").getAsString());
        assertTrue(cert.get("hand_img").getAsString().contains("/uploads/"));
        // Both pictures from the other grid were sent.
        assertEquals(2, cert.getAsJsonArray("other_images").size());
    }

    @Test
    public void aRefusedPermissionAtAPictureTapShowsTheFormsMessage() {
        realNamedUser();
        PersonCertificationActivity a = open(PersonCertificationActivity.class);
        assertEquals("请同意相关权限，否则功能无法使用", deniedAt(a, a.findViewById(R.id.iv_upload_sfz_1)));
    }

    @Test
    public void aRefusedPersonCorrectsAndIsApproved() {
        int id = realNamedUser();
        // The certification is submitted straight through the API with placeholder picture URLs,
        // so it can be refused.
        post("/index/member/postCertificationGr", null, "name", "张师傅", "realname", "张三", "mobile", "13911112222",
                "city", "合肥市", "idcard", "340104199001011234", "expires_time", "2030-01-01",
                "front_img", "http://x/1.png", "back_img", "http://x/2.png", "hand_img", "http://x/3.png");
        SERVER.refuse(id, "手持照片模糊");
        JsonObject info = userInfo();

        Intent fromMine = new Intent().putExtra("msg", info.get("err_info").getAsString()).putExtra("identity", info.get("identity").getAsInt());
        ErrorMessageActivity error = Robolectric.buildActivity(ErrorMessageActivity.class, fromMine).setup().get();
        assertEquals("手持照片模糊", text(error, R.id.tv_msg));
        click(error.findViewById(R.id.tv_again));
        assertEquals(PersonCertificationActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());

        PersonCertificationActivity a = open(PersonCertificationActivity.class);
        // The reopened form is filled from the refused certification, including its expiry date.
        assertEquals("2030-01-01", text(a, R.id.tv_jzrq));
        // Only the hand-held photo is replaced before resubmitting.
        pick(a, a.findViewById(R.id.iv_upload_sfz_3), 1);
        ((CheckBox) a.findViewById(R.id.rb)).setChecked(true);
        click(a.findViewById(R.id.tv_confirm));
        assertEquals(View.VISIBLE, a.findViewById(R.id.cl_success).getVisibility());
        assertEquals(0, userInfo().get("status").getAsInt());

        SERVER.approve(id);
        info = userInfo();
        assertEquals(2, info.get("status").getAsInt());
        // identity 1 marks the approved certification as a person.
        assertEquals(1, info.get("identity").getAsInt());
        assertEquals("个人认证", info.get("tip").getAsString());
    }
}
