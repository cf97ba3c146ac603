package com.qw.android.xmpp.service;

import model.ChatSession;

import java.util.List;

/** The same lookup for a new sender, with the URL given. */
public class SyncBranchGroupsThread extends QueryBranchGroupsThread {

	public SyncBranchGroupsThread(QZAPPService service, String url, List<ChatSession> sessions) {
		super(service, url, sessions);
	}
}
