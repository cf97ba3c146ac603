/*
 * Keeps a per-account shopping cart in local database tables through the *PreManager singletons:
 * branches, products, discount packages and their drugs, redemptions, promotion activities and
 * rush activities. The account key is the passport id read from the "qzspInfo" preferences, and an
 * empty id holds the logged-out cart. Add and delete calls also keep branch rows and branch
 * selection in step, because selecting one branch clears the selection on every other. Reads turn
 * rows into BN_ShoppingcarDataMode lists for display, totals and redemption checks, and into
 * BN_SyncDataItem lists for server sync and checkout checks. updateShoppingcart writes server data
 * back and prunes stale rows, and mergeShoppingCartProducts folds the logged-out cart into the
 * logged-in one.
 */
package com.android.medicine.activity.shoppingCard.pre;

import android.content.Context;
import android.text.TextUtils;

import com.android.medicine.activity.shoppingCard.ShoppingObjectSortCompartor;
import com.android.medicine.activity.shoppingCard.ShoppingProSortCompartor;
import com.android.medicine.activity.shoppingCard.ShoppingSyncObjectSortCompartor;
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
import com.android.medicine.db.preShoppingcart.ShoppingcartBranchPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartDiscountPackagePreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartDiscountPackageProductPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartProActPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartProductPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartRedemptionPreManager;
import com.android.medicine.db.preShoppingcart.ShoppingcartRushProActPreManager;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_RushProAct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicine.utils.Utils_Math;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Has no instance fields, so every result comes from the database tables and shared preferences.
 * Callers reach it through getShoppingCart.
 */
public class ShoppingcartHelper_Pre implements ShoppingcartHelper_Pre_Interface {
	
	/**
	 * Created eagerly when the class loads, so the null check in getShoppingCart only matters if
	 * this field is ever cleared.
	 */
	private static ShoppingcartHelper_Pre shoppingcartHelper = new ShoppingcartHelper_Pre();
	
	/**
	 * Returns the one shared helper; updateShoppingcart also goes through it to reach the private
	 * delete helpers.
	 */
	public static ShoppingcartHelper_Pre getShoppingCart() {
		if(shoppingcartHelper == null) {
			shoppingcartHelper = new ShoppingcartHelper_Pre();
		}
		return shoppingcartHelper;
	}
	
	/**
	 * Promotion type codes matched against getProType(). checkProductPromotion has no branch for
	 * GIFT_PRO or NO_PROMOTION, so both yield 0 there.
	 */
	public final static int NO_PROMOTION = 0;

	public final static int FREE_GIFT = 1;

	public final static int DISCOUNT_PRICE = 2;

	public final static int REDUCE_PRICE = 3;

	public final static int SPECIAL_PRICE = 4;

	public final static int RUSH_PRO = 5;
	
	public final static int GIFT_PRO = 6;
	
