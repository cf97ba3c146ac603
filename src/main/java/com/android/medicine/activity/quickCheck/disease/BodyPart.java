package com.android.medicine.activity.quickCheck.disease;

/**
 * One touch area of the human figure (PeopleXMLParser): its position, and either its name and body
 * code (a part of the trunk) or its size (a part of a limb).
 */
public class BodyPart {

	private int x;
	private int y;
	private int width;
	private int height;
	private String partName;
	private String bodyCode;

	public int getX() {
		return x;
	}

	public void setX(int x) {
		this.x = x;
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		this.y = y;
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

	public String getPartName() {
		return partName;
	}

	public void setPartName(String partName) {
		this.partName = partName;
	}

	public String getBodyCode() {
		return bodyCode;
	}

	public void setBodyCode(String bodyCode) {
		this.bodyCode = bodyCode;
	}
}
