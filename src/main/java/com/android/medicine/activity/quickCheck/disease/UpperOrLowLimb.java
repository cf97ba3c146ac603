/*
 * Describes one limb group of a figure. Its own rectangle is the touch area when it has no
 * sub-parts. Otherwise each sub-part's rectangle becomes a touch area, and every one carries the
 * limb's single body code.
 */
package com.android.medicine.activity.quickCheck.disease;

import java.util.List;

/**
 * The upper or lower limbs of the human figure: their area, body code and the touch areas inside.
 */
public class UpperOrLowLimb {

	/**
	 * Used as the limb's one touch area only when bodyParts is null or empty.
	 */
	private int x;
	private int y;
	private int width;
	private int height;
	/**
	 * Shared by every touch area of this limb, so tapping any sub-part asks for the same code.
	 */
	private String bodyCode;
	private List<BodyPart> bodyParts;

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

	public String getBodyCode() {
		return bodyCode;
	}

	public void setBodyCode(String bodyCode) {
		this.bodyCode = bodyCode;
	}

	public List<BodyPart> getBodyParts() {
		return bodyParts;
	}

	public void setBodyParts(List<BodyPart> bodyParts) {
		this.bodyParts = bodyParts;
	}
}
