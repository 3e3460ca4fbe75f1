/*
 * Holds one custom permission name as a string constant.
 */
package com.welteza;

/**
 <p>在这里自定义权限</p>
 */
public final class Manifest {
    public static final class permission {
        public static final String zhhx =
                "getui.permission.GetuiService.com.zhhx";
    }
}
