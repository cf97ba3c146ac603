/*
 * Lists catalog tags as text rows and colours one row, the selected one, differently from the
 * others. Callers fill the list with setTagBeans and mark a row with setSelectedPosition. Neither
 * setter refreshes the view, so a refresh must follow for a change to show. Each getView picks the
 * row colour by comparing the row index with selectedPosition.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BranchTag;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class AD_CatalogTag extends BaseAdapter {
	private Context mContext;

	/**
	 * Starts at 0, so the first tag is highlighted until a caller picks another row.
	 */
	private int selectedPosition = 0;// 选中的位置

	private List<BranchTag> tagBeans = new ArrayList<BranchTag>();

	public AD_CatalogTag(Context mContext) {
		this.mContext = mContext;
	}

	public AD_CatalogTag() {
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	public List<BranchTag> getTagBeans() {
		return tagBeans;
	}

	public void setTagBeans(List<BranchTag> tagBeans) {
		this.tagBeans = tagBeans;
	}

	public int getCount() {
		return tagBeans.size();
	}

	public Object getItem(int i) {
		return tagBeans.get(i);
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View v, ViewGroup vg) {
		// convertView is not reused, so a new row is inflated on every call. This needs mContext,
		// which only the Context constructor sets.
		View view = LayoutInflater.from(mContext).inflate(
				R.layout.catalog_list_item, null);

		TextView catalogTagName = (TextView) view
				.findViewById(R.id.catalog_listview_item_text);
		catalogTagName.setText(tagBeans.get(position).getTag());

		if (position == selectedPosition) {
			catalogTagName.setTextColor(mContext.getResources().getColor(
					R.color.color_01));
		} else {
			catalogTagName.setTextColor(mContext.getResources().getColor(
					R.color.color_06));
		}
		return view;
	}

}
