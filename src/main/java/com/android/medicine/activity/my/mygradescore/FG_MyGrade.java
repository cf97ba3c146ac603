/*
 * Shows the signed-in user's membership level screen and lets the user claim the monthly level
 * reward. onResume refreshes the stored token and passport id and requests the level info. The
 * ET_MyGrade result handler fills the level badge, the tree picture, the notice panel, the
 * next-level row and the rule list. Tapping the claim button sends a second request whose result
 * hides the panel and may close the activity. Errors for either request arrive as ET_HttpError.
 * The three cloud views are animated back and forth once the views are bound.
 */
package com.android.medicine.activity.my.mygradescore;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_GradeandScore;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MyGrade;
import com.android.medicine.bean.my.gradeandscore.BN_GetGradeRewardBody;
import com.android.medicine.bean.my.gradeandscore.BN_MyGradeBody;
import com.android.medicine.bean.my.gradeandscore.HM_MyGrade;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_JustifyTextView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import java.util.HashMap;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_mygrade)
public class FG_MyGrade extends FG_MainBase  {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.gradeTv)
    TextView gradeTv;
    @ViewById(R.id.gradeIv)
    ImageView gradeIv;
    @ViewById(R.id.growthTv)
    TextView growthTv;
    @ViewById(R.id.ruleLl)
    LinearLayout ruleLl;
    @ViewById(R.id.nextGradeRl)
    RelativeLayout nextGradeRl;
    @ViewById(R.id.nextGradeTv)
    TextView nextGradeTv;
    @ViewById(R.id.timesTv)
    TextView timesTv;
    @ViewById(R.id.growupValueTv)
    TextView growupValueTv;
    @ViewById(R.id.gradeTreeIv)
    SketchImageView gradeTreeIv;
    @ViewById(R.id.mScrollView)
    ScrollView mScrollView;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.scoreValueTv)
    TextView scoreValueTv;
    @ViewById(R.id.cloud1)
    ImageView cloud1;
    @ViewById(R.id.cloud2)
    ImageView cloud2;
    @ViewById(R.id.cloud3)
    ImageView cloud3;
    @ViewById(R.id.getScoreBtn)
    TextView getScoreBtn;
    @ViewById(R.id.scoreNoticeDialogLL)
    LinearLayout scoreNoticeDialogLL;

    /**
     * Preference file "scorerule", read with keys "VIP" plus a level number (level 3 reads "VIP3")
     * to get that level's monthly reward points, defaulting to 0 when the key is absent.
     */
    private Utils_SharedPreferences sp_scoreRule;
    /**
     * Preference file named after the current passport id, so its "isknow" flag is kept separately
     * for each user; it is recreated on every level-info result.
     */
    private Utils_SharedPreferences sp_passportId;

    /**
     * Caller-supplied mode read from the fragment arguments; when it equals 1, a successful claim
     * closes the hosting activity.
     */
    private int from;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
        // Requires arguments to be set on the fragment; with no arguments getArguments() returns
        // null and this line throws. A missing "from" key yields 0.
        from = getArguments().getInt("from");
        sp_scoreRule = new Utils_SharedPreferences(getActivity(), "scorerule");
    }

    @Override
    public void onResume() {
        super.onResume();
        // The credentials are re-read on every resume, so a token that changed while the screen
        // was hidden is used by the next request; loadData depends on TOKEN being set here first.
        TOKEN = sharedPreferences.getString("S_USER_TOKEN", "");
        PASSPORTID = sharedPreferences.getString("S_USER_PASSPORTID", "");
        loadData();
    }

    /**
     * Runs once the injected views are bound, which is why the head view setup and the cloud
     * animations start here and not in onCreate.
     */
    @AfterViews
    void afterview() {
        headViewRelativeLayout.setTitle(getString(R.string.my_grade));
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        loadAnimation();
    }

    /**
     * Unregisters the head view from the event bus together with the fragment's view, so a
     * destroyed header keeps no registration.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    /**
     * 返回事件 on back-event 默认结束当前Activity
     */
    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    /*获取我的等级信息*/
    private void loadData() {
        // Fires the level-info request. The result comes back asynchronously as an ET_MyGrade with
        // TASKID_GET_MYGRADE_INFO, carrying a BN_MyGradeBody, and is handled in onEventMainThread.
        HM_MyGrade httpModel = new HM_MyGrade(TOKEN);
        ET_MyGrade et = new ET_MyGrade(ET_MyGrade.TASKID_GET_MYGRADE_INFO, new BN_MyGradeBody());
        API_GradeandScore.getMyGradeInfo(getActivity(), httpModel, et);
    }

    /*领取等级奖励*/
    private void getGradeReward() {
        // Shows a progress dialog the user cannot cancel. Both the success branch and the error
        // branch for TASKID_GET_VALUE dismiss it, so any new outcome path must dismiss it as well.
        Utils_Dialog.showProgressNoCanceledDialog(getActivity());
        HM_MyGrade httpModel = new HM_MyGrade(TOKEN);
        ET_MyGrade et = new ET_MyGrade(ET_MyGrade.TASKID_GET_VALUE, new BN_GetGradeRewardBody());
        API_GradeandScore.getGradeReward(getActivity(), httpModel, et);
    }

    /**
     * Main-thread handler for both requests, told apart by taskId. httpResponse is cast to the
     * body type that matches the task, so a new task id needs its own branch.
     */
    public void onEventMainThread(ET_MyGrade myEventType) {
        if (myEventType.taskId == ET_MyGrade.TASKID_GET_MYGRADE_INFO) {
            BN_MyGradeBody body = (BN_MyGradeBody) myEventType.httpResponse;
            mScrollView.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            // Shows the content and hides the error panel, because an earlier network error may
            // have swapped them.
            gradeTv.setText("V" + body.getLevel());
            growthTv.setText(body.getGrowth() + "");
            // Levels 0 to 6 each map to their own badge and tree. Any other value, such as 9 or
            // -1, falls through to the level 6 images.
            if ((body.getLevel() == 0)) {
                gradeIv.setImageResource(R.drawable.icon_v0);
                setGradeTree(R.drawable.tree0);
            } else if ((body.getLevel() == 1)) {
                gradeIv.setImageResource(R.drawable.icon_v1);
                setGradeTree(R.drawable.tree1);
            } else if ((body.getLevel() == 2)) {
                gradeIv.setImageResource(R.drawable.icon_v2);
                setGradeTree(R.drawable.tree2);
            } else if ((body.getLevel() == 3)) {
                gradeIv.setImageResource(R.drawable.icon_v3);
                setGradeTree(R.drawable.tree3);
            } else if ((body.getLevel() == 4)) {
                gradeIv.setImageResource(R.drawable.icon_v4);
                setGradeTree(R.drawable.tree4);
            } else if ((body.getLevel() == 5)) {
                gradeIv.setImageResource(R.drawable.icon_v5);
                setGradeTree(R.drawable.tree5);
            } else if ((body.getLevel() == 6)) {
                gradeIv.setImageResource(R.drawable.icon_v6);
                setGradeTree(R.drawable.tree6);
            } else {
                gradeIv.setImageResource(R.drawable.icon_v6);
                setGradeTree(R.drawable.tree6);
            }

            //猜撩统计
            HashMap<String, Object> map = new HashMap<String, Object>();
            // Analytics attributes: the level as "v" plus its number, and below, whether a reward
            // can be claimed. The event is sent once per level-info result.
            map.put("用户等级", "v" + body.getLevel());

            // A reward can be claimed only above level 0 and only while the server reports it as
            // unclaimed. The amount comes from the cached rule preferences, not from the response.
            // For example, level 2 with a stored "VIP2" of 50 shows 50.
            if (body.getLevel() != 0 && !body.isClaim()) {
                scoreNoticeDialogLL.setVisibility(View.VISIBLE);
                scoreValueTv.setText("本月等级奖励" + sp_scoreRule.getInt("VIP" + body.getLevel(), 0) + "积分");
                getScoreBtn.setText("领取");
                getScoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getGradeReward();
                    }
                });
                //猜撩统计
                map.put("是否可领取", "是");
            } else {
                //猜撩统计
                map.put("是否可领取", "否");
            }

            //猜撩统计
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_dj_lqym, map, true);

            sp_passportId = new Utils_SharedPreferences(getActivity(), PASSPORTID);
            // The level 0 hint uses the next level's key, so with getNextLevel() of 1 it reads
            // "VIP1". "知道了" hides the panel and stores isknow=true in this user's file, so the
            // hint stays hidden on later resumes. Neither this branch nor the claim branch hides
            // the panel, so it stays as any earlier result left it.
            if (body.getLevel() == 0 && !sp_passportId.getBoolean("isknow", false)) {
                scoreNoticeDialogLL.setVisibility(View.VISIBLE);
                scoreValueTv.setText("升级至V1每月可获" + sp_scoreRule.getInt("VIP" + body.getNextLevel(), 0) + "积分");
                getScoreBtn.setText("知道了");
                getScoreBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        scoreNoticeDialogLL.setVisibility(View.GONE);
                        sp_passportId.put("isknow", true);
                    }
                });
            }

            // Below level 6 the row shows the next level, the remaining purchase count and the
            // remaining growth value. At 6 or above the row is hidden.
            if (body.getLevel() < 6) {
                nextGradeRl.setVisibility(View.VISIBLE);
                nextGradeTv.setText("距下一等级V" + body.getNextLevel() + ",还需");
                timesTv.setText(body.getNeedShopCount() + "次");
                growupValueTv.setText(body.getNeedGrowthValue() + "");
            } else {
                nextGradeRl.setVisibility(View.GONE);
            }

            // The screen reloads on every resume, so the old rows are cleared first; without this
            // each resume would append the rules again.
            ruleLl.removeAllViews();
            // Each rule becomes a horizontal row of a bullet TextView and a justified text view,
            // both in color_07 at size 12, with 14 px bottom padding between rows. An empty list
            // leaves the container empty.
            for (int i = 0; i < body.getUpgradeRules().size(); i++) {
                LinearLayout linearLayoutGroup = new LinearLayout(getActivity());
                linearLayoutGroup.setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayoutGroup.setPadding(0, 0, 0, 14);
                TextView ruleTvPoint = new TextView(getActivity());
                Utils_JustifyTextView ruleTv = new Utils_JustifyTextView(getActivity());
                ruleTvPoint.setText("● ");
                // Each list element is cast to CharSequence, so the rule list must hold text
                // values.
                ruleTv.setText((CharSequence) body.getUpgradeRules().get(i));
                ruleTv.setTextColor(getResources().getColor(R.color.color_07));
                ruleTv.setTextSize(12);
                ruleTvPoint.setTextColor(getResources().getColor(R.color.color_07));
                ruleTvPoint.setTextSize(12);
                linearLayoutGroup.addView(ruleTvPoint);
                linearLayoutGroup.addView(ruleTv);
                ruleLl.addView(linearLayoutGroup);
            }
        } else if (myEventType.taskId == ET_MyGrade.TASKID_GET_VALUE) {
            Utils_Dialog.dismissProgressDialog();
            // Claim success: hides the notice panel so the reward cannot be claimed again from
            // this result, sends analytics with the points ("s" prefix) and the level, then shows
            // a toast-style popup with "+" and the points.
            final BN_GetGradeRewardBody body = (BN_GetGradeRewardBody) myEventType.httpResponse;

            scoreNoticeDialogLL.setVisibility(View.GONE);

            //猜撩统计
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("领取的积分数", "s" + body.getRewardScore());
            map.put("用户等级", "v" + body.getLevel());
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_dj_lq, map, true);

            Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "领取成功！", "+" + body.getRewardScore());

            // Only callers that passed from=1 get the activity closed after claiming; other
            // callers stay on the screen with the panel hidden.
            if (from == 1) {
                getActivity().finish();
            }
        }
    }

    //等级树图片
    private void setGradeTree(int reId) {
        // The listener is set before the image request so the completion step runs for this load.
        // On completion the decoded drawable is turned into a bitmap, the view is scaled by
        // Utils_Bitmap.setScale against the screen width, and it is pinned to its parent's bottom.
        gradeTreeIv.setDisplayListener(new DisplayListener() {
            @Override
            public void onStarted() {
                DebugLog.i("image start......");
            }

            @Override
            public void onCompleted(ImageFrom imageFrom, String mimeType) {
                DebugLog.i("image onCompleted......");

                Drawable drawable = gradeTreeIv.getDrawable();
                Bitmap bitmap = Utils_Bitmap.drawable2Bitmap(drawable);

                Utils_Bitmap.setScale(bitmap, gradeTreeIv, Utils_Screen.getScreenWidth(getActivity()));

                // The bottom rule only applies when the parent is a RelativeLayout; under any
                // other parent the params cast would fail, so the check guards it.
                if (gradeTreeIv.getParent() instanceof RelativeLayout) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) gradeTreeIv.getLayoutParams();
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    gradeTreeIv.setLayoutParams(layoutParams);
                }
            }

            @Override
            public void onFailed(FailCause failCause) {
                DebugLog.i("image fail......");
            }

            @Override
            public void onCanceled(CancelCause cancelCause) {
                DebugLog.i("image canceled......");
            }
        });

        ImageLoader.getInstance().displayImage("drawable://" + reId, gradeTreeIv,
                ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.tree0), SketchImageView.ImageShape.RECT);
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        if (httpError.taskId == ET_MyGrade.TASKID_GET_MYGRADE_INFO && httpError.isUIGetDbData == false) {
            // For the level request only codes 9001 and 9002 swap the content for the network
            // error panel. Other codes leave the screen as it was.
            if (httpError.errorCode == 9001
                    || httpError.errorCode == 9002) {
                mScrollView.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);
                exceptionMsg.setText(getResources().getString(R.string.network_error_notice));
            }
        } else if (httpError.taskId == ET_MyGrade.TASKID_GET_VALUE && httpError.isUIGetDbData == false) {
            // A failed claim dismisses the progress dialog from getGradeReward and toasts the
            // server's message, leaving the panel visible so the user can retry.
            Utils_Dialog.dismissProgressDialog();
            ToastUtil.toast(getActivity(), httpError.httpResponse.getApiMessage());
        }
    }

    /*升级弹窗*/
    private void gradeUpNoticeDialog(BN_GetGradeRewardBody body) {
        // Builds a custom dialog whose only content is the inflated layout, shows it, then fills
        // its text. The text names the level and the one above it, for example V2 and V3, along
        // with the reward points. The "i known" view dismisses the dialog.
        View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_grade_up_notice, null);
        final NiftyDialogBuilder niftyDialog = Utils_CustomDialog.getInstance(
                getActivity()).createDialog(null,
                null, null, null, null, view_head, null, null);
        niftyDialog.show();

        TextView descTv = (TextView) view_head.findViewById(R.id.descTv);
        descTv.setText("恭喜你升至V" + body.getLevel() + "系统会每月奖励您" + body.getRewardScore()
                + "积分，等级升制V" + (body.getLevel() + 1) + ",奖励积分会更多哦，赶快升级吧~");

        TextView iKnownTv = (TextView) view_head.findViewById(R.id.iknownTv);
        iKnownTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                niftyDialog.dismiss();
            }
        });
    }

    /**
     * 动画
     */
    private void loadAnimation() {
        // Each cloud ping-pongs between two horizontal offsets at a fixed vertical offset, with
        // values in pixels relative to the view's layout position. Cloud1 moves from -80 to 800 at
        // y 120 over 28 s, and back.
        TranslateAnimation translate1 = new TranslateAnimation(-80, 800, 120, 120);
        translate1.setDuration(28000);
        final AnimationSet set1 = new AnimationSet(true);
        set1.addAnimation(translate1);
        cloud1.startAnimation(set1);

        final TranslateAnimation translate1_return = new TranslateAnimation(800, -80, 120, 120);
        translate1_return.setDuration(28000);
        final AnimationSet set1_return = new AnimationSet(true);
        set1_return.addAnimation(translate1_return);

        // Each end listener starts the opposite set, so forward and return alternate with no stop
        // condition for as long as the view is animating. The same two set objects are reused on
        // every cycle.
        translate1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cloud1.startAnimation(set1_return);
            }
        });

        translate1_return.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cloud1.startAnimation(set1);
            }
        });

        // Cloud2 uses the same pattern from -100 to 800 at y 250 over 25 s, a little faster, so it
        // drifts out of step with cloud1.
        TranslateAnimation translate2 = new TranslateAnimation(-100, 800, 250, 250);
        translate2.setDuration(25000);
        final AnimationSet set2 = new AnimationSet(true);
        set2.addAnimation(translate2);
        cloud2.startAnimation(set2);

        final TranslateAnimation translate2_return = new TranslateAnimation(800, -100, 250, 250);
        translate2_return.setDuration(25000);
        final AnimationSet set2_return = new AnimationSet(true);
        set2_return.addAnimation(translate2_return);

        translate2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cloud2.startAnimation(set2_return);

            }
        });

        translate2_return.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cloud2.startAnimation(set2);
            }
        });

        // Cloud3 starts in the opposite direction, from 600 to 60 at y 400 over 16 s, then returns
        // from 60 to 600.
        TranslateAnimation translate3 = new TranslateAnimation(600, 60, 400, 400);
        translate3.setDuration(16000);
        final AnimationSet set3 = new AnimationSet(true);
        set3.addAnimation(translate3);
        cloud3.startAnimation(set3);

        final TranslateAnimation translate3_return = new TranslateAnimation(60, 600, 400, 400);
        translate3_return.setDuration(16000);
        final AnimationSet set3_return = new AnimationSet(true);
        set3_return.addAnimation(translate3_return);

        translate3.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cloud3.startAnimation(set3_return);
            }
        });

        translate3_return.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                cloud3.startAnimation(set3);
            }
        });
    }

}
