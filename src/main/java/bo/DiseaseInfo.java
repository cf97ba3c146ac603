/*
 * Serializable disease article that extends NamedItem with a category, an overview and a summary.
 * It adds title and content pairs for causes, symptoms, treatment and habits, plus a tip title and
 * tip text. Every field is a string with a plain accessor, and nothing here links one field to
 * another.
 */
package bo;

import bean.NamedItem;

public class DiseaseInfo extends NamedItem {
	public String category;
	public String overview;
	public String summary;
	/**
	 * A single string, not a list. Any splitting into separate formulas happens outside this
	 * class.
	 */
	public String formulaList;
	/**
	 * Each section is stored as a title field and a content field that are set independently, so
	 * one can hold text while the other stays null.
	 */
	public String causeTitle;
	public String causeContent;
	public String symptomTitle;
	public String symptomContent;
	public String treatTitle;
	public String treatContent;
	public String habitTitle;
	public String habitContent;
	/**
	 * Separate from the inherited name field. Neither is copied into the other, so the two can
	 * differ.
	 */
	public String diseaseName;
	/**
	 * Plain string name, not a reference to another DiseaseInfo object.
	 */
	public String parentName;
	public String tipTitle;
	public String tipText;

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getOverview() {
		return overview;
	}

	public void setOverview(String overview) {
		this.overview = overview;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getFormulaList() {
		return formulaList;
	}

	public void setFormulaList(String formulaList) {
		this.formulaList = formulaList;
	}

	public String getCauseTitle() {
		return causeTitle;
	}

	public void setCauseTitle(String causeTitle) {
		this.causeTitle = causeTitle;
	}

	public String getCauseContent() {
		return causeContent;
	}

	public void setCauseContent(String causeContent) {
		this.causeContent = causeContent;
	}

	public String getSymptomTitle() {
		return symptomTitle;
	}

	public void setSymptomTitle(String symptomTitle) {
		this.symptomTitle = symptomTitle;
	}

	public String getSymptomContent() {
		return symptomContent;
	}

	public void setSymptomContent(String symptomContent) {
		this.symptomContent = symptomContent;
	}

	public String getTreatTitle() {
		return treatTitle;
	}

	public void setTreatTitle(String treatTitle) {
		this.treatTitle = treatTitle;
	}

	public String getTreatContent() {
		return treatContent;
	}

	public void setTreatContent(String treatContent) {
		this.treatContent = treatContent;
	}

	public String getHabitTitle() {
		return habitTitle;
	}

	public void setHabitTitle(String habitTitle) {
		this.habitTitle = habitTitle;
	}

	public String getHabitContent() {
		return habitContent;
	}

	public void setHabitContent(String habitContent) {
		this.habitContent = habitContent;
	}

	public String getDiseaseName() {
		return diseaseName;
	}

	public void setDiseaseName(String diseaseName) {
		this.diseaseName = diseaseName;
	}

	public String getParentName() {
		return parentName;
	}

	public void setParentName(String parentName) {
		this.parentName = parentName;
	}

	public String getTipTitle() {
		return tipTitle;
	}

	public void setTipTitle(String tipTitle) {
		this.tipTitle = tipTitle;
	}

	public String getTipText() {
		return tipText;
	}

	public void setTipText(String tipText) {
		this.tipText = tipText;
	}
}
