/*
 * Snaps points onto stored paths through a native calibration object loaded from the building's
 * "<mapID>_Path.db" file. When that file is missing or holds no paths, calibration stays off and
 * calibratePoint returns its input unchanged. Otherwise the union of the paths and its buffer are
 * put into GeometryCache, and the buffer is cached again whenever setBufferWidth changes the
 * width.
 */
package com.ty.mapsdk;

import com.esri.core.geometry.Point;
import com.esri.core.geometry.Polygon;
import com.esri.core.geometry.Polyline;
import com.ty.mapsdk.swig.IPXGeosCoordinate;
import com.ty.mapsdk.swig.IPXPathCalibration;

import java.io.File;

/**
 * 路径校正器
 */
final class PathCalibrator {

    private IPXPathCalibration calibration;
    private double bufferWidth;

    /**
     * True only when the database exists and has at least one path; it guards every use of
     * calibration.
     */
    private boolean calibrated = false;

    public PathCalibrator(TYMapInfo mapInfo) {
        //加载校正数据
        String bPath = TYMapEnvironment.getDirectoryForBuilding(mapInfo.getCityID(), mapInfo.getBuildingID());
        String fileName = String.format("%s_Path.db", mapInfo.getMapID());
        File sqliteFile = new File(bPath, fileName);
        calibrated = sqliteFile.exists();
        if (calibrated) {
            calibration = new IPXPathCalibration(sqliteFile.toString());

            //缓存
            new Polyline();
            new Polygon();
            if (calibration.getPathCount() > 0) {
                GeometryCache.cache(calibration.getUnionPaths());
                GeometryCache.cache(calibration.getUnionPathBuffer());
            } else {
                calibrated = false;
            }
        }
    }

    public final void setBufferWidth(double bufferWidth) {
        this.bufferWidth = bufferWidth;
        if (calibrated) {
            // The native buffer depends on the width, so the cached buffer is refreshed right
            // after it changes.
            calibration.setBufferWidth(this.bufferWidth);
            GeometryCache.cache(calibration.getUnionPathBuffer());
        }
    }

    public final Point calibratePoint(Point p) {
        if (calibrated) {
            IPXGeosCoordinate pin = new IPXGeosCoordinate();
            pin.setX(p.getX());
            pin.setY(p.getY());
            IPXGeosCoordinate out = calibration.calibratePoint(pin);
            // The result is a new Point built from the native output coordinates; the input point
            // is left as it was.
            return new Point(out.getX(), out.getY());
        } else {
            return p;
        }
    }
}
