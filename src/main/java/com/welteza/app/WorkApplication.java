/*
 * Application subclass that sets up process-wide services and holds shared session state for the
 * rest of the app. attachBaseContext installs MultiDex first. onCreate then publishes the instance
 * for getInstance, builds the shared SharePreference, records network state and screen size, and
 * sets cache paths before the image loader that reads them. It also fills the status dictionaries,
 * registers the beacon manager and applies the saved push setting. Other code reaches the user,
 * permission set, lists and options through getInstance, so those calls depend on onCreate having
 * run.
 */
package com.welteza.app;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.storage.StorageManager;
import android.support.multidex.MultiDex;
import android.view.WindowManager;

import com.baidu.mapapi.SDKInitializer;
import com.brtbeacon.sdk.BRTBeaconManager;
import com.brtbeacon.sdk.IBle;
import com.norbetor.android.FMMapSDK;
import com.huawei.esdk.te.TESDK;
import com.igexin.sdk.PushManager;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.welteza.bean.SortingWay;
import com.welteza.bean.UserInfo;
import com.welteza.constants.Constants;
import com.welteza.utils.DebugLog;
import com.welteza.utils.NetUtil;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.litepal.LitePalApplication;

public class WorkApplication extends LitePalApplication {


    /**
     * Created lazily by getUserInfo and ifLoginIn, so callers of those never see null; setUserInfo
     * can still replace it, including with null.
     */
    private UserInfo userInfo;
    public static SharePreference mSpUtil = null;

    private int mainType;
    private String currentDate;

    private String globalImageurl;
    public static int mNetWorkState;//网络状态
    //动态控制权限 start
    private Set<String> powerSet;
    //end
    private int screenWidth;
    private int screenHeight;
    private String zxType;
    private SortingWay sortingWay;
    private List appCodeList;  //功能按钮点击列表
    private List appAccessCodeList; //权限列表
    private String logOut = "NO"; //注销
    /**
     * Status code to label maps filled in onCreate; only codes 0, 1, 2 and 4 are set, so a lookup
     * of 3 or any other code returns null.
     */
    private Map<Integer, String> repairDictMap;  //维修字典
    private Map<Integer, String> ComplaintDictMap;  //投诉字典
    /**
     * Assigned in onCreate, so getInstance returns null until the framework has called it.
     */
    private static WorkApplication mInstance = null;
    public static String VAU = "visitingAudit";
    public static String VAP = "visitingApproval";
    public static String AA = "activityAudit";
    public static String VAR = "vehicleApplicationReview";
    public static String VAA = "Vehicleapplicationapproval";
    public static String BA = "busAudit";
    public static String BAA = "busApplicationApproval";

    /**
     * Runs before attachBaseContext and onCreate, so only the share platform setup and the default
     * main type of 0 happen here.
     */
    public WorkApplication() {
        //微信分享
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        mainType = 0;
    }

    public static synchronized WorkApplication getInstance() {
        return mInstance;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        return userInfo;
    }

    private BRTBeaconManager beaconManager;
    public static Boolean use4G = null;  //是否允许用4G

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    /**
     * Logged in means the user object has a non-null user name; a missing user object is first
     * replaced with an empty one.
     */
    public boolean ifLoginIn() {
        if (userInfo == null) {
            userInfo = new UserInfo();
        }
        if (userInfo.getUserName() == null)
            return false;
        else
            return true;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        UMShareAPI.get(this);
        TESDK.getInstance().initSDK(this);

        FMMapSDK.init(this);
        // Publishing the instance before the steps below lets the SharePreference methods that
        // read the current user id through getInstance work from here on.
        mInstance = this;
        mNetWorkState = NetUtil.getNetworkState(this);
        mSpUtil = new SharePreference(mInstance, SharePreference.preference);// 偏好设置
        WindowManager wm = (WindowManager) this
                .getSystemService(Context.WINDOW_SERVICE);
        // Screen size is read once from the default display; only the setters change these fields
        // afterwards.
        screenHeight = wm.getDefaultDisplay().getHeight();
        screenWidth = wm.getDefaultDisplay().getWidth();
        SDKInitializer.initialize(getApplicationContext());
        // initCathPath must run before initImageLoader, because the loader's disk cache is built
        // from Constants.cacheRootPathOfImg, which initCathPath assigns.
        initCathPath(this);// 初始化缓存目录
        initImageLoader(this); // 初始化图片缓存根目录
        //维修单状态字典
        repairDictMap = new HashMap<>();
        repairDictMap.put(0, "待处理");
        repairDictMap.put(1, "处理中");
        repairDictMap.put(2, "维修完成");
        repairDictMap.put(4, "审核不通过");
        //投诉建议单状态字典
        ComplaintDictMap = new HashMap<>();
        ComplaintDictMap.put(0, "待处理");
        ComplaintDictMap.put(1, "处理中");
        ComplaintDictMap.put(2, "投诉完成");
        ComplaintDictMap.put(4, "审核不通过");

        // Kept for getBRTBeaconManager, getIBle and stopService, which all dereference it and so
        // rely on onCreate having run.
        beaconManager = BRTBeaconManager.getInstance(this);
        beaconManager.registerApp("YOUR_BRT_APP_KEY");
        initSystemPush();
    }

