/*
 * Has only static helpers; base64 passes the bytes to the toolkit's Base64 encoder and returns the
 * encoded text.
 */
package com.huawei.ecs.mip.common;

import com.huawei.ecs.mtk.util.Base64;

/**
 * Helpers for building message fields.
 */
public final class Functions
{
    private Functions()
    {
    }

    public static String base64(byte[] data)
    {
        return Base64.encode(data);
    }
}
