/*
 * Shows a bottom share sheet with four channel buttons: WeChat Moments, WeChat, Sina Weibo and QQ
 * Zone. Each tap hands the chosen channel to a Umeng ShareAction. onCreate copies the intent
 * extras into fields, asks for a short URL that arrives later over EventBus, builds the share
 * image and shows the dialog. onClick derives a per-platform target URL from targetUrl and
 * shareType. umShareListener records a success by share type and finishes the activity on every
 * outcome, and dismissing the dialog also finishes it. The activity is registered on EventBus from
 * onCreate until onDestroy.
 */
package com.android.medicine.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_Share;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.home.forum.HM_PostShare;
import com.android.medicine.bean.share.BN_GetShortUrlBody;
import com.android.medicine.bean.share.ET_GetShortUrl;
import com.android.medicine.bean.share.ET_ProductShareSpecialLogic;
import com.android.medicine.bean.share.ET_ShareSpecialLogic;
import com.android.medicine.bean.share.HM_GetShortUrl;
import com.android.medicine.bean.share.HM_SaveLog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share.ShareType;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_JPush;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_String;
import com.android.toast.ToastUtil;
import com.qw.android.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.UUID;

/**
 * 社交化组件使用这个界面来处理分享item的点击事件
 */
public class ShareBoardActivity extends Activity implements
		DialogInterface.OnDismissListener, View.OnClickListener {
	/**
	 * Application context, used for images, preferences, location and the API calls made after a
	 * share.
	 */
	private Context context;
	private Resources res;
	/**
	 * Starts as the caller's "content" extra; initShareContent may replace it depending on
	 * shareType.
	 */
	private String shareContent;
	private String shareTitle;
	UMImage umImage;
	private String groupName;
	private String description;
	private int scope;

	private AlertDialog dialog;
	private LinearLayout ll_moments;
	private LinearLayout ll_wechat;
	private LinearLayout ll_sina_weibo;
	private LinearLayout ll_qzone;
	private TextView tv_cancel;
	/**
	 * May hold two URLs joined by "_#QZSP#_": Sina, QQ Zone and the short-URL request use the part
	 * before it, and the WeChat buttons use the part after it. The WeChat click paths can rewrite
	 * this field in place.
	 */
	private String targetUrl;
	/**
	 * Stays null until onEventMainThread receives the short URL; until then the Sina button builds
	 * its URL from targetUrl.
	 */
	private String shortTargetUrlForSina;
	private String appendId;
	String pt = "";
	/**
	 * Overwritten in initShareDate with getInt's default of 0 when the extra is missing, so -1
	 * only remains before that call.
	 */
	int fromPageType = -1;
	Utils_SharedPreferences usPreferences = null;

	/**
	 * ShareType value from the intent; it selects the share text, which buttons are visible, the
	 * URL rules and what gets logged after a success.
	 */
	private int shareType;
	String ObjId;
	String imageUrl;
	/**
	 * taskId is a random int that may be negative; it tags the short-URL request so only the
	 * matching response is used. type is the raw "shareType" extra passed to initSocialSDK.
	 */
	int taskId, type;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_share_board);
		context = getApplicationContext();
		res = getResources();

		EventBus eventBus = EventBus.getDefault();
		// greenrobot EventBus throws if an already registered subscriber registers again, so any
		// old registration is dropped first.
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}

		eventBus.register(this);

		// Must run before the short-URL request, because that request reads shareType and
		// targetUrl.
		initShareDate(getIntent());

		// Without a network no request is sent, and shortTargetUrlForSina stays null.
		if (Utils_Net.isNetWorkAvailable(this)) {
			if (shareType == ShareType.MATCH_GAME.getValue()) {
				String xlTargetUrl;
				// Example: "a/b" becomes "a/b?refid=app_xlwb", and "a/b?x=1" becomes
				// "a/b?x=1&refid=app_xlwb".
				if (targetUrl.contains("?")) {
					xlTargetUrl = targetUrl + "&refid=app_xlwb";
				} else {
					xlTargetUrl = targetUrl + "?refid=app_xlwb";
				}

				HM_GetShortUrl httpModel = new HM_GetShortUrl(xlTargetUrl);
				taskId = UUID.randomUUID().hashCode();
				API_Share.getShortUrl(this, httpModel, taskId);
			} else {
				// Shortens only the part before the separator; a URL without it is sent whole, and
				// an empty targetUrl is sent as "".
				HM_GetShortUrl httpModel = new HM_GetShortUrl(targetUrl.split("_#QZSP#_")[0]);
				taskId = UUID.randomUUID().hashCode();
				API_Share.getShortUrl(this, httpModel, taskId);
			}
		}

		imageUrl = getIntent().getStringExtra("imageUrl");
		appendId = getIntent().getStringExtra("appendId");
		type = getIntent().getIntExtra("shareType",
				ShareType.DISEASE.getValue());
		// If building the image or the dialog throws, the activity closes instead of showing a
		// half-built sheet.
		try {
			initSocialSDK(imageUrl, type);
			createShareDialog();
		} catch (RuntimeException e) {
			e.printStackTrace();
			finish();
		}
	}

	/**
	 * Responses carrying another taskId are ignored. The body is cast to BN_GetShortUrlBody, and
	 * the image is rebuilt with the same values onCreate used.
	 */
	public void onEventMainThread(ET_GetShortUrl response) {
		if (response.taskId == taskId) {
			BN_GetShortUrlBody body = (BN_GetShortUrlBody) response.httpResponse;
			shortTargetUrlForSina = body.getShortUrl();
			try {
				initSocialSDK(imageUrl, type);
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}
	}

	@SuppressLint("NewApi")
	private void initShareDate(Intent intent) {
		Bundle mBundle = intent.getExtras();
		mBundle.getString("subTitle", "");
		shareTitle = intent.getStringExtra("title");
		shareContent = intent.getStringExtra("content");
		groupName = mBundle.getString("groupName", "");
		description = mBundle.getString("description", "");
		shareType = mBundle.getInt("shareType", ShareType.DISEASE.getValue());
		ObjId = mBundle.getString("objId", "");
		// Keeps the caller's title, so the text templates in initShareContent use it even when the
		// PROMOTION branch replaces shareTitle.
		String title = shareTitle;
		scope = mBundle.getInt("scope", 1);
		fromPageType = mBundle.getInt("fromPageType");

		// Of these branches only PROMOTION changes anything, swapping shareTitle for a resource
		// string; every other type keeps the title it was given.
		if (shareType == ShareType.HEALTHINFO.getValue()
				|| shareType == ShareType.OUTER_LINK.getValue()
				|| shareType == ShareType.ACTIVITY.getValue()
				|| shareType == ShareType.PICKCOUPONCENTRE.getValue()
				|| shareType == ShareType.DISEASE.getValue()
				|| shareType == ShareType.PRODUCT.getValue()
				|| shareType == ShareType.SPECIAL_AREA.getValue()
				|| shareType == ShareType.SPECIAL_TOPIC.getValue()
				|| shareType == ShareType.SYMPTOMS.getValue()
				|| shareType == ShareType.STORE.getValue()) {
		} else if (shareType == ShareType.PROMOTION.getValue()) {
			// 商家信息优惠信息
			shareTitle = res.getString(R.string.share_title_promotion);
		} else if (shareType == ShareType.ITEMCOUPON.getValue()
				|| shareType == ShareType.MARKETING_ACTIVITY.getValue()
				|| shareType == ShareType.MY_SHIPPINGGOODS.getValue()) {
		} else if (shareType == ShareType.INVITEFRIEND.getValue()) { // 老带新产品的分享
		}
		initShareContent(shareType, title);
		targetUrl = mBundle.getString("targetUrl", "");
		DebugLog.i("url = " + targetUrl);
	}

	/**
	 * 设置分享的文字内容
	 */
	private void initShareContent(int shareType, String title) {
		if (shareType == ShareType.DISEASE.getValue()) {
			shareContent = res.getString(R.string.share_content_disease)
					.replace("null", title);
		} else if (shareType == ShareType.SYMPTOMS.getValue()) {
			shareContent = res.getString(R.string.share_content_disease)
					.replace("null", title);
		} else if (shareType == ShareType.STORE.getValue()) {
			shareContent = res.getString(R.string.share_content_promacy)
					.replace("null", title);
		} else if (shareType == ShareType.PROMOTION.getValue()) {
			shareContent = res.getString(R.string.share_content_promotion)
					.replace("null", title);
		} else if (shareType == ShareType.PICKCOUPONCENTRE.getValue()) {// 领券中心
			shareContent = res.getString(R.string.share_pick_coupon_centre_title);
		} else if (shareType == ShareType.ITEMCOUPON.getValue()) { // 优惠券items

			shareContent = description;
		} else if (shareType == ShareType.ACTIVITY.getValue()) { // 平台活动的分享

			shareContent = res.getString(
					R.string.share_pharmacy_activity_content).replace("null",
					groupName);

		} else if (shareType == ShareType.MARKETING_ACTIVITY.getValue()) {

		} else if (shareType == ShareType.MY_SHIPPINGGOODS.getValue()) {// 我的发货item的分享
			shareContent = description;
		} else if (shareType == ShareType.INVITEFRIEND.getValue()) { // 老带新产品的分享

			shareContent = description;
		} else {
			if (TextUtils.isEmpty(shareContent)) {
				shareContent = title;
			}
		}
	}

	private void initSocialSDK(String imageUrl, int shareType)
			throws RuntimeException {
		// An empty or null imageUrl uses the bundled app icon, so a share always has an image.
		if (TextUtils.isEmpty(imageUrl)) {
			umImage = new UMImage(context, R.drawable.icon_app_for_wechat);
		} else {
			umImage = new UMImage(context, imageUrl);

		}
	}

	private boolean isShareDialogShowing() {
		return dialog != null && dialog.isShowing();
	}

	@SuppressLint({ "NewApi", "InflateParams" })
	private void createShareDialog() {
		// The share_board style gives the dialog its own look; the dialog window is placed at the
		// bottom of the screen.
		dialog = new AlertDialog.Builder(this, R.style.share_board).create();
		View view = LayoutInflater.from(context).inflate(
				R.layout.share_board, null);
		// 给分享组件加上标题头
		TextView share_title_tv = (TextView) view
				.findViewById(R.id.share_title_tv);
		// A fromPageType of exactly 10010 changes the header to an invite wording; any other
		// value, including the default 0, reads "share to".
		if (fromPageType == 10010) {
			share_title_tv.setText("邀请好友至");
		} else {
			share_title_tv.setText("分享至");
		}

		Window window = dialog.getWindow();
		window.setGravity(Gravity.BOTTOM);
		window.setWindowAnimations(R.style.share_board_animation);
		dialog.setCanceledOnTouchOutside(true);
		// Cancel, a back press or a touch outside dismisses the dialog, and onDismiss then
		// finishes the activity.
		dialog.setOnDismissListener(this);
		// The content view is set after show() because AlertDialog installs its own layout when it
		// is shown, which would replace an earlier view.
		dialog.show();
		dialog.setContentView(view);

		// Width is set to MATCH_PARENT after show() so the sheet spans the full screen width.
		WindowManager.LayoutParams params = window.getAttributes();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		dialog.getWindow().setAttributes(params);

		initBoardUI(view);
	}

	private void initBoardUI(View view) {
		ll_moments = (LinearLayout) view.findViewById(R.id.ll_moments);
		ll_wechat = (LinearLayout) view.findViewById(R.id.ll_wechat);
		ll_sina_weibo = (LinearLayout) view.findViewById(R.id.ll_sina_weibo);
		ll_qzone = (LinearLayout) view.findViewById(R.id.ll_qzone);
		tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

		ll_moments.setOnClickListener(this);
		ll_wechat.setOnClickListener(this);
		ll_sina_weibo.setOnClickListener(this);
		ll_qzone.setOnClickListener(this);
		tv_cancel.setOnClickListener(this);

		// These types hide Sina Weibo and QQ Zone, which leaves only the two WeChat buttons.
		if (shareType == 30
				|| shareType == ShareType.INVITEFORACT.getValue()
				|| shareType == ShareType.MRYQ.getValue()
				|| (shareType == ShareType.SHAREFORGIFT.getValue())) {
			ll_sina_weibo.setVisibility(View.GONE);
			ll_qzone.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Dismissing the still-visible dialog here avoids leaving its window attached to a
		// destroyed activity.
		if (isShareDialogShowing()) {
			dialog.dismiss();
		}

		EventBus eventBus = EventBus.getDefault();
		if (eventBus.isRegistered(this)) {
			eventBus.unregister(this);
		}
	}

	@Override
	public void onDismiss(DialogInterface arg0) {
		finish();
	}

	/**
	 * Receives each share outcome from Umeng. Success logs and reports the share, then finishes;
	 * error and cancel only show a toast and finish.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			DebugLog.d("plat", "platform" + platform);
			// Channel codes: WeChat 1, Sina 2, QQ Zone 3, Moments 4. Any other platform keeps 1
			// with an empty name.
			int channelId = 1;
			String channelName = "";
			if (platform == SHARE_MEDIA.SINA) {
				channelId = 2;
				channelName = "新浪";
			} else if (platform == SHARE_MEDIA.QZONE) {
				channelId = 3;
				channelName = "QQ空间";
			} else if (platform == SHARE_MEDIA.WEIXIN) {
				channelId = 1;
				channelName = "微信";
			} else if (platform == SHARE_MEDIA.WEIXIN_CIRCLE) {
				channelId = 4;
				channelName = "朋友圈";
			}

			// Each share type picks the objType and id sent to saveLog, and some also report an
			// analytics event or post an EventBus event.
			if (shareType == ShareType.ITEMCOUPON.getValue()) {
				saveLog(channelId, 1, ObjId);// objType:1 优惠券item分享
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("哪个渠道", channelName);
				Utils_Data.clickDataByAttributes(context,
						ZhuGeIOStatistics.x_yhq_fxqd, map, true);
			} else if (shareType == ShareType.MY_SHIPPINGGOODS.getValue()) {
				saveLog(channelId, 2, ObjId);// objType:2
			} else if (shareType == ShareType.ACTIVITY.getValue()) {
				// 场次分享
				saveLog(channelId, 3, ObjId);
			} else if (shareType == ShareType.PRODUCT.getValue()) {
				// Example: appendId "A_#QZSP#_B" logs objType 2 with id "B", while "A" logs
				// objType 0 with id "A". An empty appendId logs nothing.
				if (!TextUtils.isEmpty(appendId)) {
					// 产品分享
					if (appendId.contains("_#QZSP#_")) {
						String[] appendIds = appendId.split("_#QZSP#_");
						saveLog(channelId, 2, appendIds[1]);
					} else {
						saveLog(channelId, 0, appendId);
					}
				}
			} else if (shareType == ShareType.HEALTH_CHECK_LIST.getValue()) {
				saveLog(channelId, 5, "");
			} else if (shareType == ShareType.HEALTH_CHECK_DETAIL.getValue()) {
				if (!TextUtils.isEmpty(appendId)) {
					saveLog(channelId, 5, appendId);
				}
				// 给健康管家添加统计
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("哪个渠道", channelName);
				Utils_Data.clickDataByAttributes(context,
						ZhuGeIOStatistics.x_fx_jkgj_fxqd, map, true);

			} else if (shareType == ShareType.SLYDER_ADVENTURES.getValue()) {
				if (!TextUtils.isEmpty(appendId)) {
					saveLog(channelId, 8, appendId);
				}

				EventBus.getDefault().post(
						new ET_ProductShareSpecialLogic(
								ET_ShareSpecialLogic.TASKID_SLYDER_ADVENTURES,
								channelId, ""));
			} else if (shareType == ShareType.POSTS_DETAIL.getValue()) {
				// The stored user token and ObjId are sent to the circle API together with the
				// channel code.
				usPreferences = new Utils_SharedPreferences(context);
				API_Circle
						.postShare(
								context,
								new HM_PostShare(
										usPreferences.getString(
												"S_USER_TOKEN", ""),
										channelId, ObjId));

				// 帖子分享
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("哪个渠道", channelName);
				Utils_Data.clickDataByAttributes(context,
						ZhuGeIOStatistics.x_tzxq_fxqd, map, true);
			} else if (shareType == ShareType.INVITEFRIEND.getValue()) { // 老带新产品的分享

				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("哪个渠道", channelName);
				Utils_Data.clickDataByAttributes(context,
						ZhuGeIOStatistics.x_wd_yqhy_qd, map, true);
			} else if (shareType == ShareType.PICKCOUPONCENTRE.getValue()) { // 领券中心的分享
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("渠道属性", channelName);
				Utils_Data.clickDataByAttributes(context,
						ZhuGeIOStatistics.x_lqzx_fxqd, map, true);
				saveLog(channelId, 0, ObjId);
			} else if (shareType == ShareType.HEALTHINFO.getValue()) { // 健康资讯的分享
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("渠道属性", channelName);
				Utils_Data.clickDataByAttributes(context,
						ZhuGeIOStatistics.x_zxxq_fxqd, map, true);
				if (!TextUtils.isEmpty(appendId)) {
					saveLog(channelId, 16, appendId);
				}
			} else if (shareType == ShareType.HEALTHINFO_SPECIAL_TOPIC
					.getValue()) { // 健康资讯专题的分享
				if (!TextUtils.isEmpty(appendId)) {
					saveLog(channelId, 17, appendId);
				}
			}

			else if (shareType == ShareType.SHAREFORGIFT.getValue()) { // 拆礼盒分享成功
				EventBus.getDefault().post(
						new ET_PharmacyProductDetail(
								ET_PharmacyProductDetail.TASKID_GETSHAREGIT));
			} else {
				// Any type not matched above logs objType 0 with ObjId.
				saveLog(channelId, 0, ObjId);
			}


			// Every successful share ends the same way, whatever the type.
			ToastUtil.toast(ShareBoardActivity.this, "分享成功");
			finish();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.toast(ShareBoardActivity.this, "分享失败");
			finish();
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.toast(ShareBoardActivity.this, "分享取消了");
			finish();
		}
	};

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.tv_cancel:
			dialog.dismiss();
			break;
		case R.id.ll_moments:
			pt = "朋友圈";
			ShareAction shareAction = new ShareAction(this);

			// These types share only the image, with no text.
			if (shareType == ShareType.INVITEFORACT.getValue()
					|| shareType == ShareType.MRYQ.getValue()||shareType == ShareType.SHAREFORGIFT.getValue()) {
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(umShareListener).withMedia(umImage);
			} else {
				shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
						.setCallback(umShareListener).withText(shareContent)
						.withMedia(umImage);
			}

			// Shipping-goods and coupon shares use the content as the Moments title instead of
			// shareTitle.
			if (shareType == ShareType.MY_SHIPPINGGOODS.getValue()
					|| shareType == ShareType.ITEMCOUPON.getValue()) {
				shareAction.withTitle(shareContent);
			} else {
				shareAction.withTitle(shareTitle);
			}

			// 微信朋友圈统计数据量

			if (targetUrl.contains("mk.marketing.example")) {
				targetUrl = Utils_String.appendHttpUrlParams(targetUrl,
						"qwChannel=" + 6);
			}
			// Same rule as onCreate with refid=app_wxpyq; for example, "a/b" becomes
			// "a/b?refid=app_wxpyq".
			if (shareType == ShareType.MATCH_GAME.getValue()) {
				String wxCircleTargetUrl;
				if (targetUrl.contains("?")) {
					wxCircleTargetUrl = targetUrl + "&refid=app_wxpyq";
				} else {
					wxCircleTargetUrl = targetUrl + "?refid=app_wxpyq";
				}
				shareAction.withTargetUrl(wxCircleTargetUrl);
			} else if (shareType == ShareType.PHARMACY_SHARE_V320.getValue()
					|| shareType == ShareType.ITEMCOUPON.getValue()
					|| shareType == ShareType.PRODUCT.getValue()) {
				// When a redirect base is stored under SHARE_REF_WEIXIN_ID, the link shared is
				// that base plus "redirect=" and the Uri.encode'd targetUrl. With no stored base,
				// targetUrl is shared unchanged.
				String weixinUrl = new Utils_SharedPreferences(context,
						"qzspInfo").getString(
						"SHARE_REF_WEIXIN_ID", "");
				if (TextUtils.isEmpty(weixinUrl)) {
					shareAction.withTargetUrl(targetUrl);
				} else {
					String encodeUrl = Uri.encode(targetUrl);
					String withEncodeUrl = "redirect="+encodeUrl;
					final String signUrl = Utils_String.appendHttpUrlParams(
							weixinUrl, withEncodeUrl);
					shareAction.withTargetUrl(signUrl);
				}
			} else {
				// Moments takes the part after the separator, unlike Sina and QQ Zone, which take
				// the part before it.
				if (targetUrl.contains("_#QZSP#_")) {
					shareAction.withTargetUrl(targetUrl.split("_#QZSP#_")[1]);
				} else {
					shareAction.withTargetUrl(targetUrl);
				}
			}

			shareAction.share();
			break;
		case R.id.ll_wechat:
			ShareAction shareActionWeixin = new ShareAction(this);

			// Same image-only rule as Moments; the other types also set shareTitle here, since
			// WeChat has no content-as-title case.
			if (shareType == ShareType.INVITEFORACT.getValue()
					|| shareType == ShareType.MRYQ.getValue()||shareType == ShareType.SHAREFORGIFT.getValue()) {
				shareActionWeixin.setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(umShareListener).withMedia(umImage);
			} else {
				shareActionWeixin.setPlatform(SHARE_MEDIA.WEIXIN)
						.setCallback(umShareListener).withText(shareContent)
						.withMedia(umImage).withTitle(shareTitle);
			}

			if (targetUrl.contains("mk.marketing.example")) {
				targetUrl = Utils_String.appendHttpUrlParams(targetUrl,
						"qwChannel=" + 6);
			}
			// MATCH_GAME tags the WeChat friend channel with refid=app_wxhy.
			if (shareType == ShareType.MATCH_GAME.getValue()) {
				String weChatTargetUrl;
				if (targetUrl.contains("?")) {
					weChatTargetUrl = targetUrl + "&refid=app_wxhy";
				} else {
					weChatTargetUrl = targetUrl + "?refid=app_wxhy";
				}
				shareActionWeixin.withTargetUrl(weChatTargetUrl);
			} else if (shareType == ShareType.PHARMACY_SHARE_V320.getValue()
					|| shareType == ShareType.ITEMCOUPON.getValue()
					|| shareType == ShareType.PRODUCT.getValue()) {
				String weixinUrl = new Utils_SharedPreferences(context,
						"qzspInfo").getString(
						"SHARE_REF_WEIXIN_ID", "");
				if (TextUtils.isEmpty(weixinUrl)) {
					shareActionWeixin.withTargetUrl(targetUrl);
				} else {
					String encodeUrl = Uri.encode(targetUrl);
					String withEncodeUrl = "redirect="+encodeUrl;
					final String sign = Utils_String.appendHttpUrlParams(weixinUrl, withEncodeUrl);
					shareActionWeixin.withTargetUrl(sign);
				}
			} else {
				// The WeChat friend share also uses the part after the separator.
				if (targetUrl.contains("_#QZSP#_")) {
					shareActionWeixin.withTargetUrl(targetUrl.split("_#QZSP#_")[1]);
				} else {
					shareActionWeixin.withTargetUrl(targetUrl);
				}
			}

			shareActionWeixin.share();

			pt = "微信";
			break;
		case R.id.ll_sina_weibo:
			ShareAction shareActionSina = new ShareAction(this).setPlatform(
					SHARE_MEDIA.SINA).setCallback(umShareListener)
					.withTitle(shareTitle);
			pt = "新浪微博";
			// The image is rebuilt from imageUrl each time, using the same empty-URL fallback as
			// initSocialSDK.
			if (TextUtils.isEmpty(imageUrl)) {
				umImage = new UMImage(context, R.drawable.icon_app_for_wechat);
			} else {
				umImage = new UMImage(context, imageUrl);
			}
			shareActionSina.withMedia(umImage);

			String url;
			// A short URL, when it has arrived, takes priority over every other targetUrl rule.
			if (!TextUtils.isEmpty(shortTargetUrlForSina)) {
				url = shortTargetUrlForSina;
				shareActionSina.withTargetUrl(url);
			} else {
				url = targetUrl;
				if (shareType == ShareType.MATCH_GAME.getValue()) {
					String sinaTargetUrl;
					if (url.contains("?")) {
						sinaTargetUrl = url + "&refid=app_xlwb";
					} else {
						sinaTargetUrl = url + "?refid=app_xlwb";
					}
					url = sinaTargetUrl;
					shareActionSina.withTargetUrl(sinaTargetUrl);
				} else {
					if (url.contains("_#QZSP#_")) {
						url = url.split("_#QZSP#_")[0];
						shareActionSina.withTargetUrl(url);
					} else {
						shareActionSina.withTargetUrl(url);
					}
				}
			}

			// The URL is appended directly to the text, which uses shareTitle when the content is
			// empty. For example, "Deal" and "s.u/x" become "Deal" + "s.u/x" with no space between
			// them.
			shareActionSina.withText((TextUtils.isEmpty(shareContent) ? shareTitle
					: shareContent) + url);
			shareActionSina.share();
			break;
		case R.id.ll_qzone:
			pt = "QQ空间";
			ShareAction shareActionQzone = new ShareAction(this).setPlatform(
					SHARE_MEDIA.QZONE).setCallback(umShareListener)
					.withText(shareContent).withTitle(shareTitle)
					.withMedia(umImage);

			// QQ Zone tags MATCH_GAME with refid=app_qqkj and otherwise uses the part before the
			// separator.
			if (shareType == ShareType.MATCH_GAME.getValue()) {
				String qzoneTargetUrl;
				if (targetUrl.contains("?")) {
					qzoneTargetUrl = targetUrl + "&refid=app_qqkj";
				} else {
					qzoneTargetUrl = targetUrl + "?refid=app_qqkj";
				}
				shareActionQzone.withTargetUrl(qzoneTargetUrl);
			} else {
				if (targetUrl.contains("_#QZSP#_")) {
					shareActionQzone.withTargetUrl(targetUrl.split("_#QZSP#_")[0]);
				} else {
					shareActionQzone.withTargetUrl(targetUrl);
				}
			}

			shareActionQzone.share();
			break;
		}
	}

	private void doShare(SHARE_MEDIA platform, boolean isClentInstalled) {
	}

	/**
	 * Sends one share record with the current request location's city and the stored user token;
	 * the channel, objType and id come from umShareListener.
	 */
	private void saveLog(int shareChannel, int objType, String objId) {
		String shareCity = Util_Location.getHttpReqLocation(context)
				.getCityName();

		usPreferences = new Utils_SharedPreferences(context);
		API_Share.saveLog(
				context,
				new HM_SaveLog(shareChannel, 1, 1, objType, objId, shareCity,
						usPreferences.getString("S_USER_TOKEN", "")));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Umeng gets callbacks only through onActivityResult below, while this pair forwards the
		// activity's pause and resume to Utils_JPush.
		Utils_JPush.onResume(ShareBoardActivity.this);
	}

	@Override
	public void onPause() {
		super.onPause();
		Utils_JPush.onPause(ShareBoardActivity.this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 将回调结果交给友盟SDK处理
		UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
	}
}
