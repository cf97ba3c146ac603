/*
 * Sends the discovery-section search requests as GET calls to paths under FinalData.BASE_URL_NEW.
 * Each method follows the same three steps. It builds an HM_HttpTask from the context and URL,
 * then attaches the caller's parameters. It then attaches an ET_Discover that pairs a task ID with
 * a new, empty body bean of the type the reply is read into. The task is handed to doTask on the
 * task interface of the HttpFactory singleton, and nothing is kept between calls.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_Discover;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchDiscoveryBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchDiseaseBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchHotWordBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProblemBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchProductBody;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchSpmBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 健康资讯
 * 
 * */
public class API_Discover {

	/** 最热关键词 */
	public static void searchHotWord(HttpParamsModel httpModel, Context context) {
		// The URL is just the shared base plus a fixed path; the caller's query values travel
		// separately in httpParams, not in this string.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discover/searchHotWord");
		httpTaskParams.httpParams = httpModel;
		// Every method in this class uses the same ET_Discover event class, so the task ID is the
		// only thing here that marks this as the hot-word reply; the body bean is created new on
		// each call.
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHHOTWORD, new BN_DiscoverSearchHotWordBody());
		// The method returns nothing, so any result can only come back through the task object
		// built above.
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/** 搜索联想词 */
	public static void searchAssociate(HttpParamsModel httpModel, Context context) {
		// Same build-and-submit steps as searchHotWord, differing only in path, task ID and body
		// bean type.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discovery/searchAssociate");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHASSOCIATE, new BN_DiscoverSearchAssociateBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	/** 健康资讯首页 */
	public static void searchDiscovery(HttpParamsModel httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discovery/searchDiscovery");
		httpTaskParams.httpParams = httpModel;
		// TASKID_DISCOVERSEARCHDISCOVER pairs with BN_DiscoverSearchDiscoveryBody; changing one
		// without the other would mismatch the reply type and its tag.
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHDISCOVER, new BN_DiscoverSearchDiscoveryBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/** 搜疾病 */
	public static void searchDisease(HttpParamsModel httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discovery/searchDisease");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHDISEASE, new BN_DiscoverSearchDiseaseBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/** 搜问答 */
	public static void searchProblem(HttpParamsModel httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discovery/searchProblem");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHPROBLEM, new BN_DiscoverSearchProblemBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/** 搜药品 */
	public static void searchProduct(HttpParamsModel httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discovery/searchProduct");
		httpTaskParams.httpParams = httpModel;
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHPRODUCT, new BN_DiscoverSearchProductBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/** 搜健康百科 */
	public static void searchSpm(HttpParamsModel httpModel, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "discovery/searchSpm");
		httpTaskParams.httpParams = httpModel;
		// The last search variant follows the same pattern, with TASKID_DISCOVERSEARCHSPM and
		// BN_DiscoverSearchSpmBody.
		httpTaskParams.etHttpResponse = new ET_Discover(ET_Discover.TASKID_DISCOVERSEARCHSPM, new BN_DiscoverSearchSpmBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	
	
}
