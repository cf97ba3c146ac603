package model;

import java.io.Serializable;

/** A symptom; a type other than 1 comes with its index letter, type 1 is indexed by the pinyin of its name. */
public class SpmInfo implements Serializable {
	public String id;
	public String typeId;
	public String name;
	public String content;
	public String pinyin;
	public String sortLetter;
	public int type;

	public String getIndexLetter() {
		return sortLetter;
	}

	public int getIndexType() {
		return type;
	}

	public int getSortType() {
		return type;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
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
