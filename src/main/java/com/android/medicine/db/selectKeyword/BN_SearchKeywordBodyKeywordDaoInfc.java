/*
 * Manages a history of search keywords in a greenDAO table, fetching the DAO from
 * MedicineDbManager with the caller's Context on each call. The two readers return the newest rows
 * first by descending Id, capped at ten. One reads across all rows; the other reads only rows
 * whose Type differs from a given value. isSaved checks whether a keyword is already present,
 * deleteAll clears the table, and the instance is a lazily created singleton.
 */
package com.android.medicine.db.selectKeyword;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索关键字表管理类
 */
public class BN_SearchKeywordBodyKeywordDaoInfc extends GreenDaoInfcDefaultImpl<BN_SearchKeywordBodyKeyword> {
	/**
	 * Created on the first getInstance call and shared after that.
	 */
	private static BN_SearchKeywordBodyKeywordDaoInfc instance = null;

	private BN_SearchKeywordBodyKeywordDaoInfc() {
		super(BN_SearchKeywordBodyKeywordDao.class.getName());
	}

	public static BN_SearchKeywordBodyKeywordDaoInfc getInstance() {
		if (instance == null) {
			instance = new BN_SearchKeywordBodyKeywordDaoInfc();
		}
		return instance;
	}

	@Override
	public void dropTable(SQLiteDatabase db, boolean ifExists) {

	}

	/**
	 * 删除所有的数据
	 *
	 * @param context
	 */
	public synchronized void deleteAll(Context context) {
		// Removes every stored keyword row, whatever its type.
		AbstractDao<com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword, String> dao = (AbstractDao<com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword, String>) MedicineDbManager
				.getInstance(context).getDao(context,
						com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeywordDao.class.getName());
		dao.deleteAll();
	}


	/**
	 *判断数据是否已经存在
	 */
	public boolean isSaved(Context context,String Keyword) {
		AbstractDao<BN_SearchKeywordBodyKeyword, String> dao = (AbstractDao<BN_SearchKeywordBodyKeyword, String>) MedicineDbManager
				.getInstance(context).getDao(context,
						BN_SearchKeywordBodyKeywordDao.class.getName());
		QueryBuilder<BN_SearchKeywordBodyKeyword> qb = dao.queryBuilder();
		qb.where(BN_SearchKeywordBodyKeywordDao.Properties.Keyword.eq(Keyword)).build();
		// True when at least one row has exactly this Keyword value.
		return (qb.buildCount().count() > 0);
	}


	/**
	 * 类型不等于某一个type的最近十条数据
	 */
	public List<BN_SearchKeywordBodyKeyword> queryKeywordsNoByType(Context context, int type) {
		List<BN_SearchKeywordBodyKeyword> datas = new ArrayList<BN_SearchKeywordBodyKeyword>();
		AbstractDao<com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword, Long> dao = (AbstractDao<com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword, Long>) MedicineDbManager
				.getInstance(context).getDao(context,
						BN_SearchKeywordBodyKeywordDao.class.getName());
		QueryBuilder<BN_SearchKeywordBodyKeyword> qb = dao.queryBuilder();
		// Rows whose Type equals the given value are left out. In SQL a row with a null Type also
		// fails the not-equal test, so it is left out too.
		qb.where(BN_SearchKeywordBodyKeywordDao.Properties.Type.notEq(type)).build();
		qb.orderDesc(BN_SearchKeywordBodyKeywordDao.Properties.Id);// 最新的数据先显示
		// Returns at most ten rows. With ids 1 to 15 stored and none excluded, ids 15 down to 6
		// come back.
		qb.limit(10);
		datas.addAll(qb.list());
		return datas;
	}



	/**
	 * 查询最近十次搜索的关键字
	 */
	public synchronized List<BN_SearchKeywordBodyKeyword> querySearchData(Context context) {
		List<BN_SearchKeywordBodyKeyword> datas = new ArrayList<BN_SearchKeywordBodyKeyword>();
		AbstractDao<BN_SearchKeywordBodyKeyword, String> dao = (AbstractDao<BN_SearchKeywordBodyKeyword, String>) MedicineDbManager
				.getInstance(context).getDao(context,
						BN_SearchKeywordBodyKeywordDao.class.getName());
		QueryBuilder<BN_SearchKeywordBodyKeyword> qb = dao.queryBuilder();
		// Same newest-first order and limit of ten as queryKeywordsNoByType, but with no filter on
		// Type.
		qb.orderDesc(BN_SearchKeywordBodyKeywordDao.Properties.Id);
		qb.limit(10);
		datas.addAll(qb.list());
		return datas;
	}



}
