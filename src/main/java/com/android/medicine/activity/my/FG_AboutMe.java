/*
 * Shows the member's personal page: it fires network requests when the fragment resumes or is
 * shown again, then fills views and shared preferences when the replies arrive as EventBus events
 * handled by the onEventMainThread methods. initPageData registers the fragment on the default
 * EventBus and onPause unregisters it, so replies only reach the page while it is in the
 * foreground. A member-detail reply can set off a second request for score rules, whose reply may
 * open the level-up dialog. Taps on the page's rows all go through one click handler, which opens
 * a screen in an AC_ContainFGBase container or sends the user to login. A Timer on a background
 * thread posts messages to a main-thread Handler to make the sign-in row flicker until a reply
 * says the user has signed in.
 */
package com.android.medicine.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.forum.my.FG_MyCollection;
import com.android.medicine.activity.home.FG_MainData;
import com.android.medicine.activity.home.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.activity.membercenter.FG_MemberCardDeatile;
import com.android.medicine.activity.membercenter.FG_MemberCenter;
import com.android.medicine.activity.my.about.FG_Feedback;
import com.android.medicine.activity.my.coupon.FG_Coupon;
import com.android.medicine.activity.my.familymedicine.FG_FamilyMedicine;
import com.android.medicine.activity.my.invitation.FG_InviteForGift;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.activity.my.mydrugremind.FG_UseProRemind;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.activity.my.myinvaluate.FG_MyInvaluate;
import com.android.medicine.activity.my.myorder.FG_MyOrder;
import com.android.medicine.activity.my.mypackage.FG_MyPackage;
import com.android.medicine.activity.my.newcustom.FG_NewCustom;
import com.android.medicine.activity.my.personinfo.FG_MyCode;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.my.set.FG_set;
import com.android.medicine.activity.my.wallet.FG_Wallet;
import com.android.medicine.activity.my.wallet.FG_Wallet_Declare;
import com.android.medicine.activity.my.winningrecord.FG_WinningRecord;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.api.API_GradeandScore;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_CornerMark;
import com.android.medicine.bean.eventtypes.ET_GetServiceTel;
import com.android.medicine.bean.eventtypes.ET_InviteFriendsInfo;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_QueryMemeberInfoDB;
import com.android.medicine.bean.eventtypes.ET_RuleDesc;
import com.android.medicine.bean.eventtypes.ET_SaveMemberInfo;
import com.android.medicine.bean.eventtypes.ET_ScoreSign;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.messagebox.message.BN_NoticeIndexVo;
import com.android.medicine.bean.my.about.BN_CornerMarkBody;
import com.android.medicine.bean.my.about.httpParams.HM_CornerMark;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.favorite.HM_FavoriteQueryStoreCollectList;
import com.android.medicine.bean.my.gradeandscore.BN_RuleBody;
import com.android.medicine.bean.my.gradeandscore.BN_TaskRuleItem;
import com.android.medicine.bean.my.inviter.BN_InviteFriendShareInfoBody;
import com.android.medicine.bean.my.personinfo.BN_QueryMemberDetailBody;
import com.android.medicine.bean.my.personinfo.HM_QueryMemberDetail;
import com.android.medicine.bean.my.scoresign.BN_ScoreSignBody;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.utils.Utils_Share;
import com.android.medicine.widget.BadgeView;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_Animator;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.ac_main_fg_my)
public class FG_AboutMe extends FG_MainBase implements ActionSheet.ActionSheetListener {

    @StringRes(R.string.invite_friend)
    String invite_friend;
    @StringRes(R.string.download_user)
    String download_user;

    /**
     * Anchor view that the unread-message badge is attached to in showUnReadMessageCount.
     */
    @ViewById
    FrameLayout fl_messagebox_total;

