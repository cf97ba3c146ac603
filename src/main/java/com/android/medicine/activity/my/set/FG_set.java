/*
 * Drives the account settings screen. It shows or hides the account rows by login state, measures
 * and clears on-disk caches on worker threads, binds a WeChat or QQ account through UMeng
 * authorization, and logs the user out. Cache work reports back through the handler with message
 * 11 (cleared) or 22 (size in KB). Binding runs from a row click through login, umAuthListener and
 * getUserInfoListener to a server bind call, whose reply returns as an ET_Login or ET_HttpError
 * event. afterViews must run before any click, because it sets mShareAPI and, through getInfo,
 * loginType.
 */
package com.android.medicine.activity.my.set;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.devDownload.DL_Util;
import com.android.devFileUtils.AppFileManager;
import com.android.imageLoaderUtil.MeasureUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.my.about.FG_AboutAskDrug;
import com.android.medicine.activity.my.h5test.FG_H5Test;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Set;
import com.android.medicine.bean.BN_CommonBody;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Login;
import com.android.medicine.bean.httpParamModels.HM_UnReadCount;
import com.android.medicine.bean.my.set.BN_Logout;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.bean.my.set.HM_BindQQ;
import com.android.medicine.bean.my.set.HM_Logout;
import com.android.medicine.utils.DataCleanManager;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_File;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.logModule.OnActivityForResultListener;
import com.qw.android.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.math.BigDecimal;
import java.util.Map;
import java.util.Set;

import me.xiaopan.sketch.Sketch;
import me.xiaopan.sketch.cache.DiskCache;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 类描述：设置主界面
 */
@EFragment(R.layout.fg_set)
public class FG_set extends FG_MedicineBase implements OnActivityForResultListener {

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
	@ViewById(R.id.info_warn_rl)
	RelativeLayout infoWarnRl;
	@ViewById(R.id.catch_size_tv)
	TextView cacheSize;
	@ViewById(R.id.modify_password_rl)
	RelativeLayout modifyPasswordRl;
	@ViewById(R.id.view_line)
	View viewLine;
	@ViewById(R.id.turn_off_btn)
	Button turnOffBtn;
	private Context context;
	@ViewById(R.id.password_tv)
	TextView password_tv;
	@ViewById(R.id.rl_binding_weixin)
	RelativeLayout rl_binding_weixin;
	@ViewById(R.id.rl_binding_qq)
	RelativeLayout rl_binding_qq;
	
	@ViewById(R.id.rl_binding_account)
	RelativeLayout rl_binding_account;//账户绑定
	
	
	@ViewById(R.id.tv_binding_weixin)
	TextView tv_binding_weixin;
	@ViewById(R.id.tv_binding_qq)
	TextView tv_binding_qq;	
	@ViewById(R.id.h5_rl)
	RelativeLayout h5_rl;//给开发人员内部用的
	/**
	 * Whether QQ or WeChat is already bound. Loaded from the "qq" and "weChat" preferences in
	 * afterViews and set to true after a successful bind. A true value makes the row unclickable
	 * and skips a new authorization.
	 */
	private boolean isqqBinding;
	private boolean isweChatBinding;
	@ViewById(R.id.v_binding_wxline1)
	View v_binding_wxline1; 
	@ViewById(R.id.v_binding_qqline2)
	View v_binding_qqline2;
	boolean isWXClientInstalled;

