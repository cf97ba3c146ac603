/*
 * Hosts the home screen and routes the user to other screens. On creation it subscribes to the
 * event bus, loads the cached request location, acts on the launching intent's extras and puts a
 * fresh FG_WeiShangOpen into the marketing container. Location results reach locationUIListener,
 * which keeps or drops that fragment, asks for a pharmacy or clears the stored one. Network
 * replies and tasks posted by other screens come back through the onEventMainThread overloads: the
 * service phone number, the recommended-pharmacy switch, the once-per-day activity splash, the
 * gift-package popup and its unpack result, and tab jumps. Cart and message badges are pushed into
 * the hosted fragment on each onResume. isLeaveThisPage is set in onStop and cleared in onResume,
 * and it decides whether location callbacks and the unpack result are acted on.
 */
package com.android.medicine.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.easychat.FG_QuanziMsgList;
import com.android.medicine.activity.forum.FG_Forum;
import com.android.medicine.activity.forum.FG_HealthyCircle;
import com.android.medicine.activity.forum.FG_PostsDetail;
import com.android.medicine.activity.forum.FG_Quanzi_Msg;
import com.android.medicine.activity.healthInfo.FG_SlowDiseaseGuide;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.home.message.FG_NotiEvaluate;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.activity.home.pickcoupon.FG_PlateformCouponCenter;
import com.android.medicine.activity.home.pickcoupon.FG_ZyCouponDetail;
import com.android.medicine.activity.homeConfig.FG_MainPage;
import com.android.medicine.activity.homeConfig.FG_ServiceOpen;
import com.android.medicine.activity.homeConfig.FG_WeiShangOpen;
import com.android.medicine.activity.homeConfig.ILocationStatusListener;
import com.android.medicine.activity.homeConfig.ILocationUIListener;
import com.android.medicine.activity.homeConfig.ILocationUIListener3;
import com.android.medicine.activity.homeConfig.IMessageCount;
import com.android.medicine.activity.homeConfig.IReverse;
import com.android.medicine.activity.homeConfig.IShopingCount;
import com.android.medicine.activity.membercenter.FG_MemberCardList;
import com.android.medicine.activity.membercenter.FG_MemberCenter;
import com.android.medicine.activity.my.invitation.FG_InviteForGift;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.mypackage.FG_PackageDetaile;
import com.android.medicine.activity.my.newcustom.FG_NewCustom;
import com.android.medicine.activity.pharmacies.pharmacy400.FG_NearbyPharmacy;
import com.android.medicine.activity.proclassify.FG_Production_Detail;
import com.android.medicine.activity.proclassify.FG_SortProuction;
import com.android.medicine.activity.quickCheck.discover.FG_Found;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.activity.scoremall.FG_ScoreMall;
import com.android.medicine.activity.shoppingCard.ShoppingcartHelper;
import com.android.medicine.activity.shoppingCard.pre.ShoppingcartHelper_Pre;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_GetServiceTel;
import com.android.medicine.bean.eventtypes.ET_Location;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MyPacakge;
import com.android.medicine.bean.eventtypes.ET_NearbyPharmacy;
import com.android.medicine.bean.eventtypes.ET_SearchPharmacy_SpecialLogic;
import com.android.medicine.bean.home.location.BN_ActScreen;
import com.android.medicine.bean.home.location.BN_ActsScreenBody;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.my.invitation.BN_PackgeInfoBody;
import com.android.medicine.bean.my.mypackage.BN_GiftPkgTpBody;
import com.android.medicine.bean.my.mypackage.httpparam.HM_UnPackage;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.nearbypharmacy.BN_RecommondPharmacyNewBody;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.HttpUrl;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Jpush_constants_to_page;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_locationMethod;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.ET_AC_Main_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.http.API_Common;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_UMengPush;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Base;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.sketch.SketchImageView;

/**
 * Implements the count and location-status interfaces so code holding this activity can push badge
 * numbers and location states into the hosted home fragment.
 */
public class AC_Main extends AC_Base implements IReverse, ILocationStatusListener, IShopingCount, IMessageCount {
    private FrameLayout fl_container;
    /**
     * Opened as "qzspInfo"; holds the user token, the login flag, the three circle red-point flags
     * and the first service phone entry.
     */
    private Utils_SharedPreferences sharedPreferences;
    /**
     * Overlay for the activity splash; made visible by the ET_Location handler and hidden by its
     * close button or by a tap on the image.
     */
    private RelativeLayout rl_tp;
    private SimpleDraweeView iv_tp;
    private ImageView iv_colse;
    /**
     * Opened as "App_page_catalog"; stores KEY_FIRST_USED and the flag written under KEY_IS_YX.
     */
    private Utils_SharedPreferences appPageCatalogSp;
    /**
     * Opened as "App_pharmacy"; its "branchId" entry decides whether the location handler asks the
     * user to pick a pharmacy, and the whole file is cleared on a move to a city without service.
     */
    private Utils_SharedPreferences pharmacySp;
    /**
     * Created each time content type 26 is opened in gotemplte; the current branch id and name are
     * read from it to open the pharmacist chat.
     */
    public Utils_SharedPreferences sp_plateform_pharmacy;

    /**
     * Read with a default of true and written false in onCreate, so it is true only until the
     * first onCreate has run.
     */
    public static final String KEY_FIRST_USED = "KEY_FIRST_USED";
    /**
     * Stores the visiable argument of the most recent showYXPage call.
     */
    public static final String KEY_IS_YX = "KEY_IS_YINGXIAO";
    /**
     * 是否营销页面
     */
    private boolean isYX = true;
    /*
    * 内容页面-跳转到首页
    * */
    public static final String BACK_TO_HOME = "is_back_to_home";
    /*
   * 内容页面-跳转到购物车
   * */
    public static final String BACK_TO_SHOPPINGCARD = "is_back_to_shoppingcard";
    /*
    * 内容页面-跳转到圈子
    * */
    public static final String BACK_TO_QUANZI = "is_back_to_quanzi";
    /*
    * 内容页面-跳转到专家
    * */
    public static final String BACK_TO_ZHANJIA = "is_back_to_zhuanjia";
    /*
    * 内容页面-跳转到营销页我的页面
    * */
    public static final String BACK_TO_YX_ME_PAGE = "is_back_to_yx_page";
    /*
    * 回到分类页面
    * */
    public static final String BACK_TO_FENLEI = "is_back_to_fenlei";
    /*
    * 回到会员专区
    * */
    public static final String BACK_TO_MEMBERCENTER = "is_back_to_membercenter";
    /**
     * 过程是否离开该页面
     */
    private boolean isLeaveThisPage = false;

