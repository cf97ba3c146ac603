/*
 * Splash screen that starts location and a domain check, records launch statistics, and then goes
 * to the guide page, the main page or a countdown over a cached launch image. onCreate first
 * checks the saved version code; if this install is newer, skipGuidePage opens GuideActivity and
 * nothing else runs. Otherwise the cached image is looked up and shown. A countdown from the
 * "firsttime" preference runs on mTimer and ends in skipMainPage. Tapping the skip button, tapping
 * the image, or onDestroy each set isExited and cancel the timer, so the countdown cannot navigate
 * a second time.
 */
package com.android.medicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.devDownload.DLFileInfo;
import com.android.devDownload.DL_Util;
import com.android.medicine.api.API_Domain;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_JPush;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.google.gson.Gson;
import com.qw.android.R;

import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

public class FirstActivity extends Activity {
	
	/**
	 * Preferences store "VERSION", which holds the version code, countdown length, launch image
	 * keys, title and user data read in onCreate.
	 */
	private Utils_SharedPreferences usPreferences = null;
	/**
	 * Seconds left on the countdown. It is loaded from "firsttime" and decremented only on the UI
	 * thread inside startTimerTask.
	 */
	private int remaindTime = 0;
	
	private TextView tv_time;
	private ImageView img_bottom;
	private LinearLayout ll_jump_over;
	private Timer mTimer;
	/**
	 * Set once the user leaves through the skip button, the image or destruction. Timer ticks that
	 * are already queued check it and do nothing.
	 */
	private boolean isExited;
	
	/**
	 * All delayed navigation goes through this handler, so onDestroy can drop a pending
	 * skipMainPage with removeCallbacksAndMessages.
	 */
	private Handler mHandler = new Handler();
	/**
	 * Launch page name sent as the "启动页名称" attribute of the click statistics.
	 */
	private String title = "";
	
