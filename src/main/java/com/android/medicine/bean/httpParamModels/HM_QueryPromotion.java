/*
 * Carries the parameters of a promotion query (proId, token, province and city) as public String
 * fields. The constructor copies each argument unchanged, so a null or empty value passes straight
 * through.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

//查询促销活动接口
public class HM_QueryPromotion extends HttpParamsModel{
    public String proId;
    public String token;
    public String province;
    public String city;

    public HM_QueryPromotion(String proId,String token,String province,String city) {
        this.proId = proId;
        this.token = token;
        this.province = province;
        this.city = city;
    }
}
