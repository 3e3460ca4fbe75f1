package com.ty.locationengine.ble;

// One sample of the window: its duration and value
final class WindowSample
{
	long delta;
	double value;
	
	/**
	 * The averager argument is not stored.
	 */
	WindowSample(WindowAverager windowAverager, long delta, double value)
	{
	    this.delta = delta;
	    this.value = value;
	}
}
