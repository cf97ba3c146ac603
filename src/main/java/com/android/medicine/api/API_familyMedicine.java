/*
 * Sends the family and chronic-disease HTTP requests, each as a single fire-and-forget call. Every
 * method follows the same steps: build an HM_HttpTask from the context, an HttpType and
 * FinalData.BASE_URL_NEW plus a path, attach the caller's parameters and a response event, then
 * hand the task to the HTTP layer from HttpFactory. The response event pairs a task id with a
 * fresh body bean. It is one of the screen or adapter event types imported here, or one the caller
 * passes in.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HM_HttpTask;
import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.home.freeask.AD_Families;
import com.android.medicine.activity.home.freeask.FG_Families;
import com.android.medicine.activity.home.freeask.FG_FamilyAdd;
import com.android.medicine.activity.home.freeask.FG_FamilyMemberEdit;
import com.android.medicine.activity.home.freeask.FG_MemberDiseaseAdd;
import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemBody;
import com.android.medicine.bean.home.commonask.BN_FamiliesBody;
import com.android.medicine.bean.home.commonask.BN_FamiliesMemberDeleteBody;
import com.android.medicine.bean.home.commonask.BN_FamilyMember1;
import com.android.medicine.bean.my.familymedicine.BN_FamilyMedicineIsChronicDiseaseUserBody;
import com.android.medicine.bean.my.familymedicine.httpParams.HM_FamilyMedicineIsChronicDiseaseUser;
import com.android.medicine.bean.pickcoupon.ET_PickCouponDetail;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * 家庭慢病
 */
public class API_familyMedicine {

    /**
     * The private constructor stops instances from being made; the class is used only through its
     * static methods.
     */
    private API_familyMedicine() {
    }

    /**
     * Uses FG_Families.ET_Families.TASKID_GET_MEMBERS as the task id. Callers that need to tell
     * their reply apart from other member queries use the three-argument overload instead.
     */
    public static void queryFamilyMembers(Context context, HttpParamsModel httpParams) {
        queryFamilyMembers(context, httpParams, FG_Families.ET_Families.TASKID_GET_MEMBERS);

    }

    /**
     * The request is always a GET, whatever the task id. Only the id carried by the ET_Families
     * event changes between callers.
     */
    public static void queryFamilyMembers(Context context, HttpParamsModel httpParams, int taskId) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/queryFamilyMembers");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = new FG_Families.ET_Families(taskId, new BN_FamiliesBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * When isUpdate is false, this sends a POST_KEY_VALUE to familyMedicine/addFamilyMember. When
     * it is true, it sends a PUT to familyMedicine/updateFamilyMember. The same httpParams are
     * sent either way, so they must suit whichever call is chosen.
     */
    public static void addAndUpdateFamilyMember(Context context, HttpParamsModel httpParams, boolean isUpdate) {
        String urlKey = "familyMedicine/addFamilyMember";
        HttpType httpType = HttpType.POST_KEY_VALUE;
        if (isUpdate) {
            urlKey = "familyMedicine/updateFamilyMember";
            httpType = HttpType.PUT;
        }

        HM_HttpTask httpTaskParams = new HM_HttpTask(context, httpType, FinalData.BASE_URL_NEW + urlKey);
        httpTaskParams.httpParams = httpParams;
        // Add and update share TASKID_ADD_FAMILY and a BN_FamilyMember1 body, so the event alone
        // does not show which of the two calls ran.
        httpTaskParams.etHttpResponse = new FG_FamilyAdd.ET_FamilyAdd(FG_FamilyAdd.ET_FamilyAdd.TASKID_ADD_FAMILY, new BN_FamilyMember1());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 关注的慢病列表
     *
     * @param context
     * @param httpParams
     */
    public static void slowDiseaseList(Context context, HttpParamsModel httpParams) {
        // Unlike the other methods, this reads the drugGuide/attentions path. Its reply is routed
        // to the member-disease-add screen's event under TASKID_ALL_SLOWDISEASE.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "drugGuide/attentions");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = new FG_MemberDiseaseAdd.ET_MemberDiseaseAdd(FG_MemberDiseaseAdd.ET_MemberDiseaseAdd.TASKID_ALL_SLOWDISEASE, new BN_SlowDiseaseItemBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    public static void getMemberInfo(Context context, HttpParamsModel httpParams) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/getMemberInfo");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = new FG_FamilyMemberEdit.ET_FamilyEdit(FG_FamilyMemberEdit.ET_FamilyEdit.TASKID_QUERY_MEMBERINFO, new BN_FamilyMember1());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * The caller supplies the whole response event here. The task id and body type of the reply
     * are therefore the caller's choice, not fixed as in the two-argument version.
     */
    public static void getMemberInfo(Context context, HttpParamsModel httpParams, ET_Base etBase) {
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/getMemberInfo");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = etBase;
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 删除家庭成员
     *
     * @param context
     * @param httpParams
     */
    public static void deleteFamilyMember(Context context, HttpParamsModel httpParams) {
        // Deletion is sent as a PUT, not a DELETE. The reply is routed to the family list
        // adapter's event under TASKID_DELETE_MEMBER.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.PUT, FinalData.BASE_URL_NEW + "familyMedicine/deleteFamilyMember");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = new AD_Families.ET_AdFamilies(AD_Families.ET_AdFamilies.TASKID_DELETE_MEMBER, new BN_FamiliesMemberDeleteBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }

    /**
     * 是否是慢病用户
     *
     * @param context
     * @param httpParams
     */
    public static void isChronicDiseaseUser(Context context, HM_FamilyMedicineIsChronicDiseaseUser httpParams, int taskid) {
        // The parameters must be an HM_FamilyMedicineIsChronicDiseaseUser rather than any
        // HttpParamsModel. The caller's task id travels in an ET_PickCouponDetail event whose body
        // is a BN_FamilyMedicineIsChronicDiseaseUserBody.
        HM_HttpTask httpTaskParams = new HM_HttpTask(context, HttpType.GET, FinalData.BASE_URL_NEW + "familyMedicine/isChronicDiseaseUser");
        httpTaskParams.httpParams = httpParams;
        httpTaskParams.etHttpResponse = new ET_PickCouponDetail(taskid, new BN_FamilyMedicineIsChronicDiseaseUserBody());
        HttpFactory.getInstance().getHttpTaskInfc().doTask(httpTaskParams);
    }
}
