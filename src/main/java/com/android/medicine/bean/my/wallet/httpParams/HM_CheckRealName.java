/*
 * Request parameters holding a token, a name kept as given, and an id card value.
 */
package com.android.medicine.bean.my.wallet.httpParams;

import com.android.devModel.HttpParamsModel;
import com.android.medicineCommon.utils.AES.CredentialsAESCryptor;

public class HM_CheckRealName extends HttpParamsModel {

    public String token;
    public String idCard;
    public String name;

    public HM_CheckRealName(String token, String idCard, String name){
        this.token = token;

        // The id card goes through type 3, as in HM_WriteCert, so the idCard field holds the
        // converted value rather than the raw argument.
        this.idCard = CredentialsAESCryptor.getPasswordByType(3, idCard);
        this.name = name;
    }
}
