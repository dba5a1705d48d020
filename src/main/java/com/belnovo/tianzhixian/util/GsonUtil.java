/*
 * Converts between JSON and Java objects with a new Gson per call, plus one org.json single-key
 * lookup. parseMapToJson, parseJsonToBean and parseJsonToMap return null on failure, while
 * jsonToBean and parseJsonToList let Gson's exceptions reach the caller.
 */
package com.belnovo.tianzhixian.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GsonUtil {

    /**
     * 获取json中类为clazz的对象
     */
    public static <T> T jsonToBean(String json, Class<T> clazz) {
        Gson gson = new Gson();
        return gson.fromJson(json, clazz);
    }

    /**
     * 将map类型转换成json
     */
    public static String parseMapToJson(Map<?, ?> map) {
        try {
            Gson gson = new Gson();
            return gson.toJson(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 分解json字符串为特定类型的Bean
     */
    public static <T> T parseJsonToBean(String gsonString, Class<T> cls) {
        T bean = null;
        Gson gson = new Gson();
        try {
            bean = gson.fromJson(gsonString, cls);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 分解json字符串为HashMap
     */
    public static HashMap<String, Object> parseJsonToMap(String gsonString) {
        HashMap<String, Object> map = null;
        Gson gson = new Gson();
        // The TypeToken keeps the generic type that erasure would lose; with Object values Gson
        // reads JSON numbers as Double, so 3 comes back as 3.0.
        Type type = new TypeToken<HashMap<String, Object>>() {
        }.getType();
        try {
            map = gson.fromJson(gsonString, type);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * 分解json字符串为指定类型的List
     */
    public static <T> List<T> parseJsonToList(String gsonString, Type type) {
        Gson gson = new Gson();
        return gson.fromJson(gsonString, type);
    }

    /**
     *根据key 返回对应的value值
     */
    public static String getFieldValue(String json , String key){
        String result = null;
        // Null or empty json gives null, and a key found nowhere in the text gives an empty
        // string. The substring test also passes for a nested key, where getString then fails and
        // null is returned: {"a":{"b":1}} with key b gives null. A top-level number comes back as
        // text, 200 as "200".
        if (TextUtils.isEmpty(json)){
            return null ;
        }else if (!json.contains(key)){
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            result = jsonObject.getString(key);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result ;
    }
}
