/*
 * Drives MainActivity end to end under Robolectric against the SERVER fixture inherited from
 * ApiTest. Each test seeds server and SPUtils state through post(), login() and preference writes,
 * starts the activity with start(), then clicks views and reads the next started intent, toasts
 * and dialogs. click() re-enables ButterKnife's debouncing before each tap, opened() consumes one
 * started intent per call, and refresh() replays the mine tab's reload so the fragment sees server
 * changes made after start. The tests cover first-run consent and location, city picking on the
 * company tab, the register and back-to-exit path, the logged-out prompt, how the mine tab gates
 * entries and shows red dots, and a certified company's logo, tabs and push alias.
 */
package com.belnovo.tianzhixian.home;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Location;
import android.support.v4.app.Fragment;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnovo.tianzhixian.ApiTest;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.BasicUserInfoActivity;
import com.belnovo.tianzhixian.activity.CompanyDetailActivity;
import com.belnovo.tianzhixian.activity.JobListActivity;
import com.belnovo.tianzhixian.activity.LoginByMsgActivity;
import com.belnovo.tianzhixian.activity.MainActivity;
import com.belnovo.tianzhixian.activity.MyCommentActivity;
import com.belnovo.tianzhixian.activity.user.*;
import com.belnovo.tianzhixian.fragment.CompanyFragment;
import com.belnovo.tianzhixian.fragment.HomePageMineFragment;
import com.belnovo.tianzhixian.fragment.WorkerFragment;
import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.SPUtils;
import com.amap.api.location.AMapLocationClient;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static com.belnovo.tianzhixian.home.HomeTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** MainActivity (first-run location, tabs, results, back, push alias) and the mine tab. */
public class MainTest extends ApiTest {

    /**
     * setup() creates, starts and resumes the activity, then await() runs before it is handed back
     * so assertions see the results of start-up's requests.
     */
    private static MainActivity start(Intent intent) {
        MainActivity a = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        await();
        return a;
    }

    private static void click(View root, int id) {
        // ButterKnife's DebouncingOnClickListener clears this static flag on each click and sets
        // it again only from a posted runnable; forcing it back to true lets consecutive clicks in
        // one test go through instead of being dropped.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        root.findViewById(id).performClick();
    }

    /**
     * Pops the next started intent from the shadow, so each call reports a different launch; null
     * means nothing was started since the previous call.
     */
    private static String opened(Activity a) {
        Intent i = shadowOf(a).getNextStartedActivity();
        return i == null ? null : i.getComponent().getClassName();
    }

