/*
 * Holds one timer's state; TimerManager reads and updates left_ and due_ only under its own lock.
 */
package com.huawei.ecs.mtk.timer;

/**
 * One scheduled timer: its callback, parameter, period and the firings left (negative: no end).
 */
public class TimerObject
{
    final TimerCallback cb_;

    final Object param_;

    final int periodMillis_;

    int left_;

    long due_;

    TimerObject(TimerCallback cb, Object param, int periodMillis, int repeat, long now)
    {
        cb_ = cb;
        param_ = param;
        periodMillis_ = periodMillis;
        left_ = repeat;
        due_ = now + periodMillis;
    }

    @Override
    public String toString()
    {
        return cb_ + " every " + periodMillis_ + " ms";
    }
}
