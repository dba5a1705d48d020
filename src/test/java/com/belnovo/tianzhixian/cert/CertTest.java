package com.belnovo.tianzhixian.cert;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belnovo.tianzhixian.ApiTest;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import static org.robolectric.Shadows.shadowOf;

/** Set-up for the certification screens: a real-named user, picking pictures, reading the server. */
public abstract class CertTest extends ApiTest {

    /** Logs in a new user with real-name data (the mine tab asks for it first); the user's id. */
    static int realNamedUser() {
        String phone = login();
        post("/index/member/realname", null, "realname", "张三", "realname_mobile", phone, "id_card", "340104199001011234");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return SERVER.userId(phone);
    }

    static <T extends Activity> T open(Class<T> cls) {
        T a = Robolectric.buildActivity(cls).setup().get();
        await();
        return a;
    }

    static JsonObject userInfo() {
        return post("/index/member/getUserInfo", null).getAsJsonObject("data");
    }

    static void click(View v) {
        v.performClick();
        await();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Taps the view, chooses 相册 and answers the gallery with `count` new pictures; waits for the uploads. */
    static void pick(Activity a, View v, int count) {
        click(v);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent result = new Intent();
        for (int i = 0; i < count; i++) {
            Uri uri = Uri.fromFile(picture(a));
            if (count == 1) {
                result.setData(uri);
            } else if (i == 0) {
                result.setClipData(ClipData.newRawUri("", uri));
            } else {
                result.getClipData().addItem(new ClipData.Item(uri));
            }
        }
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, result);
        settle();
    }

    /** Taps the view with the camera and storage permissions refused, denies the request as the user would; the toast. */
    static String deniedAt(Activity a, View v) {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(v);
        ShadowActivity.PermissionsRequest request = shadowOf(a).getLastRequestedPermission();
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        a.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        return toast();
    }

    /** Lets the compressor's thread hand its files back, then the uploads answer. */
    static void settle() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(40);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            await();
        }
    }

    /** The add cell or picture cell at this position of an image grid, as the screen lays it out. */
    static View cell(RecyclerView rv, int position, int id) {
        layOut(rv);
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static File picture(Activity a) {
        try {
            File f = File.createTempFile("pic", ".png", a.getCacheDir());
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
            }
            return f;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The city picker's answer to the form's area row. */
    static void chooseCity(Activity a, String city) {
        Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("city", city));
    }
}
