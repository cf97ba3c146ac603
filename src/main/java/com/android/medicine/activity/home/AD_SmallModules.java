/*
 * Binds each configured home module to a row of the item layout, showing its image as an unrounded
 * rectangle and its title. Rows are reused through convertView. The item list and the inflater are
 * inherited from AD_MedicineBase, which this class does not declare itself.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.qw.android.R;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

/**
 * The module grid of the home page (FG_SmallModulesV3/V10): each configured entry's icon and
 * title. The screen opens an entry by its type.
 */
public class AD_SmallModules extends AD_MedicineBase<BN_HomeNewConfigDetail> {

	/**
	 * Kept for building the image display options in getView.
	 */
	private final Context context;

	public AD_SmallModules(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when given one; otherwise inflates one without attaching it to the
		// parent.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_small_modules, parent, false);
		}
		BN_HomeNewConfigDetail item = getItem(position);
		SketchImageView icon = (SketchImageView) convertView.findViewById(R.id.iv_module_icon);
		// Options are built again for every bound row, with no corner rounding, to match the RECT
		// shape passed below.
		DisplayOptions options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.icon_defulat_big_pro);
		ImageLoader.getInstance().displayImage(item.getImgUrl(), icon, options, SketchImageView.ImageShape.RECT);
		((TextView) convertView.findViewById(R.id.tv_module_title)).setText(item.getTitle());
		return convertView;
	}
}
