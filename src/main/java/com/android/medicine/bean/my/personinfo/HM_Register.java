/*
 * Request parameters for registration; the constructor encrypts the password into credentials and
 * copies the other arguments into their fields.
 */
package com.android.medicine.bean.my.personinfo;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 注册
 * 
 *
 */
public class HM_Register extends  HttpParamsModel {
	public String password;
	public String mobile; 	//手机号码
    public String credentials;	//加密后的密码
    public String code;	//短信验证码
    public String device ;	//设备标识
    public int deviceType ; //设备类型(1-手机；2-平板)
    public String city ;	//市
    public String branchId ;	//所属小区branchId
	
	/**
	 * The argument order puts mobile before password, which differs from the field declaration
	 * order.
	 */
	public HM_Register(String mobile, String password, String code, String device,int deviceType,String city,String branchId) {
		super();
		this.mobile = mobile;
		// Type 1 is passed to CredentialsAESCryptor here, so callers must supply the plain
		// password or it gets encrypted twice.
		this.credentials = CredentialsAESCryptor.getPasswordByType(1, password);
		this.code = code;
		this.device = device;
		this.deviceType = deviceType;
		this.city = city;
		this.branchId = branchId;
	}

	
	
}
