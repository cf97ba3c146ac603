/*
 * A list-row view that shows a single certificate's name; AndroidAnnotations inflates its layout
 * and injects the label, and bind fills it in.
 */
package com.android.medicine.activity.home.groupcertiy;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.home.groupcertify.BN_GroupCertifiesInfo;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 店铺证件
 * 
 */
@EViewGroup(R.layout.item_group_certiy)
public class IV_GroupCertiy extends LinearLayout {

	public IV_GroupCertiy(Context context) {
		super(context);
	}

	@ViewById(R.id.tv_certiy_name)
	TextView tv_certiy_name;

	/**
	 * Works only after inflation has injected tv_certiy_name; a null entity throws.
	 */
	public void bind(BN_GroupCertifiesInfo entity) {

		tv_certiy_name.setText(entity.getName());

	}

}
