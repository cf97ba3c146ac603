/*
 * Acts as the app's Application object and its process-wide hub. onCreate wires up image loading,
 * analytics, push, dialogs, the database and a daily 09:00 broadcast alarm, then starts two
 * background queries: the circle user-info query (only when a token is saved) and the team-groups
 * query. EventBus main-thread handlers take the replies and save their fields in
 * SharedPreferences. They also react to token loss by clearing the login state and returning to
 * AC_Main, and walk through a domain-check fallback that can swap the global API and H5 base URLs.
 * Other screens share state through getInstance() and the getters and setters.
 */
package com.android.medicine;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.android.application.MApplication;
import com.android.medicine.activity.AC_Main;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_Domain;
import com.android.medicine.api.API_UserOperate;
import com.android.medicine.bean.domain.BN_DomainCheck;
import com.android.medicine.bean.domain.BN_DomainReserve;
import com.android.medicine.bean.domain.ET_DomainCheck;
import com.android.medicine.bean.domain.ET_DomainReserve;
import com.android.medicine.bean.eventtypes.ET_QueryTdGroups;
import com.android.medicine.bean.healthInfo.BN_ChannelContentListBodyData;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyNew;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.bean.td.BN_TD_GroupsBody;
import com.android.medicine.db.MedicineDbManager;
import com.android.medicine.service.AlarmReceiver;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_SaveLog;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.bean.TokenLossEventType;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.chat.FaceConversionUtil;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.FinalDataBase;
import com.android.medicineCommon.utils.Utils_AlarmManager;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_CustomDialogConfig;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.qw.android.R;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class MedicineApplication extends MApplication {

	private BN_ConfigInfoSearchWordBody hotSearchBody;
	/**
	 * A two-slot counter array. The getter hands out this same array, so a caller that writes into
	 * it changes the shared value without calling the setter.
	 */
	private int[] shoppingcartCount = new int[2];
	public static  boolean isUsePicCodeInterface = false; // 判断 是否需要 图片验证码
	public static boolean isHandLocation = false;  //是否手动定位的城市 （true 是；false  否）

	private boolean isLoginORegisterFrom = false;
	private boolean displayHealthRedDot = false;
	private HashMap<Long,Long> currentChatTime = new HashMap<Long,Long>();  //用户聊天ID 和过期时间的Map
	private HashMap<String,BN_ChannelContentListBodyData> healthInfoObjects =new HashMap<String,BN_ChannelContentListBodyData>();
	/**
	 * Activity references stay in these lists for the life of the process unless callers remove
	 * them.
	 */
	private List<Activity> loginActivities = new ArrayList<Activity>();
	private List<Activity> fg_Chats = new ArrayList<Activity>();
	public static String registerPhone = "";  //注册后显示手机号，登录默认 也显示次手机号

	public boolean isLoginCreate() {
		return isLoginCreate;
	}

	public void setLoginCreate(boolean loginCreate) {
		isLoginCreate = loginCreate;
	}

	/**
	 * When true, onEventMainThread(TokenLossEventType) only stops push and clears the qzspInfo
	 * preferences. It skips the notification clearing, chat closing, navigation and myaddr
	 * clearing.
	 */
	private boolean isLoginCreate = false;

	public boolean isLoginORegisterFrom() {
		return isLoginORegisterFrom;
	}

	public void setLoginORegisterFrom(boolean loginORegisterFrom) {
		isLoginORegisterFrom = loginORegisterFrom;
	}

	public boolean isDisplayHealthRedDot() {
		return displayHealthRedDot;
	}

	public void setDisplayHealthRedDot(boolean displayHealthRedDot) {
		this.displayHealthRedDot = displayHealthRedDot;
	}

	public List<Activity> getLoginActivities() {
		return loginActivities;
	}

	public void setLoginActivities(List<Activity> loginActivities) {
		this.loginActivities = loginActivities;
	}

	public HashMap<Long, Long> getCurrentChatTime() {
		return currentChatTime;
	}

	public void setCurrentChatTime(HashMap<Long, Long> currentChatTime) {
		this.currentChatTime = currentChatTime;
	}

	public HashMap<String, BN_ChannelContentListBodyData> getHealthInfoObjects(){
		return this.healthInfoObjects;
	}
	public void setHealthInfoObjects(HashMap<String,BN_ChannelContentListBodyData> healthInfoObjects){
		this.healthInfoObjects = healthInfoObjects;
	}
		private String loginType;// 微信或qq登录
	/**
	 * Assigned in onCreate, so getInstance() returns null until the application has been created.
	 */
	private static MedicineApplication instance;

	public static MedicineApplication getInstance() {
		return instance;
	}

	public List<Activity> getFg_Chats() {
		return fg_Chats;
	}

	public void setFg_Chats(List<Activity> fg_Chats) {
		this.fg_Chats = fg_Chats;
	}

	public int[] getShoppingcartCount() {
		return shoppingcartCount;
	}

	public void setShoppingcartCount(int[] shoppingcartCount) {
		this.shoppingcartCount = shoppingcartCount;
	}

	/**
	 * Share-platform keys are set in the constructor, which runs before onCreate and before any
	 * share or third-party login code can use them.
	 */
	public MedicineApplication() {
		PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
		PlatformConfig.setSinaWeibo("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
		PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
	}

	@Override
	public void onCreate() {
		super.onCreate();
		app_type = 0;

		instance = this;

		Fresco.initialize(this);

		// The face text loading runs on its own thread, so onCreate continues without waiting for
		// it.
		new Thread(new Runnable() {
			@Override
			public void run() {
				FaceConversionUtil.getInstace().getFileText(MedicineApplication.this.getApplicationContext());
	//添加查询 表情图片id
			}
		}).start();
		FinalData.getInstance();
		MedicineDbManager.getInstance(this);

		// 注册 EventBus 回调
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		// Greenrobot EventBus throws if the same subscriber is registered twice, so any earlier
		// registration is removed first.
		EventBus.getDefault().register(this);

		Utils_TalkingData.setTDLog(false);
		Utils_TalkingData.init(this);
		//在初始化TalkingData之后才能设置
		Utils_TalkingData.setReportUncaughtExceptions(true);
		// The same channel name is passed to TalkingDataAppCpa below and saved under
		// APP_COMMON_CHANNEL_NAME near the end of onCreate.
		String channel_name = Utils_SaveLog.parserMetaData(getApplicationContext(), "TD_CHANNEL_ID");
		String td_app_id = "YOUR_TALKINGDATA_APP_ID";
		// A failure in the CPA init is only printed, so startup continues without it.
		try {
			TalkingDataAppCpa.init(getApplicationContext(), td_app_id, channel_name);

		} catch (Exception e) {
			e.printStackTrace();
		}
		// 极光推送
		JPushInterface.setDebugMode(true);
		JPushInterface.init(this);

		Utils_CustomDialogConfig config = new Utils_CustomDialogConfig.Builder(this)
				.setDialogColorResId(android.R.color.white)
				.setDiviverColorResId(R.color.color_01)
				.setIconAlertResId(android.R.drawable.ic_dialog_alert)
				.setIconInfoResId(android.R.drawable.ic_dialog_info)
				.setMessageColorResId(R.color.color_06).setTitleColorResId(R.color.color_01)
				.build();
		// Builds the shared dialog style once from white, color_01 and color_06 with the system
		// alert and info icons, so later dialogs pick it up.
		Utils_CustomDialog.getInstance(this).init(config);
		// 注册 闹钟 广播
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("com.qw.alarm");
		// The receiver is registered in code for the same action that the alarm's PendingIntent
		// broadcasts, so it gets each daily trigger.
		registerReceiver(new AlarmReceiver(), myIntentFilter);
		// 创建intent对象
		Intent intent = new Intent("com.qw.alarm");
		// 定义一个PendingIntent对象，PendingIntent.getBroadcast包含了sendBroadcast的动作。
		// 也就是发送了action 为"com.qw.alarm"的intent
		PendingIntent pi = PendingIntent.getBroadcast(this, 0, intent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		// First trigger is the next 09:00:32 (today or tomorrow), repeated every INTERVAL_DAY, so the
		// reminder keeps the same time of day.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 9);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 32);//设置第一次闹铃开始的时间,以便获得每天相同的提醒时间
		// Example: if the app starts at 10:15, today's 09:00:32 has already passed, so the first
		// trigger moves to tomorrow at 09:00:32. At 08:00 it stays today.
		if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
			calendar.add(Calendar.DAY_OF_YEAR, 1);
		}
		// Clears any notifications left over each time the process starts.
		Utils_Notification.getInstance(MedicineApplication.this).clearAll();

		// Cancelling with an equal PendingIntent (same action, request code 0) removes an alarm
		// set by an earlier start before the new repeating schedule is set.
		Utils_AlarmManager.getAlarmManager(MedicineApplication.this).cancel(pi);
		Utils_AlarmManager.getAlarmManager(MedicineApplication.this).setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(),
				AlarmManager.INTERVAL_DAY, pi);
		String isHandSelect = Utils_SaveLog.parserMetaData(this,"CITY_SELECT");
		// The flag is only ever set to true here, and only when the CITY_SELECT metadata equals
		// "YES". Otherwise it keeps its false default.
		if(!TextUtils.isEmpty(isHandSelect)&&isHandSelect.equals("YES")){
			isHandLocation = true;
		}
		// 圈子 我的信息 请求发送：
		Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
				this.getApplicationContext(), "qzspInfo");

		String token = sharedPreferences.getString(
				"S_USER_TOKEN", "");

		// The circle info request is sent only when a token is saved. The ET_UserInfo handler
		// below writes group name, user type and member level into this same qzspInfo store.
		if (!TextUtils.isEmpty(token)) {
			API_Circle.myInfo(
					getApplicationContext(),
					new HM_MyInfo(
							token, "", "Y"));
		}
		// 将 渠道的名字 存放到公共sp中
		new  Utils_SharedPreferences(this.getApplicationContext(), "APP_COMMON").put("APP_COMMON_CHANNEL_NAME",channel_name);
		// 将 团队id等信息 存放到 sp中
		API_UserOperate.queryTdGroupIds(this);
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		// 取消订阅
		if(EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 存放 获取 团队 成功之后的团队信息
	 */
	public void onEventMainThread(ET_QueryTdGroups h) {
		// Each group is written as key branchId and value branchName. A repeated branchId
		// overwrites the earlier entry, and keys already in TD_GROUPS that are absent from the
		// response are not removed.
		if (h.taskId == ET_QueryTdGroups.TASKID_GET_TD_GROUPS) {
			BN_TD_GroupsBody hb=(BN_TD_GroupsBody) h.httpResponse;
			List<BN_PharmacyNew> pharmacyNews = hb.getGroups();
			Utils_SharedPreferences tdGroupSP = new Utils_SharedPreferences(this, "TD_GROUPS");
			for(BN_PharmacyNew pharmacyNew: pharmacyNews){
				tdGroupSP.put(pharmacyNew.getBranchId(), pharmacyNew.getBranchName());
			}
		}
	}

	/**
	 * token 失效：清除登录信息并回到首页
	 */
	public void onEventMainThread(TokenLossEventType event) {
		if (event != null) {

			Utils_UMengPush.stopUmengPush(this);

			Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(
					MedicineApplication.this, "qzspInfo");

			// loginType must be read before sharedPreferences.clear() below, because the clear
			// wipes it. Only login_weixin and login_qq lead to a third-party logout; other values
			// skip it.
			loginType = sharedPreferences.getString("loginType", "");

			if (loginType.equals("login_weixin")) {
				new Thread() {
					public void run() {
						logout(SHARE_MEDIA.WEIXIN);
					}
				}.start();
			} else if (loginType.equals("login_qq")) {
				new Thread() {
					public void run() {
						logout(SHARE_MEDIA.QQ);
					}
				}.start();
			}

			// Wipes all qzspInfo entries, including the token that onCreate checks, so the next
			// start sends no circle info request.
			sharedPreferences.clear();

			if(!isLoginCreate){
				Utils_Notification.getInstance(MedicineApplication.this)
						.clearAll();
				ActivityMgr.getInstance().finishChatActivity();
				Intent i = new Intent(this, AC_Main.class);
				// NEW_TASK is needed because the start comes from the application context, not an
				// Activity. CLEAR_TOP with SINGLE_TOP brings an existing AC_Main forward and
				// finishes the activities above it.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				i.putExtra("is_back_to_home", true); // 回到首页
				i.putExtra("needLogin", true);
				startActivity(i);
				// 账号失效
				if (event.apiStatus == 1001003) {
					ToastUtil.toast(MedicineApplication.this,
							getString(R.string.account_invalid));
				}

				// The myaddr preferences are cleared along with the login data, so saved addresses
				// do not outlive the session.
				Utils_SharedPreferences sp = new Utils_SharedPreferences(this.getApplicationContext(), "myaddr");

				sp.clear();
			}

		}
	}

	/**
	 * Maps the platform to a source code: QQ gives 1, WeChat gives 2, and anything else stays -1.
	 * It then posts a TASKID_THIRD_LOGIN event. Here it is called from a background thread, and
	 * EventBus delivers the event to subscribers according to their thread mode.
	 */
	private void logout(SHARE_MEDIA platform) {
		int source = -1;

		if (platform == SHARE_MEDIA.QQ) {
			source = 1;
		} else if (platform == SHARE_MEDIA.WEIXIN) {
			source = 2;
		}

		EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_THIRD_LOGIN, source));
	}

	public BN_ConfigInfoSearchWordBody getHotSearchBody() {
		return hotSearchBody;
	}

	public void setHotSearchBody(BN_ConfigInfoSearchWordBody hotSearchBody) {
		this.hotSearchBody = hotSearchBody;
	}

	/**    域名检测、预留域名 回调
	 * 通过eventBus方式统一回调处理业务逻辑
	 */
	public void onEventMainThread(ET_Base h) {
		// 域名检测
		if (h.taskId == ET_DomainCheck.TASKID_DOMAIN_CHECK) {
			BN_DomainCheck domainCheck = (BN_DomainCheck) h.httpResponse;
			// When the first check reports the domain as not usable, reserve group 1 is requested.
			// A network error on that same check is handled in onEventMainThread(ET_HttpError),
			// which starts check 2 instead.
			if(!domainCheck.isDomainFlag()){
				// 域名被屏蔽，获取预留域名第一组
				API_Domain.getReserveDomains(this.getApplicationContext(),getString(R.string.domain_block_check_1));
			}
		}
		// 域名检测
		if (h.taskId == ET_DomainCheck.TASKID_DOMAIN_CHECK_2) {
			BN_DomainCheck domainCheck = (BN_DomainCheck) h.httpResponse;
			if(!domainCheck.isDomainFlag()){
				// 域名被屏蔽，获取预留域名第二组
				API_Domain.getReserveDomains(this.getApplicationContext(),getString(R.string.domain_block_check_2));
			}
		}else if (h.taskId == ET_DomainReserve.TASKID_DOMAIN_RESERVE) {
			// 预留域名获取成功, 更新全局域名URL
			BN_DomainReserve domainReserve = (BN_DomainReserve) h.httpResponse;
			// On a reserve-domain reply, both global domains are replaced and initURL rebuilds the
			// derived URLs from them, so requests made after this point use the new hosts.
			FinalDataBase.domian_api =  domainReserve.getApiDomain();
			FinalDataBase.domian_h5 = domainReserve.getH5Domain();
			FinalDataBase.initURL(FinalDataBase.domian_api, FinalDataBase.domian_h5);
		}

	}

	public void onEventMainThread(ET_HttpError h) {
		// 域名检测
		if (h.taskId == ET_DomainCheck.TASKID_DOMAIN_CHECK) {
			// The fallback path: a failed first check starts a second check against
			// domain_block_check_2 with argument 2. If that check's reply has the flag false, the
			// ET_Base handler requests reserve group 2.
			API_Domain.checkDomainBlocked(this.getApplicationContext(), getString(R.string.domain_block_check_2), 2);
		}
	}
	// 圈子-获取用户信息回调
	public void onEventMainThread(ET_UserInfo h) {
		if (h.taskId == ET_UserInfo.TASKID_USERINFO) {
			BN_MyInfoBody body=(BN_MyInfoBody) h.httpResponse;
			Utils_SharedPreferences sharedPreferences=new Utils_SharedPreferences(this.getApplicationContext(), "qzspInfo");
			// These three values share the qzspInfo store with the token, so a token loss clears
			// them too.
			sharedPreferences.put("circle_groupname", body.getGroupName());
			sharedPreferences.put("circle_usertype", body.getUserType());
			sharedPreferences.put("circle_mbrlv", body.getMbrLvl());

		}
	}
}
