/*
 * Tests MainActivity's home tabs and the city picker, category list and search screens they open.
 * seed() publishes a fixed set of posts only while the static token is null, then puts the city
 * and token back before every test. Expected row lists follow from that data: two labour posts and
 * one job and one market post in CITY, and one labour post in OTHER. The helpers find a tab
 * fragment's view, force a RecyclerView to lay out, read its row names, and click a child of a
 * row.
 */
package com.belnovo.tianzhixian.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.belnovo.tianzhixian.ApiTest;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.JobListActivity;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.activity.MainActivity;
import com.belnovo.tianzhixian.activity.SearchActivity;
import com.belnovo.tianzhixian.activity.SelectCityActivity;
import com.belnovo.tianzhixian.fragment.CompanyFragment;
import com.belnovo.tianzhixian.fragment.MarketFragment;
import com.belnovo.tianzhixian.fragment.WorkerFragment;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tabs (WorkerFragment, CompanyFragment), their lists, search and category lists. */
public class HomeTest extends ApiTest {
    /**
     * CITY holds the seeded posts, OTHER only one labour post, and EMPTY has none.
     */
    static final String CITY = "芜湖", OTHER = "南京", EMPTY = "蚌埠";
    /**
     * Static, so its non-null value marks the seeding as done for later tests of this class.
     */
    private static String token;

    @Before
    public void seed() {
        SPUtils.putInfo("had_located", true);
        // The city is stored with the 市 suffix, while the worker tab shows it without the suffix.
        SPUtils.putInfo("current_city", CITY + "市");
        if (token == null) {
            login();
            token = (String) SPUtils.getInfo(Constant.ACCESS_TOKEN, "");
            post("/index/member/realname", token, "realname", "张三", "realname_mobile", "13900000001", "id_card", "340100199001011234");
            publish("postLabor", "11", "首页木工甲", CITY);
            publish("postLabor", "12", "首页钢筋工乙", CITY);
            publish("postLabor", "11", "首页木工丙", OTHER);
            publish("postJobs", "22", "首页施工员", CITY);
            publish("postMarket", "31", "首页建材", CITY);
            // The second row of that list is opened once through info. That is what ranks it first
            // in the popularity sort, against the newest-first order.
            JsonObject first = post("/index/index/lists", token, "type", "1", "city", CITY, "tab_id", "2", "size", "9");
            String old = first.getAsJsonArray("data").get(1).getAsJsonObject().get("id").getAsString();
            post("/index/index/info", token, "id", old, "type", "1");
        }
        // Restores the seeded user's token before each test, whether or not seeding ran this time.
        SPUtils.putInfo(Constant.ACCESS_TOKEN, token);
    }

    /**
     * Every seeded post shares the phone 13900000001, which the dial test expects, and the same
     * point. Each post's address and description are built from the city and the name.
     */
    static void publish(String path, String cid, String name, String city) {
        post("/index/member/" + path, token, "cid", cid, "item_name", name, "mobile", "13900000001", "city", city,
                "address", city + "路1号", "point", "118.38,31.33", "description", name + "的说明");
    }

