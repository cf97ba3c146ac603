/*
 * Family member model with profile fields (sex, name, age, birthday, allergy, pregnancy, chronic
 * diseases) and two UI flags for selection and editing. Sex and yes/no values are one-letter
 * Strings matching the YES, NO, MAN and WOMAN constants. Gson maps the JSON key slowDiseases onto
 * a plain list of Strings. BN_FamilyMember1 reads the same key as structured objects instead.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BN_FamilyMember extends MedicineBaseModelBody {

	/**
	 * Starts as MAN ("M"). When Gson builds this object through the no-arg constructor, a JSON
	 * payload without sex leaves "M" in place. The four-argument constructor replaces it with
	 * whatever it is given, null included.
	 */
	private String sex = BN_FamilyMember.MAN;
	/*** ID* */
	private String memberId;
	/*** 姓名 * */
	private String name;
	/*** 用药数量* */
	private String drugCount;
	/*** 年龄 * */
	private String age;
	/*** 药品别名(单位) * */
	private String unit;
	/*** 是否选择* */
	private boolean isSelectted;
	/**
	 * Like isSelectted, this is UI state rather than server data, and it starts false.
	 */
	private boolean isEditing;// 编辑家庭成员需要
	/*** 过敏* */
	private String allergy;
	/*** 慢性病u* */
	@SerializedName("slowDiseases")
	private List<String> slowDiseasesStr;
	/*** 是否怀孕 user.pregnant* */
	private String pregnant;
	/**
	 * Free-form text with no format enforced here.
	 */
	private String memberInfo;
	/**是否自己**/
	private String isSelf;
	/**信息是否完整**/
	private String isComplete;
	/**生日 (yyyy-MM-dd)**/
	private String birthday;
	
	/**
	 * Leaves every field at its initializer, so sex is "M" and every other reference field is
	 * null.
	 */
	public BN_FamilyMember() {
		super();
	}
	
	/**
	 * Stores the list reference as given, so later changes to the caller's list show through this
	 * object.
	 */
	public BN_FamilyMember(String name, String age, String sex,List<String> slowDiseases) {
		super();
		this.name = name;
		this.age = age;
		this.sex = sex;
		this.slowDiseasesStr = slowDiseases;
	}

	/**
	 * One-letter codes compared against the String fields, for example a sex of "F" equals WOMAN.
	 * The yes/no pair suits flag fields such as isSelf and isComplete.
	 */
	public static final String YES = "Y";
	public static final String NO = "N";
	public static final String MAN = "M";
	public static final String WOMAN = "F";

	public String getMemberInfo() {
		return memberInfo;
	}

	public void setMemberInfo(String memberInfo) {
		this.memberInfo = memberInfo;
	}

	public String getUnit() {
		return unit;
	}

	public void setUnit(String unit) {
		this.unit = unit;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getDrugCount() {
		return drugCount;
	}

	public void setDrugCount(String drugCount) {
		this.drugCount = drugCount;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public List<String> getSlowDiseases() {
		return slowDiseasesStr;
	}

	public void setSlowDiseases(List<String> slowDiseases) {
		this.slowDiseasesStr = slowDiseases;
	}

	public boolean isEditing() {
		return isEditing;
	}

	public void setEditing(boolean isEditing) {
		this.isEditing = isEditing;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public boolean isSelectted() {
		return isSelectted;
	}

	public void setSelectted(boolean isSelectted) {
		this.isSelectted = isSelectted;
	}

	public String getAllergy() {
		return allergy;
	}

	public void setAllergy(String allergy) {
		this.allergy = allergy;
	}

	/**
	 * These accessors read and write the field named pregnant. Under Gson's field-based mapping,
	 * the field's name decides the key, not the accessor's name.
	 */
	public String getPregnancy() {
		return pregnant;
	}

	public void setPregnancy(String pregnancy) {
		this.pregnant = pregnancy;
	}

	public String getIsSelf() {
		return isSelf;
	}

	public void setIsSelf(String isSelf) {
		this.isSelf = isSelf;
	}

	public String getIsComplete() {
		return isComplete;
	}

	public void setIsComplete(String isComplete) {
		this.isComplete = isComplete;
	}

	public String getBirthday() {
		return birthday;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}
	
}
