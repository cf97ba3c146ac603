package model;

import bo.Symptom;

/** A symptom; a type other than 1 comes with its index letter, type 1 is indexed by the pinyin of its name. */
public class SpmInfo extends Symptom {
	public String typeId;
	public String content;
	public String pinyin;

	public String getIndexLetter() {
		return sortLetter;
	}

	public int getIndexType() {
		return type;
	}

	public int getSortType() {
		return type;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}
}
