/*
 * Animates a pair of values over mDuration and sends each frame's previous and current value to
 * the listener. The pair can be two doubles, two map coordinates, two screen coordinates, or a
 * take-off point and velocity for a flying motion. start seeds the previous value, then a 24 ms
 * timer task calls update. update turns elapsed time into an interpolated value, clamps the last
 * frame to exactly mDuration, and on the tick after it repeats, reverses or stops. Setters return
 * this, so calls chain before start.
 */
package com.norbetor.android.map.animator;

import android.os.Handler;
import android.os.Message;

import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.map.geometry.FMScreenCoord;

import java.util.TimerTask;

/**
 * @hide
 * 数值动画
 *
 */
public final class FMValueAnimation extends FMAnimation {

    /**
     * Built with the default Handler constructor, so messages go to the looper of the thread that
     * created the animation; afterAnimation therefore runs there instead of on the timer thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    if (mListener != null) {
                        mListener.afterAnimation(mName);
                    }
                    break;
            }
        }
    };

    /**
     * Elapsed time of the previous tick; lets the frame at exactly mDuration be sent once before
     * the repeat or stop.
     */
    private long lastGoingTime = 0;

    private Class valueType;

    private Object[] values;
    private FMMapCoord mapCoord = new FMMapCoord();
    private FMMapCoord lastMapCoord = null;
    private boolean flying;
    private FMScreenCoord screenCoord = new FMScreenCoord();
    private FMScreenCoord lastScreenCoord = null;
    private double lastValue = 0;

    FMValueAnimation(String name) {
        super(name);
    }

    /**
     * 设置动画重复次数
     *
     * @param repeatCount 重复次数
     * @return this
     */
    public FMValueAnimation setRepeatCount(int repeatCount) {
        // Any negative count becomes INFINITE.
        if (repeatCount < 0) {
            mRepeatCount = INFINITE;
        } else {
            mRepeatCount = repeatCount;
        }
        return this;
    }

    /**
     * 设置动画重复模式
     *
     * @param pRepeatMode 动画模式
     * @return this
     */
    public FMValueAnimation setRepeatMode(int pRepeatMode) {
        // Only values below -1 are rejected; restartRepeat treats REVERSE as reverse and any other
        // value as restart.
        if (pRepeatMode < -1) {
            throw new IllegalArgumentException("mode is error!");
        }
        mRepeatMode = pRepeatMode;
        return this;
    }

    /**
     * 设置差值器
     *
     * @param pInterpolator 差值器
     * @return this
     */
    public FMValueAnimation setInterpolator(FMInterpolator pInterpolator) {
        mInterpolator = pInterpolator;
        return this;
    }

    public FMInterpolator getInterpolator() {
        return mInterpolator;
    }

    /**
     * 值为双精度浮点数
     *
     * @param from 起点
     * @param to   终点
     * @return this
     */
    public FMValueAnimation ofDouble(double from, double to) {
        flying = false;
        valueType = Double.class;
        values = new Object[]{from, to};
        return this;
    }

    /**
     * 值为地图坐标
     *
     * @param from 起点
     * @param to   终点
     * @return this
     */
    public FMValueAnimation ofPosition(FMMapCoord from, FMMapCoord to) {
        flying = false;
        valueType = FMMapCoord.class;
        values = new Object[]{from, to};
        return this;
    }

    /**
     * 值为屏幕坐标
     *
     * @param from 起点
     * @param to   终点
     * @return this
     */
    public FMValueAnimation ofPosition(FMScreenCoord from, FMScreenCoord to) {
        flying = false;
        valueType = FMScreenCoord.class;
        values = new Object[]{from, to};
        return this;
    }

    /**
     * 飞行效果
     *
     * @param pTakeOffPoint 飞行起点
     * @param pVelocity     飞行速度
     * @return this
     */
    public FMValueAnimation ofFlying(FMScreenCoord pTakeOffPoint,
                                     FMScreenCoord pVelocity) {
        flying = true;
        valueType = FMScreenCoord.class;
        // Scales the caller's velocity object in place, so (500, -200) becomes (50, -20).
        pVelocity.x *= FlyingFactor;
        pVelocity.y *= FlyingFactor;
        values = new Object[]{pTakeOffPoint, pVelocity};
        return this;
    }

    /**
     * 设置持续时间
     *
     * @param duration 持续时间
     * @return this
     */
    public FMValueAnimation setDuration(long duration) {
        mDuration = duration;
        return this;
    }

    /**
     * 设置开始时间
     *
     * @param delayTime 偏移时间
     * @return this
     */
    public FMValueAnimation setStartDelay(long delayTime) {
        mStartOffset = delayTime;
        return this;
    }

    @Override
    public void start() {
        if (!isAnimating()) {
            // One of the of methods must be called first; after destroy values is null and start
            // does nothing.
            if (values == null || values.length == 0) {
                return;
            }

            resetStartValue();

            mTask = new TimerTask() {
                @Override
                public void run() {
                    update();
                }
            };
            // Zero makes the first tick stamp the start time, so the mStartOffset delay is not
            // counted as elapsed time.
            mStartTime = 0;
            mAnimating.set(true);
            AnimatorTimer.getInstance().scheduleAtFixedRate(mTask, mStartOffset, 24);

            if (mListener != null) {
                mListener.beforeAnimation(mName);
            }
        }
    }

