/*
 * Keeps a time-weighted average of pushed values. Each value is weighted by the nanoseconds since
 * the previous push, and the oldest samples are dropped while the covered time exceeds the window.
 * A running weighted sum and a running total duration mean the average is updated without
 * rescanning the queue.
 */
package com.ty.locationengine.ble;

import com.ty.locationengine.ibeacon.Beacon;

import java.util.LinkedList;
import java.util.Queue;

// Slides a time-weighted window and calculates an average in O(1)
class WindowAverager
{
    private double weightedSum;
    private double average;
    private Queue<WindowSample> samples;
    private long lastTimestamp;
    private long totalDuration;
    private long windowNanos;
    private long nanosPerSecond = (long)Math.pow(10, 9);

    /**
     * Packs major and minor into one key, e.g. major 3 and minor 42 give 300042. Keys stay
     * distinct only while minor is below 100000.
     */
    public static Integer beaconKey(Beacon beacon) {
        return beacon.getMajor()*100000+beacon.getMinor();
    }
    
    public WindowAverager(double windowSizeSeconds)
    {
        this.windowNanos = (long)(nanosPerSecond * windowSizeSeconds);
        this.samples = new LinkedList<WindowSample>();

        // The zero-length seed sample adds nothing to either sum; it is simply the first one
        // dropped.
        WindowSample tmpSample = new WindowSample(this, 0, 0.0);
        this.samples.offer(tmpSample);
        this.lastTimestamp = 0;
        this.totalDuration = 0;
        this.average = 0;
    }

    // Public Methods
    public void push(long timestamp, double value)
    {
        // Special case for the first timestamp and value
        if (this.lastTimestamp == 0)
        {
            // The first value is discarded because it has no duration to weight it, and the
            // average stays 0.
            this.lastTimestamp = timestamp;
            return;
        }

        // Remove older samples if in capacity
        while (this.totalDuration > this.windowNanos)
        {
            // Pruning happens before the new sample is added, so the covered time can exceed the
            // window by up to the new sample's length.
            WindowSample tmp = this.samples.poll();
            this.weightedSum -= tmp.value * tmp.delta;
            this.totalDuration -= tmp.delta;
        }

        // Enqueue the new value
        long newDelta = timestamp - this.lastTimestamp;
        if (!this.samples.offer(new WindowSample(this, newDelta, value)))
            throw new RuntimeException("value not inserted");
        this.weightedSum += newDelta * value;
        this.totalDuration += newDelta;
        // Example: after the first push, value 2 arriving 0.1 s later and then value 5 arriving
        // 0.2 s after that give (0.1*2 + 0.2*5) / 0.3 = 4.
        this.average = this.weightedSum / this.totalDuration;
        this.lastTimestamp = timestamp;
    }

    public double getAverage()
    {
        return this.average;
    }
}
