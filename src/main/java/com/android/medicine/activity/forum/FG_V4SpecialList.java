/*
 * Shows two lists of experts: the ones the user follows and recommended ones, each backed by its
 * own AD_V4Special adapter. On every resume, and after login, logout, a successful follow or a tap
 * on the error layout, initData asks for the expert list if the network is available. The reply
 * comes back as an ET_SelectConsultObject event (or an ET_Circle event with the special-list task
 * id), which fills both adapters and switches the empty, not-logged-in and error layouts. Failures
 * arrive as ET_HttpError and either replace the page with the error layout or only toast. Tapping
 * a row in either list opens the specialist home page for that expert.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SelectConsultObject;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_ExpertListVo;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.ET_Circle;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.bean.pharmacies.HM_ExpertList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @Description: v4版本专家列表页面
 */
@EFragment(R.layout.fg_circle_square)
public class FG_V4SpecialList extends FG_MedicineBase {

    private String teamName;
    private String teamId;
    /**
     * Set from the arguments in receiveBundle; it picks the page title in afterViews and is handed
     * to both adapters, so it must be read before the adapters are built.
     */
    private boolean isStoreCircle = false;
    private boolean isOldInterface = false;

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout custom_head_view;
    @ViewById(R.id.list_my_attention)
    MyListView list_my_attention;
    @ViewById(R.id.list_recommend_circle)
    MyListView list_recommend_circle;

    // 异常情况
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    // 异常显示文本
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;
    // 异常布局
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    // 数据事件总scrollView
    @ViewById(R.id.x_scrollveiw)
    ScrollView scrollveiw;
    //未登录界面
    @ViewById(R.id.ll_no_login)
    LinearLayout ll_no_login;
    @ViewById(R.id.no_my_attention_container)
    View no_my_attention_container;
    @ViewById(R.id.ll_no_recommend)
    LinearLayout ll_no_recommend;
    @ViewById(R.id.tv_no_login_tip)
    TextView tv_no_login_tip;
    @ViewById(R.id.tv_title_recommend)
    TextView tv_title_recommend;
    @ViewById(R.id.tv_title_my_attn)
    TextView tv_title_my_attn;
    @ViewById(R.id.tv_no_recommend_circle)
    TextView tv_no_recommend_circle;
    @ViewById(R.id.no_my_attn_text)
    TextView no_my_attn_text;