    /**
     * Marketing area; its visibility picks the red-point path in onResume and gates the reverse
     * call in the location handler.
     */
    private LinearLayout llYX;

    /**
     * Filled once in onCreate from the cached HTTP request location.
     */
    private String latitude;
    private String longitude;

    /**
     * Finds the home fragment in the marketing container when isYX is set, otherwise in the
     * content container, and casts it to FG_MainPage. Returns null while the container is empty,
     * which onKeyDown and handlerIntent check before switching tabs.
     */
    public FG_MainPage currentPage() {
        FG_MainPage mainPage;
        if (isYX) {
            mainPage = (FG_MainPage) getSupportFragmentManager().findFragmentById(R.id.fl_container_yingxiao);
        } else {
            mainPage = (FG_MainPage) getSupportFragmentManager().findFragmentById(R.id.fl_container_neirong);
        }
        return mainPage;
    }

    /**
     * Obtained in onCreate; forwarded activity results and used to revoke third-party
     * authorization when TASKID_THIRD_LOGIN arrives.
     */
    UMShareAPI mShareAPI;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // UMShareAPI needs the result of any authorization or share screen started from this
        // activity to finish that flow.
        mShareAPI.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Opened as "main_tp_info"; "tp_actTime" holds the day string of the last splash shown and
     * "tp_actList" the JSON array of splash activities already shown on that day.
     */
    private Utils_SharedPreferences sp_tp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().getDecorView().setBackgroundResource(R.color.color_f3);
        // Registering before any request is sent means the replies, such as the service phone
        // number requested below, reach the onEventMainThread handlers.
        EventType.registerEventBus(this);
        // 初始化友盟推送
        Utils_UMengPush.initUmengPush(this, 0, true);
        // The layout must be inflated before the findViewById calls that follow.
        setContentView(R.layout.ac_main);
        DebugLog.v("YYYYUUUUU--->onCreate 00");
        // Copies the cached request location into latitude and longitude.
        loadLacationInfo();
        fl_container = (FrameLayout) findViewById(R.id.fl_container);
        rl_tp = (RelativeLayout) findViewById(R.id.rl_tp);
        iv_tp = (SimpleDraweeView) findViewById(R.id.iv_tp);
        iv_colse = (ImageView) findViewById(R.id.iv_colse);
        rl_giftpackage = (RelativeLayout) findViewById(R.id.rl_giftpackage);
        rl_unpack = (RelativeLayout) findViewById(R.id.rl_unpack);
        tv_pg_title = (TextView) findViewById(R.id.tv_pg_title);
        tv_pg_context = (TextView) findViewById(R.id.tv_pg_context);
        iv_colse_pg = (ImageView) findViewById(R.id.iv_colse_pg);
        rl_tp_image = (RelativeLayout) findViewById(R.id.rl_tp_image);
        iv_tp_bg = (SketchImageView) findViewById(R.id.iv_tp_bg);
        iv_colse_tppg = (ImageView) findViewById(R.id.iv_colse_tppg);
        // The preference files are opened before handlerIntent, which reads the user token from
        // sharedPreferences.
        sharedPreferences = new Utils_SharedPreferences(this, "qzspInfo");
        sp_tp = new Utils_SharedPreferences(this, "main_tp_info");
        appPageCatalogSp = new Utils_SharedPreferences(this, "App_page_catalog");
        pharmacySp = new Utils_SharedPreferences(this, "App_pharmacy");
        // Called with false here and with true on the double-back exit in onKeyDown.
        Jpush_constants_to_page.setSPKey(this, false);
        // Runs before showYXPage. On a fresh start both containers are still empty, so
        // currentPage() returns null and only the screen launches in handlerIntent take effect,
        // not the tab jumps.
        handlerIntent(getIntent());
        // Must be looked up before showYXPage, which sets its visibility.
        llYX = (LinearLayout) findViewById(R.id.ll_yingxiao);
        // Builds the marketing home page before any location result arrives, so the screen has
        // content while location is still pending.
        showYXPage(true, 3, true);
        // Registers the location listener; onDestroy removes the same instance.
        Util_Location.getInstance().uiHandler(locationUIListener);
        // Flips the first-use flag after the first onCreate; later launches read false.
        if (appPageCatalogSp.getBoolean(KEY_FIRST_USED, true)) {
            appPageCatalogSp.put(KEY_FIRST_USED, false);
        }
        mShareAPI = UMShareAPI.get(this);
        Utils_Constant.checkSilentAppeal(AC_Main.this);

