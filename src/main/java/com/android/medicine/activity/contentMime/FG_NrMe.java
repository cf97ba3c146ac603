/*
 * Drives the member "me" screen: it shows either a login prompt or the member's details, and each
 * time it becomes visible it requests the service phone numbers, inviter status, member detail,
 * corner mark and circle messages. Results come back through the onEventMainThread handlers, each
 * of which filters on a taskId before filling views or writing keys into the inherited
 * sharedPreferences. Taps on every listed view go through one click dispatcher. Most entries log
 * an analytics event, then open their screen when ISLOGIN is set and call toLogin otherwise.
 * phoneList is shared by the hotline tap, the action sheet and its callback. The unread dot is
 * derived from stored flags plus the one-to-one message manager, and is reported to the host
 * activity.
 */
package com.android.medicine.activity.contentMime;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.MedicineApplication;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.forum.FG_DraftBox;
import com.android.medicine.activity.forum.FG_Quanzi_Msg;
import com.android.medicine.activity.forum.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.forum.my.FG_MyAttentionCircle;
import com.android.medicine.activity.forum.my.FG_MyCollection;
import com.android.medicine.activity.forum.my.FG_MyReplyPosts;
import com.android.medicine.activity.forum.my.FG_MySendingPosts;
import com.android.medicine.activity.home.pickcoupon.FG_PickCouponCentre;
import com.android.medicine.activity.homeConfig.IMessageCount;
import com.android.medicine.activity.my.FG_AboutMe;
import com.android.medicine.activity.my.about.FG_Feedback;
import com.android.medicine.activity.my.mygradescore.FG_MyGrade;
import com.android.medicine.activity.my.mygradescore.FG_MyScore;
import com.android.medicine.activity.my.personinfo.FG_PersonInfo;
import com.android.medicine.activity.my.set.FG_set;
import com.android.medicine.activity.pharmacies.address.FG_ChangeAddress;
import com.android.medicine.api.API_Circle;
import com.android.medicine.api.API_My;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_GetServiceTel;
import com.android.medicine.bean.eventtypes.ET_InviteFriendsInfo;
import com.android.medicine.bean.eventtypes.ET_QueryMemeberInfoDB;
import com.android.medicine.bean.eventtypes.ET_SaveMemberInfo;
import com.android.medicine.bean.eventtypes.ET_ScoreSign;
import com.android.medicine.bean.home.forum.HM_QuanziMsg;
import com.android.medicine.bean.my.about.httpParams.HM_CornerMark;
import com.android.medicine.bean.my.commend.BN_QueryMyCommend;
import com.android.medicine.bean.my.commend.httpparams.HM_QueryMyCommend;
import com.android.medicine.bean.my.favorite.HM_FavoriteQueryStoreCollectList;
import com.android.medicine.bean.my.inviter.BN_InviteFriendShareInfoBody;
import com.android.medicine.bean.my.personinfo.BN_QueryMemberDetailBody;
import com.android.medicine.bean.my.personinfo.HM_QueryMemberDetail;
import com.android.medicine.bean.my.scoresign.BN_ScoreSignBody;
import com.android.medicine.bean.my.servicetel.BN_GetServiceTelBody;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.bean.nearbypharmacy.BN_NearbyPharmacyAll;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Base;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Share;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgBody;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsg;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.widgetview.ActionSheet;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

