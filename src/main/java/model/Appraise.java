/*
 * Plain serializable holder: public fields with matching getters and setters and no logic. The
 * string fields stay null until set, and star and sex are ints that read 0 when never set.
 */
package model;

import java.io.Serializable;

/** A customer's appraisal of a pharmacy. */
public class Appraise implements Serializable {
	public String appraiseId;
	public String passportId;
	public String nickname;
	public String mobile;
	public String mark;
	public String remark;
	public String addDate;
	/**
	 * star is stored as given, with no range enforced here.
	 */
	public int star;
	public int sex;

	public String getAppraiseId() {
		return appraiseId;
	}

	public void setAppraiseId(String appraiseId) {
		this.appraiseId = appraiseId;
	}

	public String getPassportId() {
		return passportId;
	}

	public void setPassportId(String passportId) {
		this.passportId = passportId;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getAddDate() {
		return addDate;
	}

	public void setAddDate(String addDate) {
		this.addDate = addDate;
	}

	public int getStar() {
		return star;
	}

	public void setStar(int star) {
		this.star = star;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}
}
