/*
 * Screen listing the user's pharmacist consult notifications. Each resume first shows rows read
 * from the local database for PASSPORTID, then, with a network and a token, asks the shared
 * notification handler to fetch from the server. Results arrive over EventBus: a response body
 * replaces the list, and a list of updates is merged into it. A long press asks to delete a row:
 * the row index is posted as an Integer event and kept in pos, and a successful delete result then
 * removes that row from the database and the adapter.
 */
package com.android.medicine.activity.home.message;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_ConsultNoticeRemoveByCustomer;
import com.android.medicine.bean.messagebox.BN_NoticeRemoveByCustomerBody;
import com.android.medicine.bean.messagebox.httpParams.HM_NoticeRemoveByCustomer;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.message.BN_ConsultPharmacistNotiBody;
import com.android.medicineCommon.bean.message.httpParams.HM_ConsultPharmacistNoti;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNoti;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.message.ConsultPharmacistNotiHandler;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_consult_pharmacist_noti)
public class FG_ConsultPharmacistNoti extends FG_MedicineBase implements XListView.IXListViewListener {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    @ViewById(R.id.abnormal_network)
    View networkErrorView;

    @ViewById(R.id.lv_consult_pharmacist)
    XListView mListView;

    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;

    AD_ConsultPharmacistNoti adapter;
    List<ConsultPharmacistNoti> mList;

    private FragmentActivity context;

    public static final int preferential_skip=1;
    private Dialog deleteMemberDialog;

