/*
 * Keeps a list of scheduled timers and polls it from one daemon thread that waits a tick between
 * passes. Each pass collects the due timers under the lock, advances or removes them, then runs
 * their callbacks outside the lock, so a callback may schedule or cancel timers without blocking
 * the pass. open must be called before anything fires; close stops the thread and drops all
 * timers.
 */
package com.huawei.ecs.mtk.timer;

import com.huawei.ecs.mtk.log.Logger;
import com.huawei.ecs.mtk.util.SimpleThread;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs timers on one thread that wakes every tick; a timer fires at the first tick at or after its
 * due time, so times are rounded up to whole ticks.
 */
public class TimerManager
{
    private final String name_;

    private final int tickMillis_;

    private final List<TimerObject> timers_ = new ArrayList<TimerObject>();

    /**
     * Null while closed; read and written only under this manager's lock.
     */
    private SimpleThread thread_;

    public TimerManager(String name, int tickMillis)
    {
        name_ = name;
        tickMillis_ = tickMillis;
    }

    public synchronized void open()
    {
        if (thread_ != null)
            return;
        thread_ = new SimpleThread("timer." + name_)
        {
            @Override
            protected boolean onLoop()
            {
                // Waits on the thread's own monitor, so close waking that monitor cuts the wait
                // short.
                waitWithLock(tickMillis_);
                if (running())
                    fireDue();
                return running();
            }
        };
        thread_.start();
    }

    public void close()
    {
        SimpleThread t;
        synchronized (this)
        {
            t = thread_;
            thread_ = null;
            // The thread is closed only after the lock is released, because a pass still running
            // needs this lock to finish and close waits for the thread to end.
            timers_.clear();
        }
        if (t != null)
            t.close();
    }

    /**
     * Fires cb every millis, repeat times (a negative repeat: until cancelled).
     */
    public synchronized TimerObject schedule(TimerCallback cb, Object param, int millis, int repeat)
    {
        // The first firing comes one period after scheduling, at the first tick at or after it,
        // e.g. millis 1000 with a 300 ms tick fires after about 1200 ms.
        TimerObject t = new TimerObject(cb, param, millis, repeat, System.currentTimeMillis());
        timers_.add(t);
        return t;
    }

    /** Null or an already finished timer is ignored. */
    public synchronized void cancel(TimerObject t)
    {
        if (t != null)
            timers_.remove(t);
    }

    private void fireDue()
    {
        List<TimerObject> due = new ArrayList<TimerObject>();
        long now = System.currentTimeMillis();
        synchronized (this)
        {
            // Iterates over a copy so finished timers can be removed from the list inside the
            // loop.
            for (TimerObject t : new ArrayList<TimerObject>(timers_))
            {
                if (t.due_ > now)
                    continue;
                due.add(t);
                // The next due time moves one period from the old due time, not from now, so after
                // a long pause a timer fires once per tick until it catches up.
                t.due_ += t.periodMillis_;
                // Only a positive count is counted down, and at zero the timer is removed after
                // this firing; a negative repeat, like 0, never reaches this and keeps firing.
                if (t.left_ > 0 && --t.left_ == 0)
                    timers_.remove(t);
            }
        }
        for (TimerObject t : due)
        {
            try
            {
                // A timer cancelled after this pass collected it still fires this once.
                t.cb_.onTimer(t.param_);
            }
            catch (RuntimeException e)
            {
                // A failing callback is logged and does not stop the other callbacks or the
                // thread.
                Logger.beginError().p("timer ").p(t).p(": ").p(e).end();
            }
        }
    }
}
