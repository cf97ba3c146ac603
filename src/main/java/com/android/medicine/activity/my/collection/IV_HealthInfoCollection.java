/*
 * Row view for a saved health-info article. bind fills the icon, title and introduction text from
 * one channel-content record, using views injected by the annotated layout.
 */
package com.android.medicine.activity.my.collection;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: 资讯收藏Item
 */

@EViewGroup(R.layout.item_healthinfocollection)
public class IV_HealthInfoCollection extends LinearLayout {
	@ViewById(R.id.iv_icon)
	SketchImageView iv_icon;
	@ViewById(R.id.tv_title)
	TextView tv_title;
	@ViewById(R.id.tv_description)
	TextView tv_description;



	Context context;

	public IV_HealthInfoCollection(Context context) {
		super(context);
		this.context = context;
	}
	
	public void bind(BN_ChannelContentListBodyData data) {
		// The icon is loaded from the record's URL with the NORMAL_GOOD options and a rectangular
		// shape.
		ImageLoader.getInstance().displayImage(data.getIconUrl(), iv_icon, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
		tv_title.setText(data.getTitle());
		// The introduction is set as plain text.
		tv_description.setText(data.getIntroduction());
	}
}
