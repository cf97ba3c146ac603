/*
 * Serializable holder of a conversation, with public fields and matching accessors and no logic.
 * QueryBranchGroupsThread reads each session's friendJid to ask which pharmacies stand behind the
 * chat accounts.
 */
package model;

import java.io.Serializable;

/** One conversation: the friend, the last message time and the unread count. */
public class ChatSession implements Serializable {
	public String sessionId;
	public String friendJid;
	public String username;
	public String nickname;
	public String passportId;
	/**
	 * The time is kept as text, unparsed here.
	 */
	public String time;
	public String content;
	/**
	 * An int count that reads 0 when never set; nothing here keeps it from going negative.
	 */
	public int unreadCount;

	/**
	 * Leaves every string null and unreadCount at 0.
	 */
	public ChatSession() {
	}
	
	/**
	 * Sets six fields; friendJid and passportId stay null until set separately.
	 */
	public ChatSession(String sessionId, String time, String content, String username, String nickname, int unreadCount) {
		this.sessionId = sessionId;
		this.time = time;
		this.content = content;
		this.username = username;
		this.nickname = nickname;
		this.unreadCount = unreadCount;
	}
	
	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFriendJid() {
		return friendJid;
	}

	public void setFriendJid(String friendJid) {
		this.friendJid = friendJid;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public int getUnreadCount() {
		return unreadCount;
	}

	public void setUnreadCount(int unreadCount) {
		this.unreadCount = unreadCount;
	}
}
