/*
 * Shows a titled list of strings with OK and cancel buttons in a static AlertDialog. Tapping a row
 * reports its index at once and remembers it; OK reports the remembered index again, and cancel
 * only closes the dialog without telling the listener.
 */
package com.welteza.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welteza.R;
import com.welteza.callback.ListDialogListener;
import com.welteza.dialog.ListDialogAdapter;

import java.util.List;

public class ListDialogUtil {
    private static AlertDialog msgDialog;
    /**
     * Static and never reset, so OK reports 0, or the last row tapped in any earlier dialog, until
     * a row is tapped in this one.
     */
    private static int position;

    private static AlertDialog getMsgDialog(Context context) {
        // A dialog still on screen is reused with its content replaced; otherwise a new one is
        // built with the given context.
        if (msgDialog == null || !msgDialog.isShowing()) {
            msgDialog = new AlertDialog.Builder(context).create();
        }
        return msgDialog;
    }

    public static void showMsgDialog(int iteams, List<String> arr, Context context, final ListDialogListener listener) {
        showMsgDialog(context.getString(iteams), arr, context, listener);
    }

    public static void showMsgDialog(String iteams, List<String> arr, Context context, final ListDialogListener listener) {
        AlertDialog dialog = getMsgDialog(context);
        dialog.show();
        Window window = dialog.getWindow();
        // Transparent window background, so only the layout draws.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        window.setBackgroundDrawable(dw);
        window.setContentView(R.layout.list_dialog_theme001);
        TextView msgText = (TextView) window.findViewById(R.id.dialog_title);
        ListView list = (ListView) window.findViewById(R.id.dialog_list);
        Button ok = (Button) window.findViewById(R.id.dialog_ok);
        Button cancel = (Button) window.findViewById(R.id.dialog_cancel);
        list.setAdapter(new ListDialogAdapter(arr, context));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
                position=index;
                listener.click(index);
            }
        });
        msgText.setText(iteams);
        // OK leaves the dialog open; the listener must call dismissDialog if it should close.
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.click(position);
            }

        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
