/*
 * Singleton helper for the search-keyword table mapped by BN_GetSearchKeywordsBodyDataDao. Each
 * method fetches the registered DAO from MedicineDbManager with the caller's Context. delete
 * removes rows by TYPE with raw SQL, isSaved counts rows with a given KW_ID, and
 * queryKeywordsByType lists the rows of one type. dropTable is overridden with an empty body, so
 * calling it through this class issues no SQL.
 */
package com.android.medicine.db.queryBykwId;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class BN_GetSearchKeywordsBodyDataDaoInfc extends
        GreenDaoInfcDefaultImpl<BN_GetSearchKeywordsBodyData> {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static BN_GetSearchKeywordsBodyDataDaoInfc instance;

    private BN_GetSearchKeywordsBodyDataDaoInfc() {
        // The base class receives the DAO's class name, the same key the methods below pass to
        // MedicineDbManager.getDao.
        super(BN_GetSearchKeywordsBodyDataDao.class.getName());
    }

    public static BN_GetSearchKeywordsBodyDataDaoInfc getInstance() {

        if (instance == null) {

            instance = new BN_GetSearchKeywordsBodyDataDaoInfc();
        }
        return instance;
    }

    /**
     * The type goes in as a bound argument, so rows whose TYPE is NULL never match. For example,
     * delete(ctx, 2) runs "delete from BN__GET_SEARCH_KEYWORDS_BODY_DATA where TYPE=?" with 2
     * bound.
     */
    public void delete(Context ctx, int type) {
        AbstractDao<BN_GetSearchKeywordsBodyData, Long> userInfoDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_GetSearchKeywordsBodyDataDao.class.getName());

        userInfoDao
                .getDatabase()
                .execSQL(
                        "delete from " + BN_GetSearchKeywordsBodyDataDao.TABLENAME + " where "
                                + BN_GetSearchKeywordsBodyDataDao.Properties.Type.columnName
                                + "=?", new Object[] { type });

    }
    
    public boolean isSaved(Context ctx,String kwId) {

		AbstractDao<BN_GetSearchKeywordsBodyData, Long> searchKeywordsDataDao = MedicineDbManager
		.getInstance(ctx).getDao(ctx,BN_GetSearchKeywordsBodyDataDao.class.getName());

		QueryBuilder<BN_GetSearchKeywordsBodyData> qb = searchKeywordsDataDao
		.queryBuilder();
		
		// where adds its condition to qb itself. The Query returned by build() is discarded, and
		// buildCount below applies the same condition.
		qb.where(
				BN_GetSearchKeywordsBodyDataDao.Properties.KwId.eq(kwId))
				.build();

		long count = qb.buildCount().count();


		// Because the table allows duplicates, count can be above 1. Any positive count gives
		// true.
		return count > 0;
}
/**
 * 查询保存的数据，根据类型
 */
    public List<BN_GetSearchKeywordsBodyData> queryKeywordsByType(Context ctx,int type) {
    	  AbstractDao<BN_GetSearchKeywordsBodyData, Long> searchKeywordsDataDao = MedicineDbManager
                  .getInstance(ctx).getDao(ctx,
                    		  BN_GetSearchKeywordsBodyDataDao.class.getName());

          QueryBuilder<BN_GetSearchKeywordsBodyData> qb = searchKeywordsDataDao
                  .queryBuilder();
          
          qb.where(
          		BN_GetSearchKeywordsBodyDataDao.Properties.Type.eq(type))
          		.build();
          
          // No order is set, so rows come back in whatever order SQLite returns them.
          return qb.list();
      
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
    }

}
