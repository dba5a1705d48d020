/*
 * Starts each screen reached from a post's detail directly, with the extras the detail passes.
 * These screens are the comment list, the report form, the map point and the two picture viewers.
 * Each test then checks the screen's views and toasts, and where something is sent, reads back
 * what the server stored through comments(). touch() builds single touch events at a view's center
 * for the zoomable picture test.
 */
package com.belnovo.tianzhixian.detail;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.belnovo.tianzhixian.Image3Activity;
import com.belnovo.tianzhixian.ImageActivity;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.AllEstiMateActivity;
import com.belnovo.tianzhixian.activity.ReportActivity;
import com.belnovo.tianzhixian.bean.CommentDetailBean;
import com.belnovo.tianzhixian.map.ShowPointActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens a post's detail opens, each started with the extras the detail gives it. */
public class PostScreensTest extends DetailTest {

    /**
     * Reads the post's first page of comments (limit 0, size 10) and returns the "list" array.
     * Each entry holds its replies under "replyList".
     */
    private static JsonArray comments(String id) {
        return post("/index/index/getComment", null, "id", id, "type", "1", "limit", "0", "size", "10")
                .getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test
    public void commentReplyAndDeleteOwnComment() {
        String id = publishPost();
        AllEstiMateActivity screen = start(AllEstiMateActivity.class, "id", id, "type", "1");
        EditText input = screen.findViewById(R.id.et_comment);
        ExpandableListView list = screen.findViewById(R.id.elv);
        ExpandableListAdapter shown = list.getExpandableListAdapter();

        input.setText("工钱怎么算");
        screen.findViewById(R.id.tv_send).performClick();
        // A sent comment becomes group 0 on the screen and on the server. The screen also sets
        // RESULT_OK, which is what makes the detail reload its preview.
        until(() -> shown.getGroupCount() == 1);
        assertEquals("工钱怎么算", comments(id).get(0).getAsJsonObject().get("content").getAsString());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());

        // After tapping the first comment's comment_item_like view, the next send is stored as a
        // reply (reply_type 1) under that comment, not as a new group.
        row(list, 0).findViewById(R.id.comment_item_like).performClick();
        input.setText("按天算");
        screen.findViewById(R.id.tv_send).performClick();
        until(() -> ((CommentDetailBean) shown.getGroup(0)).getReplyList().size() == 1);
        JsonObject reply = comments(id).get(0).getAsJsonObject().getAsJsonArray("replyList").get(0).getAsJsonObject();
        assertEquals("按天算", reply.get("content").getAsString());
        assertEquals(1, reply.get("reply_type").getAsInt());
        // Lays the list out so the reply row exists before findViewById looks for its user text.
        layout(list);
        assertTrue(((TextView) list.findViewById(R.id.reply_item_user)).getText().toString().endsWith(":按天算"));

        // A long press on the own comment opens a confirm dialog; confirming deletes it on the
        // screen and on the server.
        row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        until(() -> shown.getGroupCount() == 0);
        assertEquals(0, comments(id).size());
    }

