/*
 * Checks MyCollectionActivity against posts and companies collected through the server. The first
 * test deletes one collection in edit mode and checks the list and the server. The second rebinds
 * a row holder to a later position. On both the post list and the company tab, a description shown
 * for one item must be cleared for an item without one.
 */
package com.belnovo.tianzhixian.mine;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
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
        // publish() returns ids in title order; both posts are collected, and the later one is
        // listed first.
        for (String id : publish("木工两名", "钢筋工一名")) {
            post("/index/member/postCollection", null, "type", "1", "id", id);
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.recycler);
        TextView right = a.findViewById(R.id.tv_right);
        // The count includes the load-more footer, so two collected posts give three.
        assertEquals(3, count(rv)); // two rows and the load-more footer
        assertEquals("钢筋工一名", text(row(rv, 0), R.id.tv_item_name));
        assertEquals("木工两名", text(row(rv, 1), R.id.tv_item_name));

        // The first tap on tv_right enters edit mode and relabels it 删除. Tapping a row's content
        // then marks that row, and the second tap asks to delete, which the dialog confirms.
        right.performClick();
        await();
        assertEquals("删除", right.getText().toString());
        row(rv, 0).findViewById(R.id.ll_content).performClick();
        right.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        await();

        // Two items remain, the surviving row plus the footer, and the server holds only 木工两名.
        assertEquals(2, count(rv));
        assertEquals("木工两名", text(row(rv, 0), R.id.tv_item_name));
        JsonArray left = post("/index/member/getCollection", null, "type", "1").getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals("木工两名", left.get(0).getAsJsonObject().get("item_name").getAsString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRowReusedForAPostOrCompanyWithoutDescriptionDropsTheOldOne() {
        login();
        String plain = publish("木工两名")[0];
        // A second post with a description; getPublish lists the newest first, so entry 0 is its
        // id.
        post("/index/member/postLabor", null, "cid", "11", "item_name", "钢筋工", "mobile", "13911112222", "city", "合肥市", "description", "三年以上经验");
        String described = post("/index/member/getPublish", null, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        for (String id : new String[]{plain, described}) {
            post("/index/member/postCollection", null, "type", "1", "id", id);
        }
        MyCollectionActivity a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await();
        RecyclerView rv = a.findViewById(R.id.recycler);
        // Position 0 holds the described post; binding the same holder to position 1, the plain
        // post, must clear the content text rather than keep the old description.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(0);
        assertEquals("三年以上经验", text(holder.itemView, R.id.content));
        rv.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.content));

        // The company tab: a certified company with a description, and an account without one.
        String plainCompany = login();
        // Two new accounts, only the second certified with a description and approved; a third
        // user then collects both as type 0.
        String company = login();
        post("/index/member/postCertification", null, "name", "合肥建工", "realname", "张三", "mobile", company, "description", "承接土建工程");
        SERVER.approve(SERVER.userId(company));
        login();
        for (String phone : new String[]{plainCompany, company}) {
            post("/index/member/postCollection", null, "type", "0", "id", SERVER.userId(phone) + "");
        }
        a = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        await();
        ((TabLayout) ((ViewGroup) a.findViewById(R.id.enhance_tab_layout)).getChildAt(0)).getTabAt(3).select();
        await();
        rv = a.findViewById(R.id.recycler);
        holder = rv.findViewHolderForAdapterPosition(0);
        assertEquals("合肥建工", text(holder.itemView, R.id.tv_company_name));
        assertEquals("承接土建工程", text(holder.itemView, R.id.tv_description));
        // The same rebinding check on the company row: the account without a description leaves
        // tv_description empty.
        rv.getAdapter().onBindViewHolder(holder, 1);
        assertEquals("", text(holder.itemView, R.id.tv_description));
    }
}
