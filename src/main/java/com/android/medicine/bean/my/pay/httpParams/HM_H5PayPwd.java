/*
 * Request parameters for paying with stored value, holding the order id and a payment password
 * that the constructor encrypts.
 */
package com.android.medicine.bean.my.pay.httpParams;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

/**
 * 储值金使用接口
 * 
 *
 */
public class HM_H5PayPwd extends HttpParamsModel{
	public String orderId; // 订单id
	public String payPasswd;	// 支付密码（AES加密后传递）
	public int deviceType = 1;	//设备类型（1-手机；2-平板）

	public HM_H5PayPwd(String orderId, String payPasswd) {
		super();
		this.orderId = orderId;
		// The password is encrypted here with type 2, so callers must pass it unencrypted or it
		// gets encrypted twice.
		this.payPasswd = CredentialsAESCryptor.getPasswordByType(2, payPasswd);
	}

}
