/*
 * Checks that BrowseHistoryActivity lists viewed posts with the most recently viewed first, opens
 * a tapped row as a post detail, and clears the history after confirmation, both on screen and on
 * the server.
 */
package com.belnovo.tianzhixian.mine;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.activity.user.BrowseHistoryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class BrowseHistoryActivityTest extends MineTest {

    @Test
    public void showsTwoViewedPostsOpensOneAndClearsThem() {
        login();
        String[] ids = publish("油漆工三名", "水电工两名");
        // Requesting each post's info records a view; ids[1] is viewed last, so it heads the list.
        for (String id : ids) {
            post("/index/index/info", null, "type", "1", "id", id);
        }
        BrowseHistoryActivity a = Robolectric.buildActivity(BrowseHistoryActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(3, count(rv)); // two rows and the load-more footer
        assertEquals("水电工两名", text(row(rv, 0), R.id.tv_item_name)); // the last one viewed first
        assertEquals("油漆工三名", text(row(rv, 1), R.id.tv_item_name));

        row(rv, 0).findViewById(R.id.ll_content).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ListDetailActivity.class.getName(), open.getComponent().getClassName());
        // The opened detail is for the last viewed post, with type 1 as used when the posts were
        // published and viewed.
        assertEquals(ids[1], open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("type"));

        a.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        await();
        assertEquals(0, count(rv));
        // After clearing, the list is empty, footer included, and the server answers code 204 when
        // asked for the history.
        assertEquals(204, post("/index/member/getHistory", null).get("code").getAsInt());
    }
}
