/*
 * Shows the user's points page: each resume rereads the login token and requests the points
 * summary, and the result event fills in the total and three task groups (daily, one-time and
 * circle tasks) from that response. For each task it finds, the handler shows the matching row,
 * picks the done or to-do control and wires a click that opens the page where the task is done or,
 * for sign-in, sends a sign request. The sign response marks the row done and, on success, reloads
 * the summary. Invite-share text is requested once after the views bind and kept in fields that
 * the invite button reads later. A network error on the summary request swaps the scroll view for
 * an error panel.
 */
package com.android.medicine.activity.my.mygradescore;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.FG_HealthyCircle;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.my.completematerial.FG_completeMaterial;
import com.android.medicine.activity.my.login.FG_BindingMobileScore;
import com.android.medicine.activity.my.myorder.FG_MyOrder;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.activity.scoremall.FG_ScoreMall;
import com.android.medicine.api.API_GradeandScore;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_InviteFriendsInfo;
import com.android.medicine.bean.eventtypes.ET_MyScore;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.gradeandscore.BN_MyScoreBody;
import com.android.medicine.bean.my.gradeandscore.BN_TaskItem;
import com.android.medicine.bean.my.gradeandscore.HM_MyGrade;
import com.android.medicine.bean.my.inviter.BN_InviteFriendShareInfoBody;
import com.android.medicine.bean.my.scoresign.BN_ScoreSignBody;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 新我的积分页面
 *
 */
