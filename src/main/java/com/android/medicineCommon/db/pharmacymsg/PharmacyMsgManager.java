/*
 * Stores a passport's chat sessions with pharmacies through a single shared manager. saveSession
 * upserts by session: it clears the incoming id, looks up the passport's row with the same
 * sessionId and reuses that row's id, so insertOrReplace overwrites it; otherwise it inserts a new
 * row. setAllRead zeroes the unread counts of every session of the passport in one transaction.
 */
package com.android.medicineCommon.db.pharmacymsg;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** A passport's private chats with pharmacies. */
public class PharmacyMsgManager extends GreenDaoInfcDefaultImpl<BN_PharmacyMsgBodyData> {

	private static PharmacyMsgManager instance;

	private PharmacyMsgManager() {
		super(BN_PharmacyMsgBodyDataDao.class.getName());
	}

	public static synchronized PharmacyMsgManager getInstance() {
		if (instance == null) {
			instance = new PharmacyMsgManager();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<BN_PharmacyMsgBodyData, Long> dao(Context context) {
		return getDao(context);
	}

	/**
	 * The filter on passport and session returns an empty list when no row matches.
	 */
	public synchronized List<BN_PharmacyMsgBodyData> queryP2PConsultBySessionId(Context context, String passportId, long sessionId) {
		return dao(context).queryBuilder().where(BN_PharmacyMsgBodyDataDao.Properties.PassportId.eq(passportId),
				BN_PharmacyMsgBodyDataDao.Properties.SessionId.eq(sessionId)).list();
	}

	/** Stores the session for the passport in place of the stored one with its session id. */
	public synchronized void saveSession(Context context, String passportId, BN_PharmacyMsgBodyData data) {
		data.setPassportId(passportId);
		// Without this, an id carried in by the caller could make insertOrReplace overwrite an
		// unrelated row.
		data.setId(null);
		// With a null sessionId there is no lookup, so the session is always inserted as a new
		// row.
		if (data.getSessionId() != null) {
			List<BN_PharmacyMsgBodyData> old = queryP2PConsultBySessionId(context, passportId, data.getSessionId());
			if (!old.isEmpty()) {
				// For example, if stored row 7 holds session 300, data gets id 7 and replaces row
				// 7. Only the first match is used.
				data.setId(old.get(0).getId());
			}
		}
		dao(context).insertOrReplace(data);
	}

	public synchronized void setAllRead(Context context, String passportId) {
		List<BN_PharmacyMsgBodyData> list = dao(context).queryBuilder()
				.where(BN_PharmacyMsgBodyDataDao.Properties.PassportId.eq(passportId)).list();
		for (BN_PharmacyMsgBodyData d : list) {
			d.setUnreadCounts(0);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}
}
