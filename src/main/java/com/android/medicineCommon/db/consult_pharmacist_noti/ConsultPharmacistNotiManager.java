/*
 * Stores consult notices per passport through ConsultPharmacistNotiDao as a lazily created
 * singleton, with each public method synchronized on that instance. saveConsults stamps every
 * notice with the passport and reuses the key of a stored notice with the same consult id, so
 * insertOrReplace updates that row instead of adding a duplicate. The read-marking methods load
 * the matching rows, zero both unread counters and write them back in one transaction, skipping
 * the write when nothing matched.
 */
package com.android.medicineCommon.db.consult_pharmacist_noti;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** Consult notices of a passport. */
public class ConsultPharmacistNotiManager extends GreenDaoInfcDefaultImpl<ConsultPharmacistNoti> {

	private static ConsultPharmacistNotiManager instance;

	private ConsultPharmacistNotiManager() {
		super(ConsultPharmacistNotiDao.class.getName());
	}

	/**
	 * Lazy, synchronized creation means at most one instance exists, shared by all callers.
	 */
	public static synchronized ConsultPharmacistNotiManager getInstance() {
		if (instance == null) {
			instance = new ConsultPharmacistNotiManager();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<ConsultPharmacistNoti, Long> dao(Context context) {
		return getDao(context);
	}

	/** The notices of the passport, newest first. */
	public synchronized List<ConsultPharmacistNoti> queryConsultPharmacistsByPassprot(Context context, String passportId) {
		// A null passport id builds an equality test against null, so expect it to match no rows.
		return dao(context).queryBuilder().where(ConsultPharmacistNotiDao.Properties.PassportId.eq(passportId))
				.orderDesc(ConsultPharmacistNotiDao.Properties.ConsultLatestTime).list();
	}

	/**
	 * Not synchronized itself. Every caller shown is a synchronized method, which holds the lock
	 * around the lookup and the write that follows.
	 */
	private List<ConsultPharmacistNoti> queryByConsultId(Context context, String passportId, long consultId) {
		return dao(context).queryBuilder().where(ConsultPharmacistNotiDao.Properties.PassportId.eq(passportId),
				ConsultPharmacistNotiDao.Properties.ConsultId.eq(consultId)).list();
	}

	/** Stores the notices for the passport; a notice replaces the stored one of the same consult. */
	public synchronized void saveConsults(Context context, String passportId, List<ConsultPharmacistNoti> list) {
		if (list == null) {
			return;
		}
		for (ConsultPharmacistNoti n : list) {
			// The passport argument overwrites whatever passport the notice carried.
			n.setPassportId(passportId);
			n.setId(null);
			// A notice without a consult id skips the lookup and, with its key cleared, is always
			// inserted as a new row.
			if (n.getConsultId() != null) {
				List<ConsultPharmacistNoti> old = queryByConsultId(context, passportId, n.getConsultId());
				if (!old.isEmpty()) {
					n.setId(old.get(0).getId());
				}
			}
			dao(context).insertOrReplace(n);
		}
	}

	public synchronized void removeConsultPharmacistNotibyid(Context context, String passportId, Long consultId) {
		// A null consult id removes nothing.
		if (consultId == null) {
			return;
		}
		List<ConsultPharmacistNoti> list = queryByConsultId(context, passportId, consultId);
		if (!list.isEmpty()) {
			dao(context).deleteInTx(list);
		}
	}

	public synchronized void setReadStatusByConsultId(Context context, String passportId, long consultId) {
		List<ConsultPharmacistNoti> list = queryByConsultId(context, passportId, consultId);
		for (ConsultPharmacistNoti n : list) {
			n.setUnreadCounts(0);
			n.setSystemUnreadCounts(0);
		}
		// updateInTx runs only when at least one notice matched.
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	public synchronized void setAllRead(Context context, String passportId) {
		List<ConsultPharmacistNoti> list = queryConsultPharmacistsByPassprot(context, passportId);
		for (ConsultPharmacistNoti n : list) {
			n.setUnreadCounts(0);
			n.setSystemUnreadCounts(0);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	/** Marks the notices of closed (3) and ended (4) consults read. */
	public synchronized void setAllExpiredConusltRead(Context context, String passportId) {
		// Selects by stored status 3 or 4. Notices with any other status keep their counters.
		List<ConsultPharmacistNoti> list = dao(context).queryBuilder()
				.where(ConsultPharmacistNotiDao.Properties.PassportId.eq(passportId),
						ConsultPharmacistNotiDao.Properties.ConsultStatus.in(3, 4))
				.list();
		for (ConsultPharmacistNoti n : list) {
			n.setUnreadCounts(0);
			n.setSystemUnreadCounts(0);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}
}
