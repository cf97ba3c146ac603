/*
 * Lists the members who liked the object whose id comes from the "obj_id" argument. afterViews
 * sets up the header and an AD_ZanMbr adapter and then requests the list; the ET_ZanMbr result
 * fills the adapter. Following someone is handled in two events: ET_AttentionSpecial records which
 * row was acted on, and the later ET_AttentionUser success updates that row and shows a toast.
 * Tapping a row opens a specialist page for user types 3 and 4 and a user detail page otherwise.
 */
package com.android.medicine.activity.forum;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ListView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.BN_ForumScoreBody;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.BN_ZanMbrBody;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.ET_LookMaster;
import com.android.medicine.bean.home.forum.ET_ZanMbr;
import com.android.medicine.bean.home.forum.HM_ZanList;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

/**
 * @Description:点赞列表页
 */
@EFragment(R.layout.fg_zan_list)
public class FG_ZanList extends FG_MedicineBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.listview)
    ListView listview;

    private AD_ZanMbr adapter;
    private String objId;
    /**
     * Shared between the ET_AttentionSpecial and ET_AttentionUser handlers; the row must be
     * recorded before the follow result arrives, or row 0 or a stale row gets updated.
     */
    private int posotion;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

        // objId is "" when the key is missing but stays null when there are no arguments at all.
        if (getArguments() != null) {
            objId = getArguments().getString("obj_id", "");
        }
    }

    @AfterViews
    void afterViews() {
        headViewLayout.setTitle(getString(R.string.zan_list));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setCustomerOrder(false);
        headViewLayout.setMoreItemVisible(4);
        headViewLayout.setRed();
        adapter = new AD_ZanMbr(getActivity(), TOKEN, PASSPORTID);
        listview.setAdapter(adapter);
        loadData();
    }

    @ItemClick(R.id.listview)
    void itemClick(BN_MbrInfo info) {
        // Rows with no id, and the current user's own row, are ignored.
        if (TextUtils.isEmpty(info.getId())) {
            return;
        }
        if(info.getId().equals(PASSPORTID)){
            return;
        }
        if (info.getUserType() == 3 || info.getUserType() == 4) {//专家
            Bundle b = new Bundle();
            b.putString("expert_id", info.getId());
            b.putString("NickName", info.getNickName());
            b.putInt("UserType", info.getUserType());

            // This overload takes the bundle directly, so no separate putExtras call is needed.
            Intent intent = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SpecialistHomePage.class.getName(), "", b);
            startActivity(intent);
        } else {//用户个人页
            Intent intent = FG_UserDetails.createIntent(getActivity(),info.getId());
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view is registered for events on its own, so it is unregistered here together
        // with the view.
        headViewLayout.unregisterEventBus();
    }

    @Override
    public void onCenterEvent() {
        super.onCenterEvent();
        // Scrolls the list back to its first row.
        listview.smoothScrollToPosition(0);
    }


    void loadData() {
        HM_ZanList httpModel = new HM_ZanList(TOKEN, objId);
        API_Circle.queryZanMbrList(getActivity(), httpModel);
    }

    public void onEventMainThread(ET_ZanMbr result) {
        if (result.taskId == ET_ZanMbr.TASKID_ZANMBRLIST) {
            BN_ZanMbrBody mbrBody = (BN_ZanMbrBody) result.httpResponse;
            adapter.setDatas(mbrBody.getZanList());
        }
    }

    public void onEventMainThread(ET_AttentionUser result) {
        // Marks the remembered row as followed before the toast; a reward above 0 shows "+score"
        // in the share-dialog toast, otherwise the server's apiMessage is shown.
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

    // 专家关注和取消
    public void onEventMainThread(ET_AttentionSpecial result) {
        if (result.taskId == ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION) {
            posotion = result.posotion;
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        // Only the look-master and follow task ids show the error description; errors from any
        // other task are ignored here.
        if (result.taskId == ET_LookMaster.TASKID_LOOKMASTER || result.taskId == ET_AttentionUser.TASKID_LOOKMASTER) {
            ToastUtil.toast(getActivity(), result.errorDescription);

        }
    }

}
