/*
 * Holds one front or back figure of one sex. Its design size is what FG_Symptom_Human scales to
 * the screen. The trunk regions are kept as comma strings, the limbs as UpperOrLowLimb objects,
 * and the other touch areas as BodyPart positions that all share one button size. Only getters and
 * setters live here, and FG_Symptom_Human picks a figure by sex and isBack.
 */
package com.android.medicine.activity.quickCheck.disease;

import java.util.List;

/**
 * One view of the human figure (front or back, by sex) read by PeopleXMLParser. The regions (head,
 * neck, chest, ...) are kept as "x,y,width,height,bodycode".
 */
public class Person {

	/**
	 * Says which side this figure shows. It is not the same as the back field below, which is the
	 * back region's string.
	 */
	private boolean isBack;
	private String sex;
	/**
	 * Design width and height of the figure. The screen scale is the smaller of area width over
	 * width and area height over height, so both must be above 0 for any touch area to be laid
	 * out.
	 */
	private float width;
	private float height;
	/**
	 * Width and height used for every entry of bodyParts, since a BodyPart in that list supplies
	 * only its x and y.
	 */
	private int btnWidth;
	private int btnHeight;
	private String back;
	/**
	 * Each region is parsed by splitting on commas into at least five fields. A null or empty
	 * region, or one with non-numeric numbers, gets no touch area.
	 */
	private String head;
	private String neck;
	private String chest;
	private String lumbar;
	private String reproduction;
	private String buttocks;
	private UpperOrLowLimb upperLimb;
	private UpperOrLowLimb lowLimb;
	/**
	 * Touch areas that are neither trunk regions nor limbs. Each one is placed at its own x and y,
	 * sized by btnWidth and btnHeight, and labelled with its own part name.
	 */
	private List<BodyPart> bodyParts;

	public boolean isBack() {
		return isBack;
	}

	/**
	 * Overloads setBack(String). The boolean form sets the side and the String form sets the back
	 * region.
	 */
	public void setBack(boolean isBack) {
		this.isBack = isBack;
	}

	/** The back region, "x,y,width,height,bodycode". */
	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public int getBtnWidth() {
		return btnWidth;
	}

	public void setBtnWidth(int btnWidth) {
		this.btnWidth = btnWidth;
	}

	public int getBtnHeight() {
		return btnHeight;
	}

	public void setBtnHeight(int btnHeight) {
		this.btnHeight = btnHeight;
	}

	public String getHead() {
		return head;
	}

	public void setHead(String head) {
		this.head = head;
	}

	public String getNeck() {
		return neck;
	}

	public void setNeck(String neck) {
		this.neck = neck;
	}

	public String getChest() {
		return chest;
	}

	public void setChest(String chest) {
		this.chest = chest;
	}

	public String getLumbar() {
		return lumbar;
	}

	public void setLumbar(String lumbar) {
		this.lumbar = lumbar;
	}

	public String getReproduction() {
		return reproduction;
	}

	public void setReproduction(String reproduction) {
		this.reproduction = reproduction;
	}

	public String getButtocks() {
		return buttocks;
	}

	public void setButtocks(String buttocks) {
		this.buttocks = buttocks;
	}

	public UpperOrLowLimb getUpperLimb() {
		return upperLimb;
	}

	public void setUpperLimb(UpperOrLowLimb upperLimb) {
		this.upperLimb = upperLimb;
	}

	public UpperOrLowLimb getLowLimb() {
		return lowLimb;
	}

	public void setLowLimb(UpperOrLowLimb lowLimb) {
		this.lowLimb = lowLimb;
	}

	public List<BodyPart> getBodyParts() {
		return bodyParts;
	}

	public void setBodyParts(List<BodyPart> bodyParts) {
		this.bodyParts = bodyParts;
	}
}
