/*
 * Holds the state and lifecycle shared by the timer-driven animations. A subclass's start
 * schedules a TimerTask on the shared AnimatorTimer that calls update on each tick, and its stop
 * cancels that task. Duration, start offset, repeat count and mode, interpolator and listener live
 * here and are read by subclasses on the timer thread. The listener hears before the run and after
 * it ends, and FMValueAnimation also reports each frame.
 */
package com.norbetor.android.map.animator;

import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @hide
 * 动画效果抽象基类
 *
 */
public abstract class FMAnimation {

    /**
     * 无限重复
     */
    public static final int INFINITE = -1;
    /**
     * 重头播放
     */
    public static final int RESTART = 1;
    /**
     * 倒序播放
     */
    public static final int REVERSE = 2;

    /**
     * FMValueAnimation.ofFlying scales its velocity by this, so 500 becomes 50.
     */
    protected static final float FlyingFactor = 0.1f;
    /**
     * 时间插值器
     */
    protected FMInterpolator mInterpolator;
    /**
     * 动画名称，用于区分
     */
    protected String mName;
    /**
     * 动画监听器
     */
    protected OnFMAnimationListener mListener;

    /**
     * 动画持续总时间,毫秒
     */
    protected long mDuration = 1000;

    /**
     * 动画开始前的偏移时间
     */
    protected long mStartOffset = 0;
    /**
     * 动画开始播放的时间
     */
    protected long mStartTime = 0;
    /**
     * 动画正在播放的时间
     */
    protected long mGoingTime = 0;
    /**
     * 动画重复次数
     */
    protected int mRepeatCount = 0;
    /**
     * 动画重复模式 ： 重头或者倒序播放
     */
    protected int mRepeatMode = RESTART;
    /**
     * 动画是否在进行中
     */
    protected AtomicBoolean mAnimating = new AtomicBoolean(false);

    /**
     * Task that start schedules on the shared AnimatorTimer; stop cancels it and sets it back to
     * null.
     */
    protected TimerTask mTask;

    /**
     * Package-private, so only classes in this package extend it; each animation eases linearly
     * until another interpolator is set.
     */
    FMAnimation(String name) {
        mName = name;
        mInterpolator = new FMLinearInterpolator();
    }

    /**
     * 设置动画监听器
     *
     * @param pListener 动画监听器
     */
    public final void setOnFMAnimationListener(
            OnFMAnimationListener pListener) {
        mListener = pListener;
    }

    /**
     * 获取监听器
     *
     * @return 钩子点
     */
    public final OnFMAnimationListener getOnFMAnimationListener() {
        return mListener;
    }

    /**
     * 获取动画名称，用于区分动画
     *
     * @return 名字
     */
    public final String getName() {
        return mName;
    }

    /**
     * 开始动画
     */
    public abstract void start();

    /**
     * 结束动画
     */
    public abstract void stop();

    /**
     * Runs on the timer thread once per tick; both implementations return at once when the
     * animating flag is cleared.
     */
    protected abstract void update();

    /**
     * 销毁线程，回收内存
     */
    protected void destroy() {

    }

    /**
     * 动画是否正在执行
     *
     * @return 执行状态
     */
    public final boolean isAnimating() {
        // Kept in an AtomicBoolean because both the timer thread and the caller's thread read and
        // write the flag.
        return mAnimating.get();
    }

    /**
     * 动画监听器
     */
    public interface OnFMAnimationListener {
        /**
         * 在进行动画播放之前的处理，所有的工作都无法保证信息能够及时更新
         *
         * @param pName 监听器唯一名称
         */
        void beforeAnimation(String pName);

        /**
         * 在动画播放的每一帧上，如果要特殊处理某些信息，那么可以在该方法中进行处理
         *
         * @param pName     监听器唯一名称
         * @param pFrom     不确定时间段的起始值
         * @param pTo       不确定时间段的目标值
         */
        void updateAnimationFrame(String pName, Object pFrom, Object pTo);

        /**
         * 在动画结束后的处理
         *
         * @param pName 监听器唯一名称
         */
        void afterAnimation(String pName);
    }
}
