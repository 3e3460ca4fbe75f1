package com.ty.locationengine.ble;

import com.ty.locationengine.swig.TYLocationEngine;
import com.ty.mapdata.TYBuilding;

import java.io.File;

/**
 * Global environment settings for the SDK
 *
 */
public class TYBLEEnvironment {
	// root directory for the stored files
	private static String rootDirectory = null;

	/**
	 * Set the main directory in which files should be saved and loaded
	 * from.
	 * 
	 * @param directory
	 *            the root path for the directory
	 */
	public static void setRootDirectoryForFiles(String directory) {
		rootDirectory = directory;
	}

	/**
	 * Get the root directory in which files are saved
	 * 
	 * @return the root path for the directory
	 */
	public static String getRootDirectoryForFiles() {
		return rootDirectory;
	}
	
	
	/**
	 * Get the directory for the given building
	 * 
	 * @param tyBuilding
	 *            the building
	 * @return path representation (without ending slash)
	 */
	public static String getDirectoryForBuilding(TYBuilding tyBuilding) {
		// With a null root directory the city directory is resolved as a relative path.
		File cityDirectory = new File(rootDirectory, tyBuilding.getCityID());
		File buildingDirectory = new File(cityDirectory,
				tyBuilding.getBuildingID());
		return buildingDirectory.toString();
	}

	/**
	 * Get the directory for the building with specified IDs
	 * 
	 * @param cityID
	 *            the city ID
	 * @param buildingID
	 *            the building ID
	 * @return path representation (without ending slash)
	 */
	public static String getDirectoryForBuilding(String cityID, String buildingID) {
		// Same layout as the building overload: root/cityID/buildingID.
		File cityDirectory = new File(rootDirectory, cityID);
		File buildingDirectory = new File(cityDirectory, buildingID);
		return buildingDirectory.toString();
	}
	
	/**
	 * Get version for this sdk
	 */
	public static final String getSDKVersion() {
		return "1.0.2";
	}
	
	/**
     * get version for the BLE library cpp code
     */
    public static final String getLibraryVersion() {
        return TYLocationEngine.getBLELibraryVersion();
    }

}
