package dao;

import java.util.LinkedList;

import android.content.Context;

import model.ChatSession;

/** The chat service's view of the followed pharmacies: whether one is followed and the conversations to notify. */
public class AttentionDao extends AttentionDataManager {
	public AttentionDao(Context context, String passportId) {
		super(context, passportId);
	}

	public boolean isAttended(String accountId) {
		return exists(accountId);
	}

	public LinkedList<ChatSession> getAttentionList() {
		return getSessions();
	}
}
