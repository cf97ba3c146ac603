/*
 * One search keyword with an id, a name, a gswPym string and an int type; the constructor fills
 * three of the four fields.
 */
package com.android.medicine.bean.quickCheck.search;

public class BN_GetSearchKeywordsBodyData {
	
	private String gswId;
	private String gswCname;
	private String gswPym;
	private int type;
	
	public String getGswPym() {
		return gswPym;
	}

	public void setGswPym(String gswPym) {
		this.gswPym = gswPym;
	}

	public String getGswCname() {
		return gswCname;
	}

	public void setGswCname(String gswCname) {
		this.gswCname = gswCname;
	}

	public String getGswId() {
		return gswId;
	}

	public void setGswId(String gswId) {
		this.gswId = gswId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * kwId goes to gswId and kwName goes to gswCname; gswPym stays null until setGswPym is called,
	 * and no no-argument constructor exists.
	 */
	public BN_GetSearchKeywordsBodyData(String kwId,String kwName,int type){
		this.gswId = kwId;
		this.gswCname = kwName;
		this.type = type;
	}



	/**
	 * Leaves out gswPym, so two entries that differ only in that field print the same.
	 */
	@Override
	public String toString() {
		return "BN_GetSearchKeywordsBodyData [gswCname=" + gswCname
				+ ", gswId=" + gswId + ", type=" + type + "]";
	}

}
