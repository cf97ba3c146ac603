/*
 * One tab icon: its title text, title colours and image URLs for the checked and unchecked states,
 * plus a seq ordering number. Colours and URLs are stored as Strings with no parsing or checking
 * here.
 */
package com.android.medicine.bean.home;

public class BN_TabIcon {
	// "title": "标题",
	// "titleColor": "fff",
	// "checkIcon": "图片URL",
	// "unCheckIcon": "图片URL",
	// "seq": 1
	private String title;
	private String titleColor;
	private String checkIcon;
	private String unCheckIcon;
	/**
	 * Paired with titleColor the same way unCheckIcon is paired with checkIcon.
	 */
	private String unCheckTitleColor;

	public String getUnCheckTitleColor() {
		return unCheckTitleColor;
	}

	public void setUnCheckTitleColor(String unCheckTitleColor) {
		this.unCheckTitleColor = unCheckTitleColor;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitleColor() {
		return titleColor;
	}

	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}

	public String getCheckIcon() {
		return checkIcon;
	}

	public void setCheckIcon(String checkIcon) {
		this.checkIcon = checkIcon;
	}

	public String getUnCheckIcon() {
		return unCheckIcon;
	}

	public void setUnCheckIcon(String unCheckIcon) {
		this.unCheckIcon = unCheckIcon;
	}

	/**
	 * A primitive int, so a seq that was never set reads as 0, not null, and cannot be told apart
	 * from an explicit 0.
	 */
	private int seq;

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}
}
