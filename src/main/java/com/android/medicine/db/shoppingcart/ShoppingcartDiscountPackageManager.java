/*
 * Keeps the discount packages the logged-in user has put in the shopping cart, scoped by the
 * passport id read from the "qzspInfo" preferences. It works together with
 * ShoppingcartDiscountPackageProductManager, which holds each package's drug rows. insertOrUpdate
 * writes the package, stamps each drug in its list with the package id, and then upserts those
 * drugs. The delete methods remove a package's drug rows together with the package. New sort
 * numbers are drawn above both this table's maximum and the value from
 * ShoppingcartProductManager.maxSortNum. ComboInvalidFlag separates valid packages from invalid
 * ones, and IsSelect marks the selected ones.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 购物车当前登录用户所选套餐
 *
 */
public class ShoppingcartDiscountPackageManager extends GreenDaoInfcDefaultImpl<BN_DiscountPackage> {

    /**
     * Single shared instance, created on the first getInstance call and reused after that.
     */
    private static ShoppingcartDiscountPackageManager instance;

    /**
     * Private, so callers obtain the manager only through getInstance.
     */
    private ShoppingcartDiscountPackageManager() {
        super(BN_DiscountPackageDao.class.getName());
    }

    public static ShoppingcartDiscountPackageManager getInstance() {
        if (instance == null) {
            instance = new ShoppingcartDiscountPackageManager();
        }
        return instance;
    }   /**
     * 获取当前用户购物车套餐最大的排序号
     *
     * @param context
     */
    public int maxSortNum(Context context) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> userDrugsDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = userDrugsDao.queryBuilder();
        // Highest Sort first among the current user's packages, so index 0 holds the maximum.
        builder.where(BN_DiscountPackageDao.Properties.PassportId.eq(passportId)).orderDesc(BN_DiscountPackageDao.Properties.Sort);
        List<BN_DiscountPackage> models = builder.list();
        if (models != null && models.size() > 0) {
            return models.get(0).getSort();
        }
        // Returns 0 when the user has no packages, so the first new package can get 1 when no
        // product number is larger.
        return 0;
    }

    /**
     * 逐个插入或更新套餐
     *
     * @param context              context
     * @param models
     */
    public void updateInTx(Context context, List<BN_DiscountPackage> models) {
        // Each package is handled by insertOrUpdate in turn, which also writes its drug list. The
        // list must not be null.
        for (BN_DiscountPackage branch :
                models) {
            this.insertOrUpdate(context, branch);
        }
    }

    /**
     * 插入或更新
     *
     * @param discountPackage discountPackage
     * @param context            context
     */
    public void insertOrUpdate(Context context, BN_DiscountPackage discountPackage) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        // Takes the larger of the product maximum and this table's maximum, so a new package sorts
        // above both. Example: products up to 5 and packages up to 3 give 5, and a new package
        // gets 6.
        int maxProductNum = ShoppingcartProductManager.getInstance().maxSortNum(context);
        int maxBranchNum = maxSortNum(context);
        int maxSortNum =  maxProductNum > maxBranchNum ? maxProductNum : maxBranchNum;
        // The lookup uses package id and current passport id. greenDAO's unique returns null for
        // no match and throws if more than one row matches.
        BN_DiscountPackage discountPackageFromDB = this.queryDiscountPackagesByPackageId(context, discountPackage.getPackageId(), passportId);
        if (discountPackageFromDB == null) {
            // A nonzero Sort supplied by the caller is kept. Only 0 asks for the next number.
            if(discountPackage.getSort() == 0){
                discountPackage.setSort(maxSortNum + 1);
            }

            discountPackage.setPassportId(passportId);
            // A quantity of 0 is stored as 1, so a newly inserted package always counts at least
            // once.
            if(discountPackage.getQuantity() == 0){
                discountPackage.setQuantity(1);
            }
            // 主键置空，由数据库自增生成
            discountPackage.setId(null);
            dao.insert(discountPackage);
        } else {
            // Quantity 0 on an existing package means one more of it. The stored quantity grows by
            // one (2 becomes 3), the package moves to the top of the sort order, and it takes the
            // incoming selection flag.
            if(discountPackage.getQuantity() == 0){
                discountPackageFromDB.setSort(maxSortNum + 1);
                discountPackageFromDB.setQuantity(discountPackageFromDB.getQuantity() + 1);
                discountPackageFromDB.setIsSelect(discountPackage.getIsSelect());
            }else{
                // A nonzero quantity replaces the stored quantity and sort number with the given
                // values and leaves the stored selection flag as it is.
                discountPackageFromDB.setQuantity(discountPackage.getQuantity());
                discountPackageFromDB.setSort(discountPackage.getSort());
            }
            // Price, description, reduction and the invalid flag are refreshed on both paths
            // before the single update.
            discountPackageFromDB.setPrice(discountPackage.getPrice());
            discountPackageFromDB.setDesc(discountPackage.getDesc());
            discountPackageFromDB.setReduce(discountPackage.getReduce());
            discountPackageFromDB.setComboInvalidFlag(discountPackage.getComboInvalidFlag());
            dao.update(discountPackageFromDB);
        }
        // The drug list is read from the argument, not from the stored row, so drugs are written
        // only when the caller supplies them.
        List<BN_DiscountPackageDrug> drugList = discountPackage.getDruglist();
        if(drugList != null){
            for(BN_DiscountPackageDrug model : drugList) {
                // Stamping the package id links each drug to this package. The product manager
                // uses that id as half of its match key, so this must run before updateInTx.
                model.setPackageId(discountPackage.getPackageId());
            }
            ShoppingcartDiscountPackageProductManager.getInstance().updateInTx(context, discountPackage.getDruglist());
        }
    }

    /**
     * 更新当前套餐是否被选中的状态
     * @param context
     * @param discountPackage
     */
    public void updatePackageSelectedStatus(Context context, BN_DiscountPackage discountPackage){
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        BN_DiscountPackage discountPackageFromDB = this.queryDiscountPackagesByPackageId(context, discountPackage.getPackageId(), passportId);
        if (discountPackageFromDB != null) {
            // Only the selection flag changes, and nothing happens if the package is not stored
            // for the current user.
            discountPackageFromDB.setIsSelect(discountPackage.getIsSelect());
            dao.update(discountPackageFromDB);
        }
    }

    /**
     * 根据套餐Id和用户ID查询套餐信息
     *
     * @param context    context
     * @param packageId   套餐id
     * @param passportId
     * @return 套餐模型数据
     */
    public BN_DiscountPackage queryDiscountPackagesByPackageId(Context context, String packageId, String passportId) {
        AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = dao.queryBuilder();
        // Matching on both package id and passport id lets the same package be stored once per
        // user.
        builder.where(BN_DiscountPackageDao.Properties.PackageId.eq(packageId), BN_DiscountPackageDao.Properties.PassportId.eq(passportId));
        return builder.unique();
    }


    /**
     * 根据分店ID查询优惠套餐
     * @param context
     * @param branchId
     * @param isSelect
     * @param isValid
     */
    public List<BN_DiscountPackage> queryDiscountPackagesByBranch(Context context, String branchId, boolean isSelect, boolean isValid) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = shoppingcartBranchDao.queryBuilder();
        // All three filters cover the current user's rows for this branch, newest Sort first. With
        // isSelect true, it returns selected valid packages and ignores isValid. With isSelect
        // false and isValid true, it returns every valid package. With both false, it returns all
        // packages, invalid ones included.
        if(isSelect){
            builder.where(BN_DiscountPackageDao.Properties.BranchId.eq(branchId), BN_DiscountPackageDao.Properties.PassportId.eq(passportId), BN_DiscountPackageDao.Properties.IsSelect.eq(isSelect), BN_DiscountPackageDao.Properties.ComboInvalidFlag.eq(false)).orderDesc(BN_DiscountPackageDao.Properties.Sort);
        }else{
            if(isValid){
                builder.where(BN_DiscountPackageDao.Properties.BranchId.eq(branchId), BN_DiscountPackageDao.Properties.PassportId.eq(passportId), BN_DiscountPackageDao.Properties.ComboInvalidFlag.eq(false)).orderDesc(BN_DiscountPackageDao.Properties.Sort);
            }else{
                builder.where(BN_DiscountPackageDao.Properties.BranchId.eq(branchId), BN_DiscountPackageDao.Properties.PassportId.eq(passportId)).orderDesc(BN_DiscountPackageDao.Properties.Sort);
            }

        }
        return builder.list();
    }

    /**
     * 查询失效的优惠套餐列表
     *
     * @param context
     */
    public List<BN_DiscountPackage> queryDisablePackages(Context context) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = shoppingcartBranchDao.queryBuilder();
        // Invalid packages of the current user, newest Sort first.
        builder.where(BN_DiscountPackageDao.Properties.ComboInvalidFlag.eq(true), BN_DiscountPackageDao.Properties.PassportId.eq(passportId)).orderDesc(BN_DiscountPackageDao.Properties.Sort);
        return builder.list();
    }

    /**
     * 删除所有失效的套餐
     *
     * @param context
     */
    public void deleteDisablePackages(Context context) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = shoppingcartBranchDao.queryBuilder();
        builder.where(BN_DiscountPackageDao.Properties.ComboInvalidFlag.eq(true), BN_DiscountPackageDao.Properties.PassportId.eq(passportId));
        List<BN_DiscountPackage> list = builder.list();
        // Only the package rows are removed here, all in one transaction.
        shoppingcartBranchDao.deleteInTx(list);
    }

    /**
     * 查询当前选中套餐所属的分店Id
     *
     * @param context
     */
    public String querySelectedComboBranchId(Context context) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = shoppingcartBranchDao.queryBuilder();
        // No order is set, so with several selected packages the branch comes from whichever
        // selected row the query returns first.
        builder.where(BN_DiscountPackageDao.Properties.PassportId.eq(passportId),BN_DiscountPackageDao.Properties.IsSelect.eq(true));
        List<BN_DiscountPackage> list = builder.list();
        if(list != null && list.size() > 0){
            return list.get(0).getBranchId();
        }
        // An empty string is returned when the user has no selected package.
        return "";
    }

    /**
     * 查询指定用户购物车中全部有效的套餐
     *
     * @param pharContext
     * @param passportId
     */
    public List<BN_DiscountPackage> queryShoppingcartAllCombo(Context pharContext, String passportId) {
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(pharContext).getDao(pharContext, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = shoppingcartBranchDao.queryBuilder();
        // Valid packages only, in no set order. The passport id comes from the caller rather than
        // from the preferences.
        builder.where(BN_DiscountPackageDao.Properties.PassportId.eq(passportId),BN_DiscountPackageDao.Properties.ComboInvalidFlag.eq(false));
        return builder.list();
    }

    /**
     * 根据套餐id删除套餐及其商品数据
     *
     * @param context  context
     * @param packageId packageId
     */
    public void deleteByPackageId(Context context, String packageId) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        BN_DiscountPackage discountPackage = this.queryDiscountPackagesByPackageId(context, packageId, passportId);
        if (discountPackage != null) {
            // The package's drug rows, matched by package id, are deleted before the package row
            // itself.
            List<BN_DiscountPackageDrug> models = ShoppingcartDiscountPackageProductManager.getInstance().queryPackageProductsByBranch(context, discountPackage.getPackageId());
            ShoppingcartDiscountPackageProductManager.getInstance().deletePackageDrugs(context, models);
            if (discountPackage != null) {
                shoppingcartBranchDao.delete(discountPackage);
            }
        }
    }

    /**
     * 根据id包含的门店删除优惠套餐数据
     *
     * @param context  context
     * @param branchId branchId
     */
    public void deleteByPackageByBranchId(Context context, String branchId) {
        Utils_SharedPreferences spUtils = new Utils_SharedPreferences(context, "qzspInfo");
        String passportId = spUtils.getString("S_USER_PASSPORTID", "");
        AbstractDao<BN_DiscountPackage, Long> shoppingcartBranchDao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        // Passing false and true selects every valid package of this branch for the user, so
        // invalid packages of the branch stay stored.
        List<BN_DiscountPackage> discountPackages = this.queryDiscountPackagesByBranch(context, branchId, false, true);
        for (BN_DiscountPackage discountPackage : discountPackages) {
            List<BN_DiscountPackageDrug> models = ShoppingcartDiscountPackageProductManager.getInstance().queryPackageProductsByBranch(context, discountPackage.getPackageId());
            ShoppingcartDiscountPackageProductManager.getInstance().deletePackageDrugs(context, models);
        }
        // The package rows are removed in one transaction after their drugs are gone.
        shoppingcartBranchDao.deleteInTx(discountPackages);
    }

    /**
     * 删除指定用户所有套餐及其商品数据
     *
     * @param context
     * @param passportId
     */
    public void deleteByPassportId(Context context, String passportId) {
        AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_DiscountPackageDao.class.getName());
        QueryBuilder<BN_DiscountPackage> builder = dao.queryBuilder();
        builder.where(BN_DiscountPackageDao.Properties.PassportId.eq(passportId));
        List<BN_DiscountPackage> discountPackages = builder.list();
        // The package delete is skipped when the user has no packages.
        if(discountPackages != null && discountPackages.size() > 0){
            dao.deleteInTx(discountPackages);
        }
        // The loop reads package ids from the in-memory list, so it can still find and delete the
        // drug rows after the package rows have left the database.
        for (BN_DiscountPackage model : discountPackages) {
            List<BN_DiscountPackageDrug> models = ShoppingcartDiscountPackageProductManager.getInstance().queryPackageProductsByBranch(context, model.getPackageId());
            ShoppingcartDiscountPackageProductManager.getInstance().deletePackageDrugs(context, models);
        }
    }

}
