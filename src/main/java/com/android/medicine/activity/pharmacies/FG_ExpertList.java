/*
 * Shows a screen for private chats with experts, with two lists: the experts the user follows and
 * recommended experts. Tapping a row in either list opens a one-to-one chat with that expert.
 * After the views are bound, afterViews gives each list its own adapter and calls loadData, which
 * sends the request tagged with TASKID_YAOSHILIST. The reply arrives as an ET_SelectConsultObject
 * event on the main thread; it is stored in body and fills both adapters. Both click handlers read
 * from body, so taps do nothing until a reply has arrived.
 */
package com.android.medicine.activity.pharmacies;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.easychat.FG_EasyChatP2P;
import com.android.medicine.api.API_PharmacyNew;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_SelectConsultObject;
import com.android.medicine.bean.home.forum.BN_ExpertListVo;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicine.bean.pharmacies.HM_ExpertList;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.widget.MyListView;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_Chat;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * 药师列表
 */
@EFragment(R.layout.fg_experts)
public class FG_ExpertList extends FG_MedicineBase {

    /**
     * Last expert-list reply, null until the first matching event. Click positions index straight
     * into its lists, so each adapter must show the same list in the same order.
     */
    private BN_ExpertListVo body;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.lv_myattention)
    MyListView lv_myattention;
    @ViewById(R.id.lv_others)
    MyListView lv_others;
    /**
     * One adapter per list, so the followed and recommended sections are filled independently.
     */
    AD_PharmacyExpert myattention_adapter, recommend_adapter;
    @ViewById(R.id.no_record_rl)
    RelativeLayout no_record_rl;

    @ViewById(R.id.ll_recommend)
    LinearLayout ll_recommend;
    @ViewById(R.id.ll_attention)
    LinearLayout ll_attention;

    @ViewById(R.id.sv)
    ScrollView sv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);
        setNeedEventBus(true);
        hideActionBar();
    }

    @AfterViews
    void afterViews() {
        headViewRelativeLayout.setTitle("私聊专家");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // Both adapters are created before loadData, because the reply handler calls setData on
        // them without a null check.
        myattention_adapter = new AD_PharmacyExpert(getActivity());
        lv_myattention.setAdapter(myattention_adapter);
        recommend_adapter = new AD_PharmacyExpert(getActivity());
        lv_others.setAdapter(recommend_adapter);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the head view's event-bus hookup once this fragment's views are gone.
        headViewRelativeLayout.unregisterEventBus();
    }

    private void loadData() {
        // The request carries the token and the current platform group id.
        HM_ExpertList httpModel = new HM_ExpertList(TOKEN, "", currentPlatformGroupId);
        // The task id lets the reply handlers pick out this request's result from other
        // ET_SelectConsultObject and ET_HttpError events.
        ET_SelectConsultObject et = new ET_SelectConsultObject(ET_SelectConsultObject.TASKID_YAOSHILIST, new BN_ExpertListVo());
        API_PharmacyNew.queryExperts(getActivity(), httpModel, et);
    }

    @ItemClick(R.id.lv_myattention)
    void itemClick(int position) {
        // Returns early if no reply has arrived yet or the followed list is empty.
        if (body == null || body.getAttnExpertaList().size() == 0) {
            return;
        }
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zx_zj, true);
        // ActivityMgr finishes its chat activity before a new chat is started.
        ActivityMgr.getInstance().finishChatActivity();
        BN_MbrInfoVo expert = body.getAttnExpertaList().get(position);
        String title;
        // The title is the nickname plus a status tag, e.g. nickname "Zhang" while online gives
        // "Zhang(在线)".
        if (expert.isOnlineFlag()) {
            //药师名字(在线/离线)
            title = expert.getNickName() + "(在线)";
        } else {
            title = expert.getNickName() + "(离线)";
        }
        // The chat bundle holds the title, the expert id and 0L.
        Bundle b = FG_EasyChat.createBundle(title, expert.getId(), 0L);
        //初始化聊天
        Intent it = AC_Chat.createIntent(getActivity(), FG_EasyChatP2P.class.getName(), "", b, AC_Chat.class);
        startActivity(it);
    }

    @ItemClick(R.id.lv_others)
    void itemOthersClick(int position) {
        // Same guard as itemClick, applied to the recommended list.
        if (body == null || body.getExpertList().size() == 0) {
            return;
        }
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zx_zj, true);
        ActivityMgr.getInstance().finishChatActivity();
        BN_MbrInfoVo expert = body.getExpertList().get(position);
        String title;
        if (expert.isOnlineFlag()) {
            //药师名字(在线/离线)
            title = expert.getNickName() + "(在线)";
        } else {
            title = expert.getNickName() + "(离线)";
        }
        Bundle b = FG_EasyChat.createBundle(title, expert.getId(), 0L);
        //初始化聊天
        Intent it = AC_Chat.createIntent(getActivity(), FG_EasyChatP2P.class.getName(), "", b, AC_Chat.class);
        startActivity(it);
    }

    public void onEventMainThread(ET_SelectConsultObject myEventType) {
        // The dialog is dismissed for every event of this type, even one with a different task id.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_SelectConsultObject.TASKID_YAOSHILIST) {
            // The response is cast to BN_ExpertListVo, matching the empty holder built in
            // loadData.
            body = (BN_ExpertListVo) myEventType.httpResponse;
            myattention_adapter.setData(body.getAttnExpertaList());
            recommend_adapter.setData(body.getExpertList());

            // Each section is hidden on its own when its list is null or empty.
            if (body.getAttnExpertaList() == null || body.getAttnExpertaList().size() == 0) {
                ll_attention.setVisibility(View.GONE);
            }
            if (body.getExpertList() == null || body.getExpertList().size() == 0) {
                ll_recommend.setVisibility(View.GONE);
            }

            // If both sections are hidden, the empty-state layout replaces the scroll view. For
            // example, 0 followed and 3 recommended experts keep the scroll view and hide
            // no_record_rl.
            if (ll_attention.getVisibility() == View.GONE && ll_recommend.getVisibility() == View.GONE) {
                sv.setVisibility(View.GONE);
                no_record_rl.setVisibility(View.VISIBLE);
            } else {
                no_record_rl.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        if (httpError.taskId == ET_SelectConsultObject.TASKID_YAOSHILIST) {
            // The empty state is shown only when isUIGetDbData is false; otherwise the screen is
            // left as it is.
            if (httpError.isUIGetDbData == false) {
                no_record_rl.setVisibility(View.VISIBLE);
                sv.setVisibility(View.GONE);
            }
        }
    }
}
