/*
 * Feeds a list of activity rules, showing each as a gift or offer row with an optional title and a
 * tappable content block. Rules of type 4 show a fixed gift image and the rule's name without a
 * title. Other types load the rule's image, show its intro as the title, and hide the content
 * block when both the branch product id and the gift id are empty. Tapping the block opens a gift
 * web page for type 1, a product detail page for type 3, and a stock notice toast for the other
 * types.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.bean.pharmacies.BN_ActivityRule;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyActGift extends BaseAdapter {

	/**
	 * Empty until setData is called, so the list shows no rows.
	 */
	private List<BN_ActivityRule> mList = new ArrayList<BN_ActivityRule>();
	private LayoutInflater inflater;
	private Activity context;

	public void setData(List<BN_ActivityRule> list) {
		this.mList = list;
		notifyDataSetChanged();
	}

	public AD_PharmacyActGift(Activity context) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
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
		ViewHold hold = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_act_drug_gift, null);
			hold = new ViewHold();
			hold.act_title_tv = (TextView) convertView.findViewById(R.id.act_title_tv);
			hold.gift_nameTv = (TextView) convertView.findViewById(R.id.gift_nameTv);
			hold.contentLl = (LinearLayout) convertView.findViewById(R.id.contentLl);
			hold.icon = (SketchImageView) convertView.findViewById(R.id.icon);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		final BN_ActivityRule product = mList.get(position);
		// Type 4 always shows the content block, even with no ids, but its taps act only when an
		// id is present.
		if (product.getType() == 4) {
			hold.act_title_tv.setVisibility(View.GONE);
			hold.contentLl.setVisibility(View.VISIBLE);
			// A fixed drawable replaces any image left by a recycled row, and no image load is
			// started.
			hold.icon.setImageResource(R.drawable.image_zslb);
			hold.gift_nameTv.setText(product.getName());
		} else {
			hold.act_title_tv.setVisibility(View.VISIBLE);
			// 加载图片
			ImageLoader.getInstance().displayImage(product.getImgUrl(), hold.icon, OptionsType.PRODCUT_LIST, SketchImageView.ImageShape.RECT);
			hold.gift_nameTv.setText(product.getName());
			// With both ids empty, the block is hidden, since a tap on it would do nothing.
			if (TextUtils.isEmpty(product.getBranchProId()) && TextUtils.isEmpty(product.getGiftId())) {
				hold.contentLl.setVisibility(View.GONE);
			} else {
				hold.contentLl.setVisibility(View.VISIBLE);
			}
			hold.act_title_tv.setText(product.getIntro());
		}
		hold.contentLl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The click checks the ids again, so a block with neither id ignores taps. Type 1
				// opens with the gift id and type 3 with the group product id. Any other type that
				// has an id, type 4 included, only shows the stock notice.
				if (!TextUtils.isEmpty(product.getBranchProId()) || !TextUtils.isEmpty(product.getGiftId())) {
					if (product.getType() == 1) {
						// 礼品
						Intent it = H5_PageForward.giftProduct(context, context.getResources().getString(R.string.gift_txt), false, product.getGiftId());
						context.startActivity(it);
					} else if (product.getType() == 3) {
						// 套餐
						Bundle b = new Bundle();
						b.putString("proId", product.getGroupProId());
						// Uses the same source label as the activity product adapter when opening
						// the detail page.
						b.putString("source", "药房详情");
						Intent it = AC_ContainFGBase.createAnotationIntent(context, FG_Production_Detail.class.getName(), "", b);
						context.startActivity(it);
					} else {
						ToastUtil.toast(context, context.getResources().getString(R.string.product_stock_less_txt));
					}
				}
			}
		});
		return convertView;
	}

	/**
	 * Holds the row's child views; the holder is set once per inflated view and read from its tag
	 * afterwards.
	 */
	static class ViewHold {
		public LinearLayout contentLl;
		public SketchImageView icon;
		public TextView gift_nameTv;
		public TextView act_title_tv;

	}
}
