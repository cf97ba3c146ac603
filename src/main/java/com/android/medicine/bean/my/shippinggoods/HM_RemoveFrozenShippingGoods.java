/*
 * Request parameters naming one proDrugId together with the session token; both strings are stored
 * unchanged and neither is checked.
 */
package com.android.medicine.bean.my.shippinggoods;

import com.android.devModel.HttpParamsModel;

public class HM_RemoveFrozenShippingGoods extends HttpParamsModel {

    public String token;
    public String proDrugId;

    public HM_RemoveFrozenShippingGoods(String token,String proDrugId){
        this.token = token;
        this.proDrugId = proDrugId;
    }
}
