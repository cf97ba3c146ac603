/*
 * Drives the "me" tab. Each menu click logs a statistics event, then opens the matching page when
 * the user is logged in, or hands off to toLogin otherwise. onResume asks the server for the
 * user's referrer until commendPhone is known; the BN_QueryMyCommend handler stores the returned
 * mobile, and the referrer row passes it on. The invite row starts a request whose
 * ET_InviteFriendsInfo reply arrives in onEventMainThread, which closes the progress dialog and
 * launches a share built from the reply. Empty title or description in that reply falls back to
 * string resources.
 */
package com.android.medicine.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.forum.FG_DraftBox;
import com.android.medicine.activity.forum.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.forum.my.FG_MyAttentionCircle;
import com.android.medicine.activity.forum.my.FG_MyCollection;
import com.android.medicine.activity.forum.my.FG_MyReplyPosts;
import com.android.medicine.activity.forum.my.FG_MySendingPosts;
import com.android.medicine.activity.my.about.FG_Feedback;
import com.android.medicine.activity.my.attentionpharmacy.FG_MyAttentionPharmacy;
import com.android.medicine.activity.my.commend.FG_MyCommend;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_InviteFriendsInfo;
import com.android.medicine.bean.my.commend.BN_QueryMyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.inviter.BN_InviteFriendShareInfoBody;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.res.StringRes;

/**
 * 我的
 */
@EFragment(R.layout.fg_aboutme_tablelayout)
public class FG_AboutMeTable extends FG_MainBase {

	@StringRes(R.string.fg_mycommend_name)
	String myCommendName;
	/**
	 * Referrer mobile number, set only by a successful BN_QueryMyCommend reply; until then it is
	 * null, so onResume keeps re-querying and the referrer page receives null.
	 */
	private String commendPhone;
	// 分享
	private String shareTitle;// 分享的标题
	private String shareDescription;// 描述
	private String shareImgUrl;// 图片地址

