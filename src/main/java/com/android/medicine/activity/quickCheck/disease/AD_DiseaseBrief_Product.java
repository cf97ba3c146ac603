/*
 * Adapter for a list of products shown under a disease brief, where each row shows a product
 * image, its name and a promotion badge. The list is handed in through setDatas, which also
 * redraws the rows. getView reuses recycled rows through a ViewHolder kept in the view's tag.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.quickCheck.product.BN_ProductData;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

/**
 * @ClassName: AD_DiseaseBrief_Product
 * @Description: 疾病简介产品adapter
 */
public class AD_DiseaseBrief_Product extends BaseAdapter {

	/**
	 * Null until setDatas is first called. getCount then reports 0, so no rows are drawn.
	 */
	List<BN_ProductData> mList;
	private Context mContext;

	public AD_DiseaseBrief_Product(Context mContext) {
		super();
		this.mContext = mContext;
	}

	public void setDatas(List<BN_ProductData> t) {
		// Keeps the caller's list object itself, not a copy, so later changes to that list show up
		// on the next redraw.
		this.mList = t;
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (null == convertView) {
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_disease_product, null);
			holder = new ViewHolder();
			holder.nameTv = (TextView) convertView
					.findViewById(R.id.name_tv);
			holder.imageView = (SketchImageView) convertView
					.findViewById(R.id.product_iv);
			holder.iv_preferential = (ImageView) convertView
					.findViewById(R.id.iv_preferential);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		BN_ProductData info = (BN_ProductData) getItem(position);
		// A promotion type of 1 shows the badge, and any other value hides it. Both branches set
		// the visibility, so a recycled row never keeps the previous product's badge.
		if (info.getPromotionType() == 1) {
			holder.iv_preferential.setVisibility(View.VISIBLE);
		} else {
			holder.iv_preferential.setVisibility(View.GONE);
		}
		ImageLoader.getInstance().displayImage(info.getImgUrl(),
				holder.imageView, OptionsType.NORMAL_GOOD,
				SketchImageView.ImageShape.RECT);
		holder.nameTv.setText(info.getProName());
		return convertView;
	}

	@Override
	public int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return mList != null ? mList.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	class ViewHolder {
		SketchImageView imageView;
		TextView nameTv;
		ImageView iv_preferential;
	}

}
