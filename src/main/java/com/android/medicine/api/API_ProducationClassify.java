/*
 * Sends platform product requests: first- and second-level classifications, a product search by
 * conditions, and adding, removing and checking a member's collected product. Each method fills an
 * HM_HttpTask with a URL built from FinalData.BASE_URL_NEW_H5 plus a path starting with "h5/", the
 * caller's model and a response event, then passes it to HttpFactory. The three query methods take
 * their response event from the caller. The three collection methods each build an
 * ET_PharmacyProductDetail with a MedicineBaseModelBody and differ only in path, HTTP type and
 * task id.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.eventtypes.ET_PlateformClassifyDb;
import com.android.medicine.bean.home.forum.HM_CancelCollection;
import com.android.medicine.bean.home.forum.HM_CheckCollection;
import com.android.medicine.bean.home.forum.HM_MbrCollection;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 平台商品第一级分类API
 *                    
 */
public class API_ProducationClassify {
	/**
	 * 查询平台商品一级分类
	 * @param context
	 * @param ET_Base
	 */
	public static void queryPlatformClassify(Context context,ET_Base ET_Base ){
		// No parameter model is set, and this is the only request in the class that attaches
		// ET_PlateformClassifyDb and sets needSaveDB to true.
		HM_HttpTask task=new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/platform/product/queryClassify");
		// The parameter is named ET_Base, the same as its type, so inside this method ET_Base
		// refers to the argument object.
		task.etHttpResponse=ET_Base;
		task.etDataBase=new ET_PlateformClassifyDb();
		task.needSaveDB=true;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
	
	/**
	 * 查询平台商品二及分类
	 * @param context
	 * @param httpModel
	 * @param et_Base
	 */
	public static void queryPlatformSecondClassify(Context context,HttpParamsModel httpModel, ET_Base et_Base){
		HM_HttpTask task=new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/platform/product/querySecondClassify");
		task.httpParams=httpModel;
		task.etHttpResponse=et_Base;
		// needSaveDB is set to false and no database event is attached; product search below is
		// configured the same way.
		task.needSaveDB=false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);		
	}
	
	/**根据条件搜索商品
	 * @param context
	 * @param httpModel
	 */
	public static void queryPlatformProduct(Context context,HttpParamsModel httpModel,ET_Base et_base){
		HM_HttpTask task=new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5+"h5/platform/product/search");
		task.httpParams=httpModel;
		task.etHttpResponse=et_base;
		task.needSaveDB=false;
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
	
	/**
	 * 收藏平台商品
	 * @param context
	 * @param httpModel
	 */
	public static void mbrCollection(Context context,HM_MbrCollection httpModel){
		// Adding and cancelling a collection use POST_KEY_VALUE, whereas checkCollection is a GET.
		// TASKID_SC_PRO, TASKID_CANCEL_SC_PRO and TASKID_CHECK_COOLLECTION are the only
		// differences between their events.
		HM_HttpTask task=new HM_HttpTask(context, HttpType.POST_KEY_VALUE,FinalData.BASE_URL_NEW_H5+"h5/collection/mbrCollection");
		task.httpParams=httpModel;
		task.etHttpResponse=new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_SC_PRO,new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
	
	/**
	 * 取消收藏
	 * @param context
	 * @param httpModel
	 */
	public static void cancelCollection(Context context,HM_CancelCollection httpModel){
		// Mirrors mbrCollection, with the cancelCollection path and TASKID_CANCEL_SC_PRO.
		HM_HttpTask task=new HM_HttpTask(context,HttpType.POST_KEY_VALUE,FinalData.BASE_URL_NEW_H5+"h5/collection/cancelCollection");
		task.httpParams=httpModel;
		task.etHttpResponse=new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_CANCEL_SC_PRO,new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
	
	/**
	 * 查询商家是否收藏
	 * @param context
	 * @param httpModel
	 */
	public static void checkCollection(Context context,HM_CheckCollection httpModel){
		// The status check is a GET under TASKID_CHECK_COOLLECTION, and its answer arrives in the
		// event's MedicineBaseModelBody.
		HM_HttpTask task=new HM_HttpTask(context,HttpType.GET,FinalData.BASE_URL_NEW_H5+"h5/collection/checkCollection");
		task.httpParams=httpModel;
		task.etHttpResponse=new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_CHECK_COOLLECTION,new MedicineBaseModelBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(task);
	}
}
