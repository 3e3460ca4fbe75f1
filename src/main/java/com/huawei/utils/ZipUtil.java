/*
 * Resolves a file's canonical path, giving an empty string for a null file or when resolution
 * throws an IOException.
 */
package com.huawei.utils;

import java.io.File;
import java.io.IOException;

/**
 * Utility for resolving file paths.
 */
public final class ZipUtil {

    private ZipUtil() {
    }

    public static String getCanonicalPath(File file) {
        String path = "";
        if (file == null) {
            return path;
        }
        try {
            path = file.getCanonicalPath();
        } catch (IOException e) {
            path = "";
        }
        return path;
    }

}
