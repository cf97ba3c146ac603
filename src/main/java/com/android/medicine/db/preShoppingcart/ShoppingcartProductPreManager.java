/*
 * Stores and queries cart product rows in a greenDAO table obtained from MedicineDbManager, and
 * most methods limit their queries to one passport id. Methods without a passportId parameter read
 * it from the "qzspInfo" shared preferences, defaulting to an empty string; the others take it
 * from the caller. insertOrUpdate is the main write path: it finds an existing row by branchProId
 * through queryShoppingcartProductById, computes the next sort number from this table and from
 * ShoppingcartDiscountPackagePreManager, then either inserts a new row or merges the incoming
 * fields into the stored one. List queries order by sortNum descending, so the rows with the
 * highest sort numbers come first.
 */
package com.android.medicine.db.preShoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

/**
 * 预览清单基本信息：ShoppingcartProduct
 */
public class ShoppingcartProductPreManager extends GreenDaoInfcDefaultImpl<BN_Shoppingcart_Product>{
	/**
	 * Single shared instance, created on the first getInstance call and reused after that.
	 */
	private static ShoppingcartProductPreManager instance;
	
	private ShoppingcartProductPreManager() {
		// Hands the DAO class name to the parent implementation, the same name every method here
		// uses to fetch its DAO.
		super(BN_Shoppingcart_ProductPreDao.class.getName());
	}
	
