package com.android.medicine.bean.membercenter;

import java.io.Serializable;

public class BN_DepositUpgrade implements Serializable {

}
