package com.android.medicine.activity.healthInfo.newhealthyinfo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.bean.healthInfo.zx.ChannelItem;
import com.qw.android.R;

/**
 * The channels the user has chosen (channel manager), in tab order. In edit mode (the channels'
 * deleted flag) every channel but the first shows a delete mark; the current tab (mark) is
 * highlighted. The order can be changed by dragging (exchange), which isListChanged reports.
 */
public class DragAdapter extends OtherAdapter {

	private boolean isListChanged = false;
	/** The position being dragged, shown empty; -1 for none. */
	private int holdPosition = -1;

	public DragAdapter(Context context) {
		super(context);
	}

	/** Moves the channel at dragPosition to dropPosition (the first channel stays first). */
	public void exchange(int dragPosition, int dropPosition) {
		if (dragPosition <= 0 || dropPosition <= 0 || dragPosition >= channelList.size() || dropPosition >= channelList.size()
				|| dragPosition == dropPosition) {
			return;
		}
		ChannelItem dragItem = channelList.remove(dragPosition);
		channelList.add(dropPosition, dragItem);
		isListChanged = true;
		notifyDataSetChanged();
	}

	public void setHoldPosition(int holdPosition) {
		this.holdPosition = holdPosition;
		notifyDataSetChanged();
	}

	@Override
	public void addItem(ChannelItem channel) {
		isListChanged = true;
		super.addItem(channel);
	}

	@Override
	public void remove() {
		isListChanged = true;
		super.remove();
	}

	public boolean isListChanged() {
		return isListChanged;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_channel_grid, parent, false);
		}
		ChannelItem item = getItem(position);
		TextView textView = (TextView) convertView.findViewById(R.id.text_item);
		View deleteIcon = convertView.findViewById(R.id.icon_channel_delete);
		textView.setText(item.getChannelName());
		textView.setVisibility(View.VISIBLE);
		textView.setSelected(Boolean.TRUE.equals(item.isMark()));
		textView.setTextColor(context.getResources().getColor(Boolean.TRUE.equals(item.isMark()) ? R.color.color_01 : R.color.color_06));
		boolean editing = Boolean.TRUE.equals(item.isDeleted());
		deleteIcon.setVisibility(editing && position != 0 ? View.VISIBLE : View.GONE);
		if ((!isVisible && position == channelList.size() - 1) || position == holdPosition || position == remove_position) {
			textView.setText("");
			deleteIcon.setVisibility(View.GONE);
		}
		return convertView;
	}
}
