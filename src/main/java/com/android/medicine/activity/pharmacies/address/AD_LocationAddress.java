/*
 * List adapter for location address rows whose look depends on pageType: which of two layouts is
 * used, the background color, and when the pin icon and highlight colors show. getView inflates a
 * row or reuses one and caches its child views in a ViewHolder tag. It then applies the pageType
 * styling and sets the zone name and detail address of the item at that position.
 */
package com.android.medicine.activity.pharmacies.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.pharmacies.BN_LocationAddress;
import com.qw.android.R;

public class AD_LocationAddress extends AD_MedicineBase<BN_LocationAddress> {

	private Context context;
	/**
	 * Set through setPageType before rows are created. A null value matches no case, which gives
	 * the default layout, a color_04 background and a hidden icon.
	 */
	private GaodePageType pageType;

	public AD_LocationAddress(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public int getCount() {
		return ts.size();
	}

	@Override
	public BN_LocationAddress getItem(int position) {
		return ts.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not stay stable when the data changes.
		return position;
	}
	
	public GaodePageType getPageType() {
		return pageType;
	}

	public void setPageType(GaodePageType pageType) {
		this.pageType = pageType;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		BN_LocationAddress info = ts.get(position);
		ViewHolder holder;
		// The layout is chosen only when a row is first inflated. A recycled row keeps its layout
		// even if pageType has changed since then.
		if (convertView == null) {
			if (pageType == GaodePageType.GAO_DE_KEY_TYPE_ADDRESS) {
				// Inflated with a null parent, so the layout params on the XML root are not
				// applied.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_location_address_v4, null);
			} else {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_location_address, null);
			}
			holder = new ViewHolder();

			holder.addressLl = (LinearLayout) convertView
					.findViewById(R.id.ll_address_detaill);
			holder.locationTitleTv = (TextView) convertView
					.findViewById(R.id.location_title_tv);
			holder.detailAddressTv = (TextView) convertView
					.findViewById(R.id.location_detail_tv);
			holder.locationIcon = (ImageView) convertView
					.findViewById(R.id.location_icon);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		if (pageType == GaodePageType.GAO_DE_KEY_TYPE_ADDRESS) {
			holder.addressLl.setBackgroundColor(context.getResources().getColor(R.color.color_21));
			holder.detailAddressTv.setVisibility(View.VISIBLE);
		} else {
			holder.addressLl.setBackgroundColor(context.getResources().getColor(R.color.color_04));
			holder.detailAddressTv.setVisibility(View.VISIBLE);
		}
		
		holder.locationTitleTv.setText(info.getZoneName());
		holder.detailAddressTv.setText(info.getDetailAddress());

		// On the map page only the first row gets the icon and color_01 text. Visibility and
		// colors are set again on every call because a recycled row may once have been row 0.
		if (pageType == GaodePageType.GAO_DE_MAP_TYPE) {
			if (position == 0) {
				holder.locationIcon.setVisibility(View.VISIBLE);
				holder.locationTitleTv.setTextColor(context.getResources().getColor(
						R.color.color_01));
				holder.detailAddressTv.setTextColor(context.getResources().getColor(
						R.color.color_01));

			} else {
				holder.locationIcon.setVisibility(View.GONE);
				holder.locationTitleTv.setTextColor(context.getResources().getColor(
						R.color.color_06));
				holder.detailAddressTv.setTextColor(context.getResources().getColor(
						R.color.color_08));
			}

		} else if (pageType == GaodePageType.GAO_DE_KEY_TYPE_ADDRESS) {
			holder.locationIcon.setVisibility(View.VISIBLE);
		} else {
			holder.locationIcon.setVisibility(View.GONE);
		}

		return convertView;
	}

	class ViewHolder {
		LinearLayout addressLl;
		TextView locationTitleTv;
		TextView detailAddressTv;
		ImageView locationIcon;
	}
}
