/*
 * Carries the parameters of a QR-code lookup as five public String fields. The constructor copies
 * each argument as given, so promotionId and the rest may be null or empty.
 */
package com.android.medicine.bean.httpParamModels;

import com.android.devModel.HttpParamsModel;

//	检索二维码接口
public class HM_QueryQrcode extends HttpParamsModel{
    public String proId;
    public String token;
    public String promotionId;
    public String province;
    public String city;

    public HM_QueryQrcode(String proId,String token,String promotionId,String province,String city) {
        this.proId = proId;
        this.token = token;
        this.promotionId = promotionId;
        this.province = province;
        this.city =  city;
    }
}
