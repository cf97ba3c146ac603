/*
 * Builds the app's home page: a shimmer skeleton covers the layout while child fragments for
 * search, banner, modules, flash sale and templates are installed, and content loads through
 * EventBus posts. The scroll position sets the search bar's opacity. Pull-to-refresh and location
 * events both lead to onRefresh, which asks other components for data by posting task events.
 * Reply events fill the background image and the C1, C2 and C4 slots, and set the message-box
 * badge. The skeleton hides only after the banner-refresh-complete event reaches refreshComplete.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.home.certifications.FG_Certifies;
import com.android.medicine.activity.home.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.activity.home.panicbuying.FG_Panicbuying_;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.selectlocation.FG_SearchLocation_Dw;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_BannerSpecialLogic;
import com.android.medicine.bean.eventtypes.ET_Location;
import com.android.medicine.bean.eventtypes.ET_MainSpecailLogic;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_Search;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.messagebox.message.BN_NoticeIndexVo;
import com.android.medicine.bean.quickCheck.search.BN_ConfigInfoSearchWordBody;
import com.android.medicine.upgrade.UpdateManager;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.BadgeView;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Bitmap;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.uiUtils.AC_ContainFGBase;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.ac_main_fg)
public class FG_Main extends FG_MainBase implements XScrollView.IXScrollViewListener, PullRefreshLayout.StretchListener {
    private final String TAG = getClass().getSimpleName();
    @ViewById(R.id.rootView)
    LinearLayout rootView;
    @ViewById(R.id.x_scrollveiw)
    XScrollView scrollView;
    @ViewById(R.id.tv_current_location)
    TextView tv_current_location;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.backgroud_img)
    SketchImageView backGroundImg;
    @ViewById(R.id.iv_wz)
    ImageView iv_wz;
    @ViewById(R.id.fy_content)
    FrameLayout fy_content;
    @ViewById(R.id.ly_change_location)
    LinearLayout ly_change_location;
    /**
     * 消息盒子
     */
    @ViewById(R.id.iv_message_box)
    ImageView iv_message_box;
    @ViewById(R.id.fl_messagebox_total)
    FrameLayout fl_messagebox_total;
    /**
     * Created lazily the first time the red dot must appear in showUnReadMessageCount; stays null
     * until then, so every use checks for null.
     */
    private BadgeView badgeView;

    @ViewById(R.id.tv_certify)
    TextView tv_certify;

    /**
     * C1, C2 and C4 are filled by ET_MainSpecailLogic events, while rl_c3 is only a container that
     * afterViews fills with a child fragment.
     */
    @ViewById(R.id.rl_c1)
    RelativeLayout rl_c1;
    @ViewById(R.id.iv_img_c1)
    SketchImageView iv_img_c1;
    @ViewById(R.id.rl_c2)
    RelativeLayout rl_c2;
    @ViewById(R.id.iv_img_c2)
    SketchImageView iv_img_c2;
    @ViewById(R.id.rl_c3)
    RelativeLayout rl_c3;
    @ViewById(R.id.rl_c4)
    RelativeLayout rl_c4;
    @ViewById(R.id.iv_img_c4)
    SketchImageView iv_img_c4;

    /**
     * Top search bar whose background fades from transparent to the title-bar style as the page
     * scrolls.
     */
    @ViewById(R.id.search_top_ll)
    LinearLayout searchTopLl;
    @ViewById(R.id.search_bg_view)
    ImageView searchBgView;
    @ViewById(R.id.search_bottom_line_view)
    View searchBottomLineView;
    /**
     * Created in afterViews; the scroll callback and searchClick both dereference it, so they must
     * not run before afterViews.
     */
    FG_WenYaoSearch wenYaoSearch;
    /**
     * Read from the arguments in afterViews; the value 3 is reported as "是" in the home-page
     * analytics attribute.
     */
    private int pageType;
    /**
     * Lets onResume report the home-page event once; later showings are reported from
     * onHiddenChanged instead.
     */
    private boolean isShowTD = false;
    private Context context;
    /**
     * Set when the user leaves for the location settings from the dialog, so the next onResume can
     * restart location.
     */
    private boolean isNeedLocationAgin = false;
    /**
     * Marks that the dialog was already shown at startup for an empty city, so a later
     * location-failure event does not open it again.
     */
    private boolean isShowed = false;
    /**
     * Shown in afterViews and hidden by MyHandler 500 ms after refreshComplete.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Hands the click to the search child fragment, which must already exist.
     */
    private View.OnClickListener searchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            wenYaoSearch.skipToSearch();
        }
    };

    /**
     * afterViews reads "pageType" with getArguments(), so the fragment must be built through this
     * method so that the arguments exist.
     */
    public static FG_Main_ newInstance(int pageType) {
        FG_Main_ fragment = new FG_Main_();
        Bundle b = new Bundle();
        b.putInt("pageType", pageType);
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * setNeedEventBus(true) lets the base class register the onEventMainThread handlers below. The
     * update check and the "scorerule" preferences run on every creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        this.context = this.getActivity();
        UpdateManager.getUpdateManager(context).checkAppUpdate(true);
        sp_scoreRule = new Utils_SharedPreferences(getActivity(), "scorerule");
    }

    @AfterViews
    public void afterViews() {
        // Binding a 1000 ms shimmer skeleton over rootView hides the half-built page until the
        // banner reports completion.
        skeletonScreen = Skeleton.bind(rootView)
                .load(R.layout.fg_main_skeleton)
                .duration(1000)
                .color(R.color.shimmer_color)
                .angle(0)
                .show();
        // The message-box index is requested only with a login token; its reply arrives in
        // onEventMainThread(ET_MessageBox) with this task id.
        if (!TextUtils.isEmpty(TOKEN))
            API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sy_sytab);
        // Returning true consumes touches that land on the bar itself, so they are not handed on
        // to the views behind it.
        searchTopLl.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        pageType = getArguments().getInt("pageType");
        // Each container gets a fresh child fragment. commitAllowingStateLoss lets the commit go
        // through even if the activity state has already been saved, where a plain commit would
        // throw.
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        wenYaoSearch = new FG_WenYaoSearch();
        fragmentTransaction.replace(R.id.rl_search, wenYaoSearch);
        fragmentTransaction.replace(R.id.rl_banner, new FG_PlateformHomePageBanner());
        fragmentTransaction.replace(R.id.rl_c3, new FG_HomePrefectureC3_());
        fragmentTransaction.replace(R.id.rl_modules, new FG_SmallModulesV10());
        //限时抢购
        fragmentTransaction.replace(R.id.rl_qg, new FG_Panicbuying_());
        fragmentTransaction.replace(R.id.rl_templet, new FG_HomePrefecture_());
        fragmentTransaction.commitAllowingStateLoss();
        // The refresh layout's offset is 48 dp turned into pixels with the screen density.
        mRefreshLayout.setOffsetHeight((int) (48 * getDensityDpi()));
        mRefreshLayout.setStretchListener(this);
        // The scroll view's own pull-refresh and load-more are switched off; pulling is handled by
        // mRefreshLayout, which is linked to it below.
        scrollView.setPullRefreshEnable(false);
        scrollView.setPullLoadEnable(false);
        scrollView.setIXScrollViewListener(this);
        scrollView.setRefreshTime(createRefreshTime());
        scrollView.setPullRefreshLayout(mRefreshLayout);
        // alpha is scrollY divided by the search fragment's height, clamped to 0..1. Example: a
        // height of 200 px and a scroll of 100 give alpha 0.5, so the background image is at 0.5,
        // the bar colour is argb(127,25,117,207) and the bottom line shows. A scroll of 40 gives
        // 0.2 and a transparent bar. Any scroll of 200 or more switches to the title-bar drawable.
        scrollView.setCallbacks(new XScrollView.Callbacks() {
            @Override
            public void onScrollChanged() {
                float  scrollY = scrollView.getScrollY();
                int  rlSearchH = wenYaoSearch.getViewgetMeasuredHeight();
                float alpha = scrollY / (float)rlSearchH;
                if(alpha <=0){alpha=0;}
                if(alpha>=1){alpha=1;}

                searchBgView.setAlpha(1-alpha);
                if (alpha < 0.3) {
                    searchTopLl.setBackgroundColor(getResources().getColor(R.color.transparent));
                    searchBottomLineView.setVisibility(View.GONE);
                } else if (alpha < 1) {
                    searchTopLl.setBackgroundColor(Color.argb((int) (255 * alpha), 25, 117, 207));
                    searchBottomLineView.setVisibility(View.VISIBLE);
                } else {
                    searchTopLl.setBackgroundResource(R.drawable.bg_titlebar);
                    searchBottomLineView.setVisibility(View.VISIBLE);
                }
                // The same alpha is broadcast so the search fragment can restyle its own views to
                // match the bar.
                EventBus.getDefault().post(new ET_WenYaoSearch(alpha));
            }
        });
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                FG_Main.this.onRefresh();
            }
        });
        //消息盒
        iv_message_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (ISLOGIN) {
                    Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_xx);
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MessageBoxList.class.getName(), getActivity().getResources().getString(R.string.message_title));
                    startActivity(it);
                } else {
                    FG_Login.skipToLogin(getActivity(), FG_MessageBoxList.class.getName() + "_", getActivity().getResources().getString(R.string.message_title));
                }
            }
        });
        // Opens manual location search; analytics are logged before navigating.
        ly_change_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_qhwz);
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchLocation_Dw.class.getName(), "");
                startActivity(intent);
            }
        });
        tv_certify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Certifies.class.getName(), "");
                startActivity(intent);
            }
        });
        // An empty city name means no location is known yet, so the content stays hidden and the
        // location dialog is shown; isShowed then blocks a second dialog on a failure event.
        if (!TextUtils.isEmpty(currentCityName)) {
            fy_content.setVisibility(View.VISIBLE);
            onRefresh();
        } else {
            isShowed = true;
            showDialog();
        }
        // Token validation is requested every time the views are built, whatever the location
        // outcome.
        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_TOKEN_VALID));
    }

    /**
     * Success and manual selection are handled the same way: close any location dialog, reveal the
     * content and refresh. Failure opens the dialog only if none is showing and none was opened at
     * startup.
     */
    public void onEventMainThread(ET_Location et) {
        if (et.taskId == ET_Location.TASKID_LOCATION_SUCCESSFUL) {
            if (delDialog != null)
                if (delDialog.isShowing()) {
                    delDialog.dismiss();
                }
            fy_content.setVisibility(View.VISIBLE);
            onRefresh();

        } else if (et.taskId == ET_Location.TASKID_LOCATION_FAILURE) {
            if ((delDialog != null && delDialog.isShowing()) || isShowed) {

            } else {
                showDialog();
            }
        } else if (et.taskId == ET_Location.TASKID_LOCATION_SELECT) {
            if (delDialog != null) {
                if (delDialog.isShowing()) {
                    delDialog.dismiss();
                }
            }
            fy_content.setVisibility(View.VISIBLE);
            onRefresh();
        }
    }

    /**
     * Replaced on every showDialog call and null before the first one, which is why the location
     * handler checks for null before dismissing it.
     */
    private NiftyDialogBuilder delDialog;


    /**
     * The left button opens manual location search. The right button sets isNeedLocationAgin and
     * opens the system location settings, so the next onResume retries locating.
     */
    private void showDialog() {
        delDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, "无法获取位置，请去系统设置中打开", "手动选择", "开启定位", null, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchLocation_Dw.class.getName(), "");
                startActivity(intent);
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delDialog.dismiss();
                isNeedLocationAgin = true;
                FG_MedicineBase.gotoLocServiceSettings(getActivity());
            }
        });
        delDialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The home-page exposure is reported only on the first resume; after that onHiddenChanged
        // reports it each time the tab reappears.
        if (!isShowTD) {
            isShowTD = true;
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("是否开通微商", pageType == 3 ? "是" : "否");
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yxsy, map, true);
        }
        if (isNeedLocationAgin) {
            isNeedLocationAgin = false;

            // Location restarts only if the user actually turned the service on in settings; the
            // old instance is destroyed first so that startLocation begins a fresh request.
            if (isOpenLocService(getActivity())) {
                Util_Location.getInstance().destory();
                Util_Location.getInstance().startLocation();
            }
        }
    }

    /**
     * Refresh timestamp shown by the scroll view, built from the current time in milliseconds
     * passed as a string.
     */
    private String createRefreshTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * The location label is updated at once. The data requests are posted 150 ms later on the
     * inherited handler, as ten events: nine ET_MainData tasks plus a banner refresh. The other
     * components answer these, and the banner's completion comes back as
     * TASKID_BANNERREFRESH_COMPLETE.
     */
    @Override
    public void onRefresh() {
        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(getActivity());

        // Falls back to the location description when no location name is set.
        tv_current_location.setText(TextUtils.isEmpty(locationBean.getLocationName()) ? locationBean.getDesc() : locationBean.getLocationName());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_CHECK_CITY));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_GET_CONFIG));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_QUERY_INDEX_ICON));
                EventBus.getDefault().post(new ET_BannerSpecialLogic(ET_BannerSpecialLogic.TASKID_REFRESH_MAINPAGE));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_NEW_CONFIG));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_GET_FIRSTACTIVITY_PANICBUYING, true));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_MAIN_GET_TP_PACKAGE));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_IS_SHOW_PIC));
                EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_GET_SCORE_RULE));
            }
        }, 150);
    }


    /**
     * Left empty because load-more is disabled on the scroll view in afterViews.
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 刷新完成
     */
    private void refreshComplete() {
        // Both refresh indicators are stopped in a posted runnable, so they are reset on the main
        // thread in the order shown.
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.loadFinish(createRefreshTime());
                mRefreshLayout.setRefreshing(false);
            }
        });
        // A MyHandler holding only a weak reference hides the skeleton 500 ms later, so a pending
        // message does not keep the fragment alive; the message code 1 is not checked.
        new MyHandler(this).sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Dispatches on taskId. Each SHOW_Cn branch reads the first entry of the config list, so that
     * list must be non-empty, and each RESET_Cn branch only hides the slot.
     */
    public void onEventMainThread(ET_MainSpecailLogic specailLogic) {
        if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_REFRESH_PAGE) {
            // 刷新问药页面
            EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH, true));
            // 首页基础信息
            EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_REFRESH_ISREFESH) {
            // 重新刷新当前页
            onRefresh();
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_BANNERREFRESH_COMPLETE) {
            //轮播图刷新完成，显示内容
            refreshComplete();
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_GET_BGIMG) {
            //插放背景图
            backGroundImg.setDisplayOptions(ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.image_loading));
            backGroundImg.setImageShape(SketchImageView.ImageShape.RECT);
            //按屏幕宽度缩放背景图
            backGroundImg.setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onCompleted(ImageFrom cacheFrom, String mimeType) {
                    int width = Utils_Screen.getScreenWidth(getActivity());
                    if (width > 0) {
                        Utils_Bitmap.setScale(backGroundImg.getDrawable(), backGroundImg, width, false);
                    }
                }

                @Override
                public void onFailed(FailCause cause) {

                }

                @Override
                public void onCanceled(CancelCause cause) {

                }
            });
            // The URL comes from the config carried by the event; the refresh layout is then made
            // transparent so the image shows through.
            backGroundImg.displayImage(specailLogic.config.getImgUrl());
            //将swipe背景颜色设置为透明
            mRefreshLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_BGIMG_RESET) {
            //将背景图设置为null
            backGroundImg.setImageBitmap(null);
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_SHOW_C1) {
            // A null image URL is replaced with an empty string before display. The click handler
            // captures the same list and opens its first entry through gotemplte.
            rl_c1.setVisibility(View.VISIBLE);
            BN_HomeNewConfigItems bnHomeNewConfigItems = specailLogic.bnHomeNewConfigItems;
            final List<BN_HomeNewConfigDetail> list = bnHomeNewConfigItems.getOpTemplatePosVOs();
            ImageLoader.getInstance().displayImage(list.get(0).getImgUrl() == null ? "" : list.get(0).getImgUrl(), iv_img_c1, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
            rl_c1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotemplte(list.get(0));
                }
            });
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_RESET_C1) {
            rl_c1.setVisibility(View.GONE);
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_SHOW_C2) {
            // Same pattern as C1, using the C2 views.
            rl_c2.setVisibility(View.VISIBLE);
            BN_HomeNewConfigItems bnHomeNewConfigItems = specailLogic.bnHomeNewConfigItems;
            final List<BN_HomeNewConfigDetail> list = bnHomeNewConfigItems.getOpTemplatePosVOs();
            ImageLoader.getInstance().displayImage(list.get(0).getImgUrl() == null ? "" : list.get(0).getImgUrl(), iv_img_c2, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
            rl_c2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotemplte(list.get(0));
                }
            });
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_RESET_C2) {
            rl_c2.setVisibility(View.GONE);
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_RESET_C4) {
            // Hides the C4 slot.
            rl_c4.setVisibility(View.GONE);
        } else if (specailLogic.taskId == ET_MainSpecailLogic.TASKID_SHOW_C4) {
            // Same pattern as C1, using the C4 views.
            rl_c4.setVisibility(View.VISIBLE);
            BN_HomeNewConfigItems bnHomeNewConfigItems = specailLogic.bnHomeNewConfigItems;
            final List<BN_HomeNewConfigDetail> list = bnHomeNewConfigItems.getOpTemplatePosVOs();
            ImageLoader.getInstance().displayImage(list.get(0).getImgUrl() == null ? "" : list.get(0).getImgUrl(), iv_img_c4, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
            rl_c4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotemplte(list.get(0));
                }
            });
        }
    }

    /**
     * Hot search words are stored on the application object, where other screens can read them.
     */
    public void onEventMainThread(ET_Search result) {
        if (result.taskId == ET_Search.TASKID_HOTSEARCH) {
            BN_ConfigInfoSearchWordBody hotSearchBody = (BN_ConfigInfoSearchWordBody) result.httpResponse;
            MedicineApplication application = (MedicineApplication) getActivity().getApplication();
            application.setHotSearchBody(hotSearchBody);
        }
    }


    /**
     * When the tab is shown again, exposure is reported if the first resume already did so. The
     * badge is hidden for a logged-out user, because showUnReadMessageCount may not run again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (isShowTD) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                map.put("是否开通微商", pageType == 3 ? "是" : "否");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_yxsy, map, true);
            }
            if (!ISLOGIN) {
                if (badgeView != null && badgeView.isShown()) {
                    badgeView.hide();
                }
            }
        }
    }

    /**
     * Static with a WeakReference so that queued messages do not hold the fragment. Any message
     * hides the skeleton, and does nothing if the fragment has already been collected.
     */
    public static class MyHandler extends Handler {
        private final WeakReference<FG_Main> activityWeakReference;

        MyHandler(FG_Main activity) {
            this.activityWeakReference = new WeakReference<FG_Main>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (null != activityWeakReference.get()) {
                activityWeakReference.get().skeletonScreen.hide();
            }
        }
    }

    /**
     * While the refresh layout is being stretched, the search bar is removed and the background
     * image is fully transparent.
     */
    @Override
    public void stretchStart() {

        searchTopLl.setVisibility(View.GONE);
        searchBgView.setAlpha(0f);
    }

    /**
     * Restores the bar and full background opacity, whatever the current scroll position.
     */
    @Override
    public void stretchEnd() {
        searchTopLl.setVisibility(View.VISIBLE);
        searchBgView.setAlpha(1f);
    }

    /**
     * Posted after message-box data is saved, and possibly by other screens; the badge is
     * recomputed from the stored data.
     */
    public void onEventMainThread(BN_RefreshItemPoint refreshItemPoint) {
        showUnReadMessageCount();
    }

    /**
     * Only the main-page index query is handled here; apiStatus 0 counts as success. The notices
     * are saved under PASSPORTID, then BN_RefreshItemPoint is posted to redraw the badge.
     */
    @Override
    public void onEventMainThread(ET_MessageBox result) {
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN == result.taskId) {
            BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) result.httpResponse;
            if (noticeIndexVo != null && noticeIndexVo.getApiStatus() == 0) {
                MessageBoxDataManager.getInstance().saveMessageBoxDatas(getActivity(), PASSPORTID, noticeIndexVo.getNotices());
                EventBus.getDefault().post(new BN_RefreshItemPoint());
            }
        }
    }

    /**
     * Returns early if the views have not been injected yet. getUserInfo refreshes TOKEN before
     * the check, and the dot shows only when the manager reports unread items and a token exists.
     * The badge is 20x20 at position 2.
     */
    public void showUnReadMessageCount() {
        if (iv_message_box == null)
            return;
        boolean disPlayRedCount = MessageBoxDataManager.getInstance().displayMainPageRed();
        getUserInfo();
        if (disPlayRedCount && !TextUtils.isEmpty(TOKEN)) {
            if (badgeView == null) {
                badgeView = new BadgeView(getActivity(), fl_messagebox_total);
                badgeView.setBackgroundResource(R.drawable.icon_news_homepage_tips);
                badgeView.setBadgePosition(2);
                badgeView.setWidth(20);
                badgeView.setHeight(20);
            }
            if (!badgeView.isShown())
                badgeView.show();

        } else {
            if (badgeView != null && badgeView.isShown()) {
                badgeView.hide();
            }
        }
    }


    /**
     * The event bus is unregistered with the view, because the handlers touch injected views that
     * are gone after this point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

}
