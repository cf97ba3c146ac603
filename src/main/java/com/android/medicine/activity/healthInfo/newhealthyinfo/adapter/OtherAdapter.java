package com.android.medicine.activity.healthInfo.newhealthyinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.healthInfo.zx.ChannelItem;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels the user has not chosen (channel manager). While a channel flies in, the last one
 * stays hidden (setVisible(false)); setRemove/remove take out the channel that flew to the chosen
 * grid once its animation ends.
 */
public class OtherAdapter extends BaseAdapter {

	protected final Context context;
	protected List<ChannelItem> channelList = new ArrayList<ChannelItem>();
	/** Whether the last channel is shown. */
	protected boolean isVisible = true;
	/** The channel to take out by remove(); -1 for none. */
	protected int remove_position = -1;

	public OtherAdapter(Context context) {
		this.context = context;
	}

	public void setListDate(List<ChannelItem> list) {
		channelList = list == null ? new ArrayList<ChannelItem>() : list;
		notifyDataSetChanged();
	}

	public List<ChannelItem> getChannnelLst() {
		return channelList;
	}

	@Override
	public int getCount() {
		return channelList.size();
	}

	@Override
	public ChannelItem getItem(int position) {
		return channelList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public void addItem(ChannelItem channel) {
		channelList.add(channel);
		notifyDataSetChanged();
	}

	public void setRemove(int position) {
		remove_position = position;
		notifyDataSetChanged();
	}

	public void remove() {
		if (remove_position >= 0 && remove_position < channelList.size()) {
			channelList.remove(remove_position);
		}
		remove_position = -1;
		notifyDataSetChanged();
	}

	public void setVisible(boolean visible) {
		isVisible = visible;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, parent, false);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.text_item);
		textView.setText(getItem(position).getChannelName());
		convertView.findViewById(R.id.icon_channel_delete).setVisibility(View.GONE);
		textView.setVisibility(View.VISIBLE);
		if (!isVisible && position == channelList.size() - 1) {
			textView.setText("");
			textView.setVisibility(View.INVISIBLE);
		}
		if (position == remove_position) {
			textView.setText("");
		}
		return convertView;
	}
}
