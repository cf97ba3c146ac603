package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewZXList;
import com.android.medicine.bean.healthInfo.zx.ChannelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The news channel tabs: one FG_NewZXList per channel the user has chosen, titled with the channel
 * name. The channels can be reordered or changed (channel management), so setData rebuilds the
 * pages.
 */
public class AD_HealthInfo extends FragmentStatePagerAdapter {

	private List<ChannelItem> channels = new ArrayList<ChannelItem>();

	public AD_HealthInfo(Context context, FragmentManager fm) {
		super(fm);
	}

	public void setData(List<? extends ChannelItem> channels) {
		this.channels = channels == null ? new ArrayList<ChannelItem>() : new ArrayList<ChannelItem>(channels);
		notifyDataSetChanged();
	}

	@Override
	public Fragment getItem(int position) {
		ChannelItem item = channels.get(position);
		return FG_NewZXList.newInstance(item.getChannelID(), item.getChannelName());
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public int getCount() {
		return channels.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return channels.get(position).getChannelName();
	}
}
