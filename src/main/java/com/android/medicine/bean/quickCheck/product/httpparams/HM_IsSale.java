/*
 * Parameters pairing a branch id with a product code.
 */
package com.android.medicine.bean.quickCheck.product.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_IsSale extends HttpParamsModel{
    public String branchId;//分店代码
    public String code;//产品code码

    /**
     * Both arguments are Strings, so passing them in swapped order still compiles.
     */
    public HM_IsSale(String branchId,String code){
        this.branchId = branchId;

        this.code = code;
    }

}
