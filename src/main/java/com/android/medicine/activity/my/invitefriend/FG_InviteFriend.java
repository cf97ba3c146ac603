/*
 * Invite-friend screen. It requests the share data and QR content from the server when its views
 * are ready. The response comes back through the event bus, and a successful one builds a QR
 * bitmap and the share texts. The share buttons then post to a chosen platform with the returned
 * links, report the platform number to the server and log an analytics event. While the screen is
 * resumed, a handler raises the window brightness step by step so the code is easier to scan.
 */
package com.android.medicine.activity.my.invitefriend;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.my.commend.httpparams.HM_IsShareSucess;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.inviter.BN_InviteFriendBody;
import com.android.medicine.bean.my.inviter.BN_InviteFriendResponse;
import com.android.medicine.bean.my.inviter.BN_IsShareSuccessResponse;
import com.android.medicine.utils.Utils_CreateQRCode;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.google.gson.Gson;
import com.google.zxing.WriterException;
import com.qw.android.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.fg_invite_friend)
public class FG_InviteFriend extends FG_MedicineBase {

	@ViewById(R.id.two_dimension_code)
	ImageView twoDimensionCode;

    @StringRes(R.string.invite_friend_use_soft)
    String  invite_friend_use_soft;

	@ViewById(R.id.share_title_tv)
	TextView shareTitleTv;

