/*
 * Singleton that stores MyDrugInfo alarm records through the MyDrugInfoDao, which it fetches from
 * MedicineDbManager on each call. Insert, update, delete and deleteAll pass straight through to
 * the greenDAO DAO. The two list queries filter by user account, and optionally also by UseName,
 * then return rows with the largest Id first in a new ArrayList. Every instance method is
 * synchronized on the singleton, so calls made through this manager from different threads run one
 * at a time.
 */
package com.android.medicine.db.remind;

import android.content.Context;

import com.android.medicine.bean.my.mydrug.MyDrugInfo;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;

/**
 * 记录闹钟信息数据库管理者
 *
 */
public class RemindDataManager extends GreenDaoInfcDefaultImpl<MyDrugInfo> {
	/**
	 * Created on the first getInstance call and then reused.
	 */
	private static RemindDataManager instance;

	private RemindDataManager() {
		super(MyDrugInfoDao.class.getName());
	}

	public static RemindDataManager getInstance() {

		if (instance == null) {

			instance = new RemindDataManager();
		}
		return instance;
	}


    /**
     * @param info
     *            闹钟信息
     */
    public synchronized void insertClockData(Context context, MyDrugInfo info) {

        AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager
                .getInstance(context).getDao(context,
                        MyDrugInfoDao.class.getName());

        // The record is inserted as given.
        userInfoDao.insert(info);


    }
    /**
     * @param info
     *            闹钟信息
     */
    public synchronized void updateClockData(Context context, MyDrugInfo info) {

        AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager
                .getInstance(context).getDao(context,
                        MyDrugInfoDao.class.getName());

        // greenDAO updates by primary key, so info must carry the key of a row that is already
        // stored.
        userInfoDao.update(info);
    }
    /**
     * 删除数据
     */
    public synchronized void deleteData(Context context, MyDrugInfo info) {

        AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager
                .getInstance(context).getDao(context,
                        MyDrugInfoDao.class.getName());

        // greenDAO deletes by the entity's key, so the other fields of info are not compared.
        userInfoDao.delete(info);
    }
    /**
     * 删除表的所有数据
     *
     */
    public synchronized void deleteAllData(Context context) {

        AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager
                .getInstance(context).getDao(context,
                        MyDrugInfoDao.class.getName());

        // Clears the whole table for every account, not just one user's alarms.
        userInfoDao.deleteAll();
    }
    /**
     * 返回一个新的空 MyDrugInfo，不查询数据库
     * */
    public synchronized MyDrugInfo queryContentFromBoxId(Context context, int BoxId) {
        MyDrugInfo myDrugInfo = new MyDrugInfo();
        AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager
                .getInstance(context).getDao(context,
                        MyDrugInfoDao.class.getName());

        return myDrugInfo;
    }

	public synchronized ArrayList<MyDrugInfo> queryAllClock(Context context, String userAccount) {

		ArrayList<MyDrugInfo> clockListData = new ArrayList<MyDrugInfo>();

		AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager.getInstance(context).getDao(context, MyDrugInfoDao.class.getName());
		QueryBuilder<MyDrugInfo> qb = userInfoDao.queryBuilder();
		// Sorting descending on Id puts the row with the largest Id first.
		qb.orderDesc(MyDrugInfoDao.Properties.Id);
		qb.where(MyDrugInfoDao.Properties.UserAccount.eq(userAccount));
		// Copying into a new ArrayList gives the caller a mutable list that is separate from the
		// query.
		clockListData.addAll(qb.list());

		return clockListData;
	}

	public synchronized ArrayList<MyDrugInfo> queryAllClockByuser(Context context, String useName, String userAccount) {

		ArrayList<MyDrugInfo> clockListData = new ArrayList<MyDrugInfo>();

		AbstractDao<MyDrugInfo, Long> userInfoDao = MedicineDbManager.getInstance(context).getDao(context, MyDrugInfoDao.class.getName());
		QueryBuilder<MyDrugInfo> qb = userInfoDao.queryBuilder();
		qb.orderDesc(MyDrugInfoDao.Properties.Id);
		// Conditions passed together to where are ANDed, so a row must match both UseName and
		// UserAccount.
		qb.where(MyDrugInfoDao.Properties.UseName.eq(useName),MyDrugInfoDao.Properties.UserAccount.eq(userAccount));
		clockListData.addAll(qb.list());

		return clockListData;
	}

}
