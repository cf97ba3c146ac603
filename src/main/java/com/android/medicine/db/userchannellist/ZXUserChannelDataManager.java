/*
 * Reads channel items from CHANNEL_ITEM through a greenDAO DAO fetched from MedicineDbManager on
 * each call, behind one lazily created instance whose queries are synchronized. One query filters
 * by the UserList flag and orders by selectSort, and the other returns every row. dropTable and
 * onUpTable have empty bodies, so neither a drop request nor a version upgrade removes or changes
 * this table's rows.
 */
package com.android.medicine.db.userchannellist;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.android.medicine.bean.healthInfo.zx.ChannelItem;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.Query;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.ArrayList;
import java.util.List;

public class ZXUserChannelDataManager extends GreenDaoInfcDefaultImpl<ChannelItem> {

    private static ZXUserChannelDataManager instance;

    private ZXUserChannelDataManager() {
        super(ChannelItemDao.class.getName());
    }

    public static ZXUserChannelDataManager getInstance() {
        if (instance == null) {
            instance = new ZXUserChannelDataManager();
        }
        return instance;
    }

    /**
     * 按 UserList 字段查询栏目，按 selectSort 升序
     *
     * @param context
     * @param isUserList
     * @return
     */
    public synchronized List<ChannelItem> queryContentByType(Context context,Boolean isUserList) {
        AbstractDao<ChannelItem, Long> dao = MedicineDbManager.getInstance(context).getDao(context, ChannelItemDao.class.getName());
        QueryBuilder<ChannelItem> qb = dao.queryBuilder();
        // Rows whose SELECTSORT is NULL come first, because SQLite sorts NULL lowest in ascending
        // order.
        Query<ChannelItem> query = qb.where(ChannelItemDao.Properties.UserList.eq(isUserList)).orderAsc(ChannelItemDao.Properties.selectSort).build();

        return query.list();
    }

    /**
     * 获取所有栏目名称
     *
     * @param context
     * @return
     */
    public synchronized List<ChannelItem> queryAllChannel(Context context) {
        // Results are copied into a fresh ArrayList, so an empty table gives an empty list and
        // callers may modify the list freely.
        List<ChannelItem> data = new ArrayList<>();
        AbstractDao<ChannelItem, Long> dao = MedicineDbManager.getInstance(context).getDao(context, ChannelItemDao.class.getName());
        QueryBuilder<ChannelItem> qb = dao.queryBuilder();
        Query<ChannelItem> query = qb.build();
        data.addAll(query.list());

        return data;
    }

    @Override
    public void dropTable(SQLiteDatabase db, boolean ifExists) {
        // 不丢弃表
    }

    @Override
    public void onUpTable(SQLiteDatabase db, int oldVersion, int newVersion) {
        // 升级时不做处理
    }
}
