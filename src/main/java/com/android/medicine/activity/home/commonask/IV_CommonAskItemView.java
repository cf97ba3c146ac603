/*
 * Row view for one common-ask category, bound from a BN_CommonAskBodyList: it loads the entry's
 * image and shows its name. Its child views are injected from item_medicine_common_ask, so bind
 * may only run after injection.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.commonask.BN_CommonAskBodyList;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_medicine_common_ask)
public class IV_CommonAskItemView extends LinearLayout {

	/**
	 * Kept to build the image-loading options in bind.
	 */
	Context mContext;

	@ViewById(R.id.ll_item)
	LinearLayout ll_item;

	@ViewById(R.id.tv_name)
	TextView tvName;

	@ViewById(R.id.circleImageview)
	SketchImageView circleImageView;

	public IV_CommonAskItemView(Context context) {
		super(context);
		mContext = context;
	}

	/**
	 * The image is drawn as a plain rectangle without rounded corners, with pharmacy_icon given as
	 * the drawable in the options.
	 */
	public void bind(BN_CommonAskBodyList commonAskBody) {
        ImageLoader.getInstance().displayImage(commonAskBody.getImgUrl(), circleImageView,
                ImageLoaderUtil.getInstance(mContext)
                        .createNoRoundedOptions(R.drawable.pharmacy_icon),
                SketchImageView.ImageShape.RECT);
		tvName.setText(commonAskBody.getName());
	}


}
