/*
 * Exercises ListDetailActivity and the CompanyDetailActivity it opens under Robolectric, against
 * the server that ApiTest's post() talks to. Before each test a post is published, fine location
 * is granted and a GPS reading is simulated at the post's own point. Most tests open the screen
 * with the "id" and "type" extras the caller gives. They wait for the item name to fill, then
 * click views and check toasts, started intents, or the server's record read back through info().
 * Error paths covered are a deleted post, missing extras, failed location and the location consent
 * dialog; two tests feed a live company page a new intent.
 */
package com.belnovo.tianzhixian.detail;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belnovo.tianzhixian.Image3Activity;
import com.belnovo.tianzhixian.R;
import com.belnovo.tianzhixian.activity.AllEstiMateActivity;
import com.belnovo.tianzhixian.activity.CompanyDetailActivity;
import com.belnovo.tianzhixian.activity.ListDetailActivity;
import com.belnovo.tianzhixian.activity.ReportActivity;
import com.belnovo.tianzhixian.map.ShowPointActivity;
import com.belnovo.tianzhixian.util.SPUtils;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The post's detail and the company page it opens, on posts the test publishes. */
public class ListDetailActivityTest extends DetailTest {
    /**
     * Id of the post published in publishAndLocate, reset before every test and read by each one.
     */
    private String id;

    /**
     * Longitude 117.25 and latitude 31.83 are the same numbers as POINT ("lon,lat"), so the screen
     * measures the post as 0 m away. Granting the permission first means the screen asks for no
     * consent.
     */
    @Before
    public void publishAndLocate() {
        id = publishPost();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLongitude(117.25);
        here.setLatitude(31.83);
        // Gives the simulated reading the current time instead of the default 0.
        here.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(here);
    }

