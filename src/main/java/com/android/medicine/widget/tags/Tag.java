/*
 * Serializable value object for a selectable tag. It holds an id, a title, a check state, and
 * background, left and right drawable resource ids, with plain getters and setters and no
 * validation.
 */
package com.android.medicine.widget.tags;

import java.io.Serializable;

/**
 * 标签
 * 
 */
public class Tag implements Serializable {

	/**
	 * A fixed value keeps Java serialization of tags compatible across builds while the fields
	 * stay compatible.
	 */
	private static final long serialVersionUID = 2684657309332033242L;

	/** 背景图片资源 */
	private int backgroundResId;
	/** 是否选中 */
	private boolean isChecked;
	/** 左边图标 */
	private int leftDrawableResId;
	/** 右边图标 */
	private int rightDrawableResId;
	/** 标签Id */
	private String id;
	/** 标签标题 */
	private String title;
	
	
	public Tag() {
		super();
	}
	
	/**
	 * Resource ids stay 0 and the tag starts unchecked; the no-argument constructor also leaves id
	 * and title null.
	 */
	public Tag(String id, String title) {
		super();
		this.id = id;
		this.title = title;
	}

	public int getBackgroundResId() {
		return backgroundResId;
	}

	public String getId() {
		return id;
	}

	public int getLeftDrawableResId() {
		return leftDrawableResId;
	}

	public int getRightDrawableResId() {
		return rightDrawableResId;
	}

	public String getTitle() {
		return title;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setBackgroundResId(int backgroundResId) {
		this.backgroundResId = backgroundResId;
	}
	
	public void setChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}
	
	public void setId(String id) {
		this.id = id;
	}
	
	public void setLeftDrawableResId(int leftDrawableResId) {
		this.leftDrawableResId = leftDrawableResId;
	}
	
	public void setRightDrawableResId(int rightDrawableResId) {
		this.rightDrawableResId = rightDrawableResId;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
}
