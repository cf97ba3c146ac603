/*
 * Stores the drug rows of cart discount packages, each linked to its package by package id and
 * identified within it by branch product id. ShoppingcartDiscountPackageManager passes package
 * drug lists to updateInTx and removes them through queryPackageProductsByBranch and
 * deletePackageDrugs. insertOrUpdate looks for a stored row with the same package id and branch
 * product id, then either inserts the drug as a new row or refreshes the stored one.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 购物车当前登录用户所选套餐所购商品
 *
 */
public class ShoppingcartDiscountPackageProductManager extends GreenDaoInfcDefaultImpl<BN_DiscountPackageDrug> {

    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static ShoppingcartDiscountPackageProductManager instance;

    private ShoppingcartDiscountPackageProductManager() {
        super(BN_DiscountPackageDrugDao.class.getName());
    }

    public static ShoppingcartDiscountPackageProductManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartDiscountPackageProductManager();
        }
        return instance;
    }

    /**
     * 添加，更新购物车优惠套餐商品
     *
     * @param context          context
     * @param packageDrugs 套餐商品数据
     */
    public void updateInTx(Context context, List<BN_DiscountPackageDrug> packageDrugs) {
        // Each drug is upserted on its own. The list must not be null.
        for (BN_DiscountPackageDrug model : packageDrugs) {
            insertOrUpdate(context, model);
        }
    }

    /**
     * 如果存在则更新不存在则插入
     *
     * @param context          context
     * @param packageDrugs packageDrugs
     */
    public void insertOrUpdate(Context context, BN_DiscountPackageDrug packageDrugs) {
        AbstractDao<BN_DiscountPackageDrug, Long> shoppingcartProductDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDrugDao.class.getName());
        // The match uses only package id and branch product id, so the drug's package id must be
        // set before this call, as the package manager does.
        BN_DiscountPackageDrug productFromDB = this.queryPackageProductsById(context, packageDrugs.getPackageId(), packageDrugs.getBranchProId());
        if (productFromDB == null) {
            // 主键置空，由数据库自增生成
            packageDrugs.setId(null);
            shoppingcartProductDao.insert(packageDrugs);
        } else {
            // Price, count, image URL, name, spec and stock are replaced. The stored row keeps its
            // id, package id and branch product id.
            productFromDB.setPrice(packageDrugs.getPrice());
            productFromDB.setCount(packageDrugs.getCount());
            productFromDB.setImgUrl(packageDrugs.getImgUrl());
            productFromDB.setName(packageDrugs.getName());
            productFromDB.setSpec(packageDrugs.getSpec());
            productFromDB.setStock(packageDrugs.getStock());
            shoppingcartProductDao.update(productFromDB);
        }
    }


    /**
     * 根据套餐id检索优惠套餐商品
     *
     * @param context    context
     * @param packageId packageId
     * @return BN_DiscountPackageDrug列表
     */
    public List<BN_DiscountPackageDrug> queryPackageProductsByBranch(Context context, String packageId) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackageDrug, Long> shoppingcartProductDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDrugDao.class.getName());
        QueryBuilder<BN_DiscountPackageDrug> builder = shoppingcartProductDao.queryBuilder();
        // Matches every drug row that carries this package id.
        builder.where(BN_DiscountPackageDrugDao.Properties.PackageId.eq(packageId));
        return builder.list();
    }

    /**
     * 根据套餐id删除优惠套餐商品数据
     * @param context
     * @param packageId
     */
    public void deletePackageDrugByPackageId(Context context, String packageId){
        AbstractDao<BN_DiscountPackageDrug, Long> shoppingcartProductDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDrugDao.class.getName());
        // Loads the package's drug rows, then removes them together in one transaction.
        List<BN_DiscountPackageDrug> packageDrugs = this.queryPackageProductsByBranch(context, packageId);
        shoppingcartProductDao.deleteInTx(packageDrugs);
    }

    /**
     * 删除优惠套餐所购商品数据
     *
     * @param context          context
     * @param packageDrugs packageDrugs
     */
    public void deletePackageDrugs(Context context, List<BN_DiscountPackageDrug> packageDrugs) {
        AbstractDao<BN_DiscountPackageDrug, Long> shoppingcartProductDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDrugDao.class.getName());
        // The given rows are deleted in one transaction. The package manager passes the result of
        // queryPackageProductsByBranch here.
        shoppingcartProductDao.deleteInTx(packageDrugs);
    }

    /**
     * 检索指定套餐指定条目数据
     *
     * @param context context
     * @param packageId
     * @param proId
     * @return BN_DiscountPackageDrug
     */
    public BN_DiscountPackageDrug queryPackageProductsById(Context context, String packageId, String proId) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackageDrug, Long> shoppingcartProductDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDrugDao.class.getName());
        QueryBuilder<BN_DiscountPackageDrug> builder = shoppingcartProductDao.queryBuilder();
        builder.where(BN_DiscountPackageDrugDao.Properties.PackageId.eq(packageId), BN_DiscountPackageDrugDao.Properties.BranchProId.eq(proId));
        // greenDAO's unique returns null when no row matches, which sends insertOrUpdate down its
        // insert path, and throws when more than one row matches.
        return builder.unique();
    }
}
