/*
 * Shows one forum circle: a header with logo, name, follower and post counts, a follow button, an
 * expandable description and a strip of avatars, above a four-tab ViewPager of post lists, all
 * inside a scroll view that supports pull-to-refresh and load-more. The team id and flags come
 * from the fragment arguments, and onResume requests the circle detail. The detail result arrives
 * through an event-bus handler that fills the header, while the follow and error results arrive
 * through other handlers. Refresh and load-more go to the pager fragment of the current tab. A
 * layout and scroll listener keeps the tab indicator pinned once it reaches the top, and a delayed
 * resize matches the pager's height to the selected page.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.application.MApplication;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_CircleDetail;
import com.android.medicine.bean.home.forum.ET_PostsDetailSpecial;
import com.android.medicine.bean.home.forum.HM_AttentionTeam;
import com.android.medicine.bean.home.forum.HM_CircleDetail_Info;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.pagerslidingtab.PagerSlidingTab;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_v4_circle_detail)
public class FG_V4CircleDetail extends FG_MedicineBase implements XScrollView.IXScrollViewListener,XScrollView.Callbacks {
    public enum TYPE_CIRCLE {
        CIRCLE_STORE, CIRCLE_PUBLIC
    }

    @ViewById(R.id.tab1ViewPager)
    ViewPager mViewPager;
    /**
     * Built in initViewPagerAdapter from the fragments array, with the four tab titles in the same
     * order.
     */
    protected AD_CircleDetailPager fgAdapter;
    @ViewById(R.id.title_indicator)
    PagerSlidingTab tabs;

    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;
    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;// 圈子名字
    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;// 关注数量
    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;// 帖子数量
    @ViewById(R.id.tv_write)
    TextView tv_write;// 写
    @ViewById(R.id.tv_real_attention)
    TextView tv_real_attention;// 真正的关注按钮
    @ViewById(R.id.iv_arrow)
    ImageView iv_arrow;// 箭头
    @ViewById(R.id.tv_circle_info)
    TextView tv_circle_info;// 圈子简介
    /**
     * Tracks whether the description is expanded; flipped on each arrow click.
     */
    private boolean isShowInfo = false;

    /**
     * Index 0 to 3 of the selected tab; it picks the pager used by refresh, load-more and
     * resizeViewPagerHeight.
     */
    private int currentPos = 0;
    /**
     * Empty string when no arguments are given; it is sent as-is in the detail and follow
     * requests.
     */
    private String teamId = "";
    private String teamName = "";
    /**
     * Starts as an empty bean, so follow clicks before the first detail response read its default
     * flags; each detail response replaces it.
     */
    private BN_GetTeamHotInfo_Circle circleInfo = new BN_GetTeamHotInfo_Circle();// 实体类

    /**
     * Holds the four page fragments in tab order (all, expert, hot, fans), indexed by currentPos.
     */
    FG_V4CircleDetailPager[] fragments;
    /**
     * One slot per tab; a preTab outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    private int[] selectedItemsPos = new int[]{0, 0, 0, 0};

    @ViewById(R.id.x_scrollveiw)
    XScrollView x_scrollveiw;// 控制加载更多
    @ViewById(R.id.ll_title_indicator)
    LinearLayout ll_title_indicator;// 标签指示器
    @ViewById(R.id.iv_icon_01)
    SketchImageView iv_icon_01;
    @ViewById(R.id.iv_icon_02)
    SketchImageView iv_icon_02;
    @ViewById(R.id.iv_icon_03)
    SketchImageView iv_icon_03;
    @ViewById(R.id.iv_icon_04)
    SketchImageView iv_icon_04;
    @ViewById(R.id.iv_icon_05)
    SketchImageView iv_icon_05;
    @ViewById(R.id.view_holder)
    View view_holder;
    @ViewById(R.id.view_content_fill)
    TextView view_content_fill;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;
    @ViewById(R.id.ll_special_container)
    LinearLayout ll_special_container;// 精选顶部
    @ViewById(R.id.rl_no_special)
    RelativeLayout rl_no_special;// 无精选
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    /**
     * Read from the "storeCircle" argument; it chooses between the two analytics event sets, hides
     * the arrow and sets the pagers' circle type.
     */
    private boolean isStoreCircle = false; // 是否是门店圈，控制打点

    /**
     * Does not put "storeCircle", so fragments built only from this bundle read isStoreCircle as
     * false.
     */
    public static Bundle createBundle(int curentItem, String teamId,String teamName) {
        Bundle b = new Bundle();
        b.putInt("curentItem", curentItem);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables the onEventMainThread handlers below; receiveBundle must run here so teamId is
        // ready before afterViews builds the pagers.
        setNeedEventBus(true);
        receiveBundle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the header on every resume, so counts and follow state catch up after returning
        // from posting or other screens.
        loadCircleInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The head view registers itself on the event bus, so it must be released when the view
        // goes away.
        headViewRelativeLayout.unregisterEventBus();
    }

    @AfterViews
    void afterViews() {
        // initScrollView comes first so the layout listener and refresh callbacks exist early;
        // initViewPagerAdapter must precede initView because initView sets fgAdapter on the pager.
        initScrollView();
        initCircle();
        initViewPagerAdapter();
        initView();
        initActionBar();
    }

    /**
     * With no arguments, all three fields keep their defaults: "", "" and false.
     */
    void receiveBundle() {
        if (getArguments() != null) {
            teamId = getArguments().getString("teamId", "");
            teamName = getArguments().getString("teamName", "");
            isStoreCircle = getArguments().getBoolean("storeCircle",false);
        }
    }

    /**
     * Offline, nothing is requested and no progress dialog appears; online, the dialog is closed
     * by the detail or error handler.
     */
    void loadCircleInfo() {
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, TOKEN));
        }
    }

    /***
     * 下拉刷新
     */
    private void refresh(){
        // Reloads the header without a progress dialog and reloads the current tab from its first
        // page; offline, loadFinish still stops both spinners.
        if (Utils_Net.isNetWorkAvailable(getActivity())) {
            API_Circle.circleDetailInfo(getActivity(), new HM_CircleDetail_Info(teamId, TOKEN));
            ((FG_V4CircleDetailPager) fgAdapter.getItem(currentPos)).initData(true);
        } else {
            loadFinish();
        }
    }

    /**
     * Starts with the description collapsed and the down arrow; store circles hide the arrow, so
     * their description cannot be expanded.
     */
    void initCircle() {
        tv_circle_info.setVisibility(View.GONE);
        iv_arrow.setImageResource(R.drawable.ic_downarrow);
        tv_attention.setVisibility(View.GONE);
        if (isStoreCircle){
            iv_arrow.setVisibility(View.GONE);
        } else {
            iv_arrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Remembers a list position per tab; preTab is the tab index.
     */
    public void setPreSelectedItem(int preTab, int selectedItemPos) {
        selectedItemsPos[preTab] = selectedItemPos;
    }

    // 为ViewPager绑定设置view
    public void initView() {
        // The adapter must be attached before tabs.setViewPager so the strip can read the page
        // titles.
        mViewPager.setAdapter(fgAdapter);
        fgAdapter.notifyDataSetChanged();
        tabs.setViewPager(mViewPager);
        // set attribute
        float density = getResources().getDisplayMetrics().density;
        tabs.setTabSelectedTextColorResource(R.color.color_01);
        tabs.setIndicatorColorResource(R.color.color_01);
        tabs.setTypeface(null, Typeface.NORMAL);
        // The size is scaled by screen density into pixels, for example 14 × 2.0 = 28 on a
        // density-2 screen.
        tabs.setTextSize((int) (14 * density));
        tabs.setTextColorResource(R.color.color_07);

        // A limit of 4 keeps all four tab fragments alive, so switching tabs does not rebuild
        // them.
        mViewPager.setOffscreenPageLimit(4);

        // Restores the tab from "curentItem", so currentPos agrees with the page shown at start.
        if (getArguments() == null)
            mViewPager.setCurrentItem(0);
        else {
            currentPos = getArguments().getInt("curentItem", 0);
            mViewPager.setCurrentItem(currentPos);
        }
        tabs.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Sends one of four tab-view analytics events per circle kind; positions above 3
                // send nothing.
                if(isStoreCircle) {
                    switch (position) {
                        case 0:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_qb_cx, true);
                            break;
                        case 1:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_zjt_cx, true);
                            break;
                        case 2:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_rmt_cx, true);
                            break;
                        case 3:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_fst_cx, true);
                            break;
                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_qb_cx, true);
                            break;
                        case 1:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_zjt_cx, true);
                            break;
                        case 2:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_rmt_cx, true);
                            break;
                        case 3:
                            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_fst_cx, true);
                            break;
                        default:
                            break;
                    }
                }
                // Must be updated before the delayed resize, which reads fragments[currentPos].
                currentPos = position;
                // Resizing waits 150 ms after the selection instead of measuring inside this
                // callback.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        resizeViewPagerHeight();
                    }
                }, 150);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }
        });
    }

    /**
     * One handler for the header controls; the avatar strip, its list container and the fill view
     * all open the expert list.
     */
    @Click({R.id.iv_arrow, R.id.tv_write, R.id.tv_real_attention, R.id.ll_special_container, R.id.view_content_fill,
            R.id.ll_special_list_containner,})
    void click(View view) {
        switch (view.getId()) {
            case R.id.iv_arrow:// 收起展开
                // Each click toggles; the collapse branch also sends an analytics event.
                isShowInfo = !isShowInfo;
                if (isShowInfo) {
                    tv_circle_info.setVisibility(View.VISIBLE);
                    iv_arrow.setImageResource(R.drawable.ic_toparrow);
                } else {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_gd, true);
                    tv_circle_info.setVisibility(View.GONE);
                    iv_arrow.setImageResource(R.drawable.ic_downarrow);
                }
                break;
            case R.id.tv_write:// 发帖
                if(isStoreCircle) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_ft, true);
                } else {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_ft, true);
                }
                // Guests are sent to login; logged-in users who are silenced get the appeal check
                // instead of the post screen.
                if (ISLOGIN) {
                    if (Utils_Constant.isSilenced(getActivity())) {
                        Utils_Constant.checkAppealStatus(getActivity());
                    } else {
                        Bundle b = FG_Post.createBundle("", teamId, teamName,isStoreCircle);
                        Intent in = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Post.class.getName(), "发帖",
                                b);
                        startActivity(in);
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_real_attention:// 真正的关注按钮
                // Analytics attributes are collected before the login check, so guests' clicks are
                // logged as well.
                HashMap<String,Object> map_attention = new HashMap<>();
                map_attention.put("圈子名", circleInfo.getTeamName());
                map_attention.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                map_attention.put("是否登录", ISLOGIN);
                // The level comes from the "qzspInfo" preferences and defaults to 0, giving "v0".
                int mbrlv = new Utils_SharedPreferences(getActivity(),"qzspInfo").getInt("circle_mbrlv",0);
                map_attention.put("用户等级", "v" + mbrlv);
                // Uses the flag before the toggle, so it records the state at click time.
                map_attention.put("关注、取消关注", circleInfo.isFlagAttn() ? "关注" : "取消关注");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qzxq_gz, map_attention, true);
                if(isStoreCircle) {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_gzqz, true);
                } else {
                    Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_gzqz, true);
                }
                if (!ISLOGIN) {
                    toLogin();
                } else {
                    // Circle masters send no request; otherwise the second argument is 1 when
                    // already following (to cancel) and 0 to follow.
                    if (!circleInfo.isFlagMaster()) {
                        API_Circle.attentionTeam(getActivity(), new HM_AttentionTeam(teamId, circleInfo.isFlagAttn() ? 1 : 0, TOKEN),
                                ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL);
                    }
                }
                break;
            // The three ids share one path through the fall-through.
            case R.id.ll_special_container:
            case R.id.ll_special_list_containner:
            case R.id.view_content_fill: {
                goToSpecialList();
                break;
            }
        }
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // A tap on the title scrolls the whole page back to the top.
        x_scrollveiw.smoothScrollTo(0,0);
    }

    @Override
    public void onImageEvent() {
        super.onImageEvent();
        if(isStoreCircle) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_ss, true);
        } else {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_ss, true);
        }
        // Opens post search from the head view's image item, which initActionBar shows only when
        // app_type is 0.
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PostSearch.class.getName());
        startActivity(it);

    }

    /**
     * -1 marks that no offset has been seen yet, since real offsets used for pinning are compared
     * against it.
     */
    int preOffset = -1;
    int maxRepeatTimes = 0;

    @Override
    public void onScrollChanged() {
        // The offset is the gap between the holder's top and the visible top: holder top 600 with
        // scroll 200 gives 400, so the indicator shifts down 400; scroll 700 gives -100, which is
        // clamped to 0, so the indicator stays pinned.
        int holder_top = view_holder.getTop();
        int scroll_y = x_scrollveiw.getScrollY();
        int offset = holder_top - scroll_y;
        // On the first call, with preOffset at -1, a negative offset leaves the translation alone.
        if (preOffset >= 0 || offset >= 0) {
            ll_title_indicator.setTranslationY(Math.max(0, offset));
        }
        // Counts calls whose offset is the same as the last call.
        if (offset == preOffset) {
            maxRepeatTimes++;
        }
        // A changed offset re-adds the layout listener when the flag says it is not set; the count
        // then restarts at -1.
        if (offset != preOffset&&!ViewTreeObserverSeted){
            x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            ViewTreeObserverSeted = true;
            maxRepeatTimes = -1;
        }
        // After 100 calls with no movement, the layout listener is removed so idle layouts stop
        // repositioning; the JELLY_BEAN branch picks the API name that exists on the device.
        if (maxRepeatTimes >= 100) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                x_scrollveiw.getViewTreeObserver().removeOnGlobalLayoutListener(mOnGlobalLayoutListener);
            } else {
                // Noinspection deprecation
                x_scrollveiw.getViewTreeObserver().removeGlobalOnLayoutListener(mOnGlobalLayoutListener);
            }
            ViewTreeObserverSeted = false;
        }
        // Saved for the repeat check on the next call.
        preOffset = offset;
    }

    @Override
    public void onRefresh() {
        refresh();
    }

    /**
     * The footer load-more asks the current tab's pager for its next page; that pager decides when
     * loading finishes.
     */
    @Override
    public void onLoadMore() {
        ((FG_V4CircleDetailPager) fgAdapter.getItem(currentPos)).initData(false);
    }

    @Override
    public void onBackEvent() {
        // The back button logs an event and closes the whole host activity, not just this
        // fragment.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qzxq_fh, true);
        getActivity().finish();
    }

    /**
     * Opens the expert list with the same team id, name and store flag, so that screen picks the
     * same analytics set.
     */
    private void goToSpecialList() {
        if(isStoreCircle) {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sjq_zj, true);
        } else {
            Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ggq_zj, true);
        }
        Bundle bundle = new Bundle();
        bundle.putString("teamId", teamId);
        bundle.putString("teamName", teamName);
        bundle.putBoolean("storeCircle", isStoreCircle);
        Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_V4SpecialList.class.getName(), bundle);
        startActivity(it);

    }

    // 获取加载完毕
    public void loadFinish() {
        // Stops both the footer load-more state and the pull-to-refresh spinner.
        x_scrollveiw.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    // 获得圈子详情
    public void onEventMainThread(ET_CircleDetail result) {
        // Other circle-detail tasks on the bus are ignored.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            Utils_Dialog.dismissProgressDialog();
            loadFinish();
            // Replaces circleInfo, which resets the follow and master flags to the server's
            // values.
            circleInfo = (BN_GetTeamHotInfo_Circle) result.httpResponse;
            ImageLoader.getInstance().displayImage(circleInfo.getTeamLogo(), civ_circle, ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(R.drawable.bg_tx_circletouxiang, 4),
                    SketchImageView.ImageShape.ROUNDED_RECT);// 加载圈子图标
            teamName = circleInfo.getTeamName();
            // Runs after teamName is updated so the title matches the loaded circle.
            initActionBarTitle();


            tv_circle_name.setText(teamName);
            // Counts are formatted through string resources with one argument each.
            tv_attention_num.setText(getString(R.string.circle_detail_attention_num, circleInfo.getAttnCount()));
            tv_posts_num.setText(getString(R.string.circle_detail_posts_num, circleInfo.getPostCount()));

            // 设置关注图标显示
            if (ISLOGIN) {
                // Masters see a plain "circle master" label with no background; their clicks send
                // no request.
                if (circleInfo.isFlagMaster()) {
                    tv_real_attention.setTextColor(getResources().getColor(R.color.color_08));
                    tv_real_attention.setText(R.string.circle_master);
                    tv_real_attention.setBackgroundResource(0);// 圈主
                } else {
                    // Following shows the gray cancel style; not following shows the green follow
                    // style.
                    if (circleInfo.isFlagAttn()) {
                        tv_real_attention.setTextColor(getResources().getColor(R.color.color_04));
                        tv_real_attention.setText(R.string.circle_cancel_attention);
                        tv_real_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);// 是关注的
                    } else {
                        tv_real_attention.setTextColor(getResources().getColor(R.color.color_04));
                        tv_real_attention.setText(R.string.circle_attention);
                        tv_real_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);// 不是关注的
                    }
                }

            } else {
                // Guests always see the follow style, whatever the flags say.
                tv_real_attention.setTextColor(getResources().getColor(R.color.color_04));
                tv_real_attention.setText(R.string.circle_attention);
                tv_real_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);// 没有登录
            }
            tv_circle_info.setText(circleInfo.getTeamDesc());
            // A null list shows the no-experts view; see setSpecialImages.
            setSpecialImages(circleInfo.getExpertUrlList());
        }
    }

    /**
     * A page-refresh event reloads the header with a progress dialog.
     */
    public void onEventMainThread(BN_RefreshPage result) {
        loadCircleInfo();
    }

    // 关注与取消
    public void onEventMainThread(ET_AttentionCircle result) {
        // Only responses for this screen's follow task are handled here.
        if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            // The flag still holds the state before the request, so true here means a cancel just
            // succeeded; it is flipped at the end.
            if (circleInfo.isFlagAttn()) {
                tv_real_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
                tv_real_attention.setText(R.string.circle_attention);
                ToastUtil.toast(getActivity(), R.string.circle_cancel_attention);
            } else {
                tv_real_attention.setText(R.string.circle_cancel_attention);
                tv_real_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                // On follow, the response is read as a score body; a positive reward, for example
                // 5, shows a toast with "+5", and zero or less shows the plain success toast.
                BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
                if (body.getRewardScore() > 0){
                    Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(),getString(R.string.circle_attention_success),"+"+body.getRewardScore());
                } else {
                    ToastUtil.toast(getActivity(), R.string.circle_attention_success);
                }
            }
            // Flips the local flag so the next click sends the opposite request without reloading
            // the detail.
            circleInfo.setFlagAttn(!circleInfo.isFlagAttn());
        }
    }

    // 帖子删除、置顶、编辑后刷新
    public void onEventMainThread(ET_PostsDetailSpecial result) {
        // 删除精选帖子
        if (result.taskId == ET_PostsDetailSpecial.TASKID_DEL) {
            ((FG_V4CircleDetailPager) fgAdapter.getItem(0)).initData(true);
            // 置顶Post
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_TOP) {
            ((FG_V4CircleDetailPager) fgAdapter.getItem(0)).initData(true);
            // 编辑精选
        } else if (result.taskId == ET_PostsDetailSpecial.TASKID_EDIT_SUCCESS) {
            ((FG_V4CircleDetailPager) fgAdapter.getItem(0)).initData(true);
        }
    }

    // 有错误
    @Override
    public void onEventMainThread(ET_HttpError result) {
        // A detail failure only closes the dialog and spinners, so the header keeps its old
        // content; a follow failure shows the server's message and leaves the flag unchanged.
        if (result.taskId == ET_CircleDetail.TASKID_GETCIRCLEINFO) {
            Utils_Dialog.dismissProgressDialog();
            loadFinish();
        } else if (result.taskId == ET_AttentionCircle.TASKID_ATTENTION_CIRCLEDETAIL) {
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }

    /**
     * 设置穿插图片
     *
     * @param imgUrlList
     */
    private void setSpecialImages(List<String> imgUrlList) {
        // Null and empty lists both show the no-experts view and hide the avatar strip and the
        // fill view.
        if (imgUrlList == null) {
            rl_no_special.setVisibility(View.VISIBLE);
            ll_special_container.setVisibility(View.GONE);
            view_content_fill.setVisibility(View.GONE);
        } else {
            rl_no_special.setVisibility(View.GONE);
            ll_special_container.setVisibility(View.VISIBLE);
            view_content_fill.setVisibility(View.GONE);
            // Sizes 1 to 4 load that many avatars in order, show the fill view and return early;
            // icons beyond the size are not hidden here.
            switch (imgUrlList.size()) {
                case 0:
                    ll_special_container.setVisibility(View.GONE);
                    rl_no_special.setVisibility(View.VISIBLE);
                    view_content_fill.setVisibility(View.GONE);
                    return;
                case 1:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 2:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 3:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                case 4:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    view_content_fill.setVisibility(View.VISIBLE);
                    return;
                // Size 5 has no return, so it runs on into the block below after loading all five
                // icons.
                case 5:
                    showPicture(imgUrlList.get(0), iv_icon_01);
                    showPicture(imgUrlList.get(1), iv_icon_02);
                    showPicture(imgUrlList.get(2), iv_icon_03);
                    showPicture(imgUrlList.get(3), iv_icon_04);
                    showPicture(imgUrlList.get(4), iv_icon_05);
            }

            // This block is reached for sizes 5 and above; it reloads the first four avatars and
            // leaves the fill view hidden.
            showPicture(imgUrlList.get(0), iv_icon_01);
            showPicture(imgUrlList.get(1), iv_icon_02);
            showPicture(imgUrlList.get(2), iv_icon_03);
            showPicture(imgUrlList.get(3), iv_icon_04);
            // The fifth icon is only made visible here; for sizes above 5 no URL is loaded into
            // it.
            iv_icon_05.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the icon visible before loading, and loads it as a circle with the avatar display
     * options.
     */
    private void showPicture(String url, SketchImageView iv) {
        iv.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().displayImage(url, iv, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
    }

    /**
     * 按当前页的内容高度调整ViewPager高度
     */
    public void resizeViewPagerHeight() {
        // Updates the footer's no-more-data state from the page about to be measured.
        x_scrollveiw.setNoMoreData(fragments[currentPos].isNoMoreData());
        if (mViewPager != null) {
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewPager.getLayoutParams();
            // The height is the page's content height plus the pager's top padding, for example
            // 1200 + 40 = 1240 px; this lets the outer scroll view scroll the whole list.
            lp.height = fragments[currentPos].getFGHeight() + mViewPager.getPaddingTop();
            mViewPager.setLayoutParams(lp);
        }

    }

    /**
     * Pull-to-refresh on the scroll view itself is turned off; refresh comes from the outer
     * PullRefreshLayout, and load-more is manual with the footer always shown.
     */
    private void initScrollView() {
        x_scrollveiw.setPullRefreshEnable(false);
        x_scrollveiw.setPullLoadEnable(true);
        x_scrollveiw.setAutoLoadEnable(false);
        x_scrollveiw.setIXScrollViewListener(this);
        x_scrollveiw.setCallbacks(this);
        x_scrollveiw.setFooterAlwaysShow(true);
        // Runs the same pinning logic after each layout pass, so the indicator moves with content
        // changes as well as scrolls.
        mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onScrollChanged();
            }
        };
        // Registered here while ViewTreeObserverSeted is still false.
        x_scrollveiw.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        // Links the two views; the outer layout's refresh listener runs the same refresh as
        // onRefresh.
        x_scrollveiw.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
    }

    /**
     * Each pager is created for the same team with its tab index 0 to 3, matching the title order
     * below.
     */
    private void initViewPagerAdapter() {

        FG_V4CircleDetailPager fgCircleDetailPager1 = FG_V4CircleDetailPager.getInstance(0, teamId); // 全部
        FG_V4CircleDetailPager fgCircleDetailPager2 = FG_V4CircleDetailPager.getInstance(1, teamId);// 专家团
        FG_V4CircleDetailPager fgCircleDetailPager3 = FG_V4CircleDetailPager.getInstance(2, teamId);// 热门
        FG_V4CircleDetailPager fgCircleDetailPager4 = FG_V4CircleDetailPager.getInstance(3, teamId);// 粉丝团
        // Store circles pass 1 and public circles pass 0 to every pager.
        int circleType = isStoreCircle?1:0; // 0:公共圈，1：门店圈
        fgCircleDetailPager1.setCircleType(circleType);
        fgCircleDetailPager2.setCircleType(circleType);
        fgCircleDetailPager3.setCircleType(circleType);
        fgCircleDetailPager4.setCircleType(circleType);

        fragments = new FG_V4CircleDetailPager[]{fgCircleDetailPager1, fgCircleDetailPager2, fgCircleDetailPager3, fgCircleDetailPager4};
        String[] arrays_title = new String[]{getString(R.string.all_post), getString(R.string.special_post), getString(R.string.hot_post), getString(R.string.follow_post)};

        // Uses the child fragment manager because the pages are nested inside this fragment.
        fgAdapter = new AD_CircleDetailPager(getChildFragmentManager(), arrays_title, fragments);
    }

    /**
     * Created in initScrollView; added and removed by onScrollChanged as the offset moves or
     * settles.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener;
    /**
     * True while onScrollChanged believes the listener is attached.
     */
    boolean ViewTreeObserverSeted = false;

    /**
     * Exposes the outer scroll position; the tab pages can read it from here.
     */
    public int getScrollY() {
        return x_scrollveiw.getScrollY();
    }

    /**
     * Null at first, so the first non-empty name always sets the title.
     */
    private String lastTeamName;

    /**
     * An empty name shows only the generic circle word; otherwise the title is the name plus that
     * word, and it is set only when the name changes.
     */
    private void initActionBarTitle() {
        if (TextUtils.isEmpty(teamName)) {
            String title = getString(R.string.circle_single);
            headViewRelativeLayout.setTitle(title);
        } else if (!teamName.equals(lastTeamName)) {
            String title = teamName + getString(R.string.circle_single);
            lastTeamName = teamName;
            headViewRelativeLayout.setTitle(title);
        }
    }

    void initActionBar() {
        initActionBarTitle();
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The search icon appears only when app_type is 0; elsewhere onImageEvent has no visible
        // trigger.
        if (MApplication.app_type == 0) {
            headViewRelativeLayout.showImageItem(R.drawable.ic_nav_magnifier);
        }
    }
}
