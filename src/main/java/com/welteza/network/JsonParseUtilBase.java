/*
 * Reads typed values out of org.json objects so that a missing key, a null value or a type
 * mismatch never escapes as an exception, and posts results to an Android Handler. Every getter
 * first calls valueIsEqualsNull and then the matching JSONObject getter. It falls back to a fixed
 * default (empty text, 0 or the caller's value) when the object is null, the key is blank, the key
 * is absent, the value reads as "null", or parsing throws.
 */
package com.welteza.network;

import android.os.Handler;
import android.os.Message;

import com.welteza.utils.StringUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonParseUtilBase {

    public final static String TAG = "JsonParseUtilBase";

    /**
     * Removes one leading U+FEFF byte order mark so the text can be parsed. Null input is returned
     * as null, and any later marks are kept.
     */
    public static String JSONTokener(String in) {
        // consume an optional byte order mark (BOM) if it exists
        if (in != null && in.startsWith("\ufeff")) {
            in = in.substring(1);
        }
        return in;
    }

    public static boolean hasValue(JSONObject jsonObject, String key) throws JSONException {
        return jsonObject.has(key);
    }

    /**
     * A new Message is built on every call. The handler must not be null, because sendMessage is
     * called on it directly.
     */
    public static void sendMsgToHandler(Handler handler, int msgWhat, Object object) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = object;
        handler.sendMessage(msg);
    }

    public static void sendMsgToHandler(Handler handler, int msgWhat, Object object, int arg1) {
        Message msg = new Message();
        msg.what = msgWhat;
        msg.obj = object;
        msg.arg1 = arg1;
        handler.sendMessage(msg);
    }

    public static void sendMsgToHandler(Handler handler, int msgWhat) {
        Message msg = new Message();
        msg.what = msgWhat;
        handler.sendMessage(msg);
    }

    /**
     * Returns true both when the key is absent and when the value's string form is exactly "null",
     * so callers treat a missing field and a null field alike.
     */
    public static boolean valueIsEqualsNull(JSONObject jsonObject, String key)
            throws JSONException {
        boolean result = false;
        if (jsonObject.has(key)) {
            if ("null".equals(jsonObject.getString(key))) {
                result = true;
            }
        } else {
            result = true;
        }
        return result;
    }

    public static String getStringValue(JSONObject jsonObject, String key) {
        String result = "";
        if (jsonObject != null && !StringUtil.isNull(key)) {
            try {
                // Example: {"name":null} or {} gives "", while {"name":"A"} gives "A".
                result = valueIsEqualsNull(jsonObject, key) ? "" : jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static String getStringValue(JSONObject jsonObject, String key, String defaultVulue) {
        String result = defaultVulue;
        if (jsonObject != null && !StringUtil.isNull(key)) {
            try {
                result = valueIsEqualsNull(jsonObject, key) ? defaultVulue : jsonObject.getString(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static long getLongValue(JSONObject jsonObject, String key) {
        long result = 0;
        if (jsonObject != null && !StringUtil.isNull(key)) {
            try {
                // A value that getLong cannot read as a number, such as "abc", throws inside the
                // try, and the catch leaves result at 0.
                result = valueIsEqualsNull(jsonObject, key) ? 0 : jsonObject.getLong(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static int getIntValue(JSONObject jsonObject, String key) {
        int result = 0;
        if (jsonObject != null && !StringUtil.isNull(key)) {
            try {
                result = valueIsEqualsNull(jsonObject, key) ? 0 : jsonObject.getInt(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public static boolean getBooleanValue(JSONObject jsonObject, String key, boolean defaultVulue) {
        boolean result = defaultVulue;
        if (jsonObject != null && !StringUtil.isNull(key)) {
            try {
                result = valueIsEqualsNull(jsonObject, key) ? defaultVulue : jsonObject.getBoolean(key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }


}
