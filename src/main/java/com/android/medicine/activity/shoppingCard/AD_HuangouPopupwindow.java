/*
 * Binds redemption items for a popup list. Each row shows the item's image, name, spec, sale
 * price, struck-through original price and a stock-dependent selection icon. Tapping the icon of
 * an in-stock item acts as a single choice and writes the isSelect flag on the shared item
 * objects, which callers read back through getDatas. Tapping the rest of the row opens a native
 * product detail page or an H5 gift page, depending on the item's gift source.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.shoppingcar.BN_CartRedemption;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_HuangouPopupwindow extends BaseAdapter {
	private Context context;
	private LayoutInflater mInflater;

	/**
	 * The list is kept by reference, so selection flags written here are seen by whoever passed it
	 * in. getCount and getView expect it to be non-null.
	 */
	private List<BN_CartRedemption> mList = null;

	static class ViewHold {
		public RelativeLayout productRl;
		public SketchImageView icon;
		public TextView nameTv;
		public TextView specTv;
		public TextView priceTv;
		public TextView oldPriceTv;
		public TextView stock_tv;
		public ImageView selectIv;
	}

	public AD_HuangouPopupwindow(Context context, List<BN_CartRedemption> mList) {
		this.context = context;
		this.mList = mList;
		mInflater = LayoutInflater.from(context);
	}

	public List<BN_CartRedemption> getDatas() {
		return mList;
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold v_Hold = null;
		// Child views are looked up once per inflated row and cached in the tag. Recycled rows
		// reuse that holder.
		if (convertView == null) {
			v_Hold = new ViewHold();
			convertView = mInflater.inflate(
					R.layout.item_huangou_popupwindow, null);
			v_Hold.productRl = (RelativeLayout) convertView
					.findViewById(R.id.productRl);
			v_Hold.icon = (SketchImageView) convertView.findViewById(R.id.icon);
			v_Hold.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
			v_Hold.specTv = (TextView) convertView.findViewById(R.id.specTv);
			v_Hold.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
			v_Hold.oldPriceTv = (TextView) convertView
					.findViewById(R.id.oldPriceTv);
			v_Hold.stock_tv = (TextView) convertView
					.findViewById(R.id.stock_tv);
			v_Hold.selectIv = (ImageView) convertView
					.findViewById(R.id.selectIv);
			convertView.setTag(v_Hold);
		} else {
			v_Hold = (ViewHold) convertView.getTag();
		}
		
		final BN_CartRedemption redemption = mList.get(position);
		ImageLoader.getInstance().displayImage(redemption.getProImgUrl(),
				v_Hold.icon, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
		v_Hold.nameTv.setText(redemption.getProName());
		v_Hold.specTv.setText(redemption.getProSpec());
		v_Hold.priceTv.setText("￥"+redemption.getSalePrice());
		v_Hold.oldPriceTv.setText("￥"+redemption.getPrice());
		// Strike-through is added to the paint's other flags. It is set on every bind, so recycled
		// rows stay consistent.
		v_Hold.oldPriceTv.getPaint().setFlags(v_Hold.oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		
		// Rows with gift source 2 show only the sale price. Every other source also shows the
		// original price.
		if(redemption.getGiftSource().intValue() == 2) {
			v_Hold.oldPriceTv.setVisibility(View.GONE);
		} else {
			v_Hold.oldPriceTv.setVisibility(View.VISIBLE);
		}
		
		// For an in-stock item the icon mirrors isSelect and the out-of-stock label is hidden. At
		// stock 0 or below a fixed icon and the label are shown, and the click handler below
		// ignores taps.
		if(redemption.getStock() > 0) {//有货
			if(redemption.getIsSelect()) {
				v_Hold.selectIv.setImageResource(R.drawable.img_selected);
			} else {
				v_Hold.selectIv.setImageResource(R.drawable.img_no_select);
			}
			v_Hold.stock_tv.setVisibility(View.GONE);
		} else {//无货
			v_Hold.selectIv.setImageResource(R.drawable.img_notpoint);
			v_Hold.stock_tv.setVisibility(View.VISIBLE);
		}
		
		final ViewHold holdCopy = v_Hold;
		
		// Listeners are set again on every bind. This way a recycled row acts on the item now at
		// this position, not the one it showed before.
		v_Hold.selectIv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(redemption.getStock() > 0) {//有货
					// Deselecting updates only this row's icon and flag, with no list refresh.
					if(redemption.getIsSelect()) {
						holdCopy.selectIv.setImageResource(R.drawable.img_no_select);
						redemption.setIsSelect(false);
					} else {
						holdCopy.selectIv.setImageResource(R.drawable.img_selected);
						// Selecting clears every item first, so after the tap only this item is
						// selected. For example, with item 0 selected and item 2 tapped, the loop
						// clears item 0, then item 2 is set, and the refresh redraws row 0 as
						// unselected.
						for (int i = 0; i < mList.size(); i++) {
							mList.get(i).setIsSelect(false);
						}
						redemption.setIsSelect(true);
						AD_HuangouPopupwindow.this.notifyDataSetChanged();
					}
				}
			}
		});
		
		v_Hold.productRl.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Source 1 opens the product detail fragment for the gift's branch product id.
				// Source 2 opens the H5 gift page for the gift id, titled from gift_txt. Any other
				// source does nothing.
				if(redemption.getGiftSource().intValue() == 1) {
					Bundle b = new Bundle();
					b.putString("proId", redemption.getGiftBranchProId());
					b.putString("source", "药房详情");
					Intent intent = AC_ContainFGBase.createAnotationIntent(AD_HuangouPopupwindow.this.context, FG_Production_Detail.class.getName(), "", b);
					AD_HuangouPopupwindow.this.context.startActivity(intent);
				} else if (redemption.getGiftSource().intValue() == 2) {
					Intent intent = H5_PageForward.giftProduct(AD_HuangouPopupwindow.this.context, AD_HuangouPopupwindow.this.context.getResources().getString(R.string.gift_txt), false, redemption.getGiftId());
					AD_HuangouPopupwindow.this.context.startActivity(intent);
				}
			}
		});
		return convertView;
	}
}
