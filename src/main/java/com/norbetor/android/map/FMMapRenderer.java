/*
 * Drives a native map view through handles returned by JniView and JniScene, and turns load and
 * render results into listener callbacks. createView must run first, since setViewport,
 * renderFrame and loadMap all pass viewHandle to native calls. Each renderFrame call sets the
 * background once, then takes the newest path from queueOpenMap, loads it with loadMap, toggles
 * scene visibility and renders. Results go back as messages to messageHandler, which finishes or
 * fails the map setup on the handler's thread. The two threads share state only through the
 * volatile handles, the atomic flags and the open queue.
 */
package com.norbetor.android.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.norbetor.android.FMDevice;
import com.norbetor.android.FMMapSDK;
import com.norbetor.android.analysis.search.FMSearchAnalyser;
import com.norbetor.android.data.FMDataManager;
import com.norbetor.android.exception.FMObjectException;
import com.norbetor.android.map.event.OnFMMapInitListener;
import com.norbetor.android.map.event.OnFMMapUpdateEvent;
import com.norbetor.android.map.layer.FMExtentLayer;
import com.norbetor.android.map.layer.FMFacilityLayer;
import com.norbetor.android.map.layer.FMGroundLayer;
import com.norbetor.android.map.layer.FMGroupProxy;
import com.norbetor.android.map.layer.FMLabelLayer;
import com.norbetor.android.map.layer.FMLayerProxy;
import com.norbetor.android.map.layer.FMModelLayer;
import com.norbetor.android.utils.FMFileUtils;
import com.norbetor.android.utils.FMLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * map renderer
 *
 */
public class FMMapRenderer {

    /**
     * map view handle
     */
    protected volatile long viewHandle = 0L;

    /**
     * scene handle
     */
    protected volatile long sceneHandle = 0L;

    /**
     * theme adapter proxy
     */
    protected volatile long themeAdapter = 0L;

    /**
     * Milliseconds taken by the last frame that refreshed; it holds 24 until the first such frame
     * is measured.
     */
    private AtomicLong frameTime = new AtomicLong(24L);

    /**
     * Starts true so the first renderFrame call applies the background color and sets mapReady,
     * which lets the first queued map open.
     */
    private AtomicBoolean backgroundPending = new AtomicBoolean(true);

    /**
     * Cleared when loadMap starts and set only when native init returns two nonzero handles;
     * handler case 1 reads it to choose the success or failure path.
     */
    protected AtomicBoolean initMapSuccessful = new AtomicBoolean(false);

    /**
     * Gates the open queue: renderFrame takes a path only while this is true and clears it at
     * once. Handler case 1 sets it again only on success.
     */
    private AtomicBoolean mapReady = new AtomicBoolean(false);

    /**
     * False after a new load starts, which makes the following frames re-decide whether the scene
     * node is shown.
     */
    private AtomicBoolean sceneVisible = new AtomicBoolean(true);

    /**
     * Set when the scene is shown, so the next refreshed frame posts message 2 exactly once.
     */
    private AtomicBoolean sceneReadyPending = new AtomicBoolean(false);

    /**
     * Set by message 2 after the first refreshed frame of a newly shown scene.
     */
    AtomicBoolean rendered = new AtomicBoolean(false);

    /**
     * map context
     */
    protected Context context;

    /**
     * map
     */
    protected FMMap map;


    /**
     * the queue for opening map.
     */
    protected Vector<String> queueOpenMap = new Vector<String>();

    /**
     * the map's initial status
     */
    protected FMMapStatus initMapStatues;

