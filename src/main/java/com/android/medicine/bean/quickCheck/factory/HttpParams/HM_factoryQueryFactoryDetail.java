/*
 * Request parameters that name a single factory by its factoryCode, which the constructor sets.
 */
package com.android.medicine.bean.quickCheck.factory.HttpParams;

import com.android.devModel.HttpParamsModel;

public class HM_factoryQueryFactoryDetail extends HttpParamsModel{

    public String factoryCode;

    public HM_factoryQueryFactoryDetail(String factoryCode){
        this.factoryCode = factoryCode;
    }
}