    @Override
    protected void update() {
        if (!isAnimating()) {
            return;
        }
        if (mStartTime == 0) {
            mStartTime = System.currentTimeMillis();
        }

        mGoingTime = System.currentTimeMillis() - mStartTime;
        // Elapsed time never goes below 3 ms, so even the first frame is slightly past the start
        // value.
        if (mGoingTime < 3) {
            mGoingTime = 3;
        }

        // With mDuration 1000, a tick at 1010 ms after one at 990 is clamped to 1000 and sends the
        // end value; on the next tick lastGoingTime is 1000 too, so the repeat or stop runs.
        if (mGoingTime >= mDuration) {
            if (lastGoingTime >= mDuration) {
                if (mRepeatCount > 0) {
                    --mRepeatCount;
                    restartRepeat();
                } else if (mRepeatCount == INFINITE) {
                    restartRepeat();
                } else {
                    stop();
                }
                return;
            } else {
                mGoingTime = mDuration;
            }
        }
        //如果values中的数值对为两个
        if (values.length == 2) {
            // 派发每一帧到外部
            dispatchFrame();
        }
        lastGoingTime = mGoingTime;
    }

    @Override
    public void stop() {
        // Guarded by the flag so afterAnimation is posted once per run even if stop is called
        // again.
        if (isAnimating()) {
            mAnimating.set(false);
            if (mTask != null) {
                mTask.cancel();
                AnimatorTimer.getInstance().purge();
                mTask = null;
            }
            // Posts to the handler instead of calling the listener, because stop can run on the
            // timer thread from update.
            handler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void destroy() {
        stop();
        mListener = null;
        if (values != null) {
            for (Object obj : values) {
                obj = null;
            }
            // With values null, any later start returns early.
            values = null;
        }
    }

    private void dispatchFrame() {
        if (mListener == null) {
            return;
        }
        // Double values fall to the last branch.
        if (valueType.equals(FMMapCoord.class)) {
            updateMapCoord();
        } else if (valueType.equals(FMScreenCoord.class)) {
            updateScreenCoord();
        } else {
            updateDouble();
        }

    }

    private void updateMapCoord() {
        FMMapCoord p1 = (FMMapCoord) values[0];
        FMMapCoord p2 = (FMMapCoord) values[1];

        mapCoord.x = mInterpolator.getInterpolatedValue(mGoingTime, p1.x,
                p2.x - p1.x, mDuration);
        mapCoord.y = mInterpolator.getInterpolatedValue(mGoingTime, p1.y,
                p2.y - p1.y, mDuration);
        mapCoord.z = mInterpolator.getInterpolatedValue(mGoingTime, p1.z,
                p2.z - p1.z, mDuration);

        // Sends the previous and current coordinate, then keeps this frame as the previous one for
        // the next tick; z is eased like x and y.
        mListener.updateAnimationFrame(mName, lastMapCoord.clone(),
                mapCoord.clone());
        lastMapCoord = mapCoord.clone();

    }

    private void updateScreenCoord() {
        FMScreenCoord p1 = (FMScreenCoord) values[0];


        if (flying) {
            FMScreenCoord velocity = (FMScreenCoord) values[1];
            // With a zero change every interpolator in this package returns its start, so dx is
            // exactly velocity.x. Position is then take-off point plus velocity times seconds:
            // velocity.x 50 at 400 ms moves 20.
            double dx = -mInterpolator.getInterpolatedValue(mGoingTime, -velocity.x,
                    0, mDuration);
            double dy = -mInterpolator.getInterpolatedValue(mGoingTime, -velocity.y,
                    0, mDuration);
            double mx = p1.x + (dx * mGoingTime) / 1000;
            double my = p1.y + (dy * mGoingTime) / 1000;

            screenCoord.x = (float) mx;
            screenCoord.y = (float) my;
        } else {
            FMScreenCoord p2 = (FMScreenCoord) values[1];
            screenCoord.x = (float) mInterpolator.getInterpolatedValue(mGoingTime, p1.x,
                    p2.x - p1.x, mDuration);
            screenCoord.y = (float) mInterpolator.getInterpolatedValue(mGoingTime, p1.y,
                    p2.y - p1.y, mDuration);
        }

        mListener.updateAnimationFrame(mName, lastScreenCoord.clone(),
                screenCoord.clone());
        lastScreenCoord = screenCoord.clone();
    }

    private void updateDouble() {
        Double p1 = (Double) values[0];
        Double p2 = (Double) values[1];

        double value = mInterpolator.getInterpolatedValue(mGoingTime, p1, p2 - p1, mDuration);
        mListener.updateAnimationFrame(mName, lastValue, value);
        lastValue = value;
    }

    /**
     * The new pass is timed from now. REVERSE swaps start and end so the next pass runs backward;
     * otherwise the previous value is reseeded from the start.
     */
    private void restartRepeat() {
        mStartTime = System.currentTimeMillis();
        if (mRepeatMode == REVERSE) {
            if (values.length <= 2) {
                Object o0 = values[0];
                values[0] = values[1];
                values[1] = o0;
            }
        } else {
            if (values.length <= 2) {
                resetStartValue();
            }
        }
    }

    /**
     * Seeds the previous value from the start value, so the first frame reports a move away from
     * the start. For coordinates this holds the start object itself until the first frame replaces
     * it.
     */
    private void resetStartValue() {
        if (valueType == Double.class) {
            lastValue = (Double) values[0];
        }else if(valueType == FMScreenCoord.class){
            lastScreenCoord = (FMScreenCoord) values[0];
        }else{
            lastMapCoord = (FMMapCoord) values[0];
        }
    }
}