    /**
     * message
     */
    @SuppressLint("HandlerLeak")
    private Handler messageHandler = new Handler() {

        // new Handler() with no Looper binds to the thread that builds this renderer, so these
        // callbacks run there and not in renderFrame's thread.
        @Override
        public void handleMessage(Message msg) {
            if (map == null) {
                return;
            }
            switch (msg.what) {
                // Sent by loadMap; arg1 holds the error code (200 for failed native init, 10 for a
                // missing file) and is read only on failure.
                case 1:
                    String mapPath = (String) msg.obj;
                    map.setCurrentMapPath(mapPath);
                    map.setCurrentMapId(getMapIdFromPath(mapPath));
                    // On success, map state is cleared before layers are added, listeners hear of
                    // success before mapReady is set, and the initial status is read from the
                    // native view and tagged with the new map ID.
                    if (initMapSuccessful.get()) {
                        map.clearMapState();// clear data of map state.
                        addLayersToMap();
                        map.showCompass();
                        if (map.getOnMapInitListener() != null) {
                            map.getOnMapInitListener().onMapInitSuccess(mapPath);// map load successfully
                        }
                        map.themeLoadPending.set(true);
                        mapReady.set(true);
                        initMapStatues = JniScene.getFMMapStatues(viewHandle);
                        initMapStatues.mapId = map.getCurrentMapId();
                        map.updateMap();
                    } else {
                        int errorCode = msg.arg1;
                        OnFMMapInitListener mapInitEvent = map.getOnMapInitListener();
                        if (mapInitEvent != null) {
                            mapInitEvent.onMapInitFailure(mapPath, errorCode);// loading failed.
                        }
                        mapReady.set(false);
                        FMLog.le("FMMap", "Failed to load map !");
                    }
                    FMLog.li("OnMapInitListener", "OnMapInitListener: " + mapReady);
                    break;
                // Posted once per shown scene, from the first refreshed frame after the scene
                // becomes visible.
                case 2:
                    rendered.set(true);
                    break;
                // Posted for each refreshed frame with its cost in ms in arg1; the single listener
                // is told first, then each registered one in mapUpdateEvents.
                case 3:
                    OnFMMapUpdateEvent mapUpdateEvent = map.getOnMapUpdateEvent();
                    if (mapUpdateEvent != null) {
                        mapUpdateEvent.onMapUpdate(msg.arg1);
                    }
                    for (OnFMMapUpdateEvent et : map.mapUpdateEvents) {
                        et.onMapUpdate(msg.arg1);
                    }
                    break;
                // Any other code marks the map not ready, which stops renderFrame from taking
                // queued maps.
                default:
                    mapReady.set(false);
                    break;
            }
        }
    };

    /**
     * norbetor renderer
     */
    FMMapRenderer(Context c, FMMap norbeTor) {
        this.map = norbeTor;
        this.context = c;
    }

    /**
     * create view link to the C++ layer
     */
    void createView() {
        // The context's hash code is passed as the view key; a zero handle is only logged, and
        // setScalePointPixel is still called with it.
        viewHandle = JniView.createView(context.hashCode());
        FMLog.i("create GL View", "handle: " + viewHandle);
        if (viewHandle == 0) {
            FMLog.le("create GL View", "error!!!");
        }
        JniView.setScalePointPixel(viewHandle, FMDevice.getDeviceDensity());
    }

    /**
     * set view port size
     */
    void setViewport(int w, int h) {
        // Pixels become density-independent units: a 1080x1920 view at density 3 gives a 360x640
        // viewport, and densityDpi 480 gives DPI 480/3 = 160.
        float width = w / FMDevice.getDeviceDensity();
        float height = h / FMDevice.getDeviceDensity();
        JniView.setViewPort(viewHandle, 0, 0, width, height);
        JniView.setDPI(viewHandle, FMDevice.getDeviceDensityDpi() / FMDevice.getDeviceDensity());
    }

    /**
     * draw each frame
     */
    void renderFrame() {
        // Nothing is drawn until createView has produced a handle.
        if (viewHandle == 0) return;
        long stopTime = System.currentTimeMillis();
        if (backgroundPending.get()) {
            JniView.setBackgroundColor(viewHandle, map.getBackgroundColor());
            backgroundPending.set(false);
            mapReady.set(true);
            JniView.render(viewHandle);
            map.updateMap();
        } else {
            // Only the newest request is loaded and the others are dropped: a queue of [a, b, c]
            // loads c and empties the queue.
            if (!queueOpenMap.isEmpty() && mapReady.get()) {
                // No further path is taken until handler case 1 sets mapReady again after a
                // successful load.
                mapReady.set(false);
                sceneVisible.set(false);
                String mapPath = null;
                int size = queueOpenMap.size();
                // read the last queued map
                mapPath = queueOpenMap.get(size - 1);
                queueOpenMap.clear();//clear queue
                try {
                    loadMap(mapPath);
                } catch (FileNotFoundException e) {
                    FMLog.le("FMMapRender#loadMap", e.getMessage());
                } catch (FMObjectException e) {
                    FMLog.le("FMMap#openMapById", e.getMessage());
                    Message msg = map.handler.obtainMessage(12);
                    msg.obj = mapPath;
                    map.handler.sendMessage(msg);
                }
            }
            // The scene stays hidden until the map is ready and no theme download is running; the
            // frame that shows it arms sceneReadyPending.
            if (sceneHandle != 0) {
                if (!sceneVisible.get()) {
                    if (mapReady.get() && !map.themeDownloading.get()) {
                        JniView.setVisible(sceneHandle, 1);
                        sceneVisible.set(true);
                        sceneReadyPending.set(true);
                        map.loadThemeNow();
                    } else {
                        JniView.setVisible(sceneHandle, 0);
                        sceneVisible.set(false);
                        map.loadThemeNow();
                    }
                }
            }
            // loadThemeNow runs on every frame after the first, even when the branch above already
            // called it.
            map.loadThemeNow();
            // render reports whether the frame refreshed; frame time and update messages are
            // produced only for refreshed frames.
            boolean refreshed = JniView.render(viewHandle);
            if (refreshed) {
                if (sceneReadyPending.get()) {
                    messageHandler.sendEmptyMessage(2);
                    sceneReadyPending.set(false);
                }
                // calculating frame cost time
                long frame = System.currentTimeMillis() - stopTime;
                this.frameTime.set(frame);
                Message msg = messageHandler.obtainMessage(3);
                msg.arg1 = (int) frame;
                messageHandler.sendMessage(msg);
            }
        }
    }

