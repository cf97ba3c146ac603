/*
 * Builds the circle home screen and refreshes it from a single homepage request. loadData sends
 * that request on every resume, on pull-to-refresh, on a refresh event and on a tap on the
 * network-error view; the response arrives through an event-bus callback, and handleHttpData turns
 * it into the notice ticker, the circle header, capped expert and circle lists, and section
 * labels. A Handler advances the notice title every 3000 ms through the static index sCount, which
 * the notice click handler also reads, so a tap opens the notice on screen. Decorative images are
 * driven by an AnimatorSet that is started in afterViews and canceled in onDestroyView. teamId and
 * teamName are set only by a successful response, and the click handlers pass them on to other
 * screens.
 */
package com.android.medicine.activity.forum;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.FG_NavigationCenterTitle;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Notice;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicine.bean.home.forum.BN_UserHomepageVo;
import com.android.medicine.bean.home.forum.ET_Circle;
import com.android.medicine.bean.home.forum.ET_GetTeamHotInfoDb;
import com.android.medicine.bean.home.forum.HM_CircleSquare;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicine.widget.MyGridView;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_healthy_circle)
public class FG_HealthyCircle extends FG_MedicineBase implements ViewSwitcher.ViewFactory, XScrollView.IXScrollViewListener {

    /**
     * Read from the "isShowBackButton" argument in afterViews; when true the fragment uses its own
     * head view in place of the navigation-title child fragment.
     */
    private boolean isShowBackButton = false;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout swipe_container;
    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;
    @ViewById(R.id.top_all_layout)
    LinearLayout top_all_layout;
    @ViewById(R.id.jkq_bg_circle_iv)
    ImageView circleBgIv;
    @ViewById(R.id.ts_notice)
    TextSwitcher ts_notice;//公告
    @ViewById(R.id.fg_item_notice_containner)
    View fg_item_notice_containner;//公告容器
    @ViewById(R.id.abnormal_network)
    View abnormal_network;
    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;
    @ViewById(R.id.tv_name_circle)
    TextView tv_name_circle;
    @ViewById(R.id.tv_attention_people_num)
    TextView tv_attention_people_num;
    @ViewById(R.id.specialist_containner)
    MyGridView specialist_containner;
    @ViewById(R.id.my_circle)
    MyListView my_circle;
    @ViewById(R.id.circle_square_containner)
    MyGridView circle_square_containner;
    @ViewById(R.id.text_more_circle)
    TextView text_more_circle;
    @ViewById(R.id.tv_circle_square_tip)
    TextView tv_circle_square_tip;
    @ViewById(R.id.tv_enter_other_circles)
    TextView tv_enter_other_circles;
    @ViewById(R.id.fg_item_no_my_circle)
    View fg_item_no_my_circle;


    @ViewById(R.id.iv_jkq_circle_ball)
    ImageView iv_jkq_circle_ball;
    @ViewById(R.id.iv_jkq_circle_cloud)
    ImageView iv_jkq_circle_cloud;
    @ViewById(R.id.iv_jkq_circle_rotate)
    ImageView iv_jkq_circle_rotate;

    /**
     * Backs my_circle and is fed specialList, which handleHttpData caps at three experts.
     */
    private AD_V4Special specialAdapter;
    /**
     * Backs specialist_containner and is fed either every followed expert or at most four
     * not-followed experts.
     */
    private AD_MySpecialist ad_mySpecialist;

    /**
     * Backs circle_square_containner; showCircleSquare decides whether it shows recommended
     * circles or the user's followed circles.
     */
    private AD_RecommendCircle squareCircleAdapter;

    /**
     * Kept as a field so that onDestroyView can cancel the endless animations started in
     * initCityAnimator.
     */
    private AnimatorSet animatorSet;

    /**
     * Stays null until a successful response is handled, so a click before that puts null ids in
     * the outgoing Bundles.
     */
    private String teamId;
    private String teamName;

    /**
     * Message code for the notice rotation; onDestroy removes pending messages with this code so
     * the loop stops with the fragment.
     */
    private final static int NOTI_QUANZI = 0x100;
    private static int sCount = 0;//默认显示数组第一个
    @ViewById(R.id.specialistTipTv)
    TextView specialistTipTv;
    @ViewById(R.id.moreSpecialistTv)
    TextView moreSpecialistTv;

