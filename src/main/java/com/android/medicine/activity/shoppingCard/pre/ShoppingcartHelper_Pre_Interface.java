package com.android.medicine.activity.shoppingCard.pre;

import android.content.Context;

import com.android.medicine.bean.pharmacies.BN_DiscountPackage;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.android.medicine.bean.shoppingcar.BN_CartActWithPro;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.bean.shoppingcar.BN_ShoppingcarDataMode;
import com.android.medicine.bean.shoppingcar.BN_SyncDataItem;
import com.android.medicine.db.shoppingcart.BN_CartPromotionAct;
import com.android.medicine.db.shoppingcart.BN_RushProAct;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Branch;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 購物車相關的 操作
 * 
 */
public interface ShoppingcartHelper_Pre_Interface {
	/**
	 * 查詢 購物車中選中的產品
	 * 
	 * @param mContext
	 * @param keyCode
	 * @return
	 */
	public abstract List<BN_Shoppingcart_Product> querySelectedShoppingcartProducts(Context mContext, String keyCode);

	/**
	 * 根據 salesTeamId & salesId 查詢 出 藥店 購物車數據
	 * 
	 * @param mContext
	 * @param salesTeamId
	 * @param salesId
	 * @return
	 */
	public abstract List<BN_Shoppingcart_Product> queryShoppingcartProducts(Context mContext, String salesTeamId,
			String salesId);

	/**
	 * 查詢 購物車中所有商家
	 * 
	 * @param mContext
	 * @param passportId
	 * @return
	 */
	public abstract List<BN_Shoppingcart_Branch> queryShoppingcartBranches(Context mContext, String passportId);

	/**
	 * Same passportId key as queryShoppingcartBranches. This separate method lets a caller choose
	 * whether disabled cart data is included, instead of the plain query returning it.
	 */
	public abstract List<BN_Shoppingcart_Branch> queryShoppingcartBranchesIncludeDisableData(Context mContext,
			String passportId);

	/**
	 * Product-level counterpart of the method above, also keyed by passportId. It is declared
	 * apart from queryShoppingcartProducts, which is keyed by salesTeamId and salesId instead.
	 */
	public abstract List<BN_Shoppingcart_Product> queryShoppingcartDisableProducts(Context mContext, String passportId);

	/**
	 * 更新商家選中狀態
	 * 
	 * @param mContext
	 * @param newSelectedStatusBranch
	 *            帶有新選中狀態的商家
	 */
	public abstract void updateBranchSelectedStatus(Context mContext, BN_Shoppingcart_Branch newSelectedStatusBranch);

	/**
	 * 更新商家選中狀態
	 * 
	 * @param mContext
	 * @param passportId
	 * @param selectedBranchSalesId
	 */
	public void updateBranchSelectedStatusV310(Context mContext, String passportId, String selectedBranchSalesId);

	/**
	 * 更新產品在購物車中的 選中狀態
	 * 
	 * @param mContext
	 * @param newSelectedStatusMode
	 */
	public abstract void updateModeSelectedStatus(Context mContext, BN_ShoppingcarDataMode newSelectedStatusMode);

	/**
	 * 更新商家以及產品的選中狀態<br>
	 * 以商家為基礎，根據商家選中的時候需要把下面的商品也選中，反之，商家如果沒有被選中or商品選中按鈕被點的話，就其相應的根據其所屬於的商家就需要選中
	 * 
	 * @param mContext
	 * @param branch
	 * @param isSelectBranch
	 *            true：代表點击商家选中按钮去控制下面商品的选中状态，false：点击商品选中按钮，所以根据判定来更新所属商家的选中状态
	 */
	public void updateBranchAndProductSelectedStatus(Context mContext, BN_Shoppingcart_Branch branch,
			boolean isSelectBranch);

	/**
	 * 修改商家選中狀態的，由於此時的店鋪選中狀態是由產品去控制的
	 * 
	 * @param mContext
	 * @param selectedSalesId
	 * @param selectedStatus
	 */
	public abstract void updateBranchSelectStatus(Context mContext, String selectedSalesId, String selectedStatus);

	/**
	 * Unlike the branch queries above, this takes no passportId, so the implementation has to find
	 * the current cart owner itself. It returns one branch id, not a list.
	 */
	public abstract String querySelectedProductBranchId(Context mContext);

	/**
	 * 将产品 存入 购物车
	 * 
	 * @param mContext
	 * @param product
	 */
	public abstract void addProductToShoppingcart(Context mContext, BN_Shoppingcart_Product product);