    private void initSystemPush() {
        PushManager.getInstance().initialize(this);
        SharedPreferences mySharedPreferences = getSharedPreferences("systemPush", Context.MODE_PRIVATE);
        // The saved state picks the action: 0, the default when nothing is stored, is saved as 1
        // and push is turned on; 1 turns it on; 2 turns it off; any other value leaves push as
        // initialised.
        int systemPushState = mySharedPreferences.getInt("systemPushState", 0);
        if (systemPushState == 0) {
            saveSystemPushState(1);
            PushManager.getInstance().turnOnPush(this);
        } else if (systemPushState == 1) {
            PushManager.getInstance().turnOnPush(getApplicationContext());
        } else if (systemPushState == 2) {
            PushManager.getInstance().turnOffPush(getApplicationContext());
        }
    }

    /**
     * Writes to the separate systemPush file, not the SharePreference file, and the key carries no
     * user id, so one state covers every account on the device.
     */
    private void saveSystemPushState(int state) {
        SharedPreferences mySharedPreferences = getSharedPreferences("systemPush", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        editor.putInt("systemPushState", state);
        editor.commit();

    }


    public int getScreenWidth() {
        return screenWidth;
    }

    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getScreenHeight() {
        return screenHeight;
    }

    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }

    /**
     * 程序中使用到大图片使用ImageLoader来加载
     */
    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        // The disk cache lives under the image directory set by initCathPath, with MD5 hashes of
        // URIs as file names.
        config.diskCache(new UnlimitedDiskCache(new File(
                Constants.cacheRootPathOfImg))); // 设置Sd卡中的缓存位置
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        config.diskCacheSize(50 * 1024 * 1024); // 50 Mb sd卡（本地）缓存的最大值
        config.diskCacheFileCount(200); // 可以缓存200个文件
        // LIFO means the image requested last starts loading first, such as one just scrolled into
        // view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        // 调试日志
        config.writeDebugLogs();
        DebugLog.i("Cache path:", Constants.cacheRootPathOfImg);

