/*
 * Row view for the health evaluation list. AndroidAnnotations inflates item_health_evulation and
 * injects tv_title.
 */
package com.android.medicine.activity.circle;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.circle.BN_HealthCheckVO;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_health_evulation)
public class IV_HealthEvulationList extends LinearLayout{

	@ViewById(R.id.tv_title)
	TextView tv_title;
	
	public IV_HealthEvulationList(Context context) {
		super(context);
	}

	public void bind(BN_HealthCheckVO entity) {
		// tv_title is injected only after inflation, so bind must be called on an instance built
		// through IV_HealthEvulationList_, not through this constructor.
		tv_title.setText(entity.getTitle());
	}
}
