/*
 * Holds the order choices sent for confirmation: the token, delivery and pay types, address and
 * coupon ids, products JSON and the member-discount choice, with channel preset to 1.
 * HM_CartComplete shares these fields and adds device, remark, total and identity data.
 */
package com.android.medicine.bean.shoppingcar;

import com.android.devModel.HttpParamsModel;

public class HM_ConfirmOrder extends HttpParamsModel {

    public String token;
    public String postAddressId;
    public String couponId;
    public int payType;
    public int deliveryType;
    public String productsJson;
    // 1代表android端
    public int channel = 1;
    //是否选中会员Id(传空为没有；传指定值为选中，则使用会员优惠)
    public String chooseMemberDiscount;


    /**
     * The argument order differs from HM_CartComplete, since deliveryType comes before
     * postAddressId and payType comes near the end, so check the positions when building both from
     * the same values.
     */
    public HM_ConfirmOrder(String token, int deliveryType,
                           String postAddressId, String couponId,
                           String productsJson, int payType, String chooseMemberDiscount) {
        super();
        this.token = token;
        this.payType = payType;
        this.deliveryType = deliveryType;
        this.postAddressId = postAddressId;
        this.couponId = couponId;
        this.productsJson = productsJson;
        this.chooseMemberDiscount = chooseMemberDiscount;
    }
}
