package com.belnovo.tianzhixian.mine;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.ApiTest;
import com.google.gson.JsonArray;

/** Set-up for the mine tab's screens: posts, and reading the rows a list shows. */
public abstract class MineTest extends ApiTest {

    /** Real-names the logged-in user and publishes labour posts with these titles; their ids in that order. */
    static String[] publish(String... titles) {
        post("/index/member/realname", null, "realname", "张三", "realname_mobile", "13900000000", "id_card", "340104199001011234");
        for (String t : titles) {
            post("/index/member/postLabor", null, "cid", "11", "item_name", t, "mobile", "13911112222", "city", "合肥市");
        }
        JsonArray mine = post("/index/member/getPublish", null, "type", "1", "size", "50").getAsJsonArray("data");
        String[] ids = new String[titles.length];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = mine.get(ids.length - 1 - i).getAsJsonObject().get("id").getAsString();
        }
        return ids;
    }

    /** Scrolls the list to this position and answers the row shown there. */
    static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        await();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(RecyclerView rv) {
        return rv.getAdapter().getItemCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