	/**
	 * Returns "" when no passport id is stored; the code treats that empty id as the logged-out
	 * cart.
	 */
	public String getPassportId(Context context) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context, "qzspInfo");
		return usp.getString("S_USER_PASSPORTID", "");
	}
	
	/**
	 * Checks every selected product of the selected branch with the two-argument checkProductStock
	 * using full promotional rules, and stops at the first shortfall. With no selected products
	 * the loop never runs and the result stays true.
	 */
	@Override
	public boolean stockStatus(Context context) {
		
		  boolean stockStatus = true;
		  
		  // May be "" when nothing is selected; the product query then runs with that empty branch
		  // id.
		  String branchId = querySelectedProductBranchId(context);
		  List<BN_Shoppingcart_Product> products = querySelectedShoppingcartProducts(context, branchId);
		  for(BN_Shoppingcart_Product product: products){
			  stockStatus = checkProductStock(product,false);
			  if(!stockStatus){
				  break;  
			  }
		  } 
		return stockStatus;
	}

	/**
	 * Sends the product to the calculator for its promotion type and returns that calculator's
	 * value. Any other type code, including NO_PROMOTION and GIFT_PRO, returns 0.
	 */
	@Override
	public double checkProductPromotion(BN_Shoppingcart_Product product) {
		double promotionValue = 0;
		
		 if(product.getProType() == FREE_GIFT) {
			 promotionValue = freeGiftCheck(product);
			}else if(product.getProType() == DISCOUNT_PRICE) {
				promotionValue = discountPriceCheck(product);
			}else if(product.getProType() == REDUCE_PRICE) {
				promotionValue = reducePriceCheck(product);
			}else if(product.getProType() == SPECIAL_PRICE) {
				promotionValue = specialPriceCheck(product);
			} else if(product.getProType() == RUSH_PRO) {
				promotionValue = rushPrice(product);
			}
		 
		 return promotionValue;
	}

	/**
	 * Adds up list prices of the selected items in the selected branch; no promotion from
	 * checkProductPromotion is subtracted. Example: a product at "12.5" × 2 plus a package at 30 ×
	 * 1 gives 55.0 before prettyDouble.
	 */
	@Override
	public Double getTotalPrice(Context context) {
		
		double totalPriceVal = 0;
		String branchId = querySelectedProductBranchId(context);
		List<BN_ShoppingcarDataMode> dataModes = querySelectedShoppingcartV3(context, branchId);
		
		for(BN_ShoppingcarDataMode dataMode: dataModes) {
			// objType 1 is a product, 2 a package, 3 a redemption. querySelectedShoppingcartV3
			// passes no activity groups, so type 4 headers never reach this loop.
			if(dataMode.getObjType() == 1) {
				BN_Shoppingcart_Product product = dataMode.getProduct();
				// proPrice is a string; a value that does not parse makes Double.parseDouble throw
				// NumberFormatException.
				totalPriceVal = totalPriceVal + (Double.parseDouble(product.getProPrice())*product.getQuantity());
				
			}else if(dataMode.getObjType() == 2) {
				BN_DiscountPackage discountPackage = dataMode.getDiscountPackage();
				totalPriceVal = totalPriceVal + (discountPackage.getPrice() *discountPackage.getQuantity()); // 享受优惠套餐总价
			}else if(dataMode.getObjType() == 3) {
				BN_CartRedemption redemption = dataMode.getRedemption();
				totalPriceVal = totalPriceVal + (redemption.getSalePrice() *redemption.getQuantity());
			}
		}
		
	
		// The raw sum is passed through Utils_Math.prettyDouble before it is returned.
		return Utils_Math.prettyDouble(totalPriceVal);
	}
	
	
	/**
	 * 根据传入的参数类型判断商品的库存状态
	 * @param product 商品对象
	 * @param checkSortStock 为是否只判断一般库存,不计算有优惠的商品合计数量
	 * @return true 库存充足， false 库存不足
	 */
	@Override
	@Deprecated
	public boolean checkProductStock(BN_Shoppingcart_Product product,boolean checkSortStock){
		
	  // Starts as sufficient and is only ever cleared; equal stock and quantity still count as
	  // enough.
	  boolean stockStatus = true;
	  
	  // In this mode only saleStock is compared with the full quantity, and promotion batches are
	  // ignored.
	  if(checkSortStock) {
		  if (product.getSaleStock() < product.getQuantity()) {
		   stockStatus = false;  
		}
		} else {
		// Without a promotion the whole quantity must fit in proStock.
		if (product.getProType() == NO_PROMOTION) {
		int qty = product.getQuantity();
		     if (product.getProStock() < qty) {
		        stockStatus = false;
		    }
		  }else {
			  // Promotional units are capped by sale stock and used in full batches of proUnitNum;
			  // only the rest must fit in proStock. Example: quantity 7, saleStock 5, unitNum 2
			  // gives sffQty 5, times 2, normQty 7 - 4 = 3, so proStock must be at least 3. A
			  // proUnitNum of zero counts as no full batch.
			  int sffQty = product.getQuantity() > product.getSaleStock() ? product.getSaleStock() : product.getQuantity();
			  int times = product.getProUnitNum() > 0 ? sffQty/product.getProUnitNum() : 0;
			
			  if(times > 0) {
				  int normQty = product.getQuantity() - times*product.getProUnitNum();
				  if (normQty > product.getProStock()){
					  stockStatus = false;
				  }
				  
			  }else {
				  // No full batch fits, for example quantity 3 with proUnitNum 5, so all 3 units
				  // must fit in proStock.
				  int qty = product.getQuantity();
				   if (product.getProStock() < qty){
					  stockStatus = false;
				  }
				  
			  }
		 } 
		}
	 return stockStatus;
	}
	
	/**
	 * 根据传入的参数类型判断商品的库存状态
	 * @param product 商品对象
	 * @return true 库存充足， false 库存不足
	 */
	@Override
	public boolean checkProductStock(BN_Shoppingcart_Product product){
		
	  // Ignores promotion type and saleStock and only compares quantity with proStock. Example:
	  // quantity 4 with proStock 3 gives false, and 3 with 3 gives true.
	  boolean stockStatus = true;
	  
	  int qty = product.getQuantity();
		     if (product.getProStock() < qty) {
		        stockStatus = false;
		    }
	 return stockStatus;
	}
    
	/**
	 * Writes or refreshes the product's branch row under the current passport, then stores the
	 * product. A new product starts selected and moves branch selection to its own branch.
	 * Selection is recomputed before the product row is written, so the branch flag is derived
	 * from rows already stored at that point.
	 */
	@Override
    public void addProductToShoppingcart(Context context, BN_Shoppingcart_Product product){
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");	
	    BN_Shoppingcart_Branch branch = new BN_Shoppingcart_Branch();
	    branch.setBranchName(product.getBranchName());
	    branch.setBranchId(product.getBranchId());
	    branch.setPassportId(passportId);
	    ShoppingcartBranchPreManager.getInstance().insertOrUpdate(context, branch);
	    // An id of null or 0 marks a product that has not been stored yet.
	    if(product.getId() == null || product.getId() == 0) {
	    	product.setProSelected(true);
	    }
	    // Read before the insert, so it reflects the cart as it was before this product was added.
	    String selectedBranchId = querySelectedProductBranchId(context);
	    if((product.getBranchId().equals(selectedBranchId)) || (product.getId() == null || product.getId() == 0)) {
		    updateBranchSelectedStatusV310(context, product.getBranchId(), passportId);
	    }
	    // The product row is written only after the branch row exists and branch selection has
	    // been updated.
	    ShoppingcartProductPreManager.getInstance().insertOrUpdate(context,product);
	    
	    //更新门店添加商品时间用于排序
	    ShoppingcartBranchPreManager.getInstance().updateBranchSort(context, branch);
	}
	
	
	/**
	 * Follows the same steps as addProductToShoppingcart for a package. Here the branch sort time
	 * is updated first, and the package gets the passport id set before it is stored.
	 */
	@Override
	public void addComboToShoppingcart(Context context, BN_DiscountPackage discountpackage,String branchName) {
		
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Branch branch = new BN_Shoppingcart_Branch();
	    branch.setBranchName(branchName);
	    branch.setBranchId(discountpackage.getBranchId());
	    branch.setPassportId(passportId);
	    ShoppingcartBranchPreManager.getInstance().insertOrUpdate(context, branch);
	    //更新门店添加商品时间用于排序
	    ShoppingcartBranchPreManager.getInstance().updateBranchSort(context, branch);

	    if(discountpackage.getId() == null || discountpackage.getId() == 0) {
	    	discountpackage.setIsSelect(true);
	    }
	    String selectedBranchId = querySelectedProductBranchId(context);
	    if((discountpackage.getBranchId().equals(selectedBranchId)) || (discountpackage.getId() == null || discountpackage.getId() == 0)) {
	    	updateBranchSelectedStatusV310(context, discountpackage.getBranchId(), passportId);
	    }
	    // The package row carries the passport id explicitly; queries such as
	    // queryDiscountPackagesByPackageId filter on it.
	    discountpackage.setPassportId(passportId);
	    ShoppingcartDiscountPackagePreManager.getInstance().insertOrUpdate(context, discountpackage);
		
	}

	/**
	 * Only types 1 (product) and 2 (package) are deleted; a redemption or activity header passed
	 * here is ignored.
	 */
	@Override
	public void deleteShoppingcartDataMode(Context context,BN_ShoppingcarDataMode mode){
		if(mode.getObjType() == 1) {
			deleteShoppingcartProduct(context, mode.getProduct());
		}else if(mode.getObjType() == 2) {
			deleteShoppingcartCombo(context, mode.getDiscountPackage());
		}
	}
	
	/**
	 * Deletes by branchProId, then drops the branch if it is now empty, then recomputes selection
	 * if the product came from the selected branch. Order matters: the selected branch id is read
	 * after the delete, so it reflects what is left.
	 */
	private void deleteShoppingcartProduct(Context context, BN_Shoppingcart_Product product) {
		ShoppingcartProductPreManager.getInstance().deleteByProductId(context, product.getBranchProId());
		//判断 门店下无选中的商品和套餐 就删除门店
		updateBranchBydeleteOperation(context, product.getBranchId());
		
		//如果删除商品为当前被选中门店商品，则判断选中门店底下商品是否全部选中，购物车触发已选中门店
		String selectedBranchId = querySelectedProductBranchId(context);
		if((product.getBranchId().equals(selectedBranchId))) {
			updateBranchSelectedStatusV310(context, product.getBranchId(), getPassportId(context));
		}
	}

	/**
	 * The package's drug rows are removed with it, keyed by the same packageId.
	 */
	private void deleteShoppingcartCombo(Context context, BN_DiscountPackage discountPackage) {
		ShoppingcartDiscountPackagePreManager.getInstance().deleteByPackageId(context, discountPackage.getPackageId());
		ShoppingcartDiscountPackageProductPreManager.getInstance().deletePackageDrugByPackageId(context, discountPackage.getPackageId());
		//判断 门店下无选中的商品和套餐 就删除门店
		updateBranchBydeleteOperation(context, discountPackage.getBranchId());
		//如果删除的套餐属于当前选中门店的套餐，判断选中门店底下商品是否全部选中，触发选中其他门店
		String selectedBranchId = querySelectedProductBranchId(context);
		if((discountPackage.getBranchId().equals(selectedBranchId))) {
			updateBranchSelectedStatusV310(context, discountPackage.getBranchId(), getPassportId(context));
		}
	}

	/**
	 * Drops the branch row only when both the product query and the package query come back null
	 * or empty. Redemptions are not counted, so a branch left with only redemptions is still
	 * removed.
	 */
	@Override
	public void updateBranchBydeleteOperation(Context context, String branchId) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		//判断 门店下无选中的商品和套餐 就删除门店
		List<BN_Shoppingcart_Product> products = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branchId, passportId, true);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
		if(((products == null) || (products.size() == 0) )&& (discountPackages == null || discountPackages.size() == 0)) {
			ShoppingcartBranchPreManager.getInstance().deleteByBranchId(context, branchId);
		}
	}

	/**
	 * Counts rows, not quantities, and leaves redemptions out. Example: two products with quantity
	 * 5 each plus one package gives 3.
	 */
	@Override
	public int queryBranchCountNoWithRedemption(Context context,
			String branchId) {
		int count = 0;
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context, "qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		
		
		List<BN_Shoppingcart_Product> products = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branchId, passportId, true);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
		
		if(products != null) {
			count += products.size();
		}
		if(discountPackages != null){
			count += discountPackages.size();	
		}
		return count;
	}

	/**
	 * Clears the selection of every other branch under passportId, including their products,
	 * packages and redemption choices. It then sets this branch's flag from its own items. Note
	 * that updateBranchAndProductSelectedStatus reads the passport id from preferences, not from
	 * this parameter.
	 */
	@Override
	public void updateBranchSelectedStatusV310(
			Context context,String branchId,String passportId) {
		
		//取消其他门店的选中状态，再根据本门店底下商品和套餐判断是否全部已选中
		List<BN_Shoppingcart_Branch> branches = queryShoppingcartBranches(context,passportId);
		
		for(BN_Shoppingcart_Branch branch_:branches){
			if(!branch_.getBranchId().equals(branchId)){
				branch_.setBranchSelected(false);
				updateBranchAndProductSelectedStatus(context, branch_, false);
			}
		}
	    
		updateBranchSelectStatus(context, branchId, passportId);
	}
	
	/**
	 * The branch counts as selected only when every product and every package in it is selected. A
	 * branch with neither keeps true.
	 */
	@Override
	public void updateBranchSelectStatus(Context context, String branchId,String passportId){
		
		boolean branchSelected = true;
		
		
		List<BN_Shoppingcart_Product> productsFromDB = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branchId,passportId,true);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
		
		for(BN_Shoppingcart_Product productFromDB: productsFromDB){
			if(!productFromDB.getProSelected()){
				branchSelected = false;
				break;
			}
		}
		
		// The package loop is skipped once any product is found unselected, since the answer is
		// already false.
		if(branchSelected){
			for(BN_DiscountPackage discountPackage:discountPackages){
				if(!discountPackage.getIsSelect()){					
					branchSelected = false;
					break;
				}
			}	
		}
		
		
		
		// A new branch object carrying only id, passport and flag is handed to the manager instead
		// of a row loaded from the database.
		BN_Shoppingcart_Branch branch = new BN_Shoppingcart_Branch();
		branch.setBranchId(branchId);
		branch.setPassportId(passportId);
		branch.setBranchSelected(branchSelected);
		
		updateBranchSelectedStatus(context, branch);
		
	}

	/**
	 * Removes the current passport's rows from the branch, product, package, redemption and
	 * promotion-activity tables. The rush-activity delete takes no passport argument.
	 */
	@Override
	public void deleteShoppingcart(Context context) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		
		ShoppingcartProductPreManager.getInstance().deleteByPassportId(context,passportId);
		
		ShoppingcartBranchPreManager.getInstance().deleteByPassportId(context,passportId);
		
		ShoppingcartDiscountPackagePreManager.getInstance().deleteByPassportId(context, passportId);
		
		ShoppingcartRedemptionPreManager.getInstance().deleteByPassportId(context,passportId);
		
		ShoppingcartProActPreManager.getInstance().deleteProActsByPassportId(context, passportId);
		
		ShoppingcartRushProActPreManager.getInstance().deleteProActs(context);
	}
	
	/**
	 * proIds and combos are iterated directly, so both must be non-null. Redemptions are optional.
	 * The branch is dropped afterwards if neither products nor packages remain, the same rule as
	 * updateBranchBydeleteOperation.
	 */
	@Override
	public void deleteShoppingcartProductInTx(Context context,List<String> proIds,List<String> combos,List<String> redemptions,List<String> redemptionProIds,String branchId){
		
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");

		
		for(String proId:proIds){
			ShoppingcartProductPreManager.getInstance().deleteByProductId(context, proId);
		}
		
		for(String comboId:combos){
			ShoppingcartDiscountPackagePreManager.getInstance().deleteByPackageId(context, comboId);
			
		}
		if(redemptions!=null&&redemptions.size()>0){
			// redemptions and redemptionProIds are read as pairs by index, so redemptionProIds
			// needs at least as many entries.
			for(int i=0;i<redemptions.size();i++){
				String redemptionId = redemptions.get(i);
				String redemptionProId = redemptionProIds.get(i);
				ShoppingcartRedemptionPreManager.getInstance().deleteRedemptionByRedemptionId(context, redemptionId,redemptionProId,passportId);
			}
		}
		//判断 门店下无选中的商品和套餐 就删除门店
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
		List<BN_Shoppingcart_Product> products = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branchId, passportId,true);
		
		if((products == null || products.size() == 0)&&(discountPackages == null || discountPackages.size() == 0)) {
			ShoppingcartBranchPreManager.getInstance().deleteByBranchId(context, branchId);
		}
	}
	/**
	 * Does nothing if the branch row is missing for the current passport. Otherwise it gives the
	 * branch, its products and its packages the same flag. Redemptions are only ever cleared here,
	 * never selected.
	 */
	@Override
	public void updateBranchAndProductSelectedStatus(
			Context context, BN_Shoppingcart_Branch branch,
			boolean selected) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Branch branchFromDB = ShoppingcartBranchPreManager.getInstance().queryShoppingcartBranchById(context, branch.getBranchId(),passportId);
		
		if(branchFromDB!=null){
			
			branchFromDB.setBranchSelected(selected);
			ShoppingcartBranchPreManager.getInstance().updateBranchSelectedStatus(context,branchFromDB);
			
			List<BN_Shoppingcart_Product> products = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branch.getBranchId(), passportId,true);
			for(BN_Shoppingcart_Product product:products){
				product.setProSelected(selected);
				ShoppingcartProductPreManager.getInstance().updateProductSelectedStatus(context,product);
			}
			
			List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branch.getBranchId(), false, true);
			for(BN_DiscountPackage discountPackage: discountPackages){
				discountPackage.setIsSelect(selected);
				ShoppingcartDiscountPackagePreManager.getInstance().updatePackageSelectedStatus(context,discountPackage);
			}
			
			//更新对应门店下的换购
			if(!selected){
				ShoppingcartRedemptionPreManager.getInstance().updateRedemptionNoSelected(context, branch.getBranchId());

			}
			
		}
	}
	
	/**
	 * Badge count made of product quantities plus package quantities plus one per selected
	 * redemption. Example: products with quantity 2 and 3, a package with quantity 1 and two
	 * selected redemptions give 8.
	 */
	@Override
	public int queryShoppingcartProductTotalNum(Context context) {
		
		int productTotal = 0;
		
		List<BN_Shoppingcart_Product> products = ShoppingcartProductPreManager.getInstance().queryShoppingcartAllProducts(context);
		for(BN_Shoppingcart_Product product : products){
			productTotal += product.getQuantity();
		}
		
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryShoppingcartAllCombo(context,getPassportId(context));
		for(BN_DiscountPackage discountPackage: discountPackages ) {
			productTotal += discountPackage.getQuantity();
			
		}
		List<BN_CartRedemption> cartRedemptions = ShoppingcartRedemptionPreManager.getInstance().queryAllRedemptions(context, getPassportId(context));
		for(BN_CartRedemption cartRedemption: cartRedemptions) {
			if(cartRedemption.getIsSelect()) {
				productTotal += 1;
			}
		}
		
		
		// Capped at 999, so larger carts all report 999.
		if(productTotal > 999) {
			productTotal = 999;
		}
		
		return productTotal;
	}
	
	
	/**
	 * Copies a server cart product into a new, unsaved database row under the current passport;
	 * the row id is left unset. Only the first promotion is copied, and the row always starts
	 * unselected.
	 */
	public static BN_Shoppingcart_Product netDataToDbData(Context context, BN_CartProduct product) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportid = usp.getString("S_USER_PASSPORTID", "");
		BN_Shoppingcart_Product productDb = new BN_Shoppingcart_Product();
		productDb.setBranchId(product.getBranchId());
		productDb.setBranchName(product.getBranchName());
		productDb.setBranchProId(product.getId());
		productDb.setProCode(product.getCode());
		productDb.setProName(product.getName());
		productDb.setProBrand(product.getBrand());
		productDb.setProSpec(product.getSpec());
		productDb.setProImgUrl(product.getImgUrl());
		productDb.setProPrice(product.getPrice());
		productDb.setProStock(product.getStock());
		productDb.setSaleStock(product.getSaleStock());
		// Later entries in the promotions list are dropped; with no promotions the promotion
		// fields keep their defaults.
		if(product.getPromotions() != null && product.getPromotions().size() > 0) {
			productDb.setProTitle(product.getPromotions().get(0).getTitle());
			productDb.setProType(product.getPromotions().get(0).getType());
			productDb.setProShowType(product.getPromotions().get(0).getShowType());
			productDb.setProValue(product.getPromotions().get(0).getValue());
			productDb.setProUnitNum(product.getPromotions().get(0).getUnitNum());
			productDb.setProLmitConsume(product.getPromotions().get(0).getLimitConsume());
			productDb.setProPresentNum(product.getPromotions().get(0).getPresentNum());
			productDb.setProPresentUnit(product.getPromotions().get(0).getPresentUnit());
			productDb.setProPresentName(product.getPromotions().get(0).getPresentName());
			productDb.setProPromotionId(product.getPromotions().get(0).getId());
			productDb.setLimitQty(product.getPromotions().get(0).getLimitQty());
		}
		productDb.setPassportId(passportid);
		productDb.setProSelected(false);
		productDb.setQuantity(product.getQuantity());
		productDb.setSortNum(product.getSort());
		productDb.setProInvalidFlag(product.getProInvalidFlag());
		productDb.setCartRushFlag(product.isCartRushFlag());
		productDb.setCartRushPrice(product.getCartRushPrice());

		productDb.setCartMemberPrice(product.getCartMemberPrice());

		productDb.setCartDiscountFlag(product.isCartDiscountFlag());
		productDb.setCartRushLimitDesc(product.getCartRushLimitDesc());

		return productDb;
	}
	
	/**
	 * Builds an unsaved branch row from server data; the selection flag is not set.
	 */
	public static BN_Shoppingcart_Branch netDataToDbDataBranch(Context context, BN_CartBranch cartBranch) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportid = usp.getString("S_USER_PASSPORTID", "");
		
		BN_Shoppingcart_Branch branch = new BN_Shoppingcart_Branch();
		branch.setPassportId(passportid);
		branch.setBranchId(cartBranch.getBranchId());
		branch.setBranchName(cartBranch.getBranchName());
		branch.setSupportOnlineTrading(cartBranch.getSupportOnlineTrading());
		branch.setGroupName(cartBranch.getGroupName());
		
		return branch;
	}

	/**
	 * Promotional units are limited to min(saleStock, quantity) and counted in whole batches of
	 * proUnitNum. Example: proUnitNum 3, quantity 7, saleStock 10, proValue 5 gives 2 batches and
	 * 10, provided price × 7 is strictly above proLmitConsume. Unlike the other calculators the
	 * result is not passed through prettyDouble.
	 */
	private double freeGiftCheck(BN_Shoppingcart_Product product) {
		double proValueTimes = 0;
		
		int qty = product.getSaleStock() > product.getQuantity() ? product.getQuantity() 
				: product.getSaleStock();
		// Integer division: a proUnitNum of 0 throws ArithmeticException here, whereas
		// checkProductStock treats 0 as no batch.
		int times = qty / product.getProUnitNum();
		 if(times > 0) {
			 // The spend threshold uses the full quantity, not only the promotional units, and
			 // must be strictly exceeded.
			 if(Double.parseDouble(product.getProPrice())*product.getQuantity() > product.getProLmitConsume()){
				 double proValue = product.getProValue();
				 
				 proValueTimes = times * proValue;
			 }
		 }
		 
		return proValueTimes;
	}
	
	/**
	 * proValue is the share of the price that is paid, so each batch saves unitNum × price × (1 −
	 * proValue). Example: price 20, proUnitNum 2, proValue 0.8, quantity 5, enough stock gives 2
	 * batches and 2 × 20 × 0.2 × 2 = 16.
	 */
	private double discountPriceCheck(BN_Shoppingcart_Product product) {
		double discountPrice = 0;
		int qty = product.getSaleStock() > product.getQuantity() ? product.getQuantity() 
				: product.getSaleStock();
		int times = qty / product.getProUnitNum();
		 if(times > 0) {
			 if(Double.parseDouble(product.getProPrice())*product.getQuantity() > product.getProLmitConsume()){
				 discountPrice = product.getProUnitNum() * Double.parseDouble(product.getProPrice()) * (1 - product.getProValue()) * times;
			 }
		 }
		 
		return Utils_Math.prettyDouble(discountPrice);
	}
	
	/**
	 * Saves a flat proValue per full batch. Example: proValue 10, proUnitNum 2, quantity 5 gives 2
	 * batches and 20.
	 */
	private double reducePriceCheck(BN_Shoppingcart_Product product) {
		double reducePrice = 0;
		
		int qty = product.getSaleStock() > product.getQuantity() ? product.getQuantity() 
				: product.getSaleStock();
		int times = qty / product.getProUnitNum();
		 if(times > 0) {
			 if(Double.parseDouble(product.getProPrice())*product.getQuantity() > product.getProLmitConsume()){
				 reducePrice = product.getProValue() * times;
			 }
		 }
		 
		return Utils_Math.prettyDouble(reducePrice);
	}
	
	/**
	 * Saves price − proValue once per full batch, not once per unit. Example: price 30, proValue
	 * 25, proUnitNum 2, quantity 3 gives 1 batch and 5.
	 */
	private double specialPriceCheck(BN_Shoppingcart_Product product) {
		
		double specialPrice = 0;
		int qty = product.getSaleStock() > product.getQuantity() ? product.getQuantity()
				: product.getSaleStock();
		int times = qty / product.getProUnitNum();
		if(times > 0) {
			 if(Double.parseDouble(product.getProPrice())*product.getQuantity() > product.getProLmitConsume()){
				 specialPrice = (Double.parseDouble(product.getProPrice()) - product.getProValue()) * times;
			 }
		}

		return Utils_Math.prettyDouble(specialPrice);
	}

	/**
	 * 抢购优惠：数量取库存与购物车数量的较小值，超出限购数量的部分按限购数量计算
	 */
	private double rushPrice(BN_Shoppingcart_Product product) {
		// Has no batch size and no spend threshold, unlike the other calculators.
		double specialPrice = 0;
		int qty = product.getSaleStock() > product.getQuantity() ? product.getQuantity()
				: product.getSaleStock();
		int limitQty = product.getLimitQty();
		// Example: price 50, proValue 40, quantity 5, saleStock 10, limitQty 2 gives 10 × 2 = 20.
		// A limitQty of 0 with a positive quantity gives 0.
		if(qty>limitQty){
			specialPrice = (Double.parseDouble(product.getProPrice())-product.getProValue()) * limitQty;
		}else{
			specialPrice = (Double.parseDouble(product.getProPrice())-product.getProValue()) * qty;
		}

		return Utils_Math.prettyDouble(specialPrice);
	}

	/**
	 * @deprecated 过期方法
	 */
	@Deprecated
	private double rushPriceV300(BN_Shoppingcart_Product product) {
		double specialPrice = 0;
		int qty = product.getSaleStock();
		 if(qty > 0) {

			 specialPrice = (Double.parseDouble(product.getProPrice())-product.getProValue());
		 }

		return Utils_Math.prettyDouble(specialPrice);
	}

	@Override
	public List<BN_Shoppingcart_Branch> queryShoppingcartBranches(Context context,String passServerId) {
		return ShoppingcartBranchPreManager.getInstance().queryShoppingcartBranchByPassportId(context,passServerId);
	}
	
	/**
	 * Refreshes every branch's selection flag first, so the list returned below is read again
	 * after those writes. Branches with no product and no package rows are dropped. When disabled
	 * items exist, a placeholder branch is added whose id matches the key used by
	 * queryALLShoppingcartDisableDatas.
	 */
	@Override
	public List<BN_Shoppingcart_Branch> queryShoppingcartBranchesIncludeDisableData(Context context,String passServerId) {
		List<BN_Shoppingcart_Branch> branchs = ShoppingcartBranchPreManager.getInstance().queryShoppingcartBranchByPassportId(context,passServerId);
		
		
		//update branch select state
		
		for(BN_Shoppingcart_Branch branch:branchs){
			// Each call writes the branch flag to the database; the list in hand is not updated,
			// which is why it is queried again afterwards.
			updateBranchSelectStatus(context, branch.getBranchId(), passServerId);
		}
		//update data again
		branchs = ShoppingcartBranchPreManager.getInstance().queryShoppingcartBranchByPassportId(context, passServerId);
		
		//remove empty branches from the list
		List<BN_Shoppingcart_Branch> disableBranches = new ArrayList<BN_Shoppingcart_Branch>();
		
		// Only products and packages are counted here; redemptions do not keep a branch in the
		// list.
		for(BN_Shoppingcart_Branch branch:branchs){
			int num = 0;
			
			List<BN_Shoppingcart_Product> products = queryShoppingcartProducts(context, branch.getBranchId(),passServerId);
			List<BN_DiscountPackage> packages = queryDiscountPackageByBranchId(context, branch.getBranchId());
			
			if(products != null && products.size() > 0){
				num = num + products.size();
			}
			
			if(packages != null && packages.size() > 0){
				num = num + packages.size();
			}
			
			if(num == 0){
				disableBranches.add(branch);
			}
			
		}
		
		if(disableBranches.size() > 0){
			branchs.removeAll(disableBranches);
		}
		
		
		 LinkedHashMap<String,List<BN_ShoppingcarDataMode>> disableData  = queryALLShoppingcartDisableDatas(context);
		
		 if(disableData != null && disableData.size() > 0) {
			 BN_Shoppingcart_Branch disableBranch = new BN_Shoppingcart_Branch();
			 // Name and id use the same fixed key as the disabled-data map, so the caller can
			 // match this entry to that map.
			 disableBranch.setBranchName("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID");
			 disableBranch.setPassportId(passServerId);
			 disableBranch.setBranchId("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID");
			 branchs.add(disableBranch);
		 }
		
		return branchs;
	}

	@Override
	public List<BN_Shoppingcart_Product> queryShoppingcartProducts(Context context, String branchId,String passServerId) {
		return ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branchId,passServerId,true);
	}

	public List<BN_CartPromotionAct> queryCartProActByBranchId(Context context, String branchId,String passportId) {

		return ShoppingcartProActPreManager.getInstance().queryProActByBranch(context, branchId, passportId);
	}

	public List<BN_RushProAct> queryRushProActByBranchId(Context context, String branchId) {

		return ShoppingcartRushProActPreManager.getInstance().queryRushProActByBranch(context,branchId);
	}

	@Override
	public List<BN_DiscountPackage> queryDiscountPackageByBranchId(Context context, String branchId) {
		return ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, false, true);
	}
	/**
	 * Looks the package up under the passport id from preferences.
	 */
	@Override
	public BN_DiscountPackage queryDiscountPackageByPackageId(Context context, String packageId) {
		return ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByPackageId(context, packageId,getPassportId(context));
		
	}

	@Override
	public List<BN_DiscountPackageDrug> queryDiscountPackageProductByBranchId(
			Context context, String packageId) {
		return ShoppingcartDiscountPackageProductPreManager.getInstance().queryPackageProductsByBranch(context, packageId);
	}

	/**
	 * The passportId argument is not used; the query filters by branch only.
	 */
	@Override
	public List<BN_CartRedemption> queryRedemptionByBranchId(Context context,
			String branchId,String passportId) {
		return ShoppingcartRedemptionPreManager.getInstance().querySelectedRedemptions(context,branchId);
	}
	
	/**
	 * Returns the selected products and packages of one branch, sorted together, followed by its
	 * selected redemptions. No activity groups are passed, so the list has no type 4 headers.
	 */
	@Override
	public List<BN_ShoppingcarDataMode> querySelectedShoppingcartV3(Context context, String branchId) {
		

		List<BN_Shoppingcart_Product> products = querySelectedShoppingcartProducts(context, branchId);
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, true, true);
		List<BN_CartRedemption>	redemptions = ShoppingcartRedemptionPreManager.getInstance().querySelectedRedemptions(context, branchId);
		List<BN_CartActWithPro> cartActWithPros = new ArrayList<BN_CartActWithPro>();

		List<BN_ShoppingcarDataMode> dataModes = convertShoppingCartMode(context,products,discountPackages,redemptions,null);

		return dataModes;
	}

	@Override
	public List<BN_Shoppingcart_Product> querySelectedShoppingcartProducts(Context context, String branchId) {
		
		return ShoppingcartProductPreManager.getInstance().querySelectedShoppingcartProductsByBranch(context, branchId);
	}

	/**
	 * Prefers the branch of a selected product, then the branch of a selected package. Example:
	 * product branch empty and package branch "B1" gives "B1". The result is never null; with
	 * neither it is "".
	 */
	@Override
	public String querySelectedProductBranchId(Context context) {

		String proBranchId = ShoppingcartProductPreManager.getInstance().querySelectedProductBranchId(context);
		String comboBranchId = ShoppingcartDiscountPackagePreManager.getInstance().querySelectedComboBranchId(context);
		
		if(TextUtils.isEmpty(proBranchId) && TextUtils.isEmpty(comboBranchId)) {
			proBranchId = "";
		}else if(TextUtils.isEmpty(proBranchId)) {
			proBranchId = comboBranchId;
		}
		
		return proBranchId;
	}
	
	/**
	 * Removes logged-out rows, stored with an empty passport id, from the branch, product, package
	 * and redemption tables.
	 */
	@Override
	public void deleteShoppingcartByNoLogin(Context context) {
	    
       ShoppingcartBranchPreManager.getInstance().deleteByPassportId(context,"");
       
	   ShoppingcartProductPreManager.getInstance().deleteByPassportId(context,"");
	   
	   ShoppingcartDiscountPackagePreManager.getInstance().deleteByPassportId(context,"");
	   
	   ShoppingcartRedemptionPreManager.getInstance().deleteByPassportId(context,"");
 	   
	}

	/**
	 * Products tagged "1" are left out of the first block because they appear again under their
	 * activity header. Products and packages are sorted together with ShoppingObjectSortCompartor.
	 * Activity groups follow, each a type 4 header and then its products sorted by
	 * ShoppingProSortCompartor, and type 3 redemptions go last in their given order. Example:
	 * product A in an activity, product B, package P, redemption R gives [B, P sorted], header, A,
	 * R.
	 */
	@Override
	public List<BN_ShoppingcarDataMode> convertShoppingCartMode(
			Context context,
			List<BN_Shoppingcart_Product> products,
			List<BN_DiscountPackage> discountPackages,
			List<BN_CartRedemption> redemptions,
			List<BN_CartActWithPro> cartActWithPros) {

		List<BN_ShoppingcarDataMode>  dataModes = new ArrayList<BN_ShoppingcarDataMode>();
		if(products!=null) {
			for(BN_Shoppingcart_Product product:products){

				if(!"1".equals(product.getTag())){
					BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
					dataMode.setProduct(product);
					dataMode.setObjType(1);
					dataMode.setSort(product.getSortNum());
					dataModes.add(dataMode);
				}
			}
		}

		if(discountPackages!=null) {
			for(BN_DiscountPackage discountPackage: discountPackages){
				// Loads each package's drug list from the database and attaches it to the package
				// object, one query per package.
				List<BN_DiscountPackageDrug> packageDrugs = queryDiscountPackageProductByBranchId(context, discountPackage.getPackageId());
				discountPackage.setDruglist(packageDrugs);

				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setDiscountPackage(discountPackage);
				dataMode.setObjType(2);
				dataMode.setSort(discountPackage.getSort());
				dataModes.add(dataMode);
			}
		}

		ShoppingObjectSortCompartor compartor = new ShoppingObjectSortCompartor();
		// Only the products and packages added so far are sorted; entries added below keep their
		// insertion order.
		Collections.sort(dataModes, compartor);

		if(cartActWithPros!=null) {
			for(BN_CartActWithPro bn_cartActWithPro:cartActWithPros){
				ShoppingProSortCompartor proSortCompartor = new ShoppingProSortCompartor();
				Collections.sort(bn_cartActWithPro.getPros(), proSortCompartor);
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setCartPromotionAct(bn_cartActWithPro.getCartPromotionAct());
				dataMode.setObjType(4);
				dataModes.add(dataMode);

				for(BN_Shoppingcart_Product product:bn_cartActWithPro.getPros()){
					BN_ShoppingcarDataMode dataMode_pro = new BN_ShoppingcarDataMode();
					dataMode_pro.setProduct(product);
					dataMode_pro.setObjType(1);
					dataMode_pro.setSort(product.getSortNum());
					dataModes.add(dataMode_pro);
				}
			}
		}

		if(redemptions!=null) {
			for(BN_CartRedemption redemption:redemptions){
				BN_ShoppingcarDataMode dataMode = new BN_ShoppingcarDataMode();
				dataMode.setRedemption(redemption);
				dataMode.setObjType(3);
				dataModes.add(dataMode);
			}
		}

		return dataModes;
	}

	
	/**
	 * Builds one entry per branch in branch-query order, which LinkedHashMap keeps, and then the
	 * disabled-data entry. Only the selected branch gets redemptions, through checkRedemption,
	 * which also clears stored redemption selections whose conditions fail.
	 */
	@Override
	public LinkedHashMap<String,List<BN_ShoppingcarDataMode>> queryAllShoppingcartDatas(Context context) {
		
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		
		LinkedHashMap<String,List<BN_ShoppingcarDataMode>> hashMap = new LinkedHashMap<String,List<BN_ShoppingcarDataMode>>();
		
		List<BN_Shoppingcart_Branch> braches = queryShoppingcartBranches(context, passportId);
		

		for(BN_Shoppingcart_Branch branch:braches){
			List<BN_ShoppingcarDataMode> dataModes = new ArrayList<BN_ShoppingcarDataMode>();
			
			List<BN_Shoppingcart_Product> products = queryShoppingcartProducts(context, branch.getBranchId(),passportId);
			List<BN_DiscountPackage> packages = queryDiscountPackageByBranchId(context, branch.getBranchId());
			List<BN_CartRedemption> redemptions = new ArrayList<BN_CartRedemption>();

			//在结算栏选择的当前门店的换购变为对应门店的属性
			if(branch.getBranchId().equals(querySelectedProductBranchId(context))){
				// querySelectedProductBranchId is queried again on every loop pass, and
				// checkRedemption writes to the database as a side effect.
				List<BN_CartRedemption> redemptionActivities = checkRedemption(context);
				if(redemptionActivities!=null&&redemptionActivities.size()>0){
					redemptions.addAll(redemptionActivities);
				}
			}

			//获取购物车促销活动
			List<BN_CartPromotionAct> cartPromotionActs = queryCartProActByBranchId(context, branch.getBranchId(),passportId);
			List<BN_CartActWithPro> cartActWithPros = new ArrayList<BN_CartActWithPro>();

			if(cartPromotionActs!=null&&cartPromotionActs.size()>0){
				// Groups products by activity id. A product is tagged "1" on its first match, so
				// it joins only the first activity that lists its branchProId. The tag also tells
				// convertShoppingCartMode not to list it a second time.
				for(BN_CartPromotionAct act:cartPromotionActs){
					for(BN_Shoppingcart_Product product:products){

						if(act.getBranchProId().equals(product.getBranchProId())&&!"1".equals(product.getTag())){
							product.setTag("1");
							// Looks for an existing group with the same actId and creates one only
							// when none is found, so each actId gets at most one group.
							if(cartActWithPros.size()>0){
								boolean isHave = false;

								for(BN_CartActWithPro actWithPro:cartActWithPros){

									if(actWithPro.getCartPromotionAct().getActId().equals(act.getActId())){
										actWithPro.getPros().add(product);
										isHave = true;
									}
								}
								if(!isHave){
									BN_CartActWithPro bn_cartActWithPro = new BN_CartActWithPro();
									bn_cartActWithPro.setCartPromotionAct(act);
									List<BN_Shoppingcart_Product> productListTemp = new ArrayList<BN_Shoppingcart_Product>();
									productListTemp.add(product);
									bn_cartActWithPro.setPros(productListTemp);
									cartActWithPros.add(bn_cartActWithPro);
								}
							}else{
								BN_CartActWithPro bn_cartActWithPro = new BN_CartActWithPro();
								bn_cartActWithPro.setCartPromotionAct(act);
								List<BN_Shoppingcart_Product> productListTemp = new ArrayList<BN_Shoppingcart_Product>();
								productListTemp.add(product);
								bn_cartActWithPro.setPros(productListTemp);
								cartActWithPros.add(bn_cartActWithPro);
							}
						}
					}
				}
			}
			if(TextUtils.isEmpty(passportId)){  //未登录处理商品购物车标志
				//设置未登录状态下抢购标志
				List<BN_RushProAct> rushProActs = queryRushProActByBranchId(context, branch.getBranchId());
				for(BN_RushProAct rushProAct:rushProActs){
					for(BN_Shoppingcart_Product product:products){
						// Untagged products in this branch get the rush flag and price from the
						// local rush activity rows. The change is made on the objects in memory
						// and is not written back here. Products already grouped under an activity
						// are skipped.
						if(!"1".equals(product.getTag())&&rushProAct.getBranchProId().equals(product.getBranchProId())){
							product.setCartRushFlag(true);
							product.setCartRushPrice(rushProAct.getRushPrice());
						}
					}
				}
			}
			// Tags set above must already be on the products, since convertShoppingCartMode uses
			// them to decide which products to leave out of the first block.
			dataModes = convertShoppingCartMode(context,products,packages,redemptions,cartActWithPros);
			hashMap.put(branch.getBranchId(), dataModes);
		}
		
		//query unnormal datas 
		LinkedHashMap<String,List<BN_ShoppingcarDataMode>> disableData  = queryALLShoppingcartDisableDatas(context);
		
		if(disableData != null && disableData.size() > 0) {
			hashMap.putAll(disableData);
		}
		
		return hashMap;
	}
	
	/**
	 * Drug rows are deleted per disabled package before the packages themselves, while their
	 * package ids can still be queried.
	 */
	@Override
	public void cleanDisableShoppingcartData(Context context) {
		
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		
		ShoppingcartProductPreManager.getInstance().deleteShoppingcartDisableProducts(context, passportId);
		
		List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDisablePackages(context);
		for(BN_DiscountPackage discountPackage:discountPackages){
			ShoppingcartDiscountPackageProductPreManager.getInstance().deletePackageDrugByPackageId(context, discountPackage.getPackageId());
		}
		
		ShoppingcartDiscountPackagePreManager.getInstance().deleteDisablePackages(context);
		
	}
	
	/**
	 * Returns an empty map when there are no disabled products or packages. Otherwise it holds one
	 * entry under the fixed key, with no redemptions or activity groups. Products are filtered by
	 * passport, while the package query takes none.
	 */
	@Override
	public LinkedHashMap<String,List<BN_ShoppingcarDataMode>> queryALLShoppingcartDisableDatas(Context context) {
		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		LinkedHashMap<String,List<BN_ShoppingcarDataMode>> hashMap = new LinkedHashMap<String,List<BN_ShoppingcarDataMode>>();
		
		List<BN_ShoppingcarDataMode> dataModes = new ArrayList<BN_ShoppingcarDataMode>();
		
		List<BN_Shoppingcart_Product> products = queryShoppingcartDisableProducts(context, passportId);
		List<BN_DiscountPackage> packages = queryDiscountPackage(context);
		
		
		if((products!=null&&products.size()>0)||(packages!=null&&packages.size()>0)){
			dataModes = convertShoppingCartMode(context,products,packages,null,null);
			hashMap.put("DISABLE_PRODUCT_OR_TAOCAN_PARENT_ID", dataModes);
		}
		
		return hashMap;
	}

	@Override
	public List<BN_Shoppingcart_Product> queryShoppingcartDisableProducts(Context context,String passportId) {
		return ShoppingcartProductPreManager.getInstance().queryShoppingcartDisableProducts(context,passportId);
	}

	@Override
	public List<BN_DiscountPackage> queryDiscountPackage(Context context) {
		return ShoppingcartDiscountPackagePreManager.getInstance().queryDisablePackages(context);
	}

	
	/**
	 * Writes the server's lists into the tables, then deletes stored rows that the server lists do
	 * not contain. products, packages, redemptions and cartPromotionActs are iterated directly, so
	 * they must be non-null. A null rushProActs instead clears the rush activity table.
	 */
	@Override
	public void updateShoppingcart(Context context, List<BN_Shoppingcart_Branch> branches,
			List<BN_Shoppingcart_Product> products,
			List<BN_DiscountPackage> packages,
			List<BN_CartRedemption> redemptions,
			List<BN_CartPromotionAct> cartPromotionActs,
			List<BN_RushProAct> rushProActs) {
		
		ShoppingcartBranchPreManager.getInstance().updateInTx(context,branches);
        ShoppingcartProductPreManager.getInstance().updateInTx(context, products);
        ShoppingcartDiscountPackagePreManager.getInstance().updateInTx(context, packages);
        ShoppingcartRedemptionPreManager.getInstance().updateInTx(context, redemptions);
        ShoppingcartProActPreManager.getInstance().updateInTx(context,cartPromotionActs);
		if(rushProActs!=null){
			ShoppingcartRushProActPreManager.getInstance().updateInTx(context,rushProActs);
		}//有活动的抢购或者是没有活动的抢购
		else{
			ShoppingcartRushProActPreManager.getInstance().deleteProActs(context);
		}
		
		//删除本地存在但同步数据中已没有的商品
		List<BN_Shoppingcart_Product> productsFromDB = ShoppingcartProductPreManager.getInstance().queryShoppingcartAllProducts(context);
		// A product matches on branchProId. deleteProduct ends non-null only when the stored row
		// is also in the synced list, and rows left null are removed.
		if(productsFromDB!=null){
			for(BN_Shoppingcart_Product productFromDB:productsFromDB){
				BN_Shoppingcart_Product deleteProduct = null;
				
				for(BN_Shoppingcart_Product product:products){
					if(product.getBranchProId().equals(productFromDB.getBranchProId())){
						deleteProduct = productFromDB;
					}
				}
				
				// Products and packages are pruned only while logged in, whereas redemptions and
				// activities below are pruned in either state.
				if(deleteProduct == null&& !TextUtils.isEmpty(getPassportId(context))){
					// Goes through the full product delete, so branch cleanup and selection
					// refresh also run for each removed product.
					getShoppingCart().deleteShoppingcartProduct(context, productFromDB);
				}
			}
		}
		
		//套餐
		List<BN_DiscountPackage> packagesFromDB = ShoppingcartDiscountPackagePreManager.getInstance().queryShoppingcartAllCombo(context,getPassportId(context));
		// Packages match on packageId; removal also deletes their drug rows and may drop the
		// branch.
		if(packagesFromDB!=null){
			for(BN_DiscountPackage packageFromDB:packagesFromDB){
				BN_DiscountPackage deletePackage = null;
				
				for(BN_DiscountPackage discountPackage:packages){
					if(discountPackage.getPackageId().equals(packageFromDB.getPackageId())){
						deletePackage = packageFromDB;
					}
				}
				
				if(deletePackage == null&& !TextUtils.isEmpty(getPassportId(context))){
					getShoppingCart().deleteShoppingcartCombo(context, packageFromDB);
				}
			}
		}
			
			// Redemptions match on actRuleId plus branchProId, since one rule can cover several
			// products.
			List<BN_CartRedemption> redemptionsFromDB = ShoppingcartRedemptionPreManager.getInstance().queryAllRedemptions(context,getPassportId(context));
			if(redemptionsFromDB!=null){
				for(BN_CartRedemption redemptionDB:redemptionsFromDB){
					
					BN_CartRedemption deleteRedemption = null;
					for(BN_CartRedemption redemption:redemptions){
						if(redemption.getActRuleId().equals(redemptionDB.getActRuleId())&&redemption.getBranchProId().equals(redemptionDB.getBranchProId())){
							deleteRedemption = redemptionDB;
						}
					}
					
					if(deleteRedemption == null){
						ShoppingcartRedemptionPreManager.getInstance().deleteRedemptionByRedemptionId(context, redemptionDB.getActRuleId(),redemptionDB.getBranchProId(), getPassportId(context));
					}
				}
			}
			
			// Promotion activities match on actId plus branchProId, the same two-part key the
			// delete call takes.
			List<BN_CartPromotionAct> cartPromotionActsFromDB = ShoppingcartProActPreManager.getInstance().queryProActByPassportId(context, getPassportId(context));
			if(cartPromotionActsFromDB != null){
				for(BN_CartPromotionAct cartPromotionActDB:cartPromotionActsFromDB){
					BN_CartPromotionAct deleteCartProAct = null;
					
					for(BN_CartPromotionAct cartPromotionAct:cartPromotionActs){
						if(cartPromotionAct.getActId().equals(cartPromotionActDB.getActId())&&cartPromotionAct.getBranchProId().equals(cartPromotionActDB.getBranchProId())){
							deleteCartProAct = cartPromotionActDB;
						}
					}
					
					if(deleteCartProAct == null){
						ShoppingcartProActPreManager.getInstance().deleteProActById(context, cartPromotionActDB.getActId(), cartPromotionActDB.getBranchProId(), getPassportId(context));
					}
				}
			}
			
		
	}
	
	/**
	 * Writes only redemption rows, with no pruning of rows missing from the list.
	 */
	@Override 
	public void updateShoppingcart(Context context,List<BN_CartRedemption> redemptions){
		ShoppingcartRedemptionPreManager.getInstance().updateInTx(context, redemptions);
	}

	@Override
	public void updateRedemptionStataus(Context context,
			List<BN_CartRedemption> redemptions) {
		ShoppingcartRedemptionPreManager.getInstance().updateRedemptionSelectedStatus(context, redemptions);
	}

	/**
	 * Collects sync items branch by branch for the current passport. Products and packages are
	 * sorted within each branch, and that branch's redemptions follow them. Branches are
	 * concatenated in query order with no sort across branches.
	 */
	@Override
	public List<BN_SyncDataItem> syncRequestJson(Context context) {
		BN_ShoppingCardSyncData syncData = new BN_ShoppingCardSyncData();
		List<BN_SyncDataItem> totalSyncDataItems = new ArrayList<BN_SyncDataItem>();
		

		Utils_SharedPreferences usp = new Utils_SharedPreferences(context,"qzspInfo");
		String passportId = usp.getString("S_USER_PASSPORTID", "");
		
		
		List<BN_Shoppingcart_Branch> branches = ShoppingcartBranchPreManager.getInstance().queryShoppingcartBranchByPassportId(context,passportId);
		
		if(branches!=null&&branches.size()>0){
			for(BN_Shoppingcart_Branch branch:branches){
				List<BN_Shoppingcart_Product> products = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductsByBranch(context, branch.getBranchId(),passportId, false);
				List<BN_DiscountPackage> packages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branch.getBranchId(),false,false);
				List<BN_CartRedemption> redemptions =  ShoppingcartRedemptionPreManager.getInstance().querySelectedRedemptions(context, branch.getBranchId());
				
				List<BN_SyncDataItem> syncDataItems = syncDataItems(products, packages, redemptions);
				totalSyncDataItems.addAll(syncDataItems);
			}
		}else{
			//no branches: sync the disabled data only
			List<BN_Shoppingcart_Product>  disableProducts = ShoppingcartProductPreManager.getInstance().queryShoppingcartDisableProducts(context,getPassportId(context));
			// Runs only when the passport has no branch rows: then only disabled products and
			// packages are sent, and no redemptions.
			List<BN_DiscountPackage> discountPackages = ShoppingcartDiscountPackagePreManager.getInstance().queryDisablePackages(context);
			List<BN_SyncDataItem> syncDataItems  = syncDataItems(disableProducts,discountPackages,null);
			totalSyncDataItems.addAll(syncDataItems);
		}
		
		return totalSyncDataItems;
	}

	/**
	 * Sends only the selected products, packages and redemptions of one branch, wrapped with the
	 * branch id and serialised by Gson.
	 */
	@Override
	public String checkRequestJson(Context context,String branchId) {
		
		BN_ShoppingCardCheckData checkData  = new BN_ShoppingCardCheckData();
		checkData.setBranchId(branchId);
		
		List<BN_SyncDataItem> syncDataItems = new ArrayList<BN_SyncDataItem>();
		
		List<BN_Shoppingcart_Product> products = querySelectedShoppingcartProducts(context, branchId);
		List<BN_DiscountPackage> packages = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByBranch(context, branchId, true, true);
		List<BN_CartRedemption> redemptions =  ShoppingcartRedemptionPreManager.getInstance().querySelectedRedemptions(context, branchId);
		
		syncDataItems =  syncDataItems(products, packages, redemptions);
		
		checkData.setItems(syncDataItems);
		
		Gson gson = new Gson();
		
		return gson.toJson(checkData);
	}
	
	/**
	 * Products become type 1 items keyed by branchProId, packages type 2 keyed by packageId, and
	 * both are sorted together. Redemptions are appended after the sort as type 3 items keyed by
	 * actRuleId, with reserve set and no sort value. Null lists add nothing.
	 */
	private List<BN_SyncDataItem> syncDataItems(List<BN_Shoppingcart_Product> products
			                                ,List<BN_DiscountPackage> packages
			                                ,List<BN_CartRedemption> redemptions){
		List<BN_SyncDataItem> syncDataItems = new ArrayList<BN_SyncDataItem>();
		
		if(products!=null){
			for(BN_Shoppingcart_Product product:products){
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setObjId(product.getBranchProId());
				syncDataItem.setObjType(1);
				syncDataItem.setQuantity(product.getQuantity());
				syncDataItem.setSort(product.getSortNum());
				syncDataItems.add(syncDataItem);
			}
		}
		
		
	
		if(packages!=null){
			for(BN_DiscountPackage discountPackage:packages){
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setObjId(discountPackage.getPackageId());
				syncDataItem.setObjType(2);
				syncDataItem.setQuantity(discountPackage.getQuantity());
				syncDataItem.setSort(discountPackage.getSort());
				syncDataItems.add(syncDataItem);
			}
		}
		
		ShoppingSyncObjectSortCompartor compartor = new ShoppingSyncObjectSortCompartor();
		Collections.sort(syncDataItems, compartor);
		
		if(redemptions!=null){
			for(BN_CartRedemption redemption:redemptions){
				BN_SyncDataItem syncDataItem = new BN_SyncDataItem();
				syncDataItem.setObjId(redemption.getActRuleId());
				syncDataItem.setObjType(3);
				syncDataItem.setQuantity(redemption.getQuantity());
				syncDataItem.setReserve(true);
				syncDataItems.add(syncDataItem);
			}
		}
		
		return syncDataItems;
	}
	
	@Override
	public void updateBranchSelectedStatus(Context context,
			BN_Shoppingcart_Branch branch) {
		ShoppingcartBranchPreManager.getInstance().updateBranchSelectedStatus(context, branch);
	}

	/**
	 * Stores the selection flag of a product or package only; the branch flag is not recomputed
	 * here, which updateBranchSelectStatus does.
	 */
	@Override
	public void updateModeSelectedStatus(Context context,
			BN_ShoppingcarDataMode mode) {
		
		if(mode.getObjType() == 1) {
			ShoppingcartProductPreManager.getInstance().updateProductSelectedStatus(context, mode.getProduct());
		}else if(mode.getObjType() == 2) {
			ShoppingcartDiscountPackagePreManager.getInstance().updatePackageSelectedStatus(context, mode.getDiscountPackage());
		}
		

	}

	/**
	 * Only ever clears the selection of every redemption in the branch; it cannot set it.
	 */
	@Override
	public void updateRedemptionSelectedStatus(Context context,
			String branchId) {
		ShoppingcartRedemptionPreManager.getInstance().updateRedemptionNoSelected(context, branchId);
	}

	@Override
	public BN_Shoppingcart_Branch queryBranchByIdAndPassportId(Context context,
			String branchId, String passportId) {
		return ShoppingcartBranchPreManager.getInstance().queryShoppingcartBranchById(context, branchId, passportId);
	}

	/**
	 * Returns at once when there are no logged-out branches. Otherwise it deselects the logged-in
	 * branches and copies in the logged-out ones. It then merges products and packages by id,
	 * replaces matching redemptions and finally deletes the logged-out rows. That delete must come
	 * last, because every read above looks up rows stored under the empty passport id.
	 */
	@Override
	public void mergeShoppingCartProducts(Context context) {

		//未登录情况下获取之前保存的购物车数据 branches products discountPackages redemptions
		List<BN_Shoppingcart_Branch> branchsWithNoLogin = queryShoppingcartBranches(context, "");
		if(branchsWithNoLogin==null||branchsWithNoLogin.size()==0){
			return ;
		}

		//已登录用户门店
		List<BN_Shoppingcart_Branch> branchsWithLogin = queryShoppingcartBranches(context, getPassportId(context));
		// Deselecting first leaves only the merged logged-out items' own flags in effect after the
		// merge.
		for(BN_Shoppingcart_Branch branch:branchsWithLogin){
			updateBranchAndProductSelectedStatus(context, branch, false);
		}
		//添加门店数据
        ShoppingcartBranchPreManager.getInstance().updateInTx(context, branchsWithNoLogin);

		List<BN_Shoppingcart_Product> productsWithNoLogin = ShoppingcartProductPreManager.getInstance().queryProductsWithPassportId(context, "");
		for(BN_Shoppingcart_Product productWithNoLogin:productsWithNoLogin){

			// Looks the product up by branchProId alone, with no passport filter.
			BN_Shoppingcart_Product product = ShoppingcartProductPreManager.getInstance().queryShoppingcartProductById(context, productWithNoLogin.getBranchProId());
			if(product == null){
				ShoppingcartProductPreManager.getInstance().insertOrUpdate(context, productWithNoLogin);
			}else{
				// Quantities are summed; example: 2 logged-out units plus 3 stored units gives 5.
				product.setQuantity(productWithNoLogin.getQuantity()+product.getQuantity());
				ShoppingcartProductPreManager.getInstance().insertOrUpdate(context, product);
			}

			// The logged-out row's selection flag is written after the merge, so the merged item
			// takes the logged-out selection.
			ShoppingcartProductPreManager.getInstance().updateProductSelectedStatus(context, productWithNoLogin);

		}
		List<BN_DiscountPackage> discountPackagesNoLogin = ShoppingcartDiscountPackagePreManager.getInstance().queryShoppingcartAllCombo(context, "");
		for(BN_DiscountPackage discountPackageNoLogin:discountPackagesNoLogin){

			// Packages are matched by packageId under the logged-in passport, and their quantities
			// are summed the same way.
			BN_DiscountPackage discountPackage = ShoppingcartDiscountPackagePreManager.getInstance().queryDiscountPackagesByPackageId(context, discountPackageNoLogin.getPackageId(),getPassportId(context));

			if(discountPackage == null){
				ShoppingcartDiscountPackagePreManager.getInstance().insertOrUpdate(context, discountPackageNoLogin);
			}else{
				discountPackage.setQuantity(discountPackageNoLogin.getQuantity() + discountPackage.getQuantity());
				ShoppingcartDiscountPackagePreManager.getInstance().insertOrUpdate(context, discountPackage);
			}

			ShoppingcartDiscountPackagePreManager.getInstance().updatePackageSelectedStatus(context, discountPackageNoLogin);

		}
		List<BN_CartRedemption> redemptionList = ShoppingcartRedemptionPreManager.getInstance().queryAllRedemptions(context,"");
		for(BN_CartRedemption redemption:redemptionList){
			// A logged-in redemption with the same rule and product is deleted first, so the
			// logged-out one replaces it rather than sitting beside it.
			BN_CartRedemption redemptionFromDB = ShoppingcartRedemptionPreManager.getInstance().queryRedemptionById(context, redemption.getActRuleId(),redemption.getBranchProId(),getPassportId(context));
			if(redemptionFromDB!=null){
				ShoppingcartRedemptionPreManager.getInstance().deleteRedemptionByRedemptionId(context, redemptionFromDB.getActRuleId(),redemptionFromDB.getBranchProId(), getPassportId(context));
			}
			ShoppingcartRedemptionPreManager.getInstance().insertOrUpdate(context, redemption);
		}

		// Removes the logged-out rows whose content has now been copied across.
		deleteShoppingcartByNoLogin(context);
	}

	/**
	 * Checks each redemption activity of the selected branch against the selected cart. Activities
	 * whose condition holds are returned, and failing ones are deselected in the database. If none
	 * hold, every selected redemption in the selected cart is also deselected. Condition types
	 * other than 1 and 2 are neither returned nor deselected.
	 */
	@Override
	public List<BN_CartRedemption> checkRedemption(Context context) {

		List<BN_CartRedemption> activities = new ArrayList<BN_CartRedemption>();
		String selectedBranchId = querySelectedProductBranchId(context);
		List<BN_ShoppingcarDataMode> dataModes = querySelectedShoppingcartV3(context,selectedBranchId);
		List<BN_CartRedemption> redemptionActivities = ShoppingcartRedemptionPreManager.getInstance().queryAllRedemptionActivitiesV400(context,selectedBranchId);

		for(BN_CartRedemption redemption:redemptionActivities){
			List<BN_CartRedemption> activityCatalogProducts = ShoppingcartRedemptionPreManager.getInstance().
					queryRedemptionRuleByActivityId(context, selectedBranchId, redemption.getActId(),redemption.getActRuleId());

			// Type 1 needs the spend on selected catalog products to reach conditionVal. Example:
			// catalog items A at 30 × 2 and B at 50 × 1 give 110, which meets 100. Packages never
			// count.
			if(redemption.getConditionType() == 1){

				double totalPriceCondition = redemption.getConditionVal();
				double totalPrices = 0;
				for(BN_ShoppingcarDataMode mode:dataModes){
					if(mode.getObjType() == 1){
						String branchProId = mode.getProduct().getBranchProId();
						// The break stops one cart product being counted twice when the catalog
						// lists it more than once.
						for(BN_CartRedemption activityRedemption:activityCatalogProducts){
							if(activityRedemption.getBranchProId().equals(branchProId)){
								totalPrices  = totalPrices + (Double.parseDouble(mode.getProduct().getProPrice())*mode.getProduct().getQuantity());
								break;
							}
						}
					}
				}

				if(totalPrices>=totalPriceCondition){
					activities.add(redemption);
				}else{
					updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
				}

			}else if(redemption.getConditionType() == 2){

				// Type 2 needs the combined quantity of selected catalog products to reach
				// conditionVal. Example: quantities 2 and 1 give 3, which meets a conditionVal of
				// 3.
				int productNum = 0;
				double needNum = redemption.getConditionVal();
				for(BN_ShoppingcarDataMode mode:dataModes){
					if(mode.getObjType() == 1){
						String branchProId = mode.getProduct().getBranchProId();
						for(BN_CartRedemption activityRedemption:activityCatalogProducts){
							if(activityRedemption.getBranchProId().equals(branchProId)){
								productNum += mode.getProduct().getQuantity();
								break;
							}
						}
					}
				}

				if(productNum>=needNum){
					activities.add(redemption);
				}else{
					updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
				}
			}
		}

		// When no activity qualifies, any redemption still marked selected in the selected cart is
		// cleared, so no selection survives without a qualifying activity.
		if(activities.size() == 0){
			for(BN_ShoppingcarDataMode mode:dataModes){
				if(mode.getObjType() == 3){
					BN_CartRedemption redemption = mode.getRedemption();
					if(redemption.getIsSelect()){
						updateRedemptionSelectedStatusByActRuleId(context, redemption.getActRuleId(), redemption.getBranchProId(), false);
					}
				}
			}
		}


		return activities;
	}

	@Override
	public List<BN_CartRedemption> queryAllRedemptionsByActivityId(Context context,String branchId,String actId) {
		return ShoppingcartRedemptionPreManager.getInstance().queryAllRedemptionsByActivityId(context, branchId, actId);
	}

	@Override
	public void updateRedemptionSelectedStatusByActRuleId(Context context,String actRuleId,String branchProId,boolean selected) {
		ShoppingcartRedemptionPreManager.getInstance().updateRedemptionSelectedStatusByActRuleId(context, actRuleId, branchProId, selected);
	}

}
