/*
 * Receives unread notification counts for chat and for circles separately.
 */
package com.android.medicine.activity.homeConfig;

public interface IMessageCount {

	/** 聊天的通知数量 */
	public void messageCount(int count);

	/** 圈子的通知数量 */
	public void quanziMessageCount(int count);
}
