package com.android.medicine.bean.my.gradeandscore;

import java.io.Serializable;

public class BN_ScoreListItem implements Serializable {

}
