package com.android.medicineCommon.richeditor;

import java.io.Serializable;

/** One block of a post: text (contentType 1, postContent) or picture (2: imgLocalPath until uploaded, then postContent = its URL; imgDesc), in order sort. */
public class PostContentData implements Serializable {

	private int contentType;
	private String postContent;
	private String imgLocalPath;
	private String imgDesc;
	private int sort;

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
	}

	public String getPostContent() {
		return postContent;
	}

	public void setPostContent(String postContent) {
		this.postContent = postContent;
	}

	public String getImgLocalPath() {
		return imgLocalPath;
	}

	public void setImgLocalPath(String imgLocalPath) {
		this.imgLocalPath = imgLocalPath;
	}

	public String getImgDesc() {
		return imgDesc;
	}

	public void setImgDesc(String imgDesc) {
		this.imgDesc = imgDesc;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}

}
