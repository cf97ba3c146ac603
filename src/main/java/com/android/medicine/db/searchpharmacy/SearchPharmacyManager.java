/*
 * Stores and reads back the pharmacies a user has searched for, through a greenDAO DAO fetched
 * from MedicineDbManager with the caller's Context on every call. insert first removes any row
 * with the same pharmacy id, so each pharmacy is stored at most once and a repeat search moves it
 * to the newest position. querySearchData then reads the five rows with the highest ids. The
 * manager is a lazily created singleton and keeps no database state of its own.
 */
package com.android.medicine.db.searchpharmacy;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/** 
 * 药房表管理类
 */
public class SearchPharmacyManager extends GreenDaoInfcDefaultImpl<BN_DB_Pharmacy> {
	/**
	 * Created on the first getInstance call and reused after that.
	 */
	private static SearchPharmacyManager instance = null;

	private SearchPharmacyManager() {
		super(BN_DB_PharmacyDao.class.getName());
	}

	public static SearchPharmacyManager getInstance() {
		if (instance == null) {
			instance = new SearchPharmacyManager();
		}
		return instance;
	}


	/**
	 *判断数据是否已经存在
	 */
	public boolean isSaved(Context context,String Keyword) {
		// Counts the rows whose PHARMACY_ID equals the given id; any count above zero means the
		// pharmacy is already stored.
		AbstractDao<BN_DB_Pharmacy, Long> dao = (AbstractDao<BN_DB_Pharmacy, Long>) MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DB_PharmacyDao.class.getName());
		QueryBuilder<BN_DB_Pharmacy> qb = dao.queryBuilder();
		qb.where(BN_DB_PharmacyDao.Properties.PharmacyId.eq(Keyword));
		qb.buildCount().count();
		return (qb.buildCount().count() > 0);
	}


	/**
	 * 保存本次搜索的药房
	 */
	public synchronized void insert(Context context,BN_DB_Pharmacy pharmacy) {
		AbstractDao<com.android.medicine.db.searchpharmacy.BN_DB_Pharmacy, Long> dao = (AbstractDao<com.android.medicine.db.searchpharmacy.BN_DB_Pharmacy, Long>) MedicineDbManager
				.getInstance(context).getDao(context,com.android.medicine.db.searchpharmacy.BN_DB_PharmacyDao.class.getName());
		// Deleting before inserting keeps one row per pharmacy id. When the entity's own id is
		// null, the insert gets a fresh id, so the row ranks as newest in querySearchData.
		if(isSaved(context,pharmacy.getPharmacyId())) {//判断数据是否已经存在 存在先更新为最新的
			// The table and column names in this raw SQL must match the names the DAO uses for
			// this entity.
			final String deleteSql = "delete from BN__DB__PHARMACY where PHARMACY_ID=?";
			dao.getDatabase().execSQL(deleteSql, new Object[]{pharmacy.getPharmacyId()});
		}
		dao.insert(pharmacy);
	}


	/**
	 * 删除所有的数据
	 *
	 * @param context
	 */
	public synchronized void deleteAll(Context context) {
		AbstractDao<com.android.medicine.db.searchpharmacy.BN_DB_Pharmacy, Long> dao = (AbstractDao<com.android.medicine.db.searchpharmacy.BN_DB_Pharmacy, Long>) MedicineDbManager
				.getInstance(context).getDao(context,
						com.android.medicine.db.searchpharmacy.BN_DB_PharmacyDao.class.getName());
		dao.deleteAll();
	}

	/**
	 * 查询最近五次搜索的药房
	 */
	public synchronized List<BN_DB_Pharmacy> querySearchData(Context context) {
		List<BN_DB_Pharmacy> pharmacys = new ArrayList<BN_DB_Pharmacy>();
		AbstractDao<BN_DB_Pharmacy, Long> dao = (AbstractDao<BN_DB_Pharmacy, Long>) MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DB_PharmacyDao.class.getName());
		QueryBuilder<BN_DB_Pharmacy> qb = dao.queryBuilder();
		// Highest id first, capped at five. With ids 1 to 8 stored, the result holds 8, 7, 6, 5
		// and 4.
		qb.orderDesc(BN_DB_PharmacyDao.Properties.Id);
		qb.limit(5);
		pharmacys.addAll(qb.list());
		return pharmacys;
	}

	

	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {
		// Only delegates to the base class.
		super.dropTable(db, ifExists);
	}


}
