package com.huawei.utils;

import com.huawei.common.LogSDK;
import com.huawei.ecs.mtk.log.Logger;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * The custom exception handler for application process.
 * 
 */
public class CustomExceptionHandler implements Thread.UncaughtExceptionHandler {

	// The default ones to return to.
	private Thread.UncaughtExceptionHandler defaultUEH = null;

	/**
	 * Constructs a new instance of <tt>CustomExceptionHandler</tt> class.
	 */
	public CustomExceptionHandler() {
		defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
		
	}

	/**
	 * Called if any exception occurs.
	 */
	@Override
	public void uncaughtException(Thread t, Throwable e) {

		logException(e);

		if (defaultUEH != null) {
			defaultUEH.uncaughtException(t, e);
		}
	}

	/**
	 * Logs the exception occurred.
	 * 
	 * @param e
	 *            Exception to log
	 */
	protected void logException(Throwable e) {
		final StringWriter result = new StringWriter();
		final PrintWriter printWriter = new PrintWriter(result);
		e.printStackTrace(printWriter);
		LogSDK.e(" [GUI] "+result.toString());
		Logger.flush();
	}
}