    /**
     * These lists belong to the fragment; handleHttpData clears and refills them in place, and the
     * adapters are handed these same list objects through setDatas.
     */
    List<BN_GetTeamHotInfo_Notice> noticeList = new ArrayList<>();
    List<BN_MbrInfoVo> specialList = new ArrayList<>();
    List<BN_GetTeamHotInfo_Circle> recommendCircleList = new ArrayList<>();
    List<BN_GetTeamHotInfo_Circle> myCircleList = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Turns on event-bus delivery in the base fragment; the homepage response reaches this
        // class only through the onEventMainThread methods below.
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        // Views are injected before this runs. It picks the header style, wires up refresh, starts
        // the animations and sets up the notice switcher and adapters; the data itself is loaded
        // later, in onResume.
        Bundle bundle = getArguments();
        if (bundle != null) {
            isShowBackButton = bundle.getBoolean("isShowBackButton");
        }

        // 背景图布局完成后，按比例定位旋转图标
        circleBgIv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A global layout listener fires on every layout pass and is never removed here,
                // so the init flag limits the positioning to the first pass, when the views have
                // real sizes.
                if (init == false) {
                    init = true;
                    int imageWidth = circleBgIv.getWidth();
                    int imageHeight = circleBgIv.getHeight();

                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iv_jkq_circle_rotate.getLayoutParams();

                    // Puts the icon's horizontal centre at two thirds of the background width; a
                    // 900 px background with a 60 px icon gives left = 600 - 30 = 570.
                    int left = (int) (imageWidth * 2.0 / 3.0 - iv_jkq_circle_rotate.getWidth() / 2);
                    // Places the icon's centre at 115/177 of the background height; a 354 px
                    // background with a 60 px icon gives bottom = 230 - 30 = 200.
                    int bottom = (int) (imageHeight * 115.0 / 177) - iv_jkq_circle_rotate.getHeight() / 2;
                    params.leftMargin = left;
                    params.bottomMargin = bottom;
                    iv_jkq_circle_rotate.setLayoutParams(params);
                }
            }
        });

        if (isShowBackButton) {
            top_all_layout.setVisibility(View.GONE);
            headViewRelativeLayout.setVisibility(View.VISIBLE);
            headViewRelativeLayout.setTitle(getResources().getString(R.string.title_healthy_circle));
            headViewRelativeLayout.setHeadViewEvent(this);
            headViewRelativeLayout.setShowMessageItem(false);
            headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        } else {
            top_all_layout.setVisibility(View.VISIBLE);
            headViewRelativeLayout.setVisibility(View.GONE);
            // The navigation title is a child fragment declared in this fragment's layout, and
            // only this branch touches it.
            FG_NavigationCenterTitle navFragment = (FG_NavigationCenterTitle) getChildFragmentManager().findFragmentById(R.id.fragment_navigation);
            navFragment.setCenterTxt(getString(R.string.title_healthy_circle));
            navFragment.setRedTheme();
        }
        // 刷新
        initScrollView();
        initCityAnimator();
        initNotice();

        initMySpecialList();
        // Shows the empty-state view until a response supplies at least one expert for my_circle.
        displayMySpecialList(false);
        initSquareCircles();

        // This adapter must exist before the first response arrives, because handleHttpData calls
        // setDatas on it without a null check.
        ad_mySpecialist = new AD_MySpecialist(getActivity());
        specialist_containner.setAdapter(ad_mySpecialist);
        /**屏蔽listview，gridview滚动冲突*/
        my_circle.setFocusable(false);
        my_circle.setFocusableInTouchMode(false);
        circle_square_containner.setFocusable(false);
        circle_square_containner.setFocusableInTouchMode(false);
        specialist_containner.setFocusable(false);
        specialist_containner.setFocusableInTouchMode(false);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a detail screen refreshes follow states;
        // without a network the call does nothing.
        loadData();
    }

    @Override
    public void onDestroyView() {
        if (null != animatorSet) {
            // cancel stops the ObjectAnimators; the clearAnimation calls below remove any view
            // animations still attached to the three images.
            animatorSet.cancel();
        }
        iv_jkq_circle_cloud.clearAnimation();
        iv_jkq_circle_ball.clearAnimation();
        iv_jkq_circle_rotate.clearAnimation();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Without this, the handler would keep rescheduling itself and writing to ts_notice after
        // the fragment is gone.
        handler.removeMessages(NOTI_QUANZI);
        super.onDestroy();
    }

    /**
     * 其他圈子
     */
    void initSquareCircles() {
        squareCircleAdapter =  new AD_RecommendCircle(getActivity());
        circle_square_containner.setAdapter(squareCircleAdapter);
    }

    /**
     * 我的圈子
     */
    void initMySpecialList() {
        // ISLOGIN and TOKEN are handed to the adapter once, when it is created in afterViews.
        specialAdapter =  new AD_V4Special(getActivity(), ISLOGIN, TOKEN);
        specialAdapter.setFlagFrom(false);
        my_circle.setAdapter(specialAdapter);
    }

    /**
     * 初始化滚动视图
     */
    void initScrollView() {
        // The scroll view's own pull and load gestures are turned off; refreshing instead comes
        // from swipe_container, whose listener calls loadData.
        x_scrollveiw.setPullRefreshEnable(false);//下拉刷新
        x_scrollveiw.setPullLoadEnable(false);//上拉加载
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setPullRefreshLayout(swipe_container);
        swipe_container.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    /**
     * 切换显示列表或无内容提示
     */
    void displayMySpecialList(boolean has) {
        // has is true exactly when specialList is non-empty, as decided in showMySpecialList.
        if (has) {
            my_circle.setVisibility(View.VISIBLE);
            fg_item_no_my_circle.setVisibility(View.GONE);
        } else {
            my_circle.setVisibility(View.GONE);
            fg_item_no_my_circle.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(ET_SearchPharmacy_SpecialLogic result) {
        // Only the drug-refresh task id triggers a reload; other task ids of this event type are
        // ignored.
        if (ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG == result.taskId) {
            loadData();
        }
    }

    /**
     * 查询用户主页后回调
     */
    public void onEventMainThread(ET_Circle result) {
        if (result.taskId == ET_Circle.TASKID_USER_PAGE) {
            // The cast assumes this task id always carries a BN_UserHomepageVo; handleHttpData
            // itself tolerates a null value.
            handleHttpData((BN_UserHomepageVo) result.httpResponse);
        }
    }

    public void onEventMainThread(ET_GetTeamHotInfoDb result) {
        // Compared against the ET_Circle task id and fed into the same handler, so whichever of
        // the two events arrives last decides what the screen shows.
        if (result.taskId == ET_Circle.TASKID_USER_PAGE && result.httpResponse != null) {
            handleHttpData((BN_UserHomepageVo) result.httpResponse);
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_Circle.TASKID_USER_PAGE) {
            // Stops both refresh indicators and the progress dialog so the screen does not stay
            // busy; the data already shown is left unchanged.
            x_scrollveiw.loadFinish();
            swipe_container.setRefreshing(false);
            Utils_Dialog.dismissProgressDialog();
            if (result.httpResponse != null && !TextUtils.isEmpty(result.httpResponse.apiMessage)) {
                ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
            }
        }
    }

    private void handleHttpData(BN_UserHomepageVo resultData) {
        // The indicators and dialog are stopped before the status is checked, so they end on
        // success, on an API error and on a null result alike.
        swipe_container.setRefreshing(false);
        x_scrollveiw.loadFinish();

        Utils_Dialog.dismissProgressDialog();
        if (resultData != null) {
            if (resultData.apiStatus == 0) {
                // Cleared on each success, so an empty notice list from the server hides the
                // ticker in showNotice instead of leaving old titles.
                noticeList.clear();
                if (resultData.getNoticePushList() != null && !resultData.getNoticePushList().isEmpty()) {
                    noticeList.addAll(resultData.getNoticePushList());
                }
                showNotice();

                teamId = resultData.getTeamId();
                teamName = resultData.getTeamName();

                showCircleIntroduce(resultData.getTeamLogo(), resultData.getAttnCount());

                specialList.clear();
                // Caps the list at three: five experts give the first three, while exactly three
                // (or fewer) are copied whole.
                if (resultData.getExpertList() != null && resultData.getExpertList().size() > 3) {
                    specialList.add(resultData.getExpertList().get(0));
                    specialList.add(resultData.getExpertList().get(1));
                    specialList.add(resultData.getExpertList().get(2));
                } else if (resultData.getExpertList() != null) {
                    specialList.addAll(resultData.getExpertList());
                }
                showMySpecialList();

                myCircleList.clear();
                // Filled before showCircleSquare runs, because that method picks between followed
                // and recommended circles by whether this list is empty.
                myCircleList.addAll(resultData.getAttnTeamList());
                // Caps recommended circles at four: six give the first four, and four or fewer are
                // copied whole.
                if (resultData.getTeamList() != null && resultData.getTeamList().size() > 4) {
                    recommendCircleList.clear();
                    recommendCircleList.add(resultData.getTeamList().get(0));
                    recommendCircleList.add(resultData.getTeamList().get(1));
                    recommendCircleList.add(resultData.getTeamList().get(2));
                    recommendCircleList.add(resultData.getTeamList().get(3));
                } else {
                    recommendCircleList.clear();
                    if (resultData.getTeamList() != null) {
                        recommendCircleList.addAll(resultData.getTeamList());
                    }
                }

                showCircleSquare();
                List<BN_MbrInfoVo> myExpertList = resultData.getAttnExpertList();
                // Followed experts are shown without a cap; if there are none, the grid falls back
                // to not-followed experts, with the labels changed to match.
                if (myExpertList != null && myExpertList.size() > 0) {
                    specialistTipTv.setText("我关注的专家");
                    moreSpecialistTv.setText("推荐专家");
                    ad_mySpecialist.setDatas(myExpertList);
                } else {
                    specialistTipTv.setText("推荐专家");
                    moreSpecialistTv.setText("更多专家");
                    List<BN_MbrInfoVo> allExpertList = new ArrayList<>();
                    // Takes at most four: seven experts give the first four and three give all
                    // three.
                    if (resultData.getNotAttnExpertList().size() >= 4) {
                        allExpertList.add(resultData.getNotAttnExpertList().get(0));
                        allExpertList.add(resultData.getNotAttnExpertList().get(1));
                        allExpertList.add(resultData.getNotAttnExpertList().get(2));
                        allExpertList.add(resultData.getNotAttnExpertList().get(3));
                    } else {
                        allExpertList.addAll(resultData.getNotAttnExpertList());
                    }
                    ad_mySpecialist.setDatas(allExpertList);
                }
            } else {
                // A non-zero apiStatus leaves every list and view as it was and only shows the
                // server's message, if there is one.
                if (!TextUtils.isEmpty(resultData.apiMessage)) {
                    ToastUtil.toast(getActivity(), resultData.apiMessage);
                }
            }
        }
    }

    private void loadData() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            // getCurrentPharmacyInfo is called before currentPlatformGroupId is read into the
            // request; the reply comes back later as an event, not as a return value.
            getCurrentPharmacyInfo();
            API_Circle.queryUserHomepage(getActivity(), new HM_CircleSquare(TOKEN, currentPlatformGroupId));
        }
    }

    @Click({R.id.text_more_circle, R.id.abnormal_network, R.id.id_item_circle_introduce, R.id.tv_enter_other_circles, R.id.moreSpecialistTv, R.id.tv_enter_my_attention_circle})
    void click(View view) {
        switch (view.getId()) {
            case R.id.abnormal_network:
                loadData();
                break;
            case R.id.tv_enter_other_circles:
                // There is no break here, so control falls through into the text_more_circle case:
                // this tap records its own statistic, then the more-circle statistic, then opens
                // FG_CircleSquare.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_qqtqz, true);
            case R.id.text_more_circle: { // 更多圈子
                // The statistic recorded depends on whether the last response listed any followed
                // circles.
                if (myCircleList == null || myCircleList.isEmpty()) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_gdqz, true);
                } else {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_qzgc, true);
                }
                Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_CircleSquare.class.getName());
                startActivity(intent);
                break;
            }
            case R.id.moreSpecialistTv: {
                // Opens the expert list for the current team, with both flags false and
                // oldInterface true.
                Bundle bundle2 = new Bundle();
                bundle2.putString("teamId", teamId);
                bundle2.putString("teamName", teamName);
                bundle2.putBoolean("storeCircle", false);
                bundle2.putBoolean("isAttnCircle", false);
                bundle2.putBoolean("oldInterface", true);
                Intent it2 = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_V4SpecialList.class.getName(), bundle2);
                startActivity(it2);
                break;
            }
            // Both views open the current team's detail page with storeCircle set to true.
            case R.id.id_item_circle_introduce:
            case R.id.tv_enter_my_attention_circle: {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_jrqz, true);
                Bundle b = new Bundle();
                b.putString("teamId", teamId);
                b.putString("teamName", teamName);

                b.putBoolean("storeCircle", true);
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(),
                        FG_V4CircleDetail.class.getName(), b);
                startActivity(it);
                break;
            }
        }
    }

    @ItemClick(R.id.my_circle)
    void myAttentionItemClick(BN_MbrInfoVo special) {
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_zjlb, true);
        Bundle b = new Bundle();
        b.putString("expert_id", special.getId());
        b.putString("NickName", special.getNickName());
        b.putInt("UserType", special.getUserType());
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);

    }

    /**
     * 推荐专家
     */
    @ItemClick(R.id.specialist_containner)
    void myAttentionItemClick2(BN_MbrInfoVo special) {
        // Same navigation as myAttentionItemClick, without the statistics call; items come from
        // ad_mySpecialist.
        Bundle b = new Bundle();
        b.putString("expert_id", special.getId());
        b.putString("NickName", special.getNickName());
        b.putInt("UserType", special.getUserType());
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 圈子广场又称其他圈子
     */
    @ItemClick(R.id.circle_square_containner)
    void squareCircleItemClick(BN_GetTeamHotInfo_Circle circle) {
        // The statistic depends on the circle's follow flag, and storeCircle below takes its value
        // from the circle's group flag.
        if (circle.isFlagAttn()) {
            // 已关注
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_gz_qz, true);
        } else {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_qzgc_qz, true);
        }
        Bundle b = new Bundle();
        b.putString("teamId", circle.getTeamId());
        b.putString("teamName", circle.getTeamName());
        b.putBoolean("storeCircle", circle.isFlagGroup());
        Intent intent = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4CircleDetail.class.getName(), b);
        startActivity(intent);
    }

    /**
     * Guard for the one-time icon positioning in the layout listener set up in afterViews.
     */
    private boolean init = false;

    void initCityAnimator() {
        // Builds three endless animations that play together: a 5000 ms full turn, an 8000 ms
        // horizontal drift and a 4000 ms vertical bob.
        ObjectAnimator animatorRoate = ObjectAnimator.ofFloat(iv_jkq_circle_rotate, "rotation", 0f, 360f);
        animatorRoate.setDuration(5000);
        animatorRoate.setRepeatMode(ObjectAnimator.INFINITE);
        animatorRoate.setRepeatCount(ObjectAnimator.INFINITE);

        // The keyframes start and end at -100, so every cycle ends where the next one starts and
        // the cloud never jumps.
        ObjectAnimator animatorHorizontal = ObjectAnimator.ofFloat(iv_jkq_circle_cloud, "translationX", -100, 0, 200, 0, -100);
        animatorHorizontal.setDuration(8000);
        animatorHorizontal.setRepeatMode(ObjectAnimator.INFINITE);
        animatorHorizontal.setRepeatCount(ObjectAnimator.INFINITE);

        // The ball moves between -80 and 80 and ends each cycle at its starting offset, like the
        // cloud.
        ObjectAnimator animatorVertical = ObjectAnimator.ofFloat(iv_jkq_circle_ball, "translationY", -80, 0, 80, 0, -80);
        animatorVertical.setDuration(4000);
        animatorVertical.setRepeatMode(ObjectAnimator.INFINITE);
        animatorVertical.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet = new AnimatorSet();
        animatorSet.play(animatorRoate);
        animatorSet.play(animatorHorizontal);
        animatorSet.play(animatorVertical);

        animatorSet.start();
    }

    /**
     * 初始化公告
     */
    void initNotice() {
        // The factory has to be set before any setText call, because the switcher builds its two
        // child views through makeView.
        ts_notice.setFactory(this);
        Animation in = AnimationUtils
                .loadAnimation(getActivity(), R.anim.in_from_down);
        Animation out = AnimationUtils.loadAnimation(getActivity(),
                R.anim.out_to_up);
        ts_notice.setInAnimation(in);
        ts_notice.setOutAnimation(out);
        ts_notice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_jkq_gg, true);
                if (noticeList != null && !noticeList.isEmpty()) {
                    // The list may have shrunk since the last tick, so the index is reset to 0
                    // when it is out of range, before the notice is read.
                    if (sCount >= noticeList.size()) {
                        sCount = 0;
                    }
                    // Column type 10 opens a post detail page built from the notice content; any
                    // other type opens a web page whose URL goes through getH5Url.
                    if (noticeList.get(sCount).getColumnType() == 10) { // 贴子
                        Intent intent = FG_PostsDetail.createIntent(getActivity(), noticeList.get(sCount).getNoticeContent());
                        startActivity(intent);
                    } else {
                        Intent couponintent = AC_WebViewContainBase.createIntent(getActivity(), FG_WebviewPage.class.getName(), noticeList.get(sCount).getNoticeTitle(), FG_WebviewPage.createWithTitleBundle(noticeList.get(sCount).getNoticeTitle(), getH5Url(noticeList.get(sCount).getNoticeContent()), false, 2023, ""));
                        startActivity(couponintent);
                    }
                }
            }
        });
    }

    private void showNotice() {
        if (noticeList != null && noticeList.size() > 0) {
            fg_item_notice_containner.setVisibility(View.VISIBLE);
            // sCount is static, so the current index is shared by every instance and kept across
            // reloads. A new notice list is shown starting at the index where the last rotation
            // stopped, or at the first notice when that index is past the end of the list.
            if (sCount >= noticeList.size()) {
                sCount = 0;
            }
            ts_notice.setText(noticeList.get(sCount).getNoticeTitle());
            // Removing pending messages first keeps to one rotation chain; otherwise each reload
            // would add a chain and speed up the rotation.
            handler.removeMessages(NOTI_QUANZI);
            handler.sendEmptyMessageDelayed(NOTI_QUANZI, 3000);
        } else {
            fg_item_notice_containner.setVisibility(View.GONE);
        }
    }

    void showCircleIntroduce(String teamLogo, int attNum) {
        // An empty logo falls back to the default drawable; otherwise the image is loaded in a
        // circle shape with that same drawable as its placeholder.
        if (TextUtils.isEmpty(teamLogo)) {
            civ_circle.setImageResource(R.drawable.bg_tx_circle);
        } else {
            ImageLoader.getInstance().displayImage(teamLogo, civ_circle, ImageLoaderUtil.getInstance(getActivity()).createCircleOptions(R.drawable.bg_tx_circle), SketchImageView.ImageShape.CIRCLE);
        }
        // Shows the teamName field, which handleHttpData sets just before calling this method.
        tv_name_circle.setText(teamName);
        tv_attention_people_num.setText(getString(R.string.near_attention_circle_people_num, attNum));
    }

    void showMySpecialList() {
        // Passes the capped list to the adapter, then switches between the list and the
        // empty-state view.
        specialAdapter.setDatas(specialList);
        displayMySpecialList(!specialList.isEmpty());
    }

    void showCircleSquare() {
        circle_square_containner.clearFocus();
        // A logged-out user always sees recommended circles; a logged-in user sees their followed
        // circles unless there are none, in which case the labels and data fall back to
        // recommended circles.
        if (!ISLOGIN) {
            squareCircleAdapter.setDatas(recommendCircleList);
            tv_circle_square_tip.setText(getString(R.string.square_circle));
            text_more_circle.setText(getString(R.string.more_circle));
        } else {

            if (myCircleList.isEmpty()) {
                tv_circle_square_tip.setText(getString(R.string.square_circle));
                text_more_circle.setText(getString(R.string.more_circle));
                squareCircleAdapter.setDatas(recommendCircleList);
            } else {
                tv_circle_square_tip.setText(getString(R.string.my_attention_circle));
                text_more_circle.setText(getString(R.string.square_circle));
                squareCircleAdapter.setDatas(myCircleList);
            }
        }
    }

    public String getH5Url(String url) {
        // Any string containing "http" is returned unchanged; anything else is taken as relative,
        // so "a/b.html" becomes BASE_URL_SHARE_NEW + "a/b.html".
        if (!url.contains("http")) {
            return FinalData.BASE_URL_SHARE_NEW + url;
        } else return url;
    }

    /**
     * Built with no Looper argument, so it uses the Looper of the thread that creates the
     * fragment. Each notice message moves to the next title and schedules the next tick.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case NOTI_QUANZI://公告
                    // An empty list ends the chain; showNotice starts it again after a later
                    // response that has notices.
                    if (noticeList == null || noticeList.isEmpty()) {
                        this.removeMessages(NOTI_QUANZI);
                        return;
                    }
                    // With three notices, index 2 goes to 3, which wraps to 0, so the titles
                    // repeat in order.
                    sCount++;
                    if (sCount >= noticeList.size()) {
                        sCount = 0;//循环
                    }
                    ts_notice.setText(noticeList.get(sCount).getNoticeTitle());
                    this.removeMessages(NOTI_QUANZI);
                    this.sendEmptyMessageDelayed(NOTI_QUANZI, 3000);
                    break;
            }
        }
    };

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public View makeView() {
        // The switcher calls this to build its two child views: single-line, vertically centred
        // text at size 14 with 15 px left padding, filling the switcher's height.
        TextView t = new TextView(getActivity());
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setTextSize(14);
        t.setTextColor(getResources().getColor(R.color.color_08));
        t.setPadding(15, 0, 0, 0);
        t.setLines(1);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.FILL_PARENT);
        t.setLayoutParams(params);
        return t;
    }
}
