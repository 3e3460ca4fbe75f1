/*
 * Static helpers only; the private constructor blocks instances. Each helper logs a warning with
 * the code. Request errors always show a long toast, and reply errors show one only when asked.
 * The toast text is an app string with the code filled in.
 */
package com.welteza.activity.conference;

import android.content.Context;
import android.widget.Toast;

import com.huawei.common.ResponseCodeHandler;
import com.huawei.esdk.te.util.LogUtil;
import com.welteza.R;

/**
 * Shows the user why a video conference request failed.
 */
public final class ResponseErrorCodeHandler {
    private static final String TAG = ResponseErrorCodeHandler.class.getSimpleName();

    private ResponseErrorCodeHandler() {
    }

    /**
     * A login that failed with the code TESDK reports (1001 licence refused, 107 account error,
     * 104 connect error, 108 network invalid, -1 time out, 109 too many accounts, 110 certificate
     * error).
     */
    public static void handleRequestError(int errorCode, Context context) {
        LogUtil.w(TAG, "request error " + errorCode);
        // The int code is passed as the string's format argument as given; nothing here maps it to
        // a message.
        Toast.makeText(context, context.getString(R.string.te_login_failed, errorCode), Toast.LENGTH_LONG).show();
    }

    /**
     * A server reply with an error status; shown only when show is true.
     */
    public static void handleError(ResponseCodeHandler.ResponseCode errorCode, String info, Context context,
            boolean show) {
        LogUtil.w(TAG, "response error " + errorCode + " " + info);
        if (show) {
            // The enum code appears in its String.valueOf form.
            Toast.makeText(context, context.getString(R.string.te_request_failed, String.valueOf(errorCode)),
                    Toast.LENGTH_LONG).show();
        }
    }
}
