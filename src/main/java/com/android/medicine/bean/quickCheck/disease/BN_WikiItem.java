/*
 * Represents one row of a sectioned wiki list: each row has a section string and, when built, at
 * most one payload. The constructor used picks the payload: a product, a disease entry, a symptom
 * wiki entry or a symptom info entry. The single-argument constructor leaves every payload null,
 * giving a row that has only a section. Setters can add more payloads later, so the one-payload
 * rule holds only at construction, and readers must check which getter returns non-null.
 */
package com.android.medicine.bean.quickCheck.disease;

import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomWikiBodyData;
import com.android.medicine.bean.quickCheck.symptom.BN_SymptomsInfoListBodyData;

/**
 * 疾病Wiki 包括首字母以及疾病实体
 */
public class BN_WikiItem {
	private String section;
	private BN_PharmacyProduct product;
	private BN_DiseaseWikiBodyData datas;
	private BN_SymptomWikiBodyData symptomData;
	private BN_SymptomsInfoListBodyData symptomHumanData;

	public BN_PharmacyProduct getProduct() {
		return product;
	}

	/**
	 * This setter is named setProducts while the getter is getProduct, so tools that pair
	 * accessors by name treat them as two separate properties.
	 */
	public void setProducts(BN_PharmacyProduct product) {
		this.product = product;
	}

	public BN_WikiItem(String section,BN_PharmacyProduct product) {
		this.section = section;
		this.product = product;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public BN_DiseaseWikiBodyData getDatas() {
		return datas;
	}

	public void setDatas(BN_DiseaseWikiBodyData datas) {
		this.datas = datas;
	}

	/**
	 * The two-argument overloads differ only in the static type of their second parameter, so a
	 * call that passes a bare null there is ambiguous at compile time unless the null is cast.
	 */
	public BN_WikiItem(String section, BN_DiseaseWikiBodyData datas) {
		this.section = section;
		this.datas = datas;
	}

	public BN_WikiItem(String section, BN_SymptomWikiBodyData symptomData) {
		this.section = section;
		this.symptomData = symptomData;
	}

	public BN_WikiItem(String section, BN_SymptomsInfoListBodyData symptomHumanData) {
		this.section = section;
		this.symptomHumanData = symptomHumanData;
	}

	public BN_SymptomWikiBodyData getSymptomData() {
		return symptomData;
	}

	public void setSymptomData(BN_SymptomWikiBodyData symptomData) {
		this.symptomData = symptomData;
	}

	public BN_SymptomsInfoListBodyData getSymptomHumanData() {
		return symptomHumanData;
	}

	public void setSymptomHumanData(BN_SymptomsInfoListBodyData symptomHumanData) {
		this.symptomHumanData = symptomHumanData;
	}

	public BN_WikiItem(String section){
		this.section = section;
	}
	
	
}