    /** What MainActivity's handler does when the mine tab is chosen. */
    private static void refresh(MainActivity a) {
        // getFragments() may hold fragments of several types; only HomePageMineFragment instances
        // are asked to reload user info, then await() lets that reload land before the view is
        // read.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomePageMineFragment) ((HomePageMineFragment) f).getUserInfo();
        }
        await();
    }

    @Test
    public void firstStartAsksConsentThenSavesTheLocatedPointAndCity() {
        // A real-named user with posts in two cities, so the job list later shows whether
        // filtering follows the located city.
        login();
        post("/index/member/realname", null, "realname", "张三", "realname_mobile", "13900000002", "id_card", "340100199001011237");
        post("/index/member/postLabor", null, "cid", "11", "item_name", "定位木工南京", "mobile", "13900000002", "city", "南京");
        post("/index/member/postLabor", null, "cid", "11", "item_name", "定位木工杭州", "mobile", "13900000002", "city", "杭州");
        MainActivity a = start(new Intent());
        // Without had_located set, start-up shows the consent dialog; agreeing stores
        // location=true and requests fine location permission.
        Dialog consent = ShadowDialog.getLatestDialog();
        consent.findViewById(R.id.tv_agree).performClick();
        assertEquals(true, SPUtils.getInfo("location", false));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(a).getLastRequestedPermission().requestedPermissions[0]);

        // Permission is granted on the application shadow and a GPS fix near Nanjing is injected,
        // stamped with the current time.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(118.78);
        here.setLatitude(32.04);
        here.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) a.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        Address nanjing = new Address(Locale.CHINA);
        nanjing.setLocality("南京市");
        // The geocoder that AMapLocationClient uses is shadowed to answer the fix with an Address
        // whose locality is 南京市.
        shadowOf(AMapLocationClient.geocoder(a)).setFromLocation(Collections.singletonList(nanjing));
        // Replays the permission callback as a grant, which the activity answers with a success
        // toast.
        a.onRequestPermissionsResult(4, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals("定位权限获取成功", ShadowToast.getTextOfLatestToast());
        // Locating finishes asynchronously, so this polls await() until had_located turns true,
        // giving up after 200 rounds so a missing result fails the next assertion rather than
        // hanging.
        for (int i = 0; i < 200 && !(Boolean) SPUtils.getInfo("had_located", false); i++) await();
        // The saved point is longitude then latitude joined by a comma: 118.78 and 32.04 give
        // 118.78,32.04.
        assertEquals("118.78,32.04", SPUtils.getInfo("point", ""));
        View w = tab(a, WorkerFragment.class);
        // The worker tab shows the city without the trailing 市 the geocoder returned.
        assertEquals("南京", ((TextView) w.findViewById(R.id.address)).getText().toString());

        // Reaches the first category item in the page menu: the menu's first child is the pager,
        // and its first page holds the items.
        ViewGroup pager = (ViewGroup) ((ViewGroup) w.findViewById(R.id.pagemenu)).getChildAt(0);
        ((ViewGroup) pager.getChildAt(0)).getChildAt(0).performClick();
        // The intent the click started is fed to a new JobListActivity, whose rows must include
        // the Nanjing post and not the Hangzhou one.
        JobListActivity list = Robolectric.buildActivity(JobListActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        await();
        List<String> rows = HomeTest.rows(list.getWindow().getDecorView(), R.id.rv);
        assertTrue(rows.contains("定位木工南京"));
        assertFalse(rows.contains("定位木工杭州"));
    }

    @Test
    public void aCityResultOnTheCompanyTabRefreshesThatTabOnly() {
        // Setting had_located before start skips the first-run consent flow, so start-up goes
        // straight to the tabs.
        SPUtils.putInfo("had_located", true);
        MainActivity a = start(new Intent());
        // menu_2 switches to the company tab; tab() then gives that fragment's view.
        click(a.getWindow().getDecorView(), R.id.menu_2);
        await();
        View c = tab(a, CompanyFragment.class);
        click(c, R.id.address);
        // Tapping the address starts a city picker for result; the picked city travels through the
        // current_city preference, not the result data, which is null here.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        SPUtils.putInfo("current_city", "南京");
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, null);
        await();
        assertEquals("南京", ((TextView) c.findViewById(R.id.address)).getText().toString());
        // Only the tab that asked receives the new city; the worker tab still shows 合肥.
        assertEquals("合肥", ((TextView) tab(a, WorkerFragment.class).findViewById(R.id.address)).getText().toString());
    }

    @Test
    public void afterRegisteringTheProfileOpensAndBackTwiceExits() {
        SPUtils.putInfo("had_located", true);
        // isRegister=true makes start-up open BasicUserInfoActivity right away.
        MainActivity a = start(new Intent().putExtra("isRegister", true));
        assertEquals(BasicUserInfoActivity.class.getName(), opened(a));
        // The first back press only toasts a warning and leaves the activity running; the second
        // one finishes it.
        a.onBackPressed();
        assertEquals("再按一次返回键退出", ShadowToast.getTextOfLatestToast());
        assertTrue(!a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void loggedOutTheMineTabLeadsToLogin() {
        // No login here, so start-up raises an AlertDialog whose positive button leads to the SMS
        // login screen.
        SPUtils.putInfo("had_located", true);
        MainActivity a = start(new Intent());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await();
        assertEquals(LoginByMsgActivity.class.getName(), opened(a));
    }

    @Test
    public void mineEntriesAreGatedByRealNameAndCertificationAndShowRedDots() {
        SPUtils.putInfo("had_located", true);
        String phone = login();
        MainActivity a = start(new Intent());
        View m = tab(a, HomePageMineFragment.class);
        // The mine tab shows the server's user id for the logged-in phone, prefixed with ID：.
        assertEquals("ID：" + SERVER.userId(phone), ((TextView) m.findViewById(R.id.tv_id)).getText().toString());
        // Before real-name verification the identity entry only toasts, and the admin entry toasts
        // until the company is certified.
        click(m, R.id.ll_identify);
        assertEquals("请先实名认证！", ShadowToast.getTextOfLatestToast());
        click(m, R.id.tv_admin);
        assertEquals("请先企业认证！", ShadowToast.getTextOfLatestToast());
        // ids and screens are parallel arrays of equal length: clicking ids[i] must start
        // screens[i], and because opened() consumes each intent a missing launch fails on its own
        // index.
        int[] ids = {R.id.iv_setting, R.id.tv_work, R.id.tv_service, R.id.tv_link, R.id.realname, R.id.tv_collect,
                R.id.tv_history, R.id.tv_message, R.id.tv_send, R.id.civ_head};
        Class<?>[] screens = {SettingActivity.class, RightProtectionActivity.class, ServiceActivity.class, FriendShipLinkActivity.class,
                RealNameActivity.class, MyCollectionActivity.class, BrowseHistoryActivity.class, MyCommentActivity.class,
                MyReleaseActivity.class, UserInfoActivity.class};
        for (int i = 0; i < ids.length; i++) {
            click(m, ids[i]);
            assertEquals(screens[i].getName(), opened(a));
        }

        // Real-names this user and publishes one post, whose id is read back from the first entry
        // of the publish list.
        post("/index/member/realname", null, "realname", "李四", "realname_mobile", phone, "id_card", "340100199001011235");
        post("/index/member/postLabor", null, "cid", "11", "item_name", "红点木工", "mobile", phone, "city", "武汉");
        // The current token is kept because login() below switches the stored session to a second
        // user, who comments on the post before the token is restored.
        String mine = (String) SPUtils.getInfo(Constant.ACCESS_TOKEN, "");
        String post = post("/index/member/getPublish", null, "type", "1").getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        login();
        post("/index/member/postComment", null, "id", post, "type", "1", "content", "还招人吗");
        SPUtils.putInfo(Constant.ACCESS_TOKEN, mine);
        // After the reload, the comment on this user's post lights the send dot while the message
        // dot stays hidden.
        refresh(a);
        assertEquals(View.VISIBLE, m.findViewById(R.id.dot_send).getVisibility());
        assertEquals(View.GONE, m.findViewById(R.id.dot_message).getVisibility());
        // Once real-named, the identity entry opens SelectActivity, and release opens
        // PublishActivity with identity 0.
        click(m, R.id.ll_identify);
        assertEquals(SelectActivity.class.getName(), opened(a));
        click(m, R.id.tv_release);
        Intent publish = shadowOf(a).getNextStartedActivity();
        assertEquals(PublishActivity.class.getName(), publish.getComponent().getClassName());
        assertEquals(0, publish.getIntExtra("identity", -1));

        // A pending company certification makes the identity entry refuse changes; after the
        // operator refuses it with a reason, the entry opens ErrorMessageActivity carrying that
        // reason as msg.
        post("/index/member/postCertification", null, "name", "武汉建工", "realname", "李四", "mobile", phone, "city", "武汉", "logo", "");
        refresh(a);
        click(m, R.id.ll_identify);
        assertEquals("审核中不可修改!", ShadowToast.getTextOfLatestToast());
        SERVER.refuse(SERVER.userId(phone), "营业执照不清晰");
        refresh(a);
        click(m, R.id.ll_identify);
        Intent error = shadowOf(a).getNextStartedActivity();
        assertEquals(ErrorMessageActivity.class.getName(), error.getComponent().getClassName());
        assertEquals("营业执照不清晰", error.getStringExtra("msg"));
    }

    @Test
    public void aCertifiedCompanyShowsOnItsTabsAndBindsThePushAlias() {
        // The company certifies with a logo URL served by the test server and is approved before
        // real-naming, so the activity starts as a logged-in certified company.
        SPUtils.putInfo("had_located", true);
        SPUtils.putInfo("current_city", "武汉");
        String phone = login();
        post("/index/member/postCertification", null, "name", "武汉安装", "realname", "王五", "mobile", phone, "city", "武汉",
                "logo", SERVER.baseUrl() + "/static/cat11.png");
        SERVER.approve(SERVER.userId(phone));
        post("/index/member/realname", null, "realname", "王五", "realname_mobile", phone, "id_card", "340100199001011236");
        MainActivity a = start(new Intent());
        // Start-up binds the push alias to the user id, stored in the jpush preferences as a
        // string, and saves the company logo URL as menu_url.
        assertEquals(SERVER.userId(phone) + "", a.getSharedPreferences("jpush", Context.MODE_PRIVATE).getString("alias", ""));
        assertEquals(SERVER.baseUrl() + "/static/cat11.png", SPUtils.getInfo("menu_url", ""));
        // For a certified company the fourth menu shows the iv_mine image instead of the cb_menu_4
        // checkbox.
        a.findViewById(R.id.menu_4).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.iv_mine).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.cb_menu_4).getVisibility());
        View m = tab(a, HomePageMineFragment.class);
        // The mine tab shows the company name and a status badge, and the admin and recommend
        // entries open their screens instead of toasting.
        assertEquals("武汉安装", ((TextView) m.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, m.findViewById(R.id.iv_status).getVisibility());
        click(m, R.id.tv_admin);
        assertEquals(ManageAdminActivity.class.getName(), opened(a));
        click(m, R.id.tv_recommend);
        assertEquals(RecommendActivity.class.getName(), opened(a));

        View w = tab(a, WorkerFragment.class);
        // The company banner is laid out again and awaited so its item views exist before one is
        // clicked.
        w.findViewById(R.id.banner_company).requestLayout();
        await();
        View logo = w.findViewById(R.id.item_company);
        logo.performClick();
        Intent company = shadowOf(a).getNextStartedActivity();
        // The logo item carries the company's user id as id and type 1.
        assertEquals(SERVER.userId(phone) + "", company.getStringExtra("id"));
        assertEquals("1", company.getStringExtra("type"));
        ((ViewGroup) ((ViewGroup) w.findViewById(R.id.banner)).getChildAt(0)).getChildAt(0).performClick();
        // Reads the launch from the main banner's first item, clicked just above, which opens
        // CompanyDetailActivity for the same company.
        Intent banner = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), banner.getComponent().getClassName());
        assertEquals(SERVER.userId(phone) + "", banner.getStringExtra("id"));
    }
}
