/*
 * Drives MyReleaseActivity, which lists the logged-in user's own posts by type, against the server
 * that the PublishTest helpers post to. Posts are seeded directly on the server, then the screen's
 * tabs, long-press delete, multi-select delete and edit flow are exercised. Each step is followed
 * by await, so the screen's requests have answered before rows are read. Checks cover both the
 * visible rows and the server's own getPublish answer. Going by the seeded names, tab 0 shows type
 * 1 posts and tab 1 shows type 2 posts.
 */
package com.belnovo.tianzhixian.publish;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.user.MyReleaseActivity;
import com.belnovo.tianzhixian.activity.user.PublishActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyReleaseActivityTest extends PublishTest {

    /**
     * Asks the server directly for the user's posts of one type and returns the data array, so
     * deletions are checked apart from what the screen shows.
     */
    private static JsonArray mine(int type) {
        return post("/index/member/getPublish", null, "type", "" + type).getAsJsonArray("data");
    }

    @Test
    public void listsMyPostsPerTypeAndDeletesOneThenTwo() {
        realNamedUser();
        seedPost(2, "招聘甲");
        seedPost(2, "招聘乙");
        seedPost(2, "招聘丙");
        seedPost(1, "招工甲");
        MyReleaseActivity a = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.rv_publish);
        // The screen opens on its first tab, so the only type 1 post is the top row.
        assertEquals("招工甲", text(rv.getChildAt(0), R.id.tv_item_name));

        ViewGroup tabs = a.findViewById(R.id.tab_release);
        ((TabLayout) tabs.getChildAt(0)).getTabAt(1).select();
        await();
        // The last seeded post heads the list, so the newest post comes first.
        assertEquals("招聘丙", text(rv.getChildAt(0), R.id.tv_item_name));
        assertEquals(4, rv.getAdapter().getItemCount()); // three rows and the load-more footer

        // A long press on the top row opens a delete dialog. Confirming it removes only that post.
        rv.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        await();
        assertTrue(ShadowToast.showedToast("删除成功")); // the load-more footer, now in view, may toast after it
        assertEquals("招聘乙", text(rv.getChildAt(0), R.id.tv_item_name));
        // After 招聘丙 is deleted, the server still holds the other two type 2 posts.
        assertEquals(2, mine(2).size());

        View screen = a.getWindow().getDecorView();
        // In this sequence, the first tv_right tap enters selection, the two ll_content taps
        // select both remaining rows, and the second tv_right tap asks to delete them through the
        // confirm dialog.
        click(screen, R.id.tv_right);
        rv.getChildAt(0).findViewById(R.id.ll_content).performClick();
        rv.getChildAt(1).findViewById(R.id.ll_content).performClick();
        click(screen, R.id.tv_right);
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        await();
        // Both type 2 posts are gone while the type 1 post remains, so the batch delete stays
        // within the shown tab.
        assertEquals(0, mine(2).size());
        assertEquals(1, mine(1).size());
    }

    @Test
    public void aTabChosenBeforeTheFirstListAnswersShowsOnlyItsOwnPosts() {
        realNamedUser();
        seedPost(1, "招工甲");
        seedPost(2, "招聘甲");
        MyReleaseActivity a;
        TabLayout tabs;
        synchronized (SERVER) { // the stand-in answers under this lock: the start's labour list is still pending
            a = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
            tabs = (TabLayout) ((ViewGroup) a.findViewById(R.id.tab_release)).getChildAt(0);
            tabs.getTabAt(1).select();
        }
        // Releasing the lock lets both pending answers arrive. The list must then hold only the
        // type 2 post and its footer, so the late first-tab answer must not be shown.
        await();
        RecyclerView rv = a.findViewById(R.id.rv_publish);
        assertEquals("招聘甲", text(rv.getChildAt(0), R.id.tv_item_name));
        assertEquals(2, rv.getAdapter().getItemCount()); // the row and the load-more footer

        tabs.getTabAt(0).select();
        await();
        assertEquals("招工甲", text(rv.getChildAt(0), R.id.tv_item_name));
        assertEquals(2, rv.getAdapter().getItemCount());
    }

    @Test
    public void editOpensThePublishFormAndItsOkReloadsTheTab() {
        realNamedUser();
        String id = seedPost(1, "旧标题");
        MyReleaseActivity a = Robolectric.buildActivity(MyReleaseActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.rv_publish);
        rv.getChildAt(0).findViewById(R.id.tv_edit).performClick();
        // getNextStartedActivityForResult pops the edit request. Its extras carry the post's type
        // and id to PublishActivity.
        Intent edit = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PublishActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(1, edit.getIntExtra("type", 0));
        assertEquals(id, edit.getStringExtra("id"));

        // Changes the post on the server directly instead of filling the form, so only the
        // screen's handling of the result is under test.
        post("/index/member/postLabor", null, "id", id, "cid", "11", "item_name", "新标题", "mobile", "13800000000",
                "city", "合肥市", "images", "[]", "is_top", "0");
        // Delivering RESULT_OK makes the screen reload its current tab, which then shows the new
        // title.
        shadowOf(a).receiveResult(edit, Activity.RESULT_OK, null);
        await();
        assertEquals("新标题", text(rv.getChildAt(0), R.id.tv_item_name));
        assertEquals(2, rv.getAdapter().getItemCount()); // the row and the load-more footer
    }
}
