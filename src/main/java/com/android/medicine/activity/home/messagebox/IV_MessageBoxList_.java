package com.android.medicine.activity.home.messagebox;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_MessageBoxList_
		extends IV_MessageBoxList
		implements HasViews, OnViewChangedListener
{
	private boolean alreadyInflated_ = false;

	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	public IV_MessageBoxList_(Context context) {
		super(context);
		init_();
	}

	public static IV_MessageBoxList build(Context context) {
		IV_MessageBoxList_ instance_ = new IV_MessageBoxList_(context);
		instance_.onFinishInflate();
		return instance_;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_
					= true;
			inflate(
					getContext(),
					R.layout.item_pharmacy_consult,
					this);
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		iv_pharmacy_label
				= ((ImageView)hasViews.findViewById(R.id.iv_pharmacy_label));
		tv_new_message_old
				= ((ImageView)hasViews.findViewById(R.id.tv_new_message_old));
		tv_content
				= ((TextView)hasViews.findViewById(R.id.tv_content));
		iv_send_fail
				= ((ImageView)hasViews.findViewById(R.id.iv_send_fail));
		ll_new_message
				= ((LinearLayout)hasViews.findViewById(R.id.ll_new_message));
		tv_new_message_num
				= ((TextView)hasViews.findViewById(R.id.tv_new_message_num));
		tv_last_send_time
				= ((TextView)hasViews.findViewById(R.id.tv_last_send_time));
		iv_official_label
				= ((ImageView)hasViews.findViewById(R.id.iv_official_label));
		iv_user_icon
				= ((SketchImageView)hasViews.findViewById(R.id.iv_user_head));
		tv_pharmacy_user_name
				= ((TextView)hasViews.findViewById(R.id.tv_pharmacy_user_name));
	}
}
