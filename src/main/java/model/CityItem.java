package model;

import bean.NamedItem;

/** A name of an A to Z list (a city, symptom or disease) with its index letter. */
public class CityItem extends NamedItem {
	public String code;
	public String sortLetter;

	public String getFirstLetter() {
		return sortLetter;
	}

	public void setSortLetters(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public void setFirstLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public void setLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
