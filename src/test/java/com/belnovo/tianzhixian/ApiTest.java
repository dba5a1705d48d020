package com.belnovo.tianzhixian;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.belnovo.tianzhixian.util.Constant;
import com.belnovo.tianzhixian.util.HttpUtils;
import com.belnovo.tianzhixian.util.SPUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import butterknife.internal.DebouncingOnClickListener;
import stubs.server.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the screen tests: starts the API stand-in once on a free loopback port and points the
 * app at it (system property api.base, read by Constant), before any app class is loaded.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ApiTest {
    protected static final ApiServer SERVER = startServer();
    private static int phones;

    private static ApiServer startServer() {
        try {
            ApiServer s = new ApiServer(0).start();
            System.setProperty("api.base", s.baseUrl());
            return s;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Process-wide state that one test would leave to the next: FileProvider's roots (each test has
     * its own app folders) and ButterKnife's click debounce, re-enabled only by a task on the main
     * looper of the test that clicked.
     */
    @Before
    public void resetProcessState() throws ReflectiveOperationException {
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Runs the main looper until HttpUtils has no request left in flight and nothing more is posted. */
    protected static void await() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        ThreadPoolExecutor pool;
        try {
            Field executor = HttpUtils.class.getDeclaredField("EXECUTOR");
            executor.setAccessible(true);
            pool = (ThreadPoolExecutor) executor.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        // A task just handed to a pooled thread is not counted yet, so quiet must last a while.
        long end = System.currentTimeMillis() + 15_000;
        for (int quiet = 0; quiet < 20 && System.currentTimeMillis() < end; ) {
            boolean ran = !main.isIdle();
            main.idle();
            quiet = !ran && pool.getActiveCount() == 0 && pool.getCompletedTaskCount() == pool.getTaskCount() ? quiet + 1 : 0;
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        main.idle();
    }

    /** Runs the layout pass of the window that holds `v`, as the screen's next frame would. */
    protected static void layOut(View v) {
        View decor = v.getRootView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, decor.getWidth(), decor.getHeight());
    }

    /** A phone number no earlier test has used. */
    protected static String newPhone() {
        return String.format("139%08d", (System.nanoTime() / 1000 + ++phones) % 100_000_000);
    }

    /** Registers a new account on the stand-in, saves its token as the app's login, returns the phone. */
    protected static String login() {
        String phone = newPhone();
        post("/index/login/sendMsg", null, "mobile", phone, "type", "1");
        JsonObject reg = post("/index/login/reg", null, "mobile", phone, "code", SERVER.lastCode(phone), "password", "123456");
        SPUtils.putInfo(Constant.ACCESS_TOKEN, reg.getAsJsonObject("data").get("access_token").getAsString());
        return phone;
    }

    /** What WeChat sends back: the answer, its token, the command and a checksum of content, SDK version and package. */
    protected static Intent fromWeChat(BaseResp resp) {
        Bundle extras = new Bundle();
        resp.toBundle(extras);
        return new Intent().putExtras(extras).putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_wxapi_command_type", resp.getType())
                .putExtra("_mmessage_sdkVersion", 1).putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 1, "com.tencent.mm"));
    }

    /** A form POST straight to the stand-in (test set-up only), with the saved token; the JSON answer. */
    protected static JsonObject post(String path, String token, String... kv) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(SERVER.baseUrl() + path).openConnection();
            connection.setDoOutput(true);
            connection.setRequestProperty("token", token != null ? token : (String) SPUtils.getInfo(Constant.ACCESS_TOKEN, ""));
            StringBuilder body = new StringBuilder();
            for (int i = 0; i < kv.length; i += 2) {
                body.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
            }
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            InputStream in = connection.getResponseCode() < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            return JsonParser.parseString(out.toString("UTF-8")).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
