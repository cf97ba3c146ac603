package com.android.uiUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a list of items; subclasses write getView.
 */
public abstract class AD_Base<T> extends BaseAdapter {

	protected List<T> ts = new ArrayList<T>();
	protected LayoutInflater inflater;

	public AD_Base() {
	}

	public AD_Base(Context context) {
		if (context != null) {
			inflater = LayoutInflater.from(context);
		}
	}

	/**
	 * Shows the given list; the adapter keeps this list itself (not a copy). null shows nothing.
	 */
	public void setDatas(List<T> list) {
		ts = list == null ? new ArrayList<T>() : list;
		notifyDataSetChanged();
	}

	public void addDatas(List<T> list) {
		if (list != null) {
			ts.addAll(list);
		}
		notifyDataSetChanged();
	}

	public List<T> getTs() {
		return ts;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public Object getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
