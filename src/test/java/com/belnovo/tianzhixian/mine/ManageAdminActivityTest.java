/*
 * Checks administrator management for a certified company. openAsCompany logs in a fresh owner,
 * has the operator approve its certification and opens ManageAdminActivity. Phones typed into
 * et_phone are then added with tv_add and removed with a row's tv_cancel. Both the list and the
 * server's getAdmin answer are checked after each change.
 */
package com.belnovo.tianzhixian.mine;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.user.ManageAdminActivity;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class ManageAdminActivityTest extends MineTest {

    /** Logs in a new user whose company certification the operator approved, and opens the screen. */
    private static ManageAdminActivity openAsCompany() {
        String owner = login();
        post("/index/member/postCertification", null, "name", "合肥建工", "realname", "张三", "mobile", owner);
        // Approval goes through the server fixture rather than the app, so the screen opens for a
        // company that is already certified.
        SERVER.approve(SERVER.userId(owner));
        ManageAdminActivity a = Robolectric.buildActivity(ManageAdminActivity.class).setup().get();
        await();
        return a;
    }

    @Test
    public void addsTwoAdminsAndRemovesOne() {
        // Both admins register first; openAsCompany logs in the owner last, so the screen runs in
        // the owner's session.
        String first = login(), second = login();
        ManageAdminActivity a = openAsCompany();
        RecyclerView rv = a.findViewById(R.id.rv);
        assertEquals(0, count(rv));
        assertNull(ShadowToast.getLatestToast()); // no administrators yet is not an error

        // Each phone is typed and added in turn, with await() after each so the rows appear in the
        // order added.
        for (String phone : new String[]{first, second}) {
            ((EditText) a.findViewById(R.id.et_phone)).setText(phone);
            a.findViewById(R.id.tv_add).performClick();
            await();
        }
        assertEquals(2, count(rv));
        assertEquals(first, text(row(rv, 0), R.id.tv_phone));
        assertEquals(second, text(row(rv, 1), R.id.tv_phone));

        // Removing the first row leaves the second admin in front, and getAdmin confirms that only
        // that phone remains.
        row(rv, 0).findViewById(R.id.tv_cancel).performClick();
        await();
        assertEquals(1, count(rv));
        assertEquals(second, text(row(rv, 0), R.id.tv_phone));
        JsonArray admins = post("/index/member/getAdmin", null).getAsJsonArray("data");
        assertEquals(1, admins.size());
        assertEquals(second, admins.get(0).getAsJsonObject().get("mobile").getAsString());
    }

    @Test
    public void anUnregisteredPhoneIsRefusedWithTheServersMessage() {
        ManageAdminActivity a = openAsCompany();
        ((EditText) a.findViewById(R.id.et_phone)).setText("13000000000");
        // The typed phone has no account, so the server's own message is toasted and nothing is
        // added.
        a.findViewById(R.id.tv_add).performClick();
        await();
        assertEquals("该用户未注册", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(a.findViewById(R.id.rv)));
    }
}
