package com.huawei.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Facts about the device and its network that the call layer reports or checks.
 */
public final class DeviceManager {
    private DeviceManager() {
    }

    /**
     * True when the active network is connected over Wi-Fi or mobile data.
     */
    public static boolean isWifiOr3GAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // No connectivity service and no active network both count as unavailable.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Other network types, such as Ethernet or Bluetooth, give false even when connected.
        return info != null && info.isConnected()
                && (info.getType() == ConnectivityManager.TYPE_WIFI
                        || info.getType() == ConnectivityManager.TYPE_MOBILE);
    }

    /**
     * The first IPv4 address of an interface that is up and not loopback; "127.0.0.1" when there
     * is none.
     */
    public static String getIpAddress() {
        try {
            // Interfaces and addresses are taken in the order the platform lists them, so "first"
            // means that order; IPv6 addresses are skipped.
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface list: fall through to loopback
        }
        // Reached when no up, non-loopback interface has an IPv4 address, or when listing them
        // failed.
        return "127.0.0.1";
    }

    public static String getSerialNum() {
        // Read straight from Build.SERIAL, with no permission handling here.
        return Build.SERIAL;
    }

    public static String getMacAddress(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE);
        // A missing Wi-Fi service or connection info gives ""; otherwise the value WifiInfo
        // reports is returned as it is.
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null ? "" : info.getMacAddress();
    }

    /**
     * The device id, or "" when the app may not read it.
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager telephony = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // A missing telephony service or a null id gives "", as does the SecurityException
            // caught below.
            String id = telephony == null ? null : telephony.getDeviceId();
            return id == null ? "" : id;
        } catch (SecurityException e) {
            return "";
        }
    }
}
