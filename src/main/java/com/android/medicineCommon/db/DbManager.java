/*
 * Single entry point to the app database. On first use it registers each of the common library's
 * DAOs with GreenDaoHelper under its class name, then starts the helper with the stored context.
 * getDao later looks a DAO up by that same class name through the helper's session.
 * GreenDaoInfcDefaultImpl.getDao calls back into this class, so every common DAO access passes
 * through this singleton.
 */
package com.android.medicineCommon.db;

import android.content.Context;

import com.android.devDbManager.GreenDaoHelper;
import com.android.medicineCommon.db.chat.MessagesDao;
import com.android.medicineCommon.db.chat.MessagesDaoInfc;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiDao;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistDao;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.db.coupon_noti.CouponNotiDao;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.db.easychat.P2PMsgListInfoDao;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.db.expiredMsg.BN_ExpiredMsgBodyDataDao;
import com.android.medicineCommon.db.expiredMsg.ExpiredMessageListManager;
import com.android.medicineCommon.db.messageboxList.MessageBoxListDao;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDao;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.db.order_noti.OrderNotiDao;
import com.android.medicineCommon.db.order_noti.OrderNotiManager;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyDataDao;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;

import de.greenrobot.dao.AbstractDao;

/**
 * The app's database: registers the common library's DAOs (HTTP cache, chat messages, notices)
 * beside those the app registered through GreenDaoHelper, then opens the database.
 */
public class DbManager {

	/**
	 * Created lazily on the first getInstance call and kept for the life of the process.
	 */
	private static DbManager instance;

	/**
	 * Kept so getDao can reach GreenDaoHelper without a caller passing a context each time.
	 */
	private final Context context;

	private DbManager(Context context) {
		// Keeps the application context when there is one, so the long-lived singleton does not
		// hold on to an Activity it was built with.
		this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
		// Each key is the DAO class name, the same string getDao takes and GreenDaoInfcDefaultImpl
		// keeps as daoClassName, so a renamed DAO class changes its key.
		GreenDaoHelper.registerDao(DBModelDao.class.getName(), DBModelDaoInfc.getInstance());
		GreenDaoHelper.registerDao(MessagesDao.class.getName(), MessagesDaoInfc.getInstance());
		GreenDaoHelper.registerDao(ConsultPharmacistDao.class.getName(), ConsultPharmacistManager.getInstance());
		GreenDaoHelper.registerDao(ConsultPharmacistNotiDao.class.getName(), ConsultPharmacistNotiManager.getInstance());
		GreenDaoHelper.registerDao(CouponNotiDao.class.getName(), CouponNotiManager.getInstance());
		GreenDaoHelper.registerDao(OrderNotiDao.class.getName(), OrderNotiManager.getInstance());
		GreenDaoHelper.registerDao(MessageBoxListDao.class.getName(), MessageBoxListManager.getInstance());
		GreenDaoHelper.registerDao(P2PMsgListInfoDao.class.getName(), P2PMsgListMgr.getInstance());
		GreenDaoHelper.registerDao(BN_ExpiredMsgBodyDataDao.class.getName(), ExpiredMessageListManager.getInstance());
		GreenDaoHelper.registerDao(BN_PharmacyMsgBodyDataDao.class.getName(), PharmacyMsgManager.getInstance());
		GreenDaoHelper.registerDao(OfficialMessageDao.class.getName(), OfficialMessageDaoInfc.getInstance());
		// Runs after every registerDao call above, so all common DAOs are registered before the
		// helper is started for this context.
		GreenDaoHelper.getInstance(this.context);
	}

	/**
	 * Synchronized, so concurrent first calls build only one instance. The context matters only on
	 * that first call, and later calls ignore their argument.
	 */
	public static synchronized DbManager getInstance(Context context) {
		if (instance == null) {
			instance = new DbManager(context);
		}
		return instance;
	}

	/** The DAO registered under its fully qualified class name. */
	@SuppressWarnings("rawtypes")
	public AbstractDao getDao(String daoClassName) {
		// Asks GreenDaoHelper for its session on each call and returns whatever DAO it holds under
		// that name.
		return GreenDaoHelper.getInstance(context).getGreenDaoSession().getDao(daoClassName);
	}
}
