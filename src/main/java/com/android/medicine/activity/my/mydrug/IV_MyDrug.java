/*
 * Fills one row of a drug-box list from a BN_BoxDetailBody: it loads the product image, sets the
 * name, shows or hides the effect and user tags, and composes a usage line from the method, dose
 * and schedule fields. The child views are injected by the AndroidAnnotations-generated subclass
 * from R.layout.item_mydrug, so bind() can only run once that injection is done. Each call to
 * bind() rewrites every view, which lets the same instance be reused for a different entity.
 */
package com.android.medicine.activity.my.mydrug;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.my.mydrug.BN_BoxDetailBody;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * @ClassName: IV_MyDrug
 * @Description: 盒子详情适配器
 * 
 */
@EViewGroup(R.layout.item_mydrug)
public class IV_MyDrug extends LinearLayout {

	@ViewById(R.id.effectTagBtn)
	Button effectTagBtn;

	@ViewById(R.id.nameTv)
	TextView nameTv;

	@ViewById(R.id.methodTv)
	TextView methodTv;

	@ViewById(R.id.imageImg)
	SketchImageView imageView;

	@ViewById(R.id.userTagBtn)
	Button userTagBtn;
	
	private LayoutInflater inflater = null;
	private String token = "";
	private Context context;
	public IV_MyDrug(Context context, String token) {
		super(context);
		this.context = context;
		this.token = token;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Called once per displayed entity. It overwrites each child view, so a reused row never keeps
	 * text or visibility from an earlier entity.
	 */
	public void bind(BN_BoxDetailBody entity,String keyword,String tag,final String from) {

		ImageLoader.getInstance().displayImage(entity.getImgUrl(), imageView,
				OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);

		nameTv.setText(entity.getProductName());
		// An empty effect makes the tag INVISIBLE, not GONE, so it still holds its layout space
		// and the other views do not shift.
		if (TextUtils.isEmpty(entity.getEffect())) {
			effectTagBtn.setVisibility(View.INVISIBLE);
		} else {
			effectTagBtn.setVisibility(View.VISIBLE);
			effectTagBtn.setText(entity.getEffect());
		}

		// 服药方法
		String UseMethod = "";
		String PerCount = "";
		String Unit = "";
		int IntervalDay = 0;
		int DrugTime = 0;

		if (!TextUtils.isEmpty(entity.getUseMethod())) {
			UseMethod = entity.getUseMethod();
		}
		if (!TextUtils.isEmpty(entity.getPerCount())) {
			PerCount = entity.getPerCount();
		}
		if (!TextUtils.isEmpty(entity.getUnit())) {
			Unit = entity.getUnit();
		}
		// Both 0 and -99 count as "not set" and leave IntervalDay at 0, so later checks only need
		// to test for 0.
		if (entity.getIntervalDay() != 0 && entity.getIntervalDay() != -99) {
			IntervalDay = entity.getIntervalDay();
		}
		if (entity.getDrugTime() != 0 && entity.getDrugTime() != -99) {
			DrugTime = entity.getDrugTime();
		}
		// Every field is already normalised to "" or 0 at this point, so this branch runs only
		// when nothing usable exists, and it then shows the generic message string instead.
		if ("".equals(UseMethod) && "".equals(PerCount) && "".equals(Unit)
				&& (IntervalDay == 0 || IntervalDay == -99)
				&& (DrugTime == 0 || DrugTime == -99)) {
			methodTv.setText(context.getResources().getString(
					R.string.msg_medicine_info_com));

		} else {

			StringBuilder sb = new StringBuilder();
			if (!TextUtils.isEmpty(UseMethod)) {
				sb.append(UseMethod);
			}
			// The dose is added only when both the count and the unit exist. For example, method
			// "口服", count "2" and unit "片" give "口服,2片".
			if (!TextUtils.isEmpty(PerCount) && !TextUtils.isEmpty(Unit)) {
				sb.append("," + PerCount);
				sb.append(Unit);
			}
			// The schedule needs both values. IntervalDay 1 with DrugTime 3 appends ",每1日3次", but
			// if either one is unset, no schedule is shown at all.
			if (IntervalDay != 0 && IntervalDay != -99 && DrugTime != 0
					&& DrugTime != -99) {
				sb.append(",每" + IntervalDay + "日");
				sb.append(DrugTime + "次");
			}

			methodTv.setText(sb.toString());
		}

		// Unlike the effect tag, an empty user tag is GONE and gives up its space.
		if (!TextUtils.isEmpty(entity.getDrugTag())) {
			userTagBtn.setVisibility(View.VISIBLE);
			userTagBtn.setText(entity.getDrugTag());
		} else {
			userTagBtn.setVisibility(View.GONE);
		}

	}
}
