// Stand-in for the umeng share SDK: a share service is not rebuilt; the configured platform keys are not used.
package com.umeng.socialize;

public class PlatformConfig {
    public static void setWeixin(String appId, String appSecret) {
    }
}
