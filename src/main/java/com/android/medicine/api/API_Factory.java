/*
 * Fetches factory list, detail and product-list data with the one-call HTTP form, each as a GET
 * under FinalData.BASE_URL_NEW with the flag set to true. Only the list call uses a context
 * supplied by the caller; the other two pass the QZAPPApplication singleton instead.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryDetail;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryList;
import com.android.medicine.bean.quickCheck.factory.BN_FactoryQueryFactoryProductList;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_FactoryQueryFactoryList;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_factoryQueryFactoryDetail;
import com.android.medicine.bean.quickCheck.factory.HttpParams.HM_factoryQueryFactoryProductList;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.application.QZAPPApplication;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Factory {

	/**
	 * The caller's context goes straight to doHttpTask and may be null if the caller passes null.
	 */
	public static void factoryQueryFactoryList(Context context, HM_FactoryQueryFactoryList httpModel) {
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						context,
						FinalData.BASE_URL_NEW + "factory/queryFactoryList",
						httpModel,
						new BN_FactoryQueryFactoryList(),
						true,
						HttpType.GET);
	}
	
	public static void factoryQueryFactoryDetail(HM_factoryQueryFactoryDetail httpModel) {
		// The application singleton is used as the Context, so callers need not supply one.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						QZAPPApplication.getInstance(),
						FinalData.BASE_URL_NEW + "factory/queryFactoryDetail",
						httpModel,
						new BN_FactoryQueryFactoryDetail(),
						true,
						HttpType.GET);
		
	}
	
	public static void factoryQueryFactoryProductList(HM_factoryQueryFactoryProductList httpModel, String eventType) {
		// eventType is set before the call, so the bean given to doHttpTask carries it; the list
		// and detail calls set none.
		BN_FactoryQueryFactoryProductList resp = new BN_FactoryQueryFactoryProductList();
		resp.setEventType(eventType);
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(QZAPPApplication.getInstance(),
						FinalData.BASE_URL_NEW+ "factory/queryFactoryProductList",
						httpModel, resp, true, HttpType.GET);

	}
}