	/**
	 * Picks the bind API that getUserInfoListener calls: 1 sends the id to bindwx and any other
	 * value sends it to bindqq. The QQ row click sets it to 2.
	 */
	int channel = 1;//微信
	/**
	 * Filled from the platform profile in getUserInfoListener. It becomes the bind id when the
	 * profile has no non-empty unionid.
	 */
	String openid="";
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		// The onEventMainThread handlers below depend on EventBus delivery, which this asks the
		// base class to enable.
		setNeedEventBus(true);
		setHasOptionsMenu(false);
		hideActionBar();
		// The cast that follows requires the host activity to be an AC_ContainFGBase. Registering
		// as its result listener lets activityForResultHandler pass authorization results to
		// mShareAPI.
		MeasureUtil.getInstance(getActivity());
		((AC_ContainFGBase)getActivity()).setOnActivityForResultListener(this);
	}
	/**
	 * Worker threads post here so the cache label and toast are updated on the handler's thread.
	 * Message 11 means the cache was cleared; message 22 carries the measured size in KB.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 11:
				cacheSize.setText("0KB");
				ToastUtil.toast(getActivity(), R.string.my_account_clear_local_cache_finished);
				break;
			case 22:
				long total = (Long) msg.obj;
				// total is already in KB. Below 1024 it is shown as KB with one decimal, so 512
				// becomes "512.0KB", while 0 gives "0.0" and is shown as "0KB" so the clear-cache
				// check can match it. At 1024 or more it is divided by 1024 and rounded half-up to
				// one decimal, so 2560 becomes "2.5MB".
				if ((int) total < 1024) {
					BigDecimal bg = new BigDecimal(total);
					double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
					if (String.valueOf(f1).equals("0.0")) {
						cacheSize.setText("0KB");
					} else {
						cacheSize.setText(f1 + "KB");
					}
					
				} else {
					double total2 = total / 1024.0;
					BigDecimal bg = new BigDecimal(total2);
					double f1 = bg.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
					cacheSize.setText(f1 + "MB");
				}
				break;
			default:
				break;
			}

		}
	};

	/**
	 * On a worker thread, deletes the app file directory, clears the Sketch image disk cache and
	 * the DL_Util download data. It then posts message 11 so the size label is reset through the
	 * handler.
	 */
	private void cleanCacheThread() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				File file = AppFileManager.getInstance(getActivity()).createFileDir();
				DataCleanManager.DeleteFile(file);
				DiskCache diskCache = Sketch.with(context).getConfiguration().getDiskCache();
				diskCache.clear();
				DL_Util.cleanAllData(getActivity());
				handler.sendEmptyMessage(11);
			}

		}).start();
	}



	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		DebugLog.d("---onActivityCreated----");
	}

	/**
	 * One click handler serves all the listed rows. Every case except h5_rl also records a click
	 * statistic through Utils_Data.
	 */
	@Click({ R.id.rl_binding_weixin,R.id.rl_binding_qq,R.id.modify_password_rl, R.id.info_warn_rl, R.id.clear_cache_rl, R.id.about_rl,R.id.h5_rl, R.id.turn_off_btn })
	void infoWarnRlclick(View v) {
		switch (v.getId()) {
		// 账户绑定
		case R.id.rl_binding_weixin:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_bdwxh, true);
			// Authorization starts only while the platform is unbound. channel is read later in
			// getUserInfoListener to pick the bind call.
			if(!isweChatBinding){
				login(SHARE_MEDIA.WEIXIN);	
				channel = 1;
			}
			break;
		//绑定qq
		case R.id.rl_binding_qq:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_bdqqh, true);
			if(!isqqBinding){
				login(SHARE_MEDIA.QQ);	
				channel = 2;
			}
			break;	
		// 修改密码
		case R.id.modify_password_rl:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_xgmm, true);
			// The "setPwd" preference decides whether the user edits an existing password or sets
			// a first one.
			boolean setPwd = sharedPreferences.getBoolean("setPwd", false);
			if (setPwd) {
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ModifyPassword.class.getName(), getString(R.string.my_account_modify_password), null);
				startActivity(intent);
			} else {
				Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SetPassword.class.getName(), getString(R.string.my_account_set_password), null);
				startActivity(intent);
			}
			break;
		// 消息提醒设置
		case R.id.info_warn_rl:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_xxtx, true);
			Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_InfoWarn.class.getName(), getString(R.string.my_account_settings), null);
			startActivity(it);
			break;
		case R.id.clear_cache_rl:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_qlhc, true);
			// 清空本地缓存
			if (cacheSize.getText().equals("0KB")) {
				ToastUtil.toast(getActivity(), R.string.my_account_no_cache);
			} else {
				cleanCacheThread();
			}

			break;
		// 关于
		case R.id.about_rl:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_gywy, true);
			Intent aboutIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_AboutAskDrug.class.getName(), getString(R.string.fg_about_ask_drug_title), null);
			startActivity(aboutIntent);
			break;
		case R.id.h5_rl:
			// This row is visible only when the debug_flag string is "true", as set in afterViews.
			Intent h5It = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_H5Test.class.getName(), "H5 test");
			startActivity(h5It);
			break;
			
		// 退出当前账号
		case R.id.turn_off_btn:
			
			// loginType is loaded from preferences in getInfo. A third-party login also ends its
			// platform session before the server logout request is sent. The server reply arrives
			// as a BN_Logout event.
			if(loginType.equals("login_weixin")){
				logoutThirdWeiXin();
			}else if(loginType.equals("login_qq")){
				logoutThirdQQ();
			}
			
			API_Set.Logout(new HM_Logout(FG_MedicineBase.TOKEN));
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_tcdqzh, true);
			break;

		default:
			break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the header unread count and reruns getInfo, so login state, cache size and
		// binding labels reflect changes made on screens opened from here.
		headViewRelativeLayout.initUnreadCount();
		getInfo();
		boolean setPwd = sharedPreferences.getBoolean("setPwd", false);
		if (setPwd) {
			password_tv.setText(getResources().getString(R.string.my_account_modify_password));
		} else {
			password_tv.setText(getResources().getString(R.string.my_account_set_password));
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Tells the header view to drop its EventBus registration along with this fragment's
		// views.
		headViewRelativeLayout.unregisterEventBus();
	}
	
	@Override
	public void onBackEvent() {
		super.onBackEvent();
		// Back finishes the whole host activity rather than only leaving this fragment.
		getActivity().finish();
	}

	@AfterViews
	public void afterViews() {
		// 设置标题
		headViewRelativeLayout.setTitle(getString(R.string.my_account_settings));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(false);
		headViewRelativeLayout.setMoreBtnVisible(View.GONE);		
		// The binding flags are read before getInfo, because getInfo uses them to set each
		// platform row's label and clickability.
		isqqBinding = sharedPreferences.getBoolean("qq", false);
		isweChatBinding = sharedPreferences.getBoolean("weChat", false);
		getInfo();
		// mShareAPI must be set here before login or activityForResultHandler can use it.
		mShareAPI = UMShareAPI.get(getActivity());
		if ("true".equals(getString(R.string.debug_flag))) {
			h5_rl.setVisibility(View.VISIBLE);
		}else {
			h5_rl.setVisibility(View.GONE);
		}

	}

	/**
	 * Refreshes the screen from current state. It toggles the account rows by ISLOGIN, starts a
	 * background size measurement, sets the password label, reloads loginType and renders the
	 * bound or unbound state of each platform row.
	 */
	public void getInfo() {
		//是否登录 
		if(ISLOGIN){
			modifyPasswordRl.setVisibility(View.VISIBLE);
			viewLine.setVisibility(View.VISIBLE);
			turnOffBtn.setVisibility(View.VISIBLE);
			rl_binding_account.setVisibility(View.VISIBLE);
			rl_binding_weixin.setVisibility(View.VISIBLE);
			rl_binding_qq.setVisibility(View.VISIBLE);
		}else{
			modifyPasswordRl.setVisibility(View.GONE);
			viewLine.setVisibility(View.GONE);
			turnOffBtn.setVisibility(View.GONE);
			rl_binding_account.setVisibility(View.GONE);
			rl_binding_weixin.setVisibility(View.GONE);
			rl_binding_qq.setVisibility(View.GONE);
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				DiskCache diskCache = Sketch.with(context).getConfiguration().getDiskCache();
				File file = AppFileManager.getInstance(getActivity()).createFileDir();
				try {
					System.out.println("path is " + file.getAbsolutePath());
					// Adds the app directory size to the Sketch disk cache size and divides by
					// 1024, so the handler receives whole KB; for example, 3,145,728 bytes gives
					// 3072.
					long total = (Utils_File.getFolderSize(file) + diskCache.getSize()) / 1024;
					Message msg = new Message();
					msg.what = 22;
					msg.obj = total;
					handler.sendMessage(msg);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
		boolean setPwd = sharedPreferences.getBoolean("setPwd", false);
		if (setPwd) {
			password_tv.setText(getResources().getString(R.string.my_account_modify_password));
		} else {
			password_tv.setText(getResources().getString(R.string.my_account_set_password));
		}
		
		
		loginType = sharedPreferences.getString("loginType", "");
		
		// A bound row loses its arrow and is made unclickable. An unbound row shows the add_arr
		// arrow and accepts clicks.
		if(isqqBinding){
			tv_binding_qq.setText(getString(R.string.had_bind_ph));
			tv_binding_qq.setCompoundDrawablesWithIntrinsicBounds(null,null,null, null);
			rl_binding_qq.setClickable(false);
		}else{
			tv_binding_qq.setText(getString(R.string.havenot_bind_ph));
			tv_binding_qq.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.add_arr), null);
			rl_binding_qq.setClickable(true);
		}
		if(isweChatBinding){
			tv_binding_weixin.setText(getString(R.string.had_bind_ph));
			tv_binding_weixin.setCompoundDrawablesWithIntrinsicBounds(null,null,null, null);
			rl_binding_weixin.setClickable(false);
		}else{
			tv_binding_weixin.setText(getString(R.string.havenot_bind_ph));
			tv_binding_weixin.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.drawable.add_arr), null);
			rl_binding_weixin.setClickable(true);
		}
		
	}
	/**
	 * Handles the server logout reply, and only result codes 0 and 3 proceed. It clears the
	 * qzspInfo, completematerial and myaddr preference files and clears notifications. It then
	 * broadcasts a zero unread count, a logout event and a token-less channel refresh, stops UMeng
	 * push and finishes the activity. Other codes leave the screen as it is with no message.
	 */
	public void onEventMainThread(BN_Logout logout) {

		DebugLog.v(logout.toString());
		if (logout.getResultCode() == 0 || logout.getResultCode() == 3) {
			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
			sharedPreferences.clear();
			//完善材料相关信息
			Utils_SharedPreferences wazlsharedPreferences = new Utils_SharedPreferences(getActivity(), "completematerial");
			wazlsharedPreferences.clear();
			
			Utils_Notification.getInstance(getActivity()).clearAll();
			EventBus.getDefault().post(new HM_UnReadCount(0));
			EventBus.getDefault().post(new ET_Logout());
			Utils_SharedPreferences sp = new Utils_SharedPreferences(getActivity(), "myaddr");
			sp.clear();
			EventBus.getDefault().post(new FG_NewHealthyInfo.ET_PutChannelPosition(FG_NewHealthyInfo.ET_PutChannelPosition.TASKID_GET_REFLASH_DATA_NO_TOKEN, true));
			Utils_UMengPush.stopUmengPush(getActivity());
			getActivity().finish();				
			
		} 
		
		
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Adds a single overflow entry whose inner item has order 1. onOptionsItemSelected
		// switches on order, so that item leads home.
		SubMenu sub = menu.addSubMenu(0, 0, Menu.NONE, R.string.item_viewflow_home);
		sub.add(0, 0, 1, R.string.item_viewflow_home).setIcon(R.drawable.icon_home);
		MenuItem subMenu = sub.getItem();
		subMenu.setIcon(R.drawable.more);
		subMenu.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getOrder()) {
		// Home
		case 1:
			skipHome();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	UMShareAPI mShareAPI;
	/**
	 * First authorization step. When it completes with action 0 it requests the platform profile,
	 * and the flow continues in getUserInfoListener. Failure or cancel only shows a toast.
	 */
	private UMAuthListener umAuthListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
			if (action == 0) {
				mShareAPI.getPlatformInfo(getActivity(), platform, getUserInfoListener);		
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(context, "授权失败", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(context, "授权取消", Toast.LENGTH_SHORT).show();
		}
	};
	private UMAuthListener getUserInfoListener = new UMAuthListener() {
		@Override
		public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {			
			// Scans the profile map for openid and unionid, ignoring empty values, and falls back
			// to openid when unionid is empty. A bind request goes out only when that id and the
			// login TOKEN are both non-empty. Both channels use HM_BindQQ as the request body.
			String unionid = "";
			if (data != null) {				
				Set<String> keys = data.keySet();
				for (String key : keys) {
					if (key.equals("openid")) {
						if(TextUtils.isEmpty(data.get(key)) ==false)
							openid = data.get(key).toString();
					} else if(key.equals("unionid")){
						if(TextUtils.isEmpty(data.get(key)) ==false)
						unionid = data.get(key).toString();
					}
				}
				if(TextUtils.isEmpty(unionid))
					unionid = openid;
				if(TextUtils.isEmpty(unionid) ==false && TextUtils.isEmpty(TOKEN) == false){
					if(channel ==1){//微信
						 HM_BindQQ hm_bindqq =new  HM_BindQQ(TOKEN,unionid);
						API_My.bindwx(getActivity(), hm_bindqq);
					}else{
							HM_BindQQ hm_bindqq =new  HM_BindQQ(TOKEN,unionid);
							API_My.bindqq(getActivity(), hm_bindqq);
					}
					
				}
				
				
			}
		}

		@Override
		public void onError(SHARE_MEDIA platform, int action, Throwable t) {
			Toast.makeText(getActivity(), "授权失败", Toast.LENGTH_SHORT).show();

		}

		@Override
		public void onCancel(SHARE_MEDIA platform, int action) {
			Toast.makeText(getActivity(), "授权取消", Toast.LENGTH_SHORT).show();

		}
	};
	private void login(SHARE_MEDIA platform) { 
			mShareAPI.doOauthVerify(getActivity(), platform, umAuthListener);
	}
	private void logout(SHARE_MEDIA platform) { 
		// Maps QQ to 1 and WeChat to 2, leaving -1 for any other platform. It posts the value in
		// an ET_AC_Main_SpecialLogic event with TASKID_THIRD_LOGIN.
		int platformVal=-1;
		if(platform == SHARE_MEDIA.QQ ){
			platformVal = 1;
		}else if(platform == SHARE_MEDIA.WEIXIN){
			platformVal = 2;
		}
			EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_THIRD_LOGIN, platformVal));		
	}
	/**
	 * Handles bind replies. It always dismisses the progress dialog, then on api status 0 stores
	 * and shows the bound state of the matching platform.
	 */
	public void onEventMainThread(ET_Login et) {
		// 取消加载框
		Utils_Dialog.dismissProgressDialog();
		if(et.taskId == ET_Login.TASKID_BINDQQ){
			BN_CommonBody body = (BN_CommonBody) et.httpResponse;
			// On success the stored "qq" flag and isqqBinding are both set. The authorized QQ
			// session is ended afterwards in either case.
			if (body.getApiStatus() == 0) {		
				ToastUtil.toast(context, getString(R.string.bind_success));	
				sharedPreferences.put("qq", true);
				isqqBinding = true;
				tv_binding_qq.setText(getString(R.string.had_bind_ph));
				tv_binding_qq.setCompoundDrawables(null, null, null, null);
				rl_binding_qq.setClickable(false);
				logoutThirdQQ();
			}
		}else if(et.taskId == ET_Login.TASKID_BINDWX){
			BN_CommonBody body = (BN_CommonBody) et.httpResponse;
			if (body.getApiStatus() == 0) {
				ToastUtil.toast(context, getString(R.string.bind_success));	
				sharedPreferences.put("weChat", true);
				isweChatBinding = true;
				tv_binding_weixin.setText(getString(R.string.had_bind_ph));
				tv_binding_weixin.setCompoundDrawables(null, null, null, null);
				rl_binding_weixin.setClickable(false);
				logoutThirdWeiXin();
			}
		}
	}
	@Override
	public void onEventMainThread(ET_HttpError error) {
		Utils_Dialog.dismissProgressDialog();
		
		if (error.taskId == ET_Login.TASKID_BINDWX) {
			
			if(error.errorCode != 0){
				ToastUtil.toast(context,error.errorDescription);
			}
			logoutThirdWeiXin();
		}else if (error.taskId == ET_Login.TASKID_BINDQQ) {
			if(error.errorCode != 0){
				ToastUtil.toast(context,error.errorDescription);
			}
			logoutThirdQQ();
		}
	}
	/**
	 * Posts the QQ session-end event from a new short-lived thread. logoutThirdWeiXin does the
	 * same for WeChat.
	 */
	public void logoutThirdQQ() {
		new Thread() {
			@Override
			public void run() {
				logout(SHARE_MEDIA.QQ);
			};			
		}.start();	
	}
	public void logoutThirdWeiXin() {
		new Thread() {
			@Override
			public void run() {
				logout(SHARE_MEDIA.WEIXIN);
			};			
		}.start();	
	}
	@Override
	public void activityForResultHandler(int requestCode, int resultCode,
			Intent data) {
		// Forwards the host activity's results, registered for in onCreate, to UMShareAPI so the
		// platform authorization screens can report back to the listeners above.
		mShareAPI.onActivityResult(requestCode, resultCode, data);	
	}

}
