/*
 * Holds the reply to an order step: the confirm code, order ids, payable total, delivery type,
 * hint, branch name, gift package title, reserve and mobile flags, and a list of product taboo
 * tips. Every field is a plain value with a getter and a setter, and nothing is derived or
 * checked. Because it implements Serializable, serializing it also writes the tips list, so each
 * BN_ProductTaboo element must be serializable as well.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_SubmitOrderBody extends MedicineBaseModelBody implements Serializable{
    // 提交订单需要的id
    private String confirmCode;
    // 提交订单需要的订单号
    private String orderCode;
    /**
     * Both ids are kept as strings exactly as they are set, and no format is checked here.
     */
    private String orderId;
    private String orderActId;
    // 总金额
    private double payableAccounts;
    // 是极速还是快递
    private int deliveryType;
    // 提示
    private String hint;
    // 关怀店铺名字
    private String branchName;
    /**
     * Title text stored and returned unchanged, and it may be null if it was never set.
     */
    private String giftPkgTitle;
    // 保留标记
    private boolean reserve;
    //是否有手机号
    private boolean hasMobile;

    /**
     * The list may be null when no tips were set. getTips returns this same reference, not a copy,
     * so a caller who edits the list changes the body.
     */
    private List<BN_ProductTaboo> tips;

    public boolean isReserve() {
        return reserve;
    }

    /**
     * Nothing links this flag to the reserve state of BN_ShoppingcarDataMode rows, so callers must
     * copy it across themselves.
     */
    public void setReserve(boolean reserve) {
        this.reserve = reserve;
    }

    public boolean isHasMobile() {
        return hasMobile;
    }

    public void setHasMobile(boolean hasMobile) {
        this.hasMobile = hasMobile;
    }

    public List<BN_ProductTaboo> getTips() {
        return tips ;
    }

    public void setTips(List<BN_ProductTaboo> tips) {
        this.tips = tips;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }

    public String getConfirmCode() {
        return confirmCode;
    }

    public void setConfirmCode(String confirmCode) {
        this.confirmCode = confirmCode;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public int getDeliveryType() {
        return deliveryType;
    }

    public void setDeliveryType(int deliveryType) {
        this.deliveryType = deliveryType;
    }

    public double getPayableAccounts() {
        return payableAccounts;
    }

    /**
     * The total is stored as given, and it is not recomputed from any products here.
     */
    public void setPayableAccounts(double payableAccounts) {
        this.payableAccounts = payableAccounts;
    }

    public String getOrderActId() {
        return orderActId;
    }

    public void setOrderActId(String orderActId) {
        this.orderActId = orderActId;
    }

    public String getGiftPkgTitle() {
        return giftPkgTitle;
    }

    public void setGiftPkgTitle(String giftPkgTitle) {
        this.giftPkgTitle = giftPkgTitle;
    }
}
