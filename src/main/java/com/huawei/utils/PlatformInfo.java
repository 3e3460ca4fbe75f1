/*
 * Reports device traits read from android.os.Build and from the Linux proc and sys filesystems: a
 * display variant, a CPU instruction level, the core count and the SDK level. getCPUInfo consults
 * isNeon, which reads /proc/cpuinfo, and isSingleCore depends on getNumCores; read failures fall
 * back to a default value instead of throwing.
 */
package com.huawei.utils;

import android.os.Build;

import com.huawei.common.LogSDK;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileFilter;
import java.io.FileReader;
import java.io.IOException;
import java.util.regex.Pattern;

/**
 * This class provides platform information.
 */
public final class PlatformInfo {

    private static final int SINGLE_CORES = 1;

    /**
     * The class Constructor.
     */
    private PlatformInfo() {
    }

    public enum CPUDISPLAY {
        S10, S7
    }

    /**
     * Get CPUDisplay
     * 
     * @return CPUDisplay
     */
    public static CPUDISPLAY getCPUDisplay() {
        // S7 is chosen when Build.DISPLAY contains the given marker text, S10 otherwise.
        return Build.DISPLAY.contains("") ? CPUDISPLAY.S7 : CPUDISPLAY.S10;
    }

    public enum CPUInstruction {
        CPU_V7, CPU_V6
    }

    /**
     * Get CPU Infomation
     * 
     * @return CPUInstruction
     */
    public static CPUInstruction getCPUInfo() {
        LogSDK.d("CPUINFO:" + Build.CPU_ABI);
        // Only an armeabi-v7a ABI whose cpuinfo reports NEON yields CPU_V7; v7 without NEON and
        // every other ABI yield CPU_V6.
        return Build.CPU_ABI.contains("armeabi-v7a") ?
        // v7
                isNeon() ? CPUInstruction.CPU_V7 : CPUInstruction.CPU_V6 :
                // v6
                CPUInstruction.CPU_V6;
    }

    private static boolean isNeon() {
        boolean flag = false;
        FileReader fr = null;
        BufferedReader localBufferedReader = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            localBufferedReader = new BufferedReader(fr, 1024);
            String str = null;
            // Every line is read, and any one line that contains both "features" and "neon" in
            // lowercase sets the flag.
            while ((str = localBufferedReader.readLine()) != null) {
                str = str.toLowerCase();
                if (str.contains("neon") && str.contains("features")) {
                    flag = true;
                }
            }

        } catch (IOException e) {
        } finally {
            // The buffered reader is closed before the file reader it wraps; an IOException leaves
            // the result false.
            closeBufferedReader(localBufferedReader);
            closeFileReader(fr);
        }
        LogSDK.d("CPU neon info " + flag);
        return flag;

    }

    /**
     * Close FileReader
     * 
     * @param fr
     */
    private static void closeFileReader(FileReader fr) {
        if (fr != null) {
            try {
                fr.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    /**
     * Close BufferedReader
     * 
     * @param br
     */
    public static void closeBufferedReader(BufferedReader br) {
        if (br != null) {
            try {
                br.close();
            } catch (IOException e) {
                // do nothing
            }
        }
    }

    /**
     * Get CPU Cores
     * 
     * @return cores
     */
    public static int getNumCores() {
      
        // Stays 1 when listing fails or returns null.
        int cores = 1;
        final String filePath = "/sys/devices/system/cpu/";
        File cpuDir = null;
        try {
            cpuDir = new File(filePath);
        } catch (Exception e) {
            return cores;
        }

        try {
            File[] files = cpuDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File pathname) {
                    // Pattern.matches needs the whole name to match, so only cpu plus a single
                    // digit, such as cpu0 or cpu7, counts, not cpufreq or cpuidle.
                    if (Pattern.matches("cpu[0-9]", pathname.getName())) {
                        LogSDK.d("filePath:" + ZipUtil.getCanonicalPath(pathname));
                        return true;
                    }
                    return false;
                }
            });
            if (files != null) {
                cores = files.length;
                LogSDK.d("cpu count:" + files.length);}
        } catch (Exception e) {
        }
       
        return cores;
    }

    /**
     * Is single cpu core.
     * 
     * @return isSingleCore
     */
    public static Boolean isSingleCore() {
        // True only for a count of exactly one, which includes the fallback value when listing
        // fails.
        return SINGLE_CORES == getNumCores() ? true : false;
    }

    /**
     * API level of Android 3.0, for comparison with getAndroidVersion.
     */
    public static final int ANDROID_VER_3_0 = 11;

    /**
     * Get the android version's interger value.
     * 
     * @return Android version.
     */
    public static int getAndroidVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }

}
