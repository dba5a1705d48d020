/*
 * Base class of the publishing tests. It turns the publish screens' steps into one-line calls on
 * top of the inherited post, login and await helpers. Server set-up, such as login, real name,
 * seeded posts and list queries, goes straight through post. Screen steps, such as choosing a tab,
 * typing, clicking, picking from sheets and adding pictures, act on views and then drain pending
 * work with await or waitFor. The helpers build on each other: fillForm uses click, pick and
 * fillCustom, and addPictures uses addPicture and picture. Each assumes a started PublishActivity
 * and a form view taken from form.
 */
package com.belnovo.tianzhixian.publish;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.ApiTest;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.activity.user.PublishActivity;
import com.belnovo.tianzhixian.fragment.ReleaseCompanyFragment;
import com.belnovo.tianzhixian.fragment.ReleaseMarketFragment;
import com.belnovo.tianzhixian.fragment.ReleaseWorkFragment;
import com.belnovo.tianzhixian.map.ChooseLocation2Activity;
import com.belnovo.tianzhixian.util.OnClickUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import butterknife.internal.DebouncingOnClickListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the publishing tests: a real-named user, the forms' rows, sheets and pictures. */
public abstract class PublishTest extends ApiTest {
    /**
     * Shared by seeded posts and filled forms as the description text.
     */
    protected static final String DESCRIPTION = "本项目长期招收熟练工人，包吃包住，工资按时结算，工地位于市区交通方便，"
            + "要求身体健康有相关经验，欢迎有意者电话联系咨询详情。";

    /** Logs a new user in and gives them a real name, as publishing needs. */
    protected static String realNamedUser() {
        // login answers the new user's phone, which the realname call also sends as its mobile.
        String phone = login();
        post("/index/member/realname", null, "realname", "张三", "realname_mobile", phone, "id_card", "340104199001011234");
        return phone;
    }

    /** Publishes straight on the stand-in (set-up only) and answers the new post's id. */
    protected static String seedPost(int type, String name) {
        // Types 1 to 3 pick the labour, job and market endpoint and category id at index type - 1.
        // Any other type throws ArrayIndexOutOfBoundsException.
        String[] path = {"postLabor", "postJobs", "postMarket"};
        String[] cid = {"11", "21", "31"};
        // Sends the fields the forms fill, including four image names and one custom field, with
        // is_top 0 so no payment is involved.
        post("/index/member/" + path[type - 1], null, "cid", cid[type - 1], "item_name", name, "mobile", "13800000000",
                "city", "合肥市", "address", "政务区", "point", "117.2,31.8", "subtitle", "细节", "description", DESCRIPTION,
                "images", "[\"a.png\",\"b.png\",\"c.png\",\"d.png\"]", "is_top", "0",
                "custom", "[{\"field\":\"人数\",\"type\":0,\"required\":1,\"value\":\"3\"}]");
        // Takes the id from row 0 of the user's own posts of that type, which relies on the newest
        // post coming first.
        JsonArray mine = post("/index/member/getPublish", null, "type", "" + type, "limit", "0", "size", "10").getAsJsonArray("data");
        return mine.get(0).getAsJsonObject().get("id").getAsString();
    }

    protected static JsonArray lists(int type) {
        JsonObject answer = post("/index/index/lists", null, "type", "" + type, "limit", "0", "size", "50");
        // A reply without data counts as an empty list instead of failing.
        return answer.has("data") ? answer.getAsJsonArray("data") : new JsonArray();
    }

    protected static boolean has(JsonArray rows, String name) {
        for (int i = 0; i < rows.size(); i++) {
            // Compares by item_name only and stops at the first match.
            if (name.equals(rows.get(i).getAsJsonObject().get("item_name").getAsString())) return true;
        }
        return false;
    }

    protected static PublishActivity open(Intent intent) {
        return Robolectric.buildActivity(PublishActivity.class, intent).setup().get();
    }

