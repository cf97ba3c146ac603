/*
 * Request parameters holding the token and a payment password, which is stored only after
 * CredentialsAESCryptor applies type 2, the same type the change and reset requests use.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

//设置支付密码
public class HM_SetPayPwd extends HttpParamsModel {

    public String token;
    public String payPasswd;


    public HM_SetPayPwd(String token,String payPasswd){
        this.token = token;
        this.payPasswd = CredentialsAESCryptor.getPasswordByType(2, payPasswd);
    }

}