	@ViewById(R.id.custom_head_view)
	HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.abnormal_network)
    LinearLayout abnormal_network;
    @ViewById(R.id.tv_abnormal_network1)
    TextView tv_service_error;
    @ViewById(R.id.imageView1)
    ImageView img_service_error;

	private Resources res;
	private Context context;
	/**
	 * Label of the last chosen platform, sent with the analytics event after each share click.
	 */
	public String sharePlatform = "";



    @ViewById(R.id.content_layout)
    LinearLayout content_layout;

	/**
	 * 分享类型
	 */
	private int shareType;
	/**
	 * 分享链接
	 */
	private String appUrl;
	/**
	 * 分享的标题
	 */
	private String shareTitle;
	/**
	 * 分享的文本内容
	 */
	private String shareContent;

	/**
	 * Set only once a successful response reaches initData. The share clicks read its links, so
	 * they depend on it being set.
	 */
	BN_InviteFriendBody inviteFriendBody;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The event bus must be enabled here, because both server responses arrive through the
		// onEventMainThread overloads below.
		setNeedEventBus(true);
		hideActionBar();

		context = getActivity();
		res = getResources();
        // The brightness runnable changes and writes back these window attributes, so they must be
        // captured before onResume posts it.
        lp = getActivity().getWindow().getAttributes();
	}

	@AfterViews
	public void afterViews() {
		headViewRelativeLayout.setTitle(getString(R.string.invite_friend));
		headViewRelativeLayout.setHeadViewEvent(this);
		headViewRelativeLayout.setShowMessageItem(true);
        shareTitleTv.setText(invite_friend_use_soft);
        shareTitleTv.setTextColor(getResources().getColor(R.color.third_text_color));
		// The result comes back asynchronously as a BN_InviteFriendResponse event, not as a return
		// value.
		API_My.getShareAnd2dimenCodeUrl(getActivity(),new HM_QueryMyCommend(TOKEN));
	}

    @Click({R.id.abnormal_network})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.abnormal_network:
                //刷新
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    // The retry only runs when a network is available. Otherwise the tap does
                    // nothing and the error view stays visible.
                    abnormal_network.setVisibility(View.GONE);
                    content_layout.setVisibility(View.VISIBLE);
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_My.getShareAnd2dimenCodeUrl(getActivity(),new HM_QueryMyCommend(TOKEN));
                }
                break;
        }
    }

    // 逐步调高屏幕亮度，便于扫描二维码
    private Handler handler = new Handler();
    /**
     * Each run raises the brightness by 0.04 and re-posts itself after 100 ms while the value is
     * below 0.8. Starting from 0.1, the 17th step reaches 0.78, which is still below 0.8, so an
     * 18th step reaches 0.82. That run re-posted before it incremented, so one last run sees 0.82
     * and stops. The whole ramp takes roughly 1.9 s.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (brightness < 0.8f) {
                handler.postDelayed(this, 100);
                brightness += 0.04f;
                lp.screenBrightness = Float.valueOf(brightness);
                getActivity().getWindow().setAttributes(lp);
            }
        }
    };
    private WindowManager.LayoutParams lp;
    private float brightness = 0.1f;
    @Override
    public void onResume() {
        super.onResume();
        // The ramp starts each time the screen resumes. brightness is not reset, so a ramp that
        // has already finished does nothing on later resumes.
        handler.postDelayed(runnable, 100);
        headViewRelativeLayout.initUnreadCount();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the callback stops the ramp when the screen is no longer visible.
        handler.removeCallbacks(runnable);
    }


	@Override
	public void onDestroyView() {
		super.onDestroyView();

		headViewRelativeLayout.unregisterEventBus();
	}

	@Override
	public void onBackEvent() {
		super.onBackEvent();

		getActivity().finish();
	}

	/**
	 * 分享好友
	 *
	 * @param response
	 */
	public void onEventMainThread(BN_InviteFriendResponse response) {
		DebugLog.e("onEventMainThread:" + new Gson().toJson(response));
		Utils_Dialog.dismissProgressDialog();
		// resultCode 0 with apiStatus 0 is the only path that fills the screen. An apiStatus other
		// than 0 just shows the server's message.
		if (response.getResultCode() == 0) {
			if (response.getBody().getApiStatus() == 0) {
                content_layout.setVisibility(View.VISIBLE);
                initData(response);
			} else {
				ToastUtil.toast(getActivity(), response.getBody().getApiMessage());
			}
		} else if (response.getResultCode() == 3) {
            // Result 3 means a network failure. dataBaseFlag 5 keeps the content visible and -1
            // swaps in the error view; any other flag leaves the views as they are. The network
            // toast is shown in every case.
            if(response.getDataBaseFlag() == 5){
                content_layout.setVisibility(View.VISIBLE);
                abnormal_network.setVisibility(View.GONE);
            }else if(response.getDataBaseFlag() == -1){
                content_layout.setVisibility(View.GONE);
                abnormal_network.setVisibility(View.VISIBLE);
            }
            ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (response.getResultCode() == 2 || response.getResultCode() == 4) {
            // Results 2 and 4 show the error view with the no-content image and the server-error
            // text. Any other result code changes nothing.
            content_layout.setVisibility(View.GONE);
            abnormal_network.setVisibility(View.VISIBLE);
            img_service_error.setBackgroundResource(R.drawable.image_no_content);
            tv_service_error.setText(getResources().getString(R.string.server_error));
		}

	}

	/**
	 * Stores the body first, because the share texts and later clicks read it. Then it encodes
	 * getQrCode as a square bitmap 250 dp on a side. If encoding fails, the stack trace is printed
	 * and the image view keeps its previous content.
	 */
	public void initData(BN_InviteFriendResponse response) {
        inviteFriendBody = response.getBody();
		initShareDate();
		Bitmap twoDimensionCodeBitmap = null;
		try {
			twoDimensionCodeBitmap = Utils_CreateQRCode.createQRCode(inviteFriendBody.getQrCode(),
					Utils_Pix.dip2px(getActivity(), 250));
			twoDimensionCode.setImageBitmap(twoDimensionCodeBitmap);

		} catch (WriterException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 分享
	 */
	public void initShareDate() {
		this.appUrl = "http://m.medicine-app.example/index/alldownLoadApp";
		String title = "title";
		this.shareType = Utils_Share.ShareType.INVITEFRIEND.getValue();
		// The resource text holds a literal "null" placeholder. The placeholder is replaced with
		// title, and initShareContent does the same for the content text.
		shareTitle = res.getString(R.string.share_title_invite_friend).replace("null", title);
		initShareContent(shareType, title);
	}

	private void initShareContent(int shareType, String title) {
			shareContent = res.getString(R.string.share_content_invite_friend).replace("null", title);
	}

	/**
	 * 分享弹出回掉
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		// Every outcome of the share, whether success, error or cancel, shows a toast and then
		// finishes the activity.
		@Override
		public void onResult(SHARE_MEDIA platform) {
			DebugLog.d("plat", "platform" + platform);
			ToastUtil.toast(context, res.getString(R.string.prompt_share_successfully));
			finishActivity();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			ToastUtil.toast(getActivity(), "分享失败");
			finishActivity();

		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			ToastUtil.toast(getActivity(), "分享取消了");
			finishActivity();
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The share library's platform logins and results come back through activity results, so
		// they must be forwarded here for the listener to be called.
		UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Platform number sent to the server by isShareSuccess: 1 moments, 2 chat, 3 Weibo, 4 QQ Zone.
	 * Each case sets it before reporting.
	 */
	int place = 1;
	@Click({ R.id.ll_moments, R.id.ll_wechat, R.id.ll_sina_weibo, R.id.ll_qzone })
	public void onClick(View arg0) {
		UMImage media = new UMImage(context, R.drawable.app_icon);
		switch (arg0.getId()) {
		case R.id.ll_moments:
			// 朋友圈
			place = 1;
			// The text is the invite content plus the download-URL resource with its "null"
			// placeholder replaced by the platform link. The same link is used as the target URL.
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).setCallback(umShareListener)
					.withText(shareContent + res.getString(R.string.share_app_download_url).replace("null", inviteFriendBody.getWeChartFriend()))
					.withTargetUrl(inviteFriendBody.getWeChartFriend()).withMedia(media).withTitle(shareTitle).share();
            // The server is told about the share as soon as it is launched, whatever the listener
            // later reports.
            isShareSuccess();
			sharePlatform = "朋友圈";
			break;
		case R.id.ll_wechat:
			// 微信
			place = 2;
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.WEIXIN).setCallback(umShareListener)
					.withText(shareContent + res.getString(R.string.share_app_download_url).replace("null", inviteFriendBody.getWeChartFriend()))
					.withTargetUrl(inviteFriendBody.getWeChartFriend()).withMedia(media).withTitle(shareTitle).share();
            isShareSuccess();
			sharePlatform = "微信";
			break;
		case R.id.ll_sina_weibo:
			// 新浪微博
			place = 3;
			// Unlike the other platforms, Weibo uses appUrl as its target and the user icon as its
			// image. Its link from the body appears only in the text.
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.SINA).setCallback(umShareListener)
					.withText(shareContent + res.getString(R.string.share_app_download_url).replace("null", inviteFriendBody.getWeiBo()))
					.withTargetUrl(appUrl).withMedia(new UMImage(context, R.drawable.img_user_icon)).withTitle(shareTitle).share();
            isShareSuccess();
			sharePlatform = "微博";
			break;
		case R.id.ll_qzone:
			// qq空间
			place = 4;
			new ShareAction(getActivity()).setPlatform(SHARE_MEDIA.QZONE).setCallback(umShareListener)
					.withText(shareContent + res.getString(R.string.share_app_download_url).replace("null", inviteFriendBody.getqZone()))
					.withTargetUrl(inviteFriendBody.getqZone()).withMedia(media).withTitle(shareTitle).share();
            isShareSuccess();
			sharePlatform = "QQ空间";
			break;

		default:
			break;
		}
		// The analytics event is logged after every click on these buttons, with the platform
		// label set in the matching case.
		HashMap<String, Object> map = new HashMap<>();
		map.put("分享平台", sharePlatform);
		Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_yqhy_fxpt,map);

	}

    /**
     * place：1、朋友圈；2、微信；3、新浪微博；4、QQ空间
     */
	public void isShareSuccess() {
		API_My.isShareSuccess(new HM_IsShareSucess(TOKEN, place));
	}


	/**
	 * 分享成功是否
	 * @param response
	 */
	public void onEventMainThread(BN_IsShareSuccessResponse response) {
		DebugLog.e("onEventMainThread BN_IsShareSuccessResponse" + new Gson().toJson(response));
		// Only result 3 has a visible effect, a network toast. A successful result and result 2
		// are received without further action.
		if (response.getResultCode() == 0) {
			if (response.getBody().getApiStatus() == 0) {
			}
		} else if (response.getResultCode() == 3) {
			ToastUtil.toast(getActivity(), R.string.network_error);
		} else if (response.getResultCode() == 2) {
		}

	}

}
