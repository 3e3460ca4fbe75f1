package com.norbetor.android.map;

/**
 * 地图视图模式，支持2D视图或3D视图
 * 
 */
public enum FMViewMode {
    /**
     * 2D模式
     */
    FMVIEW_MODE_2D(0),
    /**
     * 3D模式
     */
    FMVIEW_MODE_3D(1);

    private int mode;

    FMViewMode(int mode) {
        this.mode = mode;
    }

    /**
     * 获取视图类型
     * 
     * @return  int     模式 0是二维,1是三维
     */
    public int getMode(){
        return this.mode;
    }
}
