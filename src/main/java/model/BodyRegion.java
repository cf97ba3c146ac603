/*
 * Serializable holder of a touch region: position and size as ints, plus names and codes.
 * PeopleLoader fills name and bodyName from the same attribute, code and bodyCode likewise, and
 * sets tag to the element name.
 */
package model;

import java.io.Serializable;

public class BodyRegion implements Serializable {
	public String code;
	public String name;
	public String bodyCode;
	public String bodyName;
	public String tag;
	/**
	 * PeopleLoader reads x, y, width and height as whole numbers, giving 0 where they are absent
	 * or no integer.
	 */
	public int x;
	public int y;
	public int width;
	public int height;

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

	public String getBodyCode() {
		return bodyCode;
	}

	public void setBodyCode(String bodyCode) {
		this.bodyCode = bodyCode;
	}

	public String getBodyName() {
		return bodyName;
	}

	public void setBodyName(String bodyName) {
		this.bodyName = bodyName;
	}

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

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
}
