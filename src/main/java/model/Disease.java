/*
 * A plain data holder for one disease entry. It keeps text for description, summary, content,
 * section, type, extra, a selected value and related diseases, two letter fields and a selected
 * flag. Each field has a getter and setter that add no logic. The fields are public, so code may
 * also read or write them directly and bypass the accessors.
 */
package model;

import bean.NamedItem;

public class Disease extends NamedItem {
	public String description;
	public String summary;
	public String content;
	public String section;
	/**
	 * firstLetter and initial are independent fields, so setting one leaves the other unchanged.
	 */
	public String firstLetter;
	public String initial;
	public String type;
	public String extra;
	public String selectedValue;
	/**
	 * Related diseases are held as a single String, not a list, and nothing here parses it.
	 */
	public String relatedDiseases;
	/**
	 * False on a new instance. The selectedValue field is separate and is not kept in step with
	 * this flag.
	 */
	public boolean selected;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getFirstLetter() {
		return firstLetter;
	}

	public void setFirstLetter(String firstLetter) {
		this.firstLetter = firstLetter;
	}

	public String getInitial() {
		return initial;
	}

	public void setInitial(String initial) {
		this.initial = initial;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

	public String getSelectedValue() {
		return selectedValue;
	}

	public void setSelectedValue(String selectedValue) {
		this.selectedValue = selectedValue;
	}

	public String getRelatedDiseases() {
		return relatedDiseases;
	}

	public void setRelatedDiseases(String relatedDiseases) {
		this.relatedDiseases = relatedDiseases;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
