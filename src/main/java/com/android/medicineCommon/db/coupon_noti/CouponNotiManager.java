/*
 * Reads and writes a passport's coupon notices through a greenDAO DAO, which the base class
 * supplies by the CouponNotiDao class name. Every public operation locks on the one shared
 * instance. The synchronized methods hold its monitor, and the static setReadStatusByMessageId
 * takes the same monitor itself, so no two of them run against the table at once. Reads filter by
 * passport id. Saves stamp that id onto each entity and then insert-or-replace. Read marking sets
 * unreadCounts to 0 and writes the rows back in one transaction.
 */
package com.android.medicineCommon.db.coupon_noti;

import android.content.Context;

import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;

/** Coupon and wallet notices of a passport. */
public class CouponNotiManager extends GreenDaoInfcDefaultImpl<CouponNoti> {

	/**
	 * Created lazily by getInstance; its monitor is the lock that every public method uses.
	 */
	private static CouponNotiManager instance;

	private CouponNotiManager() {
		super(CouponNotiDao.class.getName());
	}

	public static synchronized CouponNotiManager getInstance() {
		if (instance == null) {
			instance = new CouponNotiManager();
		}
		return instance;
	}

	/**
	 * Narrows the base class's DAO to the entity and Long key types; the cast is unchecked, so it
	 * holds only because the constructor names CouponNotiDao.
	 */
	@SuppressWarnings("unchecked")
	private AbstractDao<CouponNoti, Long> dao(Context context) {
		return getDao(context);
	}

	/** The notices of the passport, newest first. */
	public synchronized List<CouponNoti> queryConsultPharmacistsByPassprot(Context context, String passportId) {
		return dao(context).queryBuilder().where(CouponNotiDao.Properties.PassportId.eq(passportId))
				.orderDesc(CouponNotiDao.Properties.Id).list();
	}

	/** Stores the notices for the passport (a notice replaces the stored one with its id). */
	public synchronized void saveCoupons(Context context, String passportId, List<CouponNoti> list) {
		if (list == null) {
			return;
		}
		for (CouponNoti n : list) {
			// The caller's entities are changed in place, so any passport id they carried before
			// is overwritten.
			n.setPassportId(passportId);
		}
		// A notice with no id is inserted as a new row. Stored notices of the passport that are
		// absent from the list are kept, unlike the replace-all saves of the other managers.
		dao(context).insertOrReplaceInTx(list);
	}

	/**
	 * Matches the passport's rows whose message id or row id equals messageId, so a caller may
	 * pass either one. It is not synchronized itself; both callers hold the instance lock when
	 * they call it.
	 */
	private List<CouponNoti> queryByMessageId(Context context, String passportId, long messageId) {
		return dao(context).queryBuilder().where(CouponNotiDao.Properties.PassportId.eq(passportId),
				dao(context).queryBuilder().or(CouponNotiDao.Properties.MessageId.eq(messageId),
						CouponNotiDao.Properties.Id.eq(messageId)))
				.list();
	}

	public synchronized void removeCouponbyid(Context context, String passportId, Long messageId) {
		// queryByMessageId takes a primitive long, so unboxing a null here would throw
		// NullPointerException; this guard returns first.
		if (messageId == null) {
			return;
		}
		List<CouponNoti> list = queryByMessageId(context, passportId, messageId);
		if (!list.isEmpty()) {
			dao(context).deleteInTx(list);
		}
	}

	public synchronized void setAllRead(Context context, String passportId) {
		List<CouponNoti> list = queryConsultPharmacistsByPassprot(context, passportId);
		for (CouponNoti n : list) {
			n.setUnreadCounts(0);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	/** Marks the notice with the message id (or id) read. */
	public static void setReadStatusByMessageId(Context context, String passportId, long messageId) {
		CouponNotiManager m = getInstance();
		// Locking on the instance shares the monitor of the synchronized instance methods, which a
		// static synchronized method would not do.
		synchronized (m) {
			List<CouponNoti> list = m.queryByMessageId(context, passportId, messageId);
			for (CouponNoti n : list) {
				n.setUnreadCounts(0);
			}
			if (!list.isEmpty()) {
				m.dao(context).updateInTx(list);
			}
		}
	}
}