    static MainActivity start() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        await();
        return a;
    }

    /**
     * Returns the view of the first attached fragment of the class. Throws an AssertionError
     * naming the class when that tab has no fragment yet.
     */
    static View tab(AppCompatActivity a, Class<? extends Fragment> cls) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return f.getView();
        throw new AssertionError(cls);
    }

    static List<String> rows(View root, int list) {
        RecyclerView rv = root.findViewById(list);
        // Lays the rows out now rather than on the next frame.
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getTop() + rv.getMeasuredHeight());
        List<String> names = new ArrayList<>();
        // Collects the tv_item_name text of each row in list order.
        for (int i = 0; i < rv.getChildCount(); i++) names.add(((TextView) rv.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString());
        return names;
    }

    static void clickRow(View root, int list, int index, int child) {
        // Lays the list out first so getChildAt(index) has a row to return.
        rows(root, list);
        ((RecyclerView) root.findViewById(list)).getChildAt(index).findViewById(child).performClick();
    }

    @Test
    public void workerTabShowsTheCitysPostsAndChoosingAnEmptyCitySaysSo() {
        MainActivity a = start();
        View w = tab(a, WorkerFragment.class);
        assertEquals(CITY, ((TextView) w.findViewById(R.id.address)).getText().toString());
        // Default order is newest first, so the later-published 钢筋工乙 comes before 木工甲. The OTHER
        // post is absent.
        assertEquals("[首页钢筋工乙, 首页木工甲]", rows(w, R.id.rv_info).toString());
        assertTrue(texts(w.findViewById(R.id.pagemenu)).contains("木工"));

        w.findViewById(R.id.address).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(SelectCityActivity.class.getName(), pick.getComponent().getClassName());
        // The city picker is started for a result with needSave 2.
        assertEquals(2, pick.getIntExtra("needSave", 0));
        // The test stores EMPTY itself, then returns it as the picker's result. The tab reloads,
        // toasts no information and shows no rows.
        SPUtils.putInfo("current_city", EMPTY + "市");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", EMPTY + "市"));
        await();
        assertEquals(EMPTY, ((TextView) w.findViewById(R.id.address)).getText().toString());
        assertTrue(ShadowToast.showedToast("暂无信息"));
        assertEquals(0, rows(w, R.id.rv_info).size());
    }

    @Test
    public void sortTabsReorderTheListAndHighlightInBothBars() {
        View w = tab(start(), WorkerFragment.class);
        // renqi2 sorts by popularity. The order flips because of the info call in seed, and both
        // bars show the choice: renqi's color and the view_3 and view_32 markers.
        w.findViewById(R.id.renqi2).performClick();
        await();
        assertEquals("[首页木工甲, 首页钢筋工乙]", rows(w, R.id.rv_info).toString());
        assertEquals(Color.parseColor("#ff027ed0"), ((TextView) w.findViewById(R.id.renqi)).getCurrentTextColor());
        assertEquals(View.VISIBLE, w.findViewById(R.id.view_3).getVisibility());
        assertEquals(View.INVISIBLE, w.findViewById(R.id.view_1).getVisibility());
        assertEquals(View.VISIBLE, w.findViewById(R.id.view_32).getVisibility());
        // fabu goes back to newest first.
        w.findViewById(R.id.fabu).performClick();
        await();
        assertEquals("[首页钢筋工乙, 首页木工甲]", rows(w, R.id.rv_info).toString());
    }

    @Test
    public void pullToRefreshReloadsEveryRowIsLaidOutAndTheTabBarSticksWhenScrolled() {
        SPUtils.putInfo("current_city", "深圳市");
        // Seven posts exist before the screen starts and an eighth is published after, so only a
        // refresh can show it.
        for (int i = 1; i <= 7; i++) publish("postLabor", "11", "深圳木工" + i, "深圳");
        View w = tab(start(), WorkerFragment.class);
        publish("postLabor", "13", "深圳水电工", "深圳");
        // Pulling cannot be simulated here, so the refresh listener is taken from
        // SwipeRefreshLayout's private mListener field and called directly.
        SwipeRefreshLayout.OnRefreshListener refresh = ReflectionHelpers.getField(w.findViewById(R.id.swipe_layout), "mListener");
        refresh.onRefresh();
        await();
        assertEquals("深圳水电工", rows(w, R.id.rv_info).get(0));

        // The screen's own layout pass, with the list below more than one screen of content.
        ScrollView sv = w.findViewById(R.id.scrollview);
        layOut(w);
        // Scrolling to the content's full height reaches the bottom, where all 8 rows must exist
        // and the last must be visible. The sticky bar ll_hide shows; iv_go_top scrolls back to 0
        // and hides it.
        sv.scrollTo(0, sv.getChildAt(0).getHeight());
        RecyclerView list = w.findViewById(R.id.rv_info);
        assertEquals(8, list.getChildCount());
        assertTrue(list.getChildAt(7).getGlobalVisibleRect(new Rect()));
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_hide).getVisibility());
        w.findViewById(R.id.iv_go_top).performClick();
        assertEquals(0, sv.getScrollY());
        assertEquals(View.GONE, w.findViewById(R.id.ll_hide).getVisibility());
    }

    @Test
    public void eachTabListsItsTypeAndARowOpensItsPostOrDialsItsPhone() {
        MainActivity a = start();
        a.findViewById(R.id.menu_2).performClick();
        await();
        View c = tab(a, CompanyFragment.class);
        assertEquals("[首页施工员]", rows(c, R.id.rv_info).toString());
        // The job tab's row opens the detail with type "2", and its tv_phone starts ACTION_DIAL
        // with the seeded number.
        clickRow(c, R.id.rv_info, 0, R.id.ll_content);
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ListDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2", open.getStringExtra("type"));
        clickRow(c, R.id.rv_info, 0, R.id.tv_phone);
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000001", dial.getDataString());
        a.findViewById(R.id.menu_3).performClick();
        await();
        assertEquals("[首页建材]", rows(tab(a, MarketFragment.class), R.id.rv_info).toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aNewListLoadTakesTheShownRowsAwayBeforeItsAnswerOnEveryTab() {
        MainActivity a = start();
        int[] menus = {R.id.menu_1, R.id.menu_2, R.id.menu_3};
        Class<? extends Fragment>[] tabs = new Class[]{WorkerFragment.class, CompanyFragment.class, MarketFragment.class};
        String[] shown = {"[首页木工甲, 首页钢筋工乙]", "[首页施工员]", "[首页建材]"};
        for (int i = 0; i < menus.length; i++) {
            // For each tab, renqi starts a new load. Before its answer, every row still attached
            // is tapped after a layout pass, and the list must have no children left. After await,
            // the tab's full list is back.
            a.findViewById(menus[i]).performClick();
            await();
            View t = tab(a, tabs[i]);
            t.findViewById(R.id.renqi).performClick();
            // The screen's next frame, before the answer: a tap on a row left from the old list
            // would reach a position the emptied list no longer has.
            layOut(t);
            RecyclerView list = t.findViewById(R.id.rv_info);
            for (int r = 0; r < list.getChildCount(); r++) list.getChildAt(r).findViewById(R.id.ll_content).performClick();
            assertEquals(0, list.getChildCount());
            await();
            assertEquals(shown[i], rows(t, R.id.rv_info).toString());
        }
    }

    @Test
    public void aCategoryListsItsPostsInTheCity() {
        MainActivity a = start();
        // pagemenu's first child is the pager; its first page's first item is the 木工 category.
        ViewGroup pager = (ViewGroup) ((ViewGroup) tab(a, WorkerFragment.class).findViewById(R.id.pagemenu)).getChildAt(0);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(JobListActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("木工", open.getStringExtra("title"));
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class, open).setup().get();
        await();
        View root = list.getWindow().getDecorView();
        assertEquals("木工", ((TextView) root.findViewById(R.id.tv_title)).getText().toString());
        // Only CITY's 木工 post is listed. 木工丙 is in OTHER, and 钢筋工乙 has cid 12.
        assertEquals("[首页木工甲]", rows(root, R.id.rv).toString());
    }

    @Test
    public void searchFindsTheTypesPostsByWordAndOpensThem() {
        MainActivity a = start();
        tab(a, WorkerFragment.class).findViewById(R.id.tv_search).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        // Search opened from the worker tab is limited to type "1".
        assertEquals("1", open.getStringExtra("type"));
        SearchActivity s = Robolectric.buildActivity(SearchActivity.class, open).setup().get();
        ((EditText) s.findViewById(R.id.et_search)).setText("钢筋");
        s.findViewById(R.id.tv_search).performClick();
        await();
        View root = s.getWindow().getDecorView();
        assertEquals("[首页钢筋工乙]", rows(root, R.id.rv).toString());
        clickRow(root, R.id.rv, 0, R.id.ll_content);
        assertEquals(ListDetailActivity.class.getName(), shadowOf(s).getNextStartedActivity().getComponent().getClassName());
        ((EditText) s.findViewById(R.id.et_search)).setText("施工员");
        s.findViewById(R.id.tv_search).performClick();
        await();
        assertTrue(ShadowToast.showedToast("暂无信息"));
        assertEquals(0, rows(root, R.id.rv).size());
    }

    /**
     * Walks the view tree depth first, collecting the text of v itself and of every TextView below
     * it.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