@EFragment(R.layout.ac_main_nr_me)
public class FG_NrMe extends FG_MainBase implements ActionSheet.ActionSheetListener {
    /**
     * Set in onCreate and used for dialogs, intents and preference reads. It is null before
     * onCreate runs.
     */
    private Activity context; // 上下文
    /**
     * loginRl and personalInfoRl are toggled as a pair: initPageData shows exactly one of them
     * according to ISLOGIN, and the logout event switches back to loginRl.
     */
    @ViewById(R.id.login_Rl)
    LinearLayout loginRl;// 去登录界面布局
    @ViewById(R.id.personalInfo_Rl)
    FrameLayout personalInfoRl;// 个人信息界面布局
    @ViewById(R.id.my_score_ll)
    LinearLayout myScoreLl;
    @ViewById(R.id.user_icon)
    SketchImageView userIcon;
    @ViewById(R.id.name_tv)
    TextView nameTv;
    @ViewById(R.id.score_tv)
    TextView scoreTv;
    @ViewById(R.id.person_arrow_ll)
    LinearLayout personArrowLl;
    @ViewById(R.id.sv_my)
    ScrollView sv_my;
    /**
     * Unread dot for circle and one-to-one messages. Only checkEasyChatRedPoint changes its
     * visibility.
     */
    @ViewById(R.id.iv_quanzi_msg_new)
    ImageView iv_quanzi_msg_new;
    @StringRes(R.string.invite_friend)
    String invite_friend;
    @StringRes(R.string.fg_mycommend_name)
    String myCommendName;
    @ViewById(R.id.tv_level)
    TextView tv_level;
    /**
     * Sign-in button. It is disabled once a sign-in succeeds, and the member detail reply sets it
     * from isSign on every refresh.
     */
    @ViewById(R.id.iv_registration)
    ImageView iv_registration;
    /**
     * Divider that is hidden together with ll_h5_test when the debug flag resource reads "false".
     */
    @ViewById(R.id.h5_test_line_view)
    ImageView lineView;
    @ViewById(R.id.ll_drafts)
    LinearLayout ll_drafts; // 草稿箱ll
    @ViewById(R.id.ll_h5_test)
    LinearLayout ll_h5_test; // 测试入口
    @ViewById(R.id.ll_site)
    LinearLayout ll_site; // 我的地址
    /**
     * Shows the first service number. A tap opens a dialog or a picker, depending on how many
     * numbers were returned.
     */
    @ViewById(R.id.tv_consumer_hotline)
    TextView tv_consumer_hotline; // 消费者热线

