/*
 * Shows the about screen and routes each of its rows to another screen or action. onCreate
 * inflates the layout and calls requireLogin. requireLogin finds the views, attaches this activity
 * as their click listener, reads the installed version name and sets the update status from
 * UpdateManager.hasNewVersion. onResume reads a private preference flag to decide whether the help
 * guide marker is visible. The help guide row sets that flag to false before opening
 * HelpGuideActivity, so the marker stays hidden on every later resume.
 */
package com.qw.android.activity.about;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.download.UpdateManager;
import com.qw.android.widget.PopupMenu;

import java.util.LinkedHashMap;

/**
 * 关于我们
 */
public class AboutActivity extends  BaseActivity implements PopupMenu.MenuItemListener{

	private RelativeLayout userAssignmentLayout;
	private RelativeLayout feedbackLayout;
	private RelativeLayout updateLayout;
	private RelativeLayout gradeLayout;
	private RelativeLayout functionLayout;
	private RelativeLayout helpGuideLayout;
	private Button backButton;
	private ImageView moreButton;
	private TextView versionText;
	private TextView versionStatusText;
	private TextView helpGuideImg;
	private ImageView redDot;// 新版本提示
	/**
	 * Public and static, but onResume overwrites it from the stored preference each time, so the
	 * initial true only matters before the first resume.
	 */
	public static boolean showHelpGuide = true;
	private String versionName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		// Must run here: onResume uses helpGuideImg, and Android always calls onCreate before
		// onResume.
		requireLogin();
	}

	/**
	 * @function 判断是否显示帮助指南红点
 	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Preference file "haveReadHelpGuide", key "is_show_help_guide_img". A missing key
		// defaults to true, so a first visit shows the marker.
		SharedPreferences sp = this.getSharedPreferences("haveReadHelpGuide", Context.MODE_PRIVATE);
		showHelpGuide = sp.getBoolean("is_show_help_guide_img",true );
		if(showHelpGuide){
			helpGuideImg.setVisibility(View.VISIBLE);
		}else{
			helpGuideImg.setVisibility(View.GONE);
		}
	}

	private void requireLogin() {
		moreButton = (ImageView) findViewById(R.id.more_btn);
		moreButton.setOnClickListener(this);
		helpGuideImg=(TextView) findViewById(R.id.help_guide_img);
		helpGuideLayout=(RelativeLayout) findViewById(R.id.help_guide_Rl);
		helpGuideLayout.setOnClickListener(this);
		backButton = (Button) findViewById(R.id.back_btn);
		functionLayout = (RelativeLayout) findViewById(R.id.functionRl);
		feedbackLayout = (RelativeLayout) findViewById(R.id.feedbackRl);
		userAssignmentLayout = (RelativeLayout) findViewById(R.id.user_assignment);
		updateLayout = (RelativeLayout) findViewById(R.id.update_rl); // 版本更新
		redDot = (ImageView) findViewById(R.id.redImg);
		gradeLayout = (RelativeLayout) findViewById(R.id.gradeRl);
		versionStatusText = (TextView) findViewById(R.id.version_tv);
		versionText = (TextView) findViewById(R.id.versionTv);
		backButton.setOnClickListener(this); // 返回
		functionLayout.setOnClickListener(this);
		feedbackLayout.setOnClickListener(this);
		userAssignmentLayout.setOnClickListener(this);
		updateLayout.setOnClickListener(this);
		gradeLayout.setOnClickListener(this);
		// Must run before the next line, which reads versionName. If the package lookup throws,
		// versionName stays null and the label reads "Vnull".
		bindAppService();
		versionText.setText("V" + versionName);
		// The flag is read only once, at setup. The red dot is only ever made visible here;
		// otherwise it keeps the visibility set in the layout.
		if (UpdateManager.hasNewVersion) {
			versionStatusText.setText("发现新版本");
			redDot.setVisibility(View.VISIBLE);
		} else {
			versionStatusText.setText("已是最新版本");
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.back_btn:
				finish();
				applyTransition("out");
				break;
			case R.id.more_btn:
				// LinkedHashMap keeps insertion order for the popup entries. This screen passes a
				// single entry, keyed by that string with the home icon, and itself as the item
				// listener.
				LinkedHashMap<String, Integer> menu = new LinkedHashMap<String, Integer>();
				menu.put("2131296564", R.drawable.icon_home);
				PopupMenu pu = new PopupMenu(this, menu, this);
				pu.show(moreButton);
				break;
			case R.id.functionRl:
				startActivityWithAnim(this, Function_Inc.class, false, "in");
				break;
			case R.id.update_rl:
				// The flag is read immediately after checkUpdate(this, false) returns. The toast
				// appears only if the flag is false at that moment.
				UpdateManager.getInstance().checkUpdate(this, false);
				if (UpdateManager.hasNewVersion) {
				} else {
					showToast("已是最新版本",Toast.LENGTH_SHORT);
				}
				break;
			case R.id.gradeRl:
				try {
					// If no app handles the market: URI, startActivity throws. The catch block
					// then shows the "无法评分" toast instead.
					Uri uri = Uri.parse("market://details?id=" + getPackageName());
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					startActivity(intent);
					applyTransition("in");
				} catch (Exception e) {
					showShortToast("无法评分");
					e.printStackTrace();
				}
				break;

			case R.id.feedbackRl:
				startActivityWithAnim(this, FeedbackActivity.class, false, "in");
				break;

			case R.id.user_assignment:
				// Opens the agreement only when checkNetworkConnected returns true; otherwise this
				// click does nothing here.
				if (checkNetworkConnected()){

					startActivityWithAnim(this, PrivacyProtectionActivity.class, false, "in");

				}
				break;
			case R.id.help_guide_Rl:
				if (checkNetworkConnected()){
					// commit writes the flag synchronously before the launch, so the onResume that
					// runs on return already sees false and hides the marker.
					SharedPreferences sp = AboutActivity.this.getSharedPreferences("haveReadHelpGuide", Context.MODE_PRIVATE);
					SharedPreferences.Editor spe = sp.edit();
					spe.putBoolean("is_show_help_guide_img",false);
					spe.commit();
					startActivityWithAnim(this, HelpGuideActivity.class,false,"in");

				}
				break;
		}
	}

	private void bindAppService() {
		try {
			// Flags 0 ask for only the basic PackageInfo, which includes versionName.
			PackageInfo pi = getPackageManager().getPackageInfo(getPackageName(), 0);
			versionName = pi.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
	}

	/**
	 * Popup item selections are received here and no action is taken.
	 */
	@Override
	public void onItemSelected(int position, int itemId) {

	}
}
