/*
 * Request parameters holding a session token and a real name, both kept as given, plus a converted
 * id card value.
 */
package com.android.medicine.bean.my.personinfo.httpParams;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

public class HM_WriteCert extends HttpParamsModel {

    public String token;
    public String icEncrypt;
    public String realName;

    public HM_WriteCert(String token,String idCard,String realName){
        this.token = token;

        // Type 3 is applied to the id card, and the raw idCard argument is kept in no field.
        this.icEncrypt = CredentialsAESCryptor.getPasswordByType(3, idCard);
        this.realName = realName;
    }
}
