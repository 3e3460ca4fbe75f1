package com.norbetor.android.map.event;

/**
 * 主题设置加载event
 *
 */
public interface OnFMMapThemeListener {
    /**
     * 主题加载成功
     *
     * @param mapThemePath 主题文件路径
     */
    void onSuccess(String mapThemePath);

    /**
     * 主题加载失败
     *
     * @param mapThemePath 主题文件路径
     * @param errorCode    错误码
     */
    void onFailure(String mapThemePath, int errorCode);
}
