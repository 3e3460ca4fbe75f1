/*
 * Wraps native route planning for one map file. The constructor opens a route handle and a path
 * handle, analyzeNavi fills the per-floor results, and the other queries read them or call into
 * the native handles. Instances come either fresh from init, initById and initByPath, or from a
 * shared cache keyed by the map ID cut from the file name, through getFMNaviAnalyserByPath and
 * getFMNaviAnalyserById. Route results and their text descriptions live on the instance: each
 * analyzeNavi call resets them, and the description getters build them lazily through
 * NaviDescriptionBuilder. After release both handles are zero, which the cache treats as a stale
 * entry.
 */
package com.norbetor.android.analysis.navi;

import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.data.FMMapDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.FMMap;
import com.norbetor.android.map.geometry.FMMapCoord;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 导航分析类.<br>
 * 用于对导航数据进行初始化及加载，并进行路径计算。
 */
public class FMNaviAnalyser {

    //路径计算返回的端点模式，决定需要在结果中补上起点和/或终点
    private int endpointMode;
    /**
     * Native handle used for route calculation and the route queries; zero means it was never
     * opened or has been released.
     */
    private long routeHandle;
    /**
     * Native handle used only by pathConstraint and naviConstraint; zero has the same meaning as
     * for routeHandle.
     */
    private long pathHandle;
    private String mapId;
    /**
     * Replaced by a fresh list on every analyzeNavi call that gets a reply from the native side;
     * stays empty after a database error.
     */
    private ArrayList<FMNaviResult> naviResults;
    private FMSearchAnalyser searchAnalyser;
    private NaviDescriptionBuilder descriptionBuilder;
    /**
     * True once the builder has analyzed the current naviResults; analyzeNavi resets it so a new
     * route is analyzed again.
     */
    private boolean descriptionsBuilt;
    /**
     * Holds the very list object the builder returns, so clearing it here also clears the
     * builder's own list.
     */
    private ArrayList<NaviDescriptionItem> descriptions;

    FMNaviAnalyser(String path) throws FileNotFoundException, FMObjectException {
        mapId = "";
        endpointMode = 0;
        routeHandle = 0;
        pathHandle = 0;
        naviResults = new ArrayList<>(0);
        descriptionsBuilt = false;
        descriptions = new ArrayList<>(0);
        // initDIJ replies with two handles, route first and path second; if either is zero the
        // object is unusable and construction fails.
        long[] rp = JniNavi.initDIJ(path);
        routeHandle = rp[0];
        pathHandle = rp[1];
        if (routeHandle == 0 || pathHandle == 0) {
            throw new FMObjectException(FMNaviAnalyser.class, "fail to initialise the resource...");
        }
        // The map ID is set only after both handles open; the cache uses it as its key.
        mapId = extractMapId(path);
        searchAnalyser = FMSearchAnalyser.getFMSearchAnalyserByPath(path);
        descriptionBuilder = new NaviDescriptionBuilder(searchAnalyser);
    }

    /**
     * 根据地图对象获取导航结果分析对象实例
     * @param map  地图对象实例
     * @return  地图导航分析对象
     * @throws FileNotFoundException 文件读取异常
     * @throws FMObjectException 导航分析对象初始化失败
     */
    public static FMNaviAnalyser init(FMMap map) throws FileNotFoundException, FMObjectException {
        // Unlike initByPath, this does not check that the file exists before calling the native
        // side.
        return new FMNaviAnalyser(map.getCurrentMapPath());
    }

    /**
     * 根据地图ID获取导航结果分析对象实例
     *
     * @param mapId 地图ID
     * @return 地图导航分析对象
     * @throws FileNotFoundException 地图文件不存在
     * @throws FMObjectException  导航分析对象初始化失败
     */
    public static FMNaviAnalyser initById(String mapId) throws FileNotFoundException, FMObjectException {
        String filePath = FMMapDataManager.getFMMapFilePath(mapId);
        return initByPath(filePath);
    }

    /**
     * 根据地图路径获取导航结果分析对象实例
     *
     * @param mapPath 地图路径
     * @return 地图导航分析对象
     * @throws FileNotFoundException 地图文件不存在
     * @throws FMObjectException 导航分析对象初始化失败
     */
    public static FMNaviAnalyser initByPath(String mapPath) throws FileNotFoundException, FMObjectException {
        File file = new File(mapPath);
        // Checking first makes a missing file surface as FileNotFoundException instead of a handle
        // failure inside the constructor.
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }

        return new FMNaviAnalyser(mapPath);
    }

    /**
     * 根据地图路径获取导航分析对象。<br>
     * 优先从缓存池中获取，缓存池中不存在或已释放时新建对象并加入缓存池。
     *
     * <p>
     * <b>在使用导航功能前必须初始化，否则无法使用导航计算方法。</b>
     * <p>
     *
     * @param mapPath 地图文件路径
     * @return {@link FMNaviAnalyser} 对象
     * @throws FileNotFoundException
     *             地图文件不存在
     * @throws FMObjectException
     *             导航分析对象初始化失败
     */
    public static FMNaviAnalyser getFMNaviAnalyserByPath(String mapPath) throws FileNotFoundException, FMObjectException {
        File file = new File(mapPath);
        if (!file.exists()) {
            throw new FileNotFoundException("can't find the map...");
        }
        String mapId = extractMapId(mapPath);
        // A cached analyser whose handles were zeroed by release is treated like a miss. The new
        // instance is stored under the same map ID and overwrites the stale entry.
        FMNaviAnalyser analyser = FMNaviAnalyserCache.getFMNaviAnalyserCache().get(mapId);
        if(analyser == null || analyser.routeHandle == 0 || analyser.pathHandle == 0){
            analyser = new FMNaviAnalyser(mapPath);
            FMNaviAnalyserCache.getFMNaviAnalyserCache().addAnalyser(analyser);
        }

        return analyser;
    }

    /**
     * 获取导航分析器
     *
     * @param mapId 地图ID
     * @return 导航分析器
     * @throws FileNotFoundException 地图文件不存在
     * @throws FMObjectException 导航分析对象初始化失败
     */
    public static FMNaviAnalyser getFMNaviAnalyserById(String mapId) throws FileNotFoundException, FMObjectException {

        String mapPath = FMMapDataManager.getFMMapFilePath(mapId);

        return getFMNaviAnalyserByPath(mapPath);
    }

    /**
     * 从地图路径中提取地图ID（去掉文件名末尾5个字符的扩展名）
     *
     * @param mapPath 地图文件路径
     * @return          地图ID
     */
    private static final String extractMapId(String mapPath) {
        // Takes the last path element and drops its final five characters. For example,
        // "/sdcard/maps/m1234.abcd" gives "m1234".
        String[] names = mapPath.split(File.separator);
        String mapFilename = names[names.length - 1];
        String mapId = mapFilename.substring(0, mapFilename.length() - 5);

        return mapId;
    }

    /**
     * 获取地图ID
     *
     * @return  地图ID
     */
    public String getMapId(){
        return mapId;
    }

    /**
     * 释放导航分析对象，该函数只能释放导航分析对象。
     */
    public void release() {
        // Checking for zero handles makes a second call a logged no-op instead of closing the same
        // native handles twice.
        if(this.routeHandle == 0 || this.pathHandle == 0) {
            FMLog.i("FMNaviAnalyser#release","already released...");
            return;
        }
        JniNavi.closeRC(this.routeHandle, this.pathHandle);
        routeHandle = 0;
        pathHandle = 0;
    }

    /**
     * 两点间的导航分析方法
     *
     * @param groupIdStart 寻路的起点楼层，小于1时返回参数错误
     * @param start        寻路的起点位置
     * @param groupIdEnd   寻路的终点楼层，小于1时返回参数错误
     * @param end          寻路的终点位置
     * @param naviModule   寻路算法 {@link FMNaviModule}
     * @return 错误信息{@link FMRouteCalcuResult}           <br>
     * <br>
     * @see #getNaviGroupIds()
     * @see #getNaviResults()
     * @see #naviConstraint(int, ArrayList, FMMapCoord, FMMapCoord)
     * @see #getSceneRouteLength()
     */
    public int analyzeNavi(int groupIdStart, FMMapCoord start, int groupIdEnd, FMMapCoord end, FMNaviModule naviModule) {
        int result = FMRouteCalcuResult.ROUTE_PARAM_ERROR;

        // Bad floor IDs return 0 before anything is cleared, so results from the previous route
        // stay readable.
        if (groupIdStart < 1 || groupIdEnd < 1) {
            return result;
        }
        // Results and both description caches are cleared before the native call, so a failed or
        // new route never shows stale steps.
        naviResults.clear();
        descriptionsBuilt = false;
        descriptions.clear();
        int[] rp = JniNavi.calcuRouteEx2(routeHandle, groupIdStart, start, groupIdEnd, end, naviModule.getNaviModule());
        // A null reply maps to ROUTE_DATABASE_ERROR (-1) and leaves naviResults as the empty list
        // cleared above.
        if (rp == null) {
            result = FMRouteCalcuResult.ROUTE_DATABASE_ERROR;
        } else {
            // The reply carries the status code first and the endpoint mode second; endpoints are
            // attached whatever the status code is.
            endpointMode = rp[1];
            naviResults = attachEndpoints(start, end);
            result = rp[0];
        }

        return result;
    }

    /**
     * 获取导航结果解析数据
     *
     * @return 导航解析数据 {@link FMNaviResult} 集合
     */
    public ArrayList<FMNaviResult> getNaviResults() {
        return naviResults;
    }

    /**
     * 获取导航所经过的所有楼层分组ID
     *
     * @return 导航所经过的所有楼层分组ID集合
     */
    public int[] getNaviGroupIds() {
        return JniNavi.getNaviGroups(routeHandle);
    }

    /**
     * 根据端点模式将起点和终点添加到导航结果集合中。
     *
     * @param start 起点坐标
     * @param end 终点坐标
     * @return 导航结果集合 {@link FMNaviResult}
     */
    private ArrayList<FMNaviResult> attachEndpoints(FMMapCoord start, FMMapCoord end) {
        // The native leg list is edited in place. Mode 0 adds both endpoints, mode 1 only the end,
        // mode 2 only the start, and any other value adds neither. Example: one leg [A,B] in mode
        // 0 becomes [start,A,B,end]; an empty list is returned unchanged.
        ArrayList<FMNaviResult> results = JniNavi.getNaviResults(routeHandle);
        int resultSize = results.size();
        switch (endpointMode) {
            case 0: // 添加起点和终点
                if (resultSize > 0) {
                    results.get(0).getPointList().add(0, start);
                    results.get(resultSize - 1)
                            .getPointList()
                            .add(end);
                }
                break;
            case 1: // 只添加终点
                if (resultSize > 0) {
                    results.get(resultSize - 1)
                            .getPointList()
                            .add(end);
                }
                break;
            case 2: // 只添加起点
                if (resultSize > 0) {
                    results.get(0).getPointList().add(0, start);
                }
                break;
            default:
                break;
        }


        return results;
    }

    /**
     * 获取场景路线的长度。
     *
     * @return 长度
     */
    public double getSceneRouteLength() {
        return JniNavi.getRouteLengthEx(routeHandle);
    }

    /**
     * 根据一个地理位置坐标，对其进行路网约束后得到矫正后的地理位置坐标
     * <p>
     * <b>请在释放导航分析对象之前调用该方法。</b>
     * </p>
     *
     * @param groupId 当前地理位置坐标所在的地图层
     * @param lastCoord  上次的地理位置坐标
     * @param curCoord   当前待进行路网约束的地理位置坐标
     * @return 约束后得到的地理位置坐标，约束失败时返回当前坐标
     */
    public FMMapCoord pathConstraint(int groupId, FMMapCoord lastCoord, FMMapCoord curCoord) {
        FMMapCoord coord = JniNavi.pathConstraint(pathHandle, groupId, lastCoord, curCoord);

        // When the native side gives no constrained position, the caller's current coordinate is
        // returned unchanged.
        return coord != null ? coord : curCoord;
    }

    /**
     * 对当前坐标地理位置进行导航约束，根据其与导航路线坐标序列的趋势，产生一个新的地理位置坐标。<br>
     * <p>
     * <b>请在释放导航分析对象之前调用该方法。</b>
     * </p>
     *
     * @param groupId      当前地理位置坐标所在的地图层
     * @param points       导航路线坐标序列
     * @param lastCoord    上次的地理位置坐标
     * @param currentCoord 当前地理位置坐标
     * @return 约束结果数组
     * @see #analyzeNavi(int, FMMapCoord, int, FMMapCoord, FMNaviModule)
     */
    public float[] naviConstraint(int groupId, ArrayList<FMMapCoord> points, FMMapCoord lastCoord, FMMapCoord currentCoord) {

        return JniNavi.naviConstraint(pathHandle, points, groupId, lastCoord, currentCoord);
    }

    /**
     * 获取以文字形式描述的导航步骤序列
     *
     * @return 导航步骤序列
     */
    public ArrayList<String> getNaviDescription() {
        ArrayList<String> descriptionTexts;

        // No route means no steps; the builder is not called at all.
        if (naviResults.isEmpty()) {
            descriptionTexts = new ArrayList<>(0);
        } else {
            // Analysis runs once per route. It is shared with getNaviDescriptionData, so calling
            // both getters does the work only once.
            if (!descriptionsBuilt) {
                descriptionBuilder.analyze(naviResults);
                descriptionsBuilt = true;
            }

            // Steps are rebuilt only while the cached list is empty; analyzeNavi clears it for
            // each new route.
            if (descriptions.isEmpty()) {
                descriptions = descriptionBuilder.buildDescriptions();
            }

            descriptionTexts = new ArrayList<>(descriptions.size());
            for (NaviDescriptionItem item : descriptions) {
                descriptionTexts.add(item.getText());
            }
        }
        return descriptionTexts;
    }

    /**
     * 获取导航步骤的详细描述数据序列
     *
     * @return 导航步骤描述数据序列
     */
    public ArrayList<FMNaviDescriptionData> getNaviDescriptionData() {
        ArrayList<FMNaviDescriptionData> descriptionTexts;

        // Same lazy build as getNaviDescription, sharing the same flag and cache.
        if (naviResults.isEmpty()) {
            descriptionTexts = new ArrayList<>(0);
        } else {
            if (!descriptionsBuilt) {
                descriptionBuilder.analyze(naviResults);
                descriptionsBuilt = true;
            }

            if (descriptions.isEmpty()) {
                descriptions = descriptionBuilder.buildDescriptions();
            }

            descriptionTexts = new ArrayList<>(descriptions.size());
            FMNaviDescriptionData naviDescriptionData = null;
            for (NaviDescriptionItem item : descriptions) {
                // Each step is copied field by field into a public data object; the step text is
                // not carried over.
                naviDescriptionData = new FMNaviDescriptionData();

                naviDescriptionData.startGroupId = item.startGroupId;
                naviDescriptionData.startCoord = item.startCoord;
                naviDescriptionData.startDirection = item.startDirection;
                naviDescriptionData.endGroupId = item.endGroupId;
                naviDescriptionData.endCoord = item.endCoord;
                naviDescriptionData.endDirection = item.endDirection;
                naviDescriptionData.distance = item.distance;

                descriptionTexts.add(naviDescriptionData);
            }
        }
        return descriptionTexts;
    }

    /**
     * 地图导航计算返回错误码
     */
    public class FMRouteCalcuResult {
        /**
         * 参数错误
         */
        public static final int ROUTE_PARAM_ERROR = 0;
        /**
         * 导航分析解析库未初始化
         */
        public static final int ROUTE_FAILURE_NO_FMDBKERNEL = 2;
        /**
         * 起点和终点距离太近，无须导航
         */
        public static final int ROUTE_FAILURE_TOO_CLOSE = 3;
        /**
         * 出发点无法导航
         */
        public static final int ROUTE_FAILURE_NO_START = 4;
        /**
         * 目的点无法导航
         */
        public static final int ROUTE_FAILURE_NO_END = 5;
        /**
         * 没有可连接的楼层
         */
        public static final int ROUTE_FAILURE_NO_STAIR_FLOORS = 6;
        /**
         * 不支持的可连接楼层
         */
        public static final int ROUTE_FAILURE_NOTSUPPORT_FLOORS = 7;
        /**
         * 导航计算失败
         */
        public static final int ROUTE_FAILURE_CANNOT_CALCULATE = 8;
        /**
         * 导航计算失败。无法到达目的地
         */
        public static final int ROUTE_FAILURE_CANNOT_ARRIVE = 9;
        /**
         * 数据库问题
         */
        public static final int ROUTE_DATABASE_ERROR = -1;
        /**
         * 路线规划成功
         */
        public static final int ROUTE_SUCCESS = 1;
    }

    /**
     * 路线规划算法选择(短距离、最优)
     */
    public enum FMNaviModule {
        /**
         * 短距离算法
         */
        MODULE_SHORTEST(1),
        /**
         * 最优算法
         */
        MODULE_BEST(2);

        /**
         * Passed unchanged to the native route call as the algorithm selector, 1 or 2.
         */
        private int naviModule;

        FMNaviModule(int naviModule) {
            this.naviModule = naviModule;
        }

        /**
         * 获取导航算法
         *
         * @return int 导航算法
         */
        public int getNaviModule() {
            return naviModule;
        }
    }
}
