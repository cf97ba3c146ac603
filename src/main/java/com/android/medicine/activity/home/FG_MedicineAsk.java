/*
 * Shows the pharmacy home tab: it embeds banner, zone, topic and pharmacy-product child fragments,
 * and shows the current branch's logo, name and follow state. It also holds search, coupon,
 * consult and more-menu entry points. Almost all data moves over EventBus: a refresh posts task
 * events after a short delay, and other parts answer with ET_MedicineAskSpecailLogic events that
 * update branch info, swap the background image or stop the pull-to-refresh spinner. A location
 * listener and a follow toggle re-enter the same flow, and page-view analytics fire on first
 * resume and whenever the fragment is shown again.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.activity.homeConfig.ILocationUIListener;
import com.android.medicine.activity.homeConfig.ILocationUIListener3;
import com.android.medicine.activity.pharmacies.FG_PharmacyDetail_OPen;
import com.android.medicine.activity.pharmacies.FG_PharmacyDrug;
import com.android.medicine.activity.pharmacies.FG_PharmacyHomepageV430_;
import com.android.medicine.activity.quickCheck.searchNew.FG_Index_Search;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_Pharmacy;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_MedicineAskSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.nearbypharmacy.BN_CollectAll;
import com.android.medicine.bean.nearbypharmacy.httpparams.HM_Collect;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.LinkedHashMap;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * Description: 首页-咨询卖药-底部bar:新首页
 */
@EFragment(R.layout.ac_main_fg_medicineask)
public class FG_MedicineAsk extends FG_MainBase implements View.OnClickListener, XScrollView.IXScrollViewListener, PullRefreshLayout.StretchListener, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {
    private final String TAG = getClass().getSimpleName();

    private Context context;

