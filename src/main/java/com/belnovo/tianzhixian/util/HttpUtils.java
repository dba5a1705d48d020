/*
 * Each call reads the token on the caller's thread, then does the network work on a shared pool of
 * daemon threads and posts the outcome to the main looper. requestPost builds a URL-encoded form
 * and uploadPic writes a one-part multipart body. Both hand the connection to answer(), which
 * reads the whole body or reports the status through fail(). downLoadFile uses its own listener
 * type and writes straight to a file. The singleton keeps only the application context, which
 * downLoadFile uses to find its folder.
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Talks to the server. Requests run on a background thread and answer on the main thread. Every
 * request carries the saved token (SPUtils key access_token) in the "token" header. An HTTP 401
 * answer means the user is not logged in: onFailure(true). A network error or any other non-2xx
 * status gives onFailure(false). Otherwise the body goes to onSuccess, whatever its "code".
 */
public class HttpUtils {
    private static final String UTF_8 = "UTF-8";
    /**
     * A cached pool starts a thread for each concurrent request and reuses idle ones; daemon
     * threads do not keep the process alive.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "http");
            thread.setDaemon(true);
            return thread;
        }
    });
    /**
     * One shared instance; each getInstance call replaces mContext with the caller's application
     * context.
     */
    private static HttpUtils sInstance;
    private Context mContext;

    public interface OnRequestListener {
        void onSuccess(String json);

        /**
         * @param unLogin true when the server answered that the user is not logged in
         */
        void onFailure(boolean unLogin);
    }

    public interface DownloadFile {
        void onSuccess(File file);

        void onFailure(String error);
    }

    public static synchronized HttpUtils getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new HttpUtils();
        }
        // The application context lives as long as the process, so keeping it does not hold on to
        // a closed activity.
        sInstance.mContext = context.getApplicationContext();
        return sInstance;
    }

    public void requestPost(String url, OnRequestListener listener) {
        // An empty map gives an empty body, so the post still sends its Content-Type but no
        // fields.
        requestPost(url, Collections.<String, String>emptyMap(), listener);
    }

    /**
     * A form post; a null value is sent as an empty one.
     */
    public void requestPost(final String url, final Map<String, String> params, final OnRequestListener listener) {
        // Read before the hand-off, so a token saved after this call is not used for this request.
        final String token = token();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    StringBuilder body = new StringBuilder();
                    // Example: a=1 and b="x y" become "a=1&b=x+y"; pairs follow the map's
                    // iteration order.
                    for (Map.Entry<String, String> entry : params.entrySet()) {
                        if (body.length() > 0) {
                            body.append('&');
                        }
                        String value = entry.getValue() == null ? "" : entry.getValue();
                        body.append(URLEncoder.encode(entry.getKey(), UTF_8)).append('=')
                                .append(URLEncoder.encode(value, UTF_8));
                    }
                    HttpURLConnection conn = open(url, token);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                    // The body must be fully written and closed before answer() reads the status
                    // code.
                    OutputStream out = conn.getOutputStream();
                    out.write(body.toString().getBytes(UTF_8));
                    out.close();
                    answer(conn, listener);
                } catch (IOException e) {
                    // Any I/O error, including a malformed URL or a timeout, reports
                    // onFailure(false).
                    fail(listener, false);
                }
            }
        });
    }

    /**
     * The same form post as requestPost, for the calls that need the logged-in user.
     */
    public void requestHeaderPost(String url, Map<String, String> params, OnRequestListener listener) {
        // Behaves exactly like requestPost, because every request already carries the token
        // header.
        requestPost(url, params, listener);
    }

    /**
     * A multipart post of one file under the field name fileKey.
     */
    public void uploadPic(final String url, final String fileKey, final File file, final OnRequestListener listener) {
        final String token = token();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // The boundary varies with the current time in milliseconds.
                    String boundary = "----boundary" + System.currentTimeMillis();
                    // Guessed from the file name; when no type is found, application/octet-stream
                    // is sent below.
                    String type = URLConnection.guessContentTypeFromName(file.getName());
                    HttpURLConnection conn = open(url, token);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    OutputStream out = conn.getOutputStream();
                    // Part header, a blank line, then the raw file bytes follow.
                    out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileKey
                            + "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: "
                            + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(UTF_8));
                    InputStream in = new FileInputStream(file);
                    copy(in, out);
                    in.close();
                    // The closing boundary ends with "--", marking the last part.
                    out.write(("\r\n--" + boundary + "--\r\n").getBytes(UTF_8));
                    out.close();
                    answer(conn, listener);
                } catch (IOException e) {
                    fail(listener, false);
                }
            }
        });
    }

    /**
     * Saves the file at url as fileName in the app's download folder.
     */
    public void downLoadFile(final String url, final String fileName, final DownloadFile listener) {
        final String token = token();
        // Prefers the app's external Downloads folder and falls back to internal files when that
        // returns null.
        File dir = mContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // An existing file with the same name is overwritten.
        final File target = new File(dir != null ? dir : mContext.getFilesDir(), fileName);
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = open(url, token);
                    int status = conn.getResponseCode();
                    // A non-2xx status is thrown as an IOException, so it takes the same failure
                    // path as a network error.
                    if (status < 200 || status >= 300) {
                        throw new IOException("HTTP " + status);
                    }
                    // Creates the folder if needed; the result is not checked, so a failure
                    // surfaces when the file is opened.
                    target.getParentFile().mkdirs();
                    InputStream in = conn.getInputStream();
                    OutputStream out = new FileOutputStream(target);
                    copy(in, out);
                    out.close();
                    in.close();
                    conn.disconnect();
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess(target);
                        }
                    });
                } catch (IOException e) {
                    post(new Runnable() {
                        @Override
                        public void run() {
                            // Every failure, whatever its cause, gives the same NET_ERROR text.
                            listener.onFailure(Constant.NET_ERROR);
                        }
                    });
                }
            }
        });
    }

    /**
     * Returns an empty string when no token is saved, and the header is then sent empty.
     */
    private static String token() {
        return (String) SPUtils.getInfo(Constant.ACCESS_TOKEN, "");
    }

    private static HttpURLConnection open(String url, String token) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15 s to connect and 30 s per read; a timeout raises an IOException and is handled as a
        // network failure.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestProperty("token", token);
        return conn;
    }

    private static void answer(HttpURLConnection conn, final OnRequestListener listener) throws IOException {
        int status = conn.getResponseCode();
        if (status < 200 || status >= 300) {
            conn.disconnect();
            // Only 401 counts as not logged in; for example, 403 or 500 give onFailure(false).
            fail(listener, status == HttpURLConnection.HTTP_UNAUTHORIZED);
            return;
        }
        InputStream in = conn.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        copy(in, bytes);
        in.close();
        conn.disconnect();
        // The body is decoded as UTF-8, whatever charset the response declares.
        final String body = bytes.toString(UTF_8);
        // Reading and closing happen on the worker thread; only the callback runs on the main
        // thread.
        post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(body);
            }
        });
    }

    private static void fail(final OnRequestListener listener, final boolean unLogin) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onFailure(unLogin);
            }
        });
    }

    private static void post(Runnable runnable) {
        // Makes a new Handler on the main looper for each post, so any thread can call this.
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 8 KB chunks until read returns -1; neither stream is closed here.
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