        // Requests the service phone list; the reply is stored by
        // onEventMainThread(ET_GetServiceTel).
        API_My.getServiceTel(this);

        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hides the splash; cunrrentActScreen is left as it is.
                rl_tp.setVisibility(View.GONE);
            }
        });
        iv_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_tp.setVisibility(View.GONE);
                // Opens the target of the splash chosen by the ET_Location handler; gotemplte
                // picks the screen from its content type.
                gotemplte(cunrrentActScreen);
            }
        });
        // An empty listener makes the overlay consume taps, so touches outside the image do not
        // reach the home page underneath.
        rl_tp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Closes the text-style gift popup without unpacking it.
        iv_colse_pg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_giftpackage.setVisibility(View.GONE);
            }
        });

        // Closes the image-style gift popup by hiding the same rl_giftpackage container as the
        // text-style close button.
        iv_colse_tppg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rl_giftpackage.setVisibility(View.GONE);
            }
        });

        // Unpacks the gift shown in the text-style popup. It sends the user token and the
        // packageId saved by the TASKID_GET_TP reply; the answer arrives as ET_MyPacakge with
        // TASKID_UNPACKAGE_FORNET, where the progress dialog is dismissed.
        rl_unpack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_Dialog.showProgressDialog(AC_Main.this);
                HM_UnPackage hm_unPackage = new HM_UnPackage(sharedPreferences.getString("S_USER_TOKEN", ""), packageId);
                ET_MyPacakge et_newGM = new ET_MyPacakge(ET_MyPacakge.TASKID_UNPACKAGE_FORNET, new BN_PackgeInfoBody());
                API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.MYPACKAGE_UNPACK, hm_unPackage, et_newGM));

            }
        });

        // Tapping the image-style popup sends the same unpack request as rl_unpack.
        iv_tp_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utils_Dialog.showProgressDialog(AC_Main.this);
                HM_UnPackage hm_unPackage = new HM_UnPackage(sharedPreferences.getString("S_USER_TOKEN", ""), packageId);
                ET_MyPacakge et_newGM = new ET_MyPacakge(ET_MyPacakge.TASKID_UNPACKAGE_FORNET, new BN_PackgeInfoBody());
                API_Common.invokeServerInterface(API_Common.createHttpTask(null, HttpType.GET, HttpUrl.MYPACKAGE_UNPACK, hm_unPackage, et_newGM));
            }
        });
    }

    /**
     * Reads the location used for HTTP requests, which can be a cached value, and stores its
     * latitude and longitude strings.
     */
    private void loadLacationInfo() {
        Util_LocationBean bean = Util_Location.getHttpReqLocation(this);
        latitude = bean.getLat();
        longitude = bean.getLng();
    }

    /**
     * Handles the recommended-pharmacy reply. The progress dialog is dismissed for every
     * ET_NearbyPharmacy task, not only this one.
     */
    public void onEventMainThread(ET_NearbyPharmacy myEventType) {
        Utils_Dialog.dismissProgressDialog();

        if (myEventType.taskId == ET_NearbyPharmacy.TASKID_GET_RECOMMON_PHARMACY) {
            //保存是否显示推荐药房
            BN_RecommondPharmacyNewBody recommondPharmacyNewBody = (BN_RecommondPharmacyNewBody) myEventType.httpResponse;
            Utils_SharedPreferences locationInfoSp = new Utils_SharedPreferences(AC_Main.this, "location_info");
            String recommondPharSwithFlag;
            // The switch flag is stored as "1" when true and "2" when false under
            // "recommondPharSwithFlag" in the "location_info" file.
            if (recommondPharmacyNewBody.isSwitchFlag()) {
                recommondPharSwithFlag = "1";
            } else {
                recommondPharSwithFlag = "2";
            }
            locationInfoSp.put("recommondPharSwithFlag", recommondPharSwithFlag);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Marketing visibility is sampled first, because it picks which red-point path runs at the
        // end of this method.
        boolean isYXVisible = false;
        if (llYX.getVisibility() == View.VISIBLE) {
            isYXVisible = true;
        }
        // Clears the leave flag so location callbacks and the unpack result are handled again once
        // the activity is visible.
        isLeaveThisPage = false;
        int shopingcartCount = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(this);
        int shoppingcartPreCount = ShoppingcartHelper_Pre.getShoppingCart().queryShoppingcartProductTotalNum(this);
        // The badge shows the sum of both carts, for example 2 items in one and 3 in the other
        // give 5.
        medicineTotal(shopingcartCount + shoppingcartPreCount);
        boolean showMsg = MessageBoxDataManager.getInstance().displayMainPageRed();
        // The message badge is reduced to a flag, 1 when the message box wants the red point and 0
        // otherwise.
        messageCount(showMsg ? 1 : 0);
        // Tells other listeners to refresh their red points.
        EventBus.getDefault().post(new BN_RefreshItemPoint());

        if (!isYXVisible) {
            // Content mode: the circle red point is recomputed from the stored flags and pushed to
            // the content container.
            checkEasyChatRedPoint();
        } else {
            // Marketing mode: this activity posts the event to itself, and its
            // ET_AC_Main_SpecialLogic handler then queries the member message box when a token is
            // stored.
            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE));
        }
    }

    /**
     * Turns the circle red-point check into a count of 1 or 0 for the content-container fragment.
     */
    private void checkEasyChatRedPoint() {
        boolean quanziRedpoint = checkQuanzhRedPoint();
        if (quanziRedpoint) {
            quanziMessageCount(1);
        } else {
            quanziMessageCount(0);
        }
    }


    /**
     * True when any of the comment, like or system message flags stored in "qzspInfo" is set.
     */
    private boolean checkQuanzhRedPoint() {
        boolean msg_comment = sharedPreferences.getBoolean("quanzi_msg_comment", false);
        boolean msg_zan = sharedPreferences.getBoolean("quanzi_msg_zan", false);
        boolean msg_system = sharedPreferences.getBoolean("quanzi_msg_system", false);
        return msg_comment || msg_zan || msg_system;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // While the activity is stopped, location callbacks (except sameCityNewStatus) and the
        // unpack result are ignored.
        isLeaveThisPage = true;
    }

    /**
     * Makes the marketing area visible and puts a new FG_WeiShangOpen into its container,
     * replacing whatever was there, so each call rebuilds the home page and drops that fragment's
     * state. Only visiable is stored; the result is written under KEY_IS_YX.
     */
    private void showYXPage(boolean visiable, int cityStatus, boolean isChangeCity) {
        llYX.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container_yingxiao);

        fragmentTransaction.replace(R.id.fl_container_yingxiao, new FG_WeiShangOpen());
        // commitAllowingStateLoss lets this run from location callbacks after onSaveInstanceState
        // without an IllegalStateException, at the price that the change can be lost if the state
        // is restored.
        fragmentTransaction.commitAllowingStateLoss();

        Util_LocationBean locationBean = Util_Location.getHttpReqLocation(this);
        appPageCatalogSp.put(KEY_IS_YX, visiable);
    }

    /**
     * Sends the cart count to whichever fragment is in the marketing container. FG_WeiShangOpen
     * first gets setInitFinish(false), FG_ServiceOpen gets only the count, and any other fragment
     * or an empty container is skipped.
     */
    @Override
    public void medicineTotal(int total) {
        Fragment fgMainPage = getSupportFragmentManager().findFragmentById(R.id.fl_container_yingxiao);
        if (fgMainPage != null) {
            if (fgMainPage instanceof FG_WeiShangOpen) {
                FG_WeiShangOpen fg = (FG_WeiShangOpen) fgMainPage;
                fg.setInitFinish(false);
                fg.showShoppingCount(total);
            } else if (fgMainPage instanceof FG_ServiceOpen) {
                FG_ServiceOpen fg = (FG_ServiceOpen) fgMainPage;
                fg.showShoppingCount(total);
            }
        }
    }

    /**
     * Updates the message badge only when the marketing container holds an FG_MainPage.
     */
    @Override
    public void messageCount(int total) {
        DebugLog.v("OOOOPPPP-->" + total);
        Fragment fgYX = getSupportFragmentManager().findFragmentById(R.id.fl_container_yingxiao);
        if (fgYX != null && fgYX instanceof FG_MainPage) {
            FG_MainPage fg = (FG_MainPage) fgYX;
            fg.showMessageCount(total);
        }
    }

    /**
     * Sends the circle red-point count to the home fragment in the content container, not the
     * marketing one.
     */
    @Override
    public void quanziMessageCount(int total) {
        Fragment fgNR = getSupportFragmentManager().findFragmentById(R.id.fl_container_neirong);
        if (fgNR != null
                && fgNR instanceof FG_MainPage) {
            FG_MainPage fg = (FG_MainPage) fgNR;
            fg.showMessageCount(total);
        }
    }

    /**
     * The IReverse callback and the status callbacks below have empty bodies here; only
     * statusReset records anything.
     */
    @Override
    public void reverse(boolean isNr) {
    }

    @Override
    public void locationing() {
    }

    @Override
    public void cityNoServer() {
    }

    @Override
    public void locationFailed() {
    }

    @Override
    public void statusReset() {
        // Records a statistics click event with the key x_wzdl.
        Utils_Data.clickData(AC_Main.this, ZhuGeIOStatistics.x_wzdl, true);
    }

    /**
     * Passed to deleteOauth; all three callbacks are empty, so the outcome of revoking
     * authorization is not acted on.
     */
    private UMAuthListener umdelAuthListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * Receives results from Util_Location; registered in onCreate and removed in onDestroy.
     * locationFinishing and locationFinished return early while the activity is stopped, and both
     * of them and sameCityNewStatus pass the bean to locationFinishedHandler.
     */
    private ILocationUIListener locationUIListener = new ILocationUIListener3() {

        // Chooses the screen reaction for a location result. In a served city: a first successful
        // fix rebuilds the home page and asks for a pharmacy when no branchId is stored; a changed
        // city either opens the nearby-pharmacy screen (when the user tapped switch) or rebuilds
        // the page; an unchanged city asks for a pharmacy or shows the change-city notice. In a
        // city without service, a first fix is ignored.
        private void locationFinishedHandler(Util_LocationBean locationBean) {
            // 3: 当前城市已开通服务
            if (locationBean.getCityStatus() == 3) {

                DebugLog.v("TTTYY-->定位成功002-城市开通服务");
                // First successful fix: the visiable flag passed to showYXPage is false when no
                // pharmacy has been chosen yet and true when one has.
                if (locationBean.isFirstLocationSuccessful()) {
                    String currentBranchId = pharmacySp.getString("branchId", "");
                    if (TextUtils.isEmpty(currentBranchId)) {
                        Utils_locationMethod.selectPharmacyDialog(AC_Main.this);
                        showYXPage(false, locationBean.getCityStatus(), false);
                    } else {
                        showYXPage(true, locationBean.getCityStatus(), false);
                    }
                } else {
                    // A later fix that reports a different city from before.
                    if (locationBean.isChangeCity()) {

                        // The user tapped the switch action: the nearby-pharmacy list opens,
                        // titled with the switchover string, instead of the page being rebuilt.
                        if (locationBean.isClickChangeCity()) {
                            Intent intent = AC_ContainFGBase
                                    .createAnotationIntent(AC_Main.this, FG_NearbyPharmacy.class
                                            .getName(), getString(R.string.switchover));
                            AC_Main.this.startActivity(intent);
                        } else {
                            // The city changed without a tap, so the home page is rebuilt with the
                            // change flag set.
                            showYXPage(true, locationBean.getCityStatus(), true);
                        }
                    } else {
                        //判断当前药房的branchId是否为空
                        String currentBranchId = pharmacySp.getString("branchId", "");
                        // Same city: with no stored branchId the user is asked to pick a pharmacy,
                        // otherwise the change-city notice is shown for this bean.
                        if (TextUtils.isEmpty(currentBranchId)) {
                            Utils_locationMethod.selectPharmacyDialog(AC_Main.this);
                        } else {
                            Utils_locationMethod.noticeDialog_ChangeCity(AC_Main.this, locationBean);
                        }
                    }
                }
            } else {
                DebugLog.v("TTTYY-->当前城市未开通服务！");
                // A first fix in a city without service causes no action here.
                if (!locationBean.isFirstLocationSuccessful()) {
                    if (locationBean.isChangeCity()) {
                        // Moving to a city without service drops the marketing fragment (unless the
                        // user tapped 切换: FG_MainPage then rebuilds its tabs for the content mode)
                        // and clears every App_pharmacy entry, branchId included. The next location
                        // in a served city then asks for a pharmacy again.
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.fl_container_yingxiao);
                        // The removal is skipped when the user tapped switch.
                        if (fragment != null && !locationBean.isClickChangeCity()) {
                            getSupportFragmentManager()
                                    .beginTransaction()
                                    .remove(fragment)
                                    .commitAllowingStateLoss();
                        }
                        // reverse is called only while the marketing area is visible.
                        if (llYX.getVisibility() == View.VISIBLE) {
                            reverse(true);
                        }
                        // Re-creates the preference handle if it is null before clearing it.
                        if (pharmacySp == null){
                            pharmacySp = new Utils_SharedPreferences(AC_Main.this, "App_pharmacy");
                        }
                        // Removes every entry of "App_pharmacy", branchId included.
                        pharmacySp.clear();
                    } else {
                        //判断当前药房的branchId是否为空
                        String currentBranchId = pharmacySp.getString("branchId", "");
                        // Same city without service: the change-city notice is shown only when a
                        // pharmacy is stored.
                        if (!TextUtils.isEmpty(currentBranchId)) {
                            Utils_locationMethod.noticeDialog_ChangeCity(AC_Main.this, locationBean);
                        }
                    }
                }
            }


        }

        // Unlike locationFinishing and locationFinished, this path does not check isLeaveThisPage,
        // so it also runs while the activity is stopped.
        @Override
        public void sameCityNewStatus(Util_LocationBean locationBean) {

            locationFinishedHandler(locationBean);
        }

        @Override
        public void locationFinishing(Util_LocationBean locationBean) {

            // Skips results that arrive while the activity is stopped, so no dialog or fragment
            // change is started on a hidden screen.
            if (isLeaveThisPage) {
                return;
            }

            DebugLog.v("TTTYY locationFinishing ");
            locationFinishedHandler(locationBean);
        }

        @Override
        public void locationFailing() {
            // A failure while stopped returns early; a failure while visible is only logged.
            if (isLeaveThisPage) {
                return;
            }
            DebugLog.v("TTTYY locationFailing ");

        }

        @Override
        public void locationNoChange(boolean haveCacheData) {
        }

        @Override
        public void locationing(boolean haveCacheData) {
        }

        @Override
        public void locationFailed(boolean haveCacheData) {
            // Returns early while stopped; when visible there is nothing else to do.
            if (isLeaveThisPage) {
                return;
            }
        }

        @Override
        public void locationFinished(Util_LocationBean locationBean) {
            // Same stop guard as locationFinishing before the shared handler runs.
            if (isLeaveThisPage) {
                return;
            }
            DebugLog.v("TTTYY locationFinished " + locationBean.toString());
            locationFinishedHandler(locationBean);
        }

        @Override
        public void locationCacheData(Util_LocationBean locationBean) {
        }

        @Override
        public void locationCheckFailed(boolean haveCache) {
        }
    };

    /**
     * Time of the last "press again to exit" toast; starting at 0, the first back press always
     * shows the toast.
     */
    private long firstClickBackTime;

    /**
     * Back on the first tab needs two presses within 2000 ms to exit: a press at t=10000 shows the
     * toast, a second at 11500 (gap 1500) exits, and one at 12500 (gap 2500) shows the toast again
     * and resets the time. On any other tab, back switches to tab 0. The key is consumed only when
     * a home fragment exists; otherwise the default handling runs.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if (currentPage() != null) {
                if (currentPage().isTab0Checked()) {//首页
                    if (System.currentTimeMillis() - firstClickBackTime > 2000) {
                        ToastUtil.toast(this, "再按一次退出");
                        firstClickBackTime = System.currentTimeMillis();
                    } else {
                        // The exit clears all notifications, records "isExist" as true in the
                        // "exit" preferences, closes the activities through ActivityMgr, then sets
                        // the push page key to true.
                        NotificationManager mNM = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                        mNM.cancelAll();
                        Utils_SharedPreferences isExitPreferences = new Utils_SharedPreferences(AC_Main.this, "exit");
                        isExitPreferences.put("isExist", true);
                        ActivityMgr.getInstance().AppExit(true);
                        Jpush_constants_to_page.setSPKey(AC_Main.this, true);
                    }
                } else {//其余tab切换到首页
                    currentPage().changeTab(0);
                }
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Stores only the first entry of the service phone list; an empty or null list leaves the
     * stored value unchanged.
     */
    public void onEventMainThread(ET_GetServiceTel et) {
        if (et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody body = (BN_GetServiceTelBody) et.httpResponse;
            if (body.getList() != null && body.getList().size() > 0) {
                sharedPreferences.put("ET_GetServiceTel", body.getList().get(0));
            }
        }
    }

    /**
     * Dispatches the internal tasks that other screens, or this activity itself, post on the bus.
     */
    public void onEventMainThread(ET_AC_Main_SpecialLogic et) {
        if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_RCV_YX_MESSAGE) {
            // The member message-box query is sent only when a user token is stored; its reply
            // comes back as ET_MessageBox with TASKID_QUERY_MBR_INDEX_FROM_MAIN.
            String token = sharedPreferences.getString("S_USER_TOKEN", "");//用户token
            if (!TextUtils.isEmpty(token)) {
                API_MessageBox.queryMbrIndex(this, new HM_GetLatestMessageCoupon(token), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
            }
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_THIRD_LOGIN) {
            // Platform 1 revokes the QQ authorization; any other value revokes WeChat.
            mShareAPI.deleteOauth(this, et.platform == 1 ? SHARE_MEDIA.QQ : SHARE_MEDIA.WEIXIN, umdelAuthListener);
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_SKIP_TAB4) {
            // Tab indexes are zero-based: TASKID_SKIP_TAB4 selects index 3 and TASKID_SKIP_TAB2
            // selects index 1, both only when isYX is set.
            if (isYX) {
                currentPage().changeTab(3);
            }
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_SKIP_TAB2) {
            if (isYX) {
                currentPage().changeTab(1);
            }
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_REFRESH_SHOPPING_COUNT) {
            int shopingcartCount = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(this);
            int shoppingcartPreCount = ShoppingcartHelper_Pre.getShoppingCart().queryShoppingcartProductTotalNum(this);
            // Recounts both carts and shows the sum, the same way onResume does.
            medicineTotal(shopingcartCount + shoppingcartPreCount);
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_SHOW_WEI_SHANG) {
            // Re-posts TASKID_TAB3_NEW_MESSAGE on the bus, which this same handler receives below,
            // setting the cart badge to 0.
            EventBus.getDefault().post(new ET_AC_Main_SpecialLogic(ET_AC_Main_SpecialLogic.TASKID_TAB3_NEW_MESSAGE));
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_HIDE_LOADING_PHARMACY) {
            // Turns the hide-loading request into a drug refresh event for the pharmacy search
            // screen.
            EventBus.getDefault().post(new ET_SearchPharmacy_SpecialLogic(ET_SearchPharmacy_SpecialLogic.TASKID_REFRESH_DRUG));
        } else if (et.taskId == ET_AC_Main_SpecialLogic.TASKID_TAB3_NEW_MESSAGE) {
            medicineTotal(0);
        }
    }


    /**
     * Last splash-activity reply from the ET_Location handler.
     */
    BN_ActsScreenBody actScreenBody;

    /**
     * Splash shown most recently; iv_tp's click passes it to gotemplte.
     */
    BN_ActScreen cunrrentActScreen;

    /**
     * Shows at most one splash per reply and does not repeat an activity on the same day. With the
     * stored day equal to today and stored list [A], a reply [A,B,C] shows B and stores [A,B]; the
     * next reply shows C; once all have been seen nothing is shown. An empty stored list, or a
     * stored day that is not today, shows the first activity and starts a new list.
     */
    public void onEventMainThread(ET_Location et) throws Exception {
        if (et.taskId == ET_Location.TASKID_LOCATION_ACTTP) {
            actScreenBody = (BN_ActsScreenBody) et.httpResponse;
            List<BN_ActScreen> canTps = actScreenBody.getScreenActList();
            if (canTps != null && canTps.size() > 0) {
                String actsStr = sp_tp.getString("tp_actList", "");
                if (TextUtils.isEmpty(actsStr)) {
                    cunrrentActScreen = canTps.get(0);
                    rl_tp.setVisibility(View.VISIBLE);
                    ImageLoadUtils.loadImage(iv_tp, cunrrentActScreen.getImgUrl());
                    // Records the day string that later replies compare against to tell whether
                    // the stored list is from today.
                    sp_tp.put("tp_actTime", Utils_DateFormat.getDay(""));
                    List<BN_ActScreen> tempList = new ArrayList<>();
                    tempList.add(cunrrentActScreen);
                    sp_tp.put("tp_actList", JSON.toJSONString(tempList));
                } else {
                    // Rebuilds the list of activities already shown, to check the reply's activity
                    // ids against.
                    List<BN_ActScreen> bn_actScreens = JSON.parseArray(actsStr, BN_ActScreen.class);
                    if (sp_tp.getString("tp_actTime", "").equals(Utils_DateFormat.getDay(""))) {
                        for (BN_ActScreen bn_actScreen : canTps) {
                            boolean isHave = false;
                            for (BN_ActScreen actScreen : bn_actScreens) {
                                // Activities are matched by actId only.
                                if (bn_actScreen.getActId().equals(actScreen.getActId())) {
                                    isHave = true;
                                    break;
                                }
                            }
                            if (!isHave) {
                                cunrrentActScreen = bn_actScreen;
                                rl_tp.setVisibility(View.VISIBLE);
                                ImageLoadUtils.loadImage(iv_tp, bn_actScreen.getImgUrl());
                                bn_actScreens.add(bn_actScreen);
                                sp_tp.put("tp_actList", JSON.toJSONString(bn_actScreens));
                                // Stops after the first unseen activity, so one splash is shown
                                // per reply.
                                break;
                            }
                        }
                    } else {
                        // New day: the seen list is reset, then the first activity is shown and
                        // saved as the only entry.
                        sp_tp.put("tp_actList", "");
                        cunrrentActScreen = canTps.get(0);
                        rl_tp.setVisibility(View.VISIBLE);
                        ImageLoadUtils.loadImage(iv_tp, cunrrentActScreen.getImgUrl());
                        sp_tp.put("tp_actTime", Utils_DateFormat.getDay(""));
                        List<BN_ActScreen> tempList = new ArrayList<>();
                        tempList.add(cunrrentActScreen);
                        sp_tp.put("tp_actList", JSON.toJSONString(tempList));
                    }
                }
            }

        }
    }

    /**
     * Opens the screen for a splash or template item by its content type. For types 1 and the
     * default, content is used as the page URL; for 7, 17, 18, 21 and 36 to 40 it is an id that is
     * passed on or appended to an activity URL. Type 26 needs a login, and 99 does nothing.
     */
    public void gotemplte(BN_ActScreen itemData) {
        HashMap<String, Object> map = new HashMap<>();
        Bundle b = new Bundle();
        Intent intent;
        String url;
        switch (itemData.getContentType()) {
            case 1://H5页面
                // The content is loaded as the web page URL, titled with the item title.
                intent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), itemData.getContent(), true, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 4://优惠券
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_yhq);
                intent = AC_ContainFGBase.createAnotationIntent(this, FG_PlateformCouponCenter.class.getName(), "");
                startActivity(intent);
                break;
            case 7://优惠券详情
                // Opens the coupon detail for the id in content, with the source tag "pickCoupon".
                intent = FG_ZyCouponDetail.createIntent(AC_Main.this, itemData.getContent(), "pickCoupon", itemData.getShareFlag());
                startActivity(intent);
                break;
            case 17://集卡
                // Builds the page URL from the H5 base plus a fixed path, with the item id
                // appended after channel=1.
                url = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newStoreTmp.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), url, true, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 18://翻牌
                url = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newFlipTemplate.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), url, true, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 21://海报H5
                url = FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/poster/html/detail.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), url, true, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 25://商品分类
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_bdsp);
                b.putBoolean("isNewPage", true);
                // Opens the product category screen with isNewPage set to true.
                intent = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_SortProuction.class.getName(), "", b);
                startActivity(intent);
                break;
            case 26://在线咨询
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_zx);
                // Opening the pharmacist chat needs a login; without one, the login screen opens
                // instead.
                if (sharedPreferences.getBoolean("isLogin", false)) {
                    sp_plateform_pharmacy = new Utils_SharedPreferences(AC_Main.this, "PLATEFORM_PHARMACY");
                    String currentPlatformBranchId = sp_plateform_pharmacy.getString(
                            "current_branchId ", "");
                    String currentPlatformBranchName = sp_plateform_pharmacy.getString(
                            "current_branchName ", "");
                    // Any open chat activity is closed before the new chat is started.
                    ActivityMgr.getInstance().finishChatActivity();
                    // The chat bundle takes the branch name and id stored in "PLATEFORM_PHARMACY".
                    b = FG_ChatNewCustomP2P.createBundle(currentPlatformBranchName, 0L, null, 0, currentPlatformBranchId);
                    intent = AC_Chat.createIntent(AC_Main.this,
                            FG_ChatNewCustomP2P.class.getName(),
                            getString(R.string.consult_pharmacist), b, AC_Chat.class);
                    startActivity(intent);
                } else {
                    FG_Login.skipToLogin(AC_Main.this);
                }
                break;
            case 27://圈子
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_qz);
                Bundle circleBundle = new Bundle();
                // The circle screen is opened with its back button shown.
                circleBundle.putBoolean("isShowBackButton", true);
                Intent it = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_HealthyCircle.class.getName(),
                        AC_Main.this.getResources().getString(R.string.title_healthy_circle),
                        circleBundle);
                startActivity(it);
                break;
            case 28: //育道
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_yd);
                Bundle healthBundle = new Bundle();
                healthBundle.putBoolean("isShowBackButton", true);
                Intent healthIntent = AC_ContainFGBase.createIntent(AC_Main.this, FG_NewHealthyInfo.class.getName(), "", healthBundle);
                startActivity(healthIntent);
                break;
            case 29:  //发现
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_zc);
                Bundle foundBundle = new Bundle();
                foundBundle.putBoolean("isShowBackButton", true);
                Intent itlevel = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_Found.class.getName(), "", foundBundle);
                startActivity(itlevel);
                break;
            case 31: //积分商城
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_jfsc);
                intent = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_ScoreMall.class.getName(), "");
                startActivity(intent);
                break;
            case 33://选择健康方案
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_zc_jkfa, true);
                // The tool name is attached as an attribute to a second statistics event.
                map.put("工具名", this.getString(R.string.fg_healthschemecatalog_text_healthscheme));
                Utils_Data.clickDataByAttributes(AC_Main.this, ZhuGeIOStatistics.x_fx_jkgj, map, true);

                intent = AC_ContainFGBase.createAnotationIntent(AC_Main.this,
                        FG_HealthSchemeCatalog.class.getName(), AC_Main.this.getString(R.string.fg_healthschemecatalog_text_healthscheme));
                AC_Main.this.startActivity(intent);
                break;
            case 34://健康评测
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_zc_jkpc, true);
                map.put("工具名", this.getString(R.string.medical_info_health_test));
                Utils_Data.clickDataByAttributes(AC_Main.this, ZhuGeIOStatistics.x_fx_jkgj, map, true);
                // Opens the self-check list page through the H5 forwarder, titled with the
                // health-test string.
                H5_PageForward.h5ForwardToH5Page(AC_Main.this, FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html", AC_Main.this.getString(R.string.medical_info_health_test), -21, false);
                break;
            case 36:// 摇一摇
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_yyy);
                // The mini-game pages (types 36 to 39) use the domian_h5 base rather than
                // BASE_URL_NEW_H5, with a fixed title string instead of the item title.
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(this, FG_WebviewPage.class.getName(), getString(R.string.tv_yyy), FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_yyy), url, false, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 37:// 刮刮乐
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_ggl);
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(this, FG_WebviewPage.class.getName(), getString(R.string.tv_ggl), FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_ggl), url, false, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 38:// 大转盘
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_dzp);
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(this, FG_WebviewPage.class.getName(), getString(R.string.tv_dzp), FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_dzp), url, false, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 39:// 九宫格
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_jgg);
                url = FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1" + "&id=" + itemData.getContent();
                intent = AC_WebViewContainBase.createIntent(this, FG_WebviewPage.class.getName(), getString(R.string.tv_jgg), FG_WebviewPage.createWithTitleBundle(getString(R.string.tv_jgg), url, false, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
            case 40://商品详情
                Utils_Data.clickData(this, ZhuGeIOStatistics.x_sy_jgg);
                Bundle sp_b;
                Intent sp_intent;
                sp_b = new Bundle();
                // The product id comes from content; the source is recorded as the platform
                // template.
                sp_b.putString("proId", itemData.getContent());
                sp_b.putString("source", "平台模板");
                sp_intent = AC_ContainFGBase.createAnotationIntent(this, FG_Production_Detail.class.getName(), "", sp_b);
                startActivity(sp_intent);
                break;
            case 43://邀请有礼
                Intent intent_invite = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_InviteForGift.class.getName(), "", null);
                startActivity(intent_invite);
                break;
            case 44://会员专区
                b.putBoolean("isNewPage", true);
                intent = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_MemberCenter.class.getName(), "", b);
                startActivity(intent);
                break;
            case 45://会员卡
                Intent intent_membcards = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_MemberCardList.class.getName(), "会员卡", null);
                startActivity(intent_membcards);
                break;
            case 46://新人
                Intent intent_xrzx = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_NewCustom.class.getName(), "", null);
                startActivity(intent_xrzx);
                break;
            // Items of type 99 are not clickable, so no action is taken.
            case 99://不点击
                break;
            default:
                //原生H5混合页面
                intent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), itemData.getTitle(), FG_WebviewPage.createWithTitleBundle(itemData.getTitle(), itemData.getContent(), true, itemData.getShareFlag(), 2023, ""));
                startActivity(intent);
                break;
        }
    }

    /**
     * Gift popup views; rl_giftpackage is the overlay, and rl_unpack the text-style card inside
     * it.
     */
    private RelativeLayout rl_giftpackage, rl_unpack;
    private TextView tv_pg_title, tv_pg_context;
    private ImageView iv_colse_pg;

    //用于解开礼包
    private String packageId;

    /**
     * TASKID_GET_TP opens the gift popup when the reply carries a package record id, which is
     * saved for the unpack request. TASKID_UNPACKAGE_FORNET is handled only while the activity is
     * visible: it opens the package detail and hides the popup.
     */
    public void onEventMainThread(ET_MyPacakge et) {
        if (et.taskId == ET_MyPacakge.TASKID_GET_TP) {
            BN_GiftPkgTpBody body = (BN_GiftPkgTpBody) et.httpResponse;
            if (!TextUtils.isEmpty(body.getPkgRecordId())) {
                packageId = body.getPkgRecordId();
                rl_giftpackage.setVisibility(View.VISIBLE);
                // Show type 1 uses the text card, with default title and tips when the reply
                // leaves them empty; any other type shows the package image.
                if (body.getPkgScreenShowType() == 1) {
                    rl_unpack.setVisibility(View.VISIBLE);
                    tv_pg_title.setText(TextUtils.isEmpty(body.getPkgScreenTitle()) ? "优惠大礼包" : body.getPkgScreenTitle());
                    tv_pg_context.setText(TextUtils.isEmpty(body.getPkgScreenTips()) ? "恭喜您，获得礼包一份！" : body.getPkgScreenTips());
                } else {
                    rl_tp_image.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(body.getPkgScreenImgUrl(), iv_tp_bg,
                            OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
                }
            }
        } else if (et.taskId == ET_MyPacakge.TASKID_UNPACKAGE_FORNET && !isLeaveThisPage) {
            Utils_Dialog.dismissProgressDialog();

            BN_PackgeInfoBody body = (BN_PackgeInfoBody) et.httpResponse;
            Bundle bundle1 = new Bundle();
            bundle1.putString("titlename", "我的礼包");
            // The whole unpack reply is passed to the detail screen as the serializable "obj"
            // extra.
            bundle1.putSerializable("obj", body);
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_PackageDetaile.class.getName(), "", bundle1);
            startActivity(itWallet);

            // The popup is hidden after the detail screen is started, so it is gone when the user
            // returns.
            rl_giftpackage.setVisibility(View.GONE);
        }
    }

    private RelativeLayout rl_tp_image;
    private SketchImageView iv_tp_bg;
    private ImageView iv_colse_tppg;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener registered in onCreate, so location results stop reaching this
        // activity once it is destroyed.
        Util_Location.getInstance().removeListener(locationUIListener);
    }

    /**
     * 处理intent
     *
     * @param intent
     */
    private void handlerIntent(Intent intent) {
        // Reads the routing extras in order: slow-disease guide, circle messages, circle private
        // messages, chat notifications, push forwarding, tab jumps and deep links. Several can
        // take effect in one call. Any exception is caught and printed, so a bad intent does not
        // stop onCreate or onNewIntent.
        try {
            if (null != intent) {
                String toPage = intent.getStringExtra("toPage");
                // Opens the slow-disease guide with all of the intent's extras and clears every
                // notification.
                if ("slowDisease".equals(toPage)) {
                    Bundle bundle = intent.getExtras();
                    Intent slowDiseaseIntent = AC_ContainFGBase.createAnotationIntent(AC_Main.this, FG_SlowDiseaseGuide.class.getName(), "", bundle);
                    AC_Main.this.startActivity(slowDiseaseIntent);
                    Utils_Notification.getInstance(this).clearAll();
                }

                if (intent.getBooleanExtra("quanzi_msg", false)) {
                    // The circle message screen opens on the tab given by "tab_value" (default 0),
                    // and only the circle notifications are cancelled.
                    int tabVal = intent.getIntExtra("tab_value", 0);
                    Utils_Notification.getInstance(this).cancelNotifications(Utils_Notification.tag_quanzi);
                    Bundle bundle = new Bundle();
                    bundle.putInt("tab_value", tabVal);
                    Intent intentMsg = AC_ContainFGBase.createAnotationIntent(getApplication(), FG_Quanzi_Msg.class.getName(), "", bundle);
                    this.startActivity(intentMsg);
                }

                // A missing session id reads as -1, so the message list opens only for a positive
                // id.
                if (intent.getBooleanExtra("quanzi_p2p_msg", false)
                        && intent.getLongExtra("session_id", -1) > 0) {
                    ActivityMgr.getInstance().finishChatActivity();
                    Intent intentMsg = AC_ContainFGBase.createAnotationIntent(getApplication(), FG_QuanziMsgList.class.getName(), "");
                    this.startActivity(intentMsg);
                }

                String fromPage = intent.getStringExtra("fromPage");
                // A private chat from a push notification opens with the whole extras bundle,
                // titled with "consultTitle".
                if ("p2p_im_from_push_notification".equals(fromPage)) {//单聊
                    Bundle bundle = intent.getExtras();
                    String consultTitle = bundle.getString("consultTitle");
                    Intent p2pIntent = AC_Chat.createIntent(this, FG_ChatNewCustomP2P.class.getName(), consultTitle, bundle, AC_Chat.class);
                    this.startActivity(p2pIntent);
                    Utils_Notification.getInstance(this).clearAll();
                } else if ("im_from_push_notification".equals(fromPage)) {
                    String consultTitle = intent.getStringExtra("consultTitle");
                    int consultStatus = intent.getIntExtra("consultStatus", -1);

                    Bundle b = intent.getExtras();
                    Intent it;
                    // A consultation with status 4 opens the evaluation screen; any other status,
                    // including a missing one (-1), reopens the chat.
                    if (consultStatus == 4) {//去评价
                        it = AC_ContainFGBase.createIntent(this, FG_NotiEvaluate.class.getName(), null, b);
                    } else {
                        it = AC_Chat.createIntent(this, FG_ChatNewCustom.class.getName(), consultTitle, b, AC_Chat.class);
                    }
                    this.startActivity(it);
                    Utils_Notification.getInstance(this).clearAll();
                }
                String token = sharedPreferences.getString("S_USER_TOKEN", "");
                // Hands the push target in "fromPageJPush" and the extras to the push router
                // together with the current token.
                Jpush_constants_to_page.JumpFromIndexPage(this, token, intent.getStringExtra("fromPageJPush"), intent.getExtras());

                //返回首页
                boolean is_back_to_home = intent.getBooleanExtra(BACK_TO_HOME, false);
                boolean is_back_to_shoppingcard = intent.getBooleanExtra(BACK_TO_SHOPPINGCARD, false);
                boolean is_back_to_quanzi = intent.getBooleanExtra(BACK_TO_QUANZI, false);
                boolean is_back_to_zhuanjia = intent.getBooleanExtra(BACK_TO_ZHANJIA, false);
                boolean isBackToYX_Me_Page = intent.getBooleanExtra(BACK_TO_YX_ME_PAGE, false);
                boolean isBack_to_fenlei = intent.getBooleanExtra(BACK_TO_FENLEI, false);
                boolean isBack_to_membercenter = intent.getBooleanExtra(BACK_TO_MEMBERCENTER, false);

                boolean needLogin = intent.getBooleanExtra("needLogin", false);

                if (needLogin) {
                    // The login screen is opened on top of whatever else this intent starts.
                    FG_Login.skipToLogin(AC_Main.this);
                }

                // Tab indexes: home 0, member center 1, cart 2, circle 1, marketing "me" page 3,
                // category 1. The checks run in order, so when several flags are set the last one
                // wins; for example home plus category ends on tab 1.
                if (is_back_to_home && currentPage() != null) {
                    currentPage().changeTabWithnoAnimation(0);
                }
                if (isBack_to_membercenter && currentPage() != null) {
                    currentPage().changeTabWithnoAnimation(1);
                }
                if (is_back_to_shoppingcard && currentPage() != null) {
                    currentPage().changeTabWithnoAnimation(2);
                }
                if (is_back_to_quanzi) {
                    if (currentPage() != null) {
                        currentPage().changeTabWithnoAnimation(1);
                    }
                    // The expert selection is posted only together with the circle flag, and is
                    // posted even when no home fragment exists yet.
                    if (is_back_to_zhuanjia) {
                        EventBus.getDefault().post(new FG_Forum.ET_Forum(FG_Forum.ET_Forum.TASKID_SELECT_ZJ, 1));
                    }
                }
                if (isBackToYX_Me_Page && currentPage() != null) {
                    currentPage().changeTabWithnoAnimation(3);
                }
                if (isBack_to_fenlei && currentPage() != null) {
                    currentPage().changeTabWithnoAnimation(1);
                }

                //外部链接跳转逻辑
                Uri uri = intent.getData();
                // Deep links: a URI with host postsdetail and query id=42 opens post 42; host
                // malldetail opens the points-mall product page with that id appended to its URL.
                if (uri != null) {
                    String host = uri.getHost();
                    if (host.equals("postsdetail")) {//帖子详情
                        String id = uri.getQueryParameter("id");
                        Intent intentPosts = FG_PostsDetail.createIntent(AC_Main.this, id);
                        AC_Main.this.startActivity(intentPosts);
                    } else if (host.equals("malldetail")) {//积分商城
                        String id = uri.getQueryParameter("id");
                        H5_PageForward.h5ForwardToH5Page(AC_Main.this, FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/proDetail.html?id=" + id,
                                "商品详情", 2016, false);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An intent delivered to the existing instance goes through the same routing as the launching
     * intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handlerIntent(intent);
    }
}
