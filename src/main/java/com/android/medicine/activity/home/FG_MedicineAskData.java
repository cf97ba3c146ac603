/*
 * Runs as a hidden home-page fragment that fetches home configuration, search hints and flags over
 * the network, then fans the results out to other home modules as event-bus events. Requests begin
 * when an ET_MedicineAskData event arrives: its task id picks an API_Search or API_My call.
 * Replies return as ET_Config, ET_ConfigDB, ET_Search, ET_NoPicCode and similar events, each
 * decoded and re-posted to the module it concerns. Failures come through ET_HttpError, which posts
 * empty or default values so listeners are not left waiting. Flags are stored in the base class's
 * sp_scoreRule preferences.
 */
package com.android.medicine.activity.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.debugLogUtils.DebugLog;
import com.android.devDownload.DLFileInfo;
import com.android.devDownload.DL_Util;
import com.android.devDownload.DownloadHelper;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.channel.FG_Channels;
import com.android.medicine.api.API_My;
import com.android.medicine.api.API_Preferture;
import com.android.medicine.api.API_Search;
import com.android.medicine.bean.HM_Token;
import com.android.medicine.bean.eventtypes.ET_ForumAreaSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_NoPicCode;
import com.android.medicine.bean.eventtypes.ET_Panicbuying;
import com.android.medicine.bean.eventtypes.ET_SaveLog;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.home.channel.BN_ChannelHomeBody;
import com.android.medicine.bean.home.configs.BN_ConfigBody;
import com.android.medicine.bean.home.configs.BN_ConfigInfos;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigBody;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicine.bean.home.configs.HM_HomeNewConfig;
import com.android.medicine.bean.home.specialtopic.HM_Prefecture;
import com.android.medicine.bean.my.login.BN_NoPicCode;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.bean.quickCheck.search.HM_ConfigInfoSearchWord;
import com.android.medicine.bean.share.BN_DialogSaveLogBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.eventtype.ET_Base;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;
import java.util.UUID;

public class FG_MedicineAskData extends FG_MedicineBase {
	public BN_ChannelHomeBody channelHomeBody;

	/**
	 * Created only when a config entry with index 1 arrives; null until then.
	 */
	public Utils_SharedPreferences usPreferences = null;
	public boolean isOpenService = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on the base class's event-bus flag; every onEventMainThread handler below depends
		// on bus delivery.
		setNeedEventBus(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		View view = inflater.inflate(R.layout.fg_navigation_centertitle, container, false);
		// The view is never shown; the fragment only loads and routes data.
		view.setVisibility(View.GONE);
		// No branch in this class's ET_MedicineAskData handler matches TASKID_BASE_INFO, so this
		// post does nothing here and only other subscribers can act on it.
		EventBus.getDefault().post(new ET_MedicineAskData(ET_MedicineAskData.TASKID_BASE_INFO));
		return view;
	}


	/**
	 * Dispatches a request by task id. Only the search-keyword branch calls getCurrentPharmacyInfo
	 * first; the others read currentBranchofCityName and currentBranchId as they already stand.
	 * Each reply arrives later as a separate event.
	 */
	public void onEventMainThread(ET_MedicineAskData et) {
		if (ET_MedicineAskData.TASKID_SEARCH_KEYWORD == et.taskId) {
			getCurrentPharmacyInfo();
			HM_ConfigInfoSearchWord hmConfigInfoSearchWord = new HM_ConfigInfoSearchWord("", currentBranchofCityName);
			API_Search.configInfoSearchWord(hmConfigInfoSearchWord, getActivity());
		} else if (ET_MedicineAskData.TASKID_GET_CONFIG == et.taskId) {
			HM_ConfigInfoSearchWord hmConfigInfoSearchWord = new HM_ConfigInfoSearchWord("", currentBranchofCityName);
			API_Search.queryConfigInfos(hmConfigInfoSearchWord, getActivity());
		} else if (et.taskId == ET_MedicineAskData.TASKID_GET_FIRSTACTIVITY_CHANNEL) {
			API_Search.activityChannelHome(new HM_ConfigInfoSearchWord(currentBranchofCityName), getActivity());
		} else if (et.taskId == ET_MedicineAskData.TASKID_TOKEN_VALID) {
			// The token check is skipped when no token is held, so no reply event follows.
			if (!TextUtils.isEmpty(TOKEN)) {
				HM_Token hm_Token = new HM_Token(TOKEN);
				API_My.tokenValid(getActivity(), hm_Token);
			}
		} else if (et.taskId == ET_MedicineAskData.TASKID_NEW_CONFIG) {//首页小模块页面配置接口
			HM_HomeNewConfig params = new HM_HomeNewConfig("", currentBranchofCityName, currentBranchId);
			API_Search.queryOpTemplates(params, getActivity());
		} else if (et.taskId == ET_MedicineAskData.TASKID_SHOPPINGCARD_SYNC) {
			// 购物车同步在此不做处理
		} else if (et.taskId == ET_MedicineAskData.TASKID_IS_SHOW_PIC) {
			API_My.getCodeSwitch(getActivity());
		}
	}

