/*
 * Runs a loop body over and over on its own daemon thread until the body returns false or close()
 * clears the running flag. start makes the thread once; the thread calls onBirth, then onLoop
 * while running, and always onDeath at the end, even after an exception. close detaches the
 * thread, clears the flag, calls onStop and wakes any waitWithLock before joining.
 */
package com.huawei.ecs.mtk.util;

/**
 * A named worker thread running onLoop() until it returns false or close() is called. Subclasses
 * hook onBirth (before the loop; false skips it), onDeath (after it) and onStop (called by close()
 * to unblock the loop). waitWithLock/notifyWithLock wait and wake on this object's monitor.
 */
public class SimpleThread
{
    private static final int JOIN_MILLIS = 5000;

    private final String name_;

    /**
     * Volatile because close writes it on one thread while the loop reads it on another.
     */
    private volatile boolean running_ = false;

    private Thread thread_;

    public SimpleThread(String name)
    {
        name_ = name;
    }

    public synchronized void start()
    {
        if (thread_ != null)
            return;
        // Set before the thread starts, so the loop's first check already sees true.
        running_ = true;
        thread_ = new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                loop();
            }
        }, name_);
        // A daemon thread does not keep the JVM alive when close is never called.
        thread_.setDaemon(true);
        thread_.start();
    }

    private void loop()
    {
        try
        {
            if (onBirth())
            {
                while (running_ && onLoop())
                {
                    // each turn does one piece of work or waits
                }
            }
        }
        finally
        {
            // Cleared however the loop ended, so running() turns false also after onLoop returns
            // false or throws.
            running_ = false;
            onDeath();
        }
    }

    /**
     * Stops the loop and waits a while for the thread to end (not when called from the thread
     * itself).
     */
    public void close()
    {
        Thread t;
        synchronized (this)
        {
            t = thread_;
            // Taking the thread under the lock makes a second close return at once, and lets start
            // make a new thread afterwards.
            thread_ = null;
        }
        if (t == null)
            return;
        running_ = false;
        onStop();
        // Wakes a loop blocked in waitWithLock so it sees the cleared flag without waiting out its
        // timeout.
        notifyWithLock();
        // A thread cannot join itself; close called from inside onLoop just returns, and the loop
        // ends at its next check.
        if (t != Thread.currentThread())
        {
            try
            {
                // Waits at most 5 seconds; a loop still busy after that keeps running and close
                // returns anyway.
                t.join(JOIN_MILLIS);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    public boolean running()
    {
        return running_;
    }

    public String getName()
    {
        return name_;
    }

    public void waitWithLock(int millis)
    {
        synchronized (this)
        {
            try
            {
                // A notify, the timeout or an interrupt ends the wait; an interrupt also has its
                // flag restored for the caller.
                wait(millis);
            }
            catch (InterruptedException e)
            {
                Thread.currentThread().interrupt();
            }
        }
    }

    public void notifyWithLock()
    {
        synchronized (this)
        {
            notifyAll();
        }
    }

    protected boolean onBirth()
    {
        return true;
    }

    protected void onDeath()
    {
    }

    protected boolean onLoop()
    {
        return false;
    }

    protected void onStop()
    {
    }
}
