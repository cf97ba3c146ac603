/*
 * Shows one promotion order that arrives as a Serializable intent extra under
 * "couponPromotionOrder". onCreate reads the order, then bindAppService looks up the views and
 * sets listeners, then requireLogin writes the order's fields into them. That order of calls is
 * required, because requireLogin dereferences text views that only bindAppService assigns. Type 3
 * orders show a gift count and a share count; every other type shows the paid amount and the
 * discount. The inviter row appears only when a recommender is present.
 */
package com.qw.android.activity.my;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.widget.PopupMenu;

import model.Promotion;

/**
 * 我的优惠活动详情
 * 
 * 
 */
public class MyPromotionOrderDetailActivity extends BaseActivity implements PopupMenu.MenuItemListener {
	/**
	 * Must be non-null after onCreate. Without the extra, the toString call in the log line throws
	 * a NullPointerException.
	 */
	private Promotion order;

	private Button backButton;
	private ImageView moreButton;
	private LinearLayout inviterLayout;
	private TextView recommendText;
	private TextView titleText;
	private TextView typeText;
	private TextView descText;
	private TextView buyNumText;
	private TextView priceText;
	private TextView descInfoText;
	private TextView descContentText;
	private TextView branchText;
	private TextView timeText;
	private TextView orderDescText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_promotion_order_detail);
		// Looked up separately from the other views, before the order is read.
		inviterLayout=(LinearLayout) findViewById(R.id.inviter_Ll);
		// 获取订单
		order = (Promotion) getIntent().getSerializableExtra("couponPromotionOrder");
		Log.i("promotion", order.toString());
		// This must precede requireLogin, which would otherwise hit null text views.
		bindAppService();
		requireLogin();
	}

	private void requireLogin() {
		// 显示订单内容
		titleText.setText(order.getTitle());
		typeText.setText(order.getTypeName());
		descText.setText(order.getDesc());
		// The (int) cast truncates the value to a whole number before it is turned into text.
		buyNumText.setText(String.valueOf((int) order.getBuyNum()));
		priceText.setText(String.valueOf(order.getPrice()) + "元");

		// Type 3 swaps the labels to a gift count and a share count. Any other type shows the paid
		// amount and the discount, both suffixed with 元.
		if (order.getType() == 3) {
			descInfoText.setText("赠送商品 : ");
			descContentText.setText(order.getGiftCount() + "件");
			orderDescText.setText("本订单已享受" + order.getShareCount() + "次优惠");
		} else {
			descInfoText.setText("实        付 : ");
			descContentText.setText(String.valueOf(order.getPayAmount()) + "元");
			orderDescText.setText("本订单已优惠" + order.getDiscount() + "元");
		}
		branchText.setText(order.getBranchName());
		timeText.setText(order.getBuyTime());
		// Both null and the empty string hide the inviter row.
		if(order.getRecommender()!=null&&!"".equals(order.getRecommender())){
			inviterLayout.setVisibility(View.VISIBLE);
			recommendText.setText(order.getRecommender());
		}else{
			inviterLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Assigns every text view and the two buttons; all later field writes depend on it.
	 */
	private void bindAppService() {
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(new PromotionDetailMoreClickListener(this));

		titleText = (TextView) findViewById(R.id.activity_title_tv);
		typeText = (TextView) findViewById(R.id.activity_type_tv);
		descText = (TextView) findViewById(R.id.activity_desc_tv);
		buyNumText = (TextView) findViewById(R.id.buy_num_tv);
		priceText = (TextView) findViewById(R.id.price_tv);
		descInfoText = (TextView) findViewById(R.id.desc_info_tv);
		descContentText = (TextView) findViewById(R.id.desc_content_tv);
		branchText = (TextView) findViewById(R.id.buy_drug_branch_tv);
		timeText = (TextView) findViewById(R.id.buy_drug_time_tv);
		recommendText=(TextView) findViewById(R.id.recommend_tv);
		orderDescText = (TextView) findViewById(R.id.order_desc_tv);

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(new PromotionDetailBackClickListener(this));

	}

	// ----------------------------弹出菜单事件--------------
	@Override
	public void onItemSelected(int labelId, int iconId) {
	}

}
