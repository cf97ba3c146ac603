/*
 * Plain serializable holder: public fields with matching getters and setters and no logic. The
 * strings stay null until set.
 */
package model;

import java.io.Serializable;

public class AskDrugItem implements Serializable {
	public String id;
	public String classId;
	public String className;
	public String title;
	public String content;
	public String message;
	public String imageUrl;
	/**
	 * userType is an int that reads 0 when never set; its values are not interpreted here.
	 */
	public int userType;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getUserType() {
		return userType;
	}

	public void setUserType(int userType) {
		this.userType = userType;
	}
}