	public static ShoppingcartProductPreManager getInstance(){
		if(instance==null){
			instance=new ShoppingcartProductPreManager();
		}
		return instance;
	}
	
	
	/**
	 * 查询最大的sortNum
	 * @param context
	 * @return sortNum
	 */
	public int maxSortNum(Context context){
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// The rows are sorted by descending sortNum, so the first row holds the largest value:
		// stored sort numbers 3, 7 and 5 give 7, and a passport with no rows gives 0.
		qb.where( BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		List<BN_Shoppingcart_Product> list=qb.list();
		if(list!=null&&list.size()>0){
			return list.get(0).getSortNum();
		}else{
			return 0;
		}
	}
	
	/**
	 * 批量更新
	 * @param context
	 * @param l list
	 */
	public void updateInTx(Context context,List<BN_Shoppingcart_Product> l){
		MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		// Each product gets its own insertOrUpdate call, which repeats the lookup and the
		// sort-number calculation for that item.
		for(BN_Shoppingcart_Product shoppingcartProduct:l){
			insertOrUpdate(context, shoppingcartProduct);
		}
	}
	
	
	/**
	 * branchproId 为key
	 * 批量插入：有key的，按key找到一条数据更新，数据跟传入的数据一一对应；没有key就是insert
	 * 计算数量：传入数量为0时只做+1，其他是特殊情况
	 * @param context
	 * @param shoppingcartProduct
	 */
	public void insertOrUpdate(Context context,BN_Shoppingcart_Product shoppingcartProduct){
		
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sp.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Product shoppingcartProductFromDB=null;
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
	
		// Matches on branchProId within the current passport and returns null when no row matches;
		// greenDAO's unique() throws if more than one row matches.
		shoppingcartProductFromDB=queryShoppingcartProductById(context, shoppingcartProduct.getBranchProId());
		
		// The next sort number is one past the larger of the two tables' maximums, so products and
		// discount packages share one ordering: a product maximum of 4 and a package maximum of 9
		// give maxSort 9, and a new row gets 10.
		int maxSort=maxSortNum(context);
		int maxSortDiscountPackage = ShoppingcartDiscountPackagePreManager.getInstance().maxSortNum(context);
		if(maxSortDiscountPackage > maxSort)
			maxSort = maxSortDiscountPackage;
		
		if(shoppingcartProductFromDB==null){
			// A caller-supplied non-zero sortNum is kept; only 0 is replaced by the next free
			// number.
			if (shoppingcartProduct.getSortNum() == 0)
				shoppingcartProduct.setSortNum(maxSort + 1);
			shoppingcartProduct.setPassportId(passportId);
			// A quantity of 0 means a plain add, so the new row starts with a quantity of 1.
			if(shoppingcartProduct.getQuantity()==0){
				shoppingcartProduct.setQuantity(1);
			}
			// Clearing the id lets the insert assign a fresh key instead of reusing any id the
			// incoming object carried.
			shoppingcartProduct.setId(null);
			
			dao.insert(shoppingcartProduct);
		}else{
			
			// Merges into the stored row, so its key and any fields not copied below keep their
			// stored values.
			shoppingcartProductFromDB.setPassportId(passportId);
			//数量为0时+1，否则按传入的数据赋值
				if(shoppingcartProduct.getQuantity()==0){
					shoppingcartProductFromDB.setSortNum(maxSort+1);
					shoppingcartProductFromDB.setQuantity(shoppingcartProductFromDB.getQuantity()+1);
					shoppingcartProductFromDB.setProSelected(shoppingcartProduct.getProSelected());//改选中状态
				}else{
					// A non-zero quantity overwrites the stored one only when the incoming object
					// carries an id; without an id the stored quantity stays, but the incoming
					// sortNum is still copied.
					if(shoppingcartProduct.getId()!=null){
						shoppingcartProductFromDB.setQuantity(shoppingcartProduct.getQuantity());
					}
					shoppingcartProductFromDB.setSortNum(shoppingcartProduct.getSortNum());
				}
				
				// Whichever branch ran, the stock, name, price, promotion, limit, invalid-flag and
				// rush/member/discount fields are all replaced with the incoming values.
				shoppingcartProductFromDB.setSaleStock(shoppingcartProduct.getSaleStock());
				shoppingcartProductFromDB.setProStock(shoppingcartProduct.getProStock());
				shoppingcartProductFromDB.setProTitle(shoppingcartProduct.getProTitle());
				shoppingcartProductFromDB.setProName(shoppingcartProduct.getProName());
				shoppingcartProductFromDB.setProSpec(shoppingcartProduct.getProSpec());
				shoppingcartProductFromDB.setProBrand(shoppingcartProduct.getProBrand());
				shoppingcartProductFromDB.setProCode(shoppingcartProduct.getProCode());
				shoppingcartProductFromDB.setProImgUrl(shoppingcartProduct.getProImgUrl());
				shoppingcartProductFromDB.setProPrice(shoppingcartProduct.getProPrice());
				
				shoppingcartProductFromDB.setProLmitConsume(shoppingcartProduct.getProLmitConsume());
				shoppingcartProductFromDB.setProPresentName(shoppingcartProduct.getProPresentName());
				shoppingcartProductFromDB.setProPresentNum(shoppingcartProduct.getProPresentNum());
				shoppingcartProductFromDB.setProPresentUnit(shoppingcartProduct.getProPresentUnit());
				shoppingcartProductFromDB.setProValue(shoppingcartProduct.getProValue());
				shoppingcartProductFromDB.setProPromotionId(shoppingcartProduct.getProPromotionId());
				shoppingcartProductFromDB.setProShowType(shoppingcartProduct.getProShowType());
				shoppingcartProductFromDB.setProType(shoppingcartProduct.getProType());
				shoppingcartProductFromDB.setProUnitNum(shoppingcartProduct.getProUnitNum());
				
				shoppingcartProductFromDB.setLimitQty(shoppingcartProduct.getLimitQty());
				shoppingcartProductFromDB.setProInvalidFlag(shoppingcartProduct.getProInvalidFlag());
				
				
				shoppingcartProductFromDB.setCartRushFlag(shoppingcartProduct.getCartRushFlag());
				shoppingcartProductFromDB.setCartRushPrice(shoppingcartProduct.getCartRushPrice());
				shoppingcartProductFromDB.setCartMemberPrice(shoppingcartProduct.getCartMemberPrice());
				shoppingcartProductFromDB.setCartDiscountFlag(shoppingcartProduct.getCartDiscountFlag());
				shoppingcartProductFromDB.setCartRushLimitDesc(shoppingcartProduct.getCartRushLimitDesc());
				
				// Writes the merged row back under the stored row's key.
				dao.update(shoppingcartProductFromDB);

		}
	}

	/**
	 * 查询
	 * @param context 
	 * @param branchproId 
	 * @return
	 */
	public BN_Shoppingcart_Product queryShoppingcartProductById(Context context,String branchproId){
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// Both conditions must hold, so the same branchProId saved under another passport is never
		// returned.
		qb.where( BN_Shoppingcart_ProductPreDao.Properties.BranchProId.eq(branchproId),
				BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		return qb.unique();
	}
	
	
	
	/**
	 * 查询购物车指定branchId
	 * @param context
	 * @param branchId
	 * @param passportId
	 * @param filter
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryShoppingcartProductsByBranch(Context context, String branchId, String passportId, boolean filter) {
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// With filter true, rows flagged invalid are left out; with false, every row for the
		// branch and passport is returned.
		if (filter) {
			qb.where(BN_Shoppingcart_ProductPreDao.Properties.BranchId.eq(branchId),
					BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
					BN_Shoppingcart_ProductPreDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		} else {
			qb.where(BN_Shoppingcart_ProductPreDao.Properties.BranchId.eq(branchId),
					BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		}
		return qb.list();
	}

	/**
	 * 查询全部
	 * @param context
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryShoppingcartAllProducts(Context context) {
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// Covers all branches for the current passport, valid rows only.
		qb.where( BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductPreDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		return qb.list();
	}
	
	/**
	 * 查询下单精到选中（查询branchId）
	 * @param context
	 * @param branchId 
	 * @return
	 */
	public List<BN_Shoppingcart_Product> querySelectedShoppingcartProductsByBranch(Context context, String branchId) {
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// Returns only rows that are in this branch, belong to the current passport, are selected
		// and are not flagged invalid.
		qb.where( BN_Shoppingcart_ProductPreDao.Properties.BranchId.eq(branchId),
				BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductPreDao.Properties.ProSelected.eq(true),
				BN_Shoppingcart_ProductPreDao.Properties.ProInvalidFlag.eq(false)
				).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		return qb.list();
	}
	
	
	
	
	
	
	/**
	 * 查询下单精到选中（查询branchId）
	 * 查询第一条选中的数据的branchId
	 * @param context
	 * @return
	 */
	public String querySelectedProductBranchId(Context context) {
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// No ordering is set, so the "first" selected row is whatever comes first in the
		// database's result order; an empty string is returned when nothing is selected.
		qb.where( BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductPreDao.Properties.ProSelected.eq(true));
		List<BN_Shoppingcart_Product> list=qb.list();
		if(list!=null&&list.size()>0){
			return list.get(0).getBranchId();
		}else{
			return "";
		}
	}
	
	/**
	 * 查询：条目
	 * 根据品种id
	 * 删除：条目
	 * @param context
	 * @param productId 
	 */
	public void deleteByProductId(Context context,String productId){
		Utils_SharedPreferences sp=new Utils_SharedPreferences(context, "qzspInfo");
		sp.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		// The productId argument is matched against branchProId within the current passport, so at
		// most one row is deleted, and nothing happens if none matches.
		BN_Shoppingcart_Product shoppingcartproduct=queryShoppingcartProductById(context, productId);
		
		if(shoppingcartproduct!=null){
			dao.delete(shoppingcartproduct);
		}
		
	}
	

	/**
	 * 清空
	 * 
	 * 删除购物车数据
	 * @param context
	 * @param passportId 登陆 ""
	 */
	public void deleteByPassportId(Context context,String passportId){
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// The passport comes from the caller, and every row for it is selected, valid or invalid.
		qb.where( BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId));
		List<BN_Shoppingcart_Product> list=qb.list();
		if(list!=null&&list.size()>0){
			// deleteInTx removes the whole list in a single transaction.
			dao.deleteInTx(list);
			
		}
	}
	
	
	/**
	 * 条目：选中
	 * @param context
	 * @param shoppingcartProduct
	 */
	public void updateProductSelectedStatus(Context context,BN_Shoppingcart_Product shoppingcartProduct){
		// Only the selected state is copied; all other stored fields stay as they are, and nothing
		// is written if no row matches the branchProId.
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		BN_Shoppingcart_Product shoppingcartProductFromDB=queryShoppingcartProductById(context, shoppingcartProduct.getBranchProId());
		if(shoppingcartProductFromDB!=null){
			shoppingcartProductFromDB.setProSelected(shoppingcartProduct.getProSelected());
			dao.update(shoppingcartProductFromDB);
		}
	}



	/**
	 * 查询指定passportId的有效商品
	 * @param context
	 * @param passportId
	 */
	public List<BN_Shoppingcart_Product> queryProductsWithPassportId(Context context, String passportId) {
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// Uses the same filter as queryShoppingcartAllProducts, but for a passport given by the
		// caller rather than one read from preferences.
		qb.where(BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductPreDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		List<BN_Shoppingcart_Product> list = qb.list();
		
		return list;
	}

	/**
	 * 查询购物车无效的商品
	 * @param context
	 * @param passportId
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryShoppingcartDisableProducts(Context context, String passportId) {
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		// Only rows flagged invalid are returned, highest sortNum first.
		qb.where(BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductPreDao.Properties.ProInvalidFlag.eq(true)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		return qb.list();
	}


	/**
	 * 删除购物车无效商品
	 * @param context
	 * @param passportId
	 */
	public void deleteShoppingcartDisableProducts(Context context, String passportId) {
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context, BN_Shoppingcart_ProductPreDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> qb = dao.queryBuilder();
		qb.where(BN_Shoppingcart_ProductPreDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductPreDao.Properties.ProInvalidFlag.eq(true)).orderDesc(BN_Shoppingcart_ProductPreDao.Properties.SortNum);
		List<BN_Shoppingcart_Product> list = qb.list();
		// All invalid rows for the passport are removed in one transaction.
		if(list != null)
			dao.deleteInTx(list);
	}

}