    /** The form view of tab `tab` (0 labour, 1 company job, 2 market) once it is shown. */
    protected static View form(PublishActivity a, int tab) {
        ((TabLayout) a.findViewById(R.id.tab_publish)).getTabAt(tab).select();
        // Selecting the tab and awaiting lets its fragment be shown. That tab's fragment class is
        // then looked up among the activity's fragments and its root view returned; if none is
        // found, an AssertionError names the tab.
        await();
        Class<?>[] kinds = {ReleaseWorkFragment.class, ReleaseCompanyFragment.class, ReleaseMarketFragment.class};
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (kinds[tab].isInstance(f)) return f.getView();
        }
        throw new AssertionError("no form " + tab);
    }

    protected static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Taps a view and lets the screen answer; the click guards (confirm's one second, ButterKnife's) are reset first. */
    protected static void click(View root, int id) {
        // lastClickTime is a static long in OnClickUtil, and enabled is a static flag in
        // ButterKnife's listener. Resetting both before every tap stops a quick later tap from
        // being dropped as a double click.
        try {
            Field f = OnClickUtil.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
            f = DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // await after the tap lets any request the tap sent answer before the caller reads the
        // screen.
        root.findViewById(id).performClick();
        await();
    }

    /** Picks row `index` of the bottom sheet that is showing. */
    protected static void pick(int index) {
        // The sheet's list may fill only after a request, so this waits until it has more than
        // index rows. The latest dialog is then read again, since it may have changed while
        // waiting.
        waitFor(() -> {
            RecyclerView shown = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog);
            return shown != null && shown.getChildCount() > index;
        });
        RecyclerView rv = ShadowDialog.getLatestDialog().findViewById(R.id.rv_dialog);
        rv.getChildAt(index).performClick();
        await();
    }

    /** Waits for work off the main thread (compression, payment) until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) {
        // Gives up after 15 seconds of wall time, at which point the final assert fails if the
        // condition still does not hold. Each turn of the loop drains work with await.
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            await();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Fills every custom field: typed ones with "3", chosen ones with the sheet's first option. */
    protected static void fillCustom(View form) {
        RecyclerView rv = form.findViewById(R.id.rv_custom);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            // A visible et_value marks a typed field. Otherwise the row's tv_value opens a sheet,
            // and pick(0) takes its first option.
            if (row.findViewById(R.id.et_value).getVisibility() == View.VISIBLE) {
                type(row, R.id.et_value, "3");
            } else {
                row.findViewById(R.id.tv_value).performClick();
                pick(0);
            }
        }
    }

    /** Taps the add cell (the grid's last, as laid out on the screen) of the picture grid and chooses item 0 (相册) or 1 (拍照) of its dialog. */
    private static void addPicture(View form, int item) {
        // Grants camera and storage permissions and mounts external storage before each tap, so
        // the picture chooser is reached.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        RecyclerView grid = form.findViewById(R.id.rv_images);
        // Lays out the form first so that findViewHolderForAdapterPosition can find the last
        // cell's view holder.
        layOut(form);
        grid.findViewHolderForAdapterPosition(grid.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.iv_upload_pic).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A latest dialog with a positive button but no item list is not the chooser. Its positive
        // button is tapped, and the dialog after it is used.
        if (dialog.getButton(AlertDialog.BUTTON_POSITIVE) != null && dialog.getListView() == null) {
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            dialog = ShadowAlertDialog.getLatestAlertDialog();
        }
        shadowOf(dialog).clickOnItem(item);
    }

    /** Adds `fromGallery` pictures in one gallery pick, then one from the camera. */
    protected static void addPictures(PublishActivity a, View form, int fromGallery) throws IOException {
        RecyclerView grid = form.findViewById(R.id.rv_images);
        int before = grid.getAdapter().getItemCount();
        addPicture(form, 0);
        // The gallery pick is a start-for-result. It is answered with a ClipData holding
        // fromGallery file URIs written in the cache dir.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        ClipData clip = null;
        for (int i = 0; i < fromGallery; i++) {
            Uri uri = Uri.fromFile(picture(new File(a.getCacheDir(), "gallery" + i + ".jpg")));
            // The first URI creates the ClipData and the rest are added to it. With fromGallery 0
            // the clip stays null.
            if (clip == null) clip = ClipData.newRawUri("", uri);
            else clip.addItem(new ClipData.Item(uri));
        }
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, picked);
        // Cells are added after the result returns, so this waits for exactly fromGallery new
        // cells. For example, a count of 1 before and 3 picks waits for 4.
        waitFor(() -> grid.getAdapter().getItemCount() == before + fromGallery);

        addPicture(form, 1);
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        // The camera request names its output in EXTRA_OUTPUT. A file with that last path segment
        // is written in external storage before RESULT_OK is delivered.
        Uri out = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        picture(new File(Environment.getExternalStorageDirectory(), out.getLastPathSegment()));
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(() -> grid.getAdapter().getItemCount() == before + fromGallery + 1);
    }

    private static File picture(File file) throws IOException {
        // Creates the parent directories and writes a short fixed byte array, so the file exists
        // with content.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0, 1, 2, 3});
        }
        return file;
    }

    /** Fills a form's required fields apart from the pictures: name, phone, city, landmark, category. */
    protected static void fillForm(PublishActivity a, View form, int categoryRow, String name) {
        type(form, R.id.et_project_name, name);
        type(form, R.id.et_mobile, "13800000000");
        click(form, R.id.ll_choose_area);
        // The area row starts SelectCityActivity for a result. Answering 合肥市 sets the city that
        // the landmark request then carries.
        Intent city = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), city.getComponent().getClassName());
        shadowOf(a).receiveResult(city, Activity.RESULT_OK, new Intent().putExtra("city", "合肥市"));
        click(form, R.id.ll_landmark);
        Intent landmark = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals("合肥市", landmark.getStringExtra("city"));
        assertEquals(ChooseLocation2Activity.class.getName(), landmark.getComponent().getClassName());
        // The landmark answer gives the same address and point that seedPost sends.
        shadowOf(a).receiveResult(landmark, Activity.RESULT_OK,
                new Intent().putExtra("address", "政务区").putExtra("point", "117.2,31.8"));
        // Takes option 0 of the category sheet, then fills its custom rows, the subtitle and the
        // description. Pictures are left to addPictures.
        click(form, categoryRow);
        pick(0);
        fillCustom(form);
        type(form, R.id.et_subtitle, "熟练");
        type(form, R.id.et_release_content, DESCRIPTION);
    }
}
