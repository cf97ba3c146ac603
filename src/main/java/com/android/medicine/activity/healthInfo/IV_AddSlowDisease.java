/*
 * Shows one slow-disease list entry: its name, and an add or added icon chosen by whether the item
 * carries a guide id.
 */
package com.android.medicine.activity.healthInfo;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemInfo;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 慢病条目，已关注时显示已添加图标
 * 
 */
@EViewGroup(R.layout.listitem_focus_child)
public class IV_AddSlowDisease extends LinearLayout {
	@ViewById(R.id.disease_name)
	TextView nameTv;
	@ViewById(R.id.addImg)
	ImageView imgAdd;

	public IV_AddSlowDisease(Context context) {
		super(context);
	}

	public void bind(BN_SlowDiseaseItemInfo data) {
		nameTv.setText(data.getName());
		// A non-empty guide id marks the disease as already followed, so the added icon shows; a
		// null or empty id falls through to the plain add icon.
		if (!TextUtils.isEmpty(data.getGuideId())) {
			imgAdd.setImageResource(R.drawable.added_icon);
		}else {
			imgAdd.setImageResource(R.drawable.add_icon);
		}
	}
}
