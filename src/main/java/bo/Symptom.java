/*
 * Symptom data bean on NamedItem: public fields whose accessors read and write them directly, with
 * the strings starting null.
 */
package bo;

import bean.NamedItem;

public class Symptom extends NamedItem {
	public String section;
	public String letter;
	public String sortLetter;
	/**
	 * An int, so it reads 0 until setType is called.
	 */
	public int type;

	public String getSection() {
		return section;
	}

	public void setSection(String section) {
		this.section = section;
	}

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getSortLetter() {
		return sortLetter;
	}

	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
