/*
 * A subscription list row that shows a name and just one of two buttons, chosen by the item's
 * subscribe flag. A tap on either button becomes an ET_MySubscription event on the default
 * EventBus, carrying the item's ncdId. The row makes no network call itself; subscribers to that
 * event handle it.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.mysubscription.BN_GMNcdVO;
import com.android.medicine.bean.mysubscription.ET_MySubscription;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 我的订阅列表项
 * 
 */
@EViewGroup(R.layout.item_my_subscripton)
public class IV_MySubscription extends LinearLayout {

	@ViewById(R.id.tv_name)
	TextView tv_name; // 名称
	
	@ViewById(R.id.tv_dy)
	TextView tv_dy;
	
	@ViewById(R.id.tv_qxdy)
	TextView tv_qxdy;

	public IV_MySubscription(Context context) {
		super(context);
	}
	
	public void bind(final BN_GMNcdVO data){		
		 tv_name.setText(data.getNcdName());
		 // Subscribed items show tv_qxdy and hide tv_dy with GONE, and others do the reverse, so
		 // only one button takes space at a time.
		 if(data.isSubscribeFlag()){
			 tv_qxdy.setVisibility(View.VISIBLE);
			 tv_dy.setVisibility(View.GONE);
		 }else{
			 tv_qxdy.setVisibility(View.GONE);
			 tv_dy.setVisibility(View.VISIBLE);
		 }
		 // Listeners are replaced on every bind, and the final data captured here makes the posted
		 // id follow this row's most recent bind.
		 tv_dy.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ET_MySubscription(ET_MySubscription.TASKID_TOSUBSCRIPTION,data.getNcdId()));
			}
		});
		 
		 tv_qxdy.setOnClickListener(new OnClickListener() {
				
			@Override
			public void onClick(View v) {
				EventBus.getDefault().post(new ET_MySubscription(ET_MySubscription.TASKID_TOSUBSCRIPTION,data.getNcdId()));
			}
		});
	}
}
