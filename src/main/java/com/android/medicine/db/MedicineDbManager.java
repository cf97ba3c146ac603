/*
 * Sets up the app's greenDAO SQLite database once per process. On first use it gives
 * GreenDaoHelper the database file name and schema version, registers each DAO class name with its
 * matching GreenDaoInterface handler, and then calls DbManager.getInstance to set up the database.
 * daoName and daoInfcs are parallel arrays paired by index, so an entry added to one belongs at
 * the same position in the other. Access goes through a lazily created singleton, and getDao
 * passes a lookup by name on to DbManager.
 */
package com.android.medicine.db;

import android.content.Context;

import com.android.devDbManager.GreenDaoHelper;
import com.android.devDbManager.GreenDaoInterface;
import com.android.medicine.db.commonAskDetail.CategoriesListBodyDataDao;
import com.android.medicine.db.commonAskDetail.CategoriesListBodyDataDaoInfc;
import com.android.medicine.db.preShoppingcart.BN_CartPromotionActPreDao;
import com.android.medicine.db.preShoppingcart.BN_CartRedemptionPreDao;
import com.android.medicine.db.preShoppingcart.BN_DiscountPackageDrugPreDao;
import com.android.medicine.db.preShoppingcart.BN_DiscountPackagePreDao;
import com.android.medicine.db.preShoppingcart.BN_RushProActPreDao;
import com.android.medicine.db.preShoppingcart.BN_Shoppingcart_BranchPreDao;
import com.android.medicine.db.preShoppingcart.BN_Shoppingcart_ProductPreDao;
import com.android.medicine.db.preShoppingcart.ShoppingcartBranchPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartDiscountPackagePreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartDiscountPackageProductPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartProActPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartProductPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartRedemptionPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartRushProActPreManager;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDao;
import com.android.medicine.db.queryBykwId.BN_GetSearchKeywordsBodyDataDaoInfc;
import com.android.medicine.db.remind.MyDrugInfoDao;
import com.android.medicine.db.remind.RemindDataManager;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYXDao;
import com.android.medicine.db.searchKeywordYX.BN_SearchKeyWordYXDaoInfc;
import com.android.medicine.db.searchpharmacy.BN_DB_PharmacyDao;
import com.android.medicine.db.searchpharmacy.SearchPharmacyManager;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeywordDao;
import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeywordDaoInfc;
import com.android.medicine.db.shoppingcart.BN_CartPromotionActDao;
import com.android.medicine.db.shoppingcart.BN_CartRedemptionDao;
import com.android.medicine.db.shoppingcart.BN_DiscountPackageDao;
import com.android.medicine.db.shoppingcart.BN_DiscountPackageDrugDao;
import com.android.medicine.db.shoppingcart.BN_RushProActDao;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_BranchDao;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_ProductDao;
import com.android.medicine.db.shoppingcart.ShoppingcartBranchManager;
import com.android.medicine.db.shoppingcart.ShoppingcartDiscountPackageManager;
import com.android.medicine.db.shoppingcart.ShoppingcartDiscountPackageProductManager;
import com.android.medicine.db.shoppingcart.ShoppingcartProActManager;
import com.android.medicine.db.shoppingcart.ShoppingcartProductManager;
import com.android.medicine.db.shoppingcart.ShoppingcartRedemptionManager;
import com.android.medicine.db.shoppingcart.ShoppingcartRushProActManager;
import com.android.medicine.db.slowdisease.BN_HealthGuideInfoDao;
import com.android.medicine.db.slowdisease.BN_NewSlowDiseaseBodyDataDao;
import com.android.medicine.db.slowdisease.NewSlowDisease217Manager;
import com.android.medicine.db.slowdisease.SlowDiseaseManager;
import com.android.medicine.db.userchannellist.ChannelItemDao;
import com.android.medicine.db.userchannellist.ZXUserChannelDataManager;
import com.android.medicineCommon.db.DbManager;

import de.greenrobot.dao.AbstractDao;

/**
 * 初始化android-green DAO
 */
public class MedicineDbManager {
    /**
     * volatile makes a thread that reads a non-null instance also see it fully built, which the
     * double-checked locking in getInstance relies on.
     */
    private static volatile MedicineDbManager instance;

    /**
     * Database file name handed to GreenDaoHelper in the constructor before DbManager.getInstance
     * is first called there.
     */
    private static final String db_Name = "medicine.sqlite";
    /**
     * Schema version handed to GreenDaoHelper next to the name; both are set before any DAO is
     * registered or DbManager is called.
     */
    private static final int db_version = 27;


