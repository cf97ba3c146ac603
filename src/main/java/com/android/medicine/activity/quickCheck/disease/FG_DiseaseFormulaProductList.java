/*
 * Lists the products for a formula tied to a disease, reusing FG_ProductListByFactory for paging
 * and display and changing only the header and the request. queryProductListHttp reads diseaseId,
 * formulaId and fromH5 from the arguments, plus the city and province saved under "location_info"
 * (empty when absent). It builds a new request for the current page and page size and sends it
 * with fromH5. Without arguments no request is sent.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.quickCheck.product.FG_ProductListByFactory;
import com.android.medicine.api.API_Drug;
import com.android.medicine.bean.quickCheck.disease.httpParams.HM_DiseaseFormulaProductList;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

/**
 * 疾病相关方剂相关产品列表
 */
public class FG_DiseaseFormulaProductList extends FG_ProductListByFactory {
	private boolean fromH5;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Runs after super.onActivityCreated, so these header settings replace any the base
		// fragment made.
		headViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);
		headViewRelativeLayout.showCustomTextView("");
		headViewRelativeLayout.setRed();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		return super.onCreateView(inflater, container, savedInstanceState);
	}

	@Override
	protected void queryProductListHttp() {
		Bundle b = getArguments();
		if(b != null){
			String diseaseId = b.getString("diseaseId");// 疾病ID
			String formulaId = b.getString("formulaId"); //方剂ID
			String fromH5 = b.getString("fromH5");
			Utils_SharedPreferences spLocation = new Utils_SharedPreferences(
					getActivity(), "location_info");
			String city = spLocation.getString("location_cityName", "");
			String province = spLocation.getString("location_province", "");
			// A new model is built on every call, so each request carries the current values of
			// mProductCurrentPage and mProductPageSize.
			queryProductClassHttpModel = new HM_DiseaseFormulaProductList(diseaseId, formulaId, mProductCurrentPage,
					mProductPageSize, province, city, "2.0");
			// fromH5 is the string argument as read, and is null when the caller did not set it.
			API_Drug.queryDiseaseFormulaProductList(queryProductClassHttpModel, fromH5);
		}
	}
}
