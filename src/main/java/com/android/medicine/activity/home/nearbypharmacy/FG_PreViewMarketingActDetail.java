/*
 * Shows the detail page of one marketing activity, passed in as a serialized BN_Activity. onCreate
 * reads it from the fragment arguments and reads two flags from the host Activity's intent.
 * afterViews then fills the header and the title, time, content and source texts, and inflates one
 * picture row per image into pic_container. onCreate runs before the annotated views are bound, so
 * the activity field is set by the time afterViews reads it. The header refreshes its unread count
 * on each resume and leaves its event bus when the view is destroyed.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.bean.nearbypharmacy.BN_Activity;
import com.qw.android.R;

import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ac_marketing_act_detail)
public class FG_PreViewMarketingActDetail extends FG_MedicineBase {

	Context context;
	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	
	@ViewById(R.id.act_name_tv)
	TextView act_name_tv;

	@ViewById(R.id.act_pic)
	ImageView act_pic;

	@ViewById(R.id.act_time_tv)
	TextView act_time_tv;

	@ViewById(R.id.act_detail_tv)
	TextView act_detail_tv;

	@ViewById(R.id.pic_container)
	LinearLayout pic_container;

	@ViewById(R.id.sourceTv)
	TextView sourceTv;

	public static final String IS_PREVIEW = "is_preview";
	public static final String IS_MODIFY = "is_modify";
	boolean isPreview;
	boolean isModify;
	/**
	 * Read from the fragment arguments under the ACTIVITY key; everything afterViews displays
	 * comes from this object.
	 */
	BN_Activity activity;


	/**
	 * 传入的item的宽度最大值
	 */
	int maxDisplayWidth;
	
	@ViewById(R.id.scrollview)
	ScrollView scrollview;

	public static final String ACTIVITY = "Activity";





	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		context = getActivity();
		
		setHasOptionsMenu(false);
		hideActionBar();

		WindowManager wm = ((Activity) context).getWindowManager();
		int screen_width = wm.getDefaultDisplay().getWidth();
		// Screen width minus the qw_dip_12 margin on both sides; for a 1080 px screen and a 36 px
		// dimension this gives 1080 - 72 = 1008.
		maxDisplayWidth = (int) (screen_width - getResources().getDimension(
				R.dimen.qw_dip_12) * 2);
		// Both flags come from the host Activity's intent, not from the fragment arguments, and
		// are false when the extra is absent.
		isPreview = ((Activity) context).getIntent().getBooleanExtra(
				IS_PREVIEW, false);
		isModify = ((Activity) context).getIntent().getBooleanExtra(IS_MODIFY,
				false);
		activity = (BN_Activity) getArguments().getSerializable(
				FG_PreViewMarketingActDetail.ACTIVITY);
	}

	@Override
	public void onResume() {
		super.onResume();

		headViewRelativeLayout.initUnreadCount();
	}

	@AfterViews
	void afterViews() {
		headViewRelativeLayout
				.setTitle(getString(R.string.activity_detail_title));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(true);
		
		
		
		act_pic.setImageResource(R.drawable.img_goods_default);
		act_name_tv.setText(activity.getTitle());
		act_time_tv.setText(activity.getPublishTime());
		act_detail_tv.setText(activity.getContent());
		
		// Source code 1, 2 or 3 selects the label; any other value leaves sourceTv with the text
		// the layout gives it.
		if(activity.getSource()==1){
			sourceTv.setText("来源：示例平台");
		}else if(activity.getSource()==2){
			sourceTv.setText("来源：商家");
		}else if(activity.getSource()==3){
			sourceTv.setText("来源：门店");
		}

		if (activity.getImgs() != null && activity.getImgs().size() > 0) {
			for (int i = 0; i < activity.getImgs().size(); i++) {
				View mView = LayoutInflater.from(context).inflate(
						R.layout.marketing_activity_pic, null);
				// This local SketchImageView hides the act_pic field inside the loop, so the field
				// only ever shows the default image set above.
				SketchImageView act_pic = (SketchImageView) mView
						.findViewById(R.id.act_pic);
				if (activity.getImgs().get(i) != null
						&& !"".equals(activity.getImgs().get(i))) {
					ImageLoader
							.getInstance()
							.displayImage(
									activity.getImgs().get(i).getNormalImg(),
									act_pic, OptionsType.NORMAL_GOOD,
									SketchImageView.ImageShape.RECT);
					act_pic.setVisibility(View.VISIBLE);


					// After the last image row is set up, the ScrollView is sent back to the top
					// 300 ms later; the TimerTask runs off the main thread, so the scroll is
					// posted to the view to run on the UI thread.
					if (i == activity.getImgs().size() - 1) {
						//ScrollView 滚动到顶部
						Timer timer = new Timer();

						timer.schedule(new TimerTask() {
							@Override
							public void run() {
								scrollview.post(new Runnable() {
									@Override
									public void run() {
										scrollview.smoothScrollTo(0,0);
									}
								});
							}

						}, 300);
					}

				}else{
					// A null entry still gets its row, with the image hidden, and the row is added
					// below like the others.
					act_pic.setVisibility(View.GONE);
				}

				pic_container.addView(mView);

			}
		}


	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();
		getActivity().finish();
	}

	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Pairs with the header setup in afterViews, so the header stops receiving events once
		// this view is gone.
		headViewRelativeLayout.unregisterEventBus();
	}

}
