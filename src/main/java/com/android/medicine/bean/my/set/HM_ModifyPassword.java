/*
 * Request parameters with a token and password values that are passed through
 * CredentialsAESCryptor before being stored.
 */
package com.android.medicine.bean.my.set;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

public class HM_ModifyPassword extends HttpParamsModel {

    public String token;
    public String newCredentials;
    public String oldCredentials;

    public String oldPwd;
    public String newPwd;

    public HM_ModifyPassword(String token,String newPwd, String oldPwd){
        this.token = token;
        // Both constructors apply type 1 to the new password, and the raw password strings are
        // kept in no field.
        this.newCredentials = CredentialsAESCryptor.getPasswordByType(1, newPwd);
        this.oldCredentials = CredentialsAESCryptor.getPasswordByType(1, oldPwd);
    }

    /**
     * Single-password form: oldCredentials is left null and only newCredentials is filled.
     */
    public HM_ModifyPassword(String token,String newPwd){
        this.token = token;
        this.newCredentials = CredentialsAESCryptor.getPasswordByType(1, newPwd);
    }
}
