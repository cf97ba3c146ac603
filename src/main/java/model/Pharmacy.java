/*
 * Extends PharmacyInfo with phone, code, introduction, promotion, distance, two auth strings, jid
 * and two ints, all with plain accessors. Instances also carry every field inherited from
 * PharmacyInfo and NamedItem.
 */
package model;

/** A pharmacy (store branch) as the lists, maps and chats show it. */
public class Pharmacy extends PharmacyInfo {
	/**
	 * phone is separate from the inherited mobile field, and each has its own accessors.
	 */
	public String phone;
	public String code;
	public String introduction;
	/**
	 * promotion is separate from the inherited promotionMsg, so setting one leaves the other as it
	 * was.
	 */
	public String promotion;
	/**
	 * distance is held as text and is not computed here from the inherited latitude and longitude.
	 */
	public String distance;
	public String authFlag;
	public String authStatus;
	public String jid;
	/**
	 * active and accType are ints that default to 0 on a new instance.
	 */
	public int active;
	public int accType;

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}

	public String getPromotion() {
		return promotion;
	}

	public void setPromotion(String promotion) {
		this.promotion = promotion;
	}

	public String getDistance() {
		return distance;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public String getAuthFlag() {
		return authFlag;
	}

	public void setAuthFlag(String authFlag) {
		this.authFlag = authFlag;
	}

	public String getAuthStatus() {
		return authStatus;
	}

	public void setAuthStatus(String authStatus) {
		this.authStatus = authStatus;
	}

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public int getActive() {
		return active;
	}

	public void setActive(int active) {
		this.active = active;
	}

	public int getAccType() {
		return accType;
	}

	public void setAccType(int accType) {
		this.accType = accType;
	}
}
