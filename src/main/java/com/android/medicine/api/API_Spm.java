/*
 * Symptom-wiki queries (the list, a detail, related diseases, symptoms by body part, and a
 * filtered list) each issue a GET through HttpFactory's generic doHttpTask with a new response
 * bean of the expected type. The caller's isSendHttp flag is forwarded unchanged.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.quickCheck.disease.BN_BodyPart;
import com.android.medicine.bean.quickCheck.symptom.BN_AssociationDisease;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomDetailBaseInfo;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomWiki;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomsInfo;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

public class API_Spm {

    /**
    * @Description：查询症状百科列表
    */
    public static void querySpmInfoList(  Context mContext,HttpParamsModel posthttp,boolean isSendHttp){
        // Unlike the API_Search calls, these take a boolean isSendHttp and use
        // getHttpInfc().doHttpTask instead of building an HM_HttpTask.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, FinalData.BASE_URL_NEW + "spm/list", posthttp, new BN_SymptomWiki(), isSendHttp,HttpType.GET);
    }
     /**
     * @Description：症状百科详情
     */
    public static void spmInfoDetail(  Context mContext,HttpParamsModel posthttp,boolean isSendHttp){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, FinalData.BASE_URL_NEW + "spm/detailInfo", posthttp, new BN_SymptomDetailBaseInfo(), isSendHttp,HttpType.GET);
    }

    /**
    * @Description：查询关联疾病
    */
    public static void queryAssociationDisease(  Context mContext,HttpParamsModel posthttp,boolean isSendHttp){
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, FinalData.BASE_URL_NEW + "spm/associationDisease", posthttp, new BN_AssociationDisease(), isSendHttp,HttpType.GET);
    }

     /**
     * @Description： 筛选条件-》查询指定身体部位下的症状
     */
    public static void querySpmSpmBody(  Context mContext,HttpParamsModel posthttp,boolean isSendHttp,String eventType){
        // The result bean is built with the caller's eventType string, which lets callers of the
        // same endpoint tell their results apart.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, FinalData.BASE_URL_NEW + "spm/spmBody", posthttp, new BN_BodyPart(eventType), isSendHttp,HttpType.GET);
    }
    /**
    * @Description： 症状百科筛选列表
    */
    public static void querySpmByBody(  Context mContext,HttpParamsModel posthttp,boolean isSendHttp,String eventType){
        // Follows the same pattern as querySpmSpmBody, with eventType passed to BN_SymptomsInfo.
        HttpFactory.getInstance().getHttpInfc().doHttpTask(mContext, FinalData.BASE_URL_NEW + "spm/byBody", posthttp, new BN_SymptomsInfo(eventType), isSendHttp,HttpType.GET);
    }
}
