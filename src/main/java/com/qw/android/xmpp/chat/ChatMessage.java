/*
 * A serializable bean for one message, filled through alias setters that share fields. setMsgId
 * and setPacketId both set id; setTime, setMsgTime and setTimestamp all set time; setContent,
 * setCategory, setMessage, setContentText and setBody all set content. Two setters also fill
 * linked fields: setFriendJid sets fromId and marks the message incoming, and setOwnerJid sets
 * toId. Equality and hashing rest on the id alone.
 */
package com.qw.android.xmpp.chat;

import java.io.Serializable;

/**
 * One chat message (also the official account's notices and a shared marketing activity). Its
 * id is the packet id; time is epoch milliseconds as text; type is the message kind ("1" text,
 * "3" location, "5" extra, "6" rating, 9 moments).
 */
public class ChatMessage implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts empty rather than null, so hashCode and the length check in equals work before any id
	 * is set.
	 */
	private String id = "";
	private String uuid;
	private String time;
	private String content;
	/**
	 * Defaults to "1", so a message whose kind is never set reads as text and getMsgType gives 1.
	 */
	private String type = "1";
	private String status;
	private boolean read;
	private boolean failed;
	private boolean incoming;
	private String friendJid = "";
	private String ownerJid;
	private String fromId = "";
	private String toId = "";
	private String senderId;
	private String senderName;
	private String avatar;
	private String location;
	private String latitude;
	private String longitude;
	private String extra;
	private String ratingStatus;
	private String ratingContent;
	private String ratingLevel;
	private String title;
	private String picUrl;
	private String imageUrl;

	public String getId() {
		return id;
	}

	public void setMsgId(String id) {
		this.id = id;
	}

	public void setPacketId(String id) {
		this.id = id;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setMsgTime(String time) {
		this.time = time;
	}

	public void setTimestamp(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCategory() {
		return content;
	}

	public void setCategory(String content) {
		this.content = content;
	}

	public void setMessage(String content) {
		this.content = content;
	}

	public void setContentText(String content) {
		this.content = content;
	}

	public String getBody() {
		return content;
	}

	public void setBody(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessageType() {
		return type;
	}

	public void setMessageType(String type) {
		this.type = type;
	}

	/**
	 * Integer.parseInt throws NumberFormatException for null as well as for non-numeric text, so a
	 * null or odd type yields 0; "3" gives 3.
	 */
	public int getMsgType() {
		try {
			return Integer.parseInt(type);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	/** Sent and not failed. */
	public boolean isDelivered() {
		// Only the failed flag or a status of exactly "0" makes this false, so a null status
		// counts as delivered. For example, failed false and status null give true, while status
		// "0" gives false.
		return !failed && !"0".equals(status);
	}

	public boolean isRead() {
		return read;
	}

	public void setRead(boolean read) {
		this.read = read;
	}

	public void setUnread(boolean unread) {
		// Stores the inverse, so setUnread(true) leaves isRead false.
		this.read = !unread;
	}

	public boolean isFailed() {
		return failed;
	}

	public void setFailed(boolean failed) {
		this.failed = failed;
	}

	public void setOffline(boolean offline) {
		// Shares the failed flag with setFailed, so an offline message reads as failed and
		// therefore not delivered.
		this.failed = offline;
	}

	public boolean isIncoming() {
		return incoming;
	}

	public void setIncoming(boolean incoming) {
		this.incoming = incoming;
	}

	public String getFriendJid() {
		return friendJid;
	}

	/** A received message comes from its friend. */
	public void setFriendJid(String friendJid) {
		// Also records the friend as sender and marks the message incoming; a later setIncoming
		// call can still change the flag.
		this.friendJid = friendJid;
		this.fromId = friendJid;
		this.incoming = true;
	}

	public String getSessionId() {
		// The conversation key is the friend's JID, the same field getFriendJid returns.
		return friendJid;
	}

	public String getOwnerJid() {
		return ownerJid;
	}

	public void setOwnerJid(String ownerJid) {
		this.ownerJid = ownerJid;
		// The owner also becomes the recipient returned by getToId.
		this.toId = ownerJid;
	}

	public String getFromId() {
		return fromId;
	}

	public String getToId() {
		return toId;
	}

	public String getSenderId() {
		// Falls back to fromId, which setFriendJid fills, when no sender id is held.
		return senderId != null ? senderId : fromId;
	}

	public String getSenderName() {
		return senderName;
	}

	public void setSenderName(String senderName) {
		this.senderName = senderName;
	}

	public String getAvatar() {
		return avatar;
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	/** The kind the message is sent as. */
	public String getTarget() {
		// Reads the same field as getType and getMessageType.
		return type;
	}

	public String getLocation() {
		return location;
	}

	public void setLocation(String location) {
		this.location = location;
	}

	public String getLatitude() {
		return latitude;
	}

	public void setLatitude(String latitude) {
		this.latitude = latitude;
	}

	public String getLongitude() {
		return longitude;
	}

	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getRatingStatus() {
		return ratingStatus;
	}

	public void setRatingStatus(String ratingStatus) {
		this.ratingStatus = ratingStatus;
	}

	public String getRatingContent() {
		return ratingContent;
	}

	public void setRatingContent(String ratingContent) {
		this.ratingContent = ratingContent;
	}

	public String getRatingLevel() {
		return ratingLevel;
	}

	public void setRatingLevel(String ratingLevel) {
		this.ratingLevel = ratingLevel;
	}

	public String getTitle() {
		return title;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	@Override
	public boolean equals(Object o) {
		// Two messages match only when both hold the same non-empty id. A message with an empty id
		// matches no other, and any object that is not a ChatMessage gives false before the cast.
		return o instanceof ChatMessage && id.length() > 0 && id.equals(((ChatMessage) o).id);
	}

	@Override
	public int hashCode() {
		// Agrees with equals, since both rest on id alone.
		return id.hashCode();
	}

	@Override
	public String toString() {
		// Content and addresses are left out, so only id, kind, time and title appear.
		return "ChatMessage[id=" + id + ", type=" + type + ", time=" + time + ", title=" + title + "]";
	}
}
