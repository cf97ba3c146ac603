/*
 * Serializable holder of one figure, with public fields and matching accessors and no logic. The
 * seven body areas are kept as text, while the two limbs are BodyRegion objects and the named
 * regions a list. PeopleLoader sets width and height, and regionWidth and regionHeight, from the
 * enclosing persons element, so all figures of one file share them.
 */
package model;

import java.io.Serializable;
import java.util.List;

/** One figure of the symptom check (a sex, front or back) with its touch regions. */
public class BodyView implements Serializable {
	public String sex;
	/**
	 * Each area string is four comma-separated numbers, x,y,width,height, such as "10,20,30,40",
	 * and readers must split it themselves.
	 */
	public String head;
	public String neck;
	public String chest;
	public String lumbar;
	public String reproduction;
	public String back;
	public String buttocks;
	public int width;
	public int height;
	/**
	 * PeopleLoader copies these from the btnWidth and btnHeight attributes of persons.
	 */
	public int regionWidth;
	public int regionHeight;
	public BodyRegion upperLimb;
	public BodyRegion lowLimb;
	/**
	 * Null until set; PeopleLoader gives each figure a fresh empty list before adding its bodyPart
	 * regions.
	 */
	public List<BodyRegion> regions;

	/**
	 * Defaults to false, a front view. The getter is isBack() and the setter setIsBack.
	 */
	public boolean isBack;
	public boolean isBack() {
		return isBack;
	}
	
	public void setIsBack(boolean isBack) {
		this.isBack = isBack;
	}
	
	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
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

	public String getBack() {
		return back;
	}

	public void setBack(String back) {
		this.back = back;
	}

	public String getButtocks() {
		return buttocks;
	}

	public void setButtocks(String buttocks) {
		this.buttocks = buttocks;
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public int getRegionWidth() {
		return regionWidth;
	}

	public void setRegionWidth(int regionWidth) {
		this.regionWidth = regionWidth;
	}

	public int getRegionHeight() {
		return regionHeight;
	}

	public void setRegionHeight(int regionHeight) {
		this.regionHeight = regionHeight;
	}

	public BodyRegion getUpperLimb() {
		return upperLimb;
	}

	public void setUpperLimb(BodyRegion upperLimb) {
		this.upperLimb = upperLimb;
	}

	public BodyRegion getLowLimb() {
		return lowLimb;
	}

	public void setLowLimb(BodyRegion lowLimb) {
		this.lowLimb = lowLimb;
	}

	public List<BodyRegion> getRegions() {
		return regions;
	}

	public void setRegions(List<BodyRegion> regions) {
		this.regions = regions;
	}
}
