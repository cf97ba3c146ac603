/*
 * Holds one chat-list entry: the partner's name, label and avatar, the last message text, time and
 * type, an unread count, and the group and conversation IDs. It is a plain mutable bean where
 * every field is reached only through its getter and setter. It implements Serializable, so a
 * whole instance can go through standard Java serialization.
 */
package com.android.medicine.activity.home.message;

import java.io.Serializable;

/**
 * 类名称：IMPharmacy
 * 类描述：与某人的聊天对象
 */
public class IMPharmacy implements Serializable{

	/**
	 * Fixed serialization version; changing it makes instances serialized under the old value fail
	 * to deserialize.
	 */
	private static final long serialVersionUID = 1L;
	
	private String pharmacyName;		//药店名称
	private String lastSendTime;		//上次会话时间
	private String lastSendMsg;			//上次会话内容
	private String pharmacyLabel;		//药店标签
	
	/**
	 * Defaults to false until setLastMessageStatus is called; nothing in this class gives either
	 * value a meaning.
	 */
	private boolean lastMessageStatus;
	
	private String pharmacyIcon;		//药店头像
	private String groupId;		//群ID
	private String friendJid;		//会话ID
	private int newMsgNum;				//最新信息数量
	private String messageType; //消息类型
	
	/**
	 * Starts as an empty string rather than null, so getShortName returns non-null unless null is
	 * set explicitly.
	 */
	private String shortName = "";

	/**
	 * Leaves every field at its Java default (null, 0 or false), except shortName, which keeps its
	 * initializer.
	 */
	public IMPharmacy() {
		super();
	}

	/**
	 * Sets only the six display fields; groupId, friendJid, messageType and the status flag keep
	 * their defaults until set through setters.
	 */
	public IMPharmacy(String pharmacyName, String lastSendTime,
			String lastSendMsg, String pharmacyLabel,
			String pharmacyIcon,
			int newMsgNum) {
		super();
		this.pharmacyName = pharmacyName;
		this.lastSendTime = lastSendTime;
		this.lastSendMsg = lastSendMsg;
		this.pharmacyLabel = pharmacyLabel;
		this.pharmacyIcon = pharmacyIcon;
		this.newMsgNum = newMsgNum;
	}
	
	public String getShortName() {
		return shortName;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	
	public boolean isLastMessageStatus() {
		return lastMessageStatus;
	}

	public void setLastMessageStatus(boolean lastMessageStatus) {
		this.lastMessageStatus = lastMessageStatus;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}

	public String getGroupId() {
		return groupId;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	public String getFriendJid() {
		return friendJid;
	}

	public void setFriendJid(String friendJid) {
		this.friendJid = friendJid;
	}

	public String getPharmacyName() {
		return pharmacyName;
	}

	public void setPharmacyName(String pharmacyName) {
		this.pharmacyName = pharmacyName;
	}

	public String getLastSendTime() {
		return lastSendTime;
	}

	public void setLastSendTime(String lastSendTime) {
		this.lastSendTime = lastSendTime;
	}

	public String getLastSendMsg() {
		return lastSendMsg;
	}

	public void setLastSendMsg(String lastSendMsg) {
		this.lastSendMsg = lastSendMsg;
	}

	public String getPharmacyLabel() {
		return pharmacyLabel;
	}

	public void setPharmacyLabel(String pharmacyLabel) {
		this.pharmacyLabel = pharmacyLabel;
	}

	public String getPharmacyIcon() {
		return pharmacyIcon;
	}

	public void setPharmacyIcon(String pharmacyIcon) {
		this.pharmacyIcon = pharmacyIcon;
	}

	public int getNewMsgNum() {
		return newMsgNum;
	}

	public void setNewMsgNum(int newMsgNum) {
		this.newMsgNum = newMsgNum;
	}
	
}
