/*
 * Binds a list of set-meal drugs to grid cells, one cell per drug. A view holder kept in each
 * cell's tag lets scrolled-away cells be reused. For each position, getView loads the drug's
 * picture through the shared image loader, using a non-rounded default picture. It then writes the
 * name with its count and the price. The list is held by reference, not copied.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.pharmacies.BN_DiscountPackageDrug;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

/**
 * One page of a set meal's products on the pharmacy home page: picture, name with its count in the
 * set ("name*2") and price.
 */
public class PackageGridViewAdapter extends BaseAdapter {

	private final Context context;
	private final List<BN_DiscountPackageDrug> datas;

	public PackageGridViewAdapter(Context context, ArrayList<BN_DiscountPackageDrug> datas) {
		this.context = context;
		// A null list becomes an empty one, so getCount returns 0 instead of throwing.
		this.datas = datas == null ? new ArrayList<BN_DiscountPackageDrug>() : datas;
	}

	@Override
	public int getCount() {
		return datas.size();
	}

	@Override
	public Object getItem(int position) {
		return datas.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new cell is inflated only when no recycled one is offered; the holder saved in the tag
		// spares a findViewById on every bind.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_package_grid, parent, false);
			holder = new ViewHolder();
			holder.iv_package_drug = (SketchImageView) convertView.findViewById(R.id.iv_package_drug);
			holder.tv_package_drug_name = (TextView) convertView.findViewById(R.id.tv_package_drug_name);
			holder.tv_package_drug_price = (TextView) convertView.findViewById(R.id.tv_package_drug_price);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BN_DiscountPackageDrug drug = datas.get(position);
		DisplayOptions options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.icon_defulat_big_pro);
		ImageLoader.getInstance().displayImage(drug.getImgUrl(), holder.iv_package_drug, options, SketchImageView.ImageShape.RECT);
		// A drug named "A" with count 2 shows "A*2"; the two parts are joined with "*" and no
		// spaces.
		holder.tv_package_drug_name.setText(drug.getName() + "*" + drug.getCount());
		// The price is appended after the yuan sign with no rounding or padding here, e.g. 12.5
		// shows "￥12.5".
		holder.tv_package_drug_price.setText("￥" + drug.getPrice());
		return convertView;
	}

	static class ViewHolder {
		SketchImageView iv_package_drug;
		TextView tv_package_drug_name;
		TextView tv_package_drug_price;
	}
}
