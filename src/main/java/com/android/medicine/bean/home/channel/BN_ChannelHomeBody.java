/*
 * Channel home body holding the channel entries as BN_ChannelActivityVO items. channelList is
 * null, not empty, when never set.
 */
package com.android.medicine.bean.home.channel;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

public class BN_ChannelHomeBody extends MedicineBaseModelBody {
	
	private List<BN_ChannelActivityVO> channelList;

	public List<BN_ChannelActivityVO> getChannelList() {
		return channelList;
	}

	public void setChannelList(List<BN_ChannelActivityVO> channelList) {
		this.channelList = channelList;
	}
	
	
}
