/*
 * Fills expert rows with avatar, online icon, nickname, role label and a short specialties line.
 * getView looks up the child views on every call and does not cache them in a holder; only the
 * inflation is reused.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyExpert extends BaseAdapter {

	private List<BN_MbrInfoVo> mList = new ArrayList<BN_MbrInfoVo>();

	private LayoutInflater mInflater;
	private Context context;

	public AD_PharmacyExpert(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * Keeps the caller's list by reference and redraws; a null list makes getCount throw.
	 */
	public void setData(List<BN_MbrInfoVo> list) {
		mList = list;
		AD_PharmacyExpert.this.notifyDataSetChanged();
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
	public View getView(int position, View view, ViewGroup viewGroup) {
		BN_MbrInfoVo mbrInfo = mList.get(position);
		if (view == null) {
			view = mInflater.inflate(R.layout.item_expertlist, null);
		}
		SketchImageView image = (SketchImageView) view.findViewById(R.id.expertIv);
		ImageView onlineTv = (ImageView) view.findViewById(R.id.onlineIv);
		TextView expertNameTv = (TextView) view.findViewById(R.id.expertNameTv);
		TextView expertTypeTv = (TextView) view.findViewById(R.id.expertTypeTv);
		TextView begoodatTv = (TextView) view.findViewById(R.id.begoodatTv);

		ImageLoader.getInstance().displayImage(mbrInfo.getHeadImageUrl(), image,
				OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);

		// Only the icon changes with online state; the row stays visible either way.
		if (mbrInfo.isOnlineFlag()) {
			onlineTv.setImageResource(R.drawable.icon_online_consulting);
		} else {
			onlineTv.setImageResource(R.drawable.icon_offline_consulting);
		}
		expertNameTv.setText(mbrInfo.getNickName());

		// Type 1 and type 2 map to fixed role labels; any other value leaves the label empty.
		String expertType = "";
		if (mbrInfo.getExpertType() == 1) {
			expertType = "药师";
		} else if (mbrInfo.getExpertType() == 2) {
			expertType = "营养师";
		}
		expertTypeTv.setText(expertType);

		// The expertise string is split on the "_#QZSP#_" separator, so a null value throws here.
		String expertise = mbrInfo.getExpertise();
		String[] expertises = expertise.split("_#QZSP#_");
		StringBuilder begoodat = new StringBuilder();
		// Keeps only the first two parts, joined by "/": "a_#QZSP#_b_#QZSP#_c" becomes "a/b", and
		// a string with no separator shows as is.
		for (int i = 0; i < expertises.length; i++) {
			int index = i;
			if (index < 2) {
				if (index == 0) {
					begoodat.append(expertises[i]);
				} else {
					begoodat.append("/" + expertises[i]);
				}
			}
		}
		begoodatTv.setText("擅长：" + begoodat.toString());

		return view;
	}

}
