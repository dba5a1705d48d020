package com.belnovo.tianzhixian.detail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.belnovo.tianzhixian.ApiTest;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/**
 * Set-up for the detail screens: a logged-in, real-named user who publishes a post on the
 * stand-in, and screens started with their caller's extras.
 */
public abstract class DetailTest extends ApiTest {
    static final String POINT = "117.25,31.83";

    static String publishPost() {
        return publishPost(POINT);
    }

    /** Publishes a labour post (type "1") with two pictures at the point; returns its id. */
    static String publishPost(String point) {
        login();
        post("/index/member/realname", null, "realname", "张三", "realname_mobile", "13900000000", "id_card", "340100199001010011");
        String pics = "[\"" + SERVER.baseUrl() + "/static/p1.png\",\"" + SERVER.baseUrl() + "/static/p2.png\"]";
        post("/index/member/postLabor", null, "cid", "11", "item_name", "招木工", "mobile", "13911112222", "city", "合肥",
                "address", "合肥市蜀山区", "point", point, "subtitle", "木工", "description", "日结", "images", pics);
        JsonObject mine = post("/index/member/getPublish", null, "type", "1", "limit", "0", "size", "1");
        return mine.getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
    }

    static <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent();
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        await();
        return activity;
    }

    /** Lays the view out on a phone-sized screen, so lists create their rows. */
    static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    static View row(ViewGroup list, int index) {
        layout(list.getRootView());
        return list.getChildAt(index);
    }

    /** Answers the main looper until the condition holds (work off the HTTP pool, late answers). */
    static void until(BooleanSupplier condition) {
        await();
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            await();
        }
    }

    static String awaitToast(String text) {
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        return ShadowToast.getTextOfLatestToast();
    }
}
