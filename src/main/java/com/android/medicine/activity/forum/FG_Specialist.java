/*
 * Shows two lists of experts, the ones the user follows and recommended ones, both filled from a
 * single expert query whose result comes back as an event bus callback. loadData starts that query
 * on resume, pull-to-refresh, a retry tap, a login refresh and a logout; the
 * ET_SelectConsultObject handler then fills both adapters and picks which of the followed list,
 * its empty panel or the login prompt is shown. A follow from this screen arrives as two events in
 * order: ET_AttentionSpecial stores the row index, then ET_AttentionUser moves that row from the
 * recommended list into the followed list without a reload. ISLOGIN and TOKEN are used here but
 * not declared in this class; they are handed to both adapters and updated on logout.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SelectConsultObject;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_ExpertListVo;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.my.set.ET_Logout;
import com.android.medicine.bean.pharmacies.HM_ExpertList;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.medicineCommon.xpull2refresh.XScrollView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * Views are injected from the layout before afterViews runs, and the class acts as the scroll
 * view's listener so its refresh callback reloads the lists.
 */
@EFragment(R.layout.fg_specialist)
public class FG_Specialist extends FG_MedicineBase implements XScrollView.IXScrollViewListener {

    @ViewById(R.id.search_rl)
    RelativeLayout search_rl;
    @ViewById(R.id.ll_attention)
    LinearLayout ll_attention;
    @ViewById(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @ViewById(R.id.gv_myattention)
    MyListView gv_myattention;
    @ViewById(R.id.gv_recommend)
    MyListView gv_recommend;

    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    @ViewById(R.id.ll_no_attention)
    LinearLayout ll_no_attention;
    @ViewById(R.id.ll_no_login)
    LinearLayout ll_no_login;

    @ViewById(R.id.scrollview)
    XScrollView scrollview;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    /**
     * Holds the most recent successful response and is replaced each time the expert query
     * succeeds.
     */
    BN_ExpertListVo spelialistInfo = new BN_ExpertListVo();

    AD_Specialists adapterAttention;
    AD_Specialists adapterRecommend;
    /**
     * Index into listRecommend of the expert being followed; it must be set by an
     * ET_AttentionSpecial event before the matching ET_AttentionUser success arrives, and it is 0
     * until then.
     */
    private int posotion;
    /**
     * After the first response these fields point at the lists inside that response, so the follow
     * handler changes them in place.
     */
    List<BN_MbrInfoVo> listAttention = new ArrayList<>();
    List<BN_MbrInfoVo> listRecommend = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Query results and follow results reach this class only through the onEventMainThread
        // methods, so the bus must be on.
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        // The scroll view's own pull actions are turned off and refresh is routed through the
        // PullRefreshLayout attached below.
        scrollview.setPullRefreshEnable(false);
        scrollview.setPullLoadEnable(false);
        scrollview.setIXScrollViewListener(this);
        scrollview.setPullRefreshLayout(mRefreshLayout);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // The second argument is 0 for the followed list and 1 for the recommended list; the login
        // state passed here is replaced later through setLogin.
        adapterAttention = new AD_Specialists(getActivity(), 0, ISLOGIN, TOKEN);
        adapterRecommend = new AD_Specialists(getActivity(), 1, ISLOGIN, TOKEN);
        // Both lists are made non-focusable so they do not take focus inside the scroll view.
        gv_myattention.setFocusable(false);
        gv_myattention.setFocusableInTouchMode(false);
        gv_recommend.setFocusable(false);
        gv_recommend.setFocusableInTouchMode(false);
        gv_myattention.setAdapter(adapterAttention);
        gv_recommend.setAdapter(adapterRecommend);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes follows done on other screens show up when the user
        // comes back.
        loadData();
    }

