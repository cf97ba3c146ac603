/*
 * Request parameters to change a payment password, holding the token plus the original and new
 * payment passwords.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

//修改支付密码
public class HM_ChangePayPwd extends HttpParamsModel {

    public String token;
    public String newPayPasswd;
    public String origPayPasswd;


    public HM_ChangePayPwd(String token,String origPayPasswd,String newPayPasswd){
        this.token = token;
        // The constructor takes the original password before the new one; both get type 2, and
        // neither plain argument is stored.
        this.origPayPasswd = CredentialsAESCryptor.getPasswordByType(2, origPayPasswd);
        this.newPayPasswd = CredentialsAESCryptor.getPasswordByType(2, newPayPasswd);
    }

}
