/*
 * Holds one product line in the shopping cart. It records the pharmacy it comes from, product
 * details and price, stock figures, promotion settings, the quantity added, selection and validity
 * flags, and member discount or flash-sale data. It is Serializable so it can be passed as a whole
 * object. Most boxed number and flag getters turn null into 0 or false, but reserve,
 * cartMemberPrice and cartRushPrice are returned as stored and may be null.
 */
package com.android.medicine.db.shoppingcart;

import java.io.Serializable;

/**
 * 购物车商品
 */
public class BN_Shoppingcart_Product implements Serializable {

	/**
	 * Row id; null until it is assigned.
	 */
	private Long id;
	private String branchId;// 药房ID
	private String branchName;// 药房名称
	private String branchProId;// 药房药品关联ID
	private String ProCode;// 药品编码
	private String proName;// 商品名称
	private String proBrand;// 品牌
	private String proSpec;// 规格
	private String proImgUrl;// 图片
	/**
	 * Kept as a String, unlike the Double prices further down, so it must be parsed before any
	 * arithmetic.
	 */
	private String proPrice;// 原价
	/**
	 * This field and saleStock are two separate stock figures; both getters return 0 when unset.
	 */
	private Integer proStock;// 药房药品关联库存
	private Integer saleStock;// 该购药平台的关联库存
	private String proTitle;// 商品标题
	private Integer proType;// 商品类型
	private Integer proShowType;// 显示类型
	private Double proValue;//每满送赠送值
	private Integer proUnitNum;//多买多惠单位数量
	private Double proLmitConsume;//满减订单金额
	private Integer proPresentNum; //特价抢购或者每满送的购买数量
	private String proPresentUnit;// 特价单位或者每满送的单位
	private String proPresentName; // 满赠名称
	private String proPromotionId;// 限时购药优惠活动ID
	private String passportId;// 护照ID
	private Boolean proSelected;// 商品是否被选中
	private Integer quantity;// 加购数量
	private Integer sortNum;// 商品排序号
	private String tag;// 标记
	private Integer limitQty;// 商品限购数量
	private Boolean proInvalidFlag;// 商品失效flag

	private Boolean cartDiscountFlag;//直降优惠 True：存在直降优惠
	private Double cartMemberPrice;//直降优惠 ----会员价 （直降价格）
	private Boolean cartRushFlag;//会员专享抢购
	private Double cartRushPrice;//秒杀价格----会员抢购价
	private String cartRushLimitDesc;//秒杀活动 ----会员专享抢购限制的描述

	/**
	 * Not set by the full constructor, so getReserve returns null until setReserve is called.
	 */
	private Boolean reserve;//是否预存

	public Boolean getProInvalidFlag() {
		// An unset flag reads as false, so a product counts as valid unless it is marked
		// otherwise.
		return proInvalidFlag == null ? false : proInvalidFlag.booleanValue();
	}

	public void setProInvalidFlag(Boolean proInvalidFlag) {
		this.proInvalidFlag = proInvalidFlag;
	}

	public Boolean getReserve() {
		return reserve;
	}

	public void setReserve(Boolean reserve) {
		this.reserve = reserve;
	}

	/**
	 * Takes 33 arguments in field declaration order, with two exceptions: tag and reserve are
	 * absent, and limitQty comes right after sortNum. Those two fields stay null until their
	 * setters are called.
	 */
	public BN_Shoppingcart_Product(Long id, String branchId, String branchName, String branchProId, String ProCode,
								   String proName, String proBrand, String proSpec, String proImgUrl, String proPrice, Integer proStock,
								   Integer saleStock, String proTitle, Integer proType, Integer proShowType, Double proValue,Integer proUnitNum,Double proLmitConsume, Integer proPresentNum,
								   String proPresentUnit,String proPresentName, String proPromotionId, String passportId, Boolean proSelected, Integer quantity,
								   Integer sortNum, Integer limitQty,  Boolean proInvalidFlag,
								   Boolean cartDiscountFlag, Double cartMemberPrice, Boolean cartRushFlag, Double cartRushPrice, String cartRushLimitDesc) {
		this.id = id;
		this.branchId = branchId;
		this.branchName = branchName;
		this.branchProId = branchProId;
		this.ProCode = ProCode;
		this.proName = proName;
		this.proBrand = proBrand;
		this.proSpec = proSpec;
		this.proImgUrl = proImgUrl;
		this.proPrice = proPrice;
		this.proStock = proStock;
		this.saleStock = saleStock;
		this.proTitle = proTitle;
		this.proType = proType;
		this.proShowType = proShowType;
		this.proValue = proValue;
		this.proUnitNum = proUnitNum;
		this.proLmitConsume = proLmitConsume;
		this.proPresentNum = proPresentNum;
		this.proPresentUnit=proPresentUnit;
		this.proPresentName=proPresentName;
		this.proPromotionId = proPromotionId;
		this.passportId = passportId;
		this.proSelected = proSelected;
		this.quantity = quantity;
		this.sortNum = sortNum;
		this.limitQty = limitQty;
		this.proInvalidFlag = proInvalidFlag;
		this.cartDiscountFlag = cartDiscountFlag;
		this.cartMemberPrice = cartMemberPrice;
		this.cartRushFlag = cartRushFlag;
		this.cartRushPrice = cartRushPrice;
		this.cartRushLimitDesc = cartRushLimitDesc;
	}