    //适配器
    private AD_V4Special attnAdapter;
    /**
     * attnAdapter holds the followed experts and recomAdapter the recommended ones; both are
     * created in afterViews and read by every event handler below.
     */
    private AD_V4Special recomAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume, so coming back from a specialist page fetches the list again and
        // picks up follow changes made there.
        initData();
    }

    @AfterViews
    void afterViews() {
        custom_head_view.setHeadViewEvent(this);
        custom_head_view.setMoreBtnVisible(View.GONE);
        no_my_attn_text.setText(getString(R.string.no_my_attention_special));
        tv_no_login_tip.setText(getString(R.string.circle_specialist_nologin));
        tv_title_recommend.setText(getString(R.string.recommend_special));
        tv_title_my_attn.setText(getString(R.string.my_attention_special));
        tv_no_recommend_circle.setText(getString(R.string.special_list_no_recommend_special));

        // Must come before the two init calls, because they pass isStoreCircle to the adapters;
        // called later, the adapters would always get false.
        receiveBundle();
        //我的关注
        initMyAttentionCircle();
        //推荐专家
        initRecommendCircle();
        // For a store circle the title string is formatted with teamName, which is "" when the
        // argument is absent; otherwise a fixed title is used.
        if (isStoreCircle) {
            custom_head_view.setTitle(getString(R.string.special_title_name, teamName));
        } else {
            custom_head_view.setTitle(getString(R.string.speciall_list));
        }
        // Takes focus away from both lists inside the scroll view, a common way to stop the
        // ScrollView from jumping to a list when its rows are filled.
        list_my_attention.setFocusable(false);
        list_my_attention.setFocusableInTouchMode(false);
        list_recommend_circle.setFocusable(false);
        list_recommend_circle.setFocusableInTouchMode(false);
    }

    /**
     * 我的关注列表圈子点击事件
     */
    @ItemClick(R.id.list_my_attention)
    void itemClickMy(BN_MbrInfoVo expertInfo) {
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        b.putString("NickName", expertInfo.getNickName());
        b.putInt("UserType", expertInfo.getUserType());

        // The "expert_id", "NickName" and "UserType" extras are what the specialist home page
        // receives; the key names must stay in step with it.
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * 推荐列表圈子点击事件
     */
    @ItemClick(R.id.list_recommend_circle)
    void itemClickRecommend(BN_MbrInfoVo expertInfo) {
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        b.putString("NickName", expertInfo.getNickName());
        b.putInt("UserType", expertInfo.getUserType());

        // Same navigation as itemClickMy; the two handlers differ only in which list they are
        // bound to.
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    void receiveBundle() {
        // With no arguments every field keeps its default: null ids and names, and both flags
        // false.
        if (getArguments() != null) {
            this.teamId = getArguments().getString("teamId");
            this.teamName = getArguments().getString("teamName", "");
            this.isStoreCircle = getArguments().getBoolean("storeCircle", false);
            this.isOldInterface = getArguments().getBoolean("oldInterface", false);
        }
    }

    /**
     * 初始化推荐专家
     */
    void initRecommendCircle() {
        // Only the recommended list turns on the follow button; login state and token are captured
        // here and updated later through setLogin.
        recomAdapter = new AD_V4Special(getActivity(), ISLOGIN, TOKEN);
        recomAdapter.setShowAtten(true);
        recomAdapter.setStoreCircle(isStoreCircle);
        list_recommend_circle.setAdapter(recomAdapter);
    }

    /**
     * 初始化我的关注
     */
    void initMyAttentionCircle() {
        // setShowAtten is not called here, so this list keeps the adapter's default for the follow
        // button.
        attnAdapter = new AD_V4Special(getActivity(), ISLOGIN, TOKEN);
        attnAdapter.setStoreCircle(isStoreCircle);
        list_my_attention.setAdapter(attnAdapter);
    }

    /**
     * 显示我的关注
     * hasMyAttention = false,显示无关注
     */
    void displayMyAttentionCircle(boolean hasMyAttention) {
        // The list and its empty placeholder are always shown one at a time.
        if (hasMyAttention) {
            list_my_attention.setVisibility(View.VISIBLE);
            no_my_attention_container.setVisibility(View.GONE);
        } else {
            no_my_attention_container.setVisibility(View.VISIBLE);
            list_my_attention.setVisibility(View.GONE);
        }
    }

    /**
     * 处理 获取数据成功
     */
    public void onEventMainThread(ET_Circle result) {
        // Only the special-list task id is handled; httpResponse is cast to BN_ExpertListVo, so
        // another response type here would throw ClassCastException.
        if (result.taskId == ET_Circle.TASKID_SPECIAL_LIST) {//列表加载
            Utils_Dialog.dismissProgressDialog();
            BN_ExpertListVo expertListVo = (BN_ExpertListVo) result.httpResponse;
            // Clears any error layout and sets the login prompt before the lists are filled, so a
            // retry after an error brings back the content.
            displayErrorInfo(0);
            displayLoginLayout();
            List<BN_MbrInfoVo> attnExpertList = expertListVo.getAttnExpertaList();//获取我关注的专家数据
            // When the followed list is empty, the adapter is not cleared; its old rows stay but
            // the list view is hidden.
            if (attnExpertList == null || attnExpertList.isEmpty()) {
                //显示无关注
                displayMyAttentionCircle(false);
            } else {
                displayMyAttentionCircle(true);
                attnAdapter.setDatas(attnExpertList);
            }
            // The recommended list is handed to the adapter before the empty check, so null or
            // empty data goes to setDatas as well; the check then shows either the list or the "no
            // recommendation" layout.
            recomAdapter.setDatas(expertListVo.getExpertList());
            if (expertListVo.getExpertList() == null || expertListVo.getExpertList().isEmpty()) {
                ll_no_recommend.setVisibility(View.VISIBLE);
                list_recommend_circle.setVisibility(View.GONE);
            } else {
                ll_no_recommend.setVisibility(View.GONE);
                list_recommend_circle.setVisibility(View.VISIBLE);
            }
        }
    }
    /**
     * 处理 获取数据成功
     */
    public void onEventMainThread(ET_SelectConsultObject result) {
        // Main result path for the request made in initData, which uses this task id; the handling
        // matches the ET_Circle handler step for step.
        if (result.taskId == ET_SelectConsultObject.TASKID_SPECIALIST) {
            Utils_Dialog.dismissProgressDialog();
            BN_ExpertListVo spelialistInfo = (BN_ExpertListVo) result.httpResponse;
            displayErrorInfo(0);
            displayLoginLayout();
            List<BN_MbrInfoVo> attnExpertList = spelialistInfo.getAttnExpertaList();//获取我关注的专家数据
            if (attnExpertList == null || attnExpertList.isEmpty()) {
                //显示无关注
                displayMyAttentionCircle(false);
            } else {
                displayMyAttentionCircle(true);
                attnAdapter.setDatas(attnExpertList);
            }

            // The recommended list is shown or swapped for the empty layout in the same way as in
            // the ET_Circle handler.
            recomAdapter.setDatas(spelialistInfo.getExpertList());
            if (spelialistInfo.getExpertList() == null || spelialistInfo.getExpertList().isEmpty()) {
                ll_no_recommend.setVisibility(View.VISIBLE);
                list_recommend_circle.setVisibility(View.GONE);
            } else {
                ll_no_recommend.setVisibility(View.GONE);
                list_recommend_circle.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 处理 关注后刷新
     */
    public void onEventMainThread(ET_AttentionUser result){
        // After a follow succeeds the whole list is fetched again, so the expert moves into the
        // followed list. A reward score of 5, for example, shows the share-dialog toast with "+5";
        // a score of 0 or less shows the plain success toast.
        if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST) {
            initData();
            BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
            if (body.getRewardScore() > 0) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+" + body.getRewardScore());
            } else {
                ToastUtil.toast(getActivity(), R.string.circle_attention_success);
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        // Only these task ids replace the page with the error layout; the others just toast. The
        // error codes come from string resources, so those resources must hold plain integers or
        // parseInt throws.
        if (result.taskId == ET_Circle.TASKID_CIRCLE_SQUARE || result.taskId == ET_SelectConsultObject.TASKID_SPECIALIST) {//推荐专科圈列表
            // Only this branch dismisses the progress dialog. Code 9001 gives the network error
            // layout (status 1) and 9002 the server error layout (status 2); any other code leaves
            // the page as it was.
            Utils_Dialog.dismissProgressDialog();
            if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                displayErrorInfo(1);
            } else if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                displayErrorInfo(2);
            }
        } else if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST) {
            // A failed follow leaves the page alone and only toasts for the two known error codes.
            if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
            }

        } else if (result.taskId == ET_Circle.TASKID_SPECIAL_LIST) {//专家列表
            // For the special-list task, error code 1001002 sends the user to the login screen
            // instead of toasting.
            if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), R.string.network_error);
            } else if (result.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
            } else if (result.errorCode == 1001002) {
                toLogin();
            }

        }
    }

    /**
     * 处理 刷新
     */
    // 登录成功后刷新页面
    public void onEventMainThread(BN_RefreshPage result) {
        // New login state is pushed into both adapters before the refetch, so rows drawn from the
        // new data use the fresh token.
        ll_no_login.setVisibility(View.GONE);
        attnAdapter.setLogin(ISLOGIN, TOKEN);
        recomAdapter.setLogin(ISLOGIN, TOKEN);
        initData();
    }

    /**
     * 处理 刷新
     */
    // 登出后刷新页面
    public void onEventMainThread(ET_Logout logout) {
        // Clears the shared login fields before passing them on, so both adapters and the reload
        // after it run as logged out.
        ISLOGIN = false;
        TOKEN = "";
        attnAdapter.setLogin(ISLOGIN, TOKEN);
        recomAdapter.setLogin(ISLOGIN, TOKEN);
        initData();
    }


    @Click({R.id.exceptionRl, R.id.btn_login})
    void onClick(View view) {
        // A tap on the error layout retries the load; the login button records a statistics event
        // and then opens the login screen.
        switch (view.getId()) {
            case R.id.exceptionRl:
                initData();
                break;
            //去登录
            case R.id.btn_login:
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qz_zj_dl, true);
                toLogin();
                break;
            default:
                break;
        }
    }

    /**
     * 显示错误信息
     *
     * @param displayErrorStatus (0:显示正常，1:网络异常，其他：服务器异常)
     */
    void displayErrorInfo(int displayErrorStatus) {
        // Status 0 shows the content; 1 shows the network picture and text; any other value, such
        // as 2, shows the server error picture and text. The scroll view and the error layout are
        // always toggled as a pair.
        if (displayErrorStatus == 0) {
            exceptionRl.setVisibility(View.GONE);
            scrollveiw.setVisibility(View.VISIBLE);// 主体内容显示
        } else if (1 == displayErrorStatus) {
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionIsg.setBackgroundResource(R.drawable.abnormal_network);// 异常图片
            exceptionMsg.setText(getString(R.string.network_error_notice));// 异常显示文本
            scrollveiw.setVisibility(View.GONE);// 主体内容隐藏
        } else {
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);// 异常图片
            exceptionMsg.setText(getString(R.string.server_error));// 异常显示文本
            scrollveiw.setVisibility(View.GONE);// 主体内容隐藏
        }
    }

    /**
     * 是否登录显示 没有登录显示登录界面
     */
    void displayLoginLayout() {
        // The not-logged-in layout follows ISLOGIN at the time a result arrives.
        if (ISLOGIN) {
            ll_no_login.setVisibility(View.GONE);
        } else {
            ll_no_login.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 加载数据
     */
    void initData() {
        // With no network nothing is requested: no progress dialog, no error layout, and the page
        // keeps what it last showed.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Utils_Dialog.showProgressDialog(getActivity());
            // The request is built from the current token, an empty second value and
            // currentPlatformGroupId; the event carries TASKID_SPECIALIST and an empty
            // BN_ExpertListVo, which the ET_SelectConsultObject handler matches and casts.
            HM_ExpertList httpModel = new HM_ExpertList(TOKEN, "", currentPlatformGroupId);
            ET_SelectConsultObject et = new ET_SelectConsultObject(ET_SelectConsultObject.TASKID_SPECIALIST, new BN_ExpertListVo());
            API_PharmacyNew.queryExperts(getActivity(), httpModel, et);
        }
    }

    /**
     * bnmbrInfo转bnmbrinfovo
     *
     * @param mbrInfos
     * @return
     */
    public List<BN_MbrInfoVo> convertMbrInfoObj(List<BN_MbrInfo> mbrInfos) {
        // A null input gives an empty list, never null; each BN_MbrInfo yields one new
        // BN_MbrInfoVo in the same order.
        List<BN_MbrInfoVo> mbrInfoVos = new ArrayList<>();
        if (mbrInfos != null) {
            for (BN_MbrInfo mbrInfo : mbrInfos) {
                BN_MbrInfoVo mbrInfoVo = new BN_MbrInfoVo();

                mbrInfoVo.setAttened(mbrInfo.isAttnFlag());
                mbrInfoVo.setExpertise(mbrInfo.getExpertise());
                // User types 3 and 4 both become user type 3, with expert type 1 for 3 and 2 for
                // 4. For example, a member of type 4 comes out as user type 3, expert type 2.
                // Other types are copied as they are and expert type is left unset.
                if (mbrInfo.getUserType() == 3) {//专家
                    mbrInfoVo.setUserType(3);
                    mbrInfoVo.setExpertType(1);
                } else if (mbrInfo.getUserType() == 4) {
                    mbrInfoVo.setUserType(3);
                    mbrInfoVo.setExpertType(2);
                } else {
                    mbrInfoVo.setUserType(mbrInfo.getUserType());
                }

                mbrInfoVo.setGroupName(mbrInfo.getGroupName());
                mbrInfoVo.setHeadImageUrl(mbrInfo.getHeadImageUrl());
                mbrInfoVo.setNickName(mbrInfo.getNickName());
                mbrInfoVo.setOnlineFlag(mbrInfo.isOnlineFlag());
                // Sex is turned into a String by concatenation, so a sex of 1 is stored as "1".
                mbrInfoVo.setSex(mbrInfo.getSex() + "");
                mbrInfoVo.setId(mbrInfo.getId());
                mbrInfoVos.add(mbrInfoVo);
            }
        }
        return mbrInfoVos;
    }

}
