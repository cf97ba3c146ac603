/*
 * Stores the drugs that make up each discount package, with one row per package id and branch
 * product id. insertOrUpdate merges an incoming drug with the row matched on that pair, inserting
 * it when none exists. ShoppingcartDiscountPackagePreManager stamps package ids on drugs before
 * calling updateInTx. It also uses the package-id lookup and batch delete here to remove a
 * package's drugs. Lookups filter on package and product ids only, not on the user.
 */
package com.android.medicine.db.preShoppingcart;

import android.content.Context;

import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartDiscountPackageProductPreManager extends GreenDaoInfcDefaultImpl<BN_DiscountPackageDrug> {
	
	/**
	 * Created on the first getInstance call and shared afterwards.
	 */
	private static ShoppingcartDiscountPackageProductPreManager instance;
	
	private ShoppingcartDiscountPackageProductPreManager() {
		super(BN_DiscountPackageDrugPreDao.class.getName());
	}
	
    public static ShoppingcartDiscountPackageProductPreManager getInstance() {
		
		if (instance == null) {
			instance = new ShoppingcartDiscountPackageProductPreManager();
		}
		return instance;
	}
	
	public void updateInTx(Context context,List<BN_DiscountPackageDrug> discountPackageDrugs) {
		// Each drug goes through insertOrUpdate in turn; a null list throws NullPointerException.
		for (BN_DiscountPackageDrug discountPackageDrug : discountPackageDrugs) {
			insertOrUpdate(context, discountPackageDrug);
		}
	}
	
	
    public void insertOrUpdate(Context context,BN_DiscountPackageDrug discountPackageDrug){
    	AbstractDao<BN_DiscountPackageDrug, Long> dao = MedicineDbManager.getInstance(context)
                .getDao(context, BN_DiscountPackageDrugPreDao.class.getName());
    	
    	// The stored row is matched by package id and branch product id; unique() throws if more
    	// than one row has that pair.
    	BN_DiscountPackageDrug discountPackageDrugFromDB =this.queryPackageProductsById(context, discountPackageDrug.getPackageId(),discountPackageDrug.getBranchProId());
    	
    	if (discountPackageDrugFromDB == null) {
    		// Clearing the id makes the database assign a fresh key for the new row.
    		discountPackageDrug.setId(null);
    		dao.insert(discountPackageDrug);
		}else {
			// Price, count, image, name, spec and stock are overwritten; other stored fields are
			// kept.
			discountPackageDrugFromDB.setPrice(discountPackageDrug.getPrice());
			discountPackageDrugFromDB.setCount(discountPackageDrug.getCount());
			discountPackageDrugFromDB.setImgUrl(discountPackageDrug.getImgUrl());
			discountPackageDrugFromDB.setName(discountPackageDrug.getName());
			discountPackageDrugFromDB.setSpec(discountPackageDrug.getSpec());
			discountPackageDrugFromDB.setStock(discountPackageDrug.getStock());
			
			dao.update(discountPackageDrugFromDB);
		}
    }
    
    public List<BN_DiscountPackageDrug> queryPackageProductsByBranch(Context context,String packageId){
    	Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");
		
		AbstractDao<BN_DiscountPackageDrug, Long> dao = MedicineDbManager.getInstance(context)
                .getDao(context, BN_DiscountPackageDrugPreDao.class.getName());		
		QueryBuilder<BN_DiscountPackageDrug> qb = dao.queryBuilder();
		// Only the package id is filtered, so rows of every user holding that package id are
		// returned.
		qb.where(BN_DiscountPackageDrugPreDao.Properties.PackageId.eq(packageId));
		
		return qb.list();
    }
    
    /**
	 * 删除某个组合下面的所有产品根据packageId
	 * @param context
	 * @param packageId
	 */
	public void deletePackageDrugByPackageId(Context context, String packageId) {

		AbstractDao<BN_DiscountPackageDrug, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackageDrugPreDao.class.getName());

		// Looks up all drugs of the package and deletes them in one transaction.
		List<BN_DiscountPackageDrug> drugs = this
				.queryPackageProductsByBranch(context, packageId);

		dao.deleteInTx(drugs);
	}
    
    /**
	 * 批量删除
	 * @param context
	 * @param drugs
	 */
	public void deletePackageDrugs(Context context,
			List<BN_DiscountPackageDrug> drugs) {

		AbstractDao<BN_DiscountPackageDrug, Long> dao = MedicineDbManager
				.getInstance(context).getDao(context,
						BN_DiscountPackageDrugPreDao.class.getName());

		// Deletes exactly the rows in the caller's list in a single transaction.
		dao.deleteInTx(drugs);
	}
    
    
    /**
	 * 获取当前组合产品
	 * @param context
	 * @param packageId
	 * @param proId
	 */
    public BN_DiscountPackageDrug queryPackageProductsById(Context context,String packageId,String proId){
    	Utils_SharedPreferences utils_sp = new Utils_SharedPreferences(context,
				"qzspInfo");
		String passportId = utils_sp.getString("S_USER_PASSPORTID", "");
		
		AbstractDao<BN_DiscountPackageDrug, Long> dao = MedicineDbManager.getInstance(context)
                .getDao(context, BN_DiscountPackageDrugPreDao.class.getName());		
		QueryBuilder<BN_DiscountPackageDrug> qb = dao.queryBuilder();
		// Returns null when no row has both the package id and the branch product id.
		qb.where(BN_DiscountPackageDrugPreDao.Properties.PackageId.eq(packageId),BN_DiscountPackageDrugPreDao.Properties.BranchProId.eq(proId));		
		return qb.unique();
    }
}
