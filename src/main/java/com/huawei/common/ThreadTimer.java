package com.huawei.common;

/**
 * 统一处理定时任务
 *
 */
public class ThreadTimer implements Runnable {

	private volatile Thread thread; // 定时线程
	/**
	 * Polling step. The task fires on the first 500 ms boundary at or past period, so a period of
	 * 1200 fires after 1500 ms, and a period of 0 still waits 500 ms.
	 */
	private final int SLEEP_TIME = 500; // 间隔检测时间,500ms
	/**
	 * Accumulated only by the timer thread and reset to 0 after each run, so the next interval is
	 * counted from the end of the task, not its start.
	 */
	private long runPeriod = 0; // 已经经过的时间

	private Runnable runnable; // 定时任务
	public static enum TimerType { TIMER_ONESHOT, TIMER_PERIODIC_AVERAGE }; // 定时任务类型：1次性定时器&周期定时器
	private TimerType timerType; // 定时器类型
	private long period; // 定时周期
	private String threadName; // 线程名字
	
	/**
	 * Volatile so that stop() called on another thread is seen by the loop in run().
	 */
	private volatile boolean started = false;
	
    /**
     * 定时任务（含线程相关信息）
     * @param runnable 定时执行的任务
     * @param period 定时周期
     * @param threadName 线程名字
     * @param timerType 定时器类型：1次性定时器&周期定时器
     */
	public ThreadTimer(Runnable runnable, long period, String threadName, TimerType timerType) {
		this.runnable = runnable;
		this.period = period;
		this.threadName = threadName;
		this.timerType = timerType;
	}

	/**
	 * Synchronized so two concurrent calls cannot both start a thread. Calling it again while the
	 * timer is started does nothing.
	 */
	public synchronized void start() {
		if (!started) {
			this.started = true;
			this.thread = new Thread(this, threadName);
			thread.start();
		}
	}
	
	/**
	 * Only clears the flag without interrupting. The thread notices at its next check, up to 500
	 * ms later, and a task already running finishes first.
	 */
	public void stop() {
		LogSDK.d("thread:" + threadName + " stop.");
		this.started = false;
	}
	
	@Override
	public void run() {
		while (this.started && this.thread == Thread.currentThread()) {
			try { 
				// Interruption is swallowed. Only the started flag or a newer timer thread ends the loop.
				Thread.sleep(SLEEP_TIME); if (this.thread == Thread.currentThread()) runPeriod += SLEEP_TIME; 
			} catch (InterruptedException e) { }
			
			// Rechecked after sleeping so a timer stopped during the sleep does not run the task
			// once more.
			if (!this.started || this.thread != Thread.currentThread()) {
				LogSDK.d("thread: " + threadName + " is interuted.");
				break;
			}
			
			if (runPeriod >= period) {	
				// A one-shot timer clears the flag before running the task, so the loop ends after
				// this single run.
				if (TimerType.TIMER_ONESHOT == timerType)
					this.started = false;
				
				LogSDK.d("runnable running.");
				// Runs on the timer thread. A slow task delays the next tick, because time spent
				// here is not added to runPeriod.
				runnable.run();
				runPeriod = 0;
			}
		}
		
		LogSDK.d("exit thread: " + this.threadName);
	}

}
