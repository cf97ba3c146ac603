/*
 * Builds GET requests for search, hot words, home configuration and channel data, and hands each
 * one to the shared HTTP task interface from HttpFactory. Every method follows the same order:
 * create an HM_HttpTask with the context, method and full URL, attach the caller's parameter
 * model, set the response event, then call doTask. The response event pairs a task id with a new,
 * empty body object of the expected type, so listeners tell results apart by event class plus task
 * id. Three methods also set a database event and needSaveDB, which routes their responses into
 * the database cache as well.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.home.FG_MedicineAskData;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.home.channel.BN_ChannelHomeBody;
import com.android.medicine.bean.home.configs.BN_ConfigBody;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigBody;
import com.android.medicine.bean.home.forum.ET_Circle;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchMshopBody;
import com.android.medicine.bean.quickCheck.search.BN_FuzzySearchProductBody;
import com.android.medicine.bean.quickCheck.search.BN_HotKeyListVo;
import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBody;
import com.android.medicine.bean.quickCheck.search.BN_OpenCityCheckNewBody;
import com.android.medicine.bean.quickCheck.search.BN_SearchKeywordBody;
import com.android.medicine.bean.quickCheck.searchNew.BN_MmallSearchBody;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Search {
	
	/**
	 * Hot search words are reported as an ET_Search with TASKID_HOTSEARCH and a
	 * BN_ConfigInfoSearchWordBody.
	 */
	public static void configInfoSearchWord(HttpParamsModel httpParamsModelPost, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "configInfo/searchWord");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_HOTSEARCH, new BN_ConfigInfoSearchWordBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

    public static void searchKeyword(HttpParamsModel httpParamsModelPost, Context context) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "search/keyword");
        httpTaskParams.httpParams = httpParamsModelPost;
        httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_SEARCHKEYWORD, new BN_SearchKeywordBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

	/** Loads the main config infos; the response is also saved to the database. */
	public static void queryConfigInfos(HttpParamsModel httpParamsModelPost, Context context) {
		// The database event and the response event are both nested types of FG_MainData, unlike
		// the other config calls here, which use FG_MedicineAskData types.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "configInfo/queryConfigInfos");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etDataBase = new FG_MainData.ET_MainConfigDB();
		// needSaveDB is set together with etDataBase; only three methods in this class set both,
		// and the rest set neither.
		httpTaskParams.needSaveDB = true;
		httpTaskParams.etHttpResponse = new FG_MainData.ET_MainConfig(new BN_ConfigBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	/**
	 * Loads the index template config; the response is also saved to the database.
	 * @param httpParamsModelPost
	 */
	public static void queryOpTemplates(HttpParamsModel httpParamsModelPost, Context context) {
		// Uses BASE_URL_NEW_H5 with an "h5/" path rather than BASE_URL_NEW, so this request goes
		// to a different base than queryConfigInfos.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/configInfo/queryIndexTemplate");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etDataBase = new FG_MedicineAskData.ET_ConfigDB();
		httpTaskParams.needSaveDB = true;
		httpTaskParams.etHttpResponse = new FG_MedicineAskData.ET_Config(new BN_HomeNewConfigBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	
	/** Loads the activity channel home; shares the config event and database cache. */
	public static void activityChannelHome(HttpParamsModel httpParamsModelPost, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "activity/channelHome");
		httpTaskParams.httpParams = httpParamsModelPost;
		// Shares ET_ConfigDB and ET_Config with queryOpTemplates, and only the body type differs
		// (BN_ChannelHomeBody instead of BN_HomeNewConfigBody). A listener on ET_Config may
		// therefore receive either body and must check its type.
		httpTaskParams.etDataBase = new FG_MedicineAskData.ET_ConfigDB();
		httpTaskParams.needSaveDB = true;
		httpTaskParams.etHttpResponse = new FG_MedicineAskData.ET_Config(new BN_ChannelHomeBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	public static void opencityCheck_new(HttpParamsModel httpParamsModelPost, Context context){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "branch/search/opencity/check_new");
		httpTaskParams.httpParams = httpParamsModelPost;
		// The result arrives as an ET_Search with TASKID_SEARCHOPENCITYCHECKNEW and a
		// BN_OpenCityCheckNewBody.
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_SEARCHOPENCITYCHECKNEW, new BN_OpenCityCheckNewBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	public static void fuzzySearchMshop(HttpParamsModel httpParamsModelPost, Context context) {
        // Paths on domian_h5 are appended with a leading slash. The BASE_URL_NEW and
        // BASE_URL_NEW_H5 paths in this class have none.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/indexSearch/mmall");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_FUZZYSEARCHMSHOP, new BN_FuzzySearchMshopBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	
	/** Same response handling as fuzzySearchMshop, but queries the search-by-share endpoint. */
	public static void fuzzySearchMshop2(HttpParamsModel httpParamsModelPost, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/indexSearch/search/byShare");
		httpTaskParams.httpParams = httpParamsModelPost;
		// Uses the same task id and body as fuzzySearchMshop, so the event alone does not tell a
		// listener which of the two endpoints answered.
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_FUZZYSEARCHMSHOP, new BN_FuzzySearchMshopBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

	public static void fuzzySearchProduct(HttpParamsModel httpParamsModelPost, Context context) {
		// Product and associate searches go to BASE_URL_NEW, while the mall-shop searches go to
		// domian_h5.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "indexSearch/fuzzySearchProduct");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_FUZZYSEARCHPRODUCT, new BN_FuzzySearchProductBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
	public static void searchAssociate(HttpParamsModel httpParamsModelPost, Context context) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "indexSearch/searchAssociate");
		httpTaskParams.httpParams = httpParamsModelPost;
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_SEARCHASSOCIATE, new BN_IndexSearchAssociateBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

    public static void mmallSearch(HttpParamsModel httpParamsModelPost, Context context) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 +  "/h5/mmall/search");
        httpTaskParams.httpParams = httpParamsModelPost;
        httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_MMALLSEARCH, new BN_MmallSearchBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

	public static void searchByName(Context context, HttpParamsModel httpParamsModel) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.domian_h5 + "/h5/indexSearch/search/byName");
		httpTaskParams.httpParams = httpParamsModel;
		// Reports under TASKID_MMALLSEARCH like mmallSearch, but with a BN_FuzzySearchMshopBody
		// instead of a BN_MmallSearchBody, so TASKID_MMALLSEARCH listeners can get either body
		// type. Its parameters come in (Context, params) order, the reverse of the other methods
		// here.
		httpTaskParams.etHttpResponse = new ET_Search(ET_Search.TASKID_MMALLSEARCH, new BN_FuzzySearchMshopBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}

    public static void hotSearchWord(HttpParamsModel httpParamsModelPost, Context context) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+ "h5/search/queryHotKey");
        httpTaskParams.httpParams = httpParamsModelPost;
        // This is the only method here whose result is posted as an ET_Circle
        // (TASKID_POST_SEARCH_HOT with BN_HotKeyListVo) rather than as a search or config event.
        httpTaskParams.etHttpResponse = new ET_Circle(ET_Circle.TASKID_POST_SEARCH_HOT, new BN_HotKeyListVo());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }


	
}
