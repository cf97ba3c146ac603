/*
 * Serializable holder of a store product card's fields, each with a plain getter and setter and no
 * validation; the strings stay null until set.
 */
package com.android.medicineCommon.bean.chat;

import java.io.Serializable;

/** Content of a store product card message (contentType "MPRO"); notSendMessage marks a card shown but not sent yet. */
public class BN_DrugNewJson implements Serializable {

	private String id;
	/**
	 * The group, branch and branch product ids are stored separately as given; the class does not
	 * derive one from another.
	 */
	private String groupProId;
	private String branchId;
	private String branchProId;
	private String name;
	private String spec;
	private String imgUrl;
	/**
	 * Defaults to false, so a card built without calling setNotSendMessage is not marked as
	 * unsent.
	 */
	private boolean notSendMessage;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getGroupProId() {
		return groupProId;
	}

	public void setGroupProId(String groupProId) {
		this.groupProId = groupProId;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSpec() {
		return spec;
	}

	public void setSpec(String spec) {
		this.spec = spec;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public boolean isNotSendMessage() {
		return notSendMessage;
	}

	public void setNotSendMessage(boolean notSendMessage) {
		this.notSendMessage = notSendMessage;
	}

}
