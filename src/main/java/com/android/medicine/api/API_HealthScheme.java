/*
 * Static request methods for the health-scheme screens: the disease and recommended-drug catalog,
 * drugs in the same class, and knowledge entries. Each one calls doHttpTask with a BASE_URL_NEW
 * path, a parameter model and a response bean tagged with the caller's eventType. The tag lets the
 * reply be routed back to the right screen.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.medicine.bean.httpParamModels.HM_HealthSchemeCatalog;
import com.android.medicine.bean.httpParamModels.HM_PreferentialDrugList;
import com.android.medicine.bean.httpParamModels.HM_PreparedSimilarDrugList;
import com.android.medicine.bean.quickCheck.healthScheme.BN_HealthSchemeCatalog;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedKnowledge;
import com.android.medicine.bean.quickCheck.healthScheme.BN_PreparedSimilarDrugList;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * API：健康管家信息获取
 * 
 */
public class API_HealthScheme {

	/**
	 * 健康管家-疾病目录查询
	 * @param context
	 * @param needHttp
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryHealthSchemeCatalog(Context context, boolean needHttp, HM_HealthSchemeCatalog httpParamModel, String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryRecommendClass", httpParamModel, new BN_HealthSchemeCatalog(eventType), needHttp, HttpType.GET);
	}
	
	/**
	 * 控销目录查询（与上面方法使用同一接口）
	 * 
	 * @param context
	 * @param needHttp
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryPreparedDrugCatalog(Context context, boolean needHttp, HM_HealthSchemeCatalog httpParamModel, String eventType) {
		// The call is delegated unchanged, so both catalogs hit drug/queryRecommendClass and reply
		// through BN_HealthSchemeCatalog.
		queryHealthSchemeCatalog(context, needHttp, httpParamModel, eventType);
	}
	
	/**
	 * 查询热销药品的同类药品
	 * 
	 * @param context
	 * @param needHttp
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryPreparedSimilarDrugList(Context context, boolean needHttp, HM_PreferentialDrugList httpParamModel, String eventType) {
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryRecommendProductByClass", httpParamModel, new BN_PreparedSimilarDrugList(eventType), needHttp, HttpType.GET);
	}
	
	/**
	 * 查询热销药品的同类药品---》参数：查询热销药品
	 * 
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryPreparedSimilarDrugListWithoutDatabaseOperation(HM_PreparedSimilarDrugList httpParamModel, String eventType) {
		// This hits the same endpoint as queryPreparedSimilarDrugList, but takes
		// HM_PreparedSimilarDrugList instead of HM_PreferentialDrugList. It always passes a null
		// context and false.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "drug/queryRecommendProductByClass", httpParamModel, new BN_PreparedSimilarDrugList(eventType), false, HttpType.GET);
	}
	
	/**
	 * 查询热销药品的知识产品
	 * 
	 * @param context
	 * @param needHttp
	 * @param httpParamModel
	 * @param eventType
	 */
	public static void queryPreparedKnowledge(Context context, boolean needHttp, HM_PreparedSimilarDrugList httpParamModel, String eventType) {
		// The knowledge query takes the same parameter type as the method above.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/queryRecommendKnowledge", httpParamModel, new BN_PreparedKnowledge(eventType), needHttp, HttpType.GET);
	}
}
