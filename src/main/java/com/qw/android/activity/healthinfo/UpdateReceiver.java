/*
 * Receiver that swaps the updated article into the channel list at the position last opened, so
 * its row changes without a reload.
 */
package com.qw.android.activity.healthinfo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import model.HealthInfo;

/** Back from an article of this channel: its row shows the article's new counts and states. */
public class UpdateReceiver extends BroadcastReceiver {
	private final HealthInfoFragment fragment;

	public UpdateReceiver(HealthInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		HealthInfo info = (HealthInfo) intent.getSerializableExtra("HealthInfo");
		// The broadcast is ignored when no article came, when it belongs to another channel, or
		// when the stored position lies beyond the current list.
		if (info == null || !fragment.channelType.equals(intent.getStringExtra("health_type"))
				|| fragment.selectedPosition >= fragment.adviceList.size()) {
			return;
		}
		fragment.adviceList.set(fragment.selectedPosition, info);
		// needsLoad is cleared, just as after a freshly added page.
		fragment.needsLoad = false;
		fragment.adapter.notifyDataSetChanged();
	}
}
