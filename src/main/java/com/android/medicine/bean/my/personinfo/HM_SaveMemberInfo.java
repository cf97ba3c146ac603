package com.android.medicine.bean.my.personinfo;

import android.text.TextUtils;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 保存个人信息
 * 
 *
 */
public class HM_SaveMemberInfo extends HttpParamsModel {
	/**
	 * 编辑会员详细信息
	 */
	public String token; // TOKEN
	/**
	 * Each constructor sets only its own fields; the rest stay null, and source stays 0.
	 */
	public String userName;	//不再赋值
	public String nickName;	//昵称
	public String headImageUrl; // 头像URL
	public String sex; // 性别
	public String email; // 邮箱
	public String birthday; // 生日
	public String realName;    //真实姓名
	public String icEncrypt;
	public int source ;

	/**
	 * 保存信息
	 * @param token
	 * @param nickName
	 * @param sex
	 * @param headImageUrl
	 */
	public HM_SaveMemberInfo(String token, String nickName, String sex, String headImageUrl) {
		super();
		this.token = token;
		this.nickName = nickName;
		this.sex = sex;
		this.headImageUrl = headImageUrl;
	}

	/**
	 * 保存更多信息
	 * @param token
	 * @param nickName
	 * @param sex
	 * @param headImageUrl
	 * @param email
	 * @param birthday
	 */
	public HM_SaveMemberInfo(String token, String nickName, String sex, String headImageUrl, String email,String birthday) {
		super();
		this.token = token;
		this.nickName = nickName;
		this.sex = sex;
		this.headImageUrl = headImageUrl;
		this.email = email;
		this.birthday = birthday ;

	}
	
	/**
	 * 保存更多信息,新增实名认证
	 * @param token
	 * @param nickName
	 * @param sex
	 * @param headImageUrl
	 * @param email
	 * @param birthday
	 * @param realName
	 * @param icEncrypt
	 */
	public HM_SaveMemberInfo(String token, String nickName, String sex, String headImageUrl, String email,String birthday,String realName,String icEncrypt) {
		super();
		this.token = token;
		this.nickName = nickName;
		this.sex = sex;
		this.headImageUrl = headImageUrl;
		this.email = email;
		this.birthday = birthday ;
		this.realName = realName;
		// Null or empty input is kept as is; any other value is replaced by its type 3 encrypted
		// form, so the plaintext is not stored.
		this.icEncrypt = TextUtils.isEmpty(icEncrypt)?icEncrypt:CredentialsAESCryptor.getPasswordByType(3, icEncrypt);
		this.source = 0 ;
	}
	/**只更新图片*/
	public HM_SaveMemberInfo(String token,String headImageUrl){
		// Updates only the head image; nickName, sex and the other fields stay null.
		super();
		this.token = token;
		this.headImageUrl = headImageUrl;
	}

}
