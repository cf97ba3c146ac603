/*
 * Wraps the family-medication and medication-reminder server endpoints as static methods that each
 * build one request and hand it to the shared HttpFactory singleton, returning nothing. Two
 * dispatch paths are used: some methods build an HM_HttpTask whose etHttpResponse pairs a task id
 * with an empty body bean and pass it to getHttpTaskInfc().doTask, while others call
 * getHttpInfc().doHttpTask directly with the URL, parameters, a body bean and the HTTP method.
 * Reads use GET, adds use POST_KEY_VALUE, and completion, updates and deletions use PUT. Results
 * arrive asynchronously, so callers must listen for the matching event or bean type rather than
 * read a return value.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.my.familymedicine.jiarenyongyao.FG_MemberMedicineDetail;
import com.android.medicine.activity.my.mydrugremind.FG_Fragment_Contaner;
import com.android.medicine.activity.my.mydrugremind.FG_Select_OrderPros;
import com.android.medicine.bean.eventtypes.ET_FamilyMedicineHasNew;
import com.android.medicine.bean.eventtypes.ET_FamilyMedicineInto;
import com.android.medicine.bean.eventtypes.ET_MQueryFamilyMembers;
import com.android.medicine.bean.eventtypes.ET_QueryMemberMedicines;
import com.android.medicine.bean.eventtypes.ET_QueryNoCompleteMedicine;
import com.android.medicine.bean.eventtypes.ET_QueryTag;
import com.android.medicine.bean.eventtypes.ET_SearchByTag;
import com.android.medicine.bean.my.familymedicine.BN_AddFamilyMember;
import com.android.medicine.bean.my.familymedicine.BN_AddMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_CompleteMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_DeleteFamilyMember;
import com.android.medicine.bean.my.familymedicine.BN_DeleteMemberMedicine;
import com.android.medicine.bean.my.familymedicine.BN_FamilyMedicineHasNewBody;
import com.android.medicine.bean.my.familymedicine.BN_FamilyMedicineIntoBody;
import com.android.medicine.bean.my.familymedicine.BN_GetMemberInfo;
import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberMedicinesBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryMemberSlowDisease;
import com.android.medicine.bean.my.familymedicine.BN_QueryNoCompleteMedicineBody;
import com.android.medicine.bean.my.familymedicine.BN_QueryTagBody;
import com.android.medicine.bean.my.familymedicine.BN_RemindOrderProBody;
import com.android.medicine.bean.my.familymedicine.BN_SearchByTagBody;
import com.android.medicine.bean.my.familymedicine.BN_SimilarDrugs;
import com.android.medicine.bean.my.familymedicine.BN_UpdateFamilyMember;
import com.android.medicine.bean.my.familymedicine.BN_UpdateTag;
import com.android.medicine.bean.my.familymedicine.BN_medicineDetailBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_FamilyMedicineHasNew;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryMemberSlowDisease;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_QueryTag;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_SearchByTag;
import com.android.medicine.bean.my.myorder.ET_MyOrder;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 家庭用药
 */