    @ViewById(R.id.back_layout)
    LinearLayout back_layout; // 返回
    @ViewById(R.id.rl_search)
    RelativeLayout rl_search; // 搜索
    @ViewById(R.id.ly_more)
    LinearLayout ly_more; // 更多
    @ViewById(R.id.iv_collection)
    TextView iv_collection; // 收藏
    @ViewById(R.id.dp_rl)
    RelativeLayout dp_rl; // 药店
    @ViewById(R.id.backgroud_img)
    SketchImageView backGroundImg;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.ly_top_title)
    LinearLayout ly_top_title;
    @ViewById(R.id.iv_branchlogo)
    SimpleDraweeView iv_branchlogo; // 药店logo
    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name; // 药店名称
    @ViewById(R.id.ly_qbsp)
    LinearLayout ly_qbsp; // 全部商品
    @ViewById(R.id.ly_lqzx)
    LinearLayout ly_lqzx; // 领券中心
    @ViewById(R.id.ly_zxzx)
    LinearLayout ly_zxzx; // 在线咨询

    @ViewById(R.id.fl_messagebox_total)
    FrameLayout fl_messagebox_total; // 未读消息提示框

    @ViewById(R.id.search_bg_view)
    ImageView searchBgView;
    @ViewById(R.id.search_bottom_line_view)
    View searchBottomLineView;

    @ViewById(R.id.x_scrollveiw)
    XScrollView scrollView;

    /**
     * Read from the "pageType" argument in onCreate and stays 0 when no arguments are set; its
     * only use here is the yes/no analytics attribute, which is "是" only for 3.
     */
    private int pageType;//3为微商

    /**
     * 是否显示过埋点
     */
    private boolean isShowTD = false;

    public static FG_MedicineAsk_ newInstance(final int pageType) {
        FG_MedicineAsk_ fragment = new FG_MedicineAsk_();
        Bundle b = new Bundle();
        b.putInt("pageType", pageType);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before any events arrive, so the onEventMainThread handlers below get registered;
        // onDestroyView undoes this.
        setNeedEventBus(true);
        context = getActivity();
        if (getArguments() != null) {
            pageType = getArguments().getInt("pageType");
        }
        // sp_scoreRule is an inherited field; here it is bound to the "scorerule" preferences
        // file.
        sp_scoreRule = new Utils_SharedPreferences(getActivity(), "scorerule"); // 积分规则列表

    }

    @AfterViews
    public void afterViews() {

        // 调用消息盒子接口
        if (!TextUtils.isEmpty(TOKEN)) {
            // The message-box query only runs with a non-empty inherited TOKEN, so logged-out
            // users make no request.
            API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
        }
        //点击首页
        Utils_Data.clickData(getActivity(),  ZhuGeIOStatistics.x_sy_sytab);
        // Each replace targets a separate container, so reattaching views swaps in fresh child
        // fragments instead of stacking them. commitAllowingStateLoss lets the commit go through
        // even if state was already saved.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.rl_banner, new FG_HomePageBanner());
        fragmentTransaction.replace(R.id.rl_b4, new FG_HomePrefectureB4_());
        fragmentTransaction.replace(R.id.rl_zhuantizhuanqu, new FG_Prefecture_());
        fragmentTransaction.replace(R.id.rl_pharmacy_products, new FG_PharmacyHomepageV430_());
        fragmentTransaction.commitAllowingStateLoss();

        // 设置刷新偏移量48dp
        mRefreshLayout.setOffsetHeight((int) (48 * getDensityDpi()));
        mRefreshLayout.setStretchListener(this);

        // The scroll view's own pull-refresh and load-more are turned off; it is only linked to
        // mRefreshLayout, which drives the refresh gesture and calls onRefresh below.
        scrollView.setPullRefreshEnable(false);
        scrollView.setPullLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        scrollView.setRefreshTime(createRefreshTime());
        scrollView.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_MedicineAsk.this.onRefresh();
            }
        });
        back_layout.setOnClickListener(this); // 返回
        rl_search.setOnClickListener(this); // 搜索
        ly_more.setOnClickListener(this);
        iv_collection.setOnClickListener(this);
        dp_rl.setOnClickListener(this);
        ly_qbsp.setOnClickListener(this);
        ly_lqzx.setOnClickListener(this);
        ly_zxzx.setOnClickListener(this);
        // 调自己接口
        onRefresh();
        // Location results may call onRefresh again through refreshUI, so the page can reload
        // twice on start.
        Util_Location.getInstance().uiHandler(locationUIListener);

        // token有效性控制
        EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_TOKEN_VALID));
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag makes this first page-view event fire only once per instance. Later views are
        // reported from onHiddenChanged, which checks the same flag so it never fires before this
        // one.
        if (!isShowTD) {
            isShowTD = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("是否开通微商", pageType == 3 ? "是" : "否");
            Utils_Data.clickDataByAttributes(getActivity(),  ZhuGeIOStatistics.x_yxsy, map, true);
        }
    }

    /**
     * Only the callbacks that carry a location bean react, and each passes it to refreshUI; the
     * failure, in-progress and no-change callbacks do nothing.
     */
    private ILocationUIListener locationUIListener = new ILocationUIListener3() {
        @Override
        public void sameCityNewStatus(Util_LocationBean locationBean) {
            refreshUI(locationBean);
        }

        @Override
        public void locationing(boolean isForcedLocation) {
        }

        @Override
        public void locationFinished(Util_LocationBean locationBean) {
            refreshUI(locationBean);
        }

        @Override
        public void locationFinishing(Util_LocationBean locationBean) {
            refreshUI(locationBean);
        }

        @Override
        public void locationFailed(boolean showErrorHint) {
        }

        @Override
        public void locationFailing() {
        }

        @Override
        public void locationNoChange(boolean showErrorHint) {
        }

        @Override
        public void locationCacheData(Util_LocationBean locationBean) {
            refreshUI(locationBean);
        }

        @Override
        public void locationCheckFailed(boolean showErrorHint) {

        }
    };

    private void refreshUI(Util_LocationBean locationBean) {
        // Only city status 2 or 3 triggers a reload; every other status leaves the page as it is.
        if (locationBean.getCityStatus() == 2 || locationBean.getCityStatus() == 3) {
            onRefresh();
        }
    }

    private String createRefreshTime() {
        // Formats the current time in milliseconds, passed as a string, with the chat-style date
        // format for the scroll view's "last refreshed" label.
        return Utils_Constant.getDateWithSpecialFormatChatActivity("" + System.currentTimeMillis());
    }

    @Override
    public void onRefresh() {
        // The four refresh events go out together after 150 ms: hot keywords, banner, config and
        // pharmacy search. The last one passes false, unlike the true used for
        // TASKID_REFRESH_PAGE. The spinner only stops when a completion event reaches
        // refreshComplete.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_SEARCH_KEYWORD));
                EventBus.getDefault().post(new ET_BannerSpecialLogic(ET_BannerSpecialLogic.TASKID_REFRESH));
                EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_NEW_CONFIG));
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH, false));
            }
        }, 150);
    }

    @Override
    public void onLoadMore() {
    }

    // 刷新完成
    private void refreshComplete() {
        // Posted to the inherited handler so the label update and spinner stop happen on its
        // thread. Both views are reset together so the label shows the time the refresh ended.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.loadFinish(createRefreshTime());
                mRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Dispatches on taskId; each branch handles one kind of reply from the other parts of the
     * page, and unknown ids are ignored.
     */
    public void onEventMainThread(ET_MedicineAskSpecailLogic specailLogic) {
        if (specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_REFRESH_BRANCHINFO) {
            // getCurrentPharmacyInfo must run first so currentBranchLogo, currentBranchName and
            // currentBranchCollect hold the current branch before they are shown.
            getCurrentPharmacyInfo();
            ImageLoadUtils.loadImage(iv_branchlogo, currentBranchLogo);
            tv_branch_name.setText(currentBranchName);
            if (currentBranchCollect) {
                iv_collection.setText("已关注");
                iv_collection.setBackgroundResource(R.drawable.button_gary_ty);
            } else {
                iv_collection.setText("关注");
                iv_collection.setBackgroundResource(R.drawable.button_yellow_ty);
            }
        } else if (specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_REFRESH_PAGE) {
            // A full page refresh re-posts the pharmacy search with true and reloads the base
            // info; unlike onRefresh it has no delay and leaves banner and keywords alone.
            EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH, true));
            EventBus.getDefault().post(new FG_MedicineAskData.ET_MedicineAskData(FG_MedicineAskData.ET_MedicineAskData.TASKID_BASE_INFO));
        } else if (specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_REFRESH_ISREFESH) {
            onRefresh();
        } else if (specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_BANNERREFRESH_COMPLETE || specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_AllAskREFRESH_COMPLETE) {
            refreshComplete();
        } else if (specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_GET_BGIMG) {
            // Sets up rectangular, unrounded display with a loading placeholder before the URL is
            // given to the view.
            backGroundImg.setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.image_loading));
            backGroundImg.setImageShape(SketchImageView.ImageShape.RECT);
            backGroundImg.setDisplayListener(new DisplayListener() {

                @Override
                public void onStarted() {

                }

                @Override
                public void onFailed(FailCause failCause) {

                }

                @Override
                public void onCompleted(ImageFrom imageFrom, String mimeType) {
                    // 按屏幕宽度缩放背景图
                    int width = Utils_Screen.getScreenWidth(getActivity());
                    if (width > 0) {

                        Utils_Bitmap.setScale(backGroundImg.getDrawable(), backGroundImg, width, false);
                    }
                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }
            });
            backGroundImg.displayImage(specailLogic.config.getImgUrl());
            // Clears the refresh layout's background so the new background image shows through
            // behind the pull area.
            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (specailLogic.taskId == ET_MedicineAskSpecailLogic.TASKID_BGIMG_RESET) {
            // Clears the background image; the refresh layout keeps its transparent color.
            backGroundImg.setImageBitmap(null);
        }
    }

    // 热搜关键字事件处理
    public void onEventMainThread(ET_Search result) {
        // Only hot-search replies are handled; the body is stored on the application object so
        // other screens can read it later.
        if (result.taskId == ET_Search.TASKID_HOTSEARCH) {
            BN_ConfigInfoSearchWordBody hotSearchBody = (BN_ConfigInfoSearchWordBody) result.httpResponse;
            // 保存配置
            MedicineApplication application = (MedicineApplication) getActivity().getApplication();
            application.setHotSearchBody(hotSearchBody);

        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports a page view each time the fragment is shown again, but only after onResume has
        // sent the first one.
        if (!hidden && isShowTD) {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("是否开通微商", pageType == 3 ? "是" : "否");
            Utils_Data.clickDataByAttributes(getActivity(),  ZhuGeIOStatistics.x_yxsy, map, true);
        }
    }

    @Override
    public void stretchStart() {
        // The search bar background fades out fully while the refresh layout is stretched and
        // comes back at the end, so the stretched area shows no solid bar.
        searchBgView.setAlpha(0f);
    }

    @Override
    public void stretchEnd() {
        searchBgView.setAlpha(1f);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with setNeedEventBus(true) in onCreate, so events stop reaching this fragment once
        // its views are gone.
        EventType.unRegisterEventBus(this);
    }

    /**
     * 弹窗的item点击事件回调接口
     */
    @Override
    public void onItemClick(int itemTextId, int itemImageId) {
    }

    /**
     * 显示弹窗
     */
    private void showPopwindowItem(View v, ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener itemLisener, boolean isMsg, LinkedHashMap<String, Integer> map, boolean isMicroMall, boolean showBottom) {
        // LinkedHashMap keeps insertion order, so the menu lists home, then message, then the
        // caller's entries. Keys are string resource ids turned into text, and values are drawable
        // ids. A caller key equal to a built-in one replaces that value but keeps its slot.
        LinkedHashMap<String, Integer> _map = new LinkedHashMap<String, Integer>();
        if (!isMicroMall) {
            _map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home_item);
        }
        if (isMsg) {
            //显示消息盒子第一个item
            _map.put(String.valueOf(R.string.item_viewflow_message), R.drawable.icon_message);
        }
        if (map != null) {
            _map.putAll(map);
        }
        // The menu is anchored to the given view; the "more" button passes the title bar with
        // isMsg true, a null map and isMicroMall false, so it gets exactly two items: home and
        // message.
        ViewFlowPopupWindow viewFlowPopupWindow = new ViewFlowPopupWindow(getActivity(), _map, itemLisener, showBottom);
        viewFlowPopupWindow.showAsRightBottom(v);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // 搜索
            case R.id.rl_search:
                Utils_Data.clickData(getContext(),  ZhuGeIOStatistics.x_sy_djssk, true);
                Bundle b = new Bundle();
                b.putString("type", "product");
                b.putBoolean("isFromMain", true);
                b.putString("fromPage", "branch");
                // The search screen opens in product mode, marked as coming from the main page
                // with "branch" as its source page.
                Intent itSearch = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Index_Search.class.getName(), getString(R.string.search), b);
                startActivity(itSearch);
                break;
            case R.id.back_layout:
                getActivity().finish();
                break;
            case R.id.ly_more:
                showPopwindowItem(ly_top_title, this, true, null, false, true);
                break;
            // 药店
            case R.id.dp_rl:
                Bundle b2 = new Bundle();
                // The detail screen gets the branch id as "group_id"; if it is still null the
                // extra is null.
                b2.putString("group_id", currentBranchId);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDetail_OPen.class.getName(), "", b2);
                startActivity(intent);
                break;
            // 关注
            case R.id.iv_collection:
                // Logged-out users are sent to login; otherwise the request code is "3" to
                // unfollow a branch already followed and "2" to follow one that is not. The UI
                // only changes when the BN_CollectAll reply arrives.
                if (ISLOGIN) {
                    if (currentBranchCollect) {
                        collectMethod("3");
                    } else {
                        collectMethod("2");
                    }
                } else {
                    toLogin();
                }
                break;
            // 全部商品
            case R.id.ly_qbsp:
                // Clearing the saved category id first makes the product list open unfiltered, and
                // the refresh event after startActivity tells the drug list to reload.
                sp_pharmacy.put("branchCategoryId", "");
                Bundle b4 = new Bundle();
                b4.putBoolean("isNewPage", true);
                Intent intent2 = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PharmacyDrug.class.getName(), "", b4);
                startActivity(intent2);
                EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
                break;
            // 领取中心
            case R.id.ly_lqzx:
                Utils_Data.clickData(getActivity(),  ZhuGeIOStatistics.x_sy_yhq);
                Intent intent3 = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PickCouponCentre.class.getName(), "");
                startActivity(intent3);
                break;
            case R.id.ly_zxzx: // 在线咨询
                // The click is logged before the login check, so logged-out taps are counted too.
                Utils_Data.clickData(getActivity(),  ZhuGeIOStatistics.x_spxq_zx, true);
                if (ISLOGIN) {
                    // The chat is opened with the current branch's name and id.
                    Bundle bundle = FG_ChatNewCustomP2P.createBundle(currentBranchName, 0L, null, 0, currentBranchId);
                    Intent it = AC_Chat.createIntent(getActivity(), FG_ChatNewCustomP2P.class.getName(), getString(R.string.consult_pharmacist), bundle, AC_Chat.class);
                    startActivity(it);
                } else {
                    toLogin();
                }
                break;
        }
    }

    /**
     * 关注
     */
    private void collectMethod(String mothod) {
        // Sends the current branch id, the constant 7 and the action code; the reply comes back as
        // a BN_CollectAll event.
        HM_Collect httpModel = new HM_Collect(TOKEN, currentBranchId, 7, mothod);
        API_Pharmacy.collect(httpModel);
    }

    public void onEventMainThread(final BN_CollectAll beanAll) {
        // Result code 0 with API status 0 is success, and then the result tells which way the
        // state changed: "2" means now followed and "4" means unfollowed. Any other result leaves
        // currentBranchCollect and the button unchanged.
        if (beanAll.getResultCode() == 0) {
            if (beanAll.getBody().getApiStatus() == 0) {
                String collectResult = beanAll.getBody().getResult();
                if (collectResult.equals("2")) {
                    currentBranchCollect = true;
                    ToastUtil.toast(context, getResources().getString(R.string.success_attention));
                    iv_collection.setText("已关注");
                    iv_collection.setBackgroundResource(R.drawable.button_gary_ty);
                } else if (collectResult.equals("4")) {
                    currentBranchCollect = false;
                    ToastUtil.toast(context, getResources().getString(R.string.cancel_attention));
                    iv_collection.setText("关注");
                    iv_collection.setBackgroundResource(R.drawable.button_yellow_ty);
                }
            }
        } else if (beanAll.getResultCode() == 3) {
            ToastUtil.toast(getActivity(), R.string.network_error);
        } else if (beanAll.getResultCode() == 4) {
            ToastUtil.toast(getActivity(), beanAll.getMsg());
        } else if (beanAll.getResultCode() == 2) {

        }
    }
}