    private boolean isShowMyAlarmGuide = true;
    private String shareTitle;//分享标题
    private String shareDescription;//分享描述
    private String shareImgUrl;//分享图标
    private String className;
    private HM_FavoriteQueryStoreCollectList collectListHttpModel;
    private BN_QueryMemberDetailBody body;
    /**
     * Together with pageSize, this builds collectListHttpModel as page 1 with 10 entries per page.
     */
    private int currPage = 1;
    private int pageSize = 10;
    /**
     * Passed to the share builder as the page type when inviting friends.
     */
    private int fromPageType = 10010;//邀请好友
    private Utils_SharedPreferences readHelpGuidePreferences;
    private NiftyDialogBuilder telDialog;
    /**
     * Starts empty and is replaced by the service-tel reply, which may also set it to null. The
     * click handler and onOtherButtonClick both read it, and the picker row index is used directly
     * as an index into this list.
     */
    private List<Object> phoneList = new ArrayList<Object>();
    /**
     * Once a successful inviter check stores a non-empty mobile here, initPageData stops asking
     * the server again. The value lives only as long as this fragment instance.
     */
    private String commendPhone; // 推荐人手机号
    /**
     * Analytics attributes for the current click. Most cases assign a new map first so keys from
     * earlier clicks are not carried over.
     */
    private HashMap<String, Object> map;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Used in initPageData as the event-type tag on the nearby-pharmacy bean.
        className = FG_AboutMe.class.getName();
        // Requests event delivery from the base class. The onEventMainThread handlers below
        // receive the API replies, matched by taskId.
        setNeedEventBus(true);
    }

    /**
     * Only swaps the two header layouts. Name, score and level are refreshed by the next
     * initPageData call.
     */
    public void onEventMainThread(ET_Logout loginout) {
        loginRl.setVisibility(View.VISIBLE);
        personalInfoRl.setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the page reloads whenever the hosting activity comes back to
        // the foreground.
        initPageData();
    }

    /**
     * The order is: the service numbers are always requested, then the inherited getUserInfo runs,
     * then the inviter check, then the login-dependent header, then the token-only requests. The
     * corner-mark and circle requests depend only on TOKEN being non-empty, not on ISLOGIN.
     */
    public void initPageData() {
        API_My.getServiceTel(getActivity());
        getUserInfo();
        // Skips the inviter request once a previous reply has set commendPhone.
        if (TextUtils.isEmpty(commendPhone)) { // 保存的邀请人为空才访问服务器
            if (!TextUtils.isEmpty(TOKEN)) {
                API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));
            }
        }
        if (ISLOGIN) {// 是否登录，登录显示用户信息，未登录显示去登录界面
            personArrowLl.setVisibility(View.VISIBLE);
            loginRl.setVisibility(View.GONE);
            personalInfoRl.setVisibility(View.VISIBLE);
            scoreTv.setVisibility(View.VISIBLE);

            if (!TextUtils.isEmpty(headImageUrl)) {
                // Draws the cached avatar right away. The member-detail handler draws it again
                // after the reply arrives.
                ImageLoader.getInstance().displayImage(headImageUrl, userIcon, OptionsType.ABOUTME,
                        SketchImageView.ImageShape.CIRCLE);
            }

            // The ET_SaveMemberInfo taskId is how the reply handler and the HTTP error handler
            // recognise this request.
            API_My.queryMemberDetail(getActivity(), new HM_QueryMemberDetail(TOKEN), new ET_SaveMemberInfo(
                    ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL, new BN_QueryMemberDetailBody()));

            collectListHttpModel = new HM_FavoriteQueryStoreCollectList(TOKEN, currPage, pageSize);

            BN_NearbyPharmacyAll returnAll = new BN_NearbyPharmacyAll();
            returnAll.setEventType(className);
        } else {
            // Logged out: hides score and arrow and blanks the name, so a previous member's name
            // is not left visible.
            scoreTv.setVisibility(View.GONE);
            personArrowLl.setVisibility(View.GONE);
            loginRl.setVisibility(View.VISIBLE);
            personalInfoRl.setVisibility(View.GONE);
            nameTv.setText("");
        }

        if (!TextUtils.isEmpty(TOKEN)) {
            API_My.cornerMark(getActivity(), new HM_CornerMark(TOKEN));
            // Fetches circle messages. The reply handler stores the newest message under
            // quanzi_msg_lasted.
            API_Circle.getAllQuanziMsg(getActivity(), new HM_QuanziMsg(TOKEN, ""));
        }

    }

    /**
     * A fragment switched by show/hide gets no onResume, so the data is reloaded here when it
     * becomes visible. Hiding does nothing.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            initPageData();
        }
    }

    /**
     * Runs once after view binding, before the first onResume. Because commendPhone is still empty
     * at that point, the first display can send the inviter check twice: once here and once from
     * initPageData.
     */
    @AfterViews
    public void afterViews() {

        if (!TextUtils.isEmpty(TOKEN)) {
            API_My.mbrInviterCheck(new HM_QueryMyCommend(TOKEN));
        }

        // 非调试版隐藏测试入口
        if (getString(R.string.debug_flag).equals("false")) {
            ll_h5_test.setVisibility(View.GONE);
            lineView.setVisibility(View.GONE);
        }

        // 检查单聊消息是否显示红点
        checkEasyChatRedPoint();
    }


    // 消费者热线服务
    public void onEventMainThread(ET_GetServiceTel et) {
        // Only the service-tel task is handled. Its list replaces phoneList even when the list is
        // null or empty.
        if (et.taskId == ET_GetServiceTel.TASKID_GET_SERVICE_TEL) {
            BN_GetServiceTelBody body = (BN_GetServiceTelBody) et.httpResponse;
            phoneList = body.getList();
            if (phoneList != null && phoneList.size() > 0) {
                // Underlines the contact_kefu prefix joined with the first number. A second or
                // later number is reachable only through the picker.
                tv_consumer_hotline
                        .setText(Html.fromHtml("<u>" + getResources().getString(R.string.contact_kefu)
                                + phoneList.get(0) + "</u>"));
            }
        }
    }

    // 邀请好友分享信息
    public void onEventMainThread(ET_InviteFriendsInfo et) {
        // Closes the progress dialog that the ll_invite tap opened. An empty title or description
        // falls back to the invitefriend string resources.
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

            Utils_Share.getInstance().startShare(
                    new Utils_Share.Builder(getActivity(), Utils_Share.ShareType.INVITEFRIEND, "", shareTitle)
                            .setDescription(shareDescription).setImageUrl(shareImgUrl)
                            .setGroupid(sharedPreferences.getString("inviteCode", "")) // 邀请码
                            .setFromPageType(fromPageType));
        }
    }

    // 最新圈子消息
    public void onEventMainThread(ET_QuanziMsg result) {
        // Stores only the first message, as JSON. A null or empty list leaves the previous stored
        // value in place.
        if (result.taskId == ET_QuanziMsg.TASKID_GET_ALL) {
            List<BN_QZMsgInfo> msglist = ((BN_QZMsgBody) result.httpResponse).getMsglist();
            if (msglist != null && msglist.size() > 0) {
                sharedPreferences.put("quanzi_msg_lasted", new Gson().toJson(msglist.get(0)));
            }
        }
    }

    // 是否有推荐人
    public void onEventMainThread(BN_QueryMyCommend queryMyCommend) {
        // Any nonzero resultCode leaves commendPhone unchanged, so the next initPageData asks the
        // server again.
        if (queryMyCommend.getResultCode() == 0) {
            commendPhone = queryMyCommend.getBody().getMobile();
        }
    }

    /**
     * One dispatcher for all listed ids. The usual pattern is to log an analytics event, then open
     * the target screen when ISLOGIN is set, or otherwise hand the target class name (usually
     * suffixed with "_") and a title to toLogin.
     */
    @Click({R.id.login_Rl, R.id.personalInfo_Rl, R.id.ll_site, R.id.tv_consumer_hotline, R.id.tv_set,
            R.id.fl_quanzi_msg, R.id.tv_level, R.id.my_score_ll, R.id.iv_registration, R.id.ll_quanzi, R.id.ll_expert,
            R.id.ll_my_collection, R.id.ll_posts, R.id.ll_replies, R.id.ll_drafts, R.id.ll_my_score, R.id.ll_score_store,
            R.id.ll_invite, R.id.ll_yjfk, R.id.ll_h5_test})
    void click(View v) {
        Intent itPersonInfo;
        switch (v.getId()) {
            case R.id.login_Rl: // 去登录
                // Only this entry sets the login-or-register origin flag before calling toLogin.
                MedicineApplication.getInstance().setLoginORegisterFrom(true);
                toLogin();
                break;
            case R.id.personalInfo_Rl: // 个人信息
                // No ISLOGIN check here, because personalInfoRl is visible only in the logged-in
                // state.
                itPersonInfo = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_PersonInfo.class.getName(),
                        getString(R.string.my_account_personal_info), null);
                startActivity(itPersonInfo);
                break;
            case R.id.ll_site: // 地址管理
                // Example: if mbrlv is 3, the first event carries {用户等级: v3}. The second event
                // reuses the same map, so it carries both that key and 营销/内容界面.
                map = new HashMap<String, Object>();
                map.put("用户等级", "v" + mbrlv);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sygrzx_shdz, map, true);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    // from=0 and pageFrom="AboutMe" go to the address screen in its bundle.
                    bundle.putInt("from", 0);
                    bundle.putString("pageFrom", "AboutMe");
                    Intent itSite = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_ChangeAddress.class.getName(), "", bundle);
                    startActivity(itSite);
                } else {
                    toLogin(FG_ChangeAddress.class.getName() + "_", "");
                }
                // 内容界面--身中间--点我的--点击我的地址次数
                map.put("营销/内容界面", "内容界面");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_shdz, map, true);
                break;
            case R.id.tv_consumer_hotline: // 消费者热线
                // There are three outcomes: no numbers shows a toast and stops, one number shows a
                // confirm dialog, and two or more open the picker.
                if (phoneList == null || phoneList.size() == 0) {
                    ToastUtil.toast(getActivity(), "");
                    break;
                }
                if (phoneList.size() == 1) {
                    // telDialog is kept in a field so that both anonymous listeners can dismiss
                    // it. The left button cancels and the right button places the call.
                    telDialog = Utils_CustomDialog.getInstance(context).createDialog(null, null,
                            phoneList.get(0).toString(), getResources().getString(R.string.cancel),
                            getResources().getString(R.string.dialog_tel), null, new View.OnClickListener() {

                                @Override
                                public void onClick(View arg0) {
                                    telDialog.dismiss();
                                }
                            }, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    telDialog.dismiss();
                                    // Failures while placing the call are caught and printed so
                                    // the tap cannot crash the screen.
                                    try {
                                        Utils_Base.telePhoneCall(getActivity(), phoneList.get(0).toString());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    telDialog.show();
                } else if (phoneList.size() > 1) {
                    showActionSheet(phoneList);
                }
                break;
            case R.id.tv_set: // 设置
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_set.class.getName(),
                        getString(R.string.my_account_settings), null);
                startActivity(it);
                break;
            case R.id.fl_quanzi_msg:// 圈子消息
                // This entry logs its analytics event only when the user is logged in.
                if (ISLOGIN) {
                    map = new HashMap<String, Object>();
                    // 内容界面--右上角信封次数
                    map.put("营销/内容界面", "内容屏");
                    Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_xx, map, true);
                    Intent intentMsg = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_Quanzi_Msg.class.getName(), "");
                    startActivity(intentMsg);
                } else {
                    toLogin(FG_Quanzi_Msg.class.getName() + "_", "");
                }
                break;
            case R.id.tv_level:// 会员等级
                map = new HashMap<String, Object>();
                // 内容界面--点我的--点击我的等级次数
                map.put("营销/内容界面", "内容界面");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_dj, map, true);
                if (ISLOGIN) {
                    Intent itgrade = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyGrade.class.getName(),
                            "我的等级", null);
                    startActivity(itgrade);
                } else {
                    toLogin(FG_MyGrade.class.getName() + "_", "我的等级");
                }
                break;
            case R.id.my_score_ll:// 我的积分
                // Opens the same score screen as ll_my_score, but passes pageFrom "YX" and logs
                // the event without attributes.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_jf, true);
                if (ISLOGIN) {
                    Bundle bundle = new Bundle();
                    bundle.putString("pageFrom", "YX");
                    Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyScore.class.getName(),
                            "我的积分", bundle);
                    startActivity(itlevel);
                } else {
                    toLogin(FG_MyScore.class.getName() + "_", "我的积分");
                }
                break;
            case R.id.iv_registration:// 签到
                if (ISLOGIN) {
                    // The reply goes to the ET_ScoreSign handler, and failures go to the
                    // ET_HttpError handler under the same taskId.
                    API_My.scoreSign(getActivity(), new HM_QueryMyCommend(TOKEN),
                            new ET_ScoreSign(ET_ScoreSign.TASKID_GETSCORESIGN, new BN_ScoreSignBody()));
                } else {
                    toLogin();
                }

                break;
            case R.id.ll_quanzi:
                // The following forum entries share one shape: log a click, then either create the
                // fragment's intent with 0 as the first argument or send the user to login.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_gzdqz, true);
                if (ISLOGIN) {
                    Intent intentCiecle = FG_MyAttentionCircle.createIntent(context, 0, "");
                    startActivity(intentCiecle);
                } else {
                    toLogin(FG_MyAttentionCircle.class.getName() + "_", "");
                }
                break;
            case R.id.ll_expert:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_gzdzj, true);
                if (ISLOGIN) {
                    Intent intentSpecialist = FG_MyAttenSpecialist.createIntent(context, 0, "");
                    startActivity(intentSpecialist);
                } else {
                    toLogin(FG_MyAttenSpecialist.class.getName() + "_", "");
                }
                break;
            case R.id.ll_my_collection:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdsc, true);
                if (ISLOGIN) {
                    Intent intentCollection = FG_MyCollection.createIntent(context, 0);
                    startActivity(intentCollection);
                } else {
                    toLogin(FG_MyCollection.class.getName(), "");
                }
                break;
            case R.id.ll_posts:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdft, true);
                if (ISLOGIN) {
                    Intent intentMyPosts = FG_MySendingPosts.createIntent(context, 0, "");
                    startActivity(intentMyPosts);
                } else {
                    toLogin(FG_MySendingPosts.class.getName() + "_", "");
                }
                break;
            case R.id.ll_replies:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_wdht, true);
                if (ISLOGIN) {
                    Intent intentReply = FG_MyReplyPosts.createIntent(context, 0, "");
                    startActivity(intentReply);
                } else {
                    toLogin(FG_MyReplyPosts.class.getName() + "_", "");
                }
                break;
            case R.id.ll_drafts:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_wd_cgx, true);
                if (ISLOGIN) {
                    Intent intentDraft = AC_ContainFGBase.createAnotationIntent(context, FG_DraftBox.class.getName(),
                            "");
                    startActivity(intentDraft);
                } else {
                    toLogin(FG_DraftBox.class.getName() + "_", "");
                }
                break;
            case R.id.ll_my_score:// 我的积分
                map = new HashMap<String, Object>();
                // 内容界面--点我的--点击我的积分次数
                map.put("营销/内容界面", "内容界面");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_jf, map, true);
                // Same target as my_score_ll, but with no bundle.
                if (ISLOGIN) {
                    Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_MyScore.class.getName(),
                            "我的积分", null);
                    startActivity(itlevel);
                } else {
                    toLogin(FG_MyScore.class.getName() + "_", "我的积分");
                }
                break;
            case R.id.ll_score_store: // 积分商城
                map = new HashMap<String, Object>();
                map.put("用户等级", "v" + mbrlv);
                // 营销--身我的详情--点击积分商城次数
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sygrzx_jfsc, map, true);
                // The integral mall page URL is built from the H5 base URL plus the inherited
                // versionNane as the version query. It opens whether or not the user is logged in.
                String url = FinalData.BASE_URL_H5_NEW + "QWYH/web/integral_mall/html/index.html?version=" + versionNane;
                H5_PageForward.h5ForwardToH5Page(getActivity(), url, getString(R.string.score_store),
                        2021, false, "");
                break;
            case R.id.ll_invite: // 邀请好友
                map = new HashMap<String, Object>();
                // 内容界面--点我的--点击邀请好友次数
                map.put("营销/内容界面", "营销界面");
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_yqhy, map, true);
                if (ISLOGIN) {
                    // The ET_InviteFriendsInfo handler dismisses this dialog once the share info
                    // arrives.
                    Utils_Dialog.showProgressDialog(getActivity());
                    API_My.inviterGetinviteinfo(getActivity(), new ET_InviteFriendsInfo(
                            ET_InviteFriendsInfo.TASKID_GETINVITEFRIENDSINFO, new BN_InviteFriendShareInfoBody()));
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_yjfk:// 问题反馈
                map = new HashMap<String, Object>();
                map.put("用户等级", "v" + mbrlv);
                // 营销--身我的详情--点击意见反馈次数
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_sygrzx_yhfk, map, true);
                if (ISLOGIN) {
                    Intent feedbackIntent = AC_ContainFGBase.createAnotationIntent(getActivity(),
                            FG_Feedback.class.getName(), getString(R.string.fg_about_ask_drug_yjfk), null);
                    startActivity(feedbackIntent);
                } else {
                    toLogin();
                }
                break;
            case R.id.ll_h5_test:
                // Entry visible only in builds whose debug flag is not "false". It opens the
                // coupon centre directly.
                Intent itlevel = AC_ContainFGBase.createAnotationIntent(getActivity(),
                        FG_PickCouponCentre.class.getName(), "");
                startActivity(itlevel);
                break;
            default:
                break;
        }
    }

    /**
     * Handles a successful sign-in. The monthly reward is read from sp_scoreRule under "VIP" plus
     * the level, so level 3 reads key VIP3, and a missing key gives 0.
     */
    public void onEventMainThread(ET_ScoreSign et) {
        if (et.taskId == ET_ScoreSign.TASKID_GETSCORESIGN) {
            Utils_Dialog.dismissProgressDialog();
            BN_ScoreSignBody body = (BN_ScoreSignBody) et.httpResponse;
            body.getRewardScore();

            int level = body.getLevel();
            int monthScore = sp_scoreRule.getInt("VIP" + level, 0);
            tv_level.setText(body.getLevel() + "会员");
            // The button stays disabled until a member detail reply reports isSign false.
            iv_registration.setImageResource(R.drawable.ic_my_signback2);
            iv_registration.setEnabled(false);
            // The upgrade notice is shown only when the app-page-catalog flag KEY_IS_YINGXIAO is
            // false and the sign-in reply reports an upgrade.
            boolean isYX = new Utils_SharedPreferences(context, "App_page_catalog").getBoolean(
                    "KEY_IS_YINGXIAO", false);
            if (!isYX && body.isUpgrade()) {
                gradeUpNoticeDialog(level, monthScore);
            }

            map = new HashMap<String, Object>();
            // 内容界面--点我的--点击我的签到次数和获取积分
            map.put("营销/内容界面", "内容界面");
            // The score is sent as a string attribute together with the sign-in event.
            map.put("积分数", body.getScore() + "");
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_wd_qd, map, true);
        }
    }

    /**
     * Copies the member detail reply into the views and into sharedPreferences keys that other
     * screens can read.
     */
    public void onEventMainThread(ET_SaveMemberInfo et) {
        if (et.taskId == ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL) {
            BN_QueryMemberDetailBody memberDetailBody = (BN_QueryMemberDetailBody) et.httpResponse;
            scoreTv.setText(memberDetailBody.getScore() + "");
            // A null avatar URL is stored as an empty string.
            if (memberDetailBody.getHeadImageUrl() != null) {
                sharedPreferences.put("headImageUrl", memberDetailBody.getHeadImageUrl());
            } else {
                sharedPreferences.put("headImageUrl", "");
            }
            // A null nickname is stored as an empty string and leaves nameTv untouched. Otherwise
            // the shown name falls back from nickname to mobile to the inherited userName.
            if (memberDetailBody.getNickName() == null) {
                sharedPreferences.put("nickName", "");
            } else {

                if (!TextUtils.isEmpty(memberDetailBody.getNickName())) {
                    nameTv.setText(memberDetailBody.getNickName());
                } else if (!TextUtils.isEmpty(memberDetailBody.getMobile())) {
                    nameTv.setText(memberDetailBody.getMobile());
                } else if (!TextUtils.isEmpty(userName)) {
                    nameTv.setText(userName);
                }

                sharedPreferences.put("nickName", memberDetailBody.getNickName());
            }
            // "0" and "1" are stored as ints and null is stored as -1. Any other text leaves the
            // previous stored value as it was.
            if (memberDetailBody.getSex() != null) {
                if (memberDetailBody.getSex().equals("0")) {
                    sharedPreferences.put("sex", 0);
                } else if (memberDetailBody.getSex().equals("1")) {
                    sharedPreferences.put("sex", 1);
                }
            } else {
                sharedPreferences.put("sex", -1);
            }
            int level = memberDetailBody.getLevel();
            int monthScore = sp_scoreRule.getInt("VIP" + level, 0);
            // The upgrade flag is persisted, so a reply that arrives while the fragment is hidden
            // still triggers the notice on a later visible reply. The flag is cleared after it has
            // been handled.
            if (memberDetailBody.isUpgrade()) {//是否升级置为true
                sharedPreferences.put("isUpgrade", true);
            }
            if (sharedPreferences.getBoolean("isUpgrade", false) && !isHidden()) {
                boolean isYX = new Utils_SharedPreferences(context, "App_page_catalog").getBoolean(
                        "KEY_IS_YINGXIAO", false);
                if (!isYX) {
                    gradeUpNoticeDialog(level, monthScore);
                }
                sharedPreferences.put("isUpgrade", false);
            }

            tv_level.setText(memberDetailBody.getLevel() + "会员");// 会员等级
            tv_level.setVisibility(View.VISIBLE);
            sharedPreferences.put("level", memberDetailBody.getLevel());
            sharedPreferences.put("score", memberDetailBody.getScore());
            sharedPreferences.put("birthday", memberDetailBody.getBirthday());// 生日
            sharedPreferences.put("mailbox", memberDetailBody.getEmail());// 邮箱

            // Sets the sign-in button from the server's sign state, so it re-enables on a day the
            // member has not signed in yet.
            if (memberDetailBody.isSign()) {
                iv_registration.setImageResource(R.drawable.ic_my_signback2);
                iv_registration.setEnabled(false);
            } else {
                iv_registration.setImageResource(R.drawable.ic_my_signback);
                iv_registration.setEnabled(true);
            }
            // Uses the inherited headImageUrl field, not the value that was just written to
            // preferences.
            if (!TextUtils.isEmpty(headImageUrl)) {
                ImageLoader.getInstance().displayImage(headImageUrl, userIcon, OptionsType.ABOUTME,
                        SketchImageView.ImageShape.CIRCLE);
            }
        }
    }

    /**
     * Caches a member detail read from the database, keyed by the same taskId as the network
     * request. A null response keeps the earlier cached body.
     */
    public void onEventMainThread(ET_QueryMemeberInfoDB et_QueryMemeberInfoDB) {
        if (et_QueryMemeberInfoDB.taskId == ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL) {
            if (et_QueryMemeberInfoDB.httpResponse != null) {
                body = (BN_QueryMemberDetailBody) et_QueryMemeberInfoDB.httpResponse;
            }

        }
    }

    // 获取失败
    @Override
    public void onEventMainThread(ET_HttpError error) {

        // A member detail failure that did not come from a database read hides the level. A
        // sign-in failure closes the progress dialog, and a toast appears only for errorCode 1.
        if (error.taskId == ET_SaveMemberInfo.TASKID_GETMEMBERINFODETAIL && !error.isUIGetDbData) {
            tv_level.setVisibility(View.GONE);
        } else if (error.taskId == ET_ScoreSign.TASKID_GETSCORESIGN) {
            Utils_Dialog.dismissProgressDialog();
            if (error.errorCode == 1) {
                ToastUtil.toast(getActivity(), "签到失败！");
            }
        }
    }

    /**
     * Event another screen can post to make this fragment reload.
     */
    public static class ET_NrMe extends ET_SpecialLogic {
        /**
         * A random hash is drawn once per process start, so posters must use this constant. A
         * value saved from an earlier launch will not match.
         */
        public final static int TASKID_REFRESH_NRME = UUID.randomUUID().hashCode();

        public ET_NrMe(int taskId) {
            this.taskId = taskId;
        }
    }

    public void onEventMainThread(ET_NrMe et) {
        if (et.taskId == ET_NrMe.TASKID_REFRESH_NRME) {
            // 仅在营销app下刷新界面
            boolean isYX = new Utils_SharedPreferences(context, "App_page_catalog").getBoolean(
                    "KEY_IS_YINGXIAO", false);
            // The reload happens only when the app-page-catalog flag KEY_IS_YINGXIAO is true.
            if (isYX) {
                initPageData();
            }
        }
    }

    // 圈子消息更新后，刷新显示未读消息
    public void onEventMainThread(ET_QuanziMsgHandle result) {
        // Marking all read, clearing all, or updating messages can change the stored flags, so the
        // dot is recomputed.
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLREAD
                || result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLCLEAR
                || result.taskId == ET_QuanziMsgHandle.TASKID_MSG_UPDATE) {
            checkEasyChatRedPoint();
        }
    }

    public void onEventMainThread(ET_GetAllSession result) {
        if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH) {
            checkEasyChatRedPoint();
        }
    }

    /**
     * Returns true if any of the comment, like or system flags is set. Each flag defaults to
     * false.
     */
    private boolean checkQuanzhRedPoint() {
        boolean quanziRedpoint = false;
        boolean msg_comment = sharedPreferences.getBoolean("quanzi_msg_comment", false);
        boolean msg_zan = sharedPreferences.getBoolean("quanzi_msg_zan", false);
        boolean msg_system = sharedPreferences.getBoolean("quanzi_msg_system", false);
        if (msg_comment || msg_zan || msg_system) {
            quanziRedpoint = true;
        }
        return quanziRedpoint;
    }

    private void checkEasyChatRedPoint() {
        // An empty passport id is passed through when none is stored.
        String passportId = sharedPreferences.getString("S_USER_PASSPORTID", "");
        boolean p2pRedPoint = P2PMsgListMgr.getInstance().getP2PRedPoint(getActivity(), passportId);

        boolean quanziRedpoint = checkQuanzhRedPoint();

        // The host activity must implement IMessageCount, because the cast would throw otherwise.
        // It is told 1 when either source has unread messages, and 0 otherwise.
        if (quanziRedpoint || p2pRedPoint) {
            iv_quanzi_msg_new.setVisibility(View.VISIBLE);
            ((IMessageCount) getActivity()).quanziMessageCount(1);
        } else {
            iv_quanzi_msg_new.setVisibility(View.GONE);
            ((IMessageCount) getActivity()).quanziMessageCount(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 会员等级升级提醒dialog
    private void gradeUpNoticeDialog(int level, int score) {
        View view_head = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_grade_up_notice, null);
        final NiftyDialogBuilder niftyDialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(null, null,
                null, null, null, view_head, null, null);
        niftyDialog.show();
        int levelNext = level + 1; // 升级后的等级
        TextView descTv = (TextView) view_head.findViewById(R.id.descTv);
        // Example: level 2 with score 50 reads V2, 50 points, next V3. Level 6 or higher always
        // shows the fixed V6 and 200 text, whatever score is passed in.
        if (level < 6) {
            descTv.setText("恭喜您升至V" + level + "，系统会每月奖励您" + score + "积分，等级升至V" + levelNext + "，奖励积分会更多哦，赶快升级吧~");
        } else {
            descTv.setText("恭喜您升至V6，系统会每月奖励您200积分");
        }

        TextView iKnownTv = (TextView) view_head.findViewById(R.id.iknownTv);

        iKnownTv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                niftyDialog.dismiss();
            }
        });
    }


    /**
     * Each entry becomes a button title through String.valueOf, in list order. That order lets the
     * clicked index map straight back to phoneList.
     */
    public void showActionSheet(List<Object> list) {
        String[] funcs = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            funcs[i] = String.valueOf(list.get(i));
        }
        ActionSheet.createBuilder(getActivity(), getActivity().getSupportFragmentManager())
                .setCancelButtonTitle(getString(R.string.cancel)).setOtherButtonTitles(funcs)
                .setCancelableOnTouchOutside(true).setListener(this).show();
    }

    @Override
    public void onOtherButtonClick(ActionSheet actionSheet, int index) {
        try {
            // The index refers to phoneList as it stands now. Failures while placing the call are
            // caught and printed.
            Utils_Base.telePhoneCall(getActivity(), phoneList.get(index).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * No action is needed when the picker closes or is cancelled.
     */
    @Override
    public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

    }
}