	/**
	 * Tag passed to the share builder as the page of origin for invite shares; it is only read
	 * here.
	 */
	private int fromPageType = 10010;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Turns on event-bus use in the base class, which the two onEventMainThread handlers below
		// rely on.
		setNeedEventBus(true);
	}

	@AfterViews
	public void afterViews() {

	}

	@Override
	public void onResume() {
		super.onResume();

		//判断是否有推荐人,没有的话则调用API
		if (TextUtils.isEmpty(commendPhone)&&!TextUtils.isEmpty(TOKEN)){
			API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));
		}
	}

	private HashMap<String, Object> map;
	@Click({ 2131690186, 2131690187, 2131689749, 2131689770, 2131689771, 2131689772, 2131689773, 2131689774, 2131689776,
			2131689775, 2131690189, 2131690188 })
	void click(View v) {
		map = new HashMap<String, Object>();
		Intent intent = null;
		switch (v.getId()) {
		case R.id.ll_collection:// 我的收藏
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdsc, true);
			if (ISLOGIN) {
				intent = FG_MyCollection.createIntent(getActivity(), 0);
				startActivity(intent);
			} else {
				// Of the rows that pass a target name to toLogin, this one passes the class name
				// without a trailing "_".
				toLogin(FG_MyCollection.class.getName(), "");
			}
			break;

		case R.id.ll_posts:// 我的发帖
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdft, true);
			if (ISLOGIN) {
				intent = FG_MySendingPosts.createIntent(getActivity(), 0, "");
				startActivity(intent);
			} else {
				toLogin(FG_MySendingPosts.class.getName() + "_", "");
			}
			break;

		case R.id.ll_replies:// 我的回复
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdht, true);
			if (ISLOGIN) {
				intent = FG_MyReplyPosts.createIntent(getActivity(), 0, "");
				startActivity(intent);
			} else {
				toLogin(FG_MyReplyPosts.class.getName() + "_", "");
			}
			break;

		case R.id.ll_drafts:// 草稿箱
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_cgx, true);
			if (ISLOGIN) {
				intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_DraftBox.class.getName(), "");
				startActivity(intent);
			} else {
				toLogin(FG_DraftBox.class.getName() + "_", "");
			}
			break;

		case R.id.ll_my_score: // 我的积分

			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_jf, true);
			if (ISLOGIN) {
				Bundle bundle = new Bundle();
				bundle.putString("pageFrom", "YX");
				Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyScore.class.getName(),
						"我的积分",bundle);
				startActivity(itlevel);
			} else {
				toLogin(FG_MyScore.class.getName() + "_", "我的积分");
			}
			break;

		case R.id.ll_invite: // 邀请好友
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_yqhy, true);
			if (ISLOGIN) {
				// The dialog opened here is closed only when the reply with
				// TASKID_GETINVITEFRIENDSINFO reaches onEventMainThread; the share itself is
				// started there, not in this click.
				Utils_Dialog.showProgressDialog(getActivity());
				API_My.inviterGetinviteinfo(getActivity(), new ET_InviteFriendsInfo(ET_InviteFriendsInfo.TASKID_GETINVITEFRIENDSINFO, new BN_InviteFriendShareInfoBody()));
			} else {
				toLogin();
			}
			break;

		case R.id.ll_yjfk:// 意见反馈
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_yjfk, true);
			if (ISLOGIN) {
				Intent feedbackIntent = AC_ContainFGBase.createAnotationIntent(getActivity(),
						FG_Feedback.class.getName(), getString(R.string.fg_about_ask_drug_yjfk), null);
				startActivity(feedbackIntent);
			} else {
				toLogin();
			}
			break;

		case R.id.ll_attention_circle:// 关注的圈子
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_gzdqz, true);
			if (ISLOGIN) {
				intent = FG_MyAttentionCircle.createIntent(getActivity(), 0, "");
				startActivity(intent);
			} else {
				toLogin(FG_MyAttentionCircle.class.getName() + "_", "");
			}
			break;

		case R.id.ll_attention_expert:
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_gzdzj, true);
			// 关注的专家
			if (ISLOGIN) {
				intent = FG_MyAttenSpecialist.createIntent(getActivity(), 0, "");
				startActivity(intent);
			} else {
				toLogin(FG_MyAttenSpecialist.class.getName() + "_", "");
			}
			break;

		case R.id.ll_my_pharmacy:// 我的药房
			Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdyf, true);
			if (ISLOGIN) {
				Intent itMyAttention = AC_ContainFGBase.createAnotationIntent(getActivity(),
						FG_MyAttentionPharmacy.class.getName(), getString(R.string.title_myattentionpharmacy), null);
				startActivity(itMyAttention);
			} else {
				toLogin(FG_MyAttentionPharmacy.class.getName() + "_", getString(R.string.title_myattentionpharmacy));
			}

			break;

		case R.id.ll_mycommend:// 我的推荐人
			// No statistics event is logged for this row.
			if (ISLOGIN) {//登陆
				// When the network is unavailable the click does nothing and shows no message.
				if (Utils_Net.isNetWorkAvailable(getActivity())){
					Bundle bundle = new Bundle();
					// commendPhone may still be null if the referrer query has not succeeded yet,
					// in which case the bundle carries null.
					bundle.putString("commendPhone", commendPhone);
					Intent aboutAppIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyCommend.class.getName(), myCommendName,
							bundle);
					startActivity(aboutAppIntent);
				}
			} else {
				toLogin();
			}
			break;
		}
	}

	// 查询我的推荐人
	public void onEventMainThread(BN_QueryMyCommend queryMyCommend){
		// Only resultCode 0 updates commendPhone; any other code keeps the previous value, so if
		// it was still empty the next onResume queries again.
		if (queryMyCommend.getResultCode()==0){
			commendPhone = queryMyCommend.getBody().getMobile();
		}
	}

	public void onEventMainThread(ET_InviteFriendsInfo et) {
		// The taskId check skips ET_InviteFriendsInfo events posted for other tasks.
		if (et.taskId == ET_InviteFriendsInfo.TASKID_GETINVITEFRIENDSINFO) {
			Utils_Dialog.dismissProgressDialog();
			// The cast relies on httpResponse holding a BN_InviteFriendShareInfoBody for this task
			// id.
			BN_InviteFriendShareInfoBody bodyBN = (BN_InviteFriendShareInfoBody) et.httpResponse;

			//分享
			//设置标题
			if(TextUtils.isEmpty(bodyBN.getTitle())){
				shareTitle=getResources().getString(R.string.invitefriend_sharetitle);
			}else{
				shareTitle=bodyBN.getTitle();
			}


			//设置内容
			if (TextUtils.isEmpty(bodyBN.getDesc())){
				shareDescription=getResources().getString(R.string.invitefriend_sharecontent);
			}else {
				shareDescription=bodyBN.getDesc();
			}

			//图片地址
			shareImgUrl=bodyBN.getImgUrl();

			// Builds the invite share from an empty first string and the resolved title, then adds
			// the description, the image URL, the group id and fromPageType. The group id is the
			// inviteCode stored in sharedPreferences, or an empty string if none is stored.
			Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.INVITEFRIEND, "", shareTitle)
					.setDescription(shareDescription)
					.setImageUrl(shareImgUrl)
					.setGroupid(sharedPreferences.getString("inviteCode", "")).setFromPageType(fromPageType));
		}
	}
}
