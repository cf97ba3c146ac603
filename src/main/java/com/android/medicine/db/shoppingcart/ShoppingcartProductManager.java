/*
 * Keeps a user's cart products in a greenDAO table; each row is tied to a passport id and carries
 * a SortNum, and the queries list rows highest SortNum first. insertOrUpdate is the central write.
 * It reads the current passport id from the "qzspInfo" preferences and finds the stored row for
 * the same branch product id. It then either inserts with a sort number above both this table's
 * maximum and ShoppingcartDiscountPackageManager's maximum, or merges the incoming fields into the
 * stored row. Some methods read the passport id from preferences while others take it as an
 * argument, so callers must pass the same id the writes used. Several reads leave out rows whose
 * ProInvalidFlag is true, and separate methods list or delete only those rows.
 */
package com.android.medicine.db.shoppingcart;

import android.content.Context;

import com.android.medicine.db.MedicineDbManager;
import com.android.medicineCommon.db.GreenDaoInfcDefaultImpl;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.query.QueryBuilder;

import java.util.List;

public class ShoppingcartProductManager extends GreenDaoInfcDefaultImpl<BN_Shoppingcart_Product> {
	
	private static ShoppingcartProductManager instance;
	
	private ShoppingcartProductManager(){
		super(BN_Shoppingcart_ProductDao.class.getName());
	}

	/**
	 * Lazily creates the shared instance on first call and returns that same object on every later
	 * call.
	 */
	public static ShoppingcartProductManager getInstance() {
		if (instance == null) {
			instance = new ShoppingcartProductManager();
		}
		return instance;
	}

	/**
	 * Sorts the current user's rows by SortNum descending and returns the first one's value, or 0
	 * when the user has no rows. Example: rows with 3, 9 and 5 give 9.
	 */
	public int maxSortNum(Context context){
		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(s_passportId)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);

