/*
 * Adds each service to MainService after super.onCreate() and removes it before super.onDestroy(),
 * so overrides must call super to keep this pairing.
 */
package com.welteza.base;

import android.app.Service;

/**
 * Base for the app's services: registers with MainService while it lives.
 */
public abstract class BaseService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		MainService.addService(this);
	}

	@Override
	public void onDestroy() {
		MainService.removeService(this);
		super.onDestroy();
	}
}
