/*
 * Lazily creates one shared holder of a fixed six-thread pool, which callers reach through
 * getExecutor.
 */
package com.norbetor.android.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

class ThreadPoolManager {
	private static volatile ThreadPoolManager instance = null;
	private ExecutorService executor = null;
	
    /**
     * 构造函数
     */
    ThreadPoolManager() {
    	executor = Executors.newFixedThreadPool(6);
    }

    /**
     * 实例化
     */
    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                // Checked again under the class lock, so two threads that both pass the first
                // check still create only one pool; volatile lets the unlocked check see a
                // finished object.
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }	
    
	public ExecutorService getExecutor() {
		return executor;
	}
}
