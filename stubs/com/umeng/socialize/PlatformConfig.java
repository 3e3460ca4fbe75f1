// Stand-in for the umeng share SDK: a share service is not rebuilt; this keeps the configured keys and shares nowhere.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
