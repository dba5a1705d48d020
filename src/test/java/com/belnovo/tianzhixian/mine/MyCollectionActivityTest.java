package com.belnovo.tianzhixian.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.user.MyCollectionActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;

public class MyCollectionActivityTest extends MineTest {

    @Test
    public void showsTwoCollectionsAndRemovesOne() {
        login();
        for (String id : publish("木工两名", "钢筋工一名")) {
            post("/index/member/postCollection", null, "type", "1", "id", id);
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.recycler);
        TextView right = a.findViewById(R.id.tv_right);
        assertEquals(3, count(rv)); // two rows and the load-more footer
        assertEquals("钢筋工一名", text(row(rv, 0), R.id.tv_item_name));
        assertEquals("木工两名", text(row(rv, 1), R.id.tv_item_name));

        right.performClick();
        await();
        assertEquals("删除", right.getText().toString());
        row(rv, 0).findViewById(R.id.ll_content).performClick();
        right.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        await();

        assertEquals(2, count(rv));
        assertEquals("木工两名", text(row(rv, 0), R.id.tv_item_name));
        JsonArray left = post("/index/member/getCollection", null, "type", "1").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("木工两名", left.get(0).getAsJsonObject().get("item_name").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForAPostWithoutDescriptionDropsTheOldOne() {
        login();
        String plain = publish("木工两名")[0];
        post("/index/member/postLabor", null, "cid", "11", "item_name", "钢筋工", "mobile", "13911112222", "city", "合肥市", "description", "三年以上经验");
        String described = post("/index/member/getPublish", null, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        for (String id : new String[]{plain, described}) {
            post("/index/member/postCollection", null, "type", "1", "id", id);
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.recycler);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        assertEquals("三年以上经验", text(holder.itemView, R.id.content));
        ((RecyclerView.Adapter) rv.getAdapter()).onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.content));
    }
}
