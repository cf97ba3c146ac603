/*
 * Describes one circle: its identity, description, logo, post and follower counts, expert avatar
 * urls, image urls of its posts, and boolean flags for follow status, ownership, login mode,
 * recommendation, dietitian, admin and group type. It subclasses the base body and also implements
 * Serializable, so a whole instance can go through Java serialization. The accessors only read and
 * write fields, with no derived values.
 */
package com.android.medicine.bean.home.forum;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;
import java.util.List;

public class BN_GetTeamHotInfo_Circle extends MedicineBaseModelBody implements Serializable{
	/**
	 * A fixed serialVersionUID keeps instances serialized earlier readable after compatible
	 * changes to the class; changing the value makes those instances fail to deserialize.
	 */
	private static final long serialVersionUID = 2530806860059469487L;
	/**
	 * 专家头像路劲
	 */
	private List<String> expertUrlList;
	/**
	 * 团队ID
	 */
	private String teamId;
	/**
	 * 团队名称
	 */
	private String teamName;
	/**
	 * 团队描述
	 */
	private String teamDesc;
	/**
	 * 团队LOGO
	 */
	private String teamLogo;
	/**
	 * 帖子数
	 */
	private int postCount;
	/**
	 * 关注数
	 */
	private int attnCount;
/**
 * 是否是群主
 */
	private int master;
	/**
	 * 标识团队是否关注 true:关注 false:未关注
	 */
	private boolean flagAttn;
	private boolean flagMaster;//true：是属于自己的群 false：不属于自己的
	private boolean flagMaxMaster;//true：单点登录的圈子 false：的可以一直进圈子
	private boolean flagRecommend;//true：推荐的圈子 false：
	private boolean flagDietitian;//true：营养师的圈子 false：
	private boolean flagPhar;//true：管理员的圈子 false：
	/**
	 * Starts as false and changes only through setChoosed, marking whether this circle is
	 * selected.
	 */
	private boolean isChoosed = false;//标记是否选中该圈子
	
	/**
	 * Separate from expertUrlList even though both hold url strings; each has its own getter and
	 * setter.
	 */
	private List<String> imgUrlList;   //包含的帖子的有图片的帖子列表
	private boolean flagGroup ;//是否是专家的八个群
	
	public boolean isFlagGroup() {
		return flagGroup;
	}
	public void setFlagGroup(boolean flagGroup) {
		this.flagGroup = flagGroup;
	}
	public List<String> getExpertUrlList() {
		return expertUrlList;
	}
	public void setExpertUrlList(List<String> expertUrlList) {
		this.expertUrlList = expertUrlList;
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
	 * master is an int and flagMaster is a boolean; they are separate fields, and neither setter
	 * updates the other.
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
	/**
	 * The accessors drop the is prefix of the field name, the same pattern BN_ExpertInfo uses for
	 * its selection flag.
	 */
	public boolean isChoosed() {
		return isChoosed;
	}
	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}
	public List<String> getImgUrlList() {
		return imgUrlList;
	}
	public void setImgUrlList(List<String> imgUrlList) {
		this.imgUrlList = imgUrlList;
	}
	

	
}
