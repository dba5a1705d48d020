/*
 * Builds a WeChat web-page share and sends it. The link, title and description are set on the
 * calling thread, a worker thread adds the thumbnail and builds the request, and the send is
 * posted back to the main looper. Without WeChat installed, a toast is shown and nothing is sent.
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/**
 * Shares a web page to WeChat: scene 1 is a chat, any other value the moments.
 */
public class WxShareUtils {

    public static void shareWeb(Context context, final int scene, String url, String title, String description,
                                final String imageUrl) {
        // The application context is kept, so the worker thread and the API object hold no
        // reference to the caller's context.
        final Context app = context.getApplicationContext();
        final IWXAPI api = WXAPIFactory.createWXAPI(app, Constant.WxAppId, false);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(app, "您还没有安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The app id is registered before any request is sent.
        api.registerApp(Constant.WxAppId);
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = url;
        final WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = title;
        msg.description = description;
        // The thumbnail is fetched off the main thread; the share goes out without one if that fails.
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(imageUrl)) {
                    // Any failure here, whether a bad URL, a network error or a failed decode,
                    // leaves thumbData null, and the share still goes out.
                    try (InputStream in = new URL(imageUrl).openStream()) {
                        Bitmap bitmap = BitmapFactory.decodeStream(in);
                        if (bitmap != null) {
                            ByteArrayOutputStream out = new ByteArrayOutputStream();
                            // The picture is stretched to 120x120 pixels whatever its aspect
                            // ratio, then stored as JPEG at quality 80.
                            Bitmap.createScaledBitmap(bitmap, 120, 120, true).compress(Bitmap.CompressFormat.JPEG, 80, out);
                            msg.thumbData = out.toByteArray();
                        }
                    } catch (Exception e) {
                        msg.thumbData = null;
                    }
                }
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The transaction is "webpage" followed by the current time in milliseconds.
                req.transaction = "webpage" + System.currentTimeMillis();
                req.message = msg;
                // Only scene 1 goes to a chat; 0, 2 or any other value goes to the moments.
                req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
                // sendReq runs on the main thread, once the thumbnail step has finished or failed.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        api.sendReq(req);
                    }
                });
            }
        }).start();
    }
}
