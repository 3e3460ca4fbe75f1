/*
 * Keeps the landmarks of one floor in a process-wide singleton and answers which landmark lies
 * near a local point. loadLandmarks replaces the list from a JSON feature set for the given map
 * and records its floor; findLandmark then answers only for points on that same floor.
 */
package com.ty.mapsdk;

import com.esri.core.geometry.Point;
import com.esri.core.map.FeatureSet;
import com.esri.core.map.Graphic;
import com.ty.mapdata.TYLocalPoint;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParseException;

/**
 * 地标管理器，负责查找地标
 */
final class LandmarkManager {
    /**
     * Created on the first getInstance call and shared by all callers after that.
     */
    private static LandmarkManager instance;
    /**
     * Floor of the last loaded map; findLandmark compares each query's floor against it.
     */
    private int floor = 0;

    private List<TYLandmark> landmarks = new ArrayList<TYLandmark>();

    private LandmarkManager() {
    }

    public static LandmarkManager getInstance() {
        if (instance == null) {
            instance = new LandmarkManager();
        }
        return instance;
    }

    public final void loadLandmarks(TYMapInfo mapInfo) {
        // Cleared before reading, so a missing or unreadable file leaves no landmarks from an
        // earlier floor, while the floor number below is still updated.
        landmarks.clear();

        floor = mapInfo.getFloorNumber();
        String path = MapDataPaths.getLandmarkPath(mapInfo);
        File file = new File(path);
        if (file.exists()) {
            JsonFactory jfactory = new JsonFactory();
            try {
                // Each graphic must carry a point geometry and a NAME attribute; a failure
                // part-way is only printed, and the landmarks added before it are kept.
                FeatureSet fs = FeatureSet.fromJson(jfactory.createJsonParser(new File(path)));
                for (Graphic g : fs.getGraphics()) {
                    String name = (String) g.getAttributeValue("NAME");
                    Point pos = (Point) g.getGeometry();

                    //按楼层转换为当前的坐标系（米）
                    TYLocalPoint localLocation = new TYLocalPoint(pos.getX(), pos.getY(), floor);

                    TYLandmark landmark = new TYLandmark();
                    landmark.setName(name);
                    landmark.setLocation(localLocation);
                    landmarks.add(landmark);
                }
            } catch (JsonParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * 查找指定点附近的地标
     */
    public final TYLandmark findLandmark(TYLocalPoint location, double tolerance) {
        //首先确定所在楼层
        if (location.getFloor() != floor)
            return null;

        for (TYLandmark landmark : landmarks) {
            // Returns the first landmark in load order whose distance is below 10.0, not
            // necessarily the nearest; a distance of exactly 10.0 does not match.
            if (landmark.getLocation().distanceWithPoint(location) < 10.0)
                return landmark;
        }
        return null;
    }

}
