// Stand-in for the BRT beacon SDK (a device, not rebuilt): ranging reports, once a second on the main thread, the beacons the run or test sets with setBeaconsInRange.
package com.brtbeacon.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brtbeacon.sdk.callback.BRTBeaconManagerListener;

import java.util.ArrayList;
import java.util.List;

public class BRTBeaconManager {
    private static final long RANGING_PERIOD_MS = 1000;
    private static BRTBeaconManager instance;
    private static final List<BRTBeacon> inRange = new ArrayList<BRTBeacon>();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IBle ble = new IBle() {
    };
    private BRTBeaconManagerListener listener;
    private boolean ranging;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            if (!ranging || listener == null) {
                return;
            }
            ArrayList<BRTBeacon> beacons;
            synchronized (inRange) {
                beacons = new ArrayList<BRTBeacon>(inRange);
            }
            listener.onUpdateBeacon(beacons);
            if (ranging) {
                handler.postDelayed(this, RANGING_PERIOD_MS);
            }
        }
    };

    public static synchronized BRTBeaconManager getInstance(Context context) {
        if (instance == null) {
            instance = new BRTBeaconManager();
        }
        return instance;
    }

    /** What the next ranging reports (set by a run or test; empty by default). */
    public static void setBeaconsInRange(List<BRTBeacon> beacons) {
        synchronized (inRange) {
            inRange.clear();
            inRange.addAll(beacons);
        }
    }

    public void registerApp(String appKey) {
    }

    public void startService() {
    }

    public void stopService() {
        stopRanging();
    }

    public void setBRTBeaconManagerListener(BRTBeaconManagerListener listener) {
        this.listener = listener;
    }

    public void startRanging() {
        ranging = true;
        handler.removeCallbacks(report);
        handler.postDelayed(report, RANGING_PERIOD_MS);
    }

    public void stopRanging() {
        ranging = false;
        handler.removeCallbacks(report);
    }

    public IBle getIBle() {
        return ble;
    }
}
