/*
 * Shows group card rules in a full-screen, focusable popup that holds a ViewPager with a row of
 * indicator dots. The constructor inflates the views, creates a Handler, gives the rule list to an
 * AD_CardRule adapter and posts message 1. When that message is handled, adReload builds one dot
 * per page, attaches the adapter and keeps the dots in step with the selected page through
 * pageIndex. The close icon dismisses the popup.
 */
package com.android.medicine.activity.my.wallet.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.android.medicine.bean.my.wallet.BN_GroupDepositCardRule;
import com.qw.android.R;

import java.util.List;

/**
 * @功能描述 群卡等级规则
 */
public class PW_CardRules extends PopupWindow {
	private Context context;
	private List<BN_GroupDepositCardRule> dataList;
	private Handler handler;

	/**
	 * Page count copied from the adapter in adReload. imageViews holds one indicator dot per page.
	 */
	private int imageCount = 0;// 图片数量
	private ImageView[] imageViews; // 图片组
	private LinearLayout ll_indicator;

	/**
	 * Selected page index. It starts at 0, is updated by onPageSelected, and decides which dot
	 * gets R.drawable.lan.
	 */
	private int pageIndex;

	private ImageView iv_colse;

	private View mMenuView;
	private ViewPager viewPager;

	private AD_CardRule ad_cardRule;

	public PW_CardRules(Context context, List<BN_GroupDepositCardRule> ruleList) {
		super(context);
		this.context = context;
		// 设置数据
		this.dataList = ruleList;

		// 初始化
		initView();

		// Bound to the looper of the thread running the constructor, so adReload runs on that
		// thread once the queued message is processed.
		handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case 1:
					adReload();
					break;
				default:
					break;
				}
			}
		};

		// Must come after the handler is assigned, since initData posts to it.
		initData();
	}

	private void initView() {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mMenuView = inflater.inflate(R.layout.popwindow_cardrule, null);

		iv_colse = (ImageView) mMenuView.findViewById(R.id.iv_close);

		viewPager = (ViewPager) mMenuView.findViewById(R.id.vp);
		ll_indicator = (LinearLayout) mMenuView
				.findViewById(R.id.ll_indicator);

		// 设置弹出窗体的View
		this.setContentView(mMenuView);
		// 设置弹出窗体的宽
		this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体的高
		this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		// 设置弹出窗体可点击
		this.setFocusable(true);
		// 设置弹出窗体动画效果
		this.setAnimationStyle(R.style.show_pop_animstyle);
		// 实例化一个ColorDrawable颜色为半透明
		ColorDrawable dw = new ColorDrawable(0xb0000000);
		// 设置弹出窗体的背景
		this.setBackgroundDrawable(dw);

		iv_colse.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dismiss();
			}
		});
	}

	private void initData() {

		ad_cardRule = new AD_CardRule(context);

		ad_cardRule.initItem(dataList);

		handler.sendEmptyMessage(1);
	}

	private void adReload() {

		// The adapter already holds the data at this point, so the dot count equals the page
		// count. With zero rules, no dots are added.
		imageCount = ad_cardRule.getCount();
		imageViews = new ImageView[imageCount];

		ll_indicator.removeAllViews();
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 0, 10, 0);
		for (int i = 0; i < imageCount; i++) {

			ImageView imageView = new ImageView(context);
			imageView.setPadding(10, 0, 10, 10);
			imageView.setLayoutParams(params);
			imageViews[i] = imageView;

			if (i == pageIndex) {
				imageViews[i].setBackgroundResource(R.drawable.lan);
			} else {
				imageViews[i].setBackgroundResource(R.drawable.huidian);
			}

			ll_indicator.addView(imageViews[i]);

		}
		viewPager.setAdapter(ad_cardRule);
		viewPager.setCurrentItem(pageIndex);

		viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {

				pageIndex = index;

				// Every dot is first set to lan, then each dot other than the selected one goes
				// back to huidian. With 3 pages and index 2 selected, dots 0 and 1 end as huidian
				// and dot 2 as lan.
				for (int i = 0; i < imageViews.length; i++) {
					imageViews[i].setBackgroundResource(R.drawable.lan);
					if (pageIndex != i) {
						imageViews[i].setBackgroundResource(R.drawable.huidian);
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

}
