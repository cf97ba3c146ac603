package com.android.medicine.bean.healthInfo;

import com.android.medicine.bean.healthInfo.zx.ChannelItem;

/** A news channel of the channel list (its id and name, as the tabs read them). */
public class BN_ChannelListBodyData extends ChannelItem {

}
