/*
 * Android service that, when created, passes the class path of AudioDeviceAndroid to native code
 * through the JNI method setAndroidObjects. It then registers the broadcastReceiver of a static
 * AudioDeviceAndroid for SCO audio, wired headset and Bluetooth headset state broadcasts, and
 * unregisters that same receiver in onDestroy. Binding is refused because onBind returns null, and
 * START_NOT_STICKY tells the system not to recreate the service after it is killed.
 */
package com.huawei;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;
import android.util.Log;

public class AudioDeviceAndroidService extends Service {
	private static AudioDeviceAndroidService instance = new AudioDeviceAndroidService();
	private static Service mServie;
	private static AudioDeviceAndroid Boradcast = new AudioDeviceAndroid();

	public static AudioDeviceAndroidService getInstance() {
		if (instance != null) {
			return instance;
		} else {
			return null;
		}
	}

	@Override
	public void onCreate() {
		Log.i("VoipService", "AudioDeviceAndroidService onCreate in");
		/* mapping Android layer record, play functions */
		setAndroidObjects("com/huawei/AudioDeviceAndroid");
		mServie = this;
		// Replaces the object built in the static initializer, so getInstance returns the running
		// service from here on.
		instance = this;
		IntentFilter filter;
		filter = new IntentFilter();
		filter.addAction("android.media.SCO_AUDIO_STATE_CHANGED");
		filter.addAction("android.intent.action.HEADSET_PLUG");//有线耳机状态变化action
		filter.addAction("android.bluetooth.headset.action.STATE_CHANGED");//BT HS actions
		filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED");//BT HS actions
		registerReceiver(Boradcast.broadcastReceiver,filter);
		Log.i("VoipService", "AudioDeviceAndroidService onCreate out");
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i("VoipService", "AudioDeviceAndroidService onStartCommand");
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		Log.i("VoipService", "AudioDeviceAndroidService onDestroy in");
		unregisterReceiver(Boradcast.broadcastReceiver);
		Log.i("VoipService", "AudioDeviceAndroidService onDestroy out");
	}

	@Override
	public IBinder onBind(Intent arg0) {
		return null;
	}
	private native void setAndroidObjects(String fullClassName);
}
