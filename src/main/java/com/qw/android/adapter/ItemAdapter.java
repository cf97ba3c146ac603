package com.qw.android.adapter;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * The older versions' list adapters: one item layout per row, bound from the row's item. A screen
 * may hand its Handler to an adapter whose rows report actions to it.
 */
public abstract class ItemAdapter<T> extends BaseAdapter {
	protected final Context context;
	protected List<T> items;
	protected Handler handler;
	private final int layoutId;

	protected ItemAdapter(Context context, List<T> items, int layoutId) {
		this.context = context;
		this.items = items != null ? items : new ArrayList<T>();
		this.layoutId = layoutId;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public T getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context != null ? context : parent.getContext()).inflate(layoutId, parent, false);
		}
		bind(convertView, items.get(position), position);
		return convertView;
	}

	/** Shows the item in its row. */
	protected abstract void bind(View view, T item, int position);

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public List<T> getData() {
		return items;
	}

	/** Shows other items. */
	@SuppressWarnings("unchecked")
	public void setData(List<? extends T> items) {
		this.items = items != null ? (List<T>) items : new ArrayList<T>();
		notifyDataSetChanged();
	}

	protected static void setText(View row, int id, CharSequence text) {
		TextView view = (TextView) row.findViewById(id);
		if (view != null) {
			view.setText(text != null ? text : "");
		}
	}
}
