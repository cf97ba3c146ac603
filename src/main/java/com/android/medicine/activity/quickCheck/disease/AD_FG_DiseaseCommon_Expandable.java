/*
 * Feeds an expandable list with disease classes as groups and each class's diseases as children.
 * setDatas copies the classes into the adapter's own list and refreshes it. Every count, item and
 * row is then read from that list by position. Group rows show the class name with an icon picked
 * by position, and child rows reuse the wiki item layout with only the disease name.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyData;
import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyDataSubclass;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病常识: the disease classes as groups (with their icons) and the diseases of each class as
 * children.
 */
public class AD_FG_DiseaseCommon_Expandable extends BaseExpandableListAdapter {

	/**
	 * Icons go by group position, so the first thirteen groups each get one in this order. Groups
	 * from position 13 on show no icon, and reordering the classes changes which icon each class
	 * gets.
	 */
	private static final int[] GROUP_ICONS = new int[]{R.drawable.ic_btn_1, R.drawable.ic_btn_2, R.drawable.ic_btn_3, R.drawable.ic_btn_4,
			R.drawable.ic_btn_5, R.drawable.ic_btn_6, R.drawable.ic_btn_7, R.drawable.ic_btn_8, R.drawable.ic_btn_9,
			R.drawable.ic_btn_10, R.drawable.ic_btn_11, R.drawable.ic_btn_12, R.drawable.ic_btn_13};

	private final LayoutInflater inflater;
	/**
	 * Filled by setDatas with the caller's elements rather than holding the caller's list. A later
	 * change to that list shows only after another setDatas.
	 */
	private final List<BN_DiseaseCommonBodyData> datas = new ArrayList<BN_DiseaseCommonBodyData>();

	public AD_FG_DiseaseCommon_Expandable(Context context) {
		inflater = LayoutInflater.from(context);
	}

	public void setDatas(List<BN_DiseaseCommonBodyData> list) {
		datas.clear();
		// A null list leaves the adapter empty, with zero groups.
		if (list != null) {
			datas.addAll(list);
		}
		notifyDataSetChanged();
	}

	/**
	 * Turns a null sub-list into an empty one, so a class without diseases reports 0 children
	 * instead of failing.
	 */
	private List<BN_DiseaseCommonBodyDataSubclass> children(int groupPosition) {
		List<BN_DiseaseCommonBodyDataSubclass> list = datas.get(groupPosition).getSubClass();
		return list == null ? new ArrayList<BN_DiseaseCommonBodyDataSubclass>() : list;
	}

	@Override
	public int getGroupCount() {
		return datas.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return children(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return datas.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return children(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	/**
	 * Child ids repeat across groups, since the first child of every group is 0. Because
	 * hasStableIds returns false, the list does not rely on them being unique.
	 */
	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disease_common, parent, false);
		}
		((TextView) convertView.findViewById(R.id.textview)).setText(datas.get(groupPosition).getName());
		ImageView icon = (ImageView) convertView.findViewById(R.id.iv_icon);
		// Both branches set the visibility because a recycled row may come from a group with or
		// without an icon. INVISIBLE keeps the icon's space, so the names stay aligned.
		if (groupPosition < GROUP_ICONS.length) {
			icon.setVisibility(View.VISIBLE);
			icon.setImageResource(GROUP_ICONS[groupPosition]);
		} else {
			icon.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_disease_wiki, parent, false);
		}
		// The shared wiki row also has a catalog part. It is hidden and the title forced visible
		// on every bind, so a child row shows only the disease name.
		convertView.findViewById(R.id.catalog).setVisibility(View.GONE);
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setVisibility(View.VISIBLE);
		title.setText(children(groupPosition).get(childPosition).getName());
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
}
