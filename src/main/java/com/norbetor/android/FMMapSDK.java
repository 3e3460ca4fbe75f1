/*
 * Holds the map SDK's global static state and sets it up through init. Loading the class first
 * loads the native FMKernel library. init(Application) builds a default cache path on external
 * storage and then delegates to init(Application, String). That method records the package name
 * and the app key from the manifest, normalises the cache directory, creates the resource manager,
 * fills FMDevice from the default display, and computes the signing certificate's SHA-1
 * fingerprint. Every getter returns whatever init stored, so a getter called before init returns
 * null. A later call to init overwrites all of this state.
 */
package com.norbetor.android;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.norbetor.android.utils.FMLog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public class FMMapSDK {

    /***
     * sdk申请的权限
     */
    public static final int SDK_PERMISSION_RESULT_CODE = 100;
    /**
     * Both entries concern external storage, which is where init(Application) places the default
     * cache directory.
     */
    public static String[] SDK_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };

    static {
        // Runs once, when the class is first loaded and before any init call. If the library
        // cannot be found, class loading fails with UnsatisfiedLinkError.
        System.loadLibrary("FMKernel");
    }

    /**
     * 默认主题ID
     */
    public static final String DEFAULT_THEME = "2001";

    /***
     * 资源管理器
     */
    private static FMResourceManager resourceManager = null;

    /***
     * sdk缓存地址
     */
    private static String cacheDirectory = null;

    /**
     * 开发者包名
     */
    private static String packageName = null;

    /**
     * 开发者sdk key
     */
    private static String sdkKey = null;

    /**
     * 应用签名证书的sha1
     */
    private static String sha1Value = null;

    FMMapSDK() {

    }

    /***
     * NorbeTor SDK 初始化函数，自动设置SDK缓存目录为 ${sd}/norbetor/
     *
     * @param app 应用程序
     * @return 初始化是否成功<br>
     */
    public static boolean init(Application app) {
        // When external storage is not mounted, getSdcardPath throws NullPointerException rather
        // than init returning false. Otherwise a storage root of /storage/emulated/0 gives sd =
        // "/storage/emulated/0/norbetor/".
        String sd = getSdcardPath();
        sd += "norbetor" + File.separator;
        return init(app, sd);
    }

    /***
     * NorbeTor SDK 初始化函数，设置FengMap SDK缓存目录
     *
     * @param app         应用程序
     * @param pCacheDir sdk缓存地址
     * @return 初始化是否成功<br>
     */
    public static boolean init(Application app, String pCacheDir) {
        // Fields are assigned step by step, so an early return false still leaves packageName set
        // from this call.
        packageName = app.getPackageName();
        try {
            ApplicationInfo appInfo = app.getPackageManager()
                    .getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
            // The key comes from the manifest meta-data entry "com.norbetor.mapapi.appkey". If that
            // entry is missing, this call returns null.
            sdkKey = appInfo.metaData != null
                    ? appInfo.metaData.getString("com.norbetor.mapapi.appkey") : null;
        } catch (PackageManager.NameNotFoundException e) {
            // Only a missing package ends init with false; a missing app key still lets init
            // return true with sdkKey null.
            FMLog.le("FMMapSDK#init", e.getMessage());
            return false;
        }
        // Ensures the directory ends with a separator, so file names can be appended directly:
        // "/data/cache" becomes "/data/cache/", and "/data/cache/" is kept as is. A null argument
        // throws NullPointerException here.
        if (!pCacheDir.endsWith(File.separator))
            cacheDirectory = pCacheDir + File.separator;
        else
            cacheDirectory = pCacheDir;
        Context context = app.getApplicationContext();
        // Each call to init replaces any earlier manager with a new one bound to the application
        // context.
        resourceManager = new FMResourceManager(context);

        // These are the metrics at the moment of the call; widthPixels and heightPixels follow the
        // orientation the display has at that time.
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        FMDevice.deviceDensity = metrics.density;
        FMDevice.deviceWidth = metrics.widthPixels;
        FMDevice.deviceHeight = metrics.heightPixels;
        FMDevice.deviceDensityDpi = metrics.densityDpi;
        // Stores an empty string, not null, when the fingerprint cannot be computed.
        sha1Value = computeSha1(context);
        FMLog.i("FMMapSDK", "Package: " + packageName);
        FMLog.i("FMMapSDK", "Key: " + sdkKey);
        FMLog.i("FMMapSDK", "Sha1: " + sha1Value);

        return true;
    }

    /***
     * 获取缓存目录
     *
     * @return 返回缓存目录<br>
     */
    public static String getCacheDirectory() {
        // Returns null before init; after init, the value always ends with File.separator.
        return cacheDirectory;
    }

    /***
     * 获取开发者的SDK KEY
     *
     * @return KEY
     */
    public static String getSDKKey() {
        // Can be null even after a successful init, when the manifest lacks the appkey meta-data
        // entry.
        return sdkKey;
    }

    /***
     * 获取开发者的包名
     *
     * @return PackageName
     */
    public static String getPackageName() {
        return packageName;
    }

    /***
     * 获取SDK版本号,当前版本2.0.0
     *
     * @return 该SDK版本号<br>
     */
    public static String getVersion() {
        // A fixed literal, not read from the build.
        return "2.0.0";
    }

    /**
     * 获得应用程序的资源管理器,如果已经初始化SDK,则可以获得资源管理器
     *
     * @return 返回应用程序的资源管理器
     */
    public static FMResourceManager getFMResourceManager() {
        // Returns null until init has run.
        return resourceManager;
    }


    /***
     * 获取sha1值
     *
     * @return sha1
     */
    public static String getSha1Value() {
        // Colon-separated uppercase hex; a 20-byte SHA-1 gives 40 hex digits plus 19 colons, for
        // 59 characters. It is empty on failure and null before init.
        return sha1Value;
    }

    /**
     * Takes the first signing certificate, parses it as X.509, and hashes its full encoding with
     * SHA-1. Any exception along the way leads to an empty string.
     */
    private static String computeSha1(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            // Only the first signer is used; any further signatures are ignored.
            byte[] certificate = packageInfo.signatures[0].toByteArray();
            byte[] publicKey = null;
            InputStream input = new ByteArrayInputStream(certificate);
            if (input != null) {
                CertificateFactory cf = CertificateFactory.getInstance("X509");
                X509Certificate c = (X509Certificate) cf.generateCertificate(input);
                MessageDigest md = MessageDigest.getInstance("SHA1");
                // The digest covers the whole encoded certificate, not just its public key, so the
                // result equals the certificate's usual SHA-1 fingerprint.
                publicKey = md.digest(c.getEncoded());
                input.close();
                return bytesToHexString(publicKey);
            }
        } catch (Exception e) {
            // Any failure, including an empty signatures array, is logged and then falls through
            // to the empty result.
            FMLog.le("SHA1", e.getMessage());
        }
        return "";
    }

    /**
     * Formats each byte as two uppercase hex digits joined by colons; for example, {0x0A, (byte)
     * 0xF3} gives "0A:F3".
     */
    private static String bytesToHexString(byte[] src) {
        String hv = "";
        StringBuilder sb = new StringBuilder(src.length * 2);
        for (int i = 0; i < src.length; i++) {
            // Integer.toHexString sign-extends negative bytes, so 0xF3 (-13) yields "fffffff3",
            // and the len > 2 branch keeps only "f3". Bytes below 0x10 give one digit and get a
            // leading 0; for example, 0 becomes "00".
            hv = Integer.toHexString(src[i]);
            int len = hv.length();
            if (len == 1) {
                hv = "0" + hv;
            }
            if (len > 2) {
                hv = hv.substring(len - 2, len);
            }
            sb.append(hv.toUpperCase());
            if (i < src.length - 1) {
                sb.append(':');
            }
        }
        return sb.toString();
    }

    /***
     * 判断SD卡是否已经加载
     *
     * @return SDCard是否安装<br/>
     */
    private static boolean isSdcardMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only is treated as unavailable.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /***
     * 获取存储卡路径
     */
    private static String getSdcardPath() {
        if (!isSdcardMounted()) {
            FMLog.le("FMMapSDK#getSDcardPath", "no disk to save the resource of SDK...");
            // The missing disk is reported as NullPointerException, which propagates out of
            // init(Application).
            throw new NullPointerException("no disk to save the resource of SDK...");
        }
        // The returned path ends with a separator, so init can append the folder name directly.
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + File.separator;
    }
}
