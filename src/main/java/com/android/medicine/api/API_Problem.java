/*
 * Requests the common-question data at three depths: top-level modules, a module's classes and
 * lists, and question details. Two dispatch styles are used. module, moduleClass and
 * newProblemList build an HM_HttpTask with a response event and a database event and set
 * needSaveDB to true. list and detail instead call getHttpInfc().doHttpTask directly, passing a
 * body object and the caller's needHttp flag. All requests are GETs under FinalData.BASE_URL_NEW,
 * and nothing is returned.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.medicine.bean.eventtypes.ET_AllAsk;
import com.android.medicine.bean.eventtypes.ET_AllAskDb;
import com.android.medicine.bean.eventtypes.ET_AllAskModuleClass;
import com.android.medicine.bean.eventtypes.ET_AllAskModuleClassDb;
import com.android.medicine.bean.eventtypes.ET_NewProblemList;
import com.android.medicine.bean.eventtypes.ET_NewProblemListDb;
import com.android.medicine.bean.home.commonask.BN_CommonAskBody;
import com.android.medicine.bean.home.commonask.HM_CommonAskDbQuery;
import com.android.medicine.bean.home.commonask.HM_NewProblemList;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesBody;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesList;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBody;
import com.android.medicine.bean.home.commonaskdetail.BN_ProblemDetailList;
import com.android.medicine.bean.home.commonaskdetail.httpParams.HM_Categories;
import com.android.medicine.bean.home.commonaskdetail.httpParams.HM_CategoriesList;
import com.android.medicine.bean.httpParamModels.ProblemDetailHttpModel;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 常见问题模块接口
 * 
 * @ClassName: API_Problem
 */
public class API_Problem {

	/**
	 * 常见问题模块一级
	 */
	public static void module(Context context, boolean needHttp) {
		// No httpParams are set, so this request carries no parameter model.
		HM_HttpTask param = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "problem/module");
		param.etHttpResponse = new ET_AllAsk(ET_AllAsk.TASKID_GETALLASK,
				new BN_CommonAskBody());
		param.etDataBase = new ET_AllAskDb();
		param.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(param);

	}

	/**
	 * 常见问题模块二级 子级列表
	 */
	public static void list(Context context, HM_CategoriesList httpParam,
			boolean needHttp, String etId) {
		// The URL, model, body and needHttp flag are passed in one call. etId goes into the
		// BN_CategoriesList constructor, so the body object carries the id the caller supplies.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(context
						,
						FinalData.BASE_URL_NEW + "problem/list",
						httpParam,
						new BN_CategoriesList(etId),
						needHttp, HttpType.GET);
	}

	/**
	 * 常见问题模块二级 当前级列表及下级列表
	 */
	public static void moduleClass(Context context, String modelId,
			HM_Categories httpModel) {
		HM_HttpTask param = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "problem/moduleClass");
		param.httpParams = httpModel;
		param.etHttpResponse = new ET_AllAskModuleClass(
				ET_AllAskModuleClass.TASKID_GETALLASKMODULECLASS,
				new BN_CategoriesBody());
		param.etDataBase = new ET_AllAskModuleClassDb();
		param.needSaveDB = true;
		// modelId goes only into the HM_CommonAskDbQuery set as dBquery, while httpModel is the
		// request's parameter model.
		param.dBquery = new HM_CommonAskDbQuery(modelId);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(param);

	}

	/**
	 * 用于获取三级列表数据
	 */
	public static void detail(final Context context, ProblemDetailHttpModel httpModel, boolean needHttp) {
		// Uses the same direct dispatch as list, with a BN_ProblemDetailList body and the caller's
		// needHttp flag.
		HttpFactory.getInstance().getHttpInfc()
				.doHttpTask(context, FinalData.BASE_URL_NEW + "problem/detail",
						httpModel, new BN_ProblemDetailList(), needHttp, HttpType.GET);

	}

	/**
	 * 二级列表
	 */
	public static void newProblemList(Context context, HM_NewProblemList httpModel) {
		HM_HttpTask param = new HM_HttpTask(context, HttpType.GET,
				FinalData.BASE_URL_NEW + "problem/list/byModule");
		param.httpParams = httpModel;
		// The response arrives as an ET_NewProblemList under TASKID_GETNEWCATEGORY with a
		// BN_CategoriesListBody, and ET_NewProblemListDb is attached for saving.
		param.etHttpResponse = new ET_NewProblemList(
				ET_NewProblemList.TASKID_GETNEWCATEGORY,
				new BN_CategoriesListBody());
		param.etDataBase = new ET_NewProblemListDb();
		param.needSaveDB = true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(param);

	}
}