		List<BN_Shoppingcart_Product> products = queryBuilder.list();
		if(products != null && products.size() > 0){
			return products.get(0).getSortNum();
		}
		return 0;
	}
	
	/**
	 * 批量把数据保存到数据库
	 * @param context
	 * @param products
	 */
	public void updateInTx(Context context,List<BN_Shoppingcart_Product> products){

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());

		// Each product goes through insertOrUpdate on its own, and both maxima are recomputed per
		// item. A product inserted earlier in the loop therefore raises the sort number given to a
		// later one with SortNum 0.
		for(BN_Shoppingcart_Product product : products){
			insertOrUpdate(context, product);
		}
	}

	@Override
	public void insertOrUpdate(Context context,BN_Shoppingcart_Product product) {

		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());

		// The stored row is matched on BranchProId within the current passport id.
		BN_Shoppingcart_Product productFromDB = queryShoppingcartProductById(context, product.getBranchProId());

		int i_packageMaxSort = ShoppingcartDiscountPackageManager.getInstance().maxSortNum(context);
		int i_productMaxSort = maxSortNum(context);
		// The larger of the two maxima is used, so a newly placed product ranks above every
		// existing product and package. Example: package maximum 7 and product maximum 4 give
		// i_maxSort 7, and a new product with SortNum 0 gets 8.
		int i_maxSort = i_packageMaxSort > i_productMaxSort ? i_packageMaxSort : i_productMaxSort;
		
		if(productFromDB == null){

			// A nonzero incoming sort number is kept as given; only 0 asks for the next slot.
			if(product.getSortNum() == 0){
				product.setSortNum(i_maxSort+1);
			}
			product.setPassportId(s_passportId);
			// A new product arriving with quantity 0 is stored with quantity 1.
			if (product.getQuantity() == 0) {
				product.setQuantity(1);
			}
			// Clearing the key lets the database assign a fresh id instead of reusing one carried
			// by the incoming object.
			product.setId(null);
			dao.insert(product);

		}else{

			// The stored row is stamped with the current passport id again, the same id the lookup
			// already matched.
			productFromDB.setPassportId(s_passportId);
			// Incoming quantity 0 means add one more of a product already in the cart. Example: a
			// stored quantity of 2 becomes 3, and the sort number moves to i_maxSort+1 so the
			// product lists first. The selection flag is copied only on this branch.
			if (product.getQuantity() == 0) {
				productFromDB.setSortNum(i_maxSort+1);
				productFromDB.setQuantity(productFromDB.getQuantity() + 1);
				productFromDB.setProSelected(product.getProSelected());
			}else{
				// Any other quantity replaces the stored one outright, and the incoming sort
				// number is taken as well; the stored selection flag is kept. Example: incoming
				// quantity 5 makes the stored quantity 5 whatever it was before.
				productFromDB.setQuantity(product.getQuantity());
				productFromDB.setSortNum(product.getSortNum());
			}

			// The descriptive, stock, price and promotion fields below always take the incoming
			// values, on both branches of the quantity check.
			productFromDB.setSaleStock(product.getSaleStock());
			productFromDB.setProStock(product.getProStock());
			productFromDB.setProTitle(product.getProTitle());
			productFromDB.setProName(product.getProName());
			productFromDB.setProSpec(product.getProSpec());
			productFromDB.setProBrand(product.getProBrand());
			productFromDB.setProCode(product.getProCode());
			productFromDB.setProImgUrl(product.getProImgUrl());
			productFromDB.setProPrice(product.getProPrice());
			productFromDB.setProLmitConsume(product.getProLmitConsume());
			productFromDB.setProPresentName(product.getProPresentName());
			productFromDB.setProPresentNum(product.getProPresentNum());
			productFromDB.setProPresentUnit(product.getProPresentUnit());
			productFromDB.setProValue(product.getProValue());
			productFromDB.setProPromotionId(product.getProPromotionId());
			productFromDB.setProShowType(product.getProShowType());
			productFromDB.setProType(product.getProType());
			productFromDB.setProUnitNum(product.getProUnitNum());
			productFromDB.setLimitQty(product.getLimitQty());
			productFromDB.setProInvalidFlag(product.getProInvalidFlag());
			productFromDB.setCartRushFlag(product.getCartRushFlag());
			productFromDB.setCartRushPrice(product.getCartRushPrice());
			productFromDB.setCartMemberPrice(product.getCartMemberPrice());
			productFromDB.setCartDiscountFlag(product.getCartDiscountFlag());
			productFromDB.setCartRushLimitDesc(product.getCartRushLimitDesc());
			dao.update(productFromDB);
		}
	}
	/**
	 * 根据产品的ID查找购物车
	 * @param context
	 * @param productId
	 * @return
	 */
	public BN_Shoppingcart_Product queryShoppingcartProductById(Context context,String productId){
		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.BranchProId.eq(productId),
				BN_Shoppingcart_ProductDao.Properties.PassportId.eq(s_passportId))
						.orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);

		// unique() returns null when no row matches and throws a greenDAO DaoException when
		// several match, so each branch product id is expected at most once per passport id.
		return queryBuilder.unique();
	}
	/**
	 * 根据门店的ID查找购物车
	 * @param context
	 * @param branchId
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryShoppingcartProductsByBranch(Context context,String branchId,String passportId,boolean removeInvalidData){
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		// With removeInvalidData true, rows flagged invalid are left out; otherwise every row for
		// this branch and user comes back. Both cases sort highest SortNum first.
		if(removeInvalidData){
			queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.BranchId.eq(branchId),
					BN_Shoppingcart_ProductDao.Properties.PassportId.eq(passportId),
					BN_Shoppingcart_ProductDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);
		}else{
			queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.BranchId.eq(branchId),
					BN_Shoppingcart_ProductDao.Properties.PassportId.eq(passportId)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);
		}
		return queryBuilder.list();
	}
	/**
	 * 查询失效的购物车产品
	 * @param context
	 * @param passportId
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryShoppingcartDisableProducts(Context context, String passportId){
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		// Lists only rows flagged invalid, across every branch of the given user.
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductDao.Properties.ProInvalidFlag.eq(true)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);
		return queryBuilder.list();
	}
	/**
	 * 删除失效的购物车产品
	 * @param context
	 */
	public void deleteShoppingcartDisableProducts(Context context, String passportId){
		
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());

		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductDao.Properties.ProInvalidFlag.eq(true)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);
		
		// Uses the same filter as queryShoppingcartDisableProducts, and the matched rows are then
		// removed together by deleteInTx in one transaction.
		List<BN_Shoppingcart_Product> productsFromDB =  queryBuilder.list();
		if(productsFromDB != null){
			dao.deleteInTx(productsFromDB);
		}
	}	
	/**
	 * 查找当前passportId下的所有商品
	 * @param context
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryShoppingcartAllProducts(Context context){
		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");
		
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		// The passport id comes from preferences, and invalid rows are left out across all
		// branches.
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(s_passportId),
				BN_Shoppingcart_ProductDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);
		
		return queryBuilder.list();
	}	
	
	public List<BN_Shoppingcart_Product> querySelectedShoppingcartProductsByBranch(Context context,String branchId){
		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		// A row is returned only when all four conditions hold: this branch, the current user,
		// selected, and not flagged invalid.
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.BranchId.eq(branchId),
				BN_Shoppingcart_ProductDao.Properties.PassportId.eq(s_passportId),
				BN_Shoppingcart_ProductDao.Properties.ProSelected.eq(true),		
				BN_Shoppingcart_ProductDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);		
		return queryBuilder.list();
	}
	/**
	 * 根据passportId去查询当前勾选的商品
	 * @param context
	 * @return
	 */
	public String querySelectedProductBranchId(Context context) {
		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder =  dao.queryBuilder();
		// This query neither leaves out invalid rows nor orders its results, so the branch id
		// comes from whichever selected row the list holds first.
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(s_passportId),
		BN_Shoppingcart_ProductDao.Properties.ProSelected.eq(true));
		List<BN_Shoppingcart_Product> products = queryBuilder.list();
		if (products != null && products.size() > 0) {
			return products.get(0).getBranchId();
		}
		// Returned when the current user has no selected product.
		return "";
	}

	/**
	 * 根据产品ID去删除购物车探出的指定商品
	 * @param context
	 * @param productId
	 */
	public void deleteByProductId(Context context,String productId) {
		Utils_SharedPreferences utils = new Utils_SharedPreferences(context, "qzspInfo");
		String s_passportId = utils.getString("S_USER_PASSPORTID", "");

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		// The delete uses the same branch product id lookup, so only the current user's row is
		// removed, and nothing happens when that row is absent.
		BN_Shoppingcart_Product productFromDB = queryShoppingcartProductById(context, productId);
		if (productFromDB != null) {
			dao.delete(productFromDB);
		}
	}

	/**
	 * 根据passportId把购物车中的指定商品删除
	 * @param context
	 * @param passportId
	 */
	public void deleteByPassportId(Context context,String passportId) {
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(passportId));
		List<BN_Shoppingcart_Product> products = queryBuilder.list();
		// Deletes every row of the given passport id, valid or invalid; when nothing matches, the
		// delete call is skipped.
		if (products!=null && products.size() > 0) {
			dao.deleteInTx(products);
		}
	}
	/**
	 * 更新某个商品勾选状态
	 * @param context
	 * @param product
	 */
	public void updateProductSelectedStatus(Context context,BN_Shoppingcart_Product product){

		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());

		// Only the selection flag changes, while quantity, sort number and every other stored
		// field stay as they are. A product with no stored row is ignored.
		BN_Shoppingcart_Product productFromDB = queryShoppingcartProductById(context, product.getBranchProId());
		if(productFromDB != null){
			productFromDB.setProSelected(product.getProSelected());
			dao.update(productFromDB);
		}
	}

	/**
	 * 根据用户的唯一ID 查找
	 * @param context
	 * @param passportId
	 * @return
	 */
	public List<BN_Shoppingcart_Product> queryProductsWithPassportId(Context context,String passportId){
		AbstractDao<BN_Shoppingcart_Product, Long> dao = MedicineDbManager.getInstance(context).getDao(context,BN_Shoppingcart_ProductDao.class.getName());
		QueryBuilder<BN_Shoppingcart_Product> queryBuilder = dao.queryBuilder();
		// Gives the same result as queryShoppingcartAllProducts, except that the caller supplies
		// the passport id instead of it being read from preferences.
		queryBuilder.where(BN_Shoppingcart_ProductDao.Properties.PassportId.eq(passportId),
				BN_Shoppingcart_ProductDao.Properties.ProInvalidFlag.eq(false)).orderDesc(BN_Shoppingcart_ProductDao.Properties.SortNum);
		return queryBuilder.list();
	}
}
