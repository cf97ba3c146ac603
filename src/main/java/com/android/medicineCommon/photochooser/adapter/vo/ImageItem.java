package com.android.medicineCommon.photochooser.adapter.vo;

import java.io.Serializable;

/** A picture on the phone that can be chosen: its file path and display name. */
public class ImageItem implements Serializable {

	public String imageId;
	public String realPath;
	public String name;
	public boolean isSelected;

	public ImageItem() {
	}

	public ImageItem(String imageId, String realPath, String name) {
		this.imageId = imageId;
		this.realPath = realPath;
		this.name = name;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof ImageItem)) {
			return false;
		}
		ImageItem other = (ImageItem) o;
		return realPath != null && realPath.equals(other.realPath);
	}

	@Override
	public int hashCode() {
		return realPath == null ? 0 : realPath.hashCode();
	}
}