	@Override
	public void onEventMainThread(ET_NoPicCode et) {
		if (et.taskId == ET_NoPicCode.TASKID_GET_IS_SHOW_PIC_CODE) {
			BN_NoPicCode bn_showPicCode = (BN_NoPicCode) et.httpResponse;
			int picStatus = bn_showPicCode.getStatus();
			// Stores the server's status as it comes; the error handler stores 2 under the same
			// key when this request fails.
			sp_scoreRule.put("SHOWPICCODE", picStatus);
		}
	}

	public void onEventMainThread(ET_Search result) {
		if (result.taskId == ET_Search.TASKID_HOTSEARCH) {//查询热搜热词
			BN_ConfigInfoSearchWordBody hotSearchBody = (BN_ConfigInfoSearchWordBody) result.httpResponse;
			String homeHintMsg = hotSearchBody.getHomeHintMsg();
			// An empty or null hint falls back to the local search_goods string, so
			// ET_WenYaoSearch always carries text.
			if(TextUtils.isEmpty(homeHintMsg)){
				homeHintMsg = getString(R.string.search_goods);
			}
			EventBus.getDefault().post(new ET_WenYaoSearch(homeHintMsg));
		}
	}

	/**
	 * Routes the same three task ids as the ET_Config handler, but also keeps the channel body in
	 * the channelHomeBody field and ignores events with no response.
	 */
	public void onEventMainThread(ET_ConfigDB et) {
		if (et.httpResponse != null) {
			if (et.taskId == ET_Config.TASKID_GET_CONFIG) {
				BN_ConfigBody body = (BN_ConfigBody) et.httpResponse;
				handlerConfigData(body);
			} else if (et.taskId == ET_Config.TASKID_GET_CHANNEL_DATA) {
				channelHomeBody = (BN_ChannelHomeBody) et.httpResponse;
				EventBus.getDefault().post(new FG_Channels.ET_ShowChannelHome(channelHomeBody));
			} else if (et.taskId == ET_Config.TASKID_NEW_HOME_CONFIG) {
				BN_HomeNewConfigBody body = (BN_HomeNewConfigBody) et.httpResponse;
				v3HomeConfig(body);
			}
		}
	}

	/** 首页页面配置接口返回数据 */
	public void onEventMainThread(ET_Config et) {
		if (et.taskId == ET_Config.TASKID_GET_CONFIG) {// 旧的配置获取走这里
			BN_ConfigBody body = (BN_ConfigBody) et.httpResponse;
			handlerConfigData(body);
		} else if (et.taskId == ET_Config.TASKID_GET_CHANNEL_DATA) {
			// This local shadows the channelHomeBody field, so replies arriving this way leave the
			// field unchanged.
			BN_ChannelHomeBody channelHomeBody = (BN_ChannelHomeBody) et.httpResponse;
			EventBus.getDefault().post(new FG_Channels.ET_ShowChannelHome(channelHomeBody));
		} else if (et.taskId == ET_Config.TASKID_NEW_HOME_CONFIG) {// 获取新的配置接口返回的值
			DebugLog.v("GGGGGKKKK-->获取到专题专区数据了");
			BN_HomeNewConfigBody body = (BN_HomeNewConfigBody) et.httpResponse;
			v3HomeConfig(body);
		}

	}

