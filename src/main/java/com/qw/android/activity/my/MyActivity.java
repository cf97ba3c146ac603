/*
 * Builds the account screen. onCreate inflates the layout, registers a receiver for the logout
 * broadcast and, through requireLogin, binds every row and sends its clicks to onClick. Each
 * onResume re-reads the login state, passport id and mobile from infoPrefs and starts the
 * member-detail task. It then shows either the login row or the profile row, filling in the avatar
 * and name when logged in. onClick opens the screen for each row and sends a logged-out user to
 * the login screen for rows that need an account. Background work runs on plain threads whose
 * tasks are handed this activity.
 */
package com.qw.android.activity.my;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.activity.LoginActivity;
import com.qw.android.activity.about.AboutActivity;
import com.qw.android.activity.smartmedicine.mydrug.MyDrugListActivity;
import com.qw.android.util.AppState;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class MyActivity extends BaseActivity {

	private static final int ITEM_TYPE_NORMAL = 0;
	private static final int ITEM_TYPE_HEADER = 1;
	private static final int MAX_ITEMS = 100;

	private RelativeLayout commendRl;
	private RelativeLayout attentionRl;
	private RelativeLayout promotionOrderRl;

	private RelativeLayout collectRl;
	RelativeLayout personalInfoRl;
	RelativeLayout loginRl;
	private RelativeLayout drugRl;
	private RelativeLayout aboutRl;
	private Button loginBtn;
	private Button setBtn;
	
	ImageLoader imageLoader;
	TextView nameTv;
	ImageView userIcon;
	
	String favoriteUrl;
	/**
	 * Built during construction, so it takes apiServerUrl as BaseActivity's initialisation left
	 * it, while favoriteUrl is built later, in onCreate.
	 */
	String memberDetailUrl = apiServerUrl + "mbr/queryMemberDetail";
	TextView attentionNumTv;
	
	private LinearLayout helpGuideLayout;
	int count;
	Handler handler = new ProfileHandler(this);
	
	/**
	 * Registered in onCreate and unregistered in onDestroy, so it stays active for the whole life
	 * of the activity, not only while it is in the foreground.
	 */
	private BroadcastReceiver logoutReceiver = new LogoutReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my);
		
		registerReceiver(logoutReceiver, new IntentFilter("com.qz.android.logout"));
		
		favoriteUrl = apiServerUrl + "favorite/queryStoreCollectList";

		// This must run before the first onResume, which touches helpGuideLayout, loginRl,
		// personalInfoRl and the other views it looks up.
		requireLogin();
		imageLoader = new ImageLoader(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		// The preference defaults to true, so the guide shows until something writes false. The
		// value is kept in a static field of AboutActivity that other screens share.
		AboutActivity.showHelpGuide = getSharedPreferences("haveReadHelpGuide", Context.MODE_PRIVATE).getBoolean("is_show_help_guide_img", true);
		
		if(AboutActivity.showHelpGuide){
			helpGuideLayout.setVisibility(View.VISIBLE);
		}else {
			helpGuideLayout.setVisibility(View.GONE);
		}
		
		// Read again on every resume so that a login or logout made on another screen shows up as
		// soon as the user comes back.
		isLogin = infoPrefs.getBoolean("isLogin", false);
		passportId = infoPrefs.getString("passportId","");
		mobile = infoPrefs.getString("mobile", "");

		// Started before the login check, so it also runs for a logged-out user.
		new Thread(new MemberDetailTask(this)).start();

		Bitmap bm;
		if (isLogin) {
			loginRl.setVisibility(View.GONE);
			personalInfoRl.setVisibility(View.VISIBLE);
			
			// 用户头像
			AppState.loginPending=false;
			String headImageUrl = infoPrefs.getString("headImageUrl", "");
			Logger.log("", "我的---头像："+headImageUrl);
			if (headImageUrl != null && !headImageUrl.equals("")) {
				userIcon.getWidth();
				// The bitmap is set here only when loadImage returns one; a null return leaves the
				// current image in place.
				bm = imageLoader.loadImage(headImageUrl, userIcon, true, 0.5f, 0,
						new HeadImageCallback(this));
				if (bm != null)
					userIcon.setImageBitmap(bm);
			} else {
				userIcon
						.setImageResource(R.drawable.my_head);
			}

			// 用户名
			String name = infoPrefs.getString("nickName", "");
			// An empty or missing nickname falls back to the stored mobile value; if both are
			// empty the name line ends up blank.
			if (name != null && !name.equals("")) {
				nameTv.setText(name);
			} else {
				nameTv.setText(mobile);
			}
			
			if(AppState.needRefreshUserInfo){
				// The flag is cleared before the network check in bindAppService. An offline
				// resume therefore drops this refresh instead of retrying it on the next resume.
				AppState.needRefreshUserInfo=false;
				bindAppService();
			}
		} else {
			loginRl.setVisibility(View.VISIBLE);
			personalInfoRl.setVisibility(View.GONE);
		}

		MobclickAgent.onEvent(this, "wode");
		Logger.e("jc", "screen_height" + screenHeight + "screen_width:"
				+ screenWidth);
		// Despite the name, this shows no dialog: it starts the favorite count task or hides the
		// count text.
		showLoadingDialog();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver throws IllegalArgumentException for a receiver that is not
		// registered, which happens if onCreate stopped before registering it; catching it keeps
		// onDestroy from failing.
		try {
			unregisterReceiver(logoutReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Binds views and click listeners only; it does not check the login state.
	 */
	private void requireLogin() {
		helpGuideLayout = (LinearLayout) findViewById(R.id.help_guide_layout);
		commendRl = (RelativeLayout) findViewById(R.id.my_commend_rl);
		commendRl.setOnClickListener(this);

		attentionNumTv = (TextView) findViewById(R.id.my_attention_num_tv);
		
		attentionRl = (RelativeLayout) findViewById(R.id.my_attention_rl);
		attentionRl.setOnClickListener(this);

		promotionOrderRl = (RelativeLayout) findViewById(R.id.my_promotion_order_rl);
		promotionOrderRl.setOnClickListener(this);

		drugRl = (RelativeLayout) findViewById(R.id.my_drug_rl);
		drugRl.setOnClickListener(this);
		
		userIcon = (ImageView) findViewById(R.id.user_icon);
		nameTv = (TextView) findViewById(R.id.name_tv);

		setBtn = (Button) findViewById(R.id.setBtn);
		setBtn.setOnClickListener(this);
		
		collectRl = (RelativeLayout) findViewById(R.id.my_collect_rl);
		collectRl.setOnClickListener(this);
		
		personalInfoRl = (RelativeLayout) findViewById(R.id.personalInfo_Rl);
		personalInfoRl.setOnClickListener(this);

		loginRl = (RelativeLayout) findViewById(R.id.login_Rl);
		loginBtn = (Button) findViewById(R.id.login_btn);
		loginBtn.setOnClickListener(this);

		aboutRl = (RelativeLayout) findViewById(R.id.about_rl);
		aboutRl.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 设置
		case R.id.setBtn:
			startActivityWithAnim(this, SetActivity.class, false,"in");
			break;

		// 登录
		case R.id.login_btn:
			startActivityWithAnim(this, LoginActivity.class, false,"in");
			break;

		// 个人信息
		case R.id.personalInfo_Rl:
			// Unlike the other account rows, a logged-out tap here does nothing, because the row
			// is hidden in that state anyway.
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-gerenziliao");
				startActivityWithAnim(this, PersonalInfoActivity.class,false,"in");
			}
			break;
		// 我的关注
		case R.id.my_attention_rl:
			if (isLogin) {
				startActivityWithAnim(this, MyAttentionActivity.class, false,"in");
			} else {
				startActivityWithAnim(this, LoginActivity.class, false,"in");
			}
			break;

		case R.id.my_promotion_order_rl:
			if (isLogin) {
				startActivityWithAnim(this, MyPromotionOrderActivity.class,false,"in");
			} else {
				startActivityWithAnim(this, LoginActivity.class,false,"in");
			}
			break;

		// 我的收藏
		case R.id.my_collect_rl:
			if (isLogin) {
				MobclickAgent.onEvent(this, "W-wodeshoucang");
				startActivityWithAnim(this, MyCollectActivity.class, false,"in");
			} else {
				startActivityWithAnim(this, LoginActivity.class, false,"in");
			}
			break;

		// 智慧用药
		case R.id.my_drug_rl:
			if (isLogin) {
				startActivityWithFlag(this, MyDrugListActivity.class, false,"in","0");
			} else {
				startActivityWithAnim(this, LoginActivity.class, false,"in");
			}
			break;

		// 关于
		case R.id.about_rl:
			startActivityWithAnim(this, AboutActivity.class, false,"in");
			break;

		// 我的推荐
		case R.id.my_commend_rl:
			// Offline, this row opens nothing at all, not even the login screen.
			if(checkNetworkConnected()){
				if (isLogin) {
					startActivityWithAnim(this, MyCommendActivity.class, false,"in");
				} else {
					startActivityWithAnim(this, LoginActivity.class, false,"in");
				}
			}
			break;

		default:
			break;
		}
	}

	/**
	 * Runs only when the network is connected; the refresh task gets this activity.
	 */
	private void bindAppService() {
		if(checkNetworkConnected()){
			new Thread(new UserInfoRefreshTask(this)).start();
		}
	}

	private void showLoadingDialog() {
		// Logged in but offline leaves attentionNumTv as it was; only the logged-out case hides
		// it.
		if (isLogin) {
			if(checkNetworkConnected())
				try{
					new Thread(new FavoriteCountTask(this)).start();
				}catch (Exception e) {
					e.printStackTrace();
				}
			
		} else {
			attentionNumTv.setVisibility(View.INVISIBLE);
		}
	}

}
