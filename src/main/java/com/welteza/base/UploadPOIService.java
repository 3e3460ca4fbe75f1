/*
 * Runs a short Bluetooth beacon scan and hands the beacon minor numbers it sees to MainService as
 * a Task. onCreate starts the beacon manager and, if Bluetooth is on, begins ranging. On each
 * update, onUpdateBeacon collects the distinct minors. Once more than three seconds have passed
 * since onCreate, it stops ranging, queues a task of type 402 and stops the service.
 */
package com.welteza.base;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.brtbeacon.sdk.BRTBeacon;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.brtbeacon.sdk.BRTThrowable;
import com.brtbeacon.sdk.callback.BRTBeaconManagerListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class UploadPOIService extends Service implements Runnable, BRTBeaconManagerListener {
	private String TAG = UploadPOIService.class.getSimpleName();
	private BRTBeaconManager beaconManager;
	private BluetoothAdapter bluetoothAdapter;
	/**
	 * Distinct minors in the order first seen. It is set, together with startTime, only when
	 * Bluetooth is enabled, which is also the only place ranging starts. onUpdateBeacon reads
	 * both.
	 */
	private ArrayList<Integer> data;
	private Date startTime;
	private String dataStr = "";


	public void onCreate(){
		super.onCreate();

		beaconManager = BRTBeaconManager.getInstance(this);
		beaconManager.startService();
		beaconManager.setBRTBeaconManagerListener(this);

		bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
		if (bluetoothAdapter.isEnabled()) {
			data = new ArrayList<>();
			startTime = new Date();
			if (beaconManager != null){
				beaconManager.startRanging();
			}
		}
	}

	public void onDestroy(){
		super.onDestroy();

		Log.i(TAG, "UploadPOIService onDestroy here.... ");
	}

	private void uploadPOIInfo(){
		// run() on this thread waits 5000 ms and then stops the service.
		Thread thread = new Thread(this);
		thread.start();
	}


	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}


	@Override
	public void run() {

		try {
			Log.i(TAG, "UploadPOIService beign to upload POI to server ");

			Thread.sleep(5000);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}

		stopSelf();
	}

	/**
	 * beacon 更新迴調
	 *
	 * @param beacons
	 */
	public void onUpdateBeacon(ArrayList<BRTBeacon> beacons) {


		Log.i(TAG, "UploadPOIService beign to upload POI to server ");
		for (int i = 0; i < beacons.size(); i++) {
			// contains compares Integer values by equals, so each minor is kept once however many
			// updates report it.
			if (!data.contains(beacons.get(i).getMinor())) {
				data.add(beacons.get(i).getMinor());
			}
		}

		Date endTime = new Date();


		// 扫描超过3秒后停止，并上传收集到的minor
		if ((endTime.getTime() - startTime.getTime()) > 3000) {
			// Updates before the 3000 ms mark only collect minors; the first update after it ends
			// the scan. Example: an update 3200 ms after onCreate finishes the scan.
			beaconManager.stopRanging();
			if (data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					if (i == 0) {
						// Example: minors 101 and then 205 give "101,205". With no minors, dataStr
						// keeps its initial value.
						dataStr = String.valueOf(data.get(i));
					} else {
						dataStr += "," + String.valueOf(data.get(i));
					}
				}
			}
			HashMap<String, Object> taskDataOBj = new HashMap<>();
			taskDataOBj.put("minors", dataStr);
			taskDataOBj.put("type",1);
			// 402 equals TaskType.BLUETOOTH_NO_SENSE_SIGN_IN. The type value 1 goes into the
			// parameter map as an Integer.
			Task myTask = new Task(402, taskDataOBj);
			MainService.newTask(myTask);
			stopSelf();
		}
	}

	/**
	 * beacon 进入回调
	 *
	 * @param brtBeacon
	 */
	public void onNewBeacon(BRTBeacon brtBeacon) {
	}

	/**
	 * beacon 消失回调
	 *
	 * @param brtBeacon
	 */
	public void onGoneBeacon(BRTBeacon brtBeacon) {
	}

	/**
	 * beacon 出错回调
	 *
	 * @param throwable
	 */
	public void onError(BRTThrowable throwable) {
	}
}
