package com.ty.mapsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ty.mapdata.TYLocalPoint;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;

/** A floor's landmarks read from its FeatureSet JSON file and found near a location. */
public class LandmarkManagerTest {
    @Rule
    public TemporaryFolder root = new TemporaryFolder();

    @Test
    public void findsTheLandmarkNearALocationOnItsFloor() throws Exception {
        TYMapEnvironment.setRootDirectoryForFiles(root.getRoot().getPath());
        File dir = new File(root.getRoot(), "0021/00210001");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, "00210001F01_Landmark.json"))) {
            out.write(("{\"geometryType\": \"esriGeometryPoint\", \"features\": ["
                    + "{\"attributes\": {\"NAME\": \"大堂\"}, \"geometry\": {\"x\": 10, \"y\": 5}},"
                    + "{\"attributes\": {\"NAME\": \"电梯厅\"}, \"geometry\": {\"x\": 40, \"y\": 5}}]}").getBytes("UTF-8"));
        }
        LandmarkManager landmarks = LandmarkManager.getInstance();
        landmarks.loadLandmarks(new TYMapInfo("0021", "00210001", "00210001F01", 1));

        assertEquals("大堂", landmarks.findLandmark(new TYLocalPoint(12, 6, 1), 5).getName());
        assertEquals("电梯厅", landmarks.findLandmark(new TYLocalPoint(35, 5, 1), 5).getName());
        assertNull(landmarks.findLandmark(new TYLocalPoint(25, 5, 1), 5));
        assertNull(landmarks.findLandmark(new TYLocalPoint(12, 6, 2), 5));
    }
}
