/*
 * Response body for a homepage view. It combines one circle's details (id, name, description,
 * logo, post and follow counts), several status flags, notice items, and lists of members and
 * circles. Every field is a plain getter and setter pair with no cross-checks, so any list can be
 * null and any flag is false when it was never set. The fields declared after the accessors near
 * the end are ordinary members like the rest, and their position changes nothing.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_UserHomepageVo extends MedicineBaseModelBody {

	/**
	 * attnExpertList and notAttnExpertList are two separate lists; this class does not check that
	 * a member appears in only one of them.
	 */
	private List<BN_MbrInfoVo> attnExpertList;

	private List<BN_MbrInfoVo> notAttnExpertList;

	private String teamId;
	private String teamName;
	private String teamDesc;
	private String teamLogo;
	private int postCount;
	private int attnCount;
	/**
	 * master is an int, unlike the boolean flagMaster below; the two are stored and set
	 * independently.
	 */
	private int master;
	/**true：有上架药品资质认证,false:不是*/
	private boolean flagPhar;
    /**true：有上架营养资质认证,false:不是*/
	private boolean flagDietitian;

	private boolean flagRecommend;
	private boolean flagMaxMaster;

	/**是否大V true,false*/
	private boolean flagMaster;
	private boolean flagAttn;
	/**
	 * noticePushList holds BN_GetTeamHotInfo_Notice items and is null until set.
	 */
	private List<BN_GetTeamHotInfo_Notice> noticePushList;

	public List<BN_MbrInfoVo> getAttnExpertList() {
		return attnExpertList;
	}

	public void setAttnExpertList(List<BN_MbrInfoVo> attnExpertList) {
		this.attnExpertList = attnExpertList;
	}

	public List<BN_MbrInfoVo> getNotAttnExpertList() {
		return notAttnExpertList;
	}

	public void setNotAttnExpertList(List<BN_MbrInfoVo> notAttnExpertList) {
		this.notAttnExpertList = notAttnExpertList;
	}

	public String getTeamId() {
		return teamId;
	}

	public void setTeamId(String teamId) {
		this.teamId = teamId;
	}

	public String getTeamName() {
		return teamName;
	}

	public void setTeamName(String teamName) {
		this.teamName = teamName;
	}

	public String getTeamDesc() {
		return teamDesc;
	}

	public void setTeamDesc(String teamDesc) {
		this.teamDesc = teamDesc;
	}

	public String getTeamLogo() {
		return teamLogo;
	}

	public void setTeamLogo(String teamLogo) {
		this.teamLogo = teamLogo;
	}

	public int getPostCount() {
		return postCount;
	}

	public void setPostCount(int postCount) {
		this.postCount = postCount;
	}

	public int getAttnCount() {
		return attnCount;
	}

	public void setAttnCount(int attnCount) {
		this.attnCount = attnCount;
	}

	/**
	 * getMaster returns the int field, not flagMaster, so a write to one is never seen through the
	 * other.
	 */
	public int getMaster() {
		return master;
	}

	public void setMaster(int master) {
		this.master = master;
	}

	public boolean isFlagPhar() {
		return flagPhar;
	}

	public void setFlagPhar(boolean flagPhar) {
		this.flagPhar = flagPhar;
	}

	public boolean isFlagDietitian() {
		return flagDietitian;
	}

	public void setFlagDietitian(boolean flagDietitian) {
		this.flagDietitian = flagDietitian;
	}

	public boolean isFlagRecommend() {
		return flagRecommend;
	}

	public void setFlagRecommend(boolean flagRecommend) {
		this.flagRecommend = flagRecommend;
	}

	public boolean isFlagMaxMaster() {
		return flagMaxMaster;
	}

	public void setFlagMaxMaster(boolean flagMaxMaster) {
		this.flagMaxMaster = flagMaxMaster;
	}

	public boolean isFlagMaster() {
		return flagMaster;
	}

	public void setFlagMaster(boolean flagMaster) {
		this.flagMaster = flagMaster;
	}

	public boolean isFlagAttn() {
		return flagAttn;
	}

	public void setFlagAttn(boolean flagAttn) {
		this.flagAttn = flagAttn;
	}

	public List<BN_GetTeamHotInfo_Notice> getNoticePushList() {
		return noticePushList;
	}

	public void setNoticePushList(List<BN_GetTeamHotInfo_Notice> noticePushList) {
		this.noticePushList = noticePushList;
	}

	/**
	 * expertList holds BN_MbrInfoVo items like the two attention lists above, but it is a third,
	 * independent field.
	 */
	private List<BN_MbrInfoVo> expertList;
	/**
	 * attnTeamList and teamList use the same names and types as in BN_TeamSquareVo, so circle
	 * lists are read from this body in the same way.
	 */
	private List<BN_GetTeamHotInfo_Circle> attnTeamList;
	private List<BN_GetTeamHotInfo_Circle> teamList;

	public List<BN_MbrInfoVo> getExpertList() {
		return expertList;
	}

	public void setExpertList(List<BN_MbrInfoVo> expertList) {
		this.expertList = expertList;
	}

	public List<BN_GetTeamHotInfo_Circle> getAttnTeamList() {
		return attnTeamList;
	}

	public void setAttnTeamList(List<BN_GetTeamHotInfo_Circle> attnTeamList) {
		this.attnTeamList = attnTeamList;
	}

	public List<BN_GetTeamHotInfo_Circle> getTeamList() {
		return teamList;
	}

	public void setTeamList(List<BN_GetTeamHotInfo_Circle> teamList) {
		this.teamList = teamList;
	}

}
