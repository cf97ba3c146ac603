/*
 * Keeps per-passport health guide rows, looked up by guideId, through a greenDAO DAO fetched from
 * MedicineDbManager on each call. The list insert replaces a passport's whole set. The single
 * insert replaces one row by deleting it and inserting again, and the update methods change rows
 * in place by key. One lazily created instance is shared, and its methods are synchronized on it,
 * so each query and the write that follows it stay together. Besides running the inherited
 * dropTable, dropTable also drops BN__HEALTH_GUIDE_INFO by name.
 */
package com.android.medicine.db.slowdisease;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.bean.healthInfo.slowdisease.BN_HealthGuideInfo;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 慢病查询管理类
 *
 */
public class SlowDiseaseManager extends GreenDaoInfcDefaultImpl<BN_HealthGuideInfo> {

    private static SlowDiseaseManager instance;

    private SlowDiseaseManager() {
        super(BN_HealthGuideInfoDao.class.getName());
    }

    public static SlowDiseaseManager getInstance() {
        if (instance == null) {
            System.out.println("dao is null 000000");
            instance = new SlowDiseaseManager();
        }
        return instance;
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // The explicit drop runs after super.dropTable, and IF EXISTS keeps it from failing when
        // the table is already gone.
        super.dropTable(db,ifExists);
        String sql = "DROP TABLE IF EXISTS BN__HEALTH_GUIDE_INFO";
        db.execSQL(sql);
    }

    /**
     * Replaces the stored list. Only this passport's existing rows are deleted, and only when this
     * passport already has at least one row. Each item is then inserted with passportId.
     */
    public synchronized void insert(Context context, List<BN_HealthGuideInfo> slowDiseases, String passportId) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        String test = BN_HealthGuideInfoDao.class.getName();
        System.out.println("dao is null " + (dao == null) + test);
        // deleteInTx removes the old rows in one transaction, but each insert below is a separate
        // statement. An exception during the loop therefore leaves the old rows deleted and only
        // part of the new list stored.
        List<BN_HealthGuideInfo> healthGuideInfos = querySlowDiseaseByPassportId(context, passportId);
        if (healthGuideInfos != null && healthGuideInfos.size() > 0) {
            dao.deleteInTx(healthGuideInfos);
        }
        // An empty list just clears the passport's rows. A null list throws only after the
        // deletion has already run.
        for (BN_HealthGuideInfo slowDisease : slowDiseases) {
            // passportId is written into the caller's objects before they are inserted.
            slowDisease.setPassportId(passportId);
            dao.insert(slowDisease);
        }
    }

    /**
     * 删除单个对象
     * @param context
     * @param guideId
     * @param passportId
     */
    public synchronized void deleteByGuideId(Context context, String guideId, String passportId) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        // Arguments are passed in the query's order, guideId first. Only the first match is
        // deleted, and no match does nothing.
        List<BN_HealthGuideInfo> slowDiseases = querySlowDiseaseByPassportIdAndGuideId(context,guideId, passportId);
        if (slowDiseases.size() > 0) {
            BN_HealthGuideInfo data = slowDiseases.get(0);
            dao.delete(data);
        }
    }

    /**
     * 插入或更新单个对象
     * @param context
     * @param slowDisease
     * @param passportId
     */
    public synchronized void insert(Context context, BN_HealthGuideInfo slowDisease, String passportId) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        // 1.先查询出来
        // 2.有： 更新  无：insert
        List<BN_HealthGuideInfo> slowDiseases = querySlowDiseaseByPassportIdAndGuideId(context,slowDisease.getGuideId(), passportId);
        // An existing match is replaced by the given entry with passportId set. A new entry is
        // inserted with passportId set.
        if (slowDiseases.size() > 0) {
            // Deleting and re-inserting, rather than updating, means every column comes from
            // slowDisease and nothing of the stored row survives. Only the first match is removed,
            // so any further duplicates stay.
            BN_HealthGuideInfo data = slowDiseases.get(0);
            // 2、更新
            dao.delete(data);
            slowDisease.setPassportId(passportId);
            dao.insert(slowDisease);
        } else {
            // 2.无：insert
            slowDisease.setPassportId(passportId);
            dao.insert(slowDisease);
        }
    }

    /**
     * 查询单个慢病通知
     * @param context
     * @param slowDiseaseId 慢病代码
     * @param passportId
     * @return
     */
    public synchronized List<BN_HealthGuideInfo> querySlowDiseaseByPassportIdAndGuideId(Context context, String slowDiseaseId, String passportId) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        QueryBuilder<BN_HealthGuideInfo> qb = dao.queryBuilder();
        // Both conditions must hold, because a guideId alone can match rows belonging to several
        // passports.
        qb.where(BN_HealthGuideInfoDao.Properties.GuideId.eq(slowDiseaseId), BN_HealthGuideInfoDao.Properties.PassportId.eq(passportId));
        return qb.list();
    }

    /**
     * 更新单个对象
     * @param context
     * @param slowDisease
     * @param passportId
     */
    public synchronized void updateSlowDiseaseByPassportId(Context context, BN_HealthGuideInfo slowDisease, String passportId) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        // dao.update finds the row by the entity's primary key, so slowDisease must be an entity
        // read from or inserted into this table. Its passportId is overwritten before the write.
        slowDisease.setPassportId(passportId);
        dao.update(slowDisease);
    }

    /**
     * 更新单个对象的未读数
     *
     * @param context
     * @param slowDiseaseId 慢病id
     * @param passportId
     * @param unreadCount
     */
    public synchronized void updateSlowDiseaseUnreadCountByPassportId(Context context, String slowDiseaseId, String passportId, int unreadCount) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        List<BN_HealthGuideInfo> healthGuideInfos = querySlowDiseaseByPassportIdAndGuideId(context, slowDiseaseId, passportId);
        // If no row exists for this guideId and passport, the count is not saved and nothing is
        // reported.
        if (healthGuideInfos.size() == 0) {
            return;
        }
        // Only the first match receives the new count, and every other column of it is written
        // back unchanged.
        BN_HealthGuideInfo healthGuideInfo = healthGuideInfos.get(0);
        healthGuideInfo.setUnReadCount(unreadCount);
        dao.update(healthGuideInfo);
    }

    /**
     * 查询所有慢病数据
     *
     * @param context
     * @param passportId
     * @return
     */
    public synchronized List<BN_HealthGuideInfo> querySlowDiseaseByPassportId(Context context, String passportId) {
        AbstractDao<BN_HealthGuideInfo, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_HealthGuideInfoDao.class.getName());
        QueryBuilder<BN_HealthGuideInfo> qb = dao.queryBuilder();
        qb.where(BN_HealthGuideInfoDao.Properties.PassportId.eq(passportId));
        return qb.list();
    }

}
