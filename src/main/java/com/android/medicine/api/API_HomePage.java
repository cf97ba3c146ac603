/*
 * Starts the home-page requests against the platform's H5 endpoints. Every method builds a GET
 * HM_HttpTask for a path under FinalData.BASE_URL_NEW_H5, attaches the parameter model and an
 * event object for the response, and passes the task to the task interface of the HttpFactory
 * singleton. The methods differ in two ways: whether the event objects are built here or supplied
 * by the caller, and which database fields they set. Nothing is returned; the outcome is left to
 * the task runner and the event objects attached to the task.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.bean.banner.BN_BannerBody;
import com.android.medicine.bean.banner.HM_MainHomeQueryBanner;
import com.android.medicine.bean.eventtypes.ET_Banner;
import com.android.medicine.bean.eventtypes.ET_BannerDb;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigBody;
import com.android.medicine.bean.httpParamModels.HM_MainHomeBannersQuery;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_HomePage {
	
	/**
	 * 获取平台广告信息
	 * 
	 * */
	public static void queryPlatFormBanner(Context context,HM_MainHomeQueryBanner httpmodle,int taskid){
		// The caller's taskid goes into the ET_Banner response event, along with an empty
		// BN_BannerBody. This way the id the caller chose travels with the banner response.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context,HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/queryIndexBanner");
		httpTaskParams.httpParams=httpmodle;
		httpTaskParams.etHttpResponse=new ET_Banner(taskid, new BN_BannerBody());
		httpTaskParams.etDataBase= new ET_BannerDb();
		httpTaskParams.needSaveDB=true;
		// The database query is keyed on httpmodle.city, so httpmodle must not be null. A null
		// model throws a NullPointerException here, after the fields above are set but before the
		// task starts.
		httpTaskParams.dBquery=new HM_MainHomeBannersQuery(httpmodle.city);
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 获取平台模块信息
	 * 
	 * */
	public static void queryPlatFormTemplates(HttpParamsModel httpModel,Context context){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/queryIndexTemplate");
		httpTaskParams.httpParams=httpModel;
		// Unlike the banner request, this one builds both event objects itself from types nested
		// in FG_MainData. It takes no task id and sets no dBquery.
		httpTaskParams.etDataBase= new FG_MainData.ET_MainConfigDB();
		httpTaskParams.needSaveDB=true;
		httpTaskParams.etHttpResponse=new FG_MainData.ET_MainConfig(new BN_HomeNewConfigBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 获取抢购信息
	 * 
	 * */
	public static void getPlatFormPanicbuyingInfo(Context context,HttpParamsModel httpModel,ET_Base et_base,ET_DataBase dateBase){
		// Both the response event and the database event come from the caller. needSaveDB is set,
		// so the caller chooses which database event goes with the rush-index reply.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/rush/index");
		httpTaskParams.httpParams=httpModel;
		httpTaskParams.etHttpResponse=et_base;
		httpTaskParams.etDataBase=dateBase;
		httpTaskParams.needSaveDB=true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 获取套餐
	 * 
	 * */
	public static void getPlatFormTpPackage(Context context,HttpParamsModel httpModel,ET_Base et_base){
		// No database event is attached and needSaveDB is left at whatever value HM_HttpTask
		// starts with. Only the caller's response event is set.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/getNoticePkg");
		httpTaskParams.httpParams=httpModel;
		httpTaskParams.etHttpResponse=et_base;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 抢购更多信息
	 * 
	 * */
	public static void getPlatFormPanicbuyingList(Context context,HttpParamsModel httpModel,ET_Base et_base){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/rush/more");
		httpTaskParams.httpParams=httpModel;
		httpTaskParams.etHttpResponse=et_base;
		// Set explicitly to false, unlike the rush-index request above, which shares the rush path
		// prefix but sets it true.
		httpTaskParams.needSaveDB=false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 查询是否存在新版本
	 * 
	 * */
	public static void queryLastBranch(Context context,HttpParamsModel httpModel,ET_Base et_base){
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/queryLastBranch");
		httpTaskParams.httpParams=httpModel;
		httpTaskParams.etHttpResponse=et_base;
		httpTaskParams.needSaveDB=false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 查询城市列表
	 * 
	 * */
	
	public static void queryCitys(Context context,ET_Base et_base){
		// No parameter model is attached. The city dictionary request carries only the endpoint
		// and the caller's response event.
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/platform/queryCityDic");
		httpTaskParams.etHttpResponse=et_base;
		httpTaskParams.needSaveDB=false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	/**
	 * 获取拼团中商品的滚动轮播图
	 * @param context
	 * @param httpParams
	 */
	public static void queryGroupCertifyImgUrls(Context context, HttpParamsModel httpParams, ET_Base et) {
		HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/group/queryGroupCertifyImgUrls");
		httpTaskParams.httpParams = httpParams;
		httpTaskParams.etHttpResponse = et;
		httpTaskParams.needSaveDB = false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
	}
	
}
