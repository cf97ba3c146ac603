/*
 * Sends drug, keyword, pharmacy and sale-check requests using both forms of the HTTP layer. The
 * one-call form hands a URL, parameters and a result bean to doHttpTask, and each such call here
 * passes a null context and false for the flag. The task form builds an HM_HttpTask and attaches
 * an event wrapper holding a task ID and an empty body bean. Some of those tasks also set an
 * etDataBase event, and all of them are submitted through doTask. Sale checks go to
 * FinalData.BASE_URL_NEW_H5 and everything else to FinalData.BASE_URL_NEW. Several paths are
 * reached by more than one method; those methods differ only in parameter type, event class and
 * task ID.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.eventtypes.ET_SearchDB;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.bean.quickCheck.product.BN_IsSaleProductBody;
import com.android.medicine.bean.quickCheck.product.BN_ProductResponse;
import com.android.medicine.bean.quickCheck.product.httpparams.HM_IsSale;
import com.android.medicine.bean.quickCheck.search.BN_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.quickCheck.search.BN_DrugQueryProductByKwId;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywords;
import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBody;
import com.android.medicine.bean.quickCheck.search.BN_ProductSaleCheck;
import com.android.medicine.bean.quickCheck.search.BN_SearchBranchBody;
import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwId;
import com.android.medicine.bean.quickCheck.search.BN_SpmQuerySpmByKwIdBody;
import com.android.medicine.bean.quickCheck.search.ET_ProductSaleCheck;
import com.android.medicine.bean.quickCheck.search.ET_SearchType;
import com.android.medicine.bean.quickCheck.search.ET_SearchTypeDB;
import com.android.medicine.bean.quickCheck.search.HM_DiseaseQueryDiseaseByKwId;
import com.android.medicine.bean.quickCheck.search.HM_DrugQueryProductByKwId;
import com.android.medicine.bean.quickCheck.search.HM_GetSearchKeywords;
import com.android.medicine.bean.quickCheck.search.HM_ProductSaleCheck;
import com.android.medicine.bean.quickCheck.search.HM_ProductSaleCheckV430;
import com.android.medicine.bean.quickCheck.search.HM_SearchBranch;
import com.android.medicine.bean.quickCheck.search.HM_SpmQuerySpmByKwId;
import com.android.medicine.h5.plugin.ET_H5;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * api 药品相关
 * 
 * 
 * 
 */
public class API_Drug {