    @ViewById(R.id.ib_me_setting)
    TextView ib_me_setting;

    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.score_tv)
    TextView scoreTv;

    @ViewById(R.id.user_icon)
    SketchImageView userIcon;

    @ViewById(R.id.tv_erwm)
    TextView tv_erwm;
    @ViewById(R.id.tv_wallet_value)
    TextView tv_wallet_value;
    @ViewById(R.id.tv_card_leavel)
    TextView tv_card_leavel;

    @ViewById(R.id.tv_wdjf)
    TextView tv_wdjf;
    @ViewById(R.id.tv_dfk_count)
    TextView tv_dfk_count;
    @ViewById(R.id.tv_dfh_count)
    TextView tv_dfh_count;
    @ViewById(R.id.tv_dsh_count)
    TextView tv_dsh_count;
    @ViewById(R.id.tv_unevaluated_count)
    TextView tv_unevaluated_count;
    @ViewById(R.id.tv_syh)
    TextView tv_syh;
    @ViewById(R.id.tv_consumer_hotline)
    TextView tv_consumer_hotline;
    @ViewById(R.id.personalInfo_Rl)
    LinearLayout personalInfoRl;
    @ViewById(R.id.ly_mrqd)
    LinearLayout ly_mrqd;
    @ViewById(R.id.ly_qd)
    LinearLayout ly_qd;
    @ViewById(R.id.ly_xrzx)
    LinearLayout ly_xrzx;
    @ViewById(R.id.ly_yqyl)
    LinearLayout ly_yqyl;
    @ViewById(R.id.ly_yqyl_all)
    View ly_yqyl_all;
    @ViewById(R.id.rl_qbdd)
    RelativeLayout rl_qbdd;
    @ViewById(R.id.ly_twocontent)
    LinearLayout ly_twocontent;

    @ViewById(R.id.login_Rl)
    LinearLayout loginRl;
    @ViewById(R.id.iv_card_bg)
    SketchImageView iv_card_bg;
    @ViewById(R.id.iv_qd)
    ImageView iv_qd;
    @ViewById(R.id.rl_wallet)
    LinearLayout rl_wallet;
    @ViewById(R.id.sv_my)
    ScrollView sv_my;
    @ViewById(R.id.view_bg)
    View view_bg;

    /**
     * Holds the value last passed to onHiddenChanged and stays false until the first call; the
     * sign-in reply checks it so that it shows no toast or popup while the page is hidden.
     */
    private boolean isHidden;
    /**
     * Set by each member-detail reply (true when the card id is empty) and read when the card row
     * is tapped; before any reply it is false, so a tap opens the card detail screen.
     */
    private boolean noCard;
    /**
     * Event another screen can post to ask this page to reload its data. The task id is a random
     * hash chosen once when the class loads, so it only has to match within the same process.
     */
    public static class ET_AboutMe extends ET_SpecialLogic {
        public static final int TASKID_REFRESH_ABOUTME = UUID.randomUUID().hashCode();

        public ET_AboutMe(int taskId) {
            super();
            this.taskId = taskId;
        }
    }
    /**
     * Keeps the last non-null member detail delivered by an ET_QueryMemeberInfoDB event; a null
     * payload leaves the previous value in place.
     */
    private BN_QueryMemberDetailBody body;

    /**
     * Kept in a field so the anonymous button listeners of the hotline dialog can dismiss the same
     * dialog instance.
     */
    private NiftyDialogBuilder telDialog;
    private Activity context;
    private String className;
    private Utils_SharedPreferences readHelpGuidePreferences;
    /**
     * Random id set per instance, so the rule-description handler only reacts to the request this
     * instance sent from the member-detail handler.
     */
    private final int TASKID_GET_RULE_INFO = UUID.randomUUID().hashCode();

    @ViewById(R.id.iv_message_box)
    ImageView ivMessageBox;
    /**
     * Created lazily on the first unread-message check and then reused, so only one badge is ever
     * attached to the anchor.
     */
    private BadgeView badgeView;
    private boolean isShowMyAlarmGuide = true;
    /**
     * Page 1 and size 10 are the values passed to the favourite-store list parameter model built
     * in initPageData.
     */
    private int currPage = 1;
    private int pageSize = 10;

    private HM_FavoriteQueryStoreCollectList collectListHttpModel;
    private HashMap<String, Object> map;

    /**
     * Passed unchanged to the share builder when the invite share opens.
     */
    private int fromPageType = 10010;
    /**
     * Starts empty and is replaced by each service-phone reply; the hotline tap and the action
     * sheet index into whatever list is current at tap time.
     */
    private List<Object> phoneList = new ArrayList<Object>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Caches the host activity for the dialog and preference helpers, and this class's name,
        // which tags the pharmacy bean built in initPageData.
        super.onCreate(savedInstanceState);
        context = getActivity();
        className = FG_AboutMe.class.getName();
    }

    /**
     * On logout only the login prompt and the profile block are swapped; counters and labels keep
     * their values until initPageData runs again.
     */
    public void onEventMainThread(ET_Logout loginout) {
        // 退出登陆
        loginRl.setVisibility(View.VISIBLE);
        personalInfoRl.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();

        // initPageData runs first, so the bus is registered and the requests are on their way
        // before the gift dialog check.
        initPageData();
        usinfoshareperence = new  Utils_SharedPreferences(getActivity(), "qzspInfo");
        // The "giftbag" flag is cleared only after the dialog has been shown to a logged-in user,
        // so a logged-out user keeps the flag and sees the dialog on a later resume once logged
        // in.
        isShowPop = usinfoshareperence.getBoolean("giftbag", false);
        if (isShowPop) {
            if (ISLOGIN) {
                // Runs before the dialog call that reads currentBranchName.
                getCurrentPharmacyInfo();
                Utils_InviteFriendShareDialog.getInstance(getActivity()).dialog(getContext(), currentBranchName);
                usinfoshareperence.put("giftbag", false);
            }
        }
    }

    /**
     * Null whenever no flicker is running; every place that starts one checks for null first and
     * every cancel sets it back to null, so at most one timer runs at a time.
     */
    Timer timer;

    /**
     * Recreated on every resume over the "qzspInfo" preference file.
     */
    public Utils_SharedPreferences usinfoshareperence = null;

    public boolean isShowPop = false;

    /**
     * 初始化界面数据
     */
    public void initPageData() {
        // Guarded because this method runs on every resume, every re-show and every ET_AboutMe
        // refresh, and the default EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The reply arrives as ET_GetServiceTel and sets the hotline label and phoneList.
        API_My.getServiceTel(getActivity());

        // Runs before ISLOGIN and TOKEN are read by the branches below.
        getUserInfo();

        if (ISLOGIN) {

            view_bg.setBackgroundResource(R.drawable.bg_wode_wihte_logined);
            tv_erwm.setVisibility(View.VISIBLE);
            scoreTv.setVisibility(View.VISIBLE);
            loginRl.setVisibility(View.GONE);
            personalInfoRl.setVisibility(View.VISIBLE);
            tv_wallet_value.setVisibility(View.VISIBLE);
            // headImageUrl is inherited; the member-detail reply loads its own URL again later if
            // that URL is non-empty.
            ImageLoader.getInstance().displayImage(headImageUrl, userIcon,
                    OptionsType.ABOUTME, SketchImageView.ImageShape.CIRCLE);
            // The reply arrives as ET_SaveMemberInfo with TASKID_GETMEMBERINFODETAIL; a failure
            // arrives as ET_HttpError with the same task id.
            API_My.queryMemberDetail(getActivity(), new HM_QueryMemberDetail(TOKEN), new ET_SaveMemberInfo(ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL, new BN_QueryMemberDetailBody()));
            //请求消息总数
            API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN), null, ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN);
            collectListHttpModel = new HM_FavoriteQueryStoreCollectList(TOKEN, currPage, pageSize);
            BN_NearbyPharmacyAll returnAll = new BN_NearbyPharmacyAll();
            returnAll.setEventType(className);
        } else {
            view_bg.setBackgroundResource(R.drawable.bg_wode_wihte);
            tv_erwm.setVisibility(View.GONE);
            // For a logged-out user the sign-in row starts flickering 1000 ms after resume and
            // repeats every 2500 ms; for a logged-in user the member-detail reply decides whether
            // to start a timer.
            if (timer == null) {
                timer = new Timer();
                timer.schedule(new MyTimerTask(), 1000, 2500);
            }

            tv_wallet_value.setVisibility(View.GONE);

            tv_syh.setVisibility(View.GONE);
            scoreTv.setVisibility(View.GONE);
            loginRl.setVisibility(View.VISIBLE);
            personalInfoRl.setVisibility(View.GONE);
            // Clears the name and hides the order counters so that nothing from a previous session
            // stays visible while logged out.
            nameTv.setText("");
            tv_dfk_count.setVisibility(View.GONE);
            tv_dfh_count.setVisibility(View.GONE);
            tv_dsh_count.setVisibility(View.GONE);
            tv_unevaluated_count.setVisibility(View.GONE);
            ly_twocontent.setVisibility(View.VISIBLE);
            ly_yqyl_all.setVisibility(View.GONE);
        }
        //获取红点状态
        if (!TextUtils.isEmpty(TOKEN)) {
            API_My.cornerMark(getActivity(), new HM_CornerMark(TOKEN));
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden = hidden;
        if (!hidden) {
            initPageData();
        }
    }

    /**
     * Runs on the Timer's own thread, where views must not be touched, so it only sends message 1
     * to the handler, which does the animation on the main thread.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            Message message = new Message();
            message.what = 1;
            handler.sendMessage(message);
        }
    }

    @AfterViews
    public void afterViews() {

        if (!TextUtils.isEmpty(TOKEN)) {
            API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));

            API_My.getServiceTel(getActivity());
        }

        // Puts the generated table fragment into fl_aboutme_table; commitAllowingStateLoss does
        // not throw if the host state has already been saved, but the change can then be lost on
        // restore.
        FragmentTransaction ft = getChildFragmentManager().beginTransaction();
        ft.replace(R.id.fl_aboutme_table, new FG_AboutMeTable_());
        ft.commitAllowingStateLoss();
    }

    /**
     * Filled from the invite-share reply just before the share sheet opens.
     */
    private String shareTitle, shareDescription, shareImgUrl;

    /**
     * Handles the invite-share reply: an empty title or description falls back to a string
     * resource, the image URL is used as given, and the group id is the stored "inviteCode" (""
     * when absent).
     */
    public void onEventMainThread(ET_InviteFriendsInfo et) {
        if (et.taskId == ET_InviteFriendsInfo.TASKID_GETINVITEFRIENDSINFO) {
            Utils_Dialog.dismissProgressDialog();
            BN_InviteFriendShareInfoBody body = (BN_InviteFriendShareInfoBody) et.httpResponse;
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
            shareImgUrl = body.getImgUrl();
            Utils_Share.getInstance().startShare(new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.INVITEFRIEND, "", shareTitle)
                    .setDescription(shareDescription)
                    .setImageUrl(shareImgUrl)
                    .setGroupid(sharedPreferences.getString("inviteCode", ""))
                    .setFromPageType(fromPageType));
        }

    }

    /**
     * Copies the two unread counts from the corner-mark reply into the "qzspInfo" preferences
     * under fixed keys.
     */
    public void onEventMainThread(ET_CornerMark et_CornerMark) {
        if (et_CornerMark.taskId == ET_CornerMark.TASKID_GETCORNERMARK) {
            BN_CornerMarkBody body = (BN_CornerMarkBody) et_CornerMark.httpResponse;
            readHelpGuidePreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
            readHelpGuidePreferences.put("cousultUnreadCounts", body.getCousultUnreadCounts());
            readHelpGuidePreferences.put("attentionUnreadCounts", body.getAttentionUnreadCounts());
        }
    }

    /**
     * Replaces phoneList with the reply's list; only when it has at least one entry does the label
     * change, to the contact text followed by the first number.
     */
    public void onEventMainThread(ET_GetServiceTel et) {
        if (et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody body = (BN_GetServiceTelBody) et.httpResponse;
            phoneList = body.getList();
            if (phoneList != null && phoneList.size() > 0) {
                tv_consumer_hotline.setText(getResources().getString(R.string.contact_kefu) + (phoneList.get(0)));
            }
        }
    }


    /**
     * 我的钱包
     */
    private void forwardWalletLogic() {
        if ("true".equals(READDISCLAIMERFLAG.toLowerCase())) {
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet.class.getName(), getString(R.string.wallet_my), null);
            startActivity(itWallet);
        } else {
            Intent itWallet = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Wallet_Declare.class.getName(), getString(R.string.wallet_declare), null);
            startActivity(itWallet);
        }
    }

    /**
     * AndroidAnnotations attaches this one method as the click listener of every id listed, and
     * the switch picks the action by the tapped view's id.
     */
    @Click({
        R.id.iv_message_box, R.id.ib_me_setting, R.id.login_Rl,
        R.id.personalInfo_Rl, R.id.rl_card_leavel, R.id.tv_erwm,
        R.id.ly_qd,
        R.id.rl_wallet, R.id.tv_wdjf, R.id.tv_hyzx, R.id.ll_my_order,  R.id.rl_qbdd,
        R.id.rl_dfk, R.id.rl_dfh, R.id.rl_dsh, R.id.ll_to_evaluated_order, R.id.ly_xrzx, R.id.ly_yqyl, R.id.ly_yqyl_all,
        R.id.ll_coupon, R.id.ll_wdlb, R.id.ll_collection, R.id.ll_site,R.id.ll_winningrecord,
        R.id.ll_yytx, R.id.ll_jtyx,R.id.ll_wdpj, R.id.iv_tc, R.id.tv_consumer_hotline
    })
    void personalInfoLl(View v) {
        // A new map is built on every click.
        map = new HashMap<String, Object>();
        switch (v.getId()) {
            case R.id.iv_message_box:
                //我的消息
                if (ISLOGIN) {
                    Intent it_msg = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_MessageBoxList.class.getName(), getActivity().getResources()
                                    .getString(R.string.message_title));
                    startActivity(it_msg);
                } else {
                    FG_Login.skipToLogin(getActivity(), FG_MessageBoxList.class.getName() + "_", getActivity().getResources()
                            .getString(R.string.message_title));
                }
                break;
            case R.id.ib_me_setting:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_sz, true);
                //设置
                Intent it_setting = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_set.class.getName(), getString(R.string.my_account_settings), null);
                startActivity(it_setting);
                break;
            case R.id.login_Rl:// 登录/注册
                // Marks the login as started from this page before opening it.
                MedicineApplication.getInstance().setLoginORegisterFrom(true);
                toLogin();
                break;
            case R.id.personalInfo_Rl:// 个人信息
                //统计 我-个人信息
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_grzl, true);
                Intent itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(), getString(R.string.my_account_personal_info), null);
                startActivity(itPersonInfo);
                break;
            case R.id.rl_card_leavel:// 会员卡
                // With no card (empty card id in the last reply) the member center opens as a new
                // page; otherwise the card detail screen opens.
                if (noCard) {
                    Bundle b_ = new Bundle();
                    b_.putBoolean("isNewPage", true);
                    Intent intent_ = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCenter.class.getName(), "", b_);
                    startActivity(intent_);
                } else {
                    Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_hyk);
                    Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCardDeatile.class.getName(), "会员卡详情", null);
                    startActivity(intent);
                }
                break;
            case R.id.tv_erwm:
                Intent codeIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyCode.class.getName(), getString(R.string.my_code_txt), null);
                startActivity(codeIntent);
                break;
            case R.id.ly_qd:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_qd);
                if (ISLOGIN) {
                    // The reply comes back as ET_ScoreSign; a failure comes back as ET_HttpError
                    // with TASKID_GETSCORESIGN.
                    API_My.scoreSign(getActivity(), new HM_QueryMyCommend(TOKEN), new ET_ScoreSign(ET_ScoreSign.TASKID_GETSCORESIGN, new BN_ScoreSignBody()));
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_wallet:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_wdqb);
                if (ISLOGIN) {
                    // Runs right before READDISCLAIMERFLAG is read.
                    getUserInfo();
                    // With no disclaimer flag yet this tap opens no screen; it only posts a
                    // base-info reload event to FG_MainData.
                    if (TextUtils.isEmpty(READDISCLAIMERFLAG)) {
                        //重新请求免责声明接口
                        EventBus.getDefault().post(new FG_MainData.ET_MainData(FG_MainData.ET_MainData.TASKID_BASE_INFO));
                    } else {
                        forwardWalletLogic();
                    }
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_wdjf:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_wdjf);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    // The score screen is opened with pageFrom "YX"; a logged-out user is sent to
                    // login with the class name plus "_" and the same title.
                    bundle.putString("pageFrom", "YX");
                    Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyScore.class.getName(), "我的积分", bundle);
                    startActivity(itlevel);
                } else {
                    toLogin(FG_MyScore.class.getName() + "_", "我的积分");
                }
                break;
            case R.id.tv_hyzx:

                /**
                 * 会员中心
                 */
                Bundle b_ = new Bundle();
                b_.putBoolean("isNewPage", true);
                Intent intent_ = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MemberCenter.class.getName(), "", b_);
                startActivity(intent_);
                break;
            // Both the order row and the all-orders row open the order list with no filter bundle.
            case R.id.ll_my_order:
            case R.id.rl_qbdd:
                //我的订单按钮埋点
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_qbdd);
                if (ISLOGIN) {
                    Intent orderintent = AC_ContainFGBase.createIntent(getActivity(), FG_MyOrder.class.getName(),
                            getString(R.string.my_order));
                    startActivity(orderintent);
                } else {
                    toLogin(FG_MyOrder.class.getName(), getString(R.string.my_order));
                }
                break;
            // The three order-status rows (rl_dfk, rl_dfh, rl_dsh) all log the same click and open
            // the order list with fromTag 1, so they land on the same view.
            case R.id.rl_dfk:
                //我的订单按钮埋点
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wwc, true);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromTag", 1);
                    Intent orderintent = AC_ContainFGBase.createIntent(getActivity(), FG_MyOrder.class.getName(),
                            getString(R.string.my_order), bundle);
                    startActivity(orderintent);
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_dfh:
                //我的订单按钮埋点
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wwc, true);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromTag", 1);
                    Intent orderintent = AC_ContainFGBase.createIntent(getActivity(), FG_MyOrder.class.getName(),
                            getString(R.string.my_order), bundle);
                    startActivity(orderintent);
                } else {
                    toLogin();
                }
                break;
            case R.id.rl_dsh:
                //我的订单按钮埋点
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wwc, true);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("fromTag", 1);
                    Intent orderintent = AC_ContainFGBase.createIntent(getActivity(), FG_MyOrder.class.getName(),
                            getString(R.string.my_order), bundle);
                    startActivity(orderintent);
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_to_evaluated_order:
                //待评价按钮埋点
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_dpj);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    // Only the to-be-evaluated row passes fromTag 2.
                    bundle.putInt("fromTag", 2);
                    Intent orderintent = AC_ContainFGBase.createIntent(getActivity(), FG_MyOrder.class.getName(),
                            getString(R.string.my_order), bundle);
                    startActivity(orderintent);
                } else {
                    toLogin();
                }
                break;
            case R.id.ly_xrzx:
                /**
                 * 新人专享
                 */
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_xryl);
                Intent intent_xrzx = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_NewCustom.class.getName(), "", null);
                startActivity(intent_xrzx);
                break;
            case R.id.ly_yqyl:
            // Both invite rows open the same invite screen, with no login check.
            case R.id.ly_yqyl_all:
                /**
                 * 邀请有礼
                 */
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_yqyl);
                Intent intent_invite = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_InviteForGift.class.getName(), "", null);
                startActivity(intent_invite);
                break;
            case R.id.ll_coupon:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_yhq);
                if (ISLOGIN) {
                    Intent couponintent = AC_ContainFGBase.createIntent(getActivity(), FG_Coupon.class.getName(), getString(R.string.coupon), null);
                    startActivity(couponintent);
                } else {
                    toLogin(FG_Coupon.class.getName(), getString(R.string.coupon));
                }
                break;
            case R.id.ll_wdlb:
                //我的礼包
                if (ISLOGIN) {
                    Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_MyPackage.class.getName(), getString(R.string.title_mypackage));
                    startActivity(intent);
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_collection:
                // 我的收藏
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdsc, true);
                if (ISLOGIN) {
                    // Opens the collection screen through its own intent factory, with 0 as the
                    // argument.
                    Intent intentCollection = FG_MyCollection.createIntent(getActivity(), 0);
                    startActivity(intentCollection);
                } else {
                    toLogin(FG_MyCollection.class.getName(), "");
                }
                break;
            case R.id.ll_site:
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_shdz);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    // The address screen gets from 0 and pageFrom "AboutMe".
                    bundle.putInt("from", 0);
                    bundle.putString("pageFrom", "AboutMe");
                    Intent itSite = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_ChangeAddress.class.getName(), "", bundle);
                    startActivity(itSite);
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_winningrecord:
                //中奖记录
                Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_zjjl);
                if (ISLOGIN) {
                    Intent itMyAttention = AC_ContainFGBase.createIntent(getActivity(), FG_WinningRecord.class.getName(), getString(R.string.title_mywinningecord), null);
                    startActivity(itMyAttention);
                } else {
                    toLogin(FG_WinningRecord.class.getName(), getString(R.string.title_mywinningecord));
                }
                break;
            case R.id.ll_yytx:
                //用药提醒
                if (ISLOGIN) {
                    // The analytics event is logged only for logged-in users, unlike most rows,
                    // which log before the login check.
                    Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.wd_yytx);
                    Intent it = AC_ContainFGBase.createIntent(getActivity(), FG_UseProRemind.class.getName(), getString(R.string.my_drug_remind));
                    startActivity(it);
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_jtyx:
                //家庭用药
                if (ISLOGIN) {
                    Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FamilyMedicine.class.getName(), getString(R.string.family_medicine), null);
                    startActivity(it);
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_wdpj:

                if (ISLOGIN) {
                    Intent intent_invaluate = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyInvaluate.class.getName(), "", null);
                    startActivity(intent_invaluate);
                } else {
                    toLogin();
                }
                break;
            case R.id.iv_tc:
                //意见反馈
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_yjfk, true);
                if (ISLOGIN) {
                    Intent feedbackIntent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Feedback.class.getName(),
                            getString(R.string.fg_about_ask_drug_yjfk), null);
                    startActivity(feedbackIntent);
                } else {
                    toLogin();
                }
                break;
            case R.id.tv_consumer_hotline:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_sz_lxkf, true);
                // With one number a confirm dialog opens; with two or more an action sheet lists
                // them; an empty or null list makes the tap do nothing.
                if (phoneList != null && phoneList.size() == 0) {
                }
                if (phoneList != null && phoneList.size() == 1) {
                    telDialog = Utils_CustomDialog.getInstance(context)
                            .createDialog(null, null, (phoneList.get(0)).toString(),
                                    getResources().getString(R.string.cancel),
                                    getResources().getString(R.string.dialog_tel), null,
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View arg0) {
                                            telDialog.dismiss();
                                        }
                                    },
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            telDialog.dismiss();
                                            // Any exception from starting the call is caught and
                                            // printed, so a failed call leaves the page running.
                                            try {
                                                Utils_Base.telePhoneCall(getActivity(), (phoneList.get(0)).toString());
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                    telDialog.show();
                } else if (phoneList != null && phoneList.size() > 1) {
                    showActionSheet(phoneList);
                }

                break;
        }
    }


    /**
     * Handles the sign-in reply: it always stops the flicker timer, and it shows feedback only
     * while the page is not hidden.
     */
    public void onEventMainThread(ET_ScoreSign et) {
        if (et.taskId == ET_ScoreSign.TASKID_GETSCORESIGN) {
            Utils_Dialog.dismissProgressDialog();
            BN_ScoreSignBody body = (BN_ScoreSignBody) et.httpResponse;
            int score = body.getRewardScore();
            if (timer != null){
                timer.cancel();
                timer = null;
            }
            if (!isHidden) {
                // Status 1 shows a toast with the reward prefixed by "+", for example a reward of
                // 5 shows "+5"; showPopQd runs whatever the status.
                if (body.getStatus() == 1) {
                    Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "签到成功！", "+" + score);
                }
                showPopQd(body);
            }
        }
    }

    /**
     * Handles the member-detail reply: it fills the balance, score, order counters, name, avatar
     * and card views, writes profile values into shared preferences, decides whether the level-up
     * dialog shows, and starts or stops the sign-in flicker.
     */
    public void onEventMainThread(ET_SaveMemberInfo et) {
        if (et.taskId == ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL) {
            BN_QueryMemberDetailBody memberDetailBody = (BN_QueryMemberDetailBody) et.httpResponse;
            int unFinishCounts;
            // Counts are capped for display: 150 unfinished orders show "99" and 7 show "7"; a
            // count of 0 hides the counter instead.
            if (memberDetailBody.getUnCompleteOrdCounts() > 99) {
                unFinishCounts = 99;
            } else {
                unFinishCounts = memberDetailBody.getUnCompleteOrdCounts();
            }
            int unEvaluateOrdCounts;
            if (memberDetailBody.getUnEvaluateOrdCounts() > 99) {
                unEvaluateOrdCounts = 99;
            } else {
                unEvaluateOrdCounts = memberDetailBody.getUnEvaluateOrdCounts();
            }
            // The recharge label is only ever made visible here; a false flag leaves it as it was,
            // and initPageData hides it only for logged-out users.
            if (memberDetailBody.isRechargeFlag()) {
                tv_syh.setVisibility(View.VISIBLE);
            }
            // Only tv_dsh_count and tv_unevaluated_count are set below; tv_dfk_count and
            // tv_dfh_count are only ever hidden, here by initPageData and the error handler.
            tv_wallet_value.setText(getString(R.string.dollarStr, Utils_Math.prettyDoubleStr(memberDetailBody.getBalance())));
            scoreTv.setText(memberDetailBody.getScore() + "");
            if (memberDetailBody.getUnCompleteOrdCounts() == 0) {
                tv_dsh_count.setVisibility(View.GONE);
            } else {
                tv_dsh_count.setVisibility(View.VISIBLE);
                tv_dsh_count.setText(unFinishCounts + "");
            }

            if (memberDetailBody.getUnEvaluateOrdCounts() == 0) {
                tv_unevaluated_count.setVisibility(View.GONE);
            } else {
                tv_unevaluated_count.setVisibility(View.VISIBLE);
                tv_unevaluated_count.setText(unEvaluateOrdCounts + "");
            }

            sharedPreferences.put("realName", memberDetailBody.getRealName());
            sharedPreferences.put("person_cert", memberDetailBody.getIcShow());
            // A null avatar URL is stored as "" so later reads get an empty string instead of a
            // missing value.
            if (memberDetailBody.getHeadImageUrl() != null) {
                sharedPreferences.put("headImageUrl", memberDetailBody.getHeadImageUrl());
            } else {
                sharedPreferences.put("headImageUrl", "");
            }

            // A null nickname stores "" and leaves the name label unchanged. A non-null one picks
            // the label in order: nickname if non-empty, else mobile, else the inherited userName,
            // else no change. The raw nickname is stored even when it is "".
            if (memberDetailBody.getNickName() == null) {
                sharedPreferences.put("nickName", "");
            } else {
                if (!TextUtils.isEmpty(memberDetailBody.getNickName())) {
                    nameTv.setText(memberDetailBody.getNickName());
                } else {
                    if (!TextUtils.isEmpty(memberDetailBody.getMobile())) {
                        nameTv.setText(memberDetailBody.getMobile());
                    } else {
                        if (!TextUtils.isEmpty(userName)) {
                            nameTv.setText(userName);
                        }
                    }
                }
                sharedPreferences.put("nickName", memberDetailBody.getNickName());
            }
            // "0" and "1" are stored as ints 0 and 1, null is stored as -1, and any other string
            // leaves the stored sex unchanged.
            if (memberDetailBody.getSex() != null) {
                if (memberDetailBody.getSex().equals("0")) {
                    sharedPreferences.put("sex", 0);
                } else if (memberDetailBody.getSex().equals("1")) {
                    sharedPreferences.put("sex", 1);
                }
            } else {
                sharedPreferences.put("sex", -1);
            }
            // The id number is written only for verified members, so an unverified reply keeps
            // whatever icNo was stored before.
            if (memberDetailBody.isAuthFlag()) {//如果实名认证过则保存身份信息
                sharedPreferences.put("icNo", memberDetailBody.getIcNo());
                sharedPreferences.put("realName", memberDetailBody.getRealName());
            }

            sharedPreferences.put("isAuthFlag", memberDetailBody.isAuthFlag());

            int level = memberDetailBody.getLevel();//用户等级
            // Reads the monthly reward stored for this level by the rule handler, for example key
            // "VIP3" for level 3; 0 means no rule has been stored yet.
            int monthScore = sp_scoreRule.getInt("VIP" + level, 0);//等级对应的积分
            // The upgrade flag is kept in preferences so that an upgrade reported while the page
            // is hidden still shows once a later reply arrives with the page visible.
            if (memberDetailBody.isUpgrade()) {//用户等级升级时弹框提醒
                sharedPreferences.put("isUpgrade", true);
            }
            // The flag is cleared after any visible check, even when KEY_IS_YINGXIAO is false and
            // no dialog is shown.
            if (sharedPreferences.getBoolean("isUpgrade", false) && !isHidden()) {
                boolean isYX = new Utils_SharedPreferences(context, "App_page_catalog").getBoolean("KEY_IS_YINGXIAO", false);
                if (isYX) {
                    // At level 1 or higher with no stored reward the rules are fetched first and
                    // their handler shows the dialog. Otherwise it shows at once: level 3 with
                    // VIP3 stored as 50 shows (3, 50), and level 0 shows with score 0.
                    if (level >= 1 && monthScore == 0) {
                        HttpParamsModel httpModel = new HttpParamsModel();
                        ET_RuleDesc ett = new ET_RuleDesc(TASKID_GET_RULE_INFO, new BN_RuleBody());
                        API_GradeandScore.getScoreRuleDesc(getActivity(), httpModel, ett);
                    } else {
                        gradeUpNoticeDialog(level, monthScore);
                    }
                }
                sharedPreferences.put("isUpgrade", false);
            }

            // Level is stored here in the same main-thread call that may send the rule request, so
            // it is in place before the rule reply is delivered and read.
            sharedPreferences.put("level", memberDetailBody.getLevel());
            sharedPreferences.put("score", memberDetailBody.getScore());
            sharedPreferences.put("birthday", memberDetailBody.getBirthday());
            sharedPreferences.put("mailbox", memberDetailBody.getEmail());

            // A signed-in reply stops the flicker; an unsigned one starts it, 1000 ms after the
            // reply and then every 3000 ms, unless a timer is already running.
            if (memberDetailBody.isSign()) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
            } else {
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new MyTimerTask(), 1000, 3000);
                }
            }

            if (!TextUtils.isEmpty(memberDetailBody.getHeadImageUrl())) {
                ImageLoader.getInstance().displayImage(memberDetailBody.getHeadImageUrl(), userIcon,
                        OptionsType.ABOUTME, SketchImageView.ImageShape.CIRCLE);
            }

            //新用户判断
            if(memberDetailBody.isNewUser()){//新用户
                ly_twocontent.setVisibility(View.VISIBLE);
                ly_yqyl_all.setVisibility(View.GONE);
            } else {//老用户
                ly_twocontent.setVisibility(View.GONE);
                ly_yqyl_all.setVisibility(View.VISIBLE);
            }


            // A non-empty card id stores the card id and name and shows the name; an empty one
            // sets noCard and shows the generic label. The background URL is stored and loaded in
            // both cases, with a default drawable as placeholder.
            if(!TextUtils.isEmpty(memberDetailBody.getCardId())){
                noCard = false;
                sharedPreferences.put("card_id",memberDetailBody.getCardId());
                sharedPreferences.put("card_name",memberDetailBody.getCardName());
                tv_card_leavel.setText(memberDetailBody.getCardName());
            } else {
                noCard = true;
                //非会员 展示普通会员
                tv_card_leavel.setText("普通会员");
            }
            sharedPreferences.put("card_bgurl",memberDetailBody.getCardUrlBG());
            ImageLoader.getInstance().displayImage(memberDetailBody.getCardUrlBG(), iv_card_bg, ImageLoaderUtil.getInstance(getActivity()).createNoRoundedOptions(R.drawable.img_pthy_defalut), SketchImageView.ImageShape.RECT);
        }
    }

    /**
     * Matches the member-detail task id, not an id of its own, and keeps the payload only when it
     * is non-null.
     */
    public void onEventMainThread(ET_QueryMemeberInfoDB et_QueryMemeberInfoDB) {
        if (et_QueryMemeberInfoDB.taskId == ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL) {
            if (et_QueryMemeberInfoDB.httpResponse != null) {
                body = (BN_QueryMemberDetailBody) et_QueryMemeberInfoDB.httpResponse;
            }
        }
    }

    /**
     * Handles the rule reply: each rule whose key is one of the 19 names checked below has its
     * reward copied into sp_scoreRule under that key; other keys are skipped.
     */
    public void onEventMainThread(ET_RuleDesc myEventType) {
        if (myEventType.taskId == TASKID_GET_RULE_INFO) {
            BN_RuleBody body = (BN_RuleBody) myEventType.httpResponse;
            //任务类型
            for (int i = 0; i < body.getRules().size(); i++) {
                BN_TaskRuleItem item = body.getRules().get(i);
                if (item.getTaskKey().equals("BIND")) {
                    sp_scoreRule.put("BIND", item.getRewardScore());
                }
                if (item.getTaskKey().equals("LOGIN")) {
                    sp_scoreRule.put("LOGIN", item.getRewardScore());
                }
                if (item.getTaskKey().equals("TRADE")) {
                    sp_scoreRule.put("TRADE", item.getRewardScore());
                }

                if (item.getTaskKey().equals("SIGN")) {
                    sp_scoreRule.put("SIGN", item.getRewardScore());
                }
                if (item.getTaskKey().equals("SHARE")) {
                    sp_scoreRule.put("SHARE", item.getRewardScore());
                }
                if (item.getTaskKey().equals("FULL")) {
                    sp_scoreRule.put("FULL", item.getRewardScore());
                }
                if (item.getTaskKey().equals("INVITE")) {
                    sp_scoreRule.put("INVITE", item.getRewardScore());
                }
                if (item.getTaskKey().equals("SNS_POST")) {
                    sp_scoreRule.put("SNS_POST", item.getRewardScore());
                }
                if (item.getTaskKey().equals("SNS_REPLY")) {
                    sp_scoreRule.put("SNS_REPLY", item.getRewardScore());
                }
                if (item.getTaskKey().equals("SNS_ZAN")) {
                    sp_scoreRule.put("SNS_ZAN", item.getRewardScore());
                }
                if (item.getTaskKey().equals("APPRAISE")) {
                    sp_scoreRule.put("APPRAISE", item.getRewardScore());
                }
                if (item.getTaskKey().equals("SNS_ATTN_EXPERT_FIRST")) {
                    sp_scoreRule.put("SNS_ATTN_EXPERT_FIRST", item.getRewardScore());
                }
                if (item.getTaskKey().equals("SNS_ATTN_TEAM_FIRST")) {
                    sp_scoreRule.put("SNS_ATTN_TEAM_FIRST", item.getRewardScore());
                }

                if (item.getTaskKey().equals("VIP1")) {
                    sp_scoreRule.put("VIP1", item.getRewardScore());
                }
                if (item.getTaskKey().equals("VIP2")) {
                    sp_scoreRule.put("VIP2", item.getRewardScore());
                }
                if (item.getTaskKey().equals("VIP3")) {
                    sp_scoreRule.put("VIP3", item.getRewardScore());
                }
                if (item.getTaskKey().equals("VIP4")) {
                    sp_scoreRule.put("VIP4", item.getRewardScore());
                }
                if (item.getTaskKey().equals("VIP5")) {
                    sp_scoreRule.put("VIP5", item.getRewardScore());
                }
                if (item.getTaskKey().equals("VIP6")) {
                    sp_scoreRule.put("VIP6", item.getRewardScore());
                }
            }

            // Level is the value the member-detail handler stored before sending this request; the
            // dialog shows only when the reply gave that level a reward above 0, so a missing VIP
            // entry means no dialog.
            int level = sharedPreferences.getInt("level", 0);//会员等级
            int monthScore = sp_scoreRule.getInt("VIP" + level, 0);//每月奖励积分
            if (monthScore > 0) {
                gradeUpNoticeDialog(level, monthScore);
            }

        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        if (error.taskId == ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL) {
            if (!error.isUIGetDbData) {
                tv_dfk_count.setVisibility(View.GONE);
                tv_dfh_count.setVisibility(View.GONE);
                tv_dsh_count.setVisibility(View.GONE);
                tv_unevaluated_count.setVisibility(View.GONE);
            }
        } else if (error.taskId == ET_ScoreSign.TASKID_GETSCORESIGN) {
            Utils_Dialog.dismissProgressDialog();
            if (error.errorCode == 1) {
                ToastUtil.toast(getActivity(), error.errorDescription);
            }
        }
    }

    /**
     * Refreshes the page only when the KEY_IS_YINGXIAO preference is false.
     */
    public void onEventMainThread(ET_AboutMe et) {
        if (et.taskId == ET_AboutMe.TASKID_REFRESH_ABOUTME) {
            boolean isYX = new Utils_SharedPreferences(context, "App_page_catalog").getBoolean("KEY_IS_YINGXIAO", false);
            if (!isYX) {
                initPageData();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After unregistering, replies that arrive while paused are dropped for this page; the
        // next initPageData registers again and sends the requests again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Stops the flicker while paused; initPageData or the next member-detail reply starts a
        // new timer when one is needed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 等级升级提示框
     */
    private void gradeUpNoticeDialog(int level, final int score) {
        View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_grade_up_notice, null);
        // The dialog is shown before its text is set; the text views belong to the inflated
        // content, so they update in place.
        NiftyDialogBuilder niftyDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null, null, null, null, view_head, null, null);
        niftyDialog.show();

        int levelNext = level + 1;
        TextView descTv = (TextView) view_head.findViewById(R.id.descTv);
        if (level < 6) {
            descTv.setText("恭喜您升至V" + level + "，系统会每月奖励您" + score + "积分，"
                    + "等级升至V" + levelNext + "，奖励积分会更多哦，赶快升级吧~");
        } else {
            descTv.setText("恭喜您升至V6，系统会每月奖励您" + 200 + "积分");
        }

        TextView iKnownTv = (TextView) view_head.findViewById(R.id.iknownTv);
        // niftyDialog is effectively final, which lets this anonymous listener dismiss it.
        iKnownTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                niftyDialog.dismiss();
            }
        });
    }

    /**
     * Turns each entry into its button title with String.valueOf, so button i matches list index
     * i, which onOtherButtonClick uses to pick the number to call.
     */
    public void showActionSheet(List<Object> list) {
        String[] funcs = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            funcs[i] = String.valueOf(list.get(i));
        }

        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel))
                .setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        try {
            Utils_Base.telePhoneCall(getActivity(), phoneList.get(index).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This class posts this event after saving message-box data, and any other poster on the
     * default bus also refreshes the badge.
     */
    public void onEventMainThread(BN_RefreshItemPoint list) {
        showUnReadMessageCount();
    }


    //显示未读消息
    public void showUnReadMessageCount() {
        // ivMessageBox is null until views are injected, so an event that comes before that
        // changes nothing.
        if (ivMessageBox != null) {
            //是否显示未读消息
            boolean disPlayRedCount = MessageBoxDataManager.getInstance().displayMainPageRed();
            getUserInfo();

            // The badge shows only when the data manager asks for the red mark and a token exists;
            // in every other case an existing, visible badge is hidden.
            if (disPlayRedCount && !TextUtils.isEmpty(TOKEN)) {
                //显示气泡
                if (badgeView == null) {
                    badgeView = new BadgeView(getActivity(), fl_messagebox_total);
                    badgeView.setBackgroundResource(R.drawable.icon_news_homepage_tips);
                    // Placement and 20 by 20 size are set once, when the badge is first created.
                    badgeView.setBadgePosition(2);
                    badgeView.setWidth(20);
                    badgeView.setHeight(20);
                }
                if (!badgeView.isShown()) {
                    badgeView.show();
                }
            } else {
                if (badgeView != null && badgeView.isShown()) {
                    badgeView.hide();
                }
            }
        }
    }

    @Override
    public void onEventMainThread(ET_MessageBox result) {

        // Only a reply with apiStatus 0 is saved, under the stored "S_USER_PASSPORTID" ("" when
        // absent); posting BN_RefreshItemPoint then comes back to this registered page and redraws
        // the badge.
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN == result.taskId) {
            BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) result.httpResponse;
            if (noticeIndexVo != null && noticeIndexVo.getApiStatus() == 0) {

                MessageBoxDataManager.getInstance().saveMessageBoxDatas(getActivity(), sharedPreferences.getString("S_USER_PASSPORTID", ""),  noticeIndexVo.getNotices());
                EventBus.getDefault().post(new BN_RefreshItemPoint());
            }

        }

    }

    /**
     * Created while the fragment is created on the main thread, so it handles messages there;
     * message 1 flickers the sign-in row for 300 ms through the given scale steps, and other codes
     * do nothing.
     */
    Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Utils_Animator.startFlick(ly_mrqd, 300L, 1.0f, 1.2f, 1.0f, 0.8f, 1.0f);
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