    @Test
    public void emptyCommentIsNotSent() {
        String id = publishPost();
        AllEstiMateActivity screen = start(AllEstiMateActivity.class, "id", id, "type", "1");
        // Sending with an empty input toasts a prompt and stores nothing, as comments() confirms.
        screen.findViewById(R.id.tv_send).performClick();
        await();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, comments(id).size());
    }

    @Test
    public void reportNeedsAReasonThenIsSent() {
        String id = publishPost();
        ReportActivity screen = start(ReportActivity.class, "id", id, "type", "1");
        // Submitting before a reason is picked only toasts; the check runs before any request.
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());

        RecyclerView reasons = screen.findViewById(R.id.rv);
        assertEquals(5, reasons.getAdapter().getItemCount());
        // Tapping row 1 marks it. The second layout rebinds the rows so row 1's tick is visible
        // and row 0's is invisible.
        row(reasons, 1).performClick();
        layout(reasons);
        assertEquals(View.VISIBLE, reasons.getChildAt(1).findViewById(R.id.img).getVisibility());
        assertEquals(View.INVISIBLE, reasons.getChildAt(0).findViewById(R.id.img).getVisibility());
        screen.findViewById(R.id.tv_submit).performClick();
        assertEquals("举报成功", awaitToast("举报成功"));
        // A successful report toasts and finishes the screen.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void mapPointShowsAddressAndCoordinates() {
        ShowPointActivity screen = start(ShowPointActivity.class, "point", POINT, "address", "合肥市蜀山区", "type", "1");
        assertEquals("合肥市蜀山区", ((TextView) screen.findViewById(R.id.tv_address)).getText().toString());
        // The coordinates line is built from the "point" extra split at the comma: longitude
        // 117.25, then latitude 31.83.
        assertEquals("经度 117.25，纬度 31.83", ((TextView) screen.findViewById(R.id.tv_point)).getText().toString());
    }

    @Test
    public void picturesOpenAtThePositionAndTheShownOneIsSaved() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent();
        // The pictures go in as an ArrayList so they travel as a Serializable extra. The position
        // is a String, "1", and the pager opens on item 1.
        intent.putExtra("picture", new ArrayList<>(Arrays.asList(SERVER.baseUrl() + "/static/p1.png", SERVER.baseUrl() + "/static/p2.png")));
        intent.putExtra("position", "1");
        Image3Activity screen = Robolectric.buildActivity(Image3Activity.class, intent).setup().get();
        ViewPager pager = screen.findViewById(R.id.viewpager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());

        // With storage already granted, the download tap goes straight to the confirm dialog.
        // Confirming saves the shown picture and toasts success.
        screen.findViewById(R.id.iv_download).performClick();
        await();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.bt_confirm).performClick();
        assertEquals("图片保存成功！", awaitToast("图片保存成功！"));
    }

    /**
     * Sends one event of the given action at the view's center, then recycles it back to
     * MotionEvent's pool.
     */
    private static void touch(View view, int action) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, view.getWidth() / 2f, view.getHeight() / 2f, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void zoomablePictureIgnoresTouchesBeforeItLoadsAndStaysFittedOnATap() {
        Intent intent = new Intent().putExtra("url", SERVER.baseUrl() + "/static/zoom.png");
        ImageActivity screen = Robolectric.buildActivity(ImageActivity.class, intent).setup().get();
        ImageView img = screen.findViewById(R.id.img);
        // Touches before the drawable arrives must be ignored without error.
        touch(img, MotionEvent.ACTION_DOWN);
        touch(img, MotionEvent.ACTION_UP);
        until(() -> img.getDrawable() != null);
        layOut(img);
        // Copies the matrix so later checks compare against this fitted state; a non-identity
        // matrix shows the picture was scaled to fit.
        Matrix fitted = new Matrix(img.getImageMatrix());
        assertFalse(fitted.isIdentity());

        // A tap is a down followed by an up, and the picture must stay fitted after each half.
        touch(img, MotionEvent.ACTION_DOWN);
        layOut(img);
        assertEquals(fitted, img.getImageMatrix());
        touch(img, MotionEvent.ACTION_UP);
        layOut(img);
        assertEquals(fitted, img.getImageMatrix());
    }

    @Test
    public void deniedStoragePermissionReachesTheScreen() {
        Intent intent = new Intent();
        intent.putExtra("picture", new ArrayList<>(Arrays.asList(SERVER.baseUrl() + "/static/p1.png")));
        intent.putExtra("position", "0");
        Image3Activity screen = Robolectric.buildActivity(Image3Activity.class, intent).setup().get();
        screen.findViewById(R.id.iv_download).performClick();
        await();
        // Grant result -1 is PackageManager.PERMISSION_DENIED, and the screen answers it with its
        // permission toast.
        screen.onRequestPermissionsResult(2, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{-1});
        assertEquals("请同意相关权限，否则功能无法使用", ShadowToast.getTextOfLatestToast());
    }
}
