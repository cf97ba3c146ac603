/*
 * Holds one disease's details: titled text sections for cause, symptoms, habits, treatment and
 * differentiation, prevention and summary text, identity fields, and four string lists of related
 * or hidden symptoms and diseases. Nearly every member is a plain getter and setter pair. Only
 * type is transformed: it is stored as a raw string and read back as the nested DiseaseType enum.
 * So setType takes a String while getType returns DiseaseType, and a value read through getType
 * cannot be passed back to setType.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 
 * 疾病详情
 */
public class BN_DiseaseDetailBody extends MedicineBaseModelBody {
	/**
	 * Text fields are stored as received and returned unchanged, and each stays null until its
	 * setter runs.
	 */
	private String preventContent;// 预防
	private String diseaseCauseTitle;// 疾病病因标题
	private String diseaseCauseContent;// 疾病病因内容
	private String desc;// 其他多语读取疾病详情数据
	private String diseaseTraitTitle;// 症状
	private String diseaseTraitContent;// 症状详情
	private String goodHabitTitle;// 健康习惯
	private String goodHabitContent;// 健康习惯详情
	private String diseaseSummarize;// 疾病简要概述
	private String treatRuleTitle;// 治疗原则标题
	private String treatRuleContent;// 治疗原则内容
	private String similarDiseaseTitle;// 鉴别
	private String similarDiseaseContent;// 鉴别内容

	private String diseaseId;// 疾病医学ID
	private String name;// 疾病名称
	/**
	 * Holds the raw code string; getType recognises only an exact, case-sensitive A or B, and
	 * reads everything else, null included, as C.
	 */
	private String type;// 甲 乙 丙区
	/**
	 * These lists stay null unless set, and their names keep the spelling Symption to match their
	 * accessors.
	 */
	private List<String> relatedSymption;// 相关症状
	private List<String> hiddenSymption;// 隐藏症状
	private List<String> relatedDisease;// 相关疾病
	private List<String> hiddenDisease;// 隐藏疾病

	public String getGoodHabitTitle() {
		return goodHabitTitle;
	}

	public void setGoodHabitTitle(String goodHabitTitle) {
		this.goodHabitTitle = goodHabitTitle;
	}

	public String getGoodHabitContent() {
		return goodHabitContent;
	}

	public void setGoodHabitContent(String goodHabitContent) {
		this.goodHabitContent = goodHabitContent;
	}

	public String getDiseaseTraitTitle() {
		return diseaseTraitTitle;
	}

	public void setDiseaseTraitTitle(String diseaseTraitTitle) {
		this.diseaseTraitTitle = diseaseTraitTitle;
	}

	public String getDiseaseTraitContent() {
		return diseaseTraitContent;
	}

	public void setDiseaseTraitContent(String diseaseTraitContent) {
		this.diseaseTraitContent = diseaseTraitContent;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getDiseaseSummarize() {
		return diseaseSummarize;
	}

	public void setDiseaseSummarize(String diseaseSummarize) {
		this.diseaseSummarize = diseaseSummarize;
	}

	public String getSimilarDiseaseContent() {
		return similarDiseaseContent;
	}

	public void setSimilarDiseaseContent(String similarDiseaseContent) {
		this.similarDiseaseContent = similarDiseaseContent;
	}

	public String getSimilarDiseaseTitle() {
		return similarDiseaseTitle;
	}

	public void setSimilarDiseaseTitle(String similarDiseaseTitle) {
		this.similarDiseaseTitle = similarDiseaseTitle;
	}

	public String getDiseaseCauseContent() {
		return diseaseCauseContent;
	}

	public void setDiseaseCauseContent(String diseaseCauseContent) {
		this.diseaseCauseContent = diseaseCauseContent;
	}

	public String getDiseaseCauseTitle() {
		return diseaseCauseTitle;
	}

	public void setDiseaseCauseTitle(String diseaseCauseTitle) {
		this.diseaseCauseTitle = diseaseCauseTitle;
	}

	public String getPreventContent() {
		return preventContent;
	}

	public void setPreventContent(String preventContent) {
		this.preventContent = preventContent;
	}

	/**
	 * Compares by calling equals on the literal, so a null type throws nothing and falls through
	 * to C; for example A gives A, while b or X give C because the comparison is case-sensitive.
	 */
	public DiseaseType getType() {
		if ("A".equals(type)) {
			return DiseaseType.A;
		} else if ("B".equals(type)) {
			return DiseaseType.B;
		} else {
			// The default branch: any value other than A or B becomes C, so an unset type reads
			// the same as an explicit C.
			return DiseaseType.C;
		}
	}

	/**
	 * Accepts any string without checking it; the value is interpreted only when getType is
	 * called.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getTreatRuleTitle() {
		return treatRuleTitle;
	}

	public void setTreatRuleTitle(String treatRuleTitle) {
		this.treatRuleTitle = treatRuleTitle;
	}

	public String getTreatRuleContent() {
		return treatRuleContent;
	}

	public void setTreatRuleContent(String treatRuleContent) {
		this.treatRuleContent = treatRuleContent;
	}

	public String getDiseaseId() {
		return diseaseId;
	}

	public void setDiseaseId(String diseaseId) {
		this.diseaseId = diseaseId;
	}

	public List<String> getRelatedDisease() {
		return relatedDisease;
	}

	public void setRelatedDisease(List<String> relatedDisease) {
		this.relatedDisease = relatedDisease;
	}

	public List<String> getHiddenSymption() {
		return hiddenSymption;
	}

	public void setHiddenSymption(List<String> hiddenSymption) {
		this.hiddenSymption = hiddenSymption;
	}

	public List<String> getHiddenDisease() {
		return hiddenDisease;
	}

	public void setHiddenDisease(List<String> hiddenDisease) {
		this.hiddenDisease = hiddenDisease;
	}

	public List<String> getRelatedSymption() {
		return relatedSymption;
	}

	public void setRelatedSymption(List<String> relatedSymption) {
		this.relatedSymption = relatedSymption;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 
	 * 疾病类型
	 *
	 */
	public enum DiseaseType {
		/**
		 * Declaration order fixes the ordinals as A=0, B=1 and C=2, so reordering would change any
		 * code that relies on ordinal().
		 */
		A, // 甲区疾病（常见病）
		B, // 乙区疾病（疑难杂症）
		C// 丙区疾病(症状)
	}

}
