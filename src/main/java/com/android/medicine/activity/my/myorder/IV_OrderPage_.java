/*
 * Turns IV_OrderPage into a working view by inflating item_my_order into itself, assigning the
 * inherited widget fields from the inflated children and attaching click listeners that all call
 * onClickPhone. The constructor registers this view with its own notifier. onFinishInflate then
 * inflates the layout once and fires that notifier, which runs onViewChanged. build runs the
 * constructor and onFinishInflate in turn, so the row it returns is ready for bind.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class IV_OrderPage_
		extends IV_OrderPage
		implements HasViews, OnViewChangedListener {

	/**
	 * Makes sure the layout is inflated into this view at most once, however many times
	 * onFinishInflate runs.
	 */
	private boolean alreadyInflated_ = false;

	/**
	 * Holds this view as its only listener and is fired right after inflation.
	 */
	private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

	/**
	 * Registration has to happen here, before onFinishInflate, so that the notifier already holds
	 * this listener when inflation fires it.
	 */
	public IV_OrderPage_(Context context, AD_MyOrderPage.OnClickContentListener listener) {
		super(context,listener);
		init_();
	}

	/**
	 * Calling the constructor alone would leave the widget fields null; this also runs inflation
	 * and field lookup before returning.
	 */
	public static IV_OrderPage build(Context context, AD_MyOrderPage.OnClickContentListener listener) {
		IV_OrderPage_ instance = new IV_OrderPage_(context,listener);
		instance.onFinishInflate();
		return instance;
	}

	@Override
	public void onFinishInflate() {
		if (!alreadyInflated_) {
			alreadyInflated_ = true;
			inflate(getContext(), R.layout.item_my_order, this);
			// Runs onViewChanged, which fills the widget fields from the children that were just
			// inflated.
			onViewChangedNotifier_.notifyViewChanged(this);
		}
		super.onFinishInflate();
	}

	/**
	 * Registration goes through a static current notifier, so that notifier is swapped for this
	 * view's own one just for the call and then put back, leaving any other registration
	 * untouched.
	 */
	private void init_() {
		OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
		OnViewChangedNotifier.registerOnViewChangedListener(this);
		OnViewChangedNotifier.replaceNotifier(previousNotifier);
	}

	@Override
	public void onViewChanged(HasViews hasViews) {
		iv_picture1 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture1));
		iv_picture2 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture2));
		tv_openingtime = ((TextView) hasViews.findViewById(R.id.tv_openingtime));
		ll_buttons = ((LinearLayout) hasViews.findViewById(R.id.ll_buttons));
		bt_delete_order = ((Button) hasViews.findViewById(R.id.bt_delete_order));
		iv_picture4 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture4));
		bt_to_comment = ((Button) hasViews.findViewById(R.id.bt_to_comment));
		bt_verify = ((Button) hasViews.findViewById(R.id.bt_verify));
		bt_buy_agin = ((Button) hasViews.findViewById(R.id.bt_buy_agin));
		iv_add_remind = ((ImageView) hasViews.findViewById(R.id.iv_add_remind));
		bt_check_logistics = ((Button) hasViews.findViewById(R.id.bt_check_logistics));
		iv_picture3 = ((SketchImageView) hasViews.findViewById(R.id.iv_picture3));
		iv_phone = ((ImageView) hasViews.findViewById(R.id.iv_phone));
		bt_pay = ((Button) hasViews.findViewById(R.id.bt_pay));
		tv_sendStatus = ((TextView) hasViews.findViewById(R.id.tv_sendStatus));
		tv_sendType = ((TextView) hasViews.findViewById(R.id.tv_sendType));
		tv_price = ((TextView) hasViews.findViewById(R.id.tv_price));
		bt_cancel_order = ((Button) hasViews.findViewById(R.id.bt_cancel_order));
		tv_group_name = ((TextView) hasViews.findViewById(R.id.tv_group_name));
		bt_cancel_request = ((Button) hasViews.findViewById(R.id.bt_cancel_request));

		if (iv_add_remind != null) {
			iv_add_remind.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}

		if (iv_phone != null) {
			iv_phone.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_cancel_request != null) {
			bt_cancel_request.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_delete_order != null) {
			bt_delete_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_pay != null) {
			bt_pay.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_to_comment != null) {
			bt_to_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_check_logistics != null) {
			bt_check_logistics.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_cancel_order != null) {
			bt_cancel_order.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_verify != null) {
			bt_verify.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
		if (bt_buy_agin != null) {
			bt_buy_agin.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					IV_OrderPage_.this.onClickPhone(view);
				}
			});
		}
	}

}
