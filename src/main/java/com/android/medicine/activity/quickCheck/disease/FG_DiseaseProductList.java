/*
 * Lists products recommended for a disease, reusing FG_ProductListByFactory and changing only the
 * request. The request model is built on the first call from the arguments diseaseId and type and
 * the saved city and province, and is then kept. Every call sends the model with this class's
 * simple name as the second argument.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.os.Bundle;

import com.android.medicine.activity.quickCheck.product.FG_ProductListByFactory;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseProductList;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * 根据疾病推荐相关产品列表
 *
 */
public class FG_DiseaseProductList extends FG_ProductListByFactory {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Called after super.onCreate, so this fragment adds no options menu even if the base
        // class asked for one.
        setHasOptionsMenu(false);
    }


    @Override
    protected void queryProductListHttp(){
        // The model is built only once. Later calls reuse it, and this method does not update its
        // page values after that.
        if (queryProductClassHttpModel == null){

            Bundle b = getArguments();
            if (b != null) {
                String diseaseId = b.getString("diseaseId");//疾病ID
                String type = b.getString("type");//使用类型
                Utils_SharedPreferences spLocation = new Utils_SharedPreferences(
                        getActivity(), "location_info");
                String city = spLocation.getString(
                        "location_cityName", "");
                String province = spLocation.getString(
                        "location_province", "");

                queryProductClassHttpModel = new HM_DiseaseProductList(diseaseId, type, mProductCurrentPage, mProductPageSize,
                        province, city, "2.0");
            }
        }
        // The second argument is the text "FG_DiseaseProductList".
        API_Drug.queryDiseaseProductList(queryProductClassHttpModel, FG_DiseaseProductList.class.getSimpleName());
    }

}
