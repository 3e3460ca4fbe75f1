/*
 * Receives each firing on the timer manager's own thread.
 */
package com.huawei.ecs.mtk.timer;

/**
 * Called by the TimerManager when a scheduled timer is due, with the parameter it was scheduled
 * with.
 */
public interface TimerCallback
{
    void onTimer(Object param);
}