	/**
	 * 查询购物车中选中的数据
	 * 
	 * @param mContext
	 * @param passportId
	 * @return
	 */
	public abstract List<BN_ShoppingcarDataMode> querySelectedShoppingcartV3(Context mContext, String passportId);

	/**
	 * 对 产品数量和库存进行对比
	 * 
	 * @param product
	 * @return
	 */
	public abstract boolean checkProductStock(BN_Shoppingcart_Product product);

	/**
	 * 对 产品数量和库存进行对比
	 * 
	 * @param product
	 * @param isRemind
	 *            是否需要提示 【true:需要提示，false:不需要提示】
	 * @return
	 */
	public abstract boolean checkProductStock(BN_Shoppingcart_Product product, boolean isRemind);

	/**
	 * 刪除 購物車中的 產品
	 * 
	 * @param mContext
	 * @param salesIds
	 * @param productIds
	 * @param itemIds
	 * @param cartPromotionActItemId
	 * @param passportId
	 */
	public abstract void deleteShoppingcartProductInTx(Context mContext, List<String> salesIds, List<String> productIds,
			List<String> itemIds, List<String> cartPromotionActItemId, String passportId);

	/**
	 * 刪除 購物車中 所有產品和 購物車商家中數據
	 * 
	 * @param mContext
	 */
	public abstract void deleteShoppingcart(Context mContext);

	/**
	 * 刪除 APP端的ShoppingcartBranch 和 ShoppingcartProduct
	 * 
	 * @param mContext
	 * @param shoppingcarDataMode
	 */
	public abstract void deleteShoppingcartDataMode(Context mContext, BN_ShoppingcarDataMode shoppingcarDataMode);

	/**
	 * 更新商家数据的状态，添加数据
	 * 
	 * @param mContext
	 * @param redemptionItems
	 */
	public abstract void updateShoppingcart(Context mContext, List<BN_CartRedemption> redemptionItems);

	/**
	 * 跟新商家数据的状态，修改领取数量
	 * 
	 * @param mContext
	 * @param branchItems
	 * @param productItems
	 * @param discountPackageItems
	 * @param cartRedemptionItems
	 * @param promotionItems
	 * @param rushProItems
	 */
	public abstract void updateShoppingcart(Context mContext, List<BN_Shoppingcart_Branch> branchItems,
			List<BN_Shoppingcart_Product> productItems, List<BN_DiscountPackage> discountPackageItems,
			List<BN_CartRedemption> cartRedemptionItems, List<BN_CartPromotionAct> promotionItems,
			List<BN_RushProAct> rushProItems);

	/**
	 * 清除失效的购物车数据
	 * 
	 * @param mContext
	 */
	public abstract void cleanDisableShoppingcartData(Context mContext);

	/**
	 * 获取购物车中所有商品的总价
	 * 
	 * @param mContext
	 * @return
	 */
	public abstract Double getTotalPrice(Context mContext);

	/**
	 * 获取购物车中所有商品的数量
	 * 
	 * @param mContext
	 * @return
	 */
	public abstract int queryShoppingcartProductTotalNum(Context mContext);

	/**
	 * 依据行为剂商家id查询对应的行为剂
	 * 
	 * @param mContext
	 * @param salesId
	 * @param passportId
	 * @return
	 */
	public abstract List<BN_CartRedemption> queryRedemptionByBranchId(Context mContext, String salesId,
			String passportId);

	/**
	 * 查询含有行为剂的购物车商品数量
	 * 
	 * @param mContext
	 * @param passportId
	 * @return
	 */
	public abstract int queryBranchCountNoWithRedemption(Context mContext, String passportId);

	/**
	 * 获取所有的行为剂
	 * 
	 * @param mContext
	 * @return
	 */
	public abstract List<BN_CartRedemption> checkRedemption(Context mContext);

	/**
	 * 根据passport和sales查询商家
	 * 
	 * @param mContext
	 * @param passportId
	 * @param salesId
	 * @return
	 */
	public abstract BN_Shoppingcart_Branch queryBranchByIdAndPassportId(Context mContext, String passportId,
			String salesId);

	/**
	 * 获取购物车中所有的数据
	 * 
	 * @param mContext
	 * @return
	 */
	public abstract LinkedHashMap<String, List<BN_ShoppingcarDataMode>> queryAllShoppingcartDatas(Context mContext);

