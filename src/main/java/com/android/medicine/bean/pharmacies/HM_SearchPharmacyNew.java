/*
 * Holds request parameters for a pharmacy search by city, key and coordinates, with the national
 * flag supplied by the caller. Longitude and latitude are kept as strings, not numbers.
 */
package com.android.medicine.bean.pharmacies;

import com.android.devModel.HttpParamsModel;

public class HM_SearchPharmacyNew extends HttpParamsModel {
    public String city;
    public String key;
    public String longitude;
    public String latitude;
    public int page;
    public int pageSize;
    public boolean containsSociety;
    public boolean national;

    public HM_SearchPharmacyNew(String city,String key, String longitude, String latitude,
                                boolean national) {
        this.city = city;
        this.key = key;
        this.longitude = longitude;
        this.latitude = latitude;
        // Paging is fixed at page 1 with 50 results per page, and containsSociety starts false. A
        // caller that wants other values must assign these public fields after construction.
        this.page = 1;
        this.pageSize = 50;
        this.containsSociety = false;
        this.national = national;
    }
}
