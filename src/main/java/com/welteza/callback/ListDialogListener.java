/*
 * Callback that reports which item index was chosen in a list dialog.
 */
package com.welteza.callback;

public interface ListDialogListener {
        void click(int which);        // 选中了哪一个item
}
