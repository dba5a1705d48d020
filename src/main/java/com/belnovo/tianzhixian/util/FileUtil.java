/*
 * Shrinks a picture file until it fits within Constant.PIC_SIZE, recompressing through
 * ImageUtils.compressImage and recursing on the returned path. Recursion stops once a pass leaves
 * the size unchanged, tracked by the static lastSize, which carries over between calls.
 */
package com.belnovo.tianzhixian.util;

import android.util.Log;
import android.widget.Toast;

import com.belnovo.tianzhixian.activity.BaseApplication;

import java.io.File;

public class FileUtil {
    private  static long lastSize  ;

    /**
     * @Description 图片原大小 > 500 kb 时进行压缩
     */
    public static String sizeLimit(String imgPath) {
        File file = new File(imgPath);
        Log.d(Constant.TAG, "图片原大小: " + file.length());

        //  如果文件大小依然超出500k, 进行递归处理
        if (file.length() == lastSize){
            Log.d(Constant.TAG, "sizeLimit: 压缩到最小了 ");
            if (file.length() <= Constant.PIC_SIZE){
                return imgPath ;
            }else {
                Toast.makeText(BaseApplication.getContext() ,"图片尺寸太大，请重试" ,Toast.LENGTH_LONG).show();
                return imgPath;
            }
        }
        // 如果文件大小大于500k
        if (file.length() > Constant.PIC_SIZE) {
            lastSize = file.length();
            //对图片进行压缩
            imgPath = ImageUtils.compressImage(imgPath ,imgPath ,100);
            return  sizeLimit(imgPath);
        } else {
            return imgPath;
        }

    }
}