    void loadData() {
        HM_ExpertList httpModel = new HM_ExpertList(TOKEN, "", currentPlatformGroupId);
        // The task id tags both the success event and any ET_HttpError for this query, so the
        // handlers below can tell it apart from other requests.
        ET_SelectConsultObject et = new ET_SelectConsultObject(ET_SelectConsultObject.TASKID_SPECIALIST, new BN_ExpertListVo());
        API_PharmacyNew.queryExperts(getActivity(), httpModel, et);
    }

    @Click(value = {R.id.exceptionRl, R.id.btn_login, R.id.search_rl})
    void click(View view) {
        switch (view.getId()) {
            case R.id.exceptionRl:
                loadData();
                break;
            case R.id.btn_login:
                // Records a click statistic before opening the login flow.
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_qz_zj_dl, true);
                toLogin();
                break;
            case R.id.search_rl:
                Intent it = AC_NoActionBar.createAnotationIntent(getActivity(), FG_PostSearch.class.getName());
                startActivity(it);
                break;
            default:
                break;
        }
    }

    /**
     * Logs a click with expert attributes, then opens the expert's home page with its id, nickname
     * and user type; the user level comes from preferences file qzspInfo, key circle_mbrlv, so a
     * missing value gives "v0".
     */
    @ItemClick(R.id.gv_myattention)
    void itemClickMy(BN_MbrInfoVo expertInfo) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("专家名", expertInfo.getNickName());
        map.put("专家类型", "关注");
        map.put("药房", expertInfo.getGroupName());
        map.put("擅长", expertInfo.getExpertise());
        map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
        map.put("是否登录", ISLOGIN);
        // sharedPreferences and mbrlv are fields not declared here; both are reassigned on every
        // click.
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        map.put("用户等级", "v" + (mbrlv = sharedPreferences.getInt("circle_mbrlv", 0)));
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_zj_dj, map, true);
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        b.putString("NickName", expertInfo.getNickName());
        b.putInt("UserType", expertInfo.getUserType());
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Works the same as itemClickMy; only the expert-type attribute sent with the statistic
     * differs.
     */
    @ItemClick(R.id.gv_recommend)
    void itemClickRecomm(BN_MbrInfoVo expertInfo) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("专家名", expertInfo.getNickName());
        map.put("专家类型", "推荐");
        map.put("药房", expertInfo.getGroupName());
        map.put("擅长", expertInfo.getExpertise());
        map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
        map.put("是否登录", ISLOGIN);
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        map.put("用户等级", "v" + (mbrlv = sharedPreferences.getInt("circle_mbrlv", 0)));
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_qz_zj_dj, map, true);
        Bundle b = new Bundle();
        b.putString("expert_id", expertInfo.getId());
        b.putString("NickName", expertInfo.getNickName());
        b.putInt("UserType", expertInfo.getUserType());
        Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
        intent.putExtras(b);
        startActivity(intent);
    }

    /**
     * Reloads the lists; pull refresh on the scroll view was turned off in afterViews.
     */
    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * Public so the host screen can return the page to the top.
     */
    public void scrollToTop() {
        scrollview.smoothScrollTo(0, 0);
    }

    public void onEventMainThread(ET_SelectConsultObject result) {
        // The same event type can carry other task ids, so only this screen's query is handled.
        if (result.taskId == ET_SelectConsultObject.TASKID_SPECIALIST) {
            spelialistInfo = (BN_ExpertListVo) result.httpResponse;
            //刷新完成
            mRefreshLayout.setVisibility(View.VISIBLE);
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setRefreshing(false);
            ll_attention.setVisibility(View.VISIBLE);
            ll_recommend.setVisibility(View.VISIBLE);
            exceptionRl.setVisibility(View.GONE);
            // When logged out, listAttention keeps whatever it held before and the adapter still
            // receives it, but its list view stays hidden behind the login prompt.
            if (ISLOGIN) {
                ll_no_login.setVisibility(View.GONE);
                // Expects a non-null followed list in the response; an empty one shows the empty
                // panel instead of the list.
                if (spelialistInfo.getAttnExpertaList().size() == 0) {
                    ll_no_attention.setVisibility(View.VISIBLE);
                    gv_myattention.setVisibility(View.GONE);
                    listAttention = spelialistInfo.getAttnExpertaList();
                } else {
                    gv_myattention.setVisibility(View.VISIBLE);
                    ll_no_attention.setVisibility(View.GONE);
                    listAttention = spelialistInfo.getAttnExpertaList();
                }
            } else {
                gv_myattention.setVisibility(View.GONE);
                ll_no_attention.setVisibility(View.GONE);
                ll_no_login.setVisibility(View.VISIBLE);
            }
            // Recommended experts are shown whether or not the user is logged in.
            listRecommend = spelialistInfo.getExpertList();
            //赋值
            adapterAttention.setDatas(listAttention);
            adapterRecommend.setDatas(listRecommend);
        }
    }

    public void onEventMainThread(ET_AttentionUser result) {
        if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST) {
            // Moves the followed expert locally: with posotion 2 and five recommended rows, row 2
            // leaves the recommended list, which drops to four, and is appended to the followed
            // list. posotion must be below the list size or get and remove throw.
            BN_MbrInfoVo tmpSpecialist = listRecommend.get(posotion);
            listRecommend.remove(posotion);
            listAttention.add(tmpSpecialist);
            //赋值
            adapterAttention.setDatas(listAttention);
            adapterRecommend.setDatas(listRecommend);
            //若关注没有显示，先隐藏自身显示
            if (gv_myattention.getVisibility() == View.GONE) {
                ll_no_attention.setVisibility(View.GONE);
                gv_myattention.setVisibility(View.VISIBLE);
            }
            BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
            // A positive reward shows the score toast, for example a reward of 5 shows "+5"; zero
            // or less shows the plain success toast.
            if (body.getRewardScore() > 0) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+" + body.getRewardScore());
            } else {
                ToastUtil.toast(getActivity(), R.string.circle_attention_success);
            }
        } else if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST_HOME) {
            // Follows made from the expert home page carry no row index, so the whole screen is
            // reloaded instead of moving a row.
            loadData();
            BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
            if (body.getRewardScore() > 0) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+" + body.getRewardScore());
            } else {
                ToastUtil.toast(getActivity(), R.string.circle_attention_success);
            }
        }
    }

    public void onEventMainThread(ET_AttentionSpecial result) {
        if (result.taskId == ET_AttentionSpecial.TASKID_SPECIALIST_ATTENTION) {
            // Only the row index is stored; the lists change when the follow succeeds.
            posotion = result.posotion;
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        // A failed query hides both lists and shows the exception panel; tapping it calls loadData
        // again.
        if (result.taskId == ET_SelectConsultObject.TASKID_SPECIALIST) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.setVisibility(View.GONE);
            ll_attention.setVisibility(View.GONE);
            ll_recommend.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        } else if (result.taskId == ET_AttentionUser.TASKID_SPECIALIST) {
            // A failed follow only shows the server's message, and both lists stay as they were.
            ToastUtil.toast(getActivity(), result.errorDescription);
        }

    }

    public void onEventMainThread(BN_RefreshPage result) {
        // After a login refresh the new credentials go to both adapters before reloading, so the
        // next response fills the followed section.
        ll_no_login.setVisibility(View.GONE);
        adapterAttention.setLogin(ISLOGIN, TOKEN);
        adapterRecommend.setLogin(ISLOGIN, TOKEN);
        loadData();
    }

    public void onEventMainThread(ET_Logout logout) {
        // Clearing the flag and token makes the next response show the login prompt instead of the
        // followed list.
        ISLOGIN = false;
        TOKEN = "";
        adapterAttention.setLogin(ISLOGIN, TOKEN);
        adapterRecommend.setLogin(ISLOGIN, TOKEN);
        loadData();
    }
}
