/*
 * Renders one family-medicine list row. The view comes from the annotated layout, with its four
 * child views filled in by the annotation processor, and bind copies a
 * BN_QueryNoCompleteMedicineInfo into the image, name, spec and tag views.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.my.familymedicine.BN_QueryNoCompleteMedicineInfo;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 家庭用药列表项
 * 
 */
@EViewGroup(R.layout.item_jiatingyongyao)
public class IV_FamilyMedicine extends LinearLayout {

	@ViewById(R.id.imageImg)
	SketchImageView imageView;
	@ViewById(R.id.nameTv)
	TextView nameTv;
	@ViewById(R.id.guigeTv)
	TextView guigeTv;
	@ViewById(R.id.tagTv)
	TextView tagTv;

	private LayoutInflater inflater = null;

	private Context context;
	private String token = "";

	/**
	 * Only LinearLayout's plain Context constructor is called, so no XML attributes reach this
	 * view.
	 */
	public IV_FamilyMedicine(Context context, String token) {
		super(context);
		this.context = context;
		this.token = token;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void bind(BN_QueryNoCompleteMedicineInfo entity, String keyword,
			String tag) {

		// The shared ImageLoader instance loads the entity's image URL into imageView with the
		// NORMAL_GOOD options and a rectangular shape.
		ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView,
				OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

		// 药品名称
		nameTv.setText(entity.getName());
		// 规格
		guigeTv.setText(entity.getSpec());

		// TextUtils.isEmpty treats null and "" alike. INVISIBLE rather than GONE keeps the tag's
		// space, so rows with and without a tag line up. Setting visibility in both branches stops
		// a reused row from keeping the previous entity's tag state.
		if (TextUtils.isEmpty(entity.getMedicineTag())) {
			tagTv.setVisibility(View.INVISIBLE);
		} else {
			tagTv.setVisibility(View.VISIBLE);
			tagTv.setText(entity.getMedicineTag());
		}
	}
}
