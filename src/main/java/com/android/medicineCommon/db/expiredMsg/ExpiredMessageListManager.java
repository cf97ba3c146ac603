/*
 * Stores a passport's closed and ended consults in the BN__EXPIRED_MSG_BODY_DATA table. Every
 * public method is synchronized on the shared instance. saveExpiredMessageList swaps the
 * passport's whole list for the one given, and removeExpiredConuslt drops the rows of one consult
 * id.
 */
package com.android.medicineCommon.db.expiredMsg;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** Closed and ended consults of a passport's mass questions. */
public class ExpiredMessageListManager extends GreenDaoInfcDefaultImpl<BN_ExpiredMsgBodyData> {

	private static ExpiredMessageListManager instance;

	private ExpiredMessageListManager() {
		super(BN_ExpiredMsgBodyDataDao.class.getName());
	}

	public static synchronized ExpiredMessageListManager getInstance() {
		if (instance == null) {
			instance = new ExpiredMessageListManager();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<BN_ExpiredMsgBodyData, Long> dao(Context context) {
		return getDao(context);
	}

	public synchronized List<BN_ExpiredMsgBodyData> getExpiredMessageList(Context context, String passportId) {
		// Rows with a null consultLatestTime sort last in this descending order, because SQLite
		// ranks NULL lowest.
		return dao(context).queryBuilder().where(BN_ExpiredMsgBodyDataDao.Properties.PassportId.eq(passportId))
				.orderDesc(BN_ExpiredMsgBodyDataDao.Properties.ConsultLatestTime).list();
	}

	/** Stores the list for the passport in place of the stored one. */
	public synchronized void saveExpiredMessageList(Context context, String passportId, List<BN_ExpiredMsgBodyData> list) {
		// Deleting before the null check means that a null list empties the passport's stored
		// consults.
		List<BN_ExpiredMsgBodyData> old = getExpiredMessageList(context, passportId);
		if (!old.isEmpty()) {
			dao(context).deleteInTx(old);
		}
		if (list == null) {
			return;
		}
		for (BN_ExpiredMsgBodyData d : list) {
			d.setPassportId(passportId);
			// The insert then takes fresh keys. The delete and the insert are separate
			// transactions, so a failed insert leaves nothing stored for the passport.
			d.setId(null);
		}
		dao(context).insertInTx(list);
	}

	public synchronized void removeExpiredConuslt(Context context, String passportId, long consultId) {
		// Removes every row of the passport with that consult id, duplicates included.
		List<BN_ExpiredMsgBodyData> list = dao(context).queryBuilder()
				.where(BN_ExpiredMsgBodyDataDao.Properties.PassportId.eq(passportId),
						BN_ExpiredMsgBodyDataDao.Properties.ConsultId.eq(consultId))
				.list();
		if (!list.isEmpty()) {
			dao(context).deleteInTx(list);
		}
	}
}
