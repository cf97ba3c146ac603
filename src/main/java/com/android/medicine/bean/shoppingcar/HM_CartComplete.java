/*
 * Gathers the values needed to complete a cart order: the token, pay and delivery types, address
 * and coupon ids, products JSON, device code, remark, payable total, home branch id, real name,
 * the converted ic value and the member-discount choice. deviceType and channel are both preset to
 * 1. The constructor copies each argument straight to its field, except encrypt, which it may
 * convert.
 */
package com.android.medicine.bean.shoppingcar;

import android.text.TextUtils;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

public class HM_CartComplete extends HttpParamsModel {

    public String token;
    public String postAddressId;
    public String couponId;
    public int payType;
    public int deliveryType;
    public String productsJson;
    public int deviceType = 1;
    public String deviceCode;
    public String remark;
    public int channel = 1;
    public double payableAccounts;
    public String homeBranchId;
    public String realName;
    public String icEncrypt;
    //是否选中会员Id(传空为没有；传指定值为选中，则使用会员优惠)
    public String chooseMemberDiscount;


    public HM_CartComplete(String token, int payType,
                           int deliveryType, String postAddressId, String couponId,
                           String productsJson, String deviceCode,
                           String remark, double payableAccounts, String homeBranchId, String realName,
                           String encrypt, String chooseMemberDiscount) {
        super();
        this.token = token;
        this.payType = payType;
        this.deliveryType = deliveryType;
        this.postAddressId = postAddressId;
        this.couponId = couponId;
        this.homeBranchId = homeBranchId;
        this.productsJson = productsJson;
        this.deviceCode = deviceCode;
        this.remark = remark;
        this.payableAccounts = payableAccounts;
        this.realName = realName;
        // A non-empty encrypt value is converted by CredentialsAESCryptor.getPasswordByType with
        // type 3. A null or empty value is stored as it is, so icEncrypt can be null.
        if(!TextUtils.isEmpty(encrypt)) {
            this.icEncrypt = CredentialsAESCryptor.getPasswordByType(3, encrypt);
        }else{
            this.icEncrypt = encrypt;
        }

        this.chooseMemberDiscount = chooseMemberDiscount;
    }
}
