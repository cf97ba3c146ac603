/*
 * Reads and updates the rows of a passport's message box in the MESSAGE_BOX_LIST table. Each
 * public method is synchronized on the shared instance. update picks a plain insert or an
 * insert-or-replace by whether the row already has a key. setAllRead zeroes the unread count of
 * every row, while setAllExpiredConsultsRead lowers the count of only the rows typed
 * TYPE_EXPIRED_CONSULT.
 */
package com.android.medicineCommon.db.messageboxList;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** Rows of a passport's message box. */
public class MessageBoxListManager extends GreenDaoInfcDefaultImpl<MessageBoxList> {

	/** type of the row that gathers the closed and ended consults. */
	public static final int TYPE_EXPIRED_CONSULT = 5;

	private static MessageBoxListManager instance;

	private MessageBoxListManager() {
		super(MessageBoxListDao.class.getName());
	}

	public static synchronized MessageBoxListManager getInstance() {
		if (instance == null) {
			instance = new MessageBoxListManager();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<MessageBoxList, Long> dao(Context context) {
		return getDao(context);
	}

	public synchronized List<MessageBoxList> queryMessageByPassport(Context context, String passportId) {
		// No order is set, so rows come back in the database's order.
		return dao(context).queryBuilder().where(MessageBoxListDao.Properties.PassportId.eq(passportId)).list();
	}

	public synchronized List<MessageBoxList> queryMessageBySessionId(Context context, String passportId, long sessionId) {
		return dao(context).queryBuilder().where(MessageBoxListDao.Properties.PassportId.eq(passportId),
				MessageBoxListDao.Properties.SessionId.eq(sessionId)).list();
	}

	public synchronized void update(Context context, MessageBoxList row) {
		// A row without a key is inserted, and greenDAO writes the new key back into it. A row
		// with a key replaces the stored row with that key, or is inserted under that key if none
		// exists.
		if (row.getId() == null) {
			dao(context).insert(row);
		} else {
			dao(context).insertOrReplace(row);
		}
	}

	public synchronized void setAllRead(Context context, String passportId) {
		List<MessageBoxList> list = queryMessageByPassport(context, passportId);
		for (MessageBoxList m : list) {
			m.setUnreadCounts(0);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	/** Takes count read consults off the unread number of the expired-consult row. */
	public synchronized void setAllExpiredConsultsRead(Context context, String passportId, int count) {
		List<MessageBoxList> list = dao(context).queryBuilder()
				.where(MessageBoxListDao.Properties.PassportId.eq(passportId),
						MessageBoxListDao.Properties.Type.eq(TYPE_EXPIRED_CONSULT))
				.list();
		for (MessageBoxList m : list) {
			// A null count is read as 0.
			int unread = m.getUnreadCounts() == null ? 0 : m.getUnreadCounts();
			// Example: unread 7 and count 2 give 5; unread 3 and count 5 give 0, not -2.
			m.setUnreadCounts(Math.max(0, unread - count));
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}
}
