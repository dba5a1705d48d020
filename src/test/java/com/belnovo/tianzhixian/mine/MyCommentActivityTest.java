package com.belnovo.tianzhixian.mine;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.activity.MyCommentActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MyCommentActivityTest extends MineTest {

    @Test
    public void pagesThroughMyCommentsAndOpensTheirPost() {
        login();
        String id = publish("木工十名")[0];
        for (int i = 1; i <= 12; i++) {
            post("/index/member/postComment", null, "type", "1", "id", id, "content", "评论" + i);
        }
        MyCommentActivity a = Robolectric.buildActivity(MyCommentActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(11, count(rv)); // the first page of ten and the load-more footer
        assertEquals("评论12", text(row(rv, 0), R.id.comment_item_content));

        row(rv, 10); // the footer comes into view and asks for the next page
        assertEquals(13, count(rv));
        assertEquals("评论1", text(row(rv, 11), R.id.comment_item_content));
        // The list stays where the user scrolled to instead of jumping back to the top.
        assertTrue(((LinearLayoutManager) rv.getLayoutManager()).findFirstVisibleItemPosition() > 0);

        row(rv, 11).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ListDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(id, open.getStringExtra("id"));
        assertEquals("1", open.getStringExtra("type"));
    }
}