    /**
     * Index of the row whose delete is pending. It is set by the Integer event from the delete
     * dialog and cleared after a successful delete result; null means no row is waiting.
     */
    private Integer pos;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The onEventMainThread methods below depend on event bus delivery.
        setNeedEventBus(true);
        hideActionBar();//隐藏actionbar
    }

    public static Intent createIntent(Context context, int fromTag) {
        Bundle b = new Bundle();
        b.putInt("fromTag", fromTag);
        // fromTag travels in the fragment arguments of the container activity.
        return AC_ContainFGBase.createIntent(context, FG_ConsultPharmacistNoti_.class.getName(), null, b);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole hosting activity, not just this fragment.
        context.finish();
    }

    @AfterViews
    void afterViews() {
        initView();
    }


    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from a chat or an evaluation screen shows fresh
        // rows.
        sendHttpReq();
        //标识当前在此界面
        sharedPreferences.put("consult_pharmacist_noti_on_top", true);
    }

    @Override
    public void onPause() {
        super.onPause();
        //标识已离开此界面
        sharedPreferences.put("consult_pharmacist_noti_on_top", false);
    }

    @ItemClick(R.id.lv_consult_pharmacist)
    void itemClick(ConsultPharmacistNoti data) {
        //如果是问药评价
        if (data.getConsultStatus() == 4) {
            // Passes this screen's name as the source tag, along with the branch, consult, spread
            // flag, status and unread count.
            startActivity(FG_NotiEvaluate.createIntentNoti(getActivity(), data.getBranchName(), data.getBranchId(),
                    data.getConsultId(), "FG_ConsultPharmacistNoti", data.getConsultTitle(), data.getIsSpred(), data.getConsultStatus(), data.getUnreadCounts()));
        } else {
            HashMap<String, Object> map = new HashMap<String, Object>();
            map.put("药店名称", data.getPharShortName());
            // Records a statistics click keyed by pharmacy short name before the chat opens.
            Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.e_message_detail, map);
            // The chat gets the customer and system unread counts added together, for example 2
            // plus 1 gives 3.
            Bundle b = FG_ChatNewCustom.createBundle(data.getPharShortName(), data.getConsultId(), "", data.getConsultStatus(), data.getUnreadCounts() + data.getSystemUnreadCounts());
            Intent intent = AC_Chat.createIntent(context, FG_ChatNewCustom.class.getName(), getString(R.string.consult_notification_list), b, AC_Chat.class);
            startActivity(intent);
        }

    }

    /**
     * 网络请求
     */
    private void sendHttpReq() {
        // Runs before the local query and the request, which read PASSPORTID and TOKEN.
        getUserInfo();
        // Local rows are shown at once, so the list has content even when the network branch below
        // fails.
        initLocalData();
        if (Utils_Net.isNetWorkAvailable(context)) {
            if (!TextUtils.isEmpty(TOKEN)) {
                HM_ConsultPharmacistNoti hm = new HM_ConsultPharmacistNoti(TOKEN, 100);
                // Nothing is returned here, and the list changes only through the event handlers
                // below.
                ConsultPharmacistNotiHandler.getInstance(context).httpGetAll(hm);
            } else {
                // Without a token the screen closes instead of sending a request.
                onBackEvent();
            }
        } else {
            // Stops both indicators so they do not keep spinning when offline.
            mRefreshLayout.setRefreshing(false);
            mListView.loadFinish();
            ToastUtil.toast(context, getString(R.string.network_error));
        }

    }

    /**
     * 从数据库里查询到本地数据信息
     */
    private void initLocalData() {
        List<ConsultPharmacistNoti> consultList = ConsultPharmacistNotiManager.getInstance().queryConsultPharmacistsByPassprot(context, PASSPORTID);
        refreshListView(consultList);
    }

    /**
     * 刷新ListView
     *
     * @param consultList
     */
    private void refreshListView(List<ConsultPharmacistNoti> consultList) {
        // Stops both refresh indicators and stamps the list with the current time before swapping
        // in the data.
        mRefreshLayout.setRefreshing(false);
        mListView.loadFinish(getTime());
        adapter.setDatas(consultList);
    }

    private String getTime() {
        return Utils_Constant.getDateWithSpecialFormatChatActivity(System.currentTimeMillis() + "");
    }

    /**
     * 初始化View
     */
    private void initView() {
        headViewRelativeLayout.setTitle(getString(R.string.consult_notification_list));
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreItemVisible(View.GONE);
        // The XListView's own pull and load are off. Refresh comes from the surrounding
        // PullRefreshLayout, whose listener below sends the request again.
        mListView.setPullRefreshEnable(false);
        mListView.setPullLoadEnable(false);
        mListView.setAutoLoadEnable(false);
        mListView.setXListViewListener(this);
        mListView.setRefreshTime(getTime());

        // Created after the views are ready. Every handler below reads adapter.getTs(), so they
        // rely on this having run.
        adapter = new AD_ConsultPharmacistNoti(context);
        mListView.setAdapter(adapter);

        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            public void onRefresh() {
                sendHttpReq();
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the header's event bus registration when the view is destroyed.
        headViewRelativeLayout.unregisterEventBus();
    }

    public void onEventMainThread(BN_ConsultPharmacistNotiBody response) {
        // Replaces the whole list with the server result.
        refreshListView(response.getConsults());
    }

    /**
     * Merges pushed updates. A shown row with the same consultId gets its counts, time, status and
     * title copied in place. An update with no match goes to the top unless the list already holds
     * an equal object. For example, updates for ids 5 and 9 while only 5 is shown change row 5 and
     * put 9 first.
     */
    public void onEventMainThread(List<ConsultPharmacistNoti> consultsUpdateList) {
        if (null != consultsUpdateList && consultsUpdateList.size() > 0) {
            boolean isExist = false;
            for (ConsultPharmacistNoti updateInfo : consultsUpdateList) {
                for (ConsultPharmacistNoti adapterInfo : adapter.getTs()) {
                    if (adapterInfo.getConsultId().equals(updateInfo.getConsultId())) {
                        isExist = true;
                        adapterInfo.setUnreadCounts(updateInfo.getUnreadCounts());
                        adapterInfo.setSystemUnreadCounts(updateInfo.getSystemUnreadCounts());
                        adapterInfo.setConsultFormatShowTime(updateInfo.getConsultFormatShowTime());
                        adapterInfo.setConsultStatus(updateInfo.getConsultStatus());
                        adapterInfo.setConsultShowTitle(updateInfo.getConsultShowTitle());
                        adapterInfo.setConsultLatestTime(updateInfo.getConsultLatestTime());
                        break;
                    }
                }
                if (!isExist) {
                    if (!adapter.getTs().contains(updateInfo)) {
                        adapter.getTs().add(0, updateInfo);
                    }
                }
                // Reset for the next update, because the flag is declared outside the loop.
                isExist = false;
            }
            // A single redraw after all updates are merged.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 下拉刷新
     */
    public void onRefresh() {
        sendHttpReq();
    }

    /**
     * 上滑加载更多
     */
    @Override
    public void onLoadMore() {

    }

    /**
     * 长按删除
     *
     * @param position
     */
    @ItemLongClick(R.id.lv_consult_pharmacist)
    void onItemLongClicked(int position) {
        // Position 0 is taken as a header row, so data indexes lag by one. A long press at
        // position 3 targets data index 2.
        if (position > 0) {
            ConsultPharmacistNoti data = adapter.getTs().get(position - 1);
            showDeleteDialog(data, position - 1);
        }
    }

    /**
     * 显示删除对话框
     *
     * @param mdata
     * @param position
     */
    void showDeleteDialog(ConsultPharmacistNoti mdata, int position) {
        deleteMemberDialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle("确定删除吗？", "取消", "确定",
                null, new View.OnClickListener() {
                    public void onClick(View v) {
                        deleteMemberDialog.dismiss();

                    }
                }, new View.OnClickListener() {
                    public void onClick(View v) {
                        // The progress dialog is dismissed again by the Integer handler, which
                        // this post reaches.
                        Utils_Dialog.showProgressDialog(context);
                        // Posted before the request so pos is set by the time the delete result
                        // event arrives.
                        EventBus.getDefault().post(position);
                        // intValue requires a non-null consult id.
                        API_MessageBox.consultNoticeRemoveByCustomer(context, new HM_NoticeRemoveByCustomer(TOKEN, mdata.getConsultId().intValue()));
                        deleteMemberDialog.dismiss();
                    }
                });
        deleteMemberDialog.show();
    }

    /**
     * 删除事件通知
     *
     * @param et
     */
    public void onEventMainThread(ET_ConsultNoticeRemoveByCustomer et) {
        // Only the customer remove task is handled. Events of this type with other task ids are
        // ignored.
        if (et.taskId == ET_ConsultNoticeRemoveByCustomer.TASKID_CONSULTNOTICEREMOVEBYCUSTOMER) {
            BN_NoticeRemoveByCustomerBody body = (BN_NoticeRemoveByCustomerBody) et.httpResponse;
            // Only apiStatus 0 clears pos. Any other status leaves the pending index set.
            if (body.getApiStatus() == 0) {
                if (pos != null) {
                    if (adapter.getTs().size() > 0) {
                        // pos must still be a valid index. The check only rules out an empty list.
                        ConsultPharmacistNoti data = adapter.getTs().get(pos);
                        ConsultPharmacistNotiManager.getInstance().removeConsultPharmacistNotibyid(context, PASSPORTID, data.getConsultId());
                        // intValue selects remove(int), which removes by index. Passing the
                        // Integer would call remove(Object) and look for an equal element instead.
                        adapter.getTs().remove(pos.intValue());
                        adapter.notifyDataSetChanged();
                    }
                }
                pos = null;
            }
        }
    }

    /**
     * 删除事件位置
     *
     * @param position
     */
    public void onEventMainThread(Integer position) {
        Utils_Dialog.dismissProgressDialog();
        // Kept until the delete result event uses it.
        pos = position;
    }

    /**
     * 结束此界面
     *
     * @param et
     */
    public void onEventMainThread(ET_ConsultPharmacistNotiSpecialLogic et) {
        //--finish--self--consult
        if (et.taskId == ET_ConsultPharmacistNotiSpecialLogic.TASKID_FINISH_SELF_CONSULT) {
            // Closes the hosting activity when an event with TASKID_FINISH_SELF_CONSULT is posted.
            getActivity().finish();
        }
    }

    /**
     * Event type asking this screen to close.
     */
    public static class ET_ConsultPharmacistNotiSpecialLogic extends ET_SpecialLogic {
        /**
         * A random hash fixed once when the class loads, so it only has to differ from other task
         * ids within one run.
         */
        public final static int TASKID_FINISH_SELF_CONSULT = UUID.randomUUID().hashCode();

        public ET_ConsultPharmacistNotiSpecialLogic(int taskId) {
            this.taskId = taskId;
        }

    }

}
