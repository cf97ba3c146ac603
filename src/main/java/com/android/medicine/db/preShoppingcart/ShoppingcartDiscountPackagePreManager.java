/*
 * Keeps each user's shopping-cart discount packages (combos) in a greenDAO table. Rows are scoped
 * by the passport id read from the "qzspInfo" shared preferences. insertOrUpdate merges an
 * incoming package with the row matched by package id and passport id, and gives it a sort number
 * above the highest one used by both cart products and packages. It then passes the package's drug
 * list to ShoppingcartDiscountPackageProductPreManager. Deleting by package id, branch or passport
 * also removes the matching drug rows through that manager. Queries filter by branch, selection
 * and invalid flag, and most return rows ordered by descending sort.
 */
package com.android.medicine.db.preShoppingcart;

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
 * Singleton manager whose private constructor hands the DAO class name to the base class. Each
 * method still looks up the DAO through MedicineDbManager with the caller's Context.
 */
public class ShoppingcartDiscountPackagePreManager extends
		GreenDaoInfcDefaultImpl<BN_DiscountPackage> {

	/**
	 * Created on the first getInstance call and then reused by every caller.
	 */
	private static ShoppingcartDiscountPackagePreManager instance;

	private ShoppingcartDiscountPackagePreManager() {
		super(BN_DiscountPackagePreDao.class.getName());
	}

	public static ShoppingcartDiscountPackagePreManager getInstance() {
		if (instance == null) {
			instance = new ShoppingcartDiscountPackagePreManager();
		}
		return instance;
	}

	/**
	 * 用户最大排序
	 * @param context
	 * @return
	 */
	public int maxSortNum(Context context) {
		// The current user's passport id falls back to an empty string when none is stored, and
		// every query below filters on whatever value comes back.
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();

		// Sorting descending puts the highest sort first. With stored sorts 4, 9 and 2, the first
		// row has 9 and the method returns 9.
		qb.where(BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId))
				.orderDesc(BN_DiscountPackagePreDao.Properties.Sort);

		List<BN_DiscountPackage> mList = qb.list();

		// 如果查询结果为null，那么返回最大排序为0
		if (mList != null && mList.size() > 0) {
			BN_DiscountPackage discountPackage = mList.get(0);
			return discountPackage.getSort();
		} else {
			return 0;
		}

	}

	/**
	 * 修改组合的数据
	 * @param context
	 * @param discountPackages
	 */
	public void updateInTx(Context context,
			List<BN_DiscountPackage> discountPackages) {
		// Calls insertOrUpdate once per element in list order, so each element is a separate
		// lookup followed by an insert or update. A null list throws NullPointerException.
		for (BN_DiscountPackage discountPackage : discountPackages) {
			insertOrUpdate(context, discountPackage);
		}
	}

	/**
	 * 插入或者修改组合
	 * @param context
	 * @param discountPackage
	 */
	public void insertOrUpdate(Context context,
			BN_DiscountPackage discountPackage) {
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());
		
		//产品的最大排序
		int maxProductSort = ShoppingcartProductPreManager.getInstance().maxSortNum(context);
		//组合的最大
		int maxPackageSort = maxSortNum(context);
		
		//下面判定拿到最大的那个
		int maxSort = 0;
		if (maxProductSort > maxPackageSort) {
			maxSort = maxProductSort;
		} else {
			maxSort = maxPackageSort;
		}

		// An existing row is matched by package id plus the current passport id. greenDAO's
		// unique() returns null when nothing matches and throws when more than one row matches.
		BN_DiscountPackage discountPackageFromDB = this
				.queryDiscountPackagesByPackageId(context,
						discountPackage.getPackageId(), passportId);

		if (discountPackageFromDB == null) {
			// A non-zero sort from the caller is kept; zero means the package is placed on top.
			if (discountPackage.getSort() == 0) {
				discountPackage.setSort(maxSort + 1);
			}
			discountPackage.setPassportId(passportId);
			// A quantity of 0 is stored as 1, so a newly inserted package always has a count.
			if (discountPackage.getQuantity() == 0) {
				discountPackage.setQuantity(1);
			}
			// Clearing the id lets the database assign a new key instead of reusing one carried by
			// the incoming object.
			discountPackage.setId(null);
			dao.insert(discountPackage);
		} else {
			
            // An incoming quantity of 0 means "add one more". For example, a stored quantity of 2
            // becomes 3, the package moves to maxSort + 1 and its selection is copied. Otherwise
            // the caller's quantity and sort overwrite the stored ones, and the stored selection
            // is kept.
            if (discountPackage.getQuantity() == 0) {
            	discountPackageFromDB.setSort(maxSort + 1);
            	discountPackageFromDB.setQuantity(discountPackageFromDB.getQuantity() + 1);
				discountPackageFromDB.setIsSelect(discountPackage.getIsSelect());
			}else {
				discountPackageFromDB.setQuantity(discountPackage.getQuantity());
				discountPackageFromDB.setSort(discountPackage.getSort());
			}
			
			// Price, description, reduction and invalid flag are refreshed from the incoming
			// package in both update cases.
			discountPackageFromDB.setPrice(discountPackage.getPrice());
			discountPackageFromDB.setDesc(discountPackage.getDesc());
			discountPackageFromDB.setReduce(discountPackage.getReduce());
			discountPackageFromDB.setComboInvalidFlag(discountPackage.getComboInvalidFlag());
			
			dao.update(discountPackageFromDB);
		
		}

		// Each drug is stamped with the package id before handing over, because the product
		// manager matches rows by package id and branch product id.
		List<BN_DiscountPackageDrug> drugs = discountPackage.getDruglist();
		if (drugs != null) {
			for (BN_DiscountPackageDrug drug : drugs) {
				drug.setPackageId(discountPackage.getPackageId());
			}
			ShoppingcartDiscountPackageProductPreManager.getInstance()
					.updateInTx(context, discountPackage.getDruglist());
		}

	}

	/**
	 * 更新组合单独更新组合的是否选中状态
	 * @param context
	 * @param discountPackage
	 */
	public void updatePackageSelectedStatus(Context context,
			BN_DiscountPackage discountPackage) {
		// Changes only the selection flag of the stored row; if no row matches the package id for
		// this user, nothing is written.
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		BN_DiscountPackage discountPackageFromDB = this
				.queryDiscountPackagesByPackageId(context,
						discountPackage.getPackageId(), passportId);

		if (discountPackageFromDB != null) {

			discountPackageFromDB.setIsSelect(discountPackage.getIsSelect());
		
			dao.update(discountPackageFromDB);
			
		}

	}

	/**
	 * Returns the single row for this package and passport, null if none exists.
	 */
	public BN_DiscountPackage queryDiscountPackagesByPackageId(Context context,
			String packageId, String passportId) {
		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		qb.where(BN_DiscountPackagePreDao.Properties.PackageId.eq(packageId),
				BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId));
		return qb.unique();
	}

	public List<BN_DiscountPackage> queryDiscountPackagesByBranch(Context context,
			String branchId,boolean isSelected,boolean invalidFlag) {
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		// There are three filter modes. With isSelected true, only selected, valid packages are
		// returned. With isSelected false and invalidFlag true, all valid packages are returned
		// whatever their selection. With both false, every package of the branch is returned,
		// including invalid ones.
		if (isSelected) {
			qb.where(BN_DiscountPackagePreDao.Properties.BranchId.eq(branchId),
					BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId),
					BN_DiscountPackagePreDao.Properties.IsSelect.eq(isSelected),
					BN_DiscountPackagePreDao.Properties.ComboInvalidFlag.eq(false))
					.orderDesc(BN_DiscountPackagePreDao.Properties.Sort);
		}else {
	 		if (invalidFlag) {
			qb.where(BN_DiscountPackagePreDao.Properties.BranchId.eq(branchId),
					BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId),
					BN_DiscountPackagePreDao.Properties.ComboInvalidFlag.eq(false))
					.orderDesc(BN_DiscountPackagePreDao.Properties.Sort);
		}else {
			qb.where(BN_DiscountPackagePreDao.Properties.BranchId.eq(branchId),
					BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId))
					.orderDesc(BN_DiscountPackagePreDao.Properties.Sort);
		}

		}
		
		return qb.list();
	}
	
	
	/** 获取当前选择的组合的branchId **/
	public String querySelectedComboBranchId(Context context){
		// Returns the branch of the first selected package in the query's unordered result, or an
		// empty string when nothing is selected.
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");
		
		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		qb.where(BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId),
				BN_DiscountPackagePreDao.Properties.IsSelect.eq(true));	
		
		List<BN_DiscountPackage> mList = qb.list();
		
		if (mList != null && mList.size() > 0) {
			return mList.get(0).getBranchId();
		}
		
		return "";
	}
	
	/**查询所有满足条件的组合**/
	public List<BN_DiscountPackage> queryShoppingcartAllCombo(Context context,String passportId) {
		
		// Uses the caller's passport id rather than the stored one, and leaves out packages
		// flagged invalid.
		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		qb.where(BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId),
				BN_DiscountPackagePreDao.Properties.ComboInvalidFlag.eq(false));
		
		return qb.list();
	}
	

	/**
	 * 删除某个组合根据组合的id
	 * @param context
	 * @param packageId
	 */
	public void deleteByPackageId(Context context, String packageId) {
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		// The drug rows are removed first, found by package id alone, and then the package row
		// itself is deleted. A missing package leaves both tables unchanged.
		BN_DiscountPackage discountPackage = this
				.queryDiscountPackagesByPackageId(context, packageId,
						passportId);

		if (discountPackage != null) {
			List<BN_DiscountPackageDrug> drugs = ShoppingcartDiscountPackageProductPreManager
					.getInstance().queryPackageProductsByBranch(context,
							discountPackage.getPackageId());
			ShoppingcartDiscountPackageProductPreManager.getInstance()
					.deletePackageDrugs(context, drugs);
		}

		if (discountPackage != null) {
			dao.delete(discountPackage);
		}

	}

	/**
	 * 删除某个组合根据组合的分店id
	 * @param context
	 * @param branchId
	 */
	public void deleteByPackageByBranchId(Context context, String branchId) {
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		// Passing false, false selects every package of the branch, selected or not and valid or
		// not.
		List<BN_DiscountPackage> discountPackages = this
				.queryDiscountPackagesByBranch(context, branchId,false,false);

		for (BN_DiscountPackage discountPackage : discountPackages) {
			List<BN_DiscountPackageDrug> drugs = ShoppingcartDiscountPackageProductPreManager
					.getInstance().queryPackageProductsByBranch(context,
							discountPackage.getPackageId());
			ShoppingcartDiscountPackageProductPreManager.getInstance()
					.deletePackageDrugs(context, drugs);
		}

		// All matched package rows are removed in one transaction after their drug rows have been
		// deleted.
		dao.deleteInTx(discountPackages);
	}

	/**
	 * 删除某个用户下面的所有组合根据passportId
	 * @param context
	 * @param passportId
	 */
	public void deleteByPassportId(Context context, String passportId) {

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackagePreDao.class.getName());

		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		qb.where(BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId));
		List<BN_DiscountPackage> packages = qb.list();

		// The guard skips the delete call when the user has no packages.
		if (packages != null && packages.size() > 0) {

			dao.deleteInTx(packages);
		}

		// The loop works on the list already fetched, so deleting the package rows first does not
		// affect which drug rows are found.
		for (BN_DiscountPackage discountPackage : packages) {
			List<BN_DiscountPackageDrug> drugs = ShoppingcartDiscountPackageProductPreManager
					.getInstance().queryPackageProductsByBranch(context,
							discountPackage.getPackageId());
			ShoppingcartDiscountPackageProductPreManager.getInstance()
					.deletePackageDrugs(context, drugs);
		}

	}
	
	/**
	 * 查询失效的组合
	 * @param context
	 * @return
	 */
	public List<BN_DiscountPackage> queryDisablePackages(Context context){
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager.getInstance(context)
				                    .getDao(context, BN_DiscountPackagePreDao.class.getName());
		
		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		// Returns only packages flagged invalid for the current user, newest sort first.
		qb.where(BN_DiscountPackagePreDao.Properties.ComboInvalidFlag.eq(true),
				BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId))
			     .orderDesc(BN_DiscountPackagePreDao.Properties.Sort);
		return qb.list();
		
	}
	
	/**删除失效组合**/
	public void deleteDisablePackages(Context context){
		Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_DiscountPackage, Long> dao = MedicineDbManager.getInstance(context)
				                    .getDao(context, BN_DiscountPackagePreDao.class.getName());
		
		QueryBuilder<BN_DiscountPackage> qb = dao.queryBuilder();
		// Removes, in one transaction, every package of the current user whose invalid flag is
		// set.
		qb.where(BN_DiscountPackagePreDao.Properties.ComboInvalidFlag.eq(true),
				BN_DiscountPackagePreDao.Properties.PassportId.eq(passportId));
		List<BN_DiscountPackage> packages = qb.list();
		
		dao.deleteInTx(packages);
	}
}
