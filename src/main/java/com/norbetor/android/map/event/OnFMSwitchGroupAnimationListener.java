package com.norbetor.android.map.event;

/**
 * 切换数据层动画event
 */
public interface OnFMSwitchGroupAnimationListener {
    /**
     * 切换数据层之前的方法接口
     */
    void beforeAnimation();

    /**
     * 切换数据层之后的方法接口
     */
    void afterAnimation();
}