	/** 根据关键词获取 药品相关内容 搜索联想词 */
	public static void getSearchKeywords(HM_GetSearchKeywords httpModel) {

		// This overload takes no Context and passes null. The two-argument overload below reaches
		// the same path through the task form, tagged TASKID_DRUG_BY_KEYWORD.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalData.BASE_URL_NEW + "drug/getSearchKeywords",
						httpModel,
						new BN_GetSearchKeywords(),
						false, HttpType.GET);

	}

	/** 根据关键词搜索相关门店 */
	public static void searchBranch(HM_SearchBranch httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "search/branch");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_SearchType(
				ET_SearchType.TASKID_BRANCH_BY_KEYWORD,
				new BN_SearchBranchBody());
		// Besides the response event, an ET_SearchTypeDB is attached as etDataBase; the sale-check
		// tasks below attach none.
		httpTaskParams.etDataBase = new ET_SearchTypeDB();
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/** 获取搜索结果页显示关键词接口 产品 */
	public static void queryProductByKwId(HM_DrugQueryProductByKwId httpModel) {

		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalData.BASE_URL_NEW + "drug/queryProductByKwId",
						httpModel,
						new BN_DrugQueryProductByKwId(),
						false, HttpType.GET);

	}

	/** 获取搜索结果页显示关键词接口 疾病 */
	public static void queryDiseaseByKwId(HM_DiseaseQueryDiseaseByKwId httpModel) {

		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalData.BASE_URL_NEW + "disease/byKwId",
						httpModel,
						new BN_DiseaseQueryDiseaseByKwId(),
						false, HttpType.GET);

	}

	/** 获取搜索结果页显示关键词接口 健康百科 */
	public static void querySpmByKwId(HM_SpmQuerySpmByKwId httpModel) {

		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalData.BASE_URL_NEW + "spm/byKwId",
						httpModel,
						new BN_SpmQuerySpmByKwId(),
						false, HttpType.GET);

	}

	/**
	 * Same spm/byKwId path as querySpmByKwId. This variant tags the reply with
	 * ET_SearchType.TASKID_SPMBYKWID and pairs it with an ET_SearchTypeDB.
	 */
	public static void spmByKwId(Context context, HM_SpmQuerySpmByKwId httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "spm/byKwId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_SearchType(
				ET_SearchType.TASKID_SPMBYKWID,
				new BN_SpmQuerySpmByKwIdBody());
		httpTaskParams.etDataBase = new ET_SearchTypeDB();
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * Sends the same request as spmByKwId, but wraps the reply in ET_Search and sets ET_SearchDB
	 * as the database event. The reply therefore comes tagged by a different event class, though
	 * with a task ID of the same name.
	 */
	public static void searchSpmByKwId(Context context, HM_SpmQuerySpmByKwId httpModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "spm/byKwId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Search(
				ET_Search.TASKID_SPMBYKWID,
				new BN_SpmQuerySpmByKwIdBody());
		httpTaskParams.etDataBase = new ET_SearchDB();
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/** 根据疾病Id获取对应配方药品或分部药品 */
	public static void queryDiseaseFormulaProductList(HttpParamsModel httpModel,
			String eventType) {

		// eventType goes through the BN_ProductResponse constructor; the overload below uses the
		// no-argument constructor and sets no event type.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalData.BASE_URL_NEW
								+ "drug/queryDiseaseFormulaProductList",
						httpModel,
						new BN_ProductResponse(eventType),
						false, HttpType.GET);

	}
	/** 根据疾病Id获取对应配方药品或分部药品 */
	public static void queryDiseaseFormulaProductList(HttpParamsModel httpModel) {

		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						null,
						FinalData.BASE_URL_NEW
								+ "drug/queryDiseaseFormulaProductList",
						httpModel,
						new BN_ProductResponse(),
						false, HttpType.GET);

	}

	/** 根据疾病Id获取对应的药品列表 */
	public static void queryDiseaseProductList(HttpParamsModel httpModel,
			String eventType) {

		// Here the event type is set with setEventType on a bean built without arguments, rather
		// than through the constructor as in the formula-list overload.
		BN_ProductResponse response = new BN_ProductResponse();
		response.setEventType(eventType);
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,
						FinalData.BASE_URL_NEW + "drug/queryDiseaseProductList",
						httpModel, response, false, HttpType.GET);

	}

	/** 获取特惠药店 */
	public static void queryFavorablePharmacyList(HttpParamsModel httpModel,
			String eventType) {

		// Setting eventType first means the bean handed to doHttpTask already carries it.
		BN_NearbyPharmacyAll resp = new BN_NearbyPharmacyAll();
		resp.setEventType(eventType);
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(null,
						FinalData.BASE_URL_NEW + "branch/search/promotion",
						httpModel, resp, false, HttpType.GET);

	}

	/**
	 * 根据产品组药品id判断是否可以售卖
	 * 
	 * @param context
	 * @param httpModel
	 */
	public static void checkProductIsSaleV430(HM_ProductSaleCheckV430 httpModel,
			Context context) {
		// Sale checks use the H5 base URL. This variant uses the isSaleByGroupProId path and
		// TASKID_PRODUCTSALECHECK_V430, while checkProductIsSale uses isSale and
		// TASKID_PRODUCTSALECHECK; both use the same BN_ProductSaleCheck bean type.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW_H5
				 + "h5/mmall/isSaleByGroupProId");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ProductSaleCheck(
				ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK_V430,
				new BN_ProductSaleCheck());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	/**
	 * 根据产品id判断是否可以售卖
	 * 
	 * @param context
	 * @param httpModel
	 */
	public static void checkProductIsSale(HM_ProductSaleCheck httpModel,
			Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW_H5  + "h5/mmall/isSale");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_ProductSaleCheck(
				ET_ProductSaleCheck.TASKID_PRODUCTSALECHECK,
				new BN_ProductSaleCheck());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

	/** 根据关键词搜索相关药品 */
	public static void getSearchKeywords(HM_GetSearchKeywords httpModel,
			Context context) {
		// This overload is the task form of the null-context getSearchKeywords above, and also
		// sets an ET_SearchTypeDB.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "drug/getSearchKeywords");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_SearchType(
				ET_SearchType.TASKID_DRUG_BY_KEYWORD,
				new BN_GetSearchKeywordsBody());
		httpTaskParams.etDataBase = new ET_SearchTypeDB();
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/**
	 * Calls the same h5/mmall/isSale path as checkProductIsSale, but with HM_IsSale parameters.
	 * The reply is wrapped in an ET_H5 event with TASKID_PRODUCT_IS_SALE and a
	 * BN_IsSaleProductBody, so it arrives as a different event class.
	 */
	public static void isSale(HM_IsSale httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW_H5  + "h5/mmall/isSale");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_H5(
				ET_H5.TASKID_PRODUCT_IS_SALE,
				new BN_IsSaleProductBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);

	}

}
