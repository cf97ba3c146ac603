package model;

import java.io.Serializable;

/** A name of an A to Z list (a city, symptom or disease) with its index letter. */
public class CityItem implements Serializable {
	public String id;
	public String code;
	public String name;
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

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
}