    /**
     * load map
     *
     * @param mapPath map bundle path
     */
    private void loadMap(String mapPath) throws FileNotFoundException, FMObjectException {
        // Reset first so the handler reports failure unless native init returns both handles.
        this.initMapSuccessful.set(false);
        Message msg = messageHandler.obtainMessage();
        msg.what = 1;
        msg.obj = mapPath;
        if (new File(mapPath).exists()) {
            // With no map, no message is sent, so the handler never hears of this load.
            if (map != null) {
                String packageName = FMMapSDK.getPackageName();
                //initialize c++ object.
                long[] handles =
                        JniView.initView(viewHandle,
                                FMSearchAnalyser.getFMSearchAnalyserByPath(mapPath).getDBHandle(),
                                mapPath, FMMapSDK.getSDKKey(), FMMapSDK.getSha1Value() + packageName);
                // handles[0] becomes the scene and handles[1] the theme adapter; both must be
                // nonzero for success.
                if (handles != null && handles[0] != 0 && handles[1] != 0) {
                    this.initMapSuccessful.set(true);
                    this.sceneHandle = handles[0];
                    this.themeAdapter = handles[1];
                    // The watermark is placed only when the native layer reports that the image
                    // was added.
                    String path = "pic/watermarker.png";
                    if (JniView.addWaterMarker(viewHandle, path)) {
                        placeWaterMarker();
                    }
                    // make sure the default theme exists in the theme directory, extracting its zip there if not.
                    initThemeResources(FMDataManager.getFMThemeResourceDirectory(),
                            "2001");
                } else {
                    // The message is still sent with what 1; the handler takes the failure path
                    // because initMapSuccessful stayed false.
                    msg.arg1 = 200;// initialization failed
                }
                messageHandler.sendMessage(msg);
            }
        } else {
            // A missing file clears both handles, so renderFrame skips scene visibility handling
            // until a later load succeeds.
            this.initMapSuccessful.set(false);
            this.sceneHandle = 0;
            this.themeAdapter = 0;
            msg.arg1 = 10;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Get the time cost on rendering each frame，Calculate the FPS rate via frameTime.
     *
     * @return time in milliseconds
     */
    public long getFrameTime() {
        return frameTime.get();
    }

    /**
     * join layer to map
     */
    private int addLayersToMap() {
        //get group layer manager
        try {
            // For each group in the map info, fetches the group and its five layers, and adds each
            // non-null layer in the fixed order extent, ground, model, label, facility. Any
            // exception ends the loop and returns 0, else 1; handler case 1 ignores the result.
            FMGroupProxy gm = map.getFMGroupProxy();
            FMLayerProxy lm = map.getFMLayerProxy();
            ArrayList<FMGroupInfo> gis = map.getFMMapInfo().getGroups();
            int groupSize = gis.size();
            for (int i = 0; i < groupSize; i++) {
                FMGroupInfo gi = gis.get(i);
                int gid = gi.getGroupId();
                gm.getFMGroup(gid);
                FMExtentLayer effectLayer = lm.getFMExtentLayer(gid);
                FMGroundLayer groundLayer = lm.getFMGroundLayer(gid);
                FMModelLayer modelLayer = lm.getFMModelLayer(gid);
                FMLabelLayer labelLayer = lm.getFMLabelLayer(gid);
                FMFacilityLayer facilityLayer = lm.getFMFacilityLayer(gid);
                if (effectLayer != null) {
                    map.addLayer(effectLayer);
                }
                if (groundLayer != null) {
                    map.addLayer(groundLayer);
                }
                if (modelLayer != null) {
                    map.addLayer(modelLayer);
                }
                if (labelLayer != null) {
                    map.addLayer(labelLayer);
                }
                if (facilityLayer != null) {
                    map.addLayer(facilityLayer);
                }
            }
        } catch (Exception e) {
            FMLog.le("LoadMap", "initMapData errors!");
            return 0;
        }
        return 1;
    }

    /**
     * add watermark to map bottom right
     */
    private void placeWaterMarker() {
        int[] waterMarkerSize = JniView.getWaterMartSize(viewHandle);
        // An empty size array means no watermark size is available, so nothing is placed.
        if (waterMarkerSize.length == 0) {
            return;
        }
        int viewWidth = map.getFMMapView().getWidth();
        int viewHeight = map.getFMMapView().getHeight();
        int offset = (int) (0 * FMDevice.getDeviceDensity());
        // Marker size times density, halved, is taken from the bottom-right edge: width 1080,
        // marker 100, density 3 gives x = 1080 - 150 = 930, sent to native as 930 / 3 = 310. When
        // the view is larger than the device, the device size is used instead.
        int x = (int) (viewWidth - ((float) waterMarkerSize[0] * FMDevice.getDeviceDensity() / 2) - offset);
        int y = (int) (viewHeight - ((float) waterMarkerSize[1] * FMDevice.getDeviceDensity() / 2) - offset);
        if (viewWidth > FMDevice.getDeviceWidth()) {
            x = (int) (FMDevice.getDeviceWidth() - ((float) waterMarkerSize[0] * FMDevice.getDeviceDensity() / 2) - offset);
        }
        if (viewHeight > FMDevice.getDeviceHeight()) {
            y = (int) (FMDevice.getDeviceHeight() - ((float) waterMarkerSize[1] * FMDevice.getDeviceDensity() / 2) - offset);
        }
        JniView.setWaterMartPosition(viewHandle, x / FMDevice.getDeviceDensity(),
                y / FMDevice.getDeviceDensity());
    }

    /**
     * get map ID base on the path
     *
     * @param filePath map location
     * @return ID
     */
    static String getMapIdFromPath(String filePath) {
        // Takes the last path segment and drops its last five characters: "/data/m/12345.abcd"
        // gives "12345". A segment shorter than five characters throws.
        String[] splits = filePath.split(File.separator);
        String id = splits[splits.length - 1];
        id = id.substring(0, id.length() - 5);
        return id;
    }

    /**
     * initialize resources
     */
    private static void initThemeResources(String rcpth, String thId) {
        // rcpth is joined with no separator, so it must end with one. When the theme file is
        // absent, the bundled zip is copied to rcpth + thId + ".zip", unpacked into rcpth + thId
        // and then deleted. Errors are only logged.
        File file = new File(rcpth + thId + "/" + thId + ".theme");
        if (!file.exists()) {
            String zipPath = rcpth + thId + ".zip";
            copyResource(zipPath, "theme/" + thId + ".zip");
            File zipFile = new File(zipPath);
            // copyResource deletes a partial file on failure, so this check also catches a failed
            // copy.
            if (zipFile.exists()) {
                try {
                    FMFileUtils.decompressionZipFile(zipFile, rcpth + thId);
                    zipFile.delete();
                } catch (Exception ex) {
                    FMLog.le("initialize resouces", "theme package errors!");
                }
            } else {
                FMLog.le("initialize resouces", "theme package errors!");
            }
        }
    }

    /**
     * copy a bundled resource to a file
     *
     * @param destPath    the path of the copied file
     * @param rescSubpath the path of the bundled resource.
     */
    private static void copyResource(String destPath, String rescSubpath) {
        // Copies the bundled resource in 10 KB chunks. An existing destination is kept as is, even
        // if it was left by an earlier run. On any exception the destination is deleted, and both
        // streams are closed in finally.
        FileOutputStream os = null;
        InputStream is = null;
        try {
            File destFile = new File(destPath);
            //if the file exists, no need to add
            if (destFile.exists()) {
                return;
            }
            // The empty file is created before the resource is opened, so the catch block has a
            // file to remove if opening fails.
            destFile.createNewFile();
            is = FMMapSDK.getFMResourceManager().open(rescSubpath);
            os = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024 * 10];
            int length;
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
            new File(destPath).delete();
        } finally {
            try {
                if (is != null)
                    is.close();
                if (os != null)
                    os.close();
            } catch (Exception e) {
                FMLog.le("writeRc", " Errors in copying resources!");
            }
        }
    }

}
