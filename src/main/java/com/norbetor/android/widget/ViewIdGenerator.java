package com.norbetor.android.widget;

import android.view.View;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Before JELLY_BEAN_MR1 IDs come from this counter; from that level on the platform generator is
 * used.
 */
class ViewIdGenerator {
	private static final AtomicInteger sNextGeneratedId = new AtomicInteger(1);
	
	public static int generateViewId() {
		
		if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1){
			return View.generateViewId();
		}else{
			for (;;) {
				final int result = sNextGeneratedId.get();
	            // aapt-generated IDs have the high byte nonzero; clamp to the range under that.
	            int newValue = result + 1;
	            if (newValue > 0x00FFFFFF) newValue = 1; // Roll over to 1, not 0.
	            // The compare-and-set retries whenever another thread has moved the counter, so
	            // each caller gets a different ID.
	            if (sNextGeneratedId.compareAndSet(result, newValue)) {
	                return result;
	            }
	        }
		}
		
	}
}
