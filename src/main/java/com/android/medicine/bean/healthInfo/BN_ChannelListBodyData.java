package com.android.medicine.bean.healthInfo;

import java.io.Serializable;

public class BN_ChannelListBodyData implements Serializable {

}
