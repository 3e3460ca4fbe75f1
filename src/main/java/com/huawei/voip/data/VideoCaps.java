/*
 * The static side holds two parallel frame-size tables indexed by the same mode, plus a map from
 * mode to native value that is filled once when the class loads. These are shared, mutable arrays
 * and a HashMap. The instance side holds one call's video settings; of these, only cameraRotation
 * and the close-camera flag have setters.
 */
package com.huawei.voip.data;

import java.util.HashMap;
import java.util.Map;

/**
 * Video settings of a call: camera, rotations, render modes and the views (playback handles) the
 * local and remote video are drawn in. The static tables give the frame size modes the video
 * parameter tables name (2 is 176x96, 7 is 320x176, 8 is 640x368, 9 is 1280x720).
 */
public class VideoCaps {
    /**
     * Width and height per frame size mode, 4:3 sizes.
     */
    public static final int[][] FRAME_SIZE_WIDTH_HEIGHT = {
            {128, 96}, {160, 120}, {176, 144}, {320, 240}, {352, 288}, {480, 360}, {640, 480},
            {320, 240}, {640, 480}, {1280, 960}, {800, 600}, {1280, 960}, {1024, 768},
            {1280, 1024}, {1920, 1440}
    };

    /**
     * Width and height per frame size mode, 16:9 sizes.
     */
    public static final int[][] FRAME_SIZE_WIDTH_HEIGHT_16_9 = {
            {128, 72}, {160, 90}, {176, 96}, {320, 176}, {352, 192}, {480, 272}, {640, 368},
            {320, 176}, {640, 368}, {1280, 720}, {960, 544}, {1280, 720}, {1024, 576},
            {1280, 720}, {1920, 1080}
    };

    /**
     * The frame size value the native configuration takes for each frame size mode.
     */
    public static final Map<Integer, Integer> FRAME_SIZE_MAP = new HashMap<Integer, Integer>();

    static {
        // Maps each mode 0 to 14 to itself, one entry per row of the 16:9 table, so Map.get
        // returns null for any other mode. Both tables share the mode index: mode 9 is 1280x960 in
        // 4:3 and 1280x720 in 16:9. Sizes repeat across modes (9, 11 and 13 all give 1280x720 in
        // 16:9), so a size does not lead back to a single mode.
        for (int mode = 0; mode < FRAME_SIZE_WIDTH_HEIGHT_16_9.length; mode++) {
            FRAME_SIZE_MAP.put(mode, mode);
        }
    }

    /**
     * Width-to-height class of the screen: 4 for 4:3, 16 for 16:9.
     */
    public static int screenRatio = 16;

    private int cameraIndex;
    private int cameraRotation;
    private int localRoate;
    private int remoteRoate;
    private int displayType;
    private int mirrorType;
    /**
     * View handles as ints; 0 is what the getters return until the fields are set.
     */
    private int playbackLocal;
    private int playbackRemote;
    private int encodeFramesize;
    private boolean isCloseLocalCamera;

    public int getCameraIndex() {
        return cameraIndex;
    }

    public int getCameraRotation() {
        return cameraRotation;
    }

    public void setCameraRotation(int cameraRotation) {
        this.cameraRotation = cameraRotation;
    }

    public int getLocalRoate() {
        return localRoate;
    }

    public int getRemoteRoate() {
        return remoteRoate;
    }

    public int getDisplayType() {
        return displayType;
    }

    public int getMirrorType() {
        return mirrorType;
    }

    public int getPlaybackLocal() {
        return playbackLocal;
    }

    public int getPlaybackRemote() {
        return playbackRemote;
    }

    public int getEncodeFramesize() {
        return encodeFramesize;
    }

    public boolean isCloseLocalCamera() {
        return isCloseLocalCamera;
    }

    public void setIsCloseLocalCamera(boolean isCloseLocalCamera) {
        this.isCloseLocalCamera = isCloseLocalCamera;
    }
}
