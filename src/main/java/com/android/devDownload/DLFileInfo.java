package com.android.devDownload;

import java.io.Serializable;

/**
 * One file to download: its URL, the folder (ending with a separator) and name to save it
 * under, and its type (extension). Stored as JSON by DL_Util once the download is done.
 */
public class DLFileInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String fileUrl;
	private String filePath;
	private String fileName;
	private String fileType;

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFilePath() {
		return filePath;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getFileType() {
		return fileType;
	}

	public void setFileType(String fileType) {
		this.fileType = fileType;
	}
}
