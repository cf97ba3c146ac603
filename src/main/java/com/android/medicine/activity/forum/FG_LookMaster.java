/*
 * Shows a circle's list of masters and lets a signed-in user apply to become one. onCreate reads
 * the arguments, which afterViews uses to set up the header and the AD_LookMaster adapter. Each
 * resume and each BN_RefreshPage event requests the member list through API_Circle. Results come
 * back as event-bus events on the main thread: the ET_LookMaster handler fills the list and sets
 * the apply bar, and the attention events update one adapter row. The index of that row is
 * recorded by an earlier ET_AttentionSpecial event.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.healthInfo.BN_RefreshPage;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_GetMbrInfoListByTeamIdBody;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.ET_LookMaster;
import com.android.medicine.bean.home.forum.HM_ApplyMasterInfo;
import com.android.medicine.bean.home.forum.HM_GetMbrInfoListByTeamId;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_lookmaster)
public class FG_LookMaster extends FG_MedicineBase {
    /**
     * Created in afterViews. The event handlers that call it assume the views are already bound.
     */
    private AD_LookMaster adapter;
    @ViewById(R.id.listview)
    MyListView listview;
    @ViewById(R.id.ll_detail_bottom)
    LinearLayout ll_detail_bottom;
    @ViewById(R.id.btn_master)
    Button btn_master;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * These five fields are copied from the arguments in onCreate. A missing key gives false or an
     * empty string, and if there are no arguments at all the Java defaults stay.
     */
    private boolean isAttention;
    private String title;
    private String teamId;
    private String teamName;
    /**
     * Row index most recently reported by ET_AttentionSpecial. It stays 0 until one arrives.
     */
    private int posotion;

    /**
     * Both are replaced by each list response. The empty initial values keep the fields non-null
     * before the first load.
     */
    private BN_GetMbrInfoListByTeamIdBody lookMaster = new BN_GetMbrInfoListByTeamIdBody();
    private List<BN_MbrInfo> masters = new ArrayList<BN_MbrInfo>();

    /**
     * Packs the four values under the same keys onCreate reads back, so the two must stay in sync.
     * The title is also passed to createAnotationIntent.
     */
    public static Intent createIntent(Context context, String teamId, boolean isAttention, String title, String teamName) {
        Bundle b = new Bundle();
        b.putBoolean("isAttention", isAttention);
        b.putString("title", title);
        b.putString("teamId", teamId);
        b.putString("teamName", teamName);
        return AC_ContainFGBase.createAnotationIntent(context, FG_LookMaster.class.getName(), title, b);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event-bus delivery, without which none of the onEventMainThread handlers below
        // receive API results.
        setNeedEventBus(true);
        hideActionBar();
        if (getArguments() != null) {
            isAttention = getArguments().getBoolean("isAttention", false);
            title = getArguments().getString("title", "");
            teamId = getArguments().getString("teamId", "");
            teamName = getArguments().getString("teamName", "");
        }
    }

    @AfterViews
    void afterViews() {
        // ISLOGIN and TOKEN are captured here. Later changes reach the adapter only through
        // setLogin in the BN_RefreshPage handler.
        adapter = new AD_LookMaster(getActivity(), ISLOGIN, TOKEN, isAttention, teamName, 1);
        listview.setAdapter(adapter);
        headViewRelativeLayout.setBackgroundResource(R.color.color_03);
        headViewRelativeLayout.setTitle(title);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // Hides the apply bar before any data arrives. Each list response then sets its visibility
        // again from masterFlag, whatever isAttention is.
        if (isAttention) {
            ll_detail_bottom.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen always re-requests the list and the
        // button state.
        loadData();
    }

    @Click(R.id.btn_master)
    void click() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("圈子名", teamName);
        map.put("是否登录", ISLOGIN);
        // Level read from the "qzspInfo" preferences, defaulting to 0. It is logged with a "v"
        // prefix, so level 3 is sent as "v3".
        int mbrlv = new Utils_SharedPreferences(getActivity(), "qzspInfo").getInt("circle_mbrlv",0);
        map.put("用户等级", "v" + mbrlv);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ckqz_sq, map, true);
        // The click is logged for guests too. Signed-in users then send the apply request with an
        // empty third argument, while guests are sent to login.
        if (ISLOGIN) {
            API_Circle.applyMasterInfo(getActivity(), new HM_ApplyMasterInfo(teamId, TOKEN, ""));
        } else {
            toLogin();
        }
    }

    @ItemClick(R.id.listview)
    void itemClick(BN_MbrInfo mbrInfo) {
        // Navigation happens before logging. userType values 1 to 4 map to the labels in the
        // inline comment, and any other value is logged as an empty string.
        gotoUserDetail(mbrInfo);
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("圈子名", teamName);
        map.put("圈主名", mbrInfo.getNickName());
        String teamType = "";
        if (mbrInfo.getUserType() == 1) {// 1-普通用户，2-马甲，3-药师，4-营养师
            teamType = "普通用户";
        } else if (mbrInfo.getUserType() == 2) {
            teamType = "马甲";
        } else if (mbrInfo.getUserType() == 3) {
            teamType = "药师";
        } else if (mbrInfo.getUserType() == 4) {
            teamType = "营养师";
        }
        map.put("圈主类型", teamType);
        Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_ckqz_dj, map, true);
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        listview.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    void loadData() {
        API_Circle.getMbrInfoListByTeamId(getActivity(), new HM_GetMbrInfoListByTeamId(teamId, TOKEN));
    }

    //-----------ET---------------

    public void onEventMainThread(ET_LookMaster result) {
        // TASKID_LOOKMASTER delivers the member list, and TASKID_APPLYMASTER confirms a submitted
        // application.
        if (result.taskId == ET_LookMaster.TASKID_LOOKMASTER) {
            lookMaster = (BN_GetMbrInfoListByTeamIdBody) result.httpResponse;
            masters = lookMaster.getMbrInfoList();
            adapter.setDatas(masters);
            // Cases are checked in order. A current master (masterFlag) gets no bar. Otherwise,
            // exactly 5 masters shows the full label on a disabled button. Below that, applyFlag
            // true enables the apply button and false shows the already-applied label disabled.
            // For example, 3 masters with applyFlag false give a disabled already-applied button.
            if (lookMaster.isMasterFlag()) {
                ll_detail_bottom.setVisibility(View.GONE);
            } else {
                ll_detail_bottom.setVisibility(View.VISIBLE);
                if (masters.size() == 5) {
                    btn_master.setEnabled(false);
                    btn_master.setText(getString(R.string.master_full));
                } else {
                    if (lookMaster.isApplyFlag()) {
                        btn_master.setEnabled(true);
                        btn_master.setText(getString(R.string.apply_master));
                    } else {
                        btn_master.setEnabled(false);
                        btn_master.setText(getString(R.string.has_apply_master));
                    }
                }
            }
        } else if (result.taskId == ET_LookMaster.TASKID_APPLYMASTER) {
            // Success disables the button at once, without reloading the list.
            ToastUtil.toast(getActivity(), R.string.circle_apply_master_toast);
            btn_master.setEnabled(false);
            btn_master.setText(getString(R.string.has_apply_master));
        }
    }

    public void onEventMainThread(ET_AttentionUser result) {
        // Relies on posotion, so the ET_AttentionSpecial event for the same row must arrive first,
        // or row 0 or a stale row gets updated. A positive reward shows a score toast such as
        // "+5"; otherwise the API message is shown.
        if (result.taskId == ET_AttentionUser.TASKID_LOOKMASTER) {
            adapter.setTVAttention(posotion);
            BN_ForumScoreBody body = (BN_ForumScoreBody) result.httpResponse;
            if (body.getRewardScore() > 0) {
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), getString(R.string.circle_attention_success), "+" + body.getRewardScore());
            } else {
                ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
            }
        }
    }

    public void onEventMainThread(ET_AttentionSpecial result) {
        // Only records which row was tapped. The request's outcome arrives separately as
        // ET_AttentionUser.
        if (result.taskId == ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION) {
            posotion = result.posotion;
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        if (result.taskId == ET_LookMaster.TASKID_LOOKMASTER) {

        } else if (result.taskId == ET_LookMaster.TASKID_APPLYMASTER) {
            // Only apply failures produce a toast; failed list loads show nothing.
            ToastUtil.toast(getActivity(), result.httpResponse.apiMessage);
        }
    }

    public void onEventMainThread(BN_RefreshPage result) {
        // The adapter captured the login state when it was created, so the current values are
        // pushed into it before reloading.
        adapter.setLogin(ISLOGIN, TOKEN);
        loadData();
    }

    private void gotoUserDetail(BN_MbrInfo mbrInfo){
        // Tapping one's own entry, whose id equals PASSPORTID, does nothing. Types 3 and 4 open
        // FG_SpecialistHomePage with id, nickname and type; every other type opens FG_UserDetails.
        if (!PASSPORTID.equals(mbrInfo.getId())) {
            if (mbrInfo.getUserType() == 3 || mbrInfo.getUserType() == 4) {//1-普通用户，2-马甲，3-药师，4-营养师
                Bundle b = new Bundle();
                b.putString("expert_id", mbrInfo.getId());
                b.putString("NickName", mbrInfo.getNickName());
                b.putInt("UserType", mbrInfo.getUserType());
                Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "");
                intent.putExtras(b);
                startActivity(intent);
            } else {
                Intent intent = FG_UserDetails.createIntent(getActivity(), mbrInfo.getId());
                startActivity(intent);
            }

        }

    }
}
