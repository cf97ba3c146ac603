/*
 * Family member model with the same fields and constants as BN_FamilyMember. The difference is
 * that slowDiseases is deserialized into BN_FamilyMemberSlowDisease objects rather than Strings,
 * and the pregnancy field is named pregnancy rather than pregnant. Which of the two classes is
 * used decides the shape expected for those keys.
 */
package com.android.medicine.bean.home.commonask;

import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BN_FamilyMember1 extends MedicineBaseModelBody {

	/**
	 * Defaults to "M". The class declares no constructor, so it has an implicit no-arg one, and
	 * Gson keeps this default when the key is absent.
	 */
	private String sex = BN_FamilyMember1.MAN;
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
	 * UI-only flag, like isSelectted. Both start false.
	 */
	private boolean isEditing;// 编辑家庭成员需要
	/*** 过敏* */
	private String allergy;
	/*** 慢性病* */
	@SerializedName("slowDiseases")
	private List<BN_FamilyMemberSlowDisease> slowDiseasesObj;
	/*** 是否怀孕 * */
	private String pregnancy;
	/**
	 * Unformatted text, kept as received.
	 */
	private String memberInfo;
	/**是否自己**/
	private String isSelf;
	/**信息是否完整**/
	private String isComplete;
	/**生日 (yyyy-MM-dd)**/
	private String birthday;

	/**
	 * Same one-letter codes as in BN_FamilyMember, so values carry over between the two classes
	 * unchanged.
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

	/**
	 * These flags are not tied to any server key by annotation.
	 */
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
	 * Here the field name matches the accessor, so any field-based mapping uses the key pregnancy.
	 */
	public String getPregnancy() {
		return pregnancy;
	}

	public void setPregnancy(String pregnancy) {
		this.pregnancy = pregnancy;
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

	/**
	 * The list holds structured entries for the JSON key slowDiseases. It is returned by
	 * reference, so callers share it.
	 */
	public List<BN_FamilyMemberSlowDisease> getSlowDiseasesObj() {
		return slowDiseasesObj;
	}

	public void setSlowDiseasesObj(List<BN_FamilyMemberSlowDisease> slowDiseasesObj) {
		this.slowDiseasesObj = slowDiseasesObj;
	}

}
