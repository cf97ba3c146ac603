/*
 * Stores the box's own id together with the passport id and member id it is tied to, plus its
 * name, an image URL, a date string and an integer type.
 */
package bo;

import java.io.Serializable;

/** A family member's drug box as it is saved to the server. */
public class DrugBox implements Serializable {
	public String url;
	public String name;
	public String boxId;
	public String passportId;
	public String memberId;
	/**
	 * Date is a plain string, and no format is checked or parsed here.
	 */
	public String date;
	/**
	 * Integer whose values are not defined in this class. It is 0 until it is set.
	 */
	public int type;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
