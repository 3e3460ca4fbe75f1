/*
 * Callback that passes a selected spec string back to its caller.
 */
package com.welteza.callback;

public interface SelSpecListener {
    void selSpec(String spec);
}
