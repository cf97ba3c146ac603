/*
 * Serializable cart line for a redemption or gift product tied to an activity and a rule, built
 * empty, with only an id, or through the full constructor. Its fields are boxed and start null.
 * The numeric and boolean getters, except getId and getSelect, turn null into zero or false, so
 * unboxing their results cannot throw. The string getters, getId and getSelect return the raw
 * value.
 */
package com.android.medicine.bean.shoppingcar;

import java.io.Serializable;

public class BN_CartRedemption implements Serializable {

    /**
     * PRICE_CONDITION and NUM_CONDITION use the same values 1 and 2 as the two constants below, so
     * compare a field only against the pair meant for it.
     */
    public static final int PRICE_CONDITION = 1; //金额条件
    public static final int NUM_CONDITION = 2; //数量条件

    public static final int NORMAL_PRODUCT_CONDITION = 1; //兑换商品
    public static final int GIFT_PRODUCT_CONDITION = 2; //赠送商品

    /**
     * Boxed id, null for objects made with the no-argument constructor until setId is called.
     */
    private Long id;
    private String branchId;
    private String passportId;
    private String actId;
    private String desc;//活动描述，大促提示信息：如换购大促满足预设金额可换购指定商品。若为赠品则不显示
    private String branchProId;
    private String proImgUrl;
    private String proName;
    private String proSpec;
    private Integer quantity;
    private Double price;
    private Double salePrice;
    private Double limitPrice;
    private Boolean isSelect;
    private String actRuleId;
    private Integer conditionType;
    private Double conditionVal;
    private Integer giftSource; //赠品商品标识（0：购物车原商品；1：活动静态赠送商品 2：活动兑换商品 3：活动赠送的商品2 4：赠品凑单商品）
    private Integer stock;
    /**
     * reserve is not a parameter of the full constructor, so it stays null until setReserve is
     * called, and getReserve then reports false.
     */
    private Boolean reserve;

    private String giftId;
    private String giftBranchProId;

    /**
     * Leaves every field null, so the defaulting getters report 0, 0.0 or false until setters run.
     */
    public BN_CartRedemption(){
    }

    public BN_CartRedemption(Long id){
        this.id = id;
    }

    /**
     * Assigns each argument to the field of the same name. Arguments must follow this exact order,
     * with desc after actId and stock before giftId and giftBranchProId. Most parameters are
     * Strings or Doubles, so a swapped pair still compiles and quietly fills the wrong fields.
     */
    public BN_CartRedemption(Long id, String branchId, String passportId,
                              String actId, String desc,String branchProId, String proImgUrl, String proName,
                              String proSpec, Integer quantity, Double price,
                              Double salePrice, Double limitPrice, Boolean isSelect, String actRuleId, Integer conditionType, Double conditionVal, Integer giftSource, Integer stock, String giftId, String giftBranchProId) {
        this.id = id;
        this.branchId = branchId;
        this.passportId = passportId;
        this.actId = actId;
        this.desc = desc;
        this.branchProId = branchProId;
        this.proImgUrl = proImgUrl;
        this.proName = proName;
        this.proSpec = proSpec;
        this.quantity = quantity;
        this.price = price;
        this.salePrice = salePrice;
        this.limitPrice = limitPrice;
        this.isSelect = isSelect;
        this.actRuleId = actRuleId;
        this.conditionType = conditionType;
        this.conditionVal = conditionVal;
        this.giftSource = giftSource;
        this.stock = stock;
        this.giftId = giftId;
        this.giftBranchProId = giftBranchProId;
    }

    public String getGiftId() {
        return giftId;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public String getGiftBranchProId() {
        return giftBranchProId;
    }

    public void setGiftBranchProId(String giftBranchProId) {
        this.giftBranchProId = giftBranchProId;
    }

    /**
     * It may return null, unlike getIsSelect, and unboxing that result into a boolean throws when
     * the field was never set.
     */
    public Boolean getSelect() {
        return isSelect;
    }

    public void setSelect(Boolean select) {
        isSelect = select;
    }

    public String getActRuleId() {
        return actRuleId;
    }

    public void setActRuleId(String actRuleId) {
        this.actRuleId = actRuleId;
    }

    /**
     * Returns 0 when unset, which matches neither condition constant, so a 0 covers both an unset
     * field and an explicit 0.
     */
    public Integer getConditionType() {
        return conditionType == null?0:conditionType;
    }

    public void setConditionType(Integer conditionType) {
        this.conditionType = conditionType;
    }

    /**
     * The ternary promotes to double, so a null field gives 0.0 and a stored 15.5 comes back as
     * 15.5.
     */
    public Double getConditionVal() {
        return conditionVal == null?0:conditionVal;
    }

    public void setConditionVal(Double conditionVal) {
        this.conditionVal = conditionVal;
    }

    /**
     * Returns 0 when unset, the code the field note gives for the cart's original product, so an
     * unset giftSource reads the same as source 0.
     */
    public Integer getGiftSource() {
        return giftSource == null?0:giftSource;
    }

    public void setGiftSource(Integer giftSource) {
        this.giftSource = giftSource;
    }

    /**
     * A null stock reads as 0, the same as an item with none in stock.
     */
    public Integer getStock() {
        return stock == null?0:stock;
    }

    public void setStock(Integer stock) {
        this.stock = stock;
    }

    public Boolean getReserve() {
        return reserve==null?false:reserve;
    }

    public void setReserve(Boolean reserve) {
        this.reserve = reserve;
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

    public String getPassportId() {
        return passportId;
    }

    public void setPassportId(String passportId) {
        this.passportId = passportId;
    }

    public String getActId() {
        return actId;
    }

    public void setActId(String actId) {
        this.actId = actId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getProImgUrl() {
        return proImgUrl;
    }

    public void setProImgUrl(String proImgUrl) {
        this.proImgUrl = proImgUrl;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProSpec() {
        return proSpec;
    }

    public void setProSpec(String proSpec) {
        this.proSpec = proSpec;
    }

    /**
     * A null quantity reads as 0, so quantity times getPrice gives 0 for an unset line instead of
     * throwing.
     */
    public Integer getQuantity() {
        return quantity==null?0:quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * price, salePrice and limitPrice all read 0.0 when null, so a zero price may mean a price
     * that was never set.
     */
    public Double getPrice() {
        return price==null?0:price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public Double getSalePrice() {
        return salePrice==null?0:salePrice;
    }

    public void setSalePrice(Double salePrice) {
        this.salePrice = salePrice;
    }

    public Double getLimitPrice() {
        return limitPrice==null?0:limitPrice;
    }

    public void setLimitPrice(Double limitPrice) {
        this.limitPrice = limitPrice;
    }

    /**
     * Null reads as false, so a line whose selection was never set counts as not selected.
     */
    public Boolean getIsSelect() {
        return isSelect==null?false:isSelect;
    }

    public void setIsSelect(Boolean isSelect) {
        this.isSelect = isSelect;
    }
}
