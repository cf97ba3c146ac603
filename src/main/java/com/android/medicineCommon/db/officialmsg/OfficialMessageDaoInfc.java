/*
 * Keeps official messages in the OFFICIAL_MESSAGE table with no passport filter, so each query and
 * update covers every stored message. Each public method is synchronized on the shared instance.
 * Saves go through insert-or-replace, setAllRead runs a single raw UPDATE, and getUnreadCount
 * counts the rows whose read flag is false.
 */
package com.android.medicineCommon.db.officialmsg;

import android.content.Context;

import com.android.medicineCommon.bean.chat.BN_QueryOfficialMessageInfo;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** Official messages on the phone. */
public class OfficialMessageDaoInfc extends GreenDaoInfcDefaultImpl<BN_QueryOfficialMessageInfo> {

	private static OfficialMessageDaoInfc instance;

	private OfficialMessageDaoInfc() {
		super(OfficialMessageDao.class.getName());
	}

	public static synchronized OfficialMessageDaoInfc getInstance() {
		if (instance == null) {
			instance = new OfficialMessageDaoInfc();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<BN_QueryOfficialMessageInfo, Long> dao(Context context) {
		return getDao(context);
	}

	/** All official messages, oldest first. */
	public synchronized List<BN_QueryOfficialMessageInfo> getAllMsg(Context context) {
		// Time is a text column, so oldest first holds only as far as the time strings sort in
		// time order as text.
		return dao(context).queryBuilder().orderAsc(OfficialMessageDao.Properties.Time).list();
	}

	/** Stores the messages (one with the same id is replaced). */
	public synchronized void saveMsgs(Context context, List<BN_QueryOfficialMessageInfo> list) {
		// Null and empty lists both return before any write.
		if (list == null || list.isEmpty()) {
			return;
		}
		for (BN_QueryOfficialMessageInfo m : list) {
			m.setTags(m.getTags());
		}
		dao(context).insertOrReplaceInTx(list);
	}

	public synchronized void setAllRead(Context context) {
		// One statement sets READ_FLAG to 1 on every row without loading the entities.
		dao(context).getDatabase().execSQL("UPDATE " + OfficialMessageDao.TABLENAME + " SET "
				+ OfficialMessageDao.Properties.ReadFlag.columnName + " = ?", new Object[] { 1 });
	}

	public synchronized int getUnreadCount(Context context) {
		// count() returns a long, which is narrowed to int here. Rows with a NULL READ_FLAG are
		// not counted, because NULL never equals 0 in SQL.
		return (int) dao(context).queryBuilder().where(OfficialMessageDao.Properties.ReadFlag.eq(false)).count();
	}
}
