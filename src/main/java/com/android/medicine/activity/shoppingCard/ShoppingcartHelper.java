/*
 * Maintains the local shopping cart through the database managers, keyed by the passport id stored
 * in the qzspInfo preferences, where an empty id marks the not-logged-in cart. Adds and deletes
 * keep each branch row and its selected flag in step. updateBranchSelectedStatusV310 deselects
 * every other branch, so selected items sit in one branch, which querySelectedProductBranchId
 * finds. Display, totals and checks build BN_ShoppingcarDataMode lists with objType 1 product, 2
 * package, 3 redemption and 4 activity header. Sync code flattens rows to BN_SyncDataItem, writes
 * server lists back, deletes stale rows and merges the anonymous cart into the logged-in one.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre_Interface;
import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.shoppingcar.BN_CartActWithPro;
import com.android.medicine.bean.shoppingcar.BN_CartBranch;
import com.android.medicine.bean.shoppingcar.BN_CartProduct;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardCheckData;
import com.android.medicine.bean.shoppingcar.BN_ShoppingCardSyncData;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicine.bean.shoppingcar.BN_SyncDataItem;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_RushProAct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.db.shoppingcart.ShoppingcartBranchManager;
import com.android.medicine.db.shoppingcart.ShoppingcartDiscountPackageManager;
import com.android.medicine.db.shoppingcart.ShoppingcartDiscountPackageProductManager;
import com.android.medicine.db.shoppingcart.ShoppingcartProActManager;
import com.android.medicine.db.shoppingcart.ShoppingcartProductManager;
import com.android.medicine.db.shoppingcart.ShoppingcartRedemptionManager;
import com.android.medicine.db.shoppingcart.ShoppingcartRushProActManager;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class ShoppingcartHelper implements ShoppingcartHelper_Pre_Interface {
	/**
	 * Shared instance created when the class loads. The class keeps no other instance state, so
	 * every method works straight from the database managers and preferences, and results do not
	 * depend on which instance is used.
	 */
	private static ShoppingcartHelper shoppingcartHelper = new ShoppingcartHelper();

	/**
	 * Returns the shared instance, building a new one only if the static field is null.
	 */
	public static ShoppingcartHelper getShoppingCart() {
		if (shoppingcartHelper == null)
			shoppingcartHelper = new ShoppingcartHelper();
		return shoppingcartHelper;
	}

	/**
	 * 获取登录人的通行证ID
	 *
	 * @param mContext
	 * @return
	 */
	public  String getPassportId(Context mContext) {
		// Reads S_USER_PASSPORTID from the qzspInfo preferences and gives an empty string when it
		// is absent. deleteShoppingcartByNoLogin and mergeShoppingCartProducts treat that empty
		// passport as the not-logged-in cart. Many methods below repeat this read inline rather
		// than call here, so they all depend on the same preference file and key.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(mContext, "qzspInfo");
		return sharedPreferences.getString("S_USER_PASSPORTID", "");
	}

	/**
	 * Promotion type codes compared with getProType(). checkProductPromotion maps 1 to 5 to a
	 * saving formula and returns 0 for everything else, including NO_PROMOTION and GIFT_PRO.
	 * checkProductStock(product, false) takes its plain stock test only for NO_PROMOTION.
	 */
	public static final int NO_PROMOTION=0;
	public static final int FREE_GIFT=1;
	public static final int DISCOUNT_PRICE=2;
	public static final int REDUCE_PRICE=3;
	public static final int SPECIAL_PRICE=4;
	public static final int RUSH_PRO=5;
	public static final int GIFT_PRO=6;
	/**
	 * 检测选中商品的库存是否充足
	 *@param context
	 */
	@Override
	public boolean stockStatus(Context context){
		// Checks stock only for the selected products of the selected branch, using the
		// promotion-aware form of checkProductStock; packages and redemptions are not checked. An
		// empty product list leaves the result true.
		boolean stock=true;
		String proSelected=querySelectedProductBranchId(context);
		List<BN_Shoppingcart_Product> products=querySelectedShoppingcartProducts(context, proSelected);
		// The loop ends at the first product that fails, so the result is false as soon as any one
		// selected product lacks stock.
		for (BN_Shoppingcart_Product product : products) {
			stock=checkProductStock(product,false);
			if (!stock) {
				stock=false;
				break;
			}
		}
		return stock;
	}

	/**
	 * 是否满足商品对应的促销
	 *
	 * @return
	 */
	@Override
	public double checkProductPromotion(BN_Shoppingcart_Product product) {
		// Returns the money saved by the product's single promotion, chosen by getProType(): gift
		// value for FREE_GIFT, and discounted, reduced, special or rush savings for types 2 to 5.
		// Any other type yields 0. Every helper reads proPrice with Double.parseDouble, so a price
		// string that is not numeric throws NumberFormatException. The unit-based helpers also
		// divide by proUnitNum.
		double value = 0;
		if (product.getProType()==FREE_GIFT) {//满赠
			value=freeGiftCheck(product);
		}else if(product.getProType()==DISCOUNT_PRICE){//折扣
			value=discountPriceCheck(product);
		}else if(product.getProType()==REDUCE_PRICE){//减钱
			value=reducePriceCheck(product);
		}else if(product.getProType()==SPECIAL_PRICE){//特价
			value=specialPriceCheck(product);
		}else if(product.getProType()==RUSH_PRO){//抢购
			value=rushPrice(product);
		}
		return value;
	}

	/**
	 * 购物车选中商品总金额
	 *@param context
	 */
	@Override
	public Double getTotalPrice(Context context) {
		// Sums price times quantity over the selected branch's data modes and passes the result
		// through Utils_Math.prettyDouble. Products use the parsed proPrice string, packages their
		// price and redemptions their sale price; promotion savings are not subtracted. Example: a
		// product at "12.5" with quantity 2 plus one package at 30 with quantity 1 gives 25 + 30 =
		// 55. querySelectedShoppingcartV3 passes no activity groups, so no objType 4 rows reach
		// this loop.
		String selectProId=querySelectedProductBranchId(context);
		List<BN_ShoppingcarDataMode> dataModes=querySelectedShoppingcartV3(context, selectProId);
		double total=0.0;
		for (BN_ShoppingcarDataMode dataMode : dataModes) {
			if (dataMode.getObjType()==1) {
				BN_Shoppingcart_Product product=dataMode.getProduct();
				total+=(Double.parseDouble(product.getProPrice())*product.getQuantity());
			}else if (dataMode.getObjType()==2) {
				BN_DiscountPackage discountPackage=dataMode.getDiscountPackage();
				total+=(discountPackage.getPrice()*discountPackage.getQuantity());
			} else if (dataMode.getObjType() == 3) {
				BN_CartRedemption redemption = dataMode.getRedemption();
				total += (redemption.getSalePrice() * redemption.getQuantity());
			}
		}
		return Utils_Math.prettyDouble(total);
	}

	/**
	 * 检验商品总数
	 *
	 * @param product
	 * @param selected
	 * @return
	 */
	@Override
	@Deprecated
	public boolean checkProductStock(BN_Shoppingcart_Product product, boolean selected) {
		// Deprecated stock test. With selected true it only compares quantity with saleStock.
		// Otherwise a product without promotion needs proStock of at least its quantity. A
		// promoted product is judged by how many promotion units its quantity fills, as traced
		// below.
		boolean stock=true;
		if (selected) {
			if (product.getSaleStock() < product.getQuantity()) {
				stock = false;
			}
		}else {
			if (product.getProType() == NO_PROMOTION) {
				if (product.getProStock() < product.getQuantity()) {// 不能超过库存数
					stock = false;
				}
			} else {
				// stockNum_ is the quantity capped at saleStock, and unitNum is the number of
				// whole promotion units it covers. A proUnitNum of 0 or less gives 0 units instead
				// of dividing by zero. Example: quantity 7, saleStock 5, proUnitNum 2 give
				// stockNum_ 5 and unitNum 2.
				int stockNum_ = (product.getQuantity() > product.getSaleStock()) ? product.getSaleStock() : product.getQuantity();
				int unitNum = product.getProUnitNum() > 0 ? (stockNum_ / product.getProUnitNum()) : 0;// 满赠倍数
				if (unitNum > 0) {// 达到了促销优惠
					// Items beyond the promoted units must fit in proStock. Continuing the
					// example, 7 - 2 * 2 = 3, so the check fails when proStock is below 3.
					if ((product.getQuantity() - unitNum * product.getProUnitNum()) > product.getProStock()) {// 赠品减去赠品所需库存数
						stock = false;
					}
				} else {
					// No promotion unit was reached, so this falls back to the plain test;
					// proStock equal to the quantity still passes.
					if (product.getProStock() < product.getQuantity()) {// 不能超过库存数
						stock = false;
					} else {
						stock = true;
					}
				}
			}
		}
		return stock;
	}

	/**
	 * 不使用促销活动检验商品总数
	 *@param product
	 *@return
	 */
	@Override
	public boolean checkProductStock(BN_Shoppingcart_Product product){
		// Plain stock test that ignores any promotion: true exactly when proStock is at least the
		// quantity. With 5 in stock, wanting 5 passes and wanting 6 fails.
		boolean stock=true;
		if (product.getProStock()<product.getQuantity()) {//不能超过库存数
			stock=false;
		}
		return stock;
	}

	/**
	 * 已将添加单品/订单添加到购物车
	 *@param context
	 *@param product
	 */
	@Override
	public void addProductToShoppingcart(Context context, BN_Shoppingcart_Product product) {
		// Stores a product line and keeps branch selection consistent. The branch row is upserted
		// first, so the branch exists before selection is recomputed. The passport comes from
		// preferences and goes on the branch only; the product is written as passed.
		Utils_SharedPreferences sharedPreferences=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sharedPreferences.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Branch branch=new BN_Shoppingcart_Branch();
		branch.setBranchName(product.getBranchName());
		branch.setBranchId(product.getBranchId());
		branch.setPassportId(passportId);
		ShoppingcartBranchManager.getInstance().insertOrUpdate(context, branch);
		//新插入的默认进行选中，修改的按状态来
		if(product.getId() == null || product.getId() == 0){
			// A product with no database id (null or 0) is new and starts selected. An existing
			// row keeps whatever selection the caller set on it.
			product.setProSelected(true);
		}
		// This is read before the product is written, so it reflects the cart as it was. If the
		// product belongs to the branch that is already selected, or is new, every other branch is
		// deselected. This branch's flag is then recomputed from its stored rows, which do not yet
		// include this write.
		String selectedProBranch = querySelectedProductBranchId(context);
		//本次添加的商品为选中商品，则其它商品选中状态改为false
		if(product.getBranchId().equals(selectedProBranch) || product.getId() == null || product.getId() == 0){
			updateBranchSelectedStatusV310(context, product.getBranchId(), passportId);
		}
		ShoppingcartProductManager.getInstance().insertOrUpdate(context, product);
		//更新分店的排序
		ShoppingcartBranchManager.getInstance().updateBranchSort(context, branch);
	}

	/**
	 * 已将添加套餐添加到购物车
	 *@param context
	 *@param discountpackage
	 */
	@Override
	public void addComboToShoppingcart(Context context,BN_DiscountPackage discountpackage,String branchName) {
		// Package counterpart of addProductToShoppingcart, with the same branch upsert,
		// new-package selection and branch deselection rules. Two steps differ: the branch sort is
		// updated before the package is written, and the package gets the current passport id
		// before insertOrUpdate.
		Utils_SharedPreferences sharedPreferences=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sharedPreferences.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Branch branch=new BN_Shoppingcart_Branch();
		branch.setBranchName(branchName);
		branch.setBranchId(discountpackage.getBranchId());
		branch.setPassportId(passportId);
		ShoppingcartBranchManager.getInstance().insertOrUpdate(context, branch);
		//更新分店的排序
		ShoppingcartBranchManager.getInstance().updateBranchSort(context, branch);
		//新插入的默认进行选中，修改的按状态来
		if(discountpackage.getId() == null || discountpackage.getId() == 0){
			discountpackage.setIsSelect(true);
		}
		String selectedProBranch = querySelectedProductBranchId(context);
		//本次添加的商品为选中商品，则其它商品选中状态改为false
		if(discountpackage.getBranchId().equals(selectedProBranch) || (discountpackage.getId() == null || discountpackage.getId() == 0)){
			updateBranchSelectedStatusV310(context, discountpackage.getBranchId(), passportId);
		}
		discountpackage.setPassportId(passportId);
		ShoppingcartDiscountPackageManager.getInstance().insertOrUpdate(context, discountpackage);
	}

	/**
	 * 删除商品(套餐)数据
	 *@param context
	 *@param dataMode
	 */
	@Override
	public void deleteShoppingcartDataMode(Context context,BN_ShoppingcarDataMode dataMode){
		// Dispatches on objType: 1 deletes a product, and 2 deletes a package with its drug rows.
		// Redemptions (3) and activity headers (4) are left untouched.
		if (dataMode.getObjType()==1) {
			BN_Shoppingcart_Product product = dataMode.getProduct();
			deleteShoppingcartProduct(context, product);
		}else if (dataMode.getObjType()==2) {
			BN_DiscountPackage discountPackage = dataMode.getDiscountPackage();
			deleteShoppingcartCombo(context, discountPackage);
		}
	}

	/**
	 * 删除购物车中商品
	 *
	 * @param context
	 */
	private void deleteShoppingcartProduct(Context context,BN_Shoppingcart_Product product) {
		// Deletes the product row by branchProId and drops the branch row if it no longer has
		// products or packages. It then re-runs branch selection when the product's branch is
		// still the selected one. The selected branch is read after the delete, so it reflects the
		// rows that remain.
		ShoppingcartProductManager.getInstance().deleteByProductId(context, product.getBranchProId());
		updateBranchBydeleteOperation(context, product.getBranchId());
		//删除的商品为选中商品，则进行切换选中商品和其对应的分店状态
		String proSelected = querySelectedProductBranchId(context);
		if(product.getBranchId().equals(proSelected)){
			updateBranchSelectedStatusV310(context, product.getBranchId(), getPassportId(context));
		}
	}

	/**
	 * 删除购物车中套餐
	 *
	 * @param context
	 */
	private void deleteShoppingcartCombo(Context context,BN_DiscountPackage discountPackage) {
		// Deletes the package row and the drug rows stored under the same packageId. It then
		// applies the same empty-branch and selection steps as deleteShoppingcartProduct.
		ShoppingcartDiscountPackageManager.getInstance().deleteByPackageId(context, discountPackage.getPackageId());
		ShoppingcartDiscountPackageProductManager.getInstance().deletePackageDrugByPackageId(context, discountPackage.getPackageId());
		updateBranchBydeleteOperation(context, discountPackage.getBranchId());
		//删除的商品为选中商品，则进行切换选中商品和其对应的分店状态
		String proSelected = querySelectedProductBranchId(context);
		if(discountPackage.getBranchId().equals(proSelected)){
			updateBranchSelectedStatusV310(context, discountPackage.getBranchId(), getPassportId(context));
		}
	}

	/**
	 * Removes the branch row only when both its product list and its package list are null or
	 * empty. Redemption rows are not queried, so a branch holding only redemptions is removed as
	 * well.
	 */
	@Override
	public void updateBranchBydeleteOperation(Context context,String branchId) {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		List<BN_Shoppingcart_Product> products = ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(context,branchId, passportId, true);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
		if((products == null || products.size() == 0) && (discountPackages == null || discountPackages.size() == 0)){
			ShoppingcartBranchManager.getInstance().deleteByBranchId(context, branchId);
		}
	}

	/**
	 * Counts product rows plus package rows in the branch, treating a null list as 0. Each row
	 * counts once whatever its quantity, and redemptions are left out. Example: 3 products and 1
	 * package give 4.
	 */
	@Override
	public int queryBranchCountNoWithRedemption(Context mContext, String branchId){
		int count = 0;
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(mContext, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		List<BN_Shoppingcart_Product> products = ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(mContext, branchId, passportId, true);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(mContext, branchId, false, true);
		if(products != null){
			count += products.size();
		}
		if(discountPackages != null){
			count += discountPackages.size();
		}
		return count;
	}

	/**
	 * Confines selection to branchId. Every other branch of passportId is deselected along with
	 * its products, packages and redemptions. updateBranchSelectStatus then recomputes branchId's
	 * own flag. The nested deselect looks each branch up again with the passport read from
	 * preferences, while the list here comes from the passportId argument.
	 */
	@Override
	public void updateBranchSelectedStatusV310(Context context,String branchId,String passportId) {
		List<BN_Shoppingcart_Branch> branchs = queryShoppingcartBranches(context, passportId);
		for (BN_Shoppingcart_Branch branch : branchs) {
			if(!branch.getBranchId().equals(branchId)){
				branch.setBranchSelected(false);
				updateBranchAndProductSelectedStatus(context, branch, false);
			}
		}
		//更新选中分店的状态
		updateBranchSelectStatus(context, branchId, passportId);
	}

	/**
	 * A branch counts as selected only when every product and every package in it is selected, so
	 * a branch with neither comes out selected. Packages are scanned only when all products
	 * passed. Example: three selected products and one unselected package give false.
	 */
	@Override
	public void updateBranchSelectStatus(Context context, String branchId, String passportId){
		boolean selected = true;
		List<BN_Shoppingcart_Product> productsFromDB = ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(context,branchId, passportId, true);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context,branchId, false, true);
		for (BN_Shoppingcart_Product productFromDB : productsFromDB) {
			if(!productFromDB.getProSelected()){
				//商品选中状态全部选中，则分店状态为选中，否则为false
				selected = false;
				break;
			}
		}
		if(selected){
			for (BN_DiscountPackage discountPackage : discountPackages) {
				if(!discountPackage.getIsSelect()){
					//套餐选中状态全部选中，则分店状态为选中，否则为false
					selected = false;
					break;
				}
			}
		}
		// A new branch object carrying only id, passport and flag is handed to
		// updateBranchSelectedStatus. The other branch fields are not loaded here.
		BN_Shoppingcart_Branch branch = new BN_Shoppingcart_Branch();
		branch.setBranchId(branchId);
		branch.setPassportId(passportId);
		branch.setBranchSelected(selected);
		updateBranchSelectedStatus(context, branch);
	}

	/**
	 * 删除购物车数据
	 *@param context
	 */
	@Override
	public void deleteShoppingcart(Context context) {
		// Removes the current passport's rows from the product, branch, package, redemption and
		// cart promotion activity tables. Rush activities are cleared through deleteProActs, which
		// takes no passport id.
		Utils_SharedPreferences sharedPreferences=new Utils_SharedPreferences(context, "qzspInfo");
		String passportId=sharedPreferences.getString("S_USER_PASSPORTID", "");
		ShoppingcartProductManager.getInstance().deleteByPassportId(context, passportId);
		ShoppingcartBranchManager.getInstance().deleteByPassportId(context, passportId);
		ShoppingcartDiscountPackageManager.getInstance().deleteByPassportId(context, passportId);
		ShoppingcartRedemptionManager.getInstance().deleteByPassportId(context, passportId);
		//把购物车活动对应的商品删除
		ShoppingcartProActManager.getInstance().deleteProActsByPassportId(context, passportId);
		//把秒值商品活动对应的商品删除
		ShoppingcartRushProActManager.getInstance().deleteProActs(context);
	}

	/**
	 * 提交订单时，删除购物车中提交订单的商品
	 *
	 * @param context
	 * @param proIds
	 * @param branchId
	 */
	@Override
	public void deleteShoppingcartProductInTx(Context context, List<String> proIds,List<String> combos,
			List<String> redemptions, List<String> redemptionProIds, String branchId) {
		// Removes the rows of a submitted order from one branch. Each product id and package id is
		// deleted in turn; proIds and combos are iterated directly, so neither may be null.
		// Redemptions are removed pairwise: redemptions.get(i) and redemptionProIds.get(i)
		// together identify one row. redemptionProIds must therefore be at least as long as
		// redemptions, or the loop throws IndexOutOfBoundsException.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		for (String proId : proIds) {
			ShoppingcartProductManager.getInstance().deleteByProductId(context, proId);
		}
		for (String comboId : combos) {
			ShoppingcartDiscountPackageManager.getInstance().deleteByPackageId(context, comboId);
		}
		//删除兑换券活动中的对应商
		if(redemptions != null && redemptions.size() > 0){
			for (int i = 0; i < redemptions.size(); i++) {
				String redemption = redemptions.get(i);
				String redemptionProId = redemptionProIds.get(i);
				ShoppingcartRedemptionManager.getInstance().deleteRedemptionByRedemptionId(context, redemption, redemptionProId, passportId);
			}
		}
		//删除分店之前，判断分店下的商品和套餐是否为0，如果是0则清除分店
		List<BN_DiscountPackage> discountPackages=ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
		// After the deletions, the branch row goes only if it has neither products nor packages
		// left, the same test as updateBranchBydeleteOperation.
		List<BN_Shoppingcart_Product> products=ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(context, branchId, passportId, true);
		if ((products == null || products.size()==0) && (discountPackages == null || discountPackages.size()==0)) {
			ShoppingcartBranchManager.getInstance().deleteByBranchId(context, branchId);
		}
	}

	/**
	 * Reloads the branch by id and the preference passport, and writes nothing when no row exists.
	 * Otherwise the flag goes to the branch, each of its products and each of its packages, with
	 * one update call per row.
	 */
	@Override
	public void updateBranchAndProductSelectedStatus(Context context,BN_Shoppingcart_Branch branch,boolean selected) {
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Branch branchFromDB = ShoppingcartBranchManager.getInstance().queryShoppingcartBranchById(context, branch.getBranchId(), passportId);
		if (branchFromDB != null) {

			branchFromDB.setBranchSelected(selected);
			ShoppingcartBranchManager.getInstance().updateBranchSelectedStatus(context, branchFromDB);
			List<BN_Shoppingcart_Product> products = ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(context, branch.getBranchId(), passportId, true);
			for (BN_Shoppingcart_Product product : products) {
				product.setProSelected(selected);
				ShoppingcartProductManager.getInstance().updateProductSelectedStatus(context, product);
			}
			List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, branch.getBranchId(), false, true);
			for (BN_DiscountPackage discountPackage : discountPackages) {
				discountPackage.setIsSelect(selected);
				ShoppingcartDiscountPackageManager.getInstance().updatePackageSelectedStatus(context, discountPackage);
			}
			// Deselecting also clears the branch's redemptions; selecting leaves redemption flags
			// as they were.
			if(!selected){
				ShoppingcartRedemptionManager.getInstance().updateRedemptionNoSelected(context, branch.getBranchId());
			}
		}

	}

	/**
	 * 添加到购物车中的商品总数
	 *
	 * @param context
	 * @return
	 */
	@Override
	public int queryShoppingcartProductTotalNum(Context context){
		// Badge count, capped at 999: the quantities of all product rows, plus the quantities of
		// the current passport's packages, plus one for each selected redemption whatever its
		// quantity. Product rows come from queryShoppingcartAllProducts, which takes no passport.
		// Example: products of quantity 2 and 3, one package of quantity 1 and one selected
		// redemption give 7.
		int productTotal = 0;
		List<BN_Shoppingcart_Product> products = ShoppingcartProductManager.getInstance().queryShoppingcartAllProducts(context);
		for(BN_Shoppingcart_Product product : products){
			productTotal += product.getQuantity();
		}
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryShoppingcartAllCombo(context, getPassportId(context));
		for(BN_DiscountPackage discountPackage : discountPackages){
			productTotal += discountPackage.getQuantity();
		}
		List<BN_CartRedemption> cartRedemptions = ShoppingcartRedemptionManager.getInstance().queryAllRedemptions(context, getPassportId(context));
		for (BN_CartRedemption cartRedemption : cartRedemptions){
			if (cartRedemption.getIsSelect()){
				productTotal ++;
			}
		}
		if (productTotal > 999) {
			productTotal = 999;
		}
		return productTotal;
	}

	/**
	 * 网络商品数据bean和数据库商品数据实体转化
	 *
	 * @param cartProduct
	 * @return
	 */
	public static BN_Shoppingcart_Product netDataToDbData(Context context, BN_CartProduct cartProduct) {
		// Converts a server cart product into a database row for the current passport. Only the
		// first entry of getPromotions() is copied into the promotion fields, including the rush
		// purchase limit. With no promotions, those fields keep the entity's defaults. The row
		// always starts unselected, so any selection is applied afterwards.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportid = sharedPreferences.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Product shoppingcart_Promotion = new BN_Shoppingcart_Product();
		shoppingcart_Promotion.setBranchId(cartProduct.getBranchId());
		shoppingcart_Promotion.setBranchName(cartProduct.getBranchName());
		shoppingcart_Promotion.setBranchProId(cartProduct.getId());
		shoppingcart_Promotion.setProCode(cartProduct.getCode());
		shoppingcart_Promotion.setProName(cartProduct.getName());
		shoppingcart_Promotion.setProBrand(cartProduct.getBrand());
		shoppingcart_Promotion.setProSpec(cartProduct.getSpec());
		shoppingcart_Promotion.setProImgUrl(cartProduct.getImgUrl());
		shoppingcart_Promotion.setProPrice(cartProduct.getPrice());
		shoppingcart_Promotion.setProStock(cartProduct.getStock());
		shoppingcart_Promotion.setSaleStock(cartProduct.getSaleStock());
		if (cartProduct.getPromotions() != null && cartProduct.getPromotions().size() > 0) {
			shoppingcart_Promotion.setProTitle(cartProduct.getPromotions().get(0).getTitle());
			shoppingcart_Promotion.setProType(cartProduct.getPromotions().get(0).getType());
			shoppingcart_Promotion.setProShowType(cartProduct.getPromotions().get(0).getShowType());
			shoppingcart_Promotion.setProValue(cartProduct.getPromotions().get(0).getValue());
			shoppingcart_Promotion.setProUnitNum(cartProduct.getPromotions().get(0).getUnitNum());
			shoppingcart_Promotion.setProLmitConsume(cartProduct.getPromotions().get(0).getLimitConsume());
			shoppingcart_Promotion.setProPresentNum(cartProduct.getPromotions().get(0).getPresentNum());
			shoppingcart_Promotion.setProPresentUnit(cartProduct.getPromotions().get(0).getPresentUnit());
			shoppingcart_Promotion.setProPresentName(cartProduct.getPromotions().get(0).getPresentName());
			shoppingcart_Promotion.setProPromotionId(cartProduct.getPromotions().get(0).getId());
			//秒杀商品最大可购买数量
			shoppingcart_Promotion.setLimitQty(cartProduct.getPromotions().get(0).getLimitQty());
		}
		shoppingcart_Promotion.setPassportId(passportid);
		shoppingcart_Promotion.setProSelected(false);
		shoppingcart_Promotion.setQuantity(cartProduct.getQuantity());
		shoppingcart_Promotion.setReserve(cartProduct.isReserve());
		shoppingcart_Promotion.setSortNum(cartProduct.getSort());
		shoppingcart_Promotion.setProInvalidFlag(cartProduct.getProInvalidFlag());
		shoppingcart_Promotion.setCartRushFlag(cartProduct.isCartRushFlag());
		shoppingcart_Promotion.setCartRushPrice(cartProduct.getCartRushPrice());
		shoppingcart_Promotion.setCartMemberPrice(cartProduct.getCartMemberPrice());
		shoppingcart_Promotion.setCartDiscountFlag(cartProduct.isCartDiscountFlag());
		shoppingcart_Promotion.setCartRushLimitDesc(cartProduct.getCartRushLimitDesc());
		return shoppingcart_Promotion;
	}

	/**
	 * 网络数据bean和数据库数据实体转化
	 *
	 * @param cartBranch
	 * @return
	 */
	public static BN_Shoppingcart_Branch netDataToDbDataBranch(Context context, BN_CartBranch cartBranch) {
		// Converts a server branch into a branch row stamped with the current passport id; the
		// selected flag and sort are not set here.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportid = sharedPreferences.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Branch shoppingcart_Branch = new BN_Shoppingcart_Branch();
		shoppingcart_Branch.setPassportId(passportid);
		shoppingcart_Branch.setBranchId(cartBranch.getBranchId());
		shoppingcart_Branch.setBranchName(cartBranch.getBranchName());
		shoppingcart_Branch.setSupportOnlineTrading(cartBranch.getSupportOnlineTrading());
		shoppingcart_Branch.setGroupName(cartBranch.getGroupName());
		shoppingcart_Branch.setHasC(cartBranch.isHasC());
		return shoppingcart_Branch;
	}

	/**
	 * 判断购物车满足满赠活动的商品
	 *
	 * @param product
	 */
	private double freeGiftCheck(BN_Shoppingcart_Product product){
		// Free-gift value. The quantity, capped at saleStock, is divided by proUnitNum with
		// integer division to get filled units, and each unit earns proValue. The spend test uses
		// the full quantity and must strictly exceed proLmitConsume. A proUnitNum of 0 throws
		// ArithmeticException here. Example: quantity 7, saleStock 10, unit 3, price 20, limit 100
		// and value 1 give multiple 2 and spend 140 > 100, so the result is 2.
		double value_free=0.0;
		//满足满几（100）赠几（1）（促销内容）购物车中几（3）
		int stockNum_=(product.getSaleStock() > product.getQuantity()) ? product.getQuantity() : product.getSaleStock();
		int multiple=(stockNum_/product.getProUnitNum());//倍数
		if (multiple > 0) {
			double result = Double.parseDouble(product.getProPrice()) * product.getQuantity();
			if (result > product.getProLmitConsume()) {
				double proValue=product.getProValue();
				value_free= multiple*proValue;//赠品数量*多少赠品（达到最大赠品数量）
			}
		}
		return value_free;
	}

	/**
	 * 判断购物车满足折扣活动的商品
	 *
	 * @param product
	 */
	private double discountPriceCheck(BN_Shoppingcart_Product product){
		// Discount saving: each filled unit saves proUnitNum items at (1 - proValue) of the price,
		// so proValue is the fraction paid. Example: unit 2, price 50, proValue 0.5, quantity 5
		// with saleStock 5 and limit 0 give multiple 2 and spend 250 > 0. The saving is 2 * 50 *
		// 0.5 * 2 = 100.
		double value_discount=0.0;
		//满足满几（100）打几折（0.95）（促销内容）购物车中几（3）
		int stockNum_=(product.getSaleStock() > product.getQuantity()) ? product.getQuantity() : product.getSaleStock();
		int multiple=(stockNum_/product.getProUnitNum());//倍数
		if (multiple > 0) {
			double result = Double.parseDouble(product.getProPrice()) * product.getQuantity();
			if (result > product.getProLmitConsume()) {
				value_discount=product.getProUnitNum()*Double.parseDouble(product.getProPrice())*(1-product.getProValue())*multiple;
			}
		}
		return Utils_Math.prettyDouble(value_discount);
	}

	/**
	 * 判断购物车满足满减活动的商品
	 *
	 * @param product
	 */
	private double reducePriceCheck(BN_Shoppingcart_Product product){
		// Fixed reduction: proValue comes off once per filled unit, under the same capped-quantity
		// and strict spend tests as the other unit promotions. Example: unit 2, quantity 5,
		// saleStock 9 and proValue 10 give multiple 2 and a saving of 20, provided price times 5
		// exceeds proLmitConsume.
		double value_reduce=0.0;
		//满足满几(100)减多少钱（10）（促销内容）购物车中几（3）
		int stockNum_=(product.getSaleStock() > product.getQuantity()) ? product.getQuantity() : product.getSaleStock();
		int multiple=(stockNum_/product.getProUnitNum());//倍数
		if (multiple > 0) {
			double result = Double.parseDouble(product.getProPrice()) * product.getQuantity();
			if (result > product.getProLmitConsume()) {
				value_reduce= (product.getProValue())*multiple;
			}
		}
		return Utils_Math.prettyDouble(value_reduce);
	}

	/**
	 * 判断购物车满足特价活动的商品
	 *
	 * @param product
	 */
	private double specialPriceCheck(BN_Shoppingcart_Product product){
		//满足满几(10)赠几（0.4）（促销内容）购物车中几（3）
		double value_special=0.0;
		// Special price: the saving per filled unit is price minus proValue, multiplied by the
		// number of filled units rather than by the item count. Example: price 30, proValue 25,
		// unit 1, quantity 3 and saleStock 3 give multiple 3, so the saving is (30 - 25) * 3 = 15.
		int stockNum_=(product.getSaleStock() > product.getQuantity()) ? product.getQuantity() : product.getSaleStock();
		int multiple=(stockNum_/product.getProUnitNum());//倍数
		if (multiple > 0) {
			double result = Double.parseDouble(product.getProPrice()) * product.getQuantity();
			if (result > product.getProLmitConsume()) {
				value_special= (Double.parseDouble(product.getProPrice())-product.getProValue())*multiple;
			}
		}
		return Utils_Math.prettyDouble(value_special);
	}

	/**
	 * 计算抢购商品的优惠金额
	 *
	 * @param product
	 * @return
	 */
	private double rushPrice(BN_Shoppingcart_Product product) {
		// Rush saving: the item count is the quantity capped at saleStock, then capped again at
		// limitQty, and each item saves price minus proValue. Example: price 40, proValue 30,
		// quantity 5, saleStock 8 and limitQty 3 give 5 > 3, so the saving is (40 - 30) * 3 = 30.
		// No unit division happens, so proUnitNum plays no part.
		double value_special=0.0;
		//满足抢购商品限制最大购买数量，则按照最大数量计算优惠
		int stockNum_=(product.getSaleStock() > product.getQuantity()) ? product.getQuantity() : product.getSaleStock();
		if(stockNum_ > product.getLimitQty()){
			value_special= (Double.parseDouble(product.getProPrice())-product.getProValue())*product.getLimitQty();
		}else{
			value_special= (Double.parseDouble(product.getProPrice())-product.getProValue())*stockNum_;
		}
		return Utils_Math.prettyDouble(value_special);
	}

	/**
	 * 判断商品是否是个抢购
	 *
	 * @param product
	 * @return
	 */
	@Deprecated
	private double rushPriceV300(BN_Shoppingcart_Product product) {

		// Older rush check: it gives the saving for a single item, price minus proValue, whenever
		// saleStock is positive, and 0 otherwise. Quantity and limitQty are ignored.
		// checkProductPromotion calls rushPrice instead.
		double value_special=0.0;
		//判断库存大于0
		if(product.getSaleStock() > 0){
			value_special= (Double.parseDouble(product.getProPrice())-product.getProValue());
		}
		return Utils_Math.prettyDouble(value_special);
	}

	/**
	 * 查看购物车中所有分店的名称
	 */
	@Override
	public List<BN_Shoppingcart_Branch> queryShoppingcartBranches(Context context,String passportId) {
		// Branch rows of the given passport as the branch manager returns them, without
		// recomputing selection.
		return ShoppingcartBranchManager.getInstance().queryShoppingcartBranchByPassportId(context, passportId);
	}

	/**
	 * Builds the branch list for the cart screen. Each branch's selected flag is recomputed first.
	 * The list is then queried again, so the returned objects carry the refreshed flags from the
	 * database.
	 */
	@Override
	public List<BN_Shoppingcart_Branch> queryShoppingcartBranchesIncludeDisableData(Context context, String passportId) {
		List<BN_Shoppingcart_Branch> branchs = ShoppingcartBranchManager.getInstance().queryShoppingcartBranchByPassportId(context, passportId);
		for (BN_Shoppingcart_Branch branch : branchs) {
			updateBranchSelectStatus(context, branch.getBranchId(), passportId);
		}
		branchs = ShoppingcartBranchManager.getInstance().queryShoppingcartBranchByPassportId(context, passportId);
		List<BN_Shoppingcart_Branch> temp = new ArrayList<>();
		// Branches with no products and no packages are dropped from the returned list only, and
		// their database rows stay. temp holds the same objects taken from branchs, so removeAll
		// finds them.
		for (BN_Shoppingcart_Branch branch : branchs) {
			int count = 0;
			List<BN_Shoppingcart_Product> products = queryShoppingcartProducts(context, branch.getBranchId(), passportId);
			List<BN_DiscountPackage> discountPackages = queryDiscountPackageByBranchId(context, branch.getBranchId());
			if(products != null && products.size() > 0){
				count += products.size();
			}
			if(discountPackages != null && discountPackages.size() > 0){
				count += discountPackages.size();
			}
			if(count == 0){
				temp.add(branch);
			}
		}
		if(temp.size() > 0){
			branchs.removeAll(temp);
		}
		// When disabled products or packages exist, a synthetic branch whose id and name are
		// DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID is appended last. queryAllShoppingcartDatas and
		// queryALLShoppingcartDisableDatas use that same id as the key for the disabled data, so
		// the branch list and the data map can be paired.
		LinkedHashMap<String, List<BN_ShoppingcarDataMode>> listLinkedHashMap = queryALLShoppingcartDisableDatas(context);
		if(listLinkedHashMap != null && listLinkedHashMap.size() > 0){
			BN_Shoppingcart_Branch bn_shoppingcart_branch = new BN_Shoppingcart_Branch();
			bn_shoppingcart_branch.setBranchName("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID");
			bn_shoppingcart_branch.setPassportId(passportId);
			bn_shoppingcart_branch.setBranchId("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID");
			branchs.add(bn_shoppingcart_branch);
		}

		return branchs;
	}

	/**
	 * 根据分店ID查询商品数据
	 */
	@Override
	public List<BN_Shoppingcart_Product> queryShoppingcartProducts(Context context,String branchId, String passportId) {
		return ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(context, branchId, passportId, true);
	}

	/**
	 * 根据分店ID查询商品对应的套餐数据
	 */
	@Override
	public List<BN_DiscountPackage> queryDiscountPackageByBranchId(Context context,String branchId) {
		return ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
	}

	@Override
	public BN_DiscountPackage queryDiscountPackageByPackageId(Context context,String packageID) {
		return ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByPackageId(context, packageID, getPassportId(context));
	}

	/**
	 * 根据分店ID和套餐ID查询分店套餐对应的商品
	 */
	@Override
	public List<BN_DiscountPackageDrug> queryDiscountPackageProductByBranchId(Context context,String packageId) {
		return ShoppingcartDiscountPackageProductManager.getInstance().queryPackageProductsByBranch(context, packageId);
	}

	/**
	 * Returns the branch's redemptions through querySelectedRedemptions; the passportId argument
	 * is not passed on.
	 */
	@Override
	public List<BN_CartRedemption> queryRedemptionByBranchId(Context context,String branchId,String passportId) {
		return ShoppingcartRedemptionManager.getInstance().querySelectedRedemptions(context, branchId);
	}

	//购物车活动
	public List<BN_CartPromotionAct> queryCartProActByBranchId(Context context, String branchId,String passportId){
		return ShoppingcartProActManager.getInstance().queryProActByBranch(context, branchId, passportId);
	}

	public List<BN_RushProAct> queryRushProActByBranchId(Context context, String branchId){
		return ShoppingcartRushProActManager.getInstance().queryRushProActByBranch(context, branchId);
	}

	/**
	 * 查询选中的购物车中数据，书顺：商品/组合，依照加入购物车的顺序进行排序
	 *
	 * @return
	 */
	@Override
	public List<BN_ShoppingcarDataMode> querySelectedShoppingcartV3(Context context,String branchId) {
		// Selected view of one branch: its selected products, the packages returned with both
		// flags true, and its selected redemptions, converted with no activity groups. No objType
		// 4 headers appear, and every product not tagged "1" is listed as a plain objType 1 entry.
		// getTotalPrice and checkRedemption both read this list.
		List<BN_Shoppingcart_Product> products = querySelectedShoppingcartProducts(context,branchId);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, branchId, true, true);
		List<BN_CartRedemption> redemptions = ShoppingcartRedemptionManager.getInstance().querySelectedRedemptions(context, branchId);
		List<BN_CartRedemption> activities = new ArrayList<>();
		return convertShoppingCartMode(context, products, discountPackages, redemptions, null);
	}

	/**
	 * 查询选中的购物车中的商品
	 *
	 * @param context
	 * @return
	 */
	@Override
	public List<BN_Shoppingcart_Product> querySelectedShoppingcartProducts(Context context,String selectedBranchId) {
		return ShoppingcartProductManager.getInstance().querySelectedShoppingcartProductsByBranch(context, selectedBranchId);
	}

	/**
	 * 查询选中的购物车的分店ID
	 *
	 * @param context
	 * @return
	 */
	@Override
	public String querySelectedProductBranchId(Context context) {
		// Finds the selected branch: the branch of a selected product if there is one, else the
		// branch of a selected package, else an empty string. When both exist, the product's
		// branch wins even if it differs from the package's.
		String proBranchId = ShoppingcartProductManager.getInstance().querySelectedProductBranchId(context);
		String comboBranchId = ShoppingcartDiscountPackageManager.getInstance().querySelectedComboBranchId(context);
		if(TextUtils.isEmpty(proBranchId) && TextUtils.isEmpty(comboBranchId)){
			proBranchId = "";
		}else {
			//如果商品分店ID为空，则返回组合分店ID
			if(TextUtils.isEmpty(proBranchId)){
				proBranchId = comboBranchId;
			}
		}
		return proBranchId;
	}

	/**
	 * 未登录，清除未登录状态的购物车数据，脏数据保护
	 *
	 * @param context
	 */
	@Override
	public void deleteShoppingcartByNoLogin(Context context) {
		// Deletes the branch, product, package and redemption rows stored with an empty passport
		// id. Cart promotion and rush activity rows are not deleted here.
		ShoppingcartBranchManager.getInstance().deleteByPassportId(context, "");
		ShoppingcartProductManager.getInstance().deleteByPassportId(context, "");
		ShoppingcartDiscountPackageManager.getInstance().deleteByPassportId(context, "");
		ShoppingcartRedemptionManager.getInstance().deleteByPassportId(context, "");
	}

	/**
	 * 把分店下的商品和组装转为购物车展示的数据模式
	 *
	 * @param context
	 * @param products
	 * @param discountPackages
	 * @param redemptions
	 * @param cartActWithPros
	 * @return
	 */
	@Override
	public List<BN_ShoppingcarDataMode> convertShoppingCartMode(Context context ,List<BN_Shoppingcart_Product> products, List<BN_DiscountPackage> discountPackages, List<BN_CartRedemption> redemptions, List<BN_CartActWithPro> cartActWithPros) {
		// Flattens a branch into display rows in a fixed order. Products and packages come first,
		// sorted together by ShoppingObjectSortCompartor, then each activity header followed by
		// its products, then redemptions. Sorting happens before the later blocks are appended, so
		// headers and redemptions keep their input order at the end.
		List<BN_ShoppingcarDataMode> dataModes = new ArrayList<BN_ShoppingcarDataMode>();
		if (products != null) {
			for (BN_Shoppingcart_Product product : products) {
				// Products tagged "1" have been claimed by an activity group in
				// queryAllShoppingcartDatas and are listed under that group instead. Skipping them
				// here keeps them from appearing twice.
				if(!"1".equals(product.getTag())) {
					BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
					dataMode.setProduct(product);
					dataMode.setObjType(1);
					dataMode.setSort(product.getSortNum());
					dataModes.add(dataMode);
				}
			}
		}
		if (discountPackages != null) {
			for (BN_DiscountPackage discountPackage : discountPackages) {
				// Each package gets its drug list loaded by packageId before display; the list is
				// set on the package object passed in.
				List<BN_DiscountPackageDrug> packageDrugs = queryDiscountPackageProductByBranchId(context, discountPackage.getPackageId());
				discountPackage.setDruglist(packageDrugs);
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setDiscountPackage(discountPackage);
				dataMode.setObjType(2);
				dataMode.setSort(discountPackage.getSort());
				dataModes.add(dataMode);
			}
		}
		//商品和套装排序
		ShoppingObjectSortCompartor shoppingCompartor = new ShoppingObjectSortCompartor();
		Collections.sort(dataModes,shoppingCompartor);

		//购物车活动和活动中商品放在排序后的商品和套装下面，活动下面的商品是按照先排序，再按照活动分组
		if(cartActWithPros != null){
			for(BN_CartActWithPro bn_cartActWithPro : cartActWithPros){
				// Products in a group are sorted first, so the header takes the sort value of the
				// group's first product. getPros() must hold at least one product, or get(0)
				// throws. The groups built in queryAllShoppingcartDatas always start with one.
				ShoppingProSortCompartor shoppingProSortCompartor = new ShoppingProSortCompartor();
				Collections.sort(bn_cartActWithPro.getPros(),shoppingProSortCompartor);
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setCartPromotionAct(bn_cartActWithPro.getCartPromotionAct());
				dataMode.setObjType(4);
				//用活动下商品的最小排序值作为活动的排序值
				dataMode.setSort(bn_cartActWithPro.getPros().get(0).getSortNum());
				dataModes.add(dataMode);

				for(BN_Shoppingcart_Product product : bn_cartActWithPro.getPros()){
					BN_ShoppingcarDataMode dataMode_pro = new BN_ShoppingcarDataMode();
					dataMode_pro.setProduct(product);
					dataMode_pro.setObjType(1);
					dataMode.setSort(bn_cartActWithPro.getPros().get(0).getSortNum());
					dataModes.add(dataMode_pro);
				}
			}
		}

		//兑换券放在购物车活动下面
		if (redemptions != null){
			// Redemptions go last as objType 3 entries with no sort value set.
			for (BN_CartRedemption redemption : redemptions){
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setRedemption(redemption);
				dataMode.setObjType(3);
				dataModes.add(dataMode);
			}
		}
		return dataModes;
	}

	/**
	 * 查询所有购物车数据
	 *
	 * @param context
	 * @return
	 */
	@Override
	public LinkedHashMap<String, List<BN_ShoppingcarDataMode>> queryAllShoppingcartDatas(Context context) {
		// Builds the full cart view, keyed by branch id in branch order. For each branch it loads
		// products and packages and checks redemption rules only for the selected branch. It
		// groups products under cart promotion activities, marks rush prices for the not-logged-in
		// cart, and converts the result. Disabled data is appended last under its own key.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		LinkedHashMap<String, List<BN_ShoppingcarDataMode>> linkedHashMap = new LinkedHashMap<>();
		List<BN_Shoppingcart_Branch> branchs = queryShoppingcartBranches(context, passportId);
		for (BN_Shoppingcart_Branch branch : branchs) {
			List<BN_ShoppingcarDataMode> dataModes = new ArrayList<>();
			List<BN_Shoppingcart_Product> products = queryShoppingcartProducts(context, branch.getBranchId(), passportId);
			List<BN_DiscountPackage> discountPackages = queryDiscountPackageByBranchId(context, branch.getBranchId());
			List<BN_CartRedemption> redemptions = new ArrayList<>();
			// Redemptions are attached only to the selected branch. checkRedemption returns the
			// rules the current selection meets and deselects the rest, so building this view also
			// writes redemption flags. querySelectedProductBranchId is re-read for every branch.
			if (branch.getBranchId().equals(querySelectedProductBranchId(context))){
				List<BN_CartRedemption> activities = checkRedemption(context);
				if (activities != null && activities.size() > 0){
					redemptions.addAll(activities);
				}
			}
			//添加购物车活动
			List<BN_CartPromotionAct> cartPromotionActs = queryCartProActByBranchId(context, branch.getBranchId(), passportId);
			List<BN_CartActWithPro> cartActWithPros= new ArrayList<>();
			if(cartPromotionActs!= null && cartPromotionActs.size()> 0){
				for(BN_CartPromotionAct act : cartPromotionActs){
					for(BN_Shoppingcart_Product product : products){
						// A product joins a group when its branchProId matches the activity's and
						// it is not yet tagged. Tagging it "1" means it lands in at most one
						// group, the first matching activity in query order.
						// convertShoppingCartMode then skips it in the plain product block.
						if(act.getBranchProId().equals(product.getBranchProId()) && !"1".equals(product.getTag())) {
							product.setTag("1");
							// Groups are keyed by actId. The product is added to an existing group
							// with the same actId, or a new group is started holding just this
							// product. Several activity rows that share an actId therefore end up
							// in one group, headed by the first of them.
							if (cartActWithPros.size() > 0) {
								boolean isHave = false;
								for (BN_CartActWithPro actWithPro : cartActWithPros) {
									if (actWithPro.getCartPromotionAct().getActId().equals(act.getActId())) {
										actWithPro.getPros().add(product);
										isHave = true;
									}
								}
								if (!isHave) {
									BN_CartActWithPro bn_cartActWithPro = new BN_CartActWithPro();
									bn_cartActWithPro.setCartPromotionAct(act);
									List<BN_Shoppingcart_Product> productListTemp = new ArrayList<>();
									productListTemp.add(product);
									bn_cartActWithPro.setPros(productListTemp);
									cartActWithPros.add(bn_cartActWithPro);
								}
							} else {
								BN_CartActWithPro bn_cartActWithPro = new BN_CartActWithPro();
								bn_cartActWithPro.setCartPromotionAct(act);
								List<BN_Shoppingcart_Product> productListTemp = new ArrayList<>();
								productListTemp.add(product);
								bn_cartActWithPro.setPros(productListTemp);
								cartActWithPros.add(bn_cartActWithPro);
							}
						}
					}
				}
			}

			//添加秒杀商品展示，没登陆才进行秒杀商品展示
			if(TextUtils.isEmpty(passportId)){
				// With an empty passport, untagged products that match a rush activity by
				// branchProId get the rush flag and rush price. These values are set on the
				// in-memory products only; nothing here writes them back to the database.
				List<BN_RushProAct> rushProActs = queryRushProActByBranchId(context, branch.getBranchId());
				for(BN_RushProAct rushProAct : rushProActs){
					for(BN_Shoppingcart_Product product : products){
						if(!"1".equals(product.getTag()) && rushProAct.getBranchProId().equals(product.getBranchProId())) {
							//如果商品对应有秒杀活动，则购物车展示该秒杀商品
							product.setCartRushFlag(true);
							product.setCartRushPrice(rushProAct.getRushPrice());
						}
					}
				}
			}

			dataModes = convertShoppingCartMode(context, products, discountPackages, redemptions,cartActWithPros);
			linkedHashMap.put(branch.getBranchId(), dataModes);
		}
		//添加失效商品数据
		LinkedHashMap<String, List<BN_ShoppingcarDataMode>> disableData = queryALLShoppingcartDisableDatas(context);
		// Disabled data, if any, is added after all branches as one more entry under
		// DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID.
		if(disableData != null && disableData.size() > 0){
			linkedHashMap.putAll(disableData);
		}
		return linkedHashMap;
	}

	/**
	 * 清除失效数据
	 * @param context
	 */
	@Override
	public void cleanDisableShoppingcartData(Context context){
		// Deletes the current passport's disabled product rows, then the disabled packages. The
		// disabled packages are queried first and their drug rows deleted by packageId, because
		// those ids can no longer be read once deleteDisablePackages runs.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		ShoppingcartProductManager.getInstance().deleteShoppingcartDisableProducts(context, passportId);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDisablePackages(context);
		for (BN_DiscountPackage packageTemp : discountPackages){
			ShoppingcartDiscountPackageProductManager.getInstance().deletePackageDrugByPackageId(context, packageTemp.getPackageId());
		}
		ShoppingcartDiscountPackageManager.getInstance().deleteDisablePackages(context);
	}

	/**
	 * 查询失效商品
	 * @param context
	 * @return
	 */
	@Override
	public LinkedHashMap<String, List<BN_ShoppingcarDataMode>> queryALLShoppingcartDisableDatas(Context context){
		// Returns an empty map when there are no disabled products or packages. Otherwise it
		// returns a single entry under DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID holding them, converted
		// without redemptions or activity groups.
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		LinkedHashMap<String, List<BN_ShoppingcarDataMode>> linkedHashMap = new LinkedHashMap<>();
		List<BN_ShoppingcarDataMode> dataModes = new ArrayList<>();
		List<BN_Shoppingcart_Product> products = queryShoppingcartDisableProducts(context, passportId);
		List<BN_DiscountPackage> discountPackages = queryDiscountPackage(context);
		if((products != null && products.size() > 0) || (discountPackages != null && discountPackages.size() > 0)){
			dataModes = convertShoppingCartMode(context, products, discountPackages, null, null);
			linkedHashMap.put("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID", dataModes);
		}
		return linkedHashMap;
	}

	@Override
	public List<BN_Shoppingcart_Product> queryShoppingcartDisableProducts(Context context,String passportId) {
		return ShoppingcartProductManager.getInstance().queryShoppingcartDisableProducts(context, passportId);
	}

	@Override
	public List<BN_DiscountPackage> queryDiscountPackage(Context context) {
		return ShoppingcartDiscountPackageManager.getInstance().queryDisablePackages(context);
	}


	/**
	 * 更新购物车
	 * @param context
	 * @param branchs
	 * @param products
	 * @param discountPackages
	 * @param redemptions
	 */
	@Override
	public void updateShoppingcart( Context context, List<BN_Shoppingcart_Branch> branchs, List<BN_Shoppingcart_Product> products, List<BN_DiscountPackage> discountPackages,
									List<BN_CartRedemption> redemptions,List<BN_CartPromotionAct> cartPromotionActs,List<BN_RushProAct> rushProActs) {
		// Writes the server's view of the cart, then removes local rows the server no longer
		// lists. The branch, product, package, redemption and activity lists are written with
		// updateInTx. A null rush list clears the rush activity rows instead of writing them.
		ShoppingcartBranchManager.getInstance().updateInTx(context, branchs);

		ShoppingcartProductManager.getInstance().updateInTx(context, products);
		ShoppingcartDiscountPackageManager.getInstance().updateInTx(context, discountPackages);
		ShoppingcartRedemptionManager.getInstance().updateInTx(context, redemptions);
		ShoppingcartProActManager.getInstance().updateInTx(context, cartPromotionActs);
		if(rushProActs != null) {
			ShoppingcartRushProActManager.getInstance().updateInTx(context, rushProActs);
		}else{
			ShoppingcartRushProActManager.getInstance().deleteProActs(context);
		}
		// Stale products: any stored product whose branchProId is absent from products is deleted
		// through deleteShoppingcartProduct, which also removes an emptied branch and refreshes
		// selection. This happens only with a non-empty passport, so a not-logged-in cart keeps
		// such rows. products is iterated for each stored row, so it must be non-null when stored
		// rows exist.
		List<BN_Shoppingcart_Product> productsFromDB =  ShoppingcartProductManager.getInstance().queryShoppingcartAllProducts(context);
		if(productsFromDB != null){
			for (BN_Shoppingcart_Product productFromDB : productsFromDB) {
				BN_Shoppingcart_Product deleteProduct = null;
				for (BN_Shoppingcart_Product product : products){
					if(product.getBranchProId().equals(productFromDB.getBranchProId())){
						deleteProduct = productFromDB;
					}
				}
				if(deleteProduct == null){
					if(!TextUtils.isEmpty(getPassportId(context))){
						getShoppingCart().deleteShoppingcartProduct(context, productFromDB);
					}
				}
			}
		}


		// Stale packages are matched by packageId, follow the same logged-in-only rule and go
		// through deleteShoppingcartCombo.
		List<BN_DiscountPackage> packagesFromDB = ShoppingcartDiscountPackageManager.getInstance().queryShoppingcartAllCombo(context,getPassportId(context));
		if(packagesFromDB != null){
			for (BN_DiscountPackage packageFromDB : packagesFromDB) {
				BN_DiscountPackage deletePackage = null;
				for (BN_DiscountPackage discountPackage : discountPackages){
					if(discountPackage.getPackageId().equals(packageFromDB.getPackageId())){
						deletePackage = packageFromDB;
					}
				}
				if(deletePackage == null){
					if(!TextUtils.isEmpty(getPassportId(context))){
						getShoppingCart().deleteShoppingcartCombo(context, packageFromDB);
					}
				}
			}
		}

		// Stale redemptions are matched on actRuleId together with branchProId and are deleted
		// whether or not a passport is set.
		List<BN_CartRedemption> redemptionsFromDB = ShoppingcartRedemptionManager.getInstance().queryAllRedemptions(context,getPassportId(context));
		if(redemptionsFromDB != null){
			for (BN_CartRedemption redemptionDB : redemptionsFromDB) {
				BN_CartRedemption deleteRedemption = null;
				for (BN_CartRedemption redemption : redemptions){
					if(redemption.getActRuleId().equals(redemptionDB.getActRuleId()) && redemption.getBranchProId().equals(redemptionDB.getBranchProId())){
						deleteRedemption = redemptionDB;
					}
				}
				if(deleteRedemption == null){
					ShoppingcartRedemptionManager.getInstance().deleteRedemptionByRedemptionId(context, redemptionDB.getActRuleId(), redemptionDB.getBranchProId(), getPassportId(context));
				}
			}
		}

		// Stale cart promotion activities are matched on actId together with branchProId and
		// deleted the same way.
		List<BN_CartPromotionAct> cartPromotionActsFromDB = ShoppingcartProActManager.getInstance().queryProActByPassportId(context,getPassportId(context));
		if(cartPromotionActsFromDB != null){
			for (BN_CartPromotionAct cartPromotionActDB : cartPromotionActsFromDB) {
				BN_CartPromotionAct deleteCartProAct = null;
				for (BN_CartPromotionAct cartPromotionAct : cartPromotionActs){
					if(cartPromotionAct.getActId().equals(cartPromotionActDB.getActId()) && cartPromotionAct.getBranchProId().equals(cartPromotionActDB.getBranchProId())){
						deleteCartProAct = cartPromotionActDB;
					}
				}
				if(deleteCartProAct == null){
					ShoppingcartProActManager.getInstance().deleteProActById(context, cartPromotionActDB.getActId(), cartPromotionActDB.getBranchProId(), getPassportId(context));
				}
			}
		}
	}

	/**
	 * 更新兑换券
	 * @param context
	 * @param redemptions
	 */
	@Override
	public void updateShoppingcart(Context context, List<BN_CartRedemption> redemptions) {
		// Writes only the given redemption rows; unlike the full overload, it removes nothing.
		ShoppingcartRedemptionManager.getInstance().updateInTx(context, redemptions);
	}

	@Override
	public void updateRedemptionStataus(Context context, List<BN_CartRedemption> redemptions) {
		ShoppingcartRedemptionManager.getInstance().updateRedemptionSelectedStatus(context, redemptions);
	}

	/**
	 * 同步购物车请求json
	 * @param context
	 * @return
	 */
	@Override
	public List<BN_SyncDataItem> syncRequestJson(Context context){
		// Collects sync items for every branch of the current passport, with each branch's
		// products, packages and selected redemptions. When the passport has no branch rows, it
		// falls back to the disabled products and packages, without redemptions. The item list
		// itself is returned; no JSON is built here.
		BN_ShoppingCardSyncData syncData = new BN_ShoppingCardSyncData();
		List<BN_SyncDataItem> totalSyncDataItems = new ArrayList<>();
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
		List<BN_Shoppingcart_Branch> branchList = ShoppingcartBranchManager.getInstance().queryShoppingcartBranchByPassportId(context, passportId);
		if (branchList != null && branchList.size()>0){
			for (BN_Shoppingcart_Branch branch : branchList){
				List<BN_Shoppingcart_Product> products = ShoppingcartProductManager.getInstance().queryShoppingcartProductsByBranch(context,branch.getBranchId(), passportId, false);
				List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, branch.getBranchId(), false, false);
				List<BN_CartRedemption> redemptions = ShoppingcartRedemptionManager.getInstance().querySelectedRedemptions(context, branch.getBranchId());
				List<BN_SyncDataItem> syncDataItems = syncDataItems(products, discountPackages, redemptions);
				totalSyncDataItems.addAll(syncDataItems);
			}
		}else{
			List<BN_Shoppingcart_Product> products = ShoppingcartProductManager.getInstance().queryShoppingcartDisableProducts(context, getPassportId(context));
			List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDisablePackages(context);
			List<BN_SyncDataItem> syncDataItems = syncDataItems(products, discountPackages, null);
			totalSyncDataItems.addAll(syncDataItems);
		}
		return totalSyncDataItems;
	}

	/**
	 * 校验选中分店下所有商品
	 * @param context
	 * @param selectedBranchId
	 * @return
	 */
	@Override
	public String checkRequestJson(Context context, String selectedBranchId) {

		// Builds the check request for one branch. Its selected products, packages and redemptions
		// become sync items, which are wrapped with the branch id in BN_ShoppingCardCheckData and
		// serialized with Gson.
		BN_ShoppingCardCheckData checkData = new BN_ShoppingCardCheckData();
		checkData.setBranchId(selectedBranchId);

		List<BN_Shoppingcart_Product> products = new ArrayList<>();
		products = querySelectedShoppingcartProducts(context, selectedBranchId);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByBranch(context, selectedBranchId, true, true);
		List<BN_CartRedemption> redemptions = ShoppingcartRedemptionManager.getInstance().querySelectedRedemptions(context, selectedBranchId);
		List<BN_SyncDataItem> syncDataItems = syncDataItems(products, discountPackages, redemptions);
		checkData.setItems(syncDataItems);
		Gson gson = new Gson();
		return gson.toJson(checkData);
	}

	/**
	 * Shared item builder. Products become objType 1 items keyed by branchProId, and packages
	 * become objType 2 items keyed by packageId, both with quantity and sort. Null lists are
	 * skipped.
	 */
	private List<BN_SyncDataItem> syncDataItems(List<BN_Shoppingcart_Product> products, List<BN_DiscountPackage> discountPackages, List<BN_CartRedemption> redemptions){
		List<BN_SyncDataItem> syncDataItems = new ArrayList<>();
		if (products != null){
			for (BN_Shoppingcart_Product product : products){
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setObjId(product.getBranchProId());
				syncDataItem.setObjType(1);
				syncDataItem.setQuantity(product.getQuantity());
				syncDataItem.setSort(product.getSortNum());
				syncDataItems.add(syncDataItem);
			}
		}
		if (discountPackages != null){
			for (BN_DiscountPackage discountPackage : discountPackages){
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setObjId(discountPackage.getPackageId());
				syncDataItem.setObjType(2);
				syncDataItem.setQuantity(discountPackage.getQuantity());
				syncDataItem.setSort(discountPackage.getSort());
				syncDataItems.add(syncDataItem);
			}
		}
		//商品和套餐按排序值进行排序
		ShoppingSyncObjectSortCompartor shoppingCompartor = new ShoppingSyncObjectSortCompartor();
		// Only products and packages are sorted. Redemptions are appended after the sort as
		// objType 3 items keyed by actRuleId with no sort value, so they always come last. These
		// objType codes match the ones convertShoppingCartMode uses.
		Collections.sort(syncDataItems,shoppingCompartor);

		if (redemptions != null){
			for (BN_CartRedemption redemption : redemptions){
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setObjId(redemption.getActRuleId());
				syncDataItem.setObjType(3);
				syncDataItem.setQuantity(redemption.getQuantity());
				syncDataItems.add(syncDataItem);
			}
		}
		return syncDataItems;
	}

	@Override
	public void updateBranchSelectedStatus(Context context, BN_Shoppingcart_Branch branch){
		ShoppingcartBranchManager.getInstance().updateBranchSelectedStatus(context, branch);
	}

	/**
	 * Stores the selected flag already set on the product (objType 1) or package (objType 2);
	 * other types are ignored. The branch flag is not recomputed here; updateBranchSelectStatus
	 * does that.
	 */
	@Override
	public void updateModeSelectedStatus(Context context, BN_ShoppingcarDataMode dataMode){
		if (dataMode.getObjType() == 1) {
			BN_Shoppingcart_Product product = dataMode.getProduct();
			ShoppingcartProductManager.getInstance().updateProductSelectedStatus(context, product);

		}else if (dataMode.getObjType()==2) {
			BN_DiscountPackage discountPackage = dataMode.getDiscountPackage();
			ShoppingcartDiscountPackageManager.getInstance().updatePackageSelectedStatus(context, discountPackage);
		}
	}

	/**
	 * Always clears selection for the branch's redemptions; there is no selecting path here.
	 */
	@Override
	public void updateRedemptionSelectedStatus(Context context, String branchId){
		ShoppingcartRedemptionManager.getInstance().updateRedemptionNoSelected(context, branchId);
	}

	@Override
	public BN_Shoppingcart_Branch queryBranchByIdAndPassportId(Context context, String branchId, String passportId) {
		return ShoppingcartBranchManager.getInstance().queryShoppingcartBranchById(context, branchId, passportId);
	}

	/**
	 * 合并相同分店，相同商品的数据
	 * 存在未登录状态的购物车数据时，先取消通行证下所有分店的选中状态，再合并分店、商品数量、套餐数量和兑换券，
	 * 最后清除未登录状态的购物车数据
	 *
	 * @param context
	 */
	@Override
	public void mergeShoppingCartProducts(Context context){
		// Folds the not-logged-in cart into the current passport's cart, and does nothing when no
		// branch rows have an empty passport. Every logged-in branch is deselected first, so
		// afterwards the selection written from the anonymous rows is what stays selected. The
		// anonymous rows are deleted only at the end, after all loops have read them.
		List<BN_Shoppingcart_Branch> branchsWithNoLogin = queryShoppingcartBranches(context, "");
		if (branchsWithNoLogin != null && branchsWithNoLogin.size()>0) {
			List<BN_Shoppingcart_Branch> branchsWithLogin = queryShoppingcartBranches(context, getPassportId(context));
			for (BN_Shoppingcart_Branch branch : branchsWithLogin) {
				updateBranchAndProductSelectedStatus(context, branch, false);
			}
			// The anonymous branch rows are written with updateInTx before their products and
			// packages are merged.
			ShoppingcartBranchManager.getInstance().updateInTx(context, branchsWithNoLogin);
			List<BN_Shoppingcart_Product> productsWithNoLogin = ShoppingcartProductManager.getInstance().queryProductsWithPassportId(context, "");
			for (BN_Shoppingcart_Product productWithNoLogin : productsWithNoLogin) {
				// Matching is by branchProId alone. A product with no match is inserted as stored;
				// an existing one gets the quantities added, so 2 anonymous plus 3 existing gives
				// 5. The anonymous row's selected flag is then written in either case.
				BN_Shoppingcart_Product product = ShoppingcartProductManager.getInstance().queryShoppingcartProductById(context, productWithNoLogin.getBranchProId());
				if(product == null) {
					ShoppingcartProductManager.getInstance().insertOrUpdate(context, productWithNoLogin);
				}else{
					product.setQuantity(productWithNoLogin.getQuantity() + product.getQuantity());
					ShoppingcartProductManager.getInstance().insertOrUpdate(context, product);
				}
				ShoppingcartProductManager.getInstance().updateProductSelectedStatus(context, productWithNoLogin);
			}

			List<BN_DiscountPackage> discountPackagesNoLogin = ShoppingcartDiscountPackageManager.getInstance().queryShoppingcartAllCombo(context, "");
			for (BN_DiscountPackage discountPackageNoLogin : discountPackagesNoLogin) {
				// Packages are looked up by packageId under the current passport and merged the
				// same way: inserted when missing, otherwise their quantities are added.
				BN_DiscountPackage discountPackage = ShoppingcartDiscountPackageManager.getInstance().queryDiscountPackagesByPackageId(context, discountPackageNoLogin.getPackageId(), getPassportId(context));
				if(discountPackage == null) {
					ShoppingcartDiscountPackageManager.getInstance().insertOrUpdate(context, discountPackageNoLogin);
				}else{
					discountPackage.setQuantity(discountPackageNoLogin.getQuantity() + discountPackage.getQuantity());
					ShoppingcartDiscountPackageManager.getInstance().insertOrUpdate(context, discountPackage);
				}
				ShoppingcartDiscountPackageManager.getInstance().updatePackageSelectedStatus(context, discountPackageNoLogin);
			}

			// Redemptions are replaced rather than added. An existing logged-in row with the same
			// actRuleId and branchProId is deleted, then the anonymous row is inserted.
			List<BN_CartRedemption> redemptionList = ShoppingcartRedemptionManager.getInstance().queryAllRedemptions(context, "");
			for(BN_CartRedemption redemption : redemptionList){
				BN_CartRedemption redemptionFromDB = ShoppingcartRedemptionManager.getInstance().queryRedemptionById(context, redemption.getActRuleId(), redemption.getBranchProId(), getPassportId(context));
				if(redemptionFromDB != null){
					ShoppingcartRedemptionManager.getInstance().deleteRedemptionByRedemptionId(context, redemptionFromDB.getActRuleId(), redemptionFromDB.getBranchProId(), getPassportId(context));
				}
				ShoppingcartRedemptionManager.getInstance().insertOrUpdate(context, redemption);
			}

			deleteShoppingcartByNoLogin(context);
		}
	}

	/**
	 * Evaluates the selected branch's redemption rules against its selected items. For each rule
	 * it fetches the catalog products and counts only selected objType 1 entries whose branchProId
	 * is in the catalog; packages never count. Condition type 1 sums price times quantity and type
	 * 2 sums quantity, and a rule is met when the sum reaches conditionVal inclusively. Met rules
	 * are returned and unmet ones deselected. Other condition types are neither returned nor
	 * deselected.
	 */
	@Override
	public List<BN_CartRedemption> checkRedemption(Context context) {
		List<BN_CartRedemption> activities = new ArrayList<>();
		String selectedBranchId = querySelectedProductBranchId(context);
		List<BN_ShoppingcarDataMode> dataModes = querySelectedShoppingcartV3(context, selectedBranchId);
		List<BN_CartRedemption> redemptions = ShoppingcartRedemptionManager.getInstance().queryAllRedemptionActivitiesV400(context, selectedBranchId);
		for (BN_CartRedemption redemption : redemptions) {
			boolean selected = false;
			List<BN_CartRedemption> activityCatalogProducts = ShoppingcartRedemptionManager.getInstance().queryRedemptionRuleByActivityId(context, selectedBranchId, redemption.getActId(), redemption.getActRuleId());
			if (redemption.getConditionType() == 1) {
				double conditionValue = redemption.getConditionVal();
				double curValue = 0;
				for (BN_ShoppingcarDataMode dataMode : dataModes) {
					if (dataMode.getObjType() == 1) {
						String branchProId = dataMode.getProduct().getBranchProId();
						for (BN_CartRedemption catalogProduct : activityCatalogProducts) {
							// Example for type 1 with conditionVal 100: catalog products A at 30
							// and B at 25, each selected with quantity 2, give 60 + 50 = 110, so
							// the rule is met. With only A selected, 60 falls short and the rule
							// is deselected. The break stops at the first catalog match, so a
							// product counts once per rule.
							if (catalogProduct.getBranchProId().equals(branchProId)){
								curValue += Double.parseDouble(dataMode.getProduct().getProPrice())*dataMode.getProduct().getQuantity();
								break;
							}
						}
					}
				}
				if (curValue >= conditionValue) {
					selected = true;
				}
				if (selected){
					activities.add(redemption);
				}else {
					updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
				}
			}else if (redemption.getConditionType() == 2){
				int curValue = 0;
				double conditionValue = redemption.getConditionVal();
				for (BN_ShoppingcarDataMode dataMode : dataModes) {
					if (dataMode.getObjType() == 1) {
						String branchProId = dataMode.getProduct().getBranchProId();
						for (BN_CartRedemption catalogProduct : activityCatalogProducts) {
							if (catalogProduct.getBranchProId().equals(branchProId)){
								curValue += dataMode.getProduct().getQuantity();
								break;
							}
						}
					}
				}
				if (curValue >= conditionValue) {
					selected = true;
				}
				if (selected){
					activities.add(redemption);
				}else {
					updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
				}
			}

		}
		// When no rule is met, every redemption entry in the selected data that is still selected
		// is deselected as well.
		if(activities.size() == 0){
			for (BN_ShoppingcarDataMode dataMode : dataModes) {
				if (dataMode.getObjType() == 3) {
					BN_CartRedemption redemption = dataMode.getRedemption();
					if(redemption.getIsSelect()){
						updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
					}
				}
			}
		}
		return activities;
	}

	@Override
	public List<BN_CartRedemption> queryAllRedemptionsByActivityId(Context context, String branchId, String actId) {
		return ShoppingcartRedemptionManager.getInstance().queryAllRedemptionsByActivityId(context, branchId, actId);
	}

	/**
	 * Sets the stored selected flag of the redemption row identified by actRuleId and branchProId;
	 * checkRedemption calls it with false for unmet rules.
	 */
	@Override
	public void updateRedemptionSelectedStatusByActRuleId(Context context, String actRuleId, String branchProId, boolean selected) {
		ShoppingcartRedemptionManager.getInstance().updateRedemptionSelectedStatusByActRuleId(context, actRuleId, branchProId, selected);
	}
}
