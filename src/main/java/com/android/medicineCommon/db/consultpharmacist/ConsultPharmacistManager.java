package com.android.medicineCommon.db.consultpharmacist;

import android.content.Context;

import com.android.medicineCommon.db.ConsultPharmacist;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import java.util.List;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

/** The user's consults with pharmacists, per passport. */
public class ConsultPharmacistManager extends GreenDaoInfcDefaultImpl<ConsultPharmacist> {

	/** consultStatus of a consult that was closed. */
	public static final int STATUS_CLOSED = 3;
	/** consultStatus of a consult that ended (expired). */
	public static final int STATUS_EXPIRED = 4;

	private static ConsultPharmacistManager instance;

	private ConsultPharmacistManager() {
		super(ConsultPharmacistDao.class.getName());
	}

	public static synchronized ConsultPharmacistManager getInstance() {
		if (instance == null) {
			instance = new ConsultPharmacistManager();
		}
		return instance;
	}

	@SuppressWarnings("unchecked")
	private AbstractDao<ConsultPharmacist, Long> dao(Context context) {
		return getDao(context);
	}

	public synchronized List<ConsultPharmacist> queryConsults(Context context, String passportId) {
		return dao(context).queryBuilder().where(ConsultPharmacistDao.Properties.PassportId.eq(passportId))
				.orderDesc(ConsultPharmacistDao.Properties.ConsultLatestTime).list();
	}

	/** The consult of this passport with the id, or null. */
	public synchronized ConsultPharmacist getConsultPharmacist(Context context, String passportId, long consultId) {
		List<ConsultPharmacist> list = dao(context).queryBuilder()
				.where(ConsultPharmacistDao.Properties.PassportId.eq(passportId),
						ConsultPharmacistDao.Properties.ConsultId.eq(consultId))
				.list();
		return list.isEmpty() ? null : list.get(0);
	}

	/** Stores the consult for the passport, replacing the stored one with the same consult id. */
	public synchronized void savePharmacist(Context context, ConsultPharmacist cp, String passportId) {
		cp.setPassportId(passportId);
		ConsultPharmacist old = cp.getConsultId() == null ? null : getConsultPharmacist(context, passportId, cp.getConsultId());
		if (old != null) {
			cp.setId(old.getId());
		}
		dao(context).insertOrReplace(cp);
	}

	/** The server's read state of the consult: spread flag and status; a closed or ended consult counts as read. */
	public synchronized void updatePharmacistInfo(Context context, long consultId, String passportId, int isSpred, int consultStatus) {
		ConsultPharmacist cp = getConsultPharmacist(context, passportId, consultId);
		if (cp == null) {
			return;
		}
		cp.setIsSpred(isSpred);
		cp.setConsultStatus(consultStatus);
		boolean ended = consultStatus == STATUS_CLOSED || consultStatus == STATUS_EXPIRED;
		cp.setIsConsultClosedOrExpired(ended);
		if (ended) {
			cp.setIsConsultClosedOrExpiredRead(true);
		}
		cp.setUnreadCounts(0);
		cp.setSystemUnreadCounts(0);
		dao(context).update(cp);
	}

	/** Send state of the consult's last message ("1" sent, otherwise sending or failed). */
	public synchronized void updateConsultSendStatus(Context context, String consultId, String sendStatus, String passportId) {
		long id;
		try {
			id = Long.parseLong(consultId);
		} catch (NumberFormatException e) {
			return;
		}
		ConsultPharmacist cp = getConsultPharmacist(context, passportId, id);
		if (cp == null) {
			return;
		}
		cp.setSendStatus(sendStatus);
		cp.setIsSent(sendStatus);
		cp.setIsSendSuccess(!"2".equals(sendStatus));
		dao(context).update(cp);
	}

	private List<ConsultPharmacist> queryExpired(Context context, String passportId) {
		QueryBuilder<ConsultPharmacist> qb = dao(context).queryBuilder();
		qb.where(ConsultPharmacistDao.Properties.PassportId.eq(passportId),
				ConsultPharmacistDao.Properties.IsConsultClosedOrExpired.eq(true));
		return qb.list();
	}

	/** Unread messages of the closed or ended consults of the passport. */
	public synchronized int getExpiredUnreadCount(Context context, String passportId) {
		int count = 0;
		for (ConsultPharmacist cp : queryExpired(context, passportId)) {
			if (cp.getUnreadCounts() != null) {
				count += cp.getUnreadCounts();
			}
			if (cp.getSystemUnreadCounts() != null) {
				count += cp.getSystemUnreadCounts();
			}
		}
		return count;
	}

	/** Marks the closed or ended consults of the passport read and sets their status. */
	public synchronized void initMassExpiredConsults(Context context, String passportId, int consultStatus) {
		List<ConsultPharmacist> list = queryExpired(context, passportId);
		for (ConsultPharmacist cp : list) {
			cp.setUnreadCounts(0);
			cp.setSystemUnreadCounts(0);
			cp.setIsConsultClosedOrExpiredRead(true);
			cp.setConsultStatus(consultStatus);
		}
		if (!list.isEmpty()) {
			dao(context).updateInTx(list);
		}
	}

	/** Removes the closed or ended consults of the passport. */
	public synchronized void removeExpiredConsultList(Context context, String passportId) {
		List<ConsultPharmacist> list = queryExpired(context, passportId);
		if (!list.isEmpty()) {
			dao(context).deleteInTx(list);
		}
	}
}