    /**
     * The item name is filled from the post's info answer, so a non-empty name means the load has
     * been applied. Tests where the load must fail call start() directly instead, since this wait
     * would spin to its limit.
     */
    private ListDetailActivity open(String... extras) {
        ListDetailActivity screen = start(ListDetailActivity.class, extras);
        until(() -> text(screen, R.id.itemName).length() > 0);
        return screen;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /**
     * Reads the server's current view of the post at POINT, returning the "data" object. Tests use
     * it to check counters such as give_like_num and is_collection after a click on the screen.
     */
    private static JsonObject info(String id) {
        return post("/index/index/info", null, "id", id, "type", "1", "point", POINT).getAsJsonObject("data");
    }

    @Test
    public void openPostShowsItAtTheCurrentPointAndKeepsHistory() {
        ListDetailActivity screen = open("id", id, "type", "1");
        assertEquals("招工详情", text(screen, R.id.tvTitle));
        assertEquals("招木工", text(screen, R.id.itemName));
        // The simulated reading equals the post's point, so the distance is 0 m.
        assertEquals("距您0m", text(screen, R.id.speace));
        assertEquals("合肥市蜀山区", text(screen, R.id.address));
        // Two pictures, from the pics array that publishPost sends.
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_Pic)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv_condition)).getAdapter().getItemCount());
        assertEquals("0", text(screen, R.id.tv_comment));
        // The screen stores the located point as "lon,lat" in SPUtils, and adds the post's id to
        // the saved history.
        assertEquals("117.25,31.83", SPUtils.getInfo("point", ""));
        assertTrue(((String) SPUtils.getInfo("history", "")).contains("\"id\":\"" + id + "\""));
    }

    @Test
    public void likeThenUnlike() {
        // The second tap on the same view undoes the first, and both the shown count and the
        // server's count follow it from 1 back to 0.
        ListDetailActivity screen = open("id", id, "type", "1");
        screen.findViewById(R.id.ll_praise).performClick();
        // awaitToast waits for the answer, so the text and server checks below run after the
        // request has finished.
        assertEquals("点赞成功!", awaitToast("点赞成功!"));
        assertEquals("1", text(screen, R.id.tv_praise));
        assertEquals("1", info(id).get("give_like_num").getAsString());

        screen.findViewById(R.id.ll_praise).performClick();
        assertEquals("取消点赞成功!", awaitToast("取消点赞成功!"));
        assertEquals("0", text(screen, R.id.tv_praise));
        assertEquals("0", info(id).get("give_like_num").getAsString());
    }

    @Test
    public void collectAndShare() {
        ListDetailActivity screen = open("id", id, "type", "1");
        screen.findViewById(R.id.collection).performClick();
        assertEquals("收藏成功!", awaitToast("收藏成功!"));
        assertEquals(1, info(id).get("is_collection").getAsInt());

        // Opens the share dialog; await lets it show before getLatestDialog reads it. The tv_wx
        // option then answers with the not-installed toast, since the Robolectric device has no
        // such app.
        screen.findViewById(R.id.share).performClick();
        await();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_wx).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commentPreviewOpensAllCommentsAndReloadsOnResult() {
        // Posting a comment before opening makes the preview count 1 and the "check all" label
        // read 1 comment.
        post("/index/member/postComment", null, "id", id, "type", "1", "content", "还招人吗");
        ListDetailActivity screen = open("id", id, "type", "1");
        until(() -> text(screen, R.id.tv_comment).equals("1"));
        assertEquals("查看全部1条评论", text(screen, R.id.tv_check_all));

        screen.findViewById(R.id.tv_check_all).performClick();
        // Checks that the comment list screen is started for a result, carrying the same id and
        // type.
        ShadowActivity.IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(AllEstiMateActivity.class.getName(), next.intent.getComponent().getClassName());
        assertEquals(id, next.intent.getStringExtra("id"));
        assertEquals("1", next.intent.getStringExtra("type"));

        post("/index/member/postComment", null, "id", id, "type", "1", "content", "招");
        // Hands back RESULT_OK on the intent that was started. The screen reloads its comments,
        // which picks up the second comment posted just before.
        shadowOf(screen).receiveResult(next.intent, Activity.RESULT_OK, null);
        until(() -> text(screen, R.id.tv_comment).equals("2"));
        assertEquals(2, ((RecyclerView) screen.findViewById(R.id.rv)).getAdapter().getItemCount());
    }

    @Test
    public void reportPicturesMapPointAndDialOpenWithThePost() {
        ListDetailActivity screen = open("id", id, "type", "1");
        screen.findViewById(R.id.report).performClick();
        Intent report = shadowOf(screen).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(id, report.getStringExtra("id"));

        // Row 1 of the picture list opens the viewer with the whole list of 2 and the position as
        // the string "1".
        RecyclerView pics = screen.findViewById(R.id.rv_Pic);
        row(pics, 1).performClick();
        Intent viewer = shadowOf(screen).getNextStartedActivity();
        assertEquals(Image3Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(2, ((List<?>) viewer.getSerializableExtra("picture")).size());
        assertEquals("1", viewer.getStringExtra("position"));

        await();
        screen.findViewById(R.id.location).performClick();
        Intent map = shadowOf(screen).getNextStartedActivity();
        assertEquals(ShowPointActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("117.25,31.83", map.getStringExtra("point"));
        assertEquals("合肥市蜀山区", map.getStringExtra("address"));

        await();
        // The dial intent carries the mobile number that publishPost sent for the post.
        screen.findViewById(R.id.tel).performClick();
        assertEquals("tel:13911112222", shadowOf(screen).getNextStartedActivity().getDataString());
    }

    @Test
    public void failedLocationLoadsThePostAtTheSavedPoint() {
        // Clearing the last known reading on every provider makes locating fail. The screen then
        // uses the point saved in SPUtils, here 117.26,31.83.
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (String provider : lm.getAllProviders()) shadowOf(lm).setLastKnownLocation(provider, null);
        SPUtils.putInfo("point", "117.26,31.83");
        ListDetailActivity screen = open("id", id, "type", "1");
        assertTrue(ShadowToast.showedToast("定位失败!"));
        // The saved point is 0.01° of longitude east of the post. At latitude 31.83 that is about
        // 111 320 m × cos(31.83°) × 0.01, which is roughly 945 m.
        assertEquals("距您945m", text(screen, R.id.speace));
    }

    @Test
    public void postWithoutCoordinatesOpensNoMap() {
        // publishPost("") stores a post with an empty point. Tapping location then toasts the
        // invalid-coordinates text and starts no activity.
        ListDetailActivity screen = open("id", publishPost(""), "type", "1");
        screen.findViewById(R.id.location).performClick();
        assertEquals("无效的经纬度", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void missingTypeOrIdGivesDataError() {
        // With only one of the two extras, the screen toasts a data error and finishes. Each case
        // is checked on its own.
        ListDetailActivity screen = start(ListDetailActivity.class, "id", id);
        assertEquals("数据出错", awaitToast("数据出错"));
        assertTrue(screen.isFinishing());
        screen = start(ListDetailActivity.class, "type", "1");
        assertEquals("数据出错", awaitToast("数据出错"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDeletedPostOpensEmpty() {
        // The post is deleted before opening, so start() is used; open() would wait for a name
        // that never comes.
        post("/index/member/delInfo", null, "ids", id);
        ListDetailActivity screen = start(ListDetailActivity.class, "id", id, "type", "1");
        assertEquals("", text(screen, R.id.itemName));
        // re_top stays not clickable, so an empty post gives no way to the company page.
        assertFalse(screen.findViewById(R.id.re_top).isClickable());
    }

    @Test
    public void likeAndCollectOfAPostDeletedMeanwhileShowTheServersAnswer() {
        ListDetailActivity screen = open("id", id, "type", "1");
        // The post is deleted after the screen loaded it, so the page still shows it. The like
        // answer's message from the server is toasted, and the count stays 0.
        post("/index/member/delInfo", null, "ids", id);
        screen.findViewById(R.id.ll_praise).performClick();
        assertEquals("信息不存在", awaitToast("信息不存在"));
        assertEquals("0", text(screen, R.id.tv_praise));

        screen.findViewById(R.id.collection).performClick();
        // Collecting the deleted post must not report success either.
        await();
        assertFalse(ShadowToast.showedToast("收藏成功!"));
        assertFalse(ShadowToast.showedToast("点赞成功!"));
    }

    @Test
    public void subTabTappedTwiceBeforeAnAnswerListsEachPostOnce() {
        ListDetailActivity detail = open("id", id, "type", "1");
        detail.findViewById(R.id.re_top).performClick();
        // Builds the company screen from the intent the detail started, since Robolectric does not
        // launch it.
        CompanyDetailActivity company = Robolectric.buildActivity(CompanyDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup().get();
        RecyclerView posts = company.findViewById(R.id.rv_info);
        until(() -> posts.getAdapter().getItemCount() == 1);
        synchronized (SERVER) { // a slow answer: both taps go out before either is answered
            company.findViewById(R.id.tv1).performClick();
            // Idles the main looper between the taps, so the first tap's work runs before the
            // second tap. The single row asserted afterwards shows the two answers were not both
            // appended.
            shadowOf(Looper.getMainLooper()).idle();
            company.findViewById(R.id.tv1).performClick();
        }
        await();
        assertEquals(1, posts.getAdapter().getItemCount());
    }

    @Test
    public void pageOfAPersonReusedForACertifiedCompanyShowsItsHeaderAndTabs() {
        ListDetailActivity detail = open("id", id, "type", "1");
        detail.findViewById(R.id.re_top).performClick();
        ActivityController<CompanyDetailActivity> controller = Robolectric.buildActivity(CompanyDetailActivity.class,
                shadowOf(detail).getNextStartedActivity()).setup();
        CompanyDetailActivity company = controller.get();
        await();
        // The post's publisher has no certification yet, so the header block ll is hidden.
        assertEquals(View.GONE, company.findViewById(R.id.ll).getVisibility());

        // Logs in again and certifies that user's company, then approves it on the server side
        // through SERVER.
        String phone = login();
        post("/index/member/postCertification", null, "name", "合肥建工", "realname", "张三", "mobile", phone, "city", "合肥", "address", "合肥市政务区");
        SERVER.approve(SERVER.userId(phone));
        // newIntent sends a new id to the same activity instance. SERVER.userId is turned into a
        // String because the screen reads a string extra.
        controller.newIntent(new Intent().putExtra("id", SERVER.userId(phone) + "").putExtra("type", "1"));
        // Waits for the reloaded name, after which the header and the address row must be shown.
        until(() -> text(company, R.id.name).equals("合肥建工"));
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll).getVisibility());
        assertEquals(View.VISIBLE, company.findViewById(R.id.address).getVisibility());
        assertEquals("合肥市政务区", text(company, R.id.address));
    }

    @Test
    public void aCompanyThatIsGoneOpensEmptyAndIsNotCollected() {
        login();
        // Company id "0" loads nothing: the name stays empty, and collecting toasts that the
        // company does not exist.
        CompanyDetailActivity company = start(CompanyDetailActivity.class, "id", "0", "type", "1");
        assertEquals("", text(company, R.id.name));
        company.findViewById(R.id.collection).performClick();
        assertEquals("企业不存在", awaitToast("企业不存在"));
        assertFalse(ShadowToast.showedToast("收藏成功!"));
    }

    @Test
    public void consentThenGrantedPermissionLoadsThePost() {
        // With location denied, the screen shows a consent dialog first. Agreeing stores
        // "location" = true and requests ACCESS_FINE_LOCATION.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ListDetailActivity screen = start(ListDetailActivity.class, "id", id, "type", "1");
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_agree).performClick();
        assertEquals(true, SPUtils.getInfo("location", false));
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // Grant result 0 is PackageManager.PERMISSION_GRANTED. After it, the screen toasts success
        // and goes on to load the post.
        screen.onRequestPermissionsResult(4, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{0});
        assertEquals("定位权限获取成功", ShadowToast.getTextOfLatestToast());
        until(() -> text(screen, R.id.itemName).length() > 0);
        assertEquals("招木工", text(screen, R.id.itemName));
    }

    @Test
    public void companyPicturesShowInTheBannerAndGridAndOpenTheViewer() {
        String phone = login();
        String pics = "[\"" + SERVER.baseUrl() + "/static/p1.png\",\"" + SERVER.baseUrl() + "/static/p2.png\"]";
        // Certifies a company with two pictures. Once approved, it shows them in both the banner
        // and the rv_pic grid.
        post("/index/member/postCertification", null, "name", "合肥建工", "realname", "张三", "mobile", phone, "city", "合肥", "images", pics);
        SERVER.approve(SERVER.userId(phone));
        CompanyDetailActivity company = start(CompanyDetailActivity.class, "id", SERVER.userId(phone) + "", "type", "1");
        assertEquals(View.VISIBLE, company.findViewById(R.id.banner).getVisibility());
        RecyclerView grid = company.findViewById(R.id.rv_pic);
        assertEquals(2, grid.getAdapter().getItemCount());
        // The grid's row 1 opens the viewer at position "1", like the post's pictures.
        row(grid, 1).performClick();
        Intent viewer = shadowOf(company).getNextStartedActivity();
        assertEquals(Image3Activity.class.getName(), viewer.getComponent().getClassName());
        assertEquals("1", viewer.getStringExtra("position"));
    }

    @Test
    public void companyPageShowsItsPostsCollectsAndOpensAPost() {
        ListDetailActivity detail = open("id", id, "type", "1");
        // re_top opens the publisher's company page, which the test then builds from that intent.
        detail.findViewById(R.id.re_top).performClick();
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(CompanyDetailActivity.class.getName(), intent.getComponent().getClassName());

        ActivityController<CompanyDetailActivity> controller = Robolectric.buildActivity(CompanyDetailActivity.class, intent).setup();
        CompanyDetailActivity company = controller.get();
        RecyclerView posts = company.findViewById(R.id.rv_info);
        until(() -> posts.getAdapter().getItemCount() == 1);
        // ll_fabu is shown once the company's list holds the post.
        assertEquals(View.VISIBLE, company.findViewById(R.id.ll_fabu).getVisibility());
        row(posts, 0).findViewById(R.id.ll_content).performClick();
        Intent post = shadowOf(company).getNextStartedActivity();
        assertEquals(id, post.getStringExtra("id"));
        assertEquals("1", post.getStringExtra("type"));

        // tv2 lists another kind of post, of which this company has none, so the screen toasts no
        // information and empties the list.
        company.findViewById(R.id.tv2).performClick();
        assertEquals("暂无信息", awaitToast("暂无信息"));
        assertEquals(0, posts.getAdapter().getItemCount());

        company.findViewById(R.id.collection).performClick();
        assertEquals("收藏成功!", awaitToast("收藏成功!"));
        await();
        company.findViewById(R.id.share).performClick();
        assertEquals("您还没有安装微信", ShadowToast.getTextOfLatestToast());
        await();

        // Publishes a second post and reads its company_id to open that company on the same page.
        String other = publishPost();
        String otherCompany = info(other).get("company_id").getAsString();
        // Switches back to tv1, the tab that listed the first post, before the new intent.
        company.findViewById(R.id.tv1).performClick();
        await();
        controller.newIntent(new Intent().putExtra("id", otherCompany).putExtra("type", "1"));
        // Waits for both the reloaded list and the new name. The row must then open the second
        // post, not the first.
        until(() -> posts.getAdapter().getItemCount() == 1 && text(company, R.id.name).startsWith("用户"));
        row(posts, 0).findViewById(R.id.ll_content).performClick();
        assertEquals(other, shadowOf(company).getNextStartedActivity().getStringExtra("id"));
    }
}
