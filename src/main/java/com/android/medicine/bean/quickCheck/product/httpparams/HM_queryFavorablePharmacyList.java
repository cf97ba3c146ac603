/*
 * Paged parameters for listing pharmacies by province, city and coordinates.
 */
package com.android.medicine.bean.quickCheck.product.httpparams;

import com.android.devModel.HttpParamsModel;

public class HM_queryFavorablePharmacyList extends HttpParamsModel {
    public String province;
    public String city;
    /**
     * Coordinates are held as strings, so any formatting must happen before they reach the
     * constructor.
     */
    public String longitude;
    public String latitude;
    /**
     * Named page here, not currPage as in the other paged parameter classes.
     */
    public int page;
    public int pageSize;

    public HM_queryFavorablePharmacyList(String province, String city, String longitude, String latitude, int page, int pageSize) {
        this.province = province;
        this.city = city;
        this.longitude = longitude;
        this.latitude = latitude;
        this.page = page;
        this.pageSize = pageSize;
    }
}
