/*
 * Request parameters for a banner query by province, city and branch id, each kept in a public
 * field exactly as passed.
 */
package com.android.medicine.bean.banner;

import com.android.devModel.HttpParamsModel;

public class HM_HomeQueryBanner extends HttpParamsModel {

    public String province;
    public String city;
    public String branchId;

    public HM_HomeQueryBanner(String province, String city, String branchId) {
        this.province = province;
        this.city = city;
        this.branchId = branchId;
    }
}
