/*
 * Plain bean for one panic-buying product, holding its IDs, image URL, name, prices, spec and
 * purchase limit, each behind a getter and setter. It extends no base model, unlike the request
 * and body classes around it.
 */
package com.android.medicine.bean.home.panicbuying;

public class BN_PlateformPanicbuyingProduct {
    private String proId;
    /**
     * Kept apart from proId, so one product carries both a product ID and a branch product ID.
     */
    private String branchProId;
    private String imgUrl;
    /**
     * A primitive int, so an unset limit reads as 0 rather than null, and callers cannot tell a
     * zero limit from a missing one.
     */
    private int limitQty ;
    private String proName;
    /**
     * Both prices are strings kept exactly as given; any arithmetic needs parsing by the caller,
     * which fails on null or non-numeric text.
     */
    private String proDiscountPrice;
    private String proCostPrice;
    private String spec;

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getBranchProId() {
        return branchProId;
    }

    public void setBranchProId(String branchProId) {
        this.branchProId = branchProId;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getProDiscountPrice() {
        return proDiscountPrice;
    }

    public void setProDiscountPrice(String proDiscountPrice) {
        this.proDiscountPrice = proDiscountPrice;
    }

    public String getProCostPrice() {
        return proCostPrice;
    }

    public void setProCostPrice(String proCostPrice) {
        this.proCostPrice = proCostPrice;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public int getLimitQty() {
        return limitQty;
    }

    public void setLimitQty(int limitQty) {
        this.limitQty = limitQty;
    }
}
