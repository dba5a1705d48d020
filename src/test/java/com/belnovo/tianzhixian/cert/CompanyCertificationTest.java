/*
 * Tests the company certification form against the test server, each starting from a user made by
 * realNamedUser. They fill CertificationActivity, pick pictures through CertTest's pick, and save
 * a draft or submit. They then read the draft, the certification and the user's status back from
 * the server, with SERVER.refuse and SERVER.approve moving the review on between checks. The
 * status values asserted here are -1 before any submission, 0 under review, 1 refused and 2
 * approved. A private drag helper feeds raw touch events to an image grid to check reordering
 * around its add cell.
 */
package com.belnovo.tianzhixian.cert;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.activity.user.CertificationActivity;
import com.belnovo.tianzhixian.activity.user.ErrorMessageActivity;
import com.belnovo.tianzhixian.activity.user.SelectActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CompanyCertificationTest extends CertTest {

    @Test
    public void savesADraftThatReloadsThenSubmitsForReview() {
        realNamedUser();
        // Status -1 means nothing has been submitted yet.
        assertEquals(-1, userInfo().get("status").getAsInt());
        SelectActivity select = open(SelectActivity.class);
        click(select.findViewById(R.id.tv_company));
        // The company choice starts CertificationActivity; the test then opens its own instance
        // with no Intent.
        assertEquals(CertificationActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());

        CertificationActivity a = open(CertificationActivity.class);
        type(a, R.id.et_name, "合肥建工有限公司");
        type(a, R.id.et_legal_person, "张三");
        type(a, R.id.et_phone, "13911112222");
        type(a, R.id.et_detail_address, "长江西路1号");
        type(a, R.id.et_start_time, "08:00");
        type(a, R.id.et_end_time, "18:00");
        click(a.findViewById(R.id.ll_choose_area));
        // peek leaves the request queued, so chooseCity can take it next.
        assertEquals(SelectCityActivity.class.getName(), shadowOf(a).peekNextStartedActivityForResult().intent.getComponent().getClassName());
        chooseCity(a, "合肥市");
        pick(a, a.findViewById(R.id.iv_logo), 1);
        pick(a, a.findViewById(R.id.iv_upload_business), 1);
        pick(a, a.findViewById(R.id.iv_upload_letter), 1);
        // Three pictures arrive at once as ClipData, which moves the add cell to position 3.
        pick(a, cell(a.findViewById(R.id.rv_images), 0, R.id.iv_upload_pic), 3);
        pick(a, cell(a.findViewById(R.id.rv_images), 3, R.id.iv_upload_pic), 1); // the add cell starts the grid's second row
        click(a.findViewById(R.id.tv_sure));
        assertEquals("保存成功", toast());

        // identity "0" selects the draft this form saved.
        JsonObject draft = post("/index/member/getCertificationDraft", null, "identity", "0").getAsJsonObject("data");
        assertTrue(draft.get("logo").getAsString().contains("/uploads/"));
        // The four pictures picked through the grid all reached the draft.
        assertEquals(4, draft.getAsJsonArray("images").size());

        CertificationActivity reloaded = open(CertificationActivity.class);
        assertEquals("合肥建工有限公司", text(reloaded, R.id.et_name));
        assertEquals("合肥市", text(reloaded, R.id.tv_area));
        assertEquals("18:00", text(reloaded, R.id.et_end_time));
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.iv_logo).getVisibility());
        // Five items are the four saved pictures plus the add cell.
        assertEquals(5, ((RecyclerView) reloaded.findViewById(R.id.rv_images)).getAdapter().getItemCount());
        ((CheckBox) reloaded.findViewById(R.id.rb)).setChecked(true);
        click(reloaded.findViewById(R.id.tv_confirm));
        // Submitting from the reloaded draft shows the success layout, and the status moves to 0
        // with the "under review" tip.
        assertEquals(View.VISIBLE, reloaded.findViewById(R.id.layout_success).getVisibility());
        JsonObject info = userInfo();
        assertEquals(0, info.get("status").getAsInt());
        assertEquals("审核中", info.get("tip").getAsString());
    }

    @Test
    public void aFreshFormsLicencePictureNeedsThePermissionsAndCanBeDeleted() {
        realNamedUser();
        CertificationActivity a = open(CertificationActivity.class);
        RecyclerView other = a.findViewById(R.id.rv_other);
        // With both permissions refused, tapping the licence grid's add cell asks for them, and
        // denying shows this toast.
        assertEquals("请同意相关权限，否则功能无法使用", deniedAt(a, cell(other, 0, R.id.iv_upload_pic)));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Once the permissions are granted again, the same tap reaches the gallery.
        pick(a, cell(other, 0, R.id.iv_upload_pic), 1);
        View delete = cell(other, 0, R.id.iv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        // Deleting asks for confirmation in a dialog; only bt_confirm removes the picture.
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        assertEquals(1, other.getAdapter().getItemCount()); // the add cell alone
    }

    @Test
    public void aDraftsLicencePictureAndTheAddCellDragWithoutLosingThePicture() {
        realNamedUser();
        // The draft is seeded with one licence picture, so the grid opens with the picture at 0
        // and the add cell at 1.
        post("/index/member/postCertificationDraft", null, "name", "合肥建工", "other_images", "[\"" + SERVER.baseUrl() + "/static/licence.png\"]");
        CertificationActivity a = open(CertificationActivity.class);
        RecyclerView other = a.findViewById(R.id.rv_other);
        drag(other, 0, 1); // the picture onto the add cell
        drag(other, 1, 0); // the add cell onto the picture
        assertEquals(2, other.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, cell(other, 0, R.id.iv_delete).getVisibility());
        assertEquals(View.INVISIBLE, cell(other, 1, R.id.iv_delete).getVisibility()); // still the add cell
    }

    /** Long-presses the cell at `from` and drags it sideways past the cell at `to`, then lets go. */
    private static void drag(RecyclerView grid, int from, int to) {
        // Called only to lay the grid out; the view it returns is not used.
        cell(grid, from, R.id.iv_upload_pic); // lays the grid out
        View a = grid.getLayoutManager().findViewByPosition(from);
        View b = grid.getLayoutManager().findViewByPosition(to);
        // The gesture starts at the centre of the dragged cell.
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        // The offset goes to the target's left edge plus half a cell in the drag direction. For
        // 300 px cells at lefts 0 and 300: dx = 300 + 1 × 150 = 450, so the finger ends at 600,
        // past the target's centre at 450.
        float dx = b.getLeft() - a.getLeft() + Math.signum(b.getLeft() - a.getLeft()) * a.getWidth() / 2f;
        long t = SystemClock.uptimeMillis();
        // Every event shares downTime t, so the grid reads them as one gesture.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Idling one second lets the long-press timeout fire, which starts the drag.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Four moves of dx/4 bring the finger over the target in steps rather than one jump.
        for (int i = 1; i <= 4; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x + dx * i / 4, y, 0));
        }
        grid.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x + dx, y, 0));
        // Idling after the release lets the drop finish before the grid is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aRefusedCompanyCorrectsWithATextLogoAndIsApproved() {
        int id = realNamedUser();
        // The certification is submitted straight through the API with placeholder picture URLs,
        // so there is something to refuse.
        post("/index/member/postCertification", null, "name", "合肥建工", "realname", "张三", "mobile", "13911112222",
                "address", "长江西路1号", "city", "合肥市", "business_license", "http://x/b.png", "entrust", "http://x/e.png");
        SERVER.refuse(id, "营业执照不清晰");
        JsonObject info = userInfo();
        assertEquals(1, info.get("status").getAsInt());

        // Builds the Intent the mine tab would send from err_info and identity. The error screen
        // shows the message from this extra.
        Intent fromMine = new Intent().putExtra("msg", info.get("err_info").getAsString()).putExtra("identity", info.get("identity").getAsInt());
        ErrorMessageActivity error = Robolectric.buildActivity(ErrorMessageActivity.class, fromMine).setup().get();
        assertEquals("营业执照不清晰", text(error, R.id.tv_msg));
        click(error.findViewById(R.id.tv_again));
        assertEquals(CertificationActivity.class.getName(), shadowOf(error).getNextStartedActivity().getComponent().getClassName());

        CertificationActivity a = open(CertificationActivity.class);
        // The reopened form is filled from the refused certification.
        assertEquals("合肥建工", text(a, R.id.et_name));
        type(a, R.id.et_simply, "合肥建工集团");
        // Typing a short name shows the generated text logo, which takes the place of an uploaded
        // logo.
        assertEquals(View.VISIBLE, a.findViewById(R.id.tv_auto_logo).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // lays the text logo out
        ((CheckBox) a.findViewById(R.id.rb)).setChecked(true);
        click(a.findViewById(R.id.tv_confirm));
        // settle waits for the rendered logo's upload and then for the submission.
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.layout_success).getVisibility());
        JsonObject cert = post("/index/member/getCertification", null).getAsJsonObject("data");
        assertEquals("合肥建工集团", cert.get("shortName").getAsString());
        // The logo URL under uploads shows the text logo was rendered and uploaded.
        assertTrue(cert.get("logo").getAsString().contains("/uploads/"));

        SERVER.approve(id);
        info = userInfo();
        assertEquals(2, info.get("status").getAsInt());
        // Approval gives status 2, the company tip, and the name taken from the form's name field.
        assertEquals("企业认证", info.get("tip").getAsString());
        assertEquals("合肥建工", info.get("company").getAsString());
    }

    @Test
    public void eachMissingFieldGetsTheFormsOwnMessageAndNothingIsSent() {
        realNamedUser();
        CertificationActivity a = open(CertificationActivity.class);
        // The terms box is checked before any field.
        click(a.findViewById(R.id.tv_confirm));
        assertEquals("请阅读并同意条款", toast());
        ((CheckBox) a.findViewById(R.id.rb)).setChecked(true);
        click(a.findViewById(R.id.tv_confirm));
        assertEquals("企业名称不能为空", toast());
        type(a, R.id.et_name, "合肥建工");
        type(a, R.id.et_legal_person, "张三");
        type(a, R.id.et_phone, "13911112222");
        type(a, R.id.et_detail_address, "长江西路1号");
        click(a.findViewById(R.id.tv_confirm));
        // With the text fields filled, the next missing item is the logo. The success layout stays
        // hidden and the status stays -1, so nothing reached the server.
        assertEquals("请上传企业LOGO", toast());
        assertFalse(a.findViewById(R.id.layout_success).getVisibility() == View.VISIBLE);
        assertEquals(-1, userInfo().get("status").getAsInt());
    }

    @Test
    public void downloadsTheLetterTemplateAndSharesIt() {
        realNamedUser();
        CertificationActivity a = open(CertificationActivity.class);
        click(a.findViewById(R.id.tv_download_letter));
        // The download answers asynchronously, so settle waits before the toast is read.
        settle();
        assertEquals("下载成功!", toast());
        // Sharing goes through a chooser Intent.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
    }
}
