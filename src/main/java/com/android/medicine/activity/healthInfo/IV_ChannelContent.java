/*
 * Fills one health-info list row from a channel content item. The icon is loaded through the
 * shared image loader as a rectangle using the caller's display options. The title, publish time,
 * read count and praise count go into their text views.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_healthinfo_list)
public class IV_ChannelContent extends LinearLayout {

	/** 日期 */
	@ViewById(R.id.tv_item_healthinfo_date)
	TextView tv_date;
	/** 点赞次数 */
	@ViewById(R.id.tv_item_healthinfo_praise_count)
	TextView tv_praise_count;
	/** 标题 */
	@ViewById(R.id.tv_item_healthinfo_content)
	TextView tv_content;
	/** 阅读数 */
	@ViewById(R.id.tv_item_healthinfo_read_count)
	TextView tv_read_count;
	@ViewById(R.id.iv_tv_item_healthinfo_pic)
	SketchImageView iv_pic;
	@ViewById(R.id.ll_item_healthinfo)
	LinearLayout ll_item;

	public IV_ChannelContent(Context context) {
		super(context);
	}

	public void bind(BN_ChannelContentListBodyData data, DisplayOptions options) {
		ImageLoader.getInstance().displayImage(data.getIconUrl(),
				iv_pic, options, SketchImageView.ImageShape.RECT);
		tv_content.setText(data.getTitle());
		tv_date.setText(data.getPublishTime());
		// Each count is turned into a string with String.valueOf before setText, so the number is
		// shown as text.
		tv_read_count.setText(String.valueOf(data.getReadNum()));
		tv_praise_count.setText(String.valueOf(data.getPariseNum()));
	}
}