    // 与 daoInfcs 按下标一一对应
    private String[] daoName = {
            CategoriesListBodyDataDao.class.getName(),// 提问分类
            BN_GetSearchKeywordsBodyDataDao.class.getName(),//  药品、疾病历史
            MyDrugInfoDao.class.getName(),// 提醒
            BN_DB_PharmacyDao.class.getName(),// 药店
            BN_HealthGuideInfoDao.class.getName(),// 慢病条目
            BN_NewSlowDiseaseBodyDataDao.class.getName(),// 新慢病
            BN_SearchKeywordBodyKeywordDao.class.getName(),//选择关键字
            BN_SearchKeyWordYXDao.class.getName(),//  优选关键字
            ChannelItemDao.class.getName(),//  首页频道列表

            BN_Shoppingcart_BranchDao.class.getName(),// 购物车店铺
            BN_Shoppingcart_ProductDao.class.getName(),// 购物车商品
            BN_DiscountPackageDao.class.getName(),// 购物车搭配宝
            BN_DiscountPackageDrugDao.class.getName(),// 购物车大礼包商品
            BN_CartRedemptionDao.class.getName(),// 购物车兑换商品
            BN_CartPromotionActDao.class.getName(),// 购物车满就减活动
            BN_RushProActDao.class.getName(),// 购物车特价活动
            BN_Shoppingcart_BranchPreDao.class.getName(),// 预购物车店铺
            BN_Shoppingcart_ProductPreDao.class.getName(),// 预购物车商品
            BN_DiscountPackagePreDao.class.getName(),// 预购物车搭配宝
            BN_DiscountPackageDrugPreDao.class.getName(),// 预购物车大礼包商品
            BN_CartRedemptionPreDao.class.getName(),// 预购物车兑换商品
            BN_CartPromotionActPreDao.class.getName(),// 预购物车满就减活动
            BN_RushProActPreDao.class.getName(),// 预购物车特价活动


    };
    /**
     * Handlers paired by index with daoName: entry i is registered under class name i. For
     * example, index 2 pairs MyDrugInfoDao with RemindDataManager. Each array holds 23 entries. As
     * instance-field initializers, these getInstance calls run when a MedicineDbManager is
     * constructed, before the constructor body. The loop runs to daoName's length, so this array
     * needs at least as many entries.
     */
    private GreenDaoInterface[] daoInfcs = {
            CategoriesListBodyDataDaoInfc.getInstance(),
            BN_GetSearchKeywordsBodyDataDaoInfc.getInstance(),
            RemindDataManager.getInstance(),
            SearchPharmacyManager.getInstance(),
            SlowDiseaseManager.getInstance(),
            NewSlowDisease217Manager.getInstance(),
            BN_SearchKeywordBodyKeywordDaoInfc.getInstance(),
            BN_SearchKeyWordYXDaoInfc.getInstance(),
            ZXUserChannelDataManager.getInstance(),
            ShoppingcartBranchManager.getInstance(),
            ShoppingcartProductManager.getInstance(),
            ShoppingcartDiscountPackageManager.getInstance(),
            ShoppingcartDiscountPackageProductManager.getInstance(),
            ShoppingcartRedemptionManager.getInstance(),
            ShoppingcartProActManager.getInstance(),
            ShoppingcartRushProActManager.getInstance(),
            ShoppingcartBranchPreManager.getInstance(),
            ShoppingcartProductPreManager.getInstance(),
            ShoppingcartDiscountPackagePreManager.getInstance(),
            ShoppingcartDiscountPackageProductPreManager.getInstance(),
            ShoppingcartRedemptionPreManager.getInstance(),
            ShoppingcartProActPreManager.getInstance(),
            ShoppingcartRushProActPreManager.getInstance(),

    };

    /**
     * 构造方法 初始化 db
     */
    private MedicineDbManager(Context context) {
        // Name and version are configured first, ahead of the registration loop and the DbManager
        // call below.
        GreenDaoHelper.setDbName(db_Name);
        GreenDaoHelper.setSchema_version(db_version);
        // The count comes from daoName alone and is used to index both arrays.
        int len = daoName.length;
        for (int i = 0; i < len; i++) {
            // Each handler is keyed by the DAO's fully qualified name from Class.getName().
            GreenDaoHelper.registerDao(daoName[i], daoInfcs[i]);
        }
        // 初始化数据库
        DbManager.getInstance(context);


    }

    /**
     * The first null check, outside the lock, skips locking once an instance exists. The second
     * check, inside the lock, stops two threads that both saw null from building two managers and
     * registering the DAOs twice. Only the first call's context is used; later calls ignore their
     * argument.
     */
    public static MedicineDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (MedicineDbManager.class) {
                if (instance == null) {
                    instance = new MedicineDbManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Uses no state of this instance: the context goes to DbManager.getInstance and daoName picks
     * the DAO there. Calling it does not run the constructor's naming and registration steps,
     * which happen only through getInstance.
     */
    public AbstractDao getDao(Context context, String daoName) {
        return DbManager.getInstance(context).getDao(daoName);
    }

}
