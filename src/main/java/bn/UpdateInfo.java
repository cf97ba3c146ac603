/*
 * Serializable description of an app version: its name, integer code, download URL, size, update
 * log and an integer install flag.
 */
package bn;

import java.io.Serializable;

public class UpdateInfo implements Serializable {
	public String versionName;
	public String downloadUrl;
	/**
	 * Size is kept as text, so no arithmetic or unit conversion is done on it here.
	 */
	public String size;
	public String updateLog;
	public int versionCode;
	/**
	 * Plain int whose values are not defined in this class. It is 0 until it is set.
	 */
	public int updateInstall;

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public int getUpdateInstall() {
		return updateInstall;
	}

	public void setUpdateInstall(int updateInstall) {
		this.updateInstall = updateInstall;
	}
}