	/**
	 * Clears every V3 slot before applying the new list: an empty channel event, an
	 * operating-point reset and a B4 reset. Items with pos 1 fill the channel. Items with pos 2 or
	 * 0 go to B4 when their style is "44" and to the operating point otherwise. For example, a
	 * list of [pos 1, pos 2 with style "44"] posts the channel item and a B4 show, then a second
	 * operating-point reset because no theme was seen. A null list leaves only the three initial
	 * resets.
	 */
	private void v3HomeConfig(BN_HomeNewConfigBody body) {
		EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3());
		EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3(FG_SmallModulesV3.ET_SmallModulesV3.TASKID_RESET_OPERATING_POINT, null));
		EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_RESET_B4));
		List<BN_HomeNewConfigItems> list = body.getList();
		boolean isHaveHomeChannel = false;
		boolean isHaveTheme = false;
		if (list != null) {
			for (BN_HomeNewConfigItems mItem : list) {
				if (mItem.getPos() == 1) {// 1:首页频道
					isHaveHomeChannel = true;
					EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3(mItem));
				} else if (mItem.getPos() == 2 || mItem.getPos() == 0) {// 2:运营位  0：专题专区，取决于style
					// The literal goes on the left so a null style falls to the else branch and
					// counts as a theme.
					if("44".equals(mItem.getStyle())){//B4
						EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_SHOW_B4, mItem));
					}else{
						isHaveTheme = true;
						EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3(FG_SmallModulesV3.ET_SmallModulesV3.TASKID_GET_OPERATING_POINT, mItem));
					}
				}
			}

			// Posts the empty channel event again after the loop so that, without a pos-1 item,
			// the channel module's last event is an empty one.
			if (!isHaveHomeChannel) {//代表没有首页频道模块
				DebugLog.v("VVVBBB-->POST DATA");
				EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3());
			}

			if (!isHaveTheme) {
				EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3(FG_SmallModulesV3.ET_SmallModulesV3.TASKID_RESET_OPERATING_POINT, null));
			}

		}
	}

	/**
	 * Each entry is routed by its config index: 1 is saved to the "VERSION" preferences, 2 goes to
	 * ET_MedicineAskSpecailLogic, 3 to the notice module, and 6 and 7 to the goods and voucher
	 * icons. Other indexes are ignored.
	 */
	private void handlerConfigData(BN_ConfigBody body) {
		boolean isHaveHomeBg = false;
		boolean isHaveIconGoods = false;
		boolean isHaveIconVouchers = false;
		int len = body.getConfigInfos().size();
		for (int i = 0; i < len; i++) {
			BN_ConfigInfos mItem = body.getConfigInfos().get(i);
			if (mItem.getConfigIndex() == 1) {
				usPreferences = new Utils_SharedPreferences(getActivity(), "VERSION");
				// The image is queued for download only when it has a URL, but the URL and the
				// other fields below are saved either way, so an empty URL overwrites the stored
				// one.
				if (!TextUtils.isEmpty(mItem.getImgUrl()))
					addDLFile(mItem.getImgUrl(), "jpg");
				usPreferences.put("PreUrl", mItem.getImgUrl());
				usPreferences.put("connurl", mItem.getContent());
				usPreferences.put("title", mItem.getTitle());
				usPreferences.put("firsttime", mItem.getDuration());
			} else if (mItem.getConfigIndex() == 2) {
				EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(mItem));
				if (!TextUtils.isEmpty(mItem.getImgUrl())) {
					isHaveHomeBg = true;
				}
			} else if (mItem.getConfigIndex() == 3) {
				EventBus.getDefault().post(new FG_MedicineAskNotice.ET_MedicineAskNotice(FG_MedicineAskNotice.ET_MedicineAskNotice.TASKID_GET_NOTICE, mItem));
			} else if (mItem.getConfigIndex() == 6) {
				EventBus.getDefault().post(new FG_SmallModules.ET_SmallModules(FG_SmallModules.ET_SmallModules.TASKID_GET_ICON_GOODS, mItem));
				if (!TextUtils.isEmpty(mItem.getImgUrl())) {
					isHaveIconGoods = true;
				}
			} else if (mItem.getConfigIndex() == 7) {
				EventBus.getDefault().post(new FG_SmallModules.ET_SmallModules(FG_SmallModules.ET_SmallModules.TASKID_GET_ICON_VOUCHERS, mItem));
				if (!TextUtils.isEmpty(mItem.getImgUrl())) {
					isHaveIconVouchers = true;
				}
			}
			if (!isHaveHomeBg) {
				EventBus.getDefault().post(new ET_MedicineAskSpecailLogic(ET_MedicineAskSpecailLogic.TASKID_BGIMG_RESET));
			}
			if (!isHaveIconGoods) {
				EventBus.getDefault().post(new FG_SmallModules.ET_SmallModules(FG_SmallModules.ET_SmallModules.TASKID_RESET_GOODS));
			}
			if (!isHaveIconVouchers) {
				EventBus.getDefault().post(new FG_SmallModules.ET_SmallModules(FG_SmallModules.ET_SmallModules.TASKID_RESET_VOUCHERS));
			}
		}
	}

	public void onEventMainThread(ET_Panicbuying et) {
	}

	public void onEventMainThread(ET_ForumAreaSpecialLogic et) {
		if (et.taskId == ET_ForumAreaSpecialLogic.TASKID_REFRESH) {
			Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());
			API_Preferture.queryForumArea(getActivity(), new HM_Prefecture(locationBean.getProvinceName(), locationBean.getCityName(), 1));
		}
	}

	@Override
	public void onEventMainThread(ET_HttpError et) {
		// The progress dialog is dismissed before the activity check, so it is closed even when
		// the fragment is detached.
		Utils_Dialog.dismissProgressDialog();
		if (getActivity() != null) {
			// Task-specific failures are checked before the generic error codes, so a 9001 or 9002
			// code on these two tasks shows no toast.
			if (et.taskId == ET_NoPicCode.TASKID_GET_IS_SHOW_PIC_CODE) {
				sp_scoreRule.put("SHOWPICCODE", 2);
			} else if (et.taskId == ET_Config.TASKID_NEW_HOME_CONFIG) {
				// Posts an item with no data so the V3 channel module still gets a reply after the
				// request fails.
				EventBus.getDefault().post(new FG_SmallModulesV3.ET_SmallModulesV3(new BN_HomeNewConfigItems()));
			} else if (et.errorCode == Integer.parseInt(getActivity().getResources().getString(R.string.errorcode_9001))) {
				ToastUtil.toast(getActivity(), R.string.errorcode_9001_desc);
			} else if (et.errorCode == Integer.parseInt(getActivity().getResources().getString(R.string.errorcode_9002))) {
				ToastUtil.toast(getActivity(), R.string.errorcode_9002_desc);
			}

		}
	}

	/**
	 * Builds the name from the hex of the string's hashCode, so the same URL always gives the same
	 * name. For example "abc" hashes to 96354, giving "17862.jpg". A negative hash gives eight hex
	 * digits in two's complement.
	 */
	public String getFileName(String str, String type) {
		return Integer.toHexString(str.hashCode()) + "." + type;
	}

	private void addDLFile(String jsonString, String type) {
		// Must run before DL_Util.FILE_PATH is read below, which fixes the download directory.
		DL_Util.InitPath(getActivity());
		// 定义下载任务的结构以便下载
		String url = jsonString;
		DLFileInfo ditem = new DLFileInfo();
		ditem.setFilePath(DL_Util.FILE_PATH);
		ditem.setFileUrl(url);
		ditem.setFileType(type);
		ditem.setFileName(getFileName(url, type));
		DebugLog.d("Add DL File() --> = " + ditem.getFilePath() + ditem.getFileName());
		// 加入下载队列，并且下载
		DownloadHelper.addNewTask(getActivity(), ditem, new DownloadHelper.PreDownloadStatusListener() {

			@Override
			public void sdCardCannotWriteOrRead(int errorCode, String errorInfo) {
				Toast.makeText(getActivity(), "不能读写SD卡", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void notFoundSDCard(int errorCode, String errorInfo) {
				Toast.makeText(getActivity(), "没有SD卡", Toast.LENGTH_SHORT).show();

			}

			@Override
			public void moreTaskCount(int errorCode, String errorInfo) {
				Toast.makeText(getActivity(), "任务列表已满", Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void onEventMainThread(ET_SaveLog result) {
		if (result.taskId == ET_SaveLog.TASKID_GETSAVELOG) {
			BN_DialogSaveLogBody body = (BN_DialogSaveLogBody) result.httpResponse;
			if (body.isTaskChanged()) {
				// The shown bonus is the stored SHARE rule value, 0 if none is stored, so a
				// missing rule still shows "+0".
				int score = sp_scoreRule.getInt("SHARE", 0);
				Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "分享成功！", "+" + score);
			}
		}
	}

	/**
	 * Carries the same task ids as ET_Config; the handler above matches them against ET_Config's
	 * constants.
	 */
	public static class ET_ConfigDB extends ET_DataBase {

	}

	public static class ET_MedicineAskData extends ET_SpecialLogic {
		/**
		 * Each id is a random hash made when the class loads, so values change on every process
		 * start and are only meaningful within one run. They are compared against these constants
		 * and not as fixed numbers. They also differ from ET_Config's ids of the same name.
		 */
		public static final int TASKID_SHOPPINGCARD_SYNC = UUID.randomUUID().hashCode();
		public static final int TASKID_BASE_INFO = UUID.randomUUID().hashCode();
		public static final int TASKID_NEW_CONFIG = UUID.randomUUID().hashCode();
		public static final int TASKID_GET_CONFIG = UUID.randomUUID().hashCode();
		public static final int TASKID_SEARCH_KEYWORD = UUID.randomUUID().hashCode();
		public static final int TASKID_GET_FIRSTACTIVITY_CHANNEL = UUID.randomUUID().hashCode();
		public static final int TASKID_GET_FIRSTACTIVITY_PANICBUYING = UUID.randomUUID().hashCode();
		public static final int TASKID_GET_SCORE_RULE = UUID.randomUUID().hashCode();
		public static final int TASKID_TOKEN_VALID = UUID.randomUUID().hashCode();
		public static final int TASKID_IS_SHOW_PIC = UUID.randomUUID().hashCode();
		public static final int TASKID_QUERY_INDEX_ICON = UUID.randomUUID().hashCode();
		/**
		 * Set only by the two-argument constructor; otherwise it stays false.
		 */
		public boolean isOpenService;

		public ET_MedicineAskData(int taskId) {
			super();
			this.taskId = taskId;
		}

		public ET_MedicineAskData(int taskId, boolean isOpenService) {
			super();
			this.taskId = taskId;
			this.isOpenService = isOpenService;
		}

	}

	public static class ET_Config extends ET_Base {
		public static final int TASKID_GET_CHANNEL_DATA = UUID.randomUUID().hashCode();
		public static final int TASKID_GET_CONFIG = UUID.randomUUID().hashCode();
		/** 获取新的配置接口 */
		public static final int TASKID_NEW_HOME_CONFIG = UUID.randomUUID().hashCode();

		/**
		 * Each constructor fixes the task id from the body type, so handlers can cast httpResponse
		 * by task id. Passing an untyped null is ambiguous at compile time.
		 */
		public ET_Config(BN_ConfigBody body) {
			super(TASKID_GET_CONFIG, body);
		}

		public ET_Config(BN_ChannelHomeBody body) {
			super(TASKID_GET_CHANNEL_DATA, body);
		}

		public ET_Config(BN_HomeNewConfigBody body) {
			super(TASKID_NEW_HOME_CONFIG, body);
		}
	}
}
