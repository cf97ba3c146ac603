package com.android.medicine.bean.messagebox.message;

import java.io.Serializable;

public class BN_BaseMessageVo implements Serializable {

}
