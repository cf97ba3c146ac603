package com.qw.android.xmpp.chat;

import com.qw.android.application.QZAPPApplication;

/**
 * The conversation a notification asked to open (account, icon, name) and the one on screen. The
 * page and chat id go to the application, where the chat service reads them.
 */
public final class ChatSession {
	private static String accountId;
	private static String friendIcon;
	private static String friendName;

	private ChatSession() {
	}

	public static String getAccountId() {
		return accountId;
	}

	public static void setAccountId(String id) {
		accountId = id;
	}

	public static String getFriendIcon() {
		return friendIcon;
	}

	public static void setFriendIcon(String icon) {
		friendIcon = icon;
	}

	public static String getFriendName() {
		return friendName;
	}

	public static void setFriendName(String name) {
		friendName = name;
	}

	/** The account chatted with now ("" when none): its messages count as read. */
	public static void setCurrentChatId(String id) {
		QZAPPApplication app = QZAPPApplication.getInstance();
		if (app != null) {
			app.setToken(id);
		}
	}

	/** "chatPage", "chatOfficialPage", "otherPage"... */
	public static void setCurrentPage(String page) {
		QZAPPApplication app = QZAPPApplication.getInstance();
		if (app != null) {
			app.setCurrentPage(page);
		}
	}
}
