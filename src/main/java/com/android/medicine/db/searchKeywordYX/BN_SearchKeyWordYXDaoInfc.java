/*
 * Singleton helper over the BN__SEARCH_KEY_WORD_YX table, fetching BN_SearchKeyWordYXDao from
 * MedicineDbManager in each call. Rows are grouped by TYPE: deleteAllFilterType3 and
 * isSavedFilterType3 handle type 3 apart from the rest. The existence checks count rows by
 * keyword, optionally together with type. The list queries return rows with the largest Id first,
 * and some of them cap the result at ten. Only deleteAllFilterType3, deleteAll and querySearchData
 * are synchronized.
 */
package com.android.medicine.db.searchKeywordYX;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class BN_SearchKeyWordYXDaoInfc extends
        GreenDaoInfcDefaultImpl<BN_SearchKeyWordYX> {

    /**
     * Created on the first getInstance call and then reused.
     */
    private static BN_SearchKeyWordYXDaoInfc instance;

    private BN_SearchKeyWordYXDaoInfc() {
        super(BN_SearchKeyWordYXDao.class.getName());
    }

    public static BN_SearchKeyWordYXDaoInfc getInstance() {

        if (instance == null) {

            instance = new BN_SearchKeyWordYXDaoInfc();
        }
        return instance;
    }

    /**
     * The table name is written out literally here, so it must stay equal to the name the DAO
     * maps. The type is a bound argument, so rows whose TYPE is NULL never match.
     */
    public void delete(Context ctx, int type) {
        AbstractDao<BN_SearchKeyWordYX, Long> userInfoDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        userInfoDao
                .getDatabase()
                .execSQL(
                        "delete from BN__SEARCH_KEY_WORD_YX where "
                                + BN_SearchKeyWordYXDao.Properties.Type.columnName
                                + "=?", new Object[] { type });

    }
    /**
     * 删除全部数据,过滤type=3
     *
     * @param ctx
     */
    public synchronized void deleteAllFilterType3(Context ctx) {
        AbstractDao<BN_SearchKeyWordYX, String> userInfoDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        // Keeps TYPE 3 rows. Rows whose TYPE is NULL also survive, because NULL != 3 is not true
        // in SQL. For example, types 1, 3 and NULL leave the 3 and NULL rows behind.
        userInfoDao.getDatabase().execSQL(
                "delete from BN__SEARCH_KEY_WORD_YX where "
                        + BN_SearchKeyWordYXDao.Properties.Type.columnName + "!=?",
                new Object[]{3});
    }

    /**
     * 删除全部数据
     *
     * @param ctx
     */
    public synchronized void deleteAll(Context ctx) {
        AbstractDao<BN_SearchKeyWordYX, String> userInfoDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        // Unlike deleteAllFilterType3, this removes every row, including those of type 3.
        userInfoDao.deleteAll();
    }

    public boolean isSavedByType(Context ctx, String Keyword,int type) {

        AbstractDao<BN_SearchKeyWordYX, String> searchKeywordsDataDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao
                .queryBuilder();

        // The two conditions are ANDed. For example, isSavedByType(ctx, "x", 1) is true only if
        // some row has keyword "x" and TYPE 1.
        qb.where(
                BN_SearchKeyWordYXDao.Properties.KeyWord.eq(Keyword), BN_SearchKeyWordYXDao.Properties.Type.eq(type))
                .build();

        long count = qb.buildCount().count();

        return count > 0;
    }
    public boolean isSavedFilterType3(Context ctx,String Keyword) {

        AbstractDao<BN_SearchKeyWordYX, String> searchKeywordsDataDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao
                .queryBuilder();

        // Counts only rows whose TYPE is not 3. Rows with a NULL TYPE are excluded too, since
        // notEq compiles to "<>" and NULL fails that comparison.
        qb.where(
                BN_SearchKeyWordYXDao.Properties.KeyWord.eq(Keyword),BN_SearchKeyWordYXDao.Properties.Type.notEq(3))
                .build();

        long count = qb.buildCount().count();


        return count > 0;
    }
    public boolean isSaved(Context ctx,String Keyword) {

		AbstractDao<BN_SearchKeyWordYX, String> searchKeywordsDataDao = MedicineDbManager
		.getInstance(ctx).getDao(ctx,BN_SearchKeyWordYXDao.class.getName());

		QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao
		.queryBuilder();
		
		// Matches the keyword under any type, including 3 and NULL.
		qb.where(
				BN_SearchKeyWordYXDao.Properties.KeyWord.eq(Keyword))
				.build();

		long count = qb.buildCount().count();


		return count > 0;
}
/**
 * 查询保存的数据，根据类型
 */
    public List<BN_SearchKeyWordYX> queryKeywordsByType(Context ctx,int type) {
        List<BN_SearchKeyWordYX> datas = new ArrayList<BN_SearchKeyWordYX>();
    	  AbstractDao<BN_SearchKeyWordYX, Long> searchKeywordsDataDao = MedicineDbManager
                  .getInstance(ctx).getDao(ctx,
                    		  BN_SearchKeyWordYXDao.class.getName());

          QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao
                  .queryBuilder();
          
          // The where condition and the order set on the next line both build up on qb. The Query
          // returned by build() is discarded, and list() applies them together.
          qb.where( BN_SearchKeyWordYXDao.Properties.Type.eq(type)).build();

        // Largest Id first, with no row limit.
        qb.orderDesc(BN_SearchKeyWordYXDao.Properties.Id);

            datas.addAll(qb.list());

        return  datas;
      
    }
    public List<BN_SearchKeyWordYX> queryKeywordsByTypeLimit(Context ctx,int type) {
        List<BN_SearchKeyWordYX> datas = new ArrayList<BN_SearchKeyWordYX>();
        AbstractDao<BN_SearchKeyWordYX, Long> searchKeywordsDataDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao
                .queryBuilder();

        qb.where( BN_SearchKeyWordYXDao.Properties.Type.eq(type)).build();

        qb.orderDesc(BN_SearchKeyWordYXDao.Properties.Id);
        // Caps the result at the ten rows with the largest Ids for this type.
        qb.limit(10);

            datas.addAll(qb.list());

        return  datas;
    }

    public List<BN_SearchKeyWordYX> queryKeywordsNoByType(Context ctx,int type) {
        List<BN_SearchKeyWordYX> datas = new ArrayList<BN_SearchKeyWordYX>();
        AbstractDao<BN_SearchKeyWordYX, Long> searchKeywordsDataDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx,
                        BN_SearchKeyWordYXDao.class.getName());

        QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao
                .queryBuilder();

            // Returns rows of every type except the given one, and rows with a NULL TYPE are left
            // out as well.
            qb.where( BN_SearchKeyWordYXDao.Properties.Type.notEq(type)).build();

            qb.orderDesc(BN_SearchKeyWordYXDao.Properties.Id);
            qb.limit(10);

            datas.addAll(qb.list());

        return  datas;
    }
    public synchronized List<BN_SearchKeyWordYX> querySearchData(Context ctx) {
        List<BN_SearchKeyWordYX> allSearchDatas = new ArrayList<BN_SearchKeyWordYX>();

        AbstractDao<BN_SearchKeyWordYX, String> searchKeywordsDataDao = MedicineDbManager
                .getInstance(ctx).getDao(ctx, BN_SearchKeyWordYXDao.class.getName());
        QueryBuilder<BN_SearchKeyWordYX> qb = searchKeywordsDataDao.queryBuilder();
        // No where condition is set, so this takes the ten rows with the largest Ids across all
        // types.
        qb.orderDesc(BN_SearchKeyWordYXDao.Properties.Id);
        qb.limit(10);

        allSearchDatas.addAll(qb.list());
        return allSearchDatas;
    }

    /**
     * The override is empty, so calling dropTable through this class issues no SQL.
     */
    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
    }

}