public class API_FamilyDrug {
	/**
	 * 获取家庭用药首页List
	 */
	public static void familyMedicineInto(Context context,HttpParamsModel httpParams){
		// The URL is FinalData.BASE_URL_NEW plus a relative path, and the caller's params and the
		// response wrapper are set on the task before doTask is called last to queue it.
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/into");
		http.httpParams = httpParams;
		// The wrapper pairs the task id TASKID_FAMILYMEDICINEINTO with a new, empty
		// BN_FamilyMedicineIntoBody for the reply to be read into.
		http.etHttpResponse = new ET_FamilyMedicineInto(ET_FamilyMedicineInto.TASKID_FAMILYMEDICINEINTO, new BN_FamilyMedicineIntoBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 获取家庭成员用药信息
	 */
	public static void getMemberInfo(Context context,HttpParamsModel httpParams){
		// Uses the direct doHttpTask path rather than an HM_HttpTask, so the reply type is given
		// only by the new BN_GetMemberInfo instance, with no separate task id; the fifth argument
		// is fixed at true.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "familyMedicine/getMemberInfo", httpParams, new BN_GetMemberInfo(), true, HttpType.GET);
	}
	
	/**
	 * 查询家庭成员
	 */
	public static void queryFamilyMembers2(Context context,HttpParamsModel httpParams){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/queryFamilyMembers");
		http.httpParams = httpParams;
		// Same pattern as familyMedicineInto, but the reply is tagged with
		// TASKID_MQUERYFAMILYMEMBERS and parsed into BN_QueryFamilyMembersBody.
		http.etHttpResponse = new ET_MQueryFamilyMembers(ET_MQueryFamilyMembers.TASKID_MQUERYFAMILYMEMBERS, new BN_QueryFamilyMembersBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 查询某成员的药品
	 */
	public static void queryMemberMedicines(Context context,HttpParamsModel httpParams){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/queryMemberMedicines");
		http.httpParams = httpParams;
		http.etHttpResponse = new ET_QueryMemberMedicines(ET_QueryMemberMedicines.TASKID_QUERYMEMBERMEDICINES, new BN_QueryMemberMedicinesBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 查询某成员未完成的药品
	 */
	public static void queryNoCompleteMedicine(Context context,HttpParamsModel httpParams){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/queryNoCompleteMedicine");
		http.httpParams = httpParams;
		http.etHttpResponse = new ET_QueryNoCompleteMedicine(ET_QueryNoCompleteMedicine.TASKID_QUERYNOCOMPLETEMEDICINE, new BN_QueryNoCompleteMedicineBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 添加成员药品
	 */
	public static void addMemberMedicine(HttpParamsModel httpParams){
		// No Context is taken here, so null is passed; the member and medicine details travel
		// entirely in httpParams, sent as key-value POST fields.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/addMemberMedicine", httpParams, new BN_AddMemberMedicine(), true, HttpType.POST_KEY_VALUE);
	}
	
	/**
	 * 完成一个用药任务
	 */
	public static void completeMemberMedicine(HttpParamsModel httpParams){
		// Marks a medication task complete with PUT; like the other write calls in this class it
		// takes no Context and passes null.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/completeMemberMedicine", httpParams, new BN_CompleteMemberMedicine(), true, HttpType.PUT);
	}
	
	/**
	 * 提醒默认选择成员慢病标签
	 */
	public static void queryMemberSlowDisease(Context context, boolean needHttp, HM_QueryMemberSlowDisease httpParamModel){
		// The only method here that forwards the caller's needHttp flag as the fifth argument,
		// where every other doHttpTask call in this class passes true; the params type is the
		// specific HM_QueryMemberSlowDisease.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "familyMedicine/queryMemberSlowDisease", httpParamModel, new BN_QueryMemberSlowDisease(), needHttp, HttpType.GET);
	}
	
	/**
	 * 提醒编辑标签更新
	 */
	public static void updateTag(HttpParamsModel httpParams, BN_UpdateTag jsonBody){
		// Unlike the other calls, the body bean is supplied by the caller instead of being created
		// here, so the BN_UpdateTag instance the caller holds is the one passed along with the
		// PUT.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/updateTag", httpParams, jsonBody, true, HttpType.PUT);
	}
	
	/**
	 * 删除家庭成员药品记录
	 */
	public static void deleteMemberMedicine(HttpParamsModel httpParams){
		// Deletion is sent as PUT, not DELETE, the same as deleteFamilyMember below.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/deleteMemberMedicine", httpParams, new BN_DeleteMemberMedicine(), true, HttpType.PUT);
	}
	
	/**
	 * 删除家庭成员记录
	 */
	public static void deleteFamilyMember(HttpParamsModel httpParams){
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/deleteFamilyMember", httpParams, new BN_DeleteFamilyMember(), true, HttpType.PUT);
	}
	
	/**
	 * 更新家庭成员记录
	 */
	public static void updateFamilyMember(HttpParamsModel httpParams){
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/updateFamilyMember", httpParams, new BN_UpdateFamilyMember(), true, HttpType.PUT);
	}
	/**
	 * 添加某成员(add)
	 */
	public static void addFamilyMember(HttpParamsModel httpParams){
		// Adds a member with POST_KEY_VALUE, the same method as addMemberMedicine.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.BASE_URL_NEW + "familyMedicine/addFamilyMember", httpParams, new BN_AddFamilyMember(), true, HttpType.POST_KEY_VALUE);
	}
	
	
	/**
	 * 相似药品列表
	 */
	public static void similarDrugs(Context context,HttpParamsModel httpParams){
		// Lives under the drug/ path rather than familyMedicine/, but still on BASE_URL_NEW.
		HttpFactory.getInstance().getHttpInfc().doHttpTask(context, FinalData.BASE_URL_NEW + "drug/similarDrugs", httpParams, new BN_SimilarDrugs(), true, HttpType.GET);
	}
	
	/**
	 *是否有新消息
	 */
	public static void FamilyMedicineHasNew(Context context,HM_FamilyMedicineHasNew httpParams){
		// Takes the specific HM_FamilyMedicineHasNew params type rather than the generic
		// HttpParamsModel; the reply is tagged TASKID_GETFAMILYMEDICINEHASNEW.
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/hasNew");
		http.httpParams = httpParams;
		http.etHttpResponse = new ET_FamilyMedicineHasNew(ET_FamilyMedicineHasNew.TASKID_GETFAMILYMEDICINEHASNEW, new BN_FamilyMedicineHasNewBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 * 提醒标签列表
	 */
	public static void queryTag(Context context,HM_QueryTag httpModel){
		// The method name queryTag maps to the plural endpoint queryTags.
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/queryTags");
		http.httpParams = httpModel;
		http.etHttpResponse = new ET_QueryTag(ET_QueryTag.TASKID_GETQUERYTAG, new BN_QueryTagBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 *根据标签搜索成员及当前用药记录
	 */
	public static void searchByTag(Context context,HM_SearchByTag httpModel){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/searchByTag");
		http.httpParams = httpModel;
		http.etHttpResponse = new ET_SearchByTag(ET_SearchByTag.TASKID_GETSEARCHBYTAG, new BN_SearchByTagBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	/**
	 * 新药品详情
	 */
	public static void medicineDetail(Context context, HttpParamsModel httpParams){
		// The response wrapper is the event type nested in FG_MemberMedicineDetail, tying this
		// reply to that class's task id TASKID_GET_MEDICINEDETAIL.
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/medicineDetail");
		http.httpParams = httpParams;
		http.etHttpResponse = new FG_MemberMedicineDetail.ET_MedicineDetail(FG_MemberMedicineDetail.ET_MedicineDetail.TASKID_GET_MEDICINEDETAIL, new BN_medicineDetailBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 查询产品信息
	 */
	public static void queryProInfo(Context context, HttpParamsModel httpParams){
		// The three queryProInfo methods use BASE_URL_NEW_H5 with an h5/app/medicationRemind path
		// and all parse into BN_RemindOrderProBody; they differ only in endpoint and in which
		// event wrapper, and so which class's task id, the reply carries.
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/app/medicationRemind/queryProInfo");
		http.httpParams = httpParams;
		http.etHttpResponse = new FG_Select_OrderPros.ET_Select_OrderPros(FG_Select_OrderPros.ET_Select_OrderPros.TASKID_GET_ORDERPRO, new BN_RemindOrderProBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 查询产品信息（根据订单id）
	 */
	public static void queryProInfoByOrderId(Context context, HttpParamsModel httpParams){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/app/medicationRemind/queryProInfoByOrderId");
		http.httpParams = httpParams;
		// The reply is wrapped in FG_Fragment_Contaner's nested event type, whose task id shares
		// the TASKID_GET_ORDERPRO name with FG_Select_OrderPros but belongs to a different class.
		http.etHttpResponse = new FG_Fragment_Contaner.ET_Fragment_Contaner(FG_Fragment_Contaner.ET_Fragment_Contaner.TASKID_GET_ORDERPRO, new BN_RemindOrderProBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
	/**
	 * 查询产品信息（根据产品id）
	 */
	public static void queryProInfoByProId(Context context, HttpParamsModel httpParams){
		HM_HttpTask http = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW_H5 + "h5/app/medicationRemind/queryProInfoByProId");
		http.httpParams = httpParams;
		// Here the wrapper is ET_MyOrder with its addRemindTask value as the task id, so the
		// result is delivered as an ET_MyOrder event rather than a reminder-class one.
		http.etHttpResponse = new ET_MyOrder(ET_MyOrder.addRemindTask, new BN_RemindOrderProBody());
		HttpFactory.getInstance().getHttpTaskInfc().doTask(http);
	}
	
}
