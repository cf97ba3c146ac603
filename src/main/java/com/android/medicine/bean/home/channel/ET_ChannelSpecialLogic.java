/*
 * Event carrying a task id and a channel id. Its task-id constant tags the channel-id lookup.
 */
package com.android.medicine.bean.home.channel;

import com.android.medicineCommon.eventtype.ET_SpecialLogic;

import java.util.UUID;

public class ET_ChannelSpecialLogic extends ET_SpecialLogic {

	public ET_ChannelSpecialLogic(int taskId, String channelId) {
		super();
		this.taskId = taskId;
		this.channelId = channelId;
	}

	/**
	 * Computed once, from a random UUID, when the class loads. Its value therefore differs between
	 * app runs and should be compared only within one run.
	 */
	public static final int TASKID_GET_CHANNELID = UUID.randomUUID().hashCode();

	public String channelId;// 频道id
}
