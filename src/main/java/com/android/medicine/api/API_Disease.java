/*
 * Requests disease data through the one-call form of the HTTP layer. Each method passes the
 * caller's context, a GET URL under FinalData.BASE_URL_NEW, the caller's parameters, a new result
 * bean and the isActivationDialog flag. These go straight to doHttpTask on the HTTP interface of
 * the HttpFactory singleton. Nothing is returned and nothing is kept between calls.
 */
package com.android.medicine.api;

import android.content.Context;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommon;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseDetail;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormula;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseFormulaDetail;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseWiki;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;

/**
 * api 疾病相关
 * 
 * 
 * */
public class API_Disease {

	/** 获取疾病分类 */
	public static void queryDiseaseClass(Context context,
			HttpParamsModel httpModel, boolean isActivationDialog) {
		// isActivationDialog is forwarded unchanged; whatever it controls is decided inside
		// doHttpTask, not here.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(
						context,
						FinalData.BASE_URL_NEW + "disease/diseaseClass",
						httpModel,
						new BN_DiseaseCommon(),
						isActivationDialog, HttpType.GET);

	}

	/** 获取所有疾病 */
	public static void queryAllDisease(Context context,
			HttpParamsModel httpModel, boolean isActivationDialog) {
		// Same call shape as the class query, with a BN_DiseaseWiki bean to receive the full
		// disease list.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(context,
						FinalData.BASE_URL_NEW + "disease/all", httpModel,
						new BN_DiseaseWiki(),
						isActivationDialog, HttpType.GET);

	}
	
	/** 获取疾病详情  根据id查询*/
	public static void queryDiseaseDetail(Context context,
			HttpParamsModel httpModel, boolean isActivationDialog,String eventTaskID) {
		// The path is a fixed string with no ID filled in, so the disease ID must be supplied in
		// httpModel. eventTaskID goes into the BN_DiseaseDetail constructor.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(context,
						FinalData.BASE_URL_NEW + "disease/detailInfo/diseaseId", httpModel,
						new BN_DiseaseDetail(eventTaskID),
						isActivationDialog, HttpType.GET);

	}
	/** 获取疾病详情 根据名称查询   */
	public static void queryDiseaseDetailByName(Context context,
			HttpParamsModel httpModel, boolean isActivationDialog,String eventTaskID) {
		// Uses the same bean type and eventTaskID handling as the ID lookup; only the fixed path
		// ends in diseaseName instead.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(context,
						FinalData.BASE_URL_NEW + "disease/detailInfo/diseaseName", httpModel,
						new BN_DiseaseDetail(eventTaskID),
						isActivationDialog, HttpType.GET);

	}
	
	/** 获取疾病配方 列表*/
	public static void queryDiseaseFormulaList(Context context,
			HttpParamsModel httpModel, boolean isActivationDialog) {
		// The list call takes no event tag, unlike the formula detail below.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(context,
						FinalData.BASE_URL_NEW + "disease/formulaList", httpModel,
						new BN_DiseaseFormula(),
						isActivationDialog, HttpType.GET);

	}

	/** 获取疾病配方 详情*/
	public static void queryDiseaseFormulaDetail(Context context,
			HttpParamsModel httpModel, boolean isActivationDialog,String eventType) {
		// eventType is handed to the BN_DiseaseFormulaDetail constructor, the same way the detail
		// lookups pass eventTaskID.
		HttpFactory
				.getInstance()
				.getHttpInfc()
				.doHttpTask(context,
						FinalData.BASE_URL_NEW + "disease/formulaDetail", httpModel,
						new BN_DiseaseFormulaDetail(eventType),
						isActivationDialog, HttpType.GET);

	}
	
	
	
}
