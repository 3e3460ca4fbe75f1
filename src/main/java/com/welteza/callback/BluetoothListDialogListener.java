/*
 * Callback for a Bluetooth list dialog that reports a chosen index or a cancellation.
 */
package com.welteza.callback;

public interface BluetoothListDialogListener {
     void click(int which);  // 点击确认按钮
     void cancel(); // 点击取消按钮
}
