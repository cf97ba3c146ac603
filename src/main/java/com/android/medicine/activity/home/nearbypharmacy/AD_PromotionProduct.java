/*
 * Shows promotion products as list rows over a list the caller passes in. The adapter stores that
 * reference, so appending to the list and notifying the adapter shows new rows. Each row gets a
 * rounded picture, the product's name and spec, and at most one discount label. The second label
 * and the "more" area are always hidden.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.nearbypharmacy.BN_promotionProduct;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * The products of a pharmacy's promotion (FG_ActivityDetail): picture, name, spec and the
 * promotion's label. It shows the screen's own list, which the screen appends to.
 */
public class AD_PromotionProduct extends BaseAdapter {

	private final Context context;
	private final List<BN_promotionProduct> list;

	public AD_PromotionProduct(Context context, List<BN_promotionProduct> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the list view asks for no rows.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// Rows are reused, so every visible part below is set on each bind to keep a recycled
			// row from showing another product's values.
			convertView = LayoutInflater.from(context).inflate(R.layout.fg_preferential_listitem, parent, false);
		}
		BN_promotionProduct data = list.get(position);
		SketchImageView icon = (SketchImageView) convertView.findViewById(R.id.iv_drug_icon);
		ImageLoader.getInstance().displayImage(data.getImgUrl(), icon,
				ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.img_goods_default, 8), SketchImageView.ImageShape.ROUNDED_RECT);
		((TextView) convertView.findViewById(R.id.tv_drug_name)).setText(data.getProName());
		((TextView) convertView.findViewById(R.id.tv_drug_spec)).setText(data.getSpec());
		TextView label = (TextView) convertView.findViewById(R.id.tv_zhekou1);
		View labels = convertView.findViewById(R.id.ll_zhekou_parent);
		// An empty or null label hides the whole label group. Visibility is set in both branches
		// because a recycled row may carry the other state.
		if (TextUtils.isEmpty(data.getLabel())) {
			labels.setVisibility(View.GONE);
		} else {
			labels.setVisibility(View.VISIBLE);
			label.setVisibility(View.VISIBLE);
			label.setText(data.getLabel());
		}
		convertView.findViewById(R.id.tv_zhekou2).setVisibility(View.GONE);
		convertView.findViewById(R.id.ll_more).setVisibility(View.GONE);
		return convertView;
	}
}
