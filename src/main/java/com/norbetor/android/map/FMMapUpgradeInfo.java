package com.norbetor.android.map;

/**
 * Class of map upgrade information
 *
 */
public class FMMapUpgradeInfo {

    /**
     * map ID
     */
    String mapId;

    /**
     *  map version
     */
    int version;

    /**
     * need upgrade
     */
    boolean needUpgrade;

    /**
     * determine whether need to upgrade the map
     */
    public boolean isNeedUpgrade() {
        // Only reports the stored flag; nothing in this class computes it.
        return needUpgrade;
    }

    /**
     * get a map ID
     */
    public String getMapId() {
        return mapId;
    }

    /**
     * Get the latest released version of the map
     */
    public int getVersion() {
        // Version of the latest released map, as stored.
        return version;
    }
}
