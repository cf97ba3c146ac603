/*
 * Keeps the list of a passport's private chat sessions in the P2P_MSG_LIST_INFO table. It answers
 * for the list itself, for one session, for the session id of a recipient, and for whether
 * anything is unread. Every public method is synchronized on the shared instance, and several
 * build on queryP2PSession, so a save, a delete or a read marking works on one consistent set of
 * rows. saveSessions replaces the passport's rows wholesale, while setAllRead and delSession
 * change them in place.
 */
package com.android.medicineCommon.db.easychat;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** A passport's private chat sessions with experts. */
public class P2PMsgListMgr extends GreenDaoInfcDefaultImpl<P2PMsgListInfo> {

	private static P2PMsgListMgr instance;

	private P2PMsgListMgr() {
		super(P2PMsgListInfoDao.class.getName());
	}

	public static synchronized P2PMsgListMgr getInstance() {
		if (instance == null) {
			instance = new P2PMsgListMgr();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<P2PMsgListInfo, Long> dao(Context context) {
		return getDao(context);
	}

	/** The sessions of the passport, latest answer first. */
	public synchronized List<P2PMsgListInfo> queryP2PSession(Context context, String passportId) {
		// SQLite ranks NULL below every value, so sessions without a respondDate come last in this
		// descending order.
		return dao(context).queryBuilder().where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId))
				.orderDesc(P2PMsgListInfoDao.Properties.RespondDate).list();
	}

	/**
	 * Matches on passport and session id together; if duplicates were stored, more than one row
	 * comes back.
	 */
	public synchronized List<P2PMsgListInfo> queryP2PSession(Context context, String passportId, long sessionId) {
		return dao(context).queryBuilder().where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId),
				P2PMsgListInfoDao.Properties.SessionId.eq(sessionId)).list();
	}

	/** The session id of the passport's chat with the recipient, 0 if there is none yet. */
	public synchronized long querySessionId(Context context, String passportId, String recipientId) {
		// No order is set, so when several rows match, which session id is returned follows the
		// database's row order.
		List<P2PMsgListInfo> list = dao(context).queryBuilder()
				.where(P2PMsgListInfoDao.Properties.PassportId.eq(passportId),
						P2PMsgListInfoDao.Properties.RecipientId.eq(recipientId))
				.list();
		for (P2PMsgListInfo info : list) {
			// Rows with a null session id are skipped; if all are null or none match, the method
			// returns 0.
			if (info.getSessionId() != null) {
				return info.getSessionId();
			}
		}
		return 0;
	}

	/** Replaces the stored sessions of the passport with these. */
	public synchronized void saveSessions(Context context, String passportId, List<P2PMsgListInfo> sessions) {
		// The old rows are deleted even when sessions is null, so passing null clears the
		// passport's list.
		List<P2PMsgListInfo> old = queryP2PSession(context, passportId);
		if (!old.isEmpty()) {
			dao(context).deleteInTx(old);
		}
		if (sessions == null) {
			return;
		}
		for (P2PMsgListInfo info : sessions) {
			info.setPassportId(passportId);
			// A null id makes the insert take a fresh key instead of a key the entity carried in.
			info.setId(null);
		}
		// The delete and the insert run as separate transactions, so a failed insert leaves the
		// passport with no stored sessions.
		dao(context).insertInTx(sessions);
	}

	public synchronized void delSession(Context context, String passportId, long sessionId) {
		List<P2PMsgListInfo> list = queryP2PSession(context, passportId, sessionId);
		if (!list.isEmpty()) {
			dao(context).deleteInTx(list);
		}
	}

	public synchronized void setAllRead(Context context, String passportId) {
		List<P2PMsgListInfo> list = queryP2PSession(context, passportId);
		for (P2PMsgListInfo info : list) {
			info.setReadFlag(true);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	/** true if a session of the passport has an unread answer. */
	public synchronized boolean getP2PRedPoint(Context context, String passportId) {
		for (P2PMsgListInfo info : queryP2PSession(context, passportId)) {
			// Example: the flags true, null, false give true at the third row, because null is
			// treated as read.
			if (info.getReadFlag() != null && !info.getReadFlag()) {
				return true;
			}
		}
		return false;
	}
}
