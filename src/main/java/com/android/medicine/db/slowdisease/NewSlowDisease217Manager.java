/*
 * Stores slow-disease body records keyed by passport and attentionId, through a greenDAO DAO
 * fetched from MedicineDbManager on every call instead of held in a field. One lazily created
 * instance serves all callers. Its synchronized methods lock on that instance, so the lookup and
 * the write that follows it in insert or delete run without another of these methods in between.
 * insert merges rather than replaces: for an attentionId already stored, only nodeTime is
 * refreshed. dropTable has an empty body, so this manager never drops the table.
 */
package com.android.medicine.db.slowdisease;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.bean.healthInfo.slowdisease.BN_NewSlowDiseaseBodyData;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class NewSlowDisease217Manager extends GreenDaoInfcDefaultImpl<BN_NewSlowDiseaseBodyData> {

    private static NewSlowDisease217Manager instance;

    private NewSlowDisease217Manager() {
        super(BN_NewSlowDiseaseBodyDataDao.class.getName());
    }

    public static NewSlowDisease217Manager getInstance() {
        if (instance == null) {
            instance = new NewSlowDisease217Manager();
        }
        return instance;
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // 不丢弃表
    }

    /**
     * slowDiseases must not be null, because the for-each dereferences it. Each item costs one
     * lookup. For example, with two items sharing attentionId "a" and no stored row, the first
     * item is inserted, and the second then finds that row and only updates its nodeTime.
     */
    public synchronized void insert(Context context, List<BN_NewSlowDiseaseBodyData> slowDiseases, String passportId) {
        AbstractDao<BN_NewSlowDiseaseBodyData, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_NewSlowDiseaseBodyDataDao.class.getName());
        List<BN_NewSlowDiseaseBodyData> healthGuideInfos;
        for (BN_NewSlowDiseaseBodyData data:slowDiseases) {
            healthGuideInfos = querySlowDiseaseByPassportIdAndDiseaseId(context, passportId, data.getAttentionId());
            if(healthGuideInfos != null && healthGuideInfos.size() > 0){
                // When several rows share the passport and attentionId, only the first one
                // returned is changed, and every field of data except nodeTime is ignored.
                BN_NewSlowDiseaseBodyData dataFromDB = healthGuideInfos.get(0);
                dataFromDB.setNodeTime(data.getNodeTime());//只更新这个字段
                dao.update(dataFromDB);
            }else{
                // passportId is written into the caller's own object, so later passport queries
                // find the new row.
                data.setPassportId(passportId);
                dao.insert(data);
            }
        }
    }

    /**
     * 查询所有慢病数据
     *
     * @param context
     * @param passportId
     * @return
     */
    public synchronized List<BN_NewSlowDiseaseBodyData> querySlowDiseaseByPassportId(Context context, String passportId) {
        AbstractDao<BN_NewSlowDiseaseBodyData, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_NewSlowDiseaseBodyDataDao.class.getName());
        QueryBuilder<BN_NewSlowDiseaseBodyData> qb = dao.queryBuilder();
        qb.where(BN_NewSlowDiseaseBodyDataDao.Properties.PassportId.eq(passportId));
        return qb.list();
    }

    /**
     * 查询单个慢病数据
     *
     * @param context
     * @param passportId
     * @param diseaseId
     * @return
     */
    public synchronized List<BN_NewSlowDiseaseBodyData> querySlowDiseaseByPassportIdAndDiseaseId(Context context, String passportId, String diseaseId) {
        AbstractDao<BN_NewSlowDiseaseBodyData, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_NewSlowDiseaseBodyDataDao.class.getName());
        QueryBuilder<BN_NewSlowDiseaseBodyData> qb = dao.queryBuilder();
        // The two conditions are ANDed, so a row must match both the passport and the attentionId.
        qb.where(BN_NewSlowDiseaseBodyDataDao.Properties.PassportId.eq(passportId), BN_NewSlowDiseaseBodyDataDao.Properties.AttentionId.eq(diseaseId));
        return qb.list();
    }

    /**
     * 删除单个慢病数据
     * @param context
     * @param passportId
     * @param diseaseId
     */
    public synchronized void deleteSlowDiseaseByPassportIdAndDiseaseId(Context context, String passportId, String diseaseId) {
        AbstractDao<BN_NewSlowDiseaseBodyData, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_NewSlowDiseaseBodyDataDao.class.getName());
        // Only the first match is deleted, and an empty result deletes nothing.
        List<BN_NewSlowDiseaseBodyData> data = querySlowDiseaseByPassportIdAndDiseaseId(context, passportId, diseaseId);
        if(data!=null&&data.size()>0){
            dao.delete(data.get(0));
        }
    }

}
