package bo;

import java.io.Serializable;
import java.util.List;
import model.BodyRegion;

public class BodyModel implements Serializable {
	public String gender;
	public String head;
	public String neck;
	public String chest;
	public String lumbar;
	public String reproduction;
	public String back;
	public String buttocks;
	public int imageWidth;
	public int imageHeight;
	public int originWidth;
	public int originHeight;
	public boolean backSide;
	public BodyRegion upperLimb;
	public BodyRegion lowLimb;
	public List<BodyPart> bodyParts;

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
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

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public int getOriginWidth() {
		return originWidth;
	}

	public void setOriginWidth(int originWidth) {
		this.originWidth = originWidth;
	}

	public int getOriginHeight() {
		return originHeight;
	}

	public void setOriginHeight(int originHeight) {
		this.originHeight = originHeight;
	}

	public boolean isBackSide() {
		return backSide;
	}

	public void setBackSide(boolean backSide) {
		this.backSide = backSide;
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

	public List<BodyPart> getBodyParts() {
		return bodyParts;
	}

	public void setBodyParts(List<BodyPart> bodyParts) {
		this.bodyParts = bodyParts;
	}
}
