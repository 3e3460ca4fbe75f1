/*
 * Reports the device's top CPU clock and core count by reading Linux sysfs entries, caching each
 * result in a lazily created singleton. init fills both caches once, but each getter also caches
 * on its own, so calling a getter before init gives the same value init later keeps. Read and
 * listing failures are logged and the result falls back to 1.
 */
package com.radaee.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

public class DeviceUtil {

	private static final String TAG = "DeviceUtil";
	private static DeviceUtil instance;

	private boolean init = false;
	private float cpuMaxHz = -1;
	private int numCores = -1;

	private DeviceUtil() {

	}

	public static DeviceUtil getInstance() {

		if (instance == null) {
			instance = new DeviceUtil();
		}

		return instance;
	}

	/**
	 * The init flag only guards this method; it does not stop the getters from reading sysfs
	 * earlier.
	 */
	public void init() {
		if (!init) {
			cpuMaxHz = getMaxCpuFreq();
			numCores = getNumCores();
			init = true;
		}

	}

	public float getMaxCpuFreq() {

		// The fields start at -1, so a positive value means a result was already computed and
		// returned.
		if (cpuMaxHz > 0) {
			return cpuMaxHz;
		}

		String kCpuInfoMaxFreqFilePath = "/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq";
		// This default survives only if the file cannot be opened or read; after the division
		// below it becomes 1.0.
		cpuMaxHz = 1024 * 1024;// 1G
		FileReader fr = null;
		BufferedReader br = null;
		try {

			fr = new FileReader(kCpuInfoMaxFreqFilePath);
			br = new BufferedReader(fr);
			String line = null;

			line = br.readLine();
			cpuMaxHz = Integer.parseInt(line.trim());

		} catch (FileNotFoundException e) {
			Log.d(TAG, "getMaxCpuFreq error.");
		} catch (IOException e) {
			Log.d(TAG, "getMaxCpuFreq error.");
		} finally {
			closeFileReader(fr);
			closeBufferedReader(br);
		}
		// The parsed sysfs value is divided by 1024 twice, e.g. 2000000 gives about 1.907.
		cpuMaxHz = cpuMaxHz / 1024 / 1024;
		return cpuMaxHz;
	}

	public int getNumCores() {

		if (numCores > 0) {
			return numCores;
		}
		String filePath = "/sys/devices/system/cpu/";
		numCores = 1;
		try {
			// Get directory containing CPU info
			File dir = new File(filePath);
			// Filter to only list the devices we care about
			File[] files = dir.listFiles(new FileFilter() {
				@Override
				public boolean accept(File pathname) {
					// The pattern allows a single digit, so only entries cpu0 to cpu9 are counted.
					if (Pattern.matches("cpu[0-9]", pathname.getName())) {
						return true;
					}
					return false;
				}
			});

			// listFiles returns null when the directory is missing or unreadable, which keeps the
			// default of 1.
			if (files == null) {
				return numCores;
			}

			numCores = files.length;

		} catch (Exception e) {
			// Default to return 1 core
			Log.d(TAG, "getNumCores error.");
		}
		return numCores;
	}

	private void closeBufferedReader(BufferedReader br) {
		try {
			if (br != null) {
				br.close();
			}
		} catch (Exception e) {
			Log.d(TAG, "closeInputStream error.");
		}
	}

	private void closeFileReader(FileReader fr) {
		try {
			if (fr != null) {
				fr.close();
			}
		} catch (Exception e) {
			Log.d(TAG, "closeInputStream error.");
		}
	}
}
