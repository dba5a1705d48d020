/*
 * Reads a text file from the app's assets into one string.
 */
package com.belnovo.tianzhixian.util;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class GetJsonDataUtil {

        public String getJson(Context context, String fileName) {

            StringBuilder stringBuilder = new StringBuilder();
            AssetManager assetManager = context.getAssets();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine drops line ends, so lines are joined with no separator; harmless
                    // for JSON, but words split across lines run together.
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                // On a missing asset or a read error, the text read so far is returned, possibly
                // empty, never null.
                e.printStackTrace();
            }
            return stringBuilder.toString();
        }


}