	/**
	 * 根据actrucleid/accountnum更新行为剂的选中状态
	 * 
	 * @param mContext
	 * @param actruleId
	 * @param accountNum
	 * @param modifySelectedStatus
	 */
	public abstract void updateRedemptionSelectedStatusByActRuleId(Context mContext, String actruleId, String accountNum,
			boolean modifySelectedStatus);

	/**
	 * 刪除明细或者商品明细操作后保存的数据，需要在下一次结算起始库存检查
	 * 
	 * @param mContext
	 * @param salesId
	 */
	public abstract void updateBranchBydeleteOperation(Context mContext, String salesId);

	/**
	 * 根据商家id查询套餐数据
	 * 
	 * @param mContext
	 * @param salesId
	 * @return
	 */
	public abstract List<BN_DiscountPackage> queryDiscountPackageByBranchId(Context mContext, String salesId);

	/**
	 * 查询套餐数据
	 * 
	 * @param mContext
	 * @return
	 */
	public abstract List<BN_DiscountPackage> queryDiscountPackage(Context mContext);

	/**
	 * 查询购物车中套餐商品
	 * 
	 * @param mContext
	 * @param packageId
	 * @return
	 */
	public abstract List<BN_DiscountPackageDrug> queryDiscountPackageProductByBranchId(Context mContext,
			String packageId);

	/**
	 * 根据套餐id获取套餐
	 * 
	 * @param mContext
	 * @param packageId
	 * @return
	 */
	public abstract BN_DiscountPackage queryDiscountPackageByPackageId(Context mContext, String packageId);

	/**
	 * 将套餐 存入 购物车
	 * 
	 * @param mContext
	 * @param disCountPackage
	 * @param passportId
	 */
	public abstract void addComboToShoppingcart(Context mContext, BN_DiscountPackage disCountPackage, String passportId);

	/**
	 * 把套餐的数据转移到购物车售卖数据模型下
	 * 
	 * @param mContext
	 */
	public abstract void mergeShoppingCartProducts(Context mContext);

	/**
	 * 返回 要提交给服务器的购物车相关数据
	 * 
	 * @param mContext
	 * @return
	 */
	public abstract List<BN_SyncDataItem> syncRequestJson(Context mContext);

	/**
	 * 根据customerId去检查c端请求的json是否需要做修改
	 * 
	 * @param mContext
	 * @param customerId
	 * @return
	 */
	public abstract String checkRequestJson(Context mContext, String customerId);

	/**
	 * Takes the whole redemption list in one call. updateRedemptionSelectedStatusByActRuleId
	 * changes one entry found by actruleId and accountNum.
	 */
	public abstract void updateRedemptionStataus(Context mContext, List<BN_CartRedemption> cartRedemptionList);

	/**
	 * Same return shape as queryAllShoppingcartDatas. Because it is a LinkedHashMap, callers
	 * iterate the keys in the order the implementation inserted them, so a list built from it
	 * keeps that order.
	 */
	public abstract LinkedHashMap<String, List<BN_ShoppingcarDataMode>> queryALLShoppingcartDisableDatas(
			Context mContext);

	/**
	 * 把套餐和行为剂 转成购物车商家产品售卖模型
	 * 
	 * @param mContext
	 * @param sellProducts
	 *            购物车商家产品
	 * @param packageList
	 *            套餐
	 * @param redemptionList
	 *            行为剂
	 * @param actWithProductList
	 * @return
	 */
	public abstract List<BN_ShoppingcarDataMode> convertShoppingCartMode(Context mContext,
			List<BN_Shoppingcart_Product> sellProducts, List<BN_DiscountPackage> packageList,
			List<BN_CartRedemption> redemptionList, List<BN_CartActWithPro> actWithProductList);

	/**
	 * Scoped to a single branch id with no passportId. Entries under other branches are outside
	 * this call.
	 */
	public abstract void updateRedemptionSelectedStatus(Context mContext, String branchId);

	/**
	 * 获取产品可能需要的立减、满减金额
	 */
	public abstract double checkProductPromotion(BN_Shoppingcart_Product product);

	/**
	 * Context-only cart-wide check that returns one boolean. The per-product checks are the two
	 * checkProductStock overloads.
	 */
	public abstract boolean stockStatus(Context mContext);

	/**
	 * Filters on both passportId and activityId. A redemption that matches the activity but
	 * belongs to another passport is not returned.
	 */
	public abstract List<BN_CartRedemption> queryAllRedemptionsByActivityId(Context mContext, String passportId,
			String activityId);

	/**
	 * Takes no passportId, unlike the other cart deletions that accept one.
	 */
	public abstract void deleteShoppingcartByNoLogin(Context mContext);
}
