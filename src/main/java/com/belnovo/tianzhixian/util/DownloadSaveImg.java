/*
 * Saves a picture from a URL into DCIM/Camera on external storage. downloadImg stores context and
 * URL in static fields, shows a progress dialog and starts a thread that downloads, decodes and
 * hands the bitmap to saveFile; a Handler message then closes the dialog and toasts the result.
 * All state is static, so an overlapping call overwrites what the first one uses.
 */
package com.belnovo.tianzhixian.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.UUID;

public class DownloadSaveImg {

    private static Context context;
    private static final String TAG = "PictureActivity";
    private static String mSaveMessage = "失败";   //保存结果
    private static String imageUrl;  //图片地址
    private static Bitmap mBitmap;
    private static ProgressDialog mSaveDialog;
    //子线程Runnable，线程内部执行的是保存网络图片到本地
    private static Runnable saveFileRunnable = new Runnable() {

        @Override
        public void run() {
            try {
                // With an empty URL nothing is fetched and mBitmap keeps the bitmap an earlier
                // call decoded, or null on first use, which saveFile rejects.
                if (!TextUtils.isEmpty(imageUrl)) {
                    InputStream openStream = new URL(imageUrl).openStream();
                    mBitmap = BitmapFactory.decodeStream(openStream);
                    openStream.close();
                }
                saveFile(mBitmap);
                mSaveMessage = "图片保存成功！";
            } catch (IOException e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            } catch (Exception e) {
                mSaveMessage = "图片保存失败！";
                e.printStackTrace();
            }
            // Sent on every path, success or failure, so the progress dialog is always dismissed.
            messageHandler.sendMessage(messageHandler.obtainMessage());
        }

    };
    //UI线程Handler，内部提示用户保存是否成功
    private static Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // Runs on the looper of the thread that first loaded this class, because the Handler
            // is built with its no-argument constructor; the dialog and the toast need that to be
            // the main thread.
            mSaveDialog.dismiss();
            Toast.makeText(context,mSaveMessage, Toast.LENGTH_SHORT).show();
        }

    };

    /**
     * @Description 下载图片到本地
     */
    public static void downloadImg(Context con, String url) {
        context = con;
        imageUrl = url;
        mSaveDialog = ProgressDialog.show(context, "保存图片", "图片正在保存中，请稍等...", true);
        new Thread(saveFileRunnable).start();
    }


    //保存文件到指定路径
    public static void saveFile(Bitmap bm) throws IOException {
        // Data that does not decode gives no bitmap; no file is made for it.
        if (bm == null) {
            throw new IOException("no picture to save");
        }
        File dirFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        // A random UUID name means repeated saves of the same picture create new files instead of
        // overwriting one.
        String fileName = UUID.randomUUID().toString() + ".jpg";
        File myCaptureFile = new File(Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        // Written as JPEG at quality 80 of 100, whatever format the source had.
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        //这里要通知相册 更新
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(myCaptureFile);
        intent.setData(uri);
        // Broadcast only after the stream is flushed and closed, so the scanner reads the complete
        // file.
        context.sendBroadcast(intent);
    }
}
