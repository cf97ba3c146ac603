/*
 * Gives one shared helper over the generic greenDAO helper for BN_CategoriesListBodyData rows,
 * tied to the CategoriesListBodyDataDao class name, and adds a delete for every row a where
 * condition matches.
 */
package com.android.medicine.db.commonAskDetail;

import android.content.Context;

import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBodyData;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.WhereCondition;

import java.util.List;

public class CategoriesListBodyDataDaoInfc extends GreenDaoInfcDefaultImpl<BN_CategoriesListBodyData> {

    private static CategoriesListBodyDataDaoInfc instance;

    private CategoriesListBodyDataDaoInfc() {
        super(CategoriesListBodyDataDao.class.getName());
    }

    public static CategoriesListBodyDataDaoInfc getInstance(){
        if(instance==null){
            instance = new CategoriesListBodyDataDaoInfc();
        }
        return instance;
    }


    /***
     * 删除查询到的数据
     *
     * @param context
     * @param cond
     * @param condMore
     */
    public void delete(Context context, WhereCondition cond, WhereCondition... condMore){
        AbstractDao abstractDao = MedicineDbManager.getInstance(context).getDao(context, CategoriesListBodyDataDao.class.getName());
        // Runs the inherited query with the same conditions, then passes the fetched entities to
        // deleteInTx so they are removed in one transaction; rows are picked by the conditions,
        // not by any object the caller holds.
        List<BN_CategoriesListBodyData> list = query(context, cond, condMore);
        abstractDao.deleteInTx(list);
    }
}