        // Initialize ImageLoader with configuration.
        ImageLoader.getInstance().init(config.build());
    }

    /**
     * 初始化缓存路径
     */
    public static void initCathPath(Context activity) {
        // Starts from the internal files directory, which is used as is when external storage is
        // not mounted.
        String localRootPath = activity.getFilesDir().getAbsolutePath();
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // SD卡根目录
            localRootPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath() + "/" + Constants.projectName;

            // On API 11 and up, reflection calls StorageManager.getVolumePaths; with two or more
            // volumes the second is tried, e.g. "/storage/sdcard1" gives
            // "/storage/sdcard1/driving".
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                StorageManager sm;
                try {
                    sm = (StorageManager) activity.getSystemService(Context.STORAGE_SERVICE);
                    String[] paths = (String[]) sm.getClass()
                            .getMethod("getVolumePaths").invoke(sm);
                    if (paths.length >= 2) {
                        String tempLocalRootPath = paths[1] + "/driving";
                        File file = new File(tempLocalRootPath);
                        file.mkdirs();
                        // mkdirs can fail without throwing, so exists() decides whether the second
                        // volume is used; otherwise the external-storage path stays.
                        if (file.exists()) {
                            localRootPath = tempLocalRootPath;
                        } else {
                            DebugLog.i("外置sd卡未插入", "使用路径-->" + localRootPath);
                        }
                    }
                } catch (IllegalArgumentException e) {
                    DebugLog.e("error", e.getMessage());
                } catch (IllegalAccessException e) {
                    DebugLog.e("error", e.getMessage());
                } catch (InvocationTargetException e) {
                    DebugLog.e("error", e.getMessage());
                } catch (NoSuchMethodException e) {
                    DebugLog.e("error", e.getMessage());
                }
            }
        }

        // These static paths are shared through Constants; continuing the example, images cache
        // under "/storage/sdcard1/driving/cache/img/".
        Constants.cacheRootPath = localRootPath; // 定义缓存目录
        Constants.cacheRootPathOfImg = localRootPath + "/cache/img/"; // 定义缓存Img目录
        File file = new File(Constants.cacheRootPathOfImg);
        if (!file.exists()) { // 判断缓存跟目录是否存在，不存在就创建
            file.mkdirs();
        }

    }

    /**
     * 获取主功能选项
     */
    public int getMainType() {
        return mainType;
    }

    /**
     * 选定主功能选项
     */
    public void setMainType(int mainType) {
        this.mainType = mainType;
    }

    public String getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(String currentDate) {
        this.currentDate = currentDate;
    }


    public String getGlobalImageurl() {
        return globalImageurl;
    }

    public void setGlobalImageurl(String globalImageurl) {
        this.globalImageurl = globalImageurl;
    }

    public String getFullLogoUrl() {
        // Joins the global image URL prefix and the current user's logo path with no separator
        // added; getUserInfo supplies an empty user if none is set.
        return globalImageurl + getUserInfo().getLogoUrL();
    }

    public Set<String> getPowerSet() {
        return powerSet;
    }

    public void setPowerSet(Set<String> powerSet) {
        this.powerSet = powerSet;
    }

    public boolean getPower(String code) {
        // True only if the permission set holds the code; setPowerSet must have been called first,
        // since powerSet starts null.
        return powerSet.contains(code);  //返回
    }

    public String getZxType() {
        return zxType;
    }

    public void setZxType(String zxType) {
        this.zxType = zxType;
    }

    public SortingWay getSortingWay() {
        return sortingWay;
    }

    public void setSortingWay(SortingWay sortingWay) {
        this.sortingWay = sortingWay;
    }

    public List getAppCodeList() {
        return appCodeList;
    }

    public void setAppCodeList(List appCodeList) {
        this.appCodeList = appCodeList;
    }

    public List getAppAccessCodeList() {
        return appAccessCodeList;
    }

    public void setAppAccessCodeList(List appAccessCodeList) {
        this.appAccessCodeList = appAccessCodeList;
    }

    public String getLogOut() {
        return logOut;
    }

    public void setLogOut(String logOut) {
        this.logOut = logOut;
    }

    public Map<Integer, String> getRepairDictMap() {
        return repairDictMap;
    }

    public void setRepairDictMap(Map<Integer, String> repairDictMap) {
        this.repairDictMap = repairDictMap;
    }

    public Map<Integer, String> getComplaintDictMap() {
        return ComplaintDictMap;
    }

    public void setComplaintDictMap(Map<Integer, String> complaintDictMap) {
        ComplaintDictMap = complaintDictMap;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // MultiDex.install runs after the base context is attached and before onCreate, so classes
        // in secondary dex files can be loaded by the time onCreate uses them.
        super.attachBaseContext(base);

        //MultiDex.install支持
        MultiDex.install(this);
    }

    public BRTBeaconManager getBRTBeaconManager() {
        return beaconManager;
    }

    /**
     * Stops the beacon service, then has the inherited Context.stopService stop the service
     * matched by the com.welteza.base.bluetoothService action.
     */
    public void stopService() {

        beaconManager.stopService();
        stopService(new Intent("com.welteza.base.bluetoothService"));
    }

    public IBle getIBle() {
        return beaconManager.getIBle();
    }
}
