/*
 * Describes an available app version: download URL, update notes, upload time, an int version code
 * and a version name. Only versionCode is numeric, so it is the one field that can be compared
 * with < and >. versionName and uploadTime are text, and this class does not parse them.
 */
package com.welteza.bean;

import java.io.Serializable;

public class VersionUpdateInfo implements Serializable {
	private String downloadUrl;
	private String updateContent;
	private String uploadTime;
	private int versionCode;
	private String versionName;

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getUpdateContent() {
		return updateContent;
	}

	public void setUpdateContent(String updateContent) {
		this.updateContent = updateContent;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}
}