@EFragment(R.layout.fg_myscore)
public class FG_MyScore extends FG_MainBase implements ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    /**
     * Daily and circle rows each have a done view and a to-do "2" twin; the result handler shows
     * exactly one of each pair for the task's finish state.
     */
    @ViewById(R.id.signinStatusTv)
    TextView signinStatusTv;//签到已完成
    @ViewById(R.id.signinStatusTv2)
    TextView signinStatusTv2;//签到未完成
    @ViewById(R.id.signinValueTv)
    TextView signinValueTv;
    @ViewById(R.id.friendValueTv)
    TextView friendValueTv;
    @ViewById(R.id.friendTv)
    TextView friendTv;
    @ViewById(R.id.registerValueTv)
    TextView bindValueTv;
    @ViewById(R.id.infoValueTv)
    TextView infoValueTv;
    @ViewById(R.id.registerTv)
    TextView registerTv;
    @ViewById(R.id.infoTv)
    TextView infoTv;
    @ViewById(R.id.shareStatusTv)
    TextView shareStatusTv; //分享已完成
    @ViewById(R.id.shareStatusTv2)
    TextView shareStatusTv2;//分享去完成
    @ViewById(R.id.friendInvateStatusTv)
    TextView friendInvateStatusTv;//邀请好友已完成
    @ViewById(R.id.shareValueTv)
    TextView shareValueTv;
    @ViewById(R.id.shoppingStatusTv)
    TextView shoppingStatusTv;//购物已完成
    @ViewById(R.id.shoppingStatusTv2)
    TextView shoppingStatusTv2;//购物去完成
    @ViewById(R.id.sharetitle)
    TextView sharetitle;
    @ViewById(R.id.commentStatusTv)
    TextView commentStatusTv;//去点评已完成
    @ViewById(R.id.commentStatusTv2)
    TextView commentStatusTv2;//去点评未完成
    @ViewById(R.id.signinRl)
    RelativeLayout signinRl;
    @ViewById(R.id.friendRl)
    RelativeLayout friendRl;
    @ViewById(R.id.registerRl)
    RelativeLayout registerRl;
    @ViewById(R.id.infoRl)
    RelativeLayout infoRl;
    @ViewById(R.id.shoppingValueTv)
    TextView shoppingValueTv;//购物数量
    @ViewById(R.id.commentRl)
    RelativeLayout commentRl;
    @ViewById(R.id.commentValueTv)
    TextView commentValueTv;//点评数量
    @ViewById(R.id.shareRl)
    RelativeLayout shareRl;
    @ViewById(R.id.shoppingRl)
    RelativeLayout shoppingRl;
    @ViewById(R.id.registerButton)
    TextView bindButton;//前往绑定手机号
    @ViewById(R.id.infoButton)
    TextView infoButton;//前往完善资料
    @ViewById(R.id.friendButton)
    TextView friendButton;//前往邀请好友
    @ViewById(R.id.mScrollView)
    ScrollView mScrollView;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.scoreTv)
    TextView scoreTv; //积分数量
    @ViewById(R.id.onceTaskTitleTv)
    TextView onceTaskTitleTv;//新手任务文案
    @ViewById(R.id.commenttitle)
    TextView commentTitle;//尊享体验任务文案

    /**
     * Latest points summary, set only by the summary result; null until the first response
     * arrives, which is why the score-store and detail clicks check it before logging analytics.
     */
    private BN_MyScoreBody body;
    @ViewById(R.id.postRl)
    RelativeLayout postRl; //我要发帖
    @ViewById(R.id.replieRl)
    RelativeLayout replieRl;//我要回帖
    @ViewById(R.id.likeRl)
    RelativeLayout likeRl;  //我要点赞

    @ViewById(R.id.postTv)
    TextView postTv;    //发帖描述
    @ViewById(R.id.replieTv)
    TextView replieTv;//回帖描述
    @ViewById(R.id.likeTv)
    TextView likeTv; //点赞描述

    @ViewById(R.id.postValueTv)
    TextView postValueTv; //发帖积分
    @ViewById(R.id.replieValueTv)
    TextView replieValueTv;//回帖积分
    @ViewById(R.id.likeValueTv)
    TextView likeValueTv;//点赞积分

    @ViewById(R.id.postButton)
    TextView postButton; //我要发帖按钮
    @ViewById(R.id.replieButton)
    TextView replieButton; //我要回帖按钮
    @ViewById(R.id.likeButton)
    TextView likeButton; //我要点赞按钮

    @ViewById(R.id.postButton2)
    TextView postButton2; //我要发帖按钮
    @ViewById(R.id.replieButton2)
    TextView replieButton2; //我要回帖按钮
    @ViewById(R.id.likeButton2)
    TextView likeButton2; //我要点赞按钮

    @ViewById(R.id.scoreLl)
    RelativeLayout scoreLl;

    @ViewById(R.id.postCutline)
    View postCutline; //我要发帖分割线
    @ViewById(R.id.replieCutline)
    View replieCutline;//我要回帖分割线
    @ViewById(R.id.registerCutline)
    View registerCutline;//首次绑定手机号分割线

    /**
     * Sent to the share builder as the from-page type when the invite button starts a share.
     */
    private int fromPageType = 10010;// 分享fromPage
    /**
     * Replaced in onCreate by the "pageFrom" argument, which is null when arguments exist but lack
     * that key.
     */
    private String pageFrom = "";
    /**
     * 邀请好友参数
     */
    private String shareTitle;
    /**
     * Together with shareTitle and shareImgUrl, filled by the invite-info event; until that event
     * arrives they are null and the invite button passes them as they stand.
     */
    private String shareDescription;
    private String shareImgUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on because every server result on this page arrives through the onEventMainThread
        // handlers below.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();

        Bundle bundle = getArguments();
        if (bundle != null) {
            pageFrom = bundle.getString("pageFrom");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on each resume so a login or phone binding done on another page is used in the next
        // request.
        TOKEN = sharedPreferences.getString("S_USER_TOKEN", "");
        // Reloading on every resume refreshes the task states after the user returns from a task
        // page.
        loadData();
    }

    @AfterViews
    void afterview() {
        headViewRelativeLayout.setTitle(getString(R.string.my_score));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        headViewRelativeLayout.setTitleBg(R.drawable.bg_nav_my_score);
        // The header image opens the popup menu built in onImageEvent.
        headViewRelativeLayout.showImageItem(R.drawable.icon_more_slide_wihte);

        // The same "App_page_catalog" flag is read again in jumpToQuanzi to choose where circle
        // tasks lead.
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "App_page_catalog");
        boolean isYX = sharedPreferences.getBoolean("KEY_IS_YINGXIAO", false);

        // Makes the finished-state post, reply and like buttons visible; the circle-task loop
        // later swaps each for its to-do twin when that task is unfinished.
        if (isYX) {
            postButton.setVisibility(View.VISIBLE);
            replieButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
        } else {
            postButton.setVisibility(View.VISIBLE);
            replieButton.setVisibility(View.VISIBLE);
            likeButton.setVisibility(View.VISIBLE);
        }

        // Requested once per view creation; the answer goes to
        // onEventMainThread(ET_InviteFriendsInfo), which sets the share fields.
        API_My.inviterGetinviteinfo(getActivity(), new ET_InviteFriendsInfo(ET_InviteFriendsInfo.TASKID_GETINVITEFRIENDSINFO_MYSCORE, new BN_InviteFriendShareInfoBody()));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header registered itself for events via setHeadViewEvent, so it is released together
        // with the view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        HashMap<String, Object> map = new HashMap<>();
        // The level attribute is the inherited mbrlv value prefixed with "v".
        map.put("用户等级", "v" + mbrlv);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_jf_fh, map, true);
        getActivity().finish();
    }

    /**
     * The progress dialog cannot be cancelled and is closed by either result handler, the summary
     * event or the HTTP error event.
     */
    private void loadData() {
        Utils_Dialog.showProgressNoCanceledDialog(getActivity());
        HM_MyGrade httpModel = new HM_MyGrade(TOKEN);
        ET_MyScore et = new ET_MyScore(ET_MyScore.TASKID_GET_MYSCORE_INFO, new BN_MyScoreBody());
        API_GradeandScore.getMyScoreInfo(getActivity(), httpModel, et);
    }


    /**
     * Only the score store view is bound here; analytics are logged only once a summary has
     * loaded, but navigation happens either way.
     */
    @Click(R.id.scoreStoreRl)
    void click(View v) {
        switch (v.getId()) {
            case R.id.scoreStoreRl:
                if (body != null) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_jf_jfsc, true);
                }
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreMall.class.getName(), "");
                startActivity(intent);
                break;
        }
    }

    @Click(R.id.scoreLl)
    void jfmxLl_click() {
        if (body != null) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_jf_jfmx, true);
        }

        // Opens the points detail list page with the score_list string as its title.
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ScoreList.class.getName(), getString(R.string.score_list), null);
        startActivity(intent);
    }

    @Click(R.id.introduceImg)
    void click_introduceImg() {
        // Points-rule page served from the H5 base URL and shown with the rule_desc title.
        String url = FinalData.BASE_URL_NEW_H5 + "QWWAP_LOCALS/index.html#/ucenter/pointRule";
        H5_PageForward.h5ForwardToStaticPage(getActivity(), url, getString(R.string.rule_desc), true, "");
    }


    public void onEventMainThread(ET_MyScore myEventType) {
        // Dismissed first for both task ids, including the sign response, which never showed this
        // dialog itself.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_MyScore.TASKID_GET_MYSCORE_INFO) {//我的积分首页

            body = (BN_MyScoreBody) myEventType.httpResponse;
            // Restores the content in case an earlier network error had switched to the error
            // panel.
            mScrollView.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);

            //积分首页数据
            scoreTv.setText(body.getMbrScore() + "");

            /**
             * 列表内容显示
             * 1.签到和专享体验
             */
            List<BN_TaskItem> dailyTasks = body.getDailyTasks();//签到和尊享体验
            //签到和尊享隐藏
            signinRl.setVisibility(View.GONE);
            // Every daily row starts hidden, so a task missing from this response leaves its row
            // hidden even if an earlier load had shown it.
            shareRl.setVisibility(View.GONE);
            shoppingRl.setVisibility(View.GONE);
            commentRl.setVisibility(View.GONE);
            // Each task key is tested independently, so a key that appears twice lets the later
            // entry overwrite the row's texts; unknown keys are ignored.
            for (int i = 0; i < dailyTasks.size(); i++) {
                final BN_TaskItem task = dailyTasks.get(i);
                if (task.getTaskKey().equals("SIGN")) {
                    signinRl.setVisibility(View.VISIBLE);
                    // An unfinished sign task gets a click that sends the sign request with the
                    // current token; the TASKID_GETSCORESIGN branch below handles its reply.
                    if (task.isFinish()==false) {//未完成
                        signinStatusTv.setVisibility(View.GONE);
                        signinStatusTv2.setVisibility(View.VISIBLE);
                        signinStatusTv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                API_My.scoreSign(getActivity(), new HM_QueryMyCommend(TOKEN), new ET_MyScore(ET_MyScore.TASKID_GETSCORESIGN, new BN_ScoreSignBody()));
                            }
                        });
                    } else { //已完成
                        signinStatusTv.setVisibility(View.VISIBLE);
                        signinStatusTv2.setVisibility(View.GONE);
                    }
                    // Reward text is the reward score followed by the points unit, e.g. 5 gives
                    // "5积分".
                    signinValueTv.setText(task.getRewardScore() + "积分");
                }
                if (task.getTaskKey().equals("SHARE")) {
                    shareRl.setVisibility(View.VISIBLE);
                    if (task.isFinish()==false) {//分享任务未完成
                        shareStatusTv.setVisibility(View.GONE);
                        shareStatusTv2.setVisibility(View.VISIBLE);
                        shareStatusTv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Opens the health information page with a back button, where
                                // content can be shared.
                                Bundle bundle = new Bundle();
                                bundle.putBoolean("isShowBackButton", true);
                                Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_NewHealthyInfo.class.getName(), "", bundle);
                                startActivity(it);
                            }
                        });
                    } else { //分享任务结束
                        shareStatusTv.setVisibility(View.VISIBLE);
                        shareStatusTv2.setVisibility(View.GONE);
                    }
                    // Progress shows done over needed steps, e.g. finishStep 1 and needStep 3 give
                    // "分享（1/3）".
                    sharetitle.setText("分享（" + task.getFinishStep() + "/" + task.getNeedStep() + "）");
                    shareValueTv.setText(task.getRewardScore() + "积分");
                }
                if (task.getTaskKey().equals("TRADE")) {
                    shoppingRl.setVisibility(View.VISIBLE);
                    if (task.isFinish()==false) {//买药任务未完成
                        shoppingStatusTv.setVisibility(View.GONE);
                        shoppingStatusTv2.setVisibility(View.VISIBLE);
                        // An unfinished shopping task leads to the product category page opened as
                        // a new page.
                        shoppingStatusTv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //埋点
                                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_bdsp);

                                Bundle b = new Bundle();
                                b.putBoolean("isNewPage", true);
                                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SortProuction.class.getName(), "", b);
                                startActivity(intent);

                            }
                        });
                    } else { //买药任务结束
                        shoppingStatusTv.setVisibility(View.VISIBLE);
                        shoppingStatusTv2.setVisibility(View.GONE);
                    }
                    // The reward is a rate per yuan spent, e.g. rewardScore 2 gives "每消费1元赠送2积分".
                    shoppingValueTv.setText("每消费1元赠送" + task.getRewardScore() + "积分");
                }
                if (task.getTaskKey().equals("APPRAISE")) {
                    commentRl.setVisibility(View.VISIBLE);
                    if (task.isFinish()==false) { //配送点评任务未完成
                        commentStatusTv.setVisibility(View.GONE);
                        commentStatusTv2.setVisibility(View.VISIBLE);
                        commentStatusTv2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Logged-in users go to their orders with fromTag 2; others are
                                // sent to login first.
                                if (ISLOGIN) {
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("fromTag", 2);
                                    Intent orderintent = AC_ContainFGBase.createIntent(getActivity(), FG_MyOrder.class.getName(), getString(R.string.my_order), bundle);
                                    startActivity(orderintent);
                                } else
                                    toLogin();
                            }
                        });
                    } else { //配送点评任务结束
                        commentStatusTv.setVisibility(View.VISIBLE);
                        commentStatusTv2.setVisibility(View.GONE);
                    }
                    commentValueTv.setText(task.getRewardScore() + "积分");
                    // The row title comes from the server task name rather than a fixed string.
                    commentTitle.setText(task.getTaskName());
                }
            }

            /**
             * 2.列出新手任务
             */
            final List<BN_TaskItem> onceTasks = body.getOnceTasks();
            // The one-time task heading is shown only when the list has at least one entry.
            if (onceTasks.size() == 0) {
                onceTaskTitleTv.setVisibility(View.GONE);
            } else {
                onceTaskTitleTv.setVisibility(View.VISIBLE);
            }
            // Unlike the daily rows, one-time rows are only ever made visible here, never hidden,
            // so a row shown by an earlier load stays shown.
            for (int i = 0; i < onceTasks.size(); i++) {
                final BN_TaskItem task = onceTasks.get(i);
                if (task.getTaskKey().equals("BIND")) {
                    registerRl.setVisibility(View.VISIBLE);
                    registerCutline.setVisibility(View.VISIBLE);
                    // Unfinished one-time tasks get the highlighted action style and a click;
                    // finished ones get the grey "task over" style below.
                    if (!task.isFinish()) { //任务未完成
                        bindButton.setText(getString(R.string.go_bind));
                        bindButton.setTextColor(getActivity().getResources().getColor(R.color.color_f4));
                        bindButton.setBackgroundResource(R.drawable.btn_bg_renwu);
                        bindButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (body != null) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    // This attribute carries the raw level, while the profile and
                                    // invite clicks prefix it with "v".
                                    map.put("用户等级", body.getLevel());
                                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_jf_bdsjh, map, true);
                                }
                                Bundle b_frompage = new Bundle();
                                // The binding page is told it was opened from this page through
                                // the b_frompage extra.
                                b_frompage.putString("b_frompage", FG_MyScore.class.getSimpleName());
                                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BindingMobileScore.class.getName(), "手机号绑定", b_frompage);
                                startActivity(intent);
                            }
                        });
                    } else { //任务结束
                        bindButton.setText(getString(R.string.task_over));
                        bindButton.setTextColor(getActivity().getResources().getColor(R.color.color_t6));
                        bindButton.setBackgroundResource(R.drawable.button_white_line_white_background);
                    }
                    bindValueTv.setText(task.getRewardScore() + "积分");
                    registerTv.setText(task.getTaskName());
                }
                if (task.getTaskKey().equals("FULL")) {
                    infoRl.setVisibility(View.VISIBLE);
                    if (!task.isFinish()) { //任务未完成
                        infoButton.setText(getString(R.string.go_full));
                        infoButton.setTextColor(getActivity().getResources().getColor(R.color.color_f4));
                        infoButton.setBackgroundResource(R.drawable.btn_bg_renwu);
                        infoButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (body != null) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("用户等级", "v" + body.getLevel());
                                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_wszl, map, true);
                                }
                                Bundle bundle = new Bundle();
                                // The profile page receives FG_completeMaterial.pageType_myscore
                                // as FROMPAGE so it knows it was opened from here.
                                bundle.putInt("FROMPAGE", FG_completeMaterial.pageType_myscore);
                                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_completeMaterial.class.getName(), "完善资料", bundle);
                                startActivity(intent);
                            }
                        });
                    } else { //任务结束
                        infoButton.setText(getString(R.string.task_over));
                        infoButton.setTextColor(getActivity().getResources().getColor(R.color.color_t6));
                        infoButton.setBackgroundResource(R.drawable.button_white_line_white_background);
                    }
                    infoValueTv.setText(task.getRewardScore() + "积分");
                    infoTv.setText(task.getTaskName());
                }
                if (task.getTaskKey().equals("INVITE")) {
                    friendRl.setVisibility(View.VISIBLE);
                    if (!task.isFinish()) { //邀请好友任务未完成
                        friendButton.setText(getString(R.string.go_invite));
                        friendButton.setTextColor(getActivity().getResources().getColor(R.color.color_f4));
                        friendButton.setBackgroundResource(R.drawable.btn_bg_renwu);
                        friendButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (body != null) {
                                    HashMap<String, Object> map = new HashMap<>();
                                    map.put("用户等级", "v" + body.getLevel());
                                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_jf_yqhy, map, true);
                                }
                                // Builds an invite-friend share from the fields set by the
                                // invite-info event; the group id is the stored "inviteCode"
                                // preference, or empty when none is stored.
                                Utils_Share.getInstance().startShare(
                                        new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.INVITEFRIEND, "", shareTitle)
                                                .setDescription(shareDescription)
                                                .setImageUrl(shareImgUrl)
                                                .setGroupid(sharedPreferences.getString("inviteCode", ""))
                                                .setFromPageType(fromPageType));
                            }
                        });
                        // While unfinished, the row shows the per-person reward and progress, e.g.
                        // reward 10 with 2 of 5 invites gives "10积分/人" and "邀请好友 (2/5)".
                        friendValueTv.setText(task.getRewardScore() + "积分/人");
                        friendTv.setText("邀请好友 (" + task.getFinishStep() + "/" + task.getNeedStep() + ")");
                    } else { //邀请好友任务完成
                        friendButton.setText(getString(R.string.task_over));
                        friendButton.setTextColor(getActivity().getResources().getColor(R.color.color_t6));
                        friendButton.setBackgroundResource(R.drawable.button_white_line_white_background);
                        // Once finished, the row shows the total earned, reward times finished
                        // invites, e.g. 10 × 3 gives "+30".
                        friendValueTv.setText( "+" + (task.getRewardScore() * task.getFinishStep()));
                        friendTv.setText("邀请好友 ");
                    }
                }
            }

            //3.圈子任务

            List<BN_TaskItem> quanziTask = body.getTeamTasks();
            // Circle rows and their separators start hidden so tasks absent from this response
            // stay hidden; the like row has no separator.
            postRl.setVisibility(View.GONE);
            postCutline.setVisibility(View.GONE);
            replieRl.setVisibility(View.GONE);
            replieCutline.setVisibility(View.GONE);
            likeRl.setVisibility(View.GONE);
            for (int i = 0; i < quanziTask.size(); i++) {

                final BN_TaskItem task = quanziTask.get(i);
                if (task.getTaskKey().equals("SNS_POST")) {
                    postRl.setVisibility(View.VISIBLE);
                    postCutline.setVisibility(View.VISIBLE);
                    // An unfinished circle task hides the finished button and shows its to-do
                    // twin, whose click logs the level and goes to the circle through
                    // jumpToQuanzi(false).
                    if (!task.isFinish()) {
                        postButton.setVisibility(View.GONE);
                        postButton2.setVisibility(View.VISIBLE);
                        postButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> map = new HashMap<>();
                                // body is always set here, since these listeners are created only
                                // inside the summary branch after body was assigned.
                                map.put("用户等级", body.getLevel());
                                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sygrzx_jf_ft, map, true);
                                jumpToQuanzi(false);
                            }
                        });
                    } else {
                        postButton.setVisibility(View.VISIBLE);
                        postButton2.setVisibility(View.GONE);

                    }
                    // Circle rewards are per action, e.g. reward 2 gives "2积分/次".
                    postValueTv.setText(task.getRewardScore() + "积分/次");
                    // Title joins the task name with progress, e.g. a name with finishStep 1 and
                    // needStep 3 ends in "（1/3）".
                    postTv.setText(task.getTaskName() + "（" + task.getFinishStep() + "/" + task.getNeedStep() + "）");
                }

                if (task.getTaskKey().equals("SNS_REPLY")) {
                    replieRl.setVisibility(View.VISIBLE);
                    replieCutline.setVisibility(View.VISIBLE);
                    if (!task.isFinish()) {
                        replieButton.setVisibility(View.GONE);
                        replieButton2.setVisibility(View.VISIBLE);
                        replieButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("用户等级", body.getLevel());
                                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sygrzx_jf_ht, map, true);
                                jumpToQuanzi(false);
                            }
                        });
                    } else {
                        replieButton.setVisibility(View.VISIBLE);
                        replieButton2.setVisibility(View.GONE);
                    }
                    replieValueTv.setText(task.getRewardScore() + "积分/次");
                    // Same name-plus-progress format as the post row.
                    replieTv.setText(task.getTaskName() + "（" + task.getFinishStep() + "/" + task.getNeedStep() + "）");

                }

                if (task.getTaskKey().equals("SNS_ZAN")) {
                    likeRl.setVisibility(View.VISIBLE);
                    if (!task.isFinish()) {
                        likeButton.setVisibility(View.GONE);
                        likeButton2.setVisibility(View.VISIBLE);
                        likeButton2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                HashMap<String, Object> map = new HashMap<>();
                                map.put("用户等级", body.getLevel());
                                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sygrzx_jf_dz, map, true);
                                jumpToQuanzi(false);
                            }
                        });
                    } else {
                        likeButton.setVisibility(View.VISIBLE);
                        likeButton2.setVisibility(View.GONE);
                    }
                    likeValueTv.setText(task.getRewardScore() + "积分/次");
                    // Same name-plus-progress format as the post and reply rows.
                    likeTv.setText(task.getTaskName() + "（" + task.getFinishStep() + "/" + task.getNeedStep() + "）");
                }

            }
        } else if (myEventType.taskId == ET_MyScore.TASKID_GETSCORESIGN) { //签到
            // This local body is the sign response and hides the field, which keeps the last
            // points summary.
            BN_ScoreSignBody body = (BN_ScoreSignBody) myEventType.httpResponse;
            // The sign row switches to completed as soon as any sign response arrives, and the
            // page reloads so that the points show the reward. The toast appears only for status
            // 1, while showPopQd runs for every status.
            signinStatusTv.setVisibility(View.VISIBLE);
            signinStatusTv2.setVisibility(View.GONE);
            int score = body.getRewardScore();
            if (body.getStatus() == 1) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "签到成功！", "+" + score);
                loadData();
            }
            // Receives the whole sign response to show the sign-in popup.
            showPopQd(body);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        // Acts only on failures of the summary request, and not when the error concerns locally
        // cached data; the progress dialog is closed for every error.
        if (httpError.taskId == ET_MyScore.TASKID_GET_MYSCORE_INFO && !httpError.isUIGetDbData) {
            // Only error codes 9001 and 9002 switch to the error panel; any other code leaves the
            // current content in place.
            if (httpError.errorCode == 9001 || httpError.errorCode == 9002) {
                mScrollView.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionMsg.setText(getString(R.string.network_error));
                exceptionIsg.setImageResource(R.drawable.ic_img_cry);
            }
        }
    }

    /**
     * Chooses the target by the "KEY_IS_YINGXIAO" flag: when set, the healthy circle page opens on
     * top with a back button; otherwise the user goes back to the main activity.
     */
    public void jumpToQuanzi(Boolean IsSpecialList) {
        Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(getActivity(), "App_page_catalog");
        boolean isYX = sharedPreferences.getBoolean("KEY_IS_YINGXIAO", false);
        if (isYX) {
            Bundle circleBundle = new Bundle();
            circleBundle.putBoolean("isShowBackButton", true);
            Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthyCircle.class.getName(), getResources()
                    .getString(R.string.title_healthy_circle), circleBundle);
            startActivity(it);
        } else {
            // Any open chat activity is closed before going back to the main screen.
            ActivityMgr.getInstance().finishChatActivity();
            Intent it = new Intent(getActivity(), AC_Main.class);
            // CLEAR_TOP with SINGLE_TOP removes the activities above an existing main activity and
            // delivers this intent to that instance instead of starting a new one.
            it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The argument is forwarded as is_back_to_zhuanjia; every call on this page passes
            // false, so only the circle extra is true.
            it.putExtra("is_back_to_zhuanjia", IsSpecialList);
            it.putExtra("is_back_to_quanzi", true);
            getActivity().startActivity(it);
        }
    }

    public void onEventMainThread(ET_InviteFriendsInfo et) {
        if (et.taskId == ET_InviteFriendsInfo.TASKID_GETINVITEFRIENDSINFO_MYSCORE) {
            BN_InviteFriendShareInfoBody body = (BN_InviteFriendShareInfoBody) et.httpResponse;
            // An empty or missing title falls back to the invitefriend_sharetitle string resource,
            // and the description below falls back the same way.
            if (TextUtils.isEmpty(body.getTitle())) {
                shareTitle = getResources().getString(R.string.invitefriend_sharetitle);
            } else {
                shareTitle = body.getTitle();
            }
            if (TextUtils.isEmpty(body.getDesc())) {
                shareDescription = getResources().getString(R.string.invitefriend_sharecontent);
            } else {
                shareDescription = body.getDesc();
            }
            // The image URL has no fallback and is stored as received, even when empty.
            shareImgUrl = body.getImgUrl();
        }
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        // The popup gets one extra search item, keyed by its string resource id written as text
        // and mapped to its icon.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_search), R.drawable.icon_pop_search);
        showPopwindowItem(headViewRelativeLayout, this, true, otherItemMap);
    }

    @Override
    public void onItemClick(int itemTextId, int itemImageId) {
        // Only the search item is handled here; every other item id is ignored.
        if (itemTextId == R.string.item_viewflow_search) {
            skipToSearch();
        }
    }
}
