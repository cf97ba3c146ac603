/*
 * Request parameters carrying the token, a validCode stored unchanged, and a new payment password.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

//重置支付密码
public class HM_ResetPayPwd extends HttpParamsModel {

    public String token;
    public String validCode;
    public String payPasswd;

    public HM_ResetPayPwd(String token,String validCode,String payPasswd){
        this.token = token;
        this.validCode = validCode;
        // Only the password goes through type 2; validCode is kept exactly as passed.
        this.payPasswd = CredentialsAESCryptor.getPasswordByType(2, payPasswd);
    }

}
