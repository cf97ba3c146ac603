/*
 * Shows drug category names as labels, one per row. A holder caches the TextView, and each bind
 * puts the class name on a fresh copy of a shared rounded background.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class AD_RandomCatalog extends BaseAdapter {
	private List<BN_DrugClassify> mList = new ArrayList<BN_DrugClassify>();

	protected LayoutInflater inflater;
	private Drawable mDrawableBg;

	public AD_RandomCatalog(Context context) {
		this.inflater = LayoutInflater.from(context);
		// The background is built once and each row gets its own copy of its shared state.
		mDrawableBg = Utils_Shape.getGradientDrawable(context, Utils_Shape.ShapeType.RECTANGLE, context.getResources().getColor(
				R.color.color_04), context.getResources().getColor(R.color.color_10), 0, 10);
	}

	/**
	 * Keeps the list by reference without calling notifyDataSetChanged, so the caller must notify
	 * or set the data before the adapter is attached.
	 */
	public void setDatas(List<BN_DrugClassify> list) {
		this.mList = list;
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		BN_DrugClassify drugClassify = mList.get(position);
		ViewHold viewHold;
		// A new row is inflated only when no view is recycled; a recycled row brings its holder
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_random_catalog_layout, null);
			viewHold = new ViewHold();
			viewHold.random_catalog_tv = (TextView) convertView.findViewById(R.id.random_catalog_tv);

			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// A copy of the background is set on every bind, so each row keeps its own bounds.
		viewHold.random_catalog_tv.setBackgroundDrawable(mDrawableBg.getConstantState().newDrawable());
		viewHold.random_catalog_tv.setText(drugClassify.getClassName());

		return convertView;
	}

	/**
	 * Holder stored in the row tag so that the label is looked up once per inflated row.
	 */
	static class ViewHold {
		public TextView random_catalog_tv;

	}

}