	public BN_Shoppingcart_Product() {
	}

	public BN_Shoppingcart_Product(Long id) {
		this.id = id;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getBranchId() {
		return branchId;
	}

	public void setBranchId(String branchId) {
		this.branchId = branchId;
	}

	public String getBranchName() {
		return branchName;
	}

	public void setBranchName(String branchName) {
		this.branchName = branchName;
	}

	public String getBranchProId() {
		return branchProId;
	}

	public void setBranchProId(String branchProId) {
		this.branchProId = branchProId;
	}

	public String getProCode() {
		return ProCode;
	}

	public void setProCode(String ProCode) {
		this.ProCode = ProCode;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public String getProBrand() {
		return proBrand;
	}

	public void setProBrand(String proBrand) {
		this.proBrand = proBrand;
	}

	public String getProSpec() {
		return proSpec;
	}

	public void setProSpec(String proSpec) {
		this.proSpec = proSpec;
	}

	public String getProImgUrl() {
		return proImgUrl;
	}

	public void setProImgUrl(String proImgUrl) {
		this.proImgUrl = proImgUrl;
	}

	public String getProPrice() {
		return proPrice;
	}

	public void setProPrice(String proPrice) {
		this.proPrice = proPrice;
	}

	public Integer getProStock() {
		// Null stock reads as 0, so an unset stock looks the same as an empty one.
		return proStock == null ? 0 : proStock.intValue();
	}

	public void setProStock(Integer proStock) {
		this.proStock = proStock;
	}

	public Integer getSaleStock() {
		return saleStock == null ? 0 : saleStock.intValue();
	}

	public void setSaleStock(Integer saleStock) {
		this.saleStock = saleStock;
	}

	public String getProTitle() {
		return proTitle;
	}

	public void setProTitle(String proTitle) {
		this.proTitle = proTitle;
	}

	public Integer getProType() {
		// A null type reads as 0, the same as an explicit type 0; getProShowType below does the
		// same.
		return proType == null ? 0 : proType.intValue();
	}

	public void setProType(Integer proType) {
		this.proType = proType;
	}

	public Integer getProShowType() {
		return proShowType == null ? 0 : proShowType.intValue();
	}

	public void setProShowType(Integer proShowType) {
		this.proShowType = proShowType;
	}

	public Double getProValue() {
		// The literal 0 is widened to double, so a null value comes back as 0.0.
		return proValue == null ? 0 : proValue.doubleValue();
	}

	public void setProValue(Double proValue) {
		this.proValue = proValue;
	}

	public Integer getProUnitNum() {
		return proUnitNum==null?0:proUnitNum.intValue();
	}

	public void setProUnitNum(Integer proUnitNum) {
		this.proUnitNum = proUnitNum;
	}

	public Double getProLmitConsume() {
		// An unset spending threshold reads as 0.0.
		return proLmitConsume==null?0:proLmitConsume.doubleValue();
	}

	public void setProLmitConsume(Double proLmitConsume) {
		this.proLmitConsume = proLmitConsume;
	}

	public Integer getProPresentNum() {
		return proPresentNum==null?0:proPresentNum.intValue();
	}

	public void setProPresentNum(Integer proPresentNum) {
		this.proPresentNum = proPresentNum;
	}

	public String getProPresentUnit() {
		return proPresentUnit;
	}

	public void setProPresentUnit(String proPresentUnit) {
		this.proPresentUnit = proPresentUnit;
	}

	public String getProPresentName() {
		return proPresentName;
	}

	public void setProPresentName(String proPresentName) {
		this.proPresentName = proPresentName;
	}

	public String getProPromotionId() {
		return proPromotionId;
	}

	public void setProPromotionId(String proPromotionId) {
		this.proPromotionId = proPromotionId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public Boolean getProSelected() {
		// An unset selection reads as false, so a product starts unselected unless it is set.
		return proSelected == null ? false : proSelected.booleanValue();
	}

	public void setProSelected(Boolean proSelected) {
		this.proSelected = proSelected;
	}

	public Integer getQuantity() {
		// A null quantity reads as 0.
		return quantity == null ? 0 : quantity.intValue();
	}

	public void setQuantity(Integer quantity) {
		this.quantity = quantity;
	}

	public Integer getSortNum() {
		// A null sort number reads as 0.
		return sortNum == null ? 0 : sortNum.intValue();
	}

	public void setSortNum(Integer sortNum) {
		this.sortNum = sortNum;
	}

	public Integer getLimitQty() {
		// An unset purchase limit reads as 0, which cannot be told apart from an explicit 0.
		return limitQty == null ? 0 : limitQty.intValue();
	}

	public void setLimitQty(Integer limitQty) {
		this.limitQty = limitQty;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public Boolean getCartDiscountFlag() {
		// An unset direct-discount flag reads as false, while cartMemberPrice is returned as
		// stored and may be null.
		return cartDiscountFlag == null ? false : cartDiscountFlag.booleanValue();
	}

	public void setCartDiscountFlag(Boolean cartDiscountFlag) {
		this.cartDiscountFlag = cartDiscountFlag;
	}

	public Double getCartMemberPrice() {
		return cartMemberPrice;
	}

	public void setCartMemberPrice(Double cartMemberPrice) {
		this.cartMemberPrice = cartMemberPrice;
	}

	public Boolean getCartRushFlag() {
		// An unset flash-sale flag reads as false, while cartRushPrice and cartRushLimitDesc are
		// returned as stored and may be null.
		return cartRushFlag == null ? false : cartRushFlag.booleanValue();
	}

	public void setCartRushFlag(Boolean cartRushFlag) {
		this.cartRushFlag = cartRushFlag;
	}

	public Double getCartRushPrice() {
		return cartRushPrice;
	}

	public void setCartRushPrice(Double cartRushPrice) {
		this.cartRushPrice = cartRushPrice;
	}

	public String getCartRushLimitDesc() {
		return cartRushLimitDesc;
	}

	public void setCartRushLimitDesc(String cartRushLimitDesc) {
		this.cartRushLimitDesc = cartRushLimitDesc;
	}

	@Override
	public String toString() {
		// Lists the fields from id through limitQty, reading them directly, so nulls print as null
		// rather than as the getter defaults. The tag, proInvalidFlag, cart discount and
		// flash-sale fields, and reserve are left out.
		return "BN_Shoppingcart_Product{" +
				"id=" + id +
				", branchId='" + branchId + '\'' +
				", branchName='" + branchName + '\'' +
				", branchProId='" + branchProId + '\'' +
				", ProCode='" + ProCode + '\'' +
				", proName='" + proName + '\'' +
				", proBrand='" + proBrand + '\'' +
				", proSpec='" + proSpec + '\'' +
				", proImgUrl='" + proImgUrl + '\'' +
				", proPrice='" + proPrice + '\'' +
				", proStock=" + proStock +
				", saleStock=" + saleStock +
				", proTitle='" + proTitle + '\'' +
				", proType=" + proType +
				", proShowType=" + proShowType +
				", proValue=" + proValue +
				", proUnitNum=" + proUnitNum +
				", proLmitConsume=" + proLmitConsume +
				", proPresentNum=" + proPresentNum +
				", proPresentUnit='" + proPresentUnit + '\'' +
				", proPresentName='" + proPresentName + '\'' +
				", proPromotionId='" + proPromotionId + '\'' +
				", passportId='" + passportId + '\'' +
				", proSelected=" + proSelected +
				", quantity=" + quantity +
				", sortNum=" + sortNum +
				", limitQty=" + limitQty +
				'}';
	}
}
