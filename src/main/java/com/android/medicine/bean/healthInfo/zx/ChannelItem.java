/*
 * Serializable channel record with a boxed id, channel id and name, sort values and several
 * Boolean flags, plus a primitive showBlockView flag. It can be built empty or through the
 * ten-argument constructor, and every field has both a getter and a setter.
 */
package com.android.medicine.bean.healthInfo.zx;

import java.io.Serializable;

public class ChannelItem implements Serializable {
	/**
	 * Every field except showBlockView uses a boxed type, so each of them can be null.
	 */
	public Long id;
	public String channelID;
	public String channelName;
	public Integer type;
	public Integer sort;
	public Boolean deleted;
	public Boolean mark;
	/**
	 * The field named TAG is an ordinary instance flag, not a constant, despite its upper-case
	 * name.
	 */
	public Boolean TAG;
	public Boolean userList;
	public Integer selectSort;
	/**
	 * showBlockView is a primitive boolean, false by default, and the full constructor does not
	 * set it.
	 */
	public boolean showBlockView;

	/**
	 * Leaves every boxed field null and showBlockView false.
	 */
	public ChannelItem() {
	}

	/**
	 * Assigns the ten arguments in order to the matching fields; showBlockView keeps its default
	 * of false.
	 */
	public ChannelItem(Long id, String channelID, String channelName, Integer type, Integer sort, Boolean deleted, Boolean mark, Boolean TAG, Boolean userList, Integer selectSort) {
		this.id = id;
		this.channelID = channelID;
		this.channelName = channelName;
		this.type = type;
		this.sort = sort;
		this.deleted = deleted;
		this.mark = mark;
		this.TAG = TAG;
		this.userList = userList;
		this.selectSort = selectSort;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getChannelID() {
		return channelID;
	}

	public void setChannelID(String channelID) {
		this.channelID = channelID;
	}

	public String getChannelName() {
		return channelName;
	}

	public void setChannelName(String channelName) {
		this.channelName = channelName;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	/**
	 * Returns the boxed value; using it directly in a condition throws NullPointerException when
	 * the field is null.
	 */
	public Boolean isDeleted() {
		return deleted;
	}

	public void setDeleted(Boolean deleted) {
		this.deleted = deleted;
	}

	/**
	 * Like isDeleted, this returns a Boolean that may be null, so a caller that unboxes it must
	 * check for null first.
	 */
	public Boolean isMark() {
		return mark;
	}

	public void setMark(Boolean mark) {
		this.mark = mark;
	}

	public Boolean isTAG() {
		return TAG;
	}

	public void setTAG(Boolean TAG) {
		this.TAG = TAG;
	}

	public Boolean isUserList() {
		return userList;
	}

	public void setUserList(Boolean userList) {
		this.userList = userList;
	}

	/**
	 * selectSort is an Integer, separate from sort, and may be null.
	 */
	public Integer getSelectSort() {
		return selectSort;
	}

	public void setSelectSort(Integer selectSort) {
		this.selectSort = selectSort;
	}

	public boolean isShowBlockView() {
		return showBlockView;
	}

	public void setShowBlockView(boolean showBlockView) {
		this.showBlockView = showBlockView;
	}
}
