/*
 * Shows a message dialog built on a plain AlertDialog whose window content is replaced by the
 * msg_dialog layout, filling its text and wiring its ok and cancel buttons. Every show path goes
 * through getMsgDialog, which always builds a new dialog and stores it in the shared static field,
 * so that field tracks only the most recently shown dialog. dismissDialog cancels that tracked
 * dialog and clears the field, and showMsgDialogSingle reads the same field to skip a call while
 * one is still showing.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welteza.R;

/**
 * 描述：提示对话框
 */
public class MsgDialogUtil {
    private static AlertDialog msgDialog;

    /**
     * Builds a fresh dialog on each call and overwrites msgDialog, so an earlier dialog still on
     * screen is no longer reachable through dismissDialog.
     */
    private static AlertDialog getMsgDialog(Context context) {
        msgDialog = new AlertDialog.Builder(context)
                .create();
        return msgDialog;
    }



    public static void showMsgDialogWithCancel(int msg, Context context,
                                               View.OnClickListener okClick) {
        // Delegates with fixed Chinese labels for the confirm and cancel buttons.
        showMsgDialogWithCancel(msg, context, okClick, "确认", "取消");
    }

    public static void showMsgDialogWithCancel(int msg, Context context,
                                               View.OnClickListener okClick,
                                               String msg1, String msg2) {
        AlertDialog dialog = getMsgDialog(context);
        // show() runs before setContentView because the window's content can be replaced only
        // after the dialog has created its views; findViewById then searches inside msg_dialog.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.msg_dialog);
        TextView txt = (TextView) window.findViewById(R.id.dialog_content);
        Button ok = (Button) window.findViewById(R.id.dialog_ok);
        Button cancel = (Button) window.findViewById(R.id.dialog_cancel);
        txt.setText(msg);
        ok.setText(msg1);
        cancel.setText(msg2);
        ok.setOnClickListener(okClick);
        // Both buttons get okClick, so the listener receives the clicked Button and must check its
        // id to tell confirm from cancel; closing the dialog is also up to it.
        cancel.setOnClickListener(okClick);
    }


    public static void showMsgDialogSingle(int msg, Context context,
                                           View.OnClickListener okClick) {
        // Example: with a dialog from this class on screen the call is ignored; once dismissDialog
        // has set the field to null, the next call shows one.
        if (msgDialog == null || !msgDialog.isShowing()) {
            showMsgDialog(context.getString(msg), context, okClick);
        }
    }

    /**
     * @param msg       提示详细码（根据详细码获取提示文字）
     * @param context   上下文
     * @param okClick   确定按钮点击事件（关闭询问框和跳转根据需求写在okClick中）
     */
    public static void showMsgDialog(int msg, Context context,
                                     View.OnClickListener okClick) {

        showMsgDialog(context.getString(msg), context, okClick);
    }

    /**
     * @param msg       String，提示内容
     * @param context   上下文
     * @param okClick   确定按钮点击事件（关闭询问框和跳转根据需求写在okClick中）
     */
    public static void showMsgDialog(String msg, Context context,
                                     View.OnClickListener okClick) {

        AlertDialog dialog = getMsgDialog(context);
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.msg_dialog);
        TextView txt = (TextView) window.findViewById(R.id.dialog_content);
        Button ok = (Button) window.findViewById(R.id.dialog_ok);
        Button cancel = (Button) window.findViewById(R.id.dialog_cancel);
        txt.setText(msg);
        ok.setOnClickListener(okClick);
        // Unlike okClick, the cancel button here always closes through dismissDialog.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismissDialog();
            }
        });
    }

    public static void dismissDialog() {
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.cancel();
        }

        // Cleared even when the dialog was not showing, so showMsgDialogSingle sees no dialog
        // afterwards.
        msgDialog = null;
    }
}
