/*
 * Maps the map SDK's own error codes to Chinese message texts. Codes 10 and 11 concern map
 * resources, 20 and 21 concern theme files, 100 concerns the network, and 200 concerns the map id
 * or key.
 */
package com.norbetor.android;

/**
 * 自定义的错误提示信息<br/>
 */
public class FMErrorMsg {

    /**
     * 地图资源不存在
     */
    public static final int ERR_MAP_NOT_EXIST = 10;


    /**
     * 地图文件错误
     */
    public static final int ERR_MAP_FILE = 11;

    /**
     * 主题文件错误
     */
    public static final int ERR_THEME_FILE = 20;

    /**
     * 主题文件不存在
     */
    public static final int ERR_THEME_NOT_EXIST = 21;

    /**
     * 网络连接错误
     */
    public static final int ERR_NET = 100;

    /**
     * MAPID或者KEY错误
     */
    public static final int ERR_KEY_MAPID = 200;


    /**
     * 构造函数
     */
    protected FMErrorMsg() {
    }

    /**
     * <b>取得错误的提示信息</b>
     *
     * @param errCode 错误码
     * @return 错误提示信息
     */
    public static String getErrorMsg(int errCode) {
        // The text starts as null, and the switch below has no default branch, so any code other
        // than the six constants yields null. For example, getErrorMsg(12) returns null, so a
        // caller that displays the text needs a null check.
        String strTips = null;
        switch (errCode) {
            case ERR_MAP_NOT_EXIST:
                strTips = "没有找到地图资源";
                break;
            case ERR_MAP_FILE:
                strTips = "地图文件出错";
                break;
            case ERR_THEME_FILE:
                strTips = "主题文件出错";
                break;
            case ERR_THEME_NOT_EXIST:
                strTips = "没有找到主题资源";
                break;
            case ERR_NET:
                strTips = "网络连接错误";
                break;
            case ERR_KEY_MAPID:
                strTips = "MAPID或者KEY不正确";
                break;
        }
        return strTips;
    }
}
