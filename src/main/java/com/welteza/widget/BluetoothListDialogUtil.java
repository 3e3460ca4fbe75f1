/*
 * Shows a titled list of strings in a static AlertDialog that closes only through its cancel
 * button or a dismissDialog call, since outside taps are disabled and every key is consumed.
 * Tapping a row hands its index to the listener and leaves the dialog open; cancel tells the
 * listener and then closes the dialog.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.callback.BluetoothListDialogListener;
import com.welteza.dialog.ListDialogAdapter;

import java.util.List;

public class BluetoothListDialogUtil {
    private static AlertDialog msgDialog;
    private static int position;

    private static AlertDialog getMsgDialog(Context context) {
        // A dialog that is still showing is reused and its content replaced; a hidden or dismissed
        // one is dropped and rebuilt with the new context.
        if (msgDialog == null || !msgDialog.isShowing()) {
            msgDialog = new AlertDialog.Builder(context).create();
        }
        return msgDialog;
    }

    public static void showMsgDialog(int iteams, List<String> arr, Context context, final BluetoothListDialogListener listener) {
        // Resolves the title from a string resource id and delegates to the String overload.
        showMsgDialog(context.getString(iteams), arr, context, listener);
    }

    public static void showMsgDialog(String iteams, List<String> arr, Context context,
                                     final BluetoothListDialogListener listener) {
        AlertDialog dialog = getMsgDialog(context);
        dialog.show();
        Window window = dialog.getWindow();
        // A fully transparent window background, so only the layout's own drawing shows around the
        // list.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setContentView(R.layout.list_dialog_theme001);
        TextView msgText = (TextView) window.findViewById(R.id.dialog_title);
        ListView list = (ListView) window.findViewById(R.id.dialog_list);
        Button ok = (Button) window.findViewById(R.id.dialog_ok);
        // 8 is View.GONE, so the OK button is hidden and a choice is made only by tapping a row.
        ok.setVisibility(8);
        Button cancel = (Button) window.findViewById(R.id.dialog_cancel);
        list.setAdapter(new ListDialogAdapter(arr, context));
        dialog.setCanceledOnTouchOutside(false);// 点击外部不消失
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                // The tapped row's index is kept in a static field and passed straight to the
                // listener; the dialog is not closed here.
                position = index;
                listener.click(index);
            }
        });
        msgText.setText(iteams);
        // Consume every key so the dialog cannot be closed with the back key
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                }
                return true;
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is told before the dialog is cancelled and the field cleared.
                listener.cancel();
                dismissDialog();
            }
        });
    }

    public static void dismissDialog() {
        if (msgDialog != null && msgDialog.isShowing()) {
            msgDialog.cancel();
        }
        msgDialog = null;
    }
}