	 /**
     *是否需要跳转到引导页
     */
    private boolean skipGuidePage() {
        // Compares the installed versionCode with the saved one, which defaults to 0 when absent.
        // For example, installed 12 against saved 11 opens the guide and finishes this activity.
        // Any exception returns false, so the splash continues.
        boolean isSkip = false;
        try {
            PackageInfo packInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            int currVersionCode = packInfo.versionCode; //获取版本号
            int saveVersionCode = usPreferences.getInt("versionCode", 0);
            if (currVersionCode > saveVersionCode) {
                startActivity(new Intent(FirstActivity.this, GuideActivity.class));			
                finish();
                isSkip = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isSkip;
    }
	
    private void skipMainPage(boolean ifLogo) {
    	// The skip button is hidden and the timer cancelled first, so no further tick can call
    	// this again while the post is pending.
    	ll_jump_over.setVisibility(View.GONE);
		cancelTask();
    	int time=0;
    	// With ifLogo the main page opens after 2000 ms, so the logo screen stays visible.
    	// Otherwise it opens on the next handler pass.
    	if(ifLogo)
    		time=2000;
		mHandler.postDelayed(new Runnable() {
			@Override
			public void run() {
				Intent intent = new Intent();
				intent.setClass(FirstActivity.this, AC_Main.class);
				// CLEAR_TOP removes activities above an existing AC_Main instance.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 注意本行的FLAG
																// 设置．主要是清除掉其他的activity．
				startActivity(intent);
				overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
				
				HashMap<String, Object> parms = new HashMap<String, Object>();
				parms.put("启动页名称", title);
				Utils_Data.clickDataByAttributes(getApplicationContext(), ZhuGeIOStatistics.x_qdy_tg, parms, true);
				
				finish();
			}
		}, time);
	}
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 去掉标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_firstsight);
		// Location is destroyed before starting so a previous run's session does not carry over.
		Util_Location.getInstance().destory();
		Util_Location.getInstance().startLocation();
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		SketchImageView im_first_top = (SketchImageView) findViewById(R.id.im_first_top);
		img_bottom = (ImageView) findViewById(R.id.im_first_bottom);
		ll_jump_over = (LinearLayout) findViewById(R.id.ll_jump_over);
		tv_time = (TextView) findViewById(R.id.tv_time);
		// 前置检测域名是否可用
		API_Domain.checkDomainBlocked(getApplicationContext(), getString(R.string.domain_block_check_1), 1);

		usPreferences = new Utils_SharedPreferences(FirstActivity.this, "VERSION");
		// Defaults to 0. A value of 1 skips the countdown entirely (see the check below).
		remaindTime = usPreferences.getInt("firsttime", 0);
		
		Utils_SaveLog utils = new Utils_SaveLog();
		utils.savelog(this, 3, usPreferences.getString("S_USER_TOKEN", ""), usPreferences.getString("mobile", ""));
		
		title=usPreferences.getString("title", "");
		Utils_Data.clickData(getApplicationContext(), ZhuGeIOStatistics.x_qd, true);

			// When the guide page is opened this activity is already finishing, so image and
			// countdown setup are skipped.
			if (skipGuidePage()){
				return;
			}

			try {
				// The image URL is only a lookup key. The download record is keyed by the hex
				// string of its hashCode. The image actually shown is the downloaded file path
				// plus file name from that record.
				final String imgUrl = usPreferences.getString("PreUrl", "");
				//用图片地址的hashCode得到标识符
				String tag = Integer.toHexString(imgUrl.hashCode());
				//获得下载的信息
				String dlString = DL_Util.getURL(this, tag);
				//按照gson解析
				 DLFileInfo saveInfo = new Gson().fromJson(dlString, DLFileInfo.class);
				 // A null record, for example when Gson is given a null string, leaves the image
				 // unclickable. The countdown still runs if a URL and a non-1 time exist.
				 if (saveInfo!=null) {
					 String full = saveInfo.getFilePath() + saveInfo.getFileName();
					 im_first_top.setDisplayListener(new DisplayListener() {
						
						@Override
						public void onStarted() {
						}
						
						@Override
						public void onFailed(FailCause failCause) {
							
						}
						
						@Override
						public void onCompleted(ImageFrom imageFrom, String mimeType) {
							//按屏幕宽度缩放图片
							Drawable drawable = im_first_top.getDrawable();
							Bitmap bm=Utils_Bitmap.drawable2Bitmap(drawable);
							if (bm!=null) {
								Utils_Bitmap.setScale(bm, im_first_top, Utils_Screen.getScreenWidth(getApplicationContext()));
								img_bottom.setVisibility(View.GONE);
							}
						}
						
						@Override
						public void onCanceled(CancelCause cancelCause) {
							
						}
					});
					im_first_top.setImageShape(SketchImageView.ImageShape.RECT);
					im_first_top.displayImage(full);
				}else{
					im_first_top.setClickable(false);
				}
				tv_time.setText(remaindTime + "s");
				
				// No configured image, or a countdown of 1, means a plain logo: the main page
				// opens after 2 s with no timer.
				if (1 == remaindTime || TextUtils.isEmpty(imgUrl)) {
					skipMainPage(true);
				} else {
					final String connurl = usPreferences.getString("connurl", "");
					// The image only links somewhere when both the image URL and the target
					// connurl are set.
					if (!TextUtils.isEmpty(imgUrl) && !TextUtils.isEmpty(connurl)) {
						im_first_top.setOnClickListener(new View.OnClickListener() {
							@Override
							public void onClick(View v) {
								ll_jump_over.setVisibility(View.GONE);

								Intent intent = new Intent();
								intent.setClass(FirstActivity.this, AC_Main.class);
								// AC_Main is started first, so it sits under the H5 page that
								// follows.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);// 注意本行的FLAG
																				// 设置．主要是清除掉其他的activity．
								startActivity(intent);
								overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);

								HashMap<String, Object> parms = new HashMap<String, Object>();
								parms.put("启动页名称", title);
								Utils_Data.clickDataByAttributes(getApplicationContext(),
										ZhuGeIOStatistics.x_qdy_tg, parms, true);
								// Relative targets are appended to FinalData.BASE_URL_SHARE_NEW.
								// Values containing "http" are used as they are. NEW_TASK is
								// needed because the page is started from the application context,
								// not an activity.
								if (connurl.contains("http")) {
									H5_PageForward.h5ForwardToStaticPageWithFlag(getApplicationContext(),
											connurl, title, false, Intent.FLAG_ACTIVITY_NEW_TASK
													| Intent.FLAG_ACTIVITY_CLEAR_TOP);
								} else {
									H5_PageForward.h5ForwardToStaticPageWithFlag(getApplicationContext(),
											FinalData.BASE_URL_SHARE_NEW + connurl, title, false,
											Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
								}
								// Stops the countdown so it cannot also open the main page after
								// this finishes.
								isExited = true;
								cancelTask();
								FirstActivity.this.finish();
							}
						});
					}

					ll_jump_over.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							skipMainPage(false);
							isExited = true;
						}
					});

					// Example: remaindTime 3 shows "3s". The display becomes "2s" at 1.0 s and
					// "1s" at 2.1 s, and skipMainPage runs at 3.2 s. A stored 0 goes to -1 on the
					// first tick and navigates at once.
					startTimerTask();
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
	}

	/**
	 * 初始化计时器，1s后开始，每隔1.1s执行一次
	 */
	private void startTimerTask() {
		// Any earlier timer is cancelled so two timers never decrement the same counter.
		if (mTimer != null)
			cancelTask();
		mTimer = new Timer();
		mTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// Timer threads cannot touch views, so each tick is moved to the UI thread. There
				// it rereads isExited, because the user may have left between scheduling and
				// running.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (!isExited) {
							remaindTime--;
							if (remaindTime > 0)
								tv_time.setText(remaindTime + "s");
							else
								skipMainPage(false);
						}
					}
				});
			}
		}, 1000, 1100);
	}
	
	private void cancelTask() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		//拦截返回键，防止退出
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back presses are swallowed so the splash cannot be closed before it navigates.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
    
    @Override
    public void onResume() {
    	super.onResume();
        Utils_JPush.onResume(this);
    }
 
    @Override
    public void onPause() {
    	super.onPause();
        Utils_JPush.onPause(this); 
    }
    
    @Override
    protected void onStop() {
    	super.onStop();
    }
    
	@Override
	protected void onDestroy() {
		// Setting the flag, cancelling the timer and clearing the handler together stop both the
		// countdown and any delayed start of AC_Main after destruction.
		isExited = true;
		cancelTask();
		mHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
	
}
