/*
 * Shows the user's message box as a list of notices. loadData runs on resume, on pull-to-refresh
 * and on refresh events. It first shows the list cached in MessageBoxDataManager, then asks the
 * server for the index; the reply is saved to the manager and the list is rebuilt from it. Tapping
 * a row opens a screen chosen by the notice type and marks it read. A long press confirms
 * deletion, posts the notice on the EventBus so it lands in noticeVo, and sends a remove request.
 * The success and session-deleted events then drop that same noticeVo from the manager and the
 * adapter.
 */
package com.android.medicine.activity.home.messagebox;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.android.debugLogUtils.DebugLog;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.common.chat.FG_ChatNewCustomP2P;
import com.android.medicine.activity.easychat.FG_EasyChatP2P;
import com.android.medicine.activity.forum.FG_Quanzi_Msg;
import com.android.medicine.activity.home.message.FG_HealthyChat;
import com.android.medicine.activity.home.messagebox.coupon.FG_CouponNoti;
import com.android.medicine.activity.home.messagebox.order.FG_OrderNoti;
import com.android.medicine.api.API_Consult;
import com.android.medicine.api.API_MessageBox;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.eventtypes.ET_MessageRemoveByType;
import com.android.medicine.bean.httpParamModels.HM_ClearAllMessageInMessageBox;
import com.android.medicine.bean.messagebox.BN_RemoveByTypeBody;
import com.android.medicine.bean.messagebox.httpParams.HM_GetLatestMessageCoupon;
import com.android.medicine.bean.messagebox.httpParams.HM_RemoveByType;
import com.android.medicine.bean.messagebox.message.BN_NoticeIndexVo;
import com.android.medicine.bean.messagebox.message.BN_NoticeVo;
import com.android.medicine.utils.Utils_Date;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.db.coupon_noti.CouponNotiManager;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.db.messageboxList.MessageBoxListManager;
import com.android.medicineCommon.db.officialmsg.OfficialMessageDaoInfc;
import com.android.medicineCommon.db.order_noti.OrderNotiManager;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;
import com.android.medicineCommon.eventtype.ET_DataBase;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_OfficialMessage;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ItemLongClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_pharmacy_consult)
public class FG_MessageBoxList extends FG_MedicineBase implements XListView.IXListViewListener {

    /**
     * Injected by AndroidAnnotations before afterViews runs, so these views are not yet available
     * in onCreate.
     */
    @ViewById(R.id.listView)
    XListView listView;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout rl_navigationBar;
    /**
     * The single list object the fragment keeps filling and hands to the adapter on each reload.
     */
    private List<BN_NoticeVo> listData;
    private AD_MessageBoxList adapter;
    private final String TAG = getClass().getSimpleName();
    private FragmentActivity context;
    /**
     * Notice picked for deletion, shared between the delete dialog and the removal result
     * handlers; null when no deletion is pending.
     */
    private BN_NoticeVo noticeVo;
    private Dialog deleteMemberDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        setNeedEventBus(true);
        hideActionBar();
        // Adapter and list are created here, ahead of afterViews, which attaches the adapter to
        // the list view.
        adapter = new AD_MessageBoxList(context);
        listData = new ArrayList<BN_NoticeVo>();
    }

    @AfterViews
    void afterViews() {
        DebugLog.i(TAG, "--> afterViews()");
        initNavigationBar();
        initListView();
    }

    private void initNavigationBar() {
        LinkedHashMap<String,Integer> otherItemMap = new LinkedHashMap<String,Integer>();
        otherItemMap.put(String.valueOf(R.string.item_viewflow_set_all_read), R.drawable.icon_mark_as_read);
        rl_navigationBar.setTitle(getString(R.string.message_title));
        rl_navigationBar.setHeadViewEvent(this);
        rl_navigationBar.setShowMessageItem(false);
        rl_navigationBar.setCustomerOrder(true);
        rl_navigationBar.setMoreItemVisible(View.GONE);
    }

    private void initListView() {
        listView.setAdapter(adapter);
        // The list view's own pull and load-more are turned off; refreshing comes from the
        // surrounding PullRefreshLayout, whose listener calls loadData.
        listView.setPullRefreshEnable(false);
        listView.setPullLoadEnable(false);
        listView.setAutoLoadEnable(false);
        listView.setXListViewListener(this);
        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadData();
            }
        });
    }

    // 删除数据并刷新UI
    private void RemoveListAndInflaterUI(List<BN_NoticeVo> localList) {
        // Clears and refills listData rather than replacing it, so the adapter keeps receiving the
        // same list object.
        DebugLog.i(TAG, "--> RemoveListAndInflaterUI()");
        listData.clear();
        listData.addAll(localList);
        adapter.setDatas(listData);
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.i(TAG, "--> onResume()");
        // Reloads on every return to the screen, so read or deleted state changed in other screens
        // shows up here.
        loadData();
    }

    @ItemClick(R.id.listView)
    void onItemClicked(int position) {
        // List positions are offset by one: position 0 is ignored, and position 1 maps to adapter
        // item 0.
        if (position > 0) {
        	Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_xx_dj, true);
            BN_NoticeVo data = adapter.getTs().get(position - 1);
            Intent intent = null;
            // Type picks the target screen: 1 coupon notices, 2 order notices, 101 the official
            // health chat, 102/105 a pharmacy chat, 103 a private chat, 104 the forum message tab.
            // Any other type leaves intent null.
            switch (data.getType()) {
            case 1:
            	Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_xx_xxtz, true);
                intent = AC_ContainFGBase.createAnotationIntent(context, FG_CouponNoti.class
                        .getName(), getString(R.string.coupon_notification));
                break;
            case 2:
                intent = AC_ContainFGBase.createAnotationIntent(context, FG_OrderNoti.class.getName(),
                        getString(R.string.order_notification));
                break;
            case 101:
            	Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_xx_jkzn, true);
                intent = AC_OfficialMessage.createAnotationIntent(getActivity(), FG_HealthyChat.class.getName(),
                        getString(R.string.jkzn));
                break;
            case 102:
            case 105:
            	String title;
                // Titles containing "旗舰店" are shown as "咨询"; other titles are passed on unchanged.
                if(data.getTitle().contains("旗舰店")){
                    title= "咨询";
                }else{
                    title=data.getTitle();
                }
            	// If the id does not parse as a long, the exception is caught and intent stays
            	// null, so no screen opens and the notice is not marked read.
            	try {
            		Bundle b = FG_ChatNewCustomP2P.createBundle(title,Long.parseLong(data.getId()),"",0,data.getBranchId());
					intent = AC_Chat.createIntent(context, FG_ChatNewCustomP2P.class.getName(),
							data.getBranchName(), b, AC_Chat.class);
				} catch (Exception e) {
					e.printStackTrace();
				}
                break;
            case 103:
                Bundle b = FG_EasyChat.createBundle(data.getTitle(),data.getRecipientId(),  Long.parseLong(data.getId()));
                intent = AC_Chat.createIntent(getActivity(), FG_EasyChatP2P.class.getName(), "", b);
                break;
            case 104:
                Bundle bundleC = new Bundle();
                // The notice's msgClass selects which tab the forum message screen opens on.
                bundleC.putInt("tab_value", data.getMsgClass());
                intent = AC_ContainFGBase.createAnotationIntent(context, FG_Quanzi_Msg.class.getName(), "",bundleC
                );
                break;
            default:
                break;
            }
            
            // Only a notice that actually opened a screen is marked read.
            if(intent != null){
            	startActivity(intent);
            	 setMessageReaded(data);
            }
        }
    }

    @ItemLongClick(R.id.listView)
    void onItemLongClicked(int position) {
        if (position > 0) {
            BN_NoticeVo data = adapter.getTs().get(position - 1);
            showDeleteDialog(data);
        }
    }

    private void setMessageReaded(BN_NoticeVo data) {
        // The in-memory item is updated first so the row redraws at once; the manager then stores
        // the read state.
        data.setUnread(false);
        data.setUnReadCount(0);
        adapter.notifyDataSetChanged();
        MessageBoxDataManager.getInstance().setMessageReadStatus(data);
    }

    void showDeleteDialog(final BN_NoticeVo mdata) {
        deleteMemberDialog = Utils_CustomDialog.getInstance(context).createDialogNoTitle(
                "确定删除吗？", "取消", "确定", null, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        deleteMemberDialog.dismiss();
                    }
                }, new View.OnClickListener() {

                    @Override
                    public void onClick(View arg0) {
                        Utils_Dialog.showProgressDialog(context);
                        // The click runs on the main thread, so EventBus delivers mdata to the
                        // BN_NoticeVo handler right away. This stores it as noticeVo before the
                        // remove request is sent, so the result handler can find it.
                        EventBus.getDefault().post(mdata);
                        API_MessageBox.removeByType(context,
                                new HM_RemoveByType(mdata.getType(), mdata.getId(), TOKEN));
                        deleteMemberDialog.dismiss();
                    }
                });
        deleteMemberDialog.show();
    }

    public void onEventMainThread(ET_MessageRemoveByType et) {
        // 删除消息
        if (et.taskId == ET_MessageRemoveByType.TASKID_MESSAGEREMOVEBYTYPE) {
            BN_RemoveByTypeBody body = (BN_RemoveByTypeBody) et.httpResponse;
            // Only an apiStatus of 0 counts as success; otherwise the notice stays listed and
            // noticeVo is kept.
            if (body.getApiStatus() == 0) {
                // 删除消息相关内容列表
                if (noticeVo != null && adapter.getTs().size() > 0) {
                    MessageBoxDataManager.getInstance().removeMessage(noticeVo);
                    adapter.getTs().remove(noticeVo);
                    adapter.notifyDataSetChanged();
                    // For type 103, noticeVo is left set so the TASKID_P2P_SESSION_DEL handler can
                    // still delete the chat session for it.
                    if (103 != noticeVo.getType()) {
                        noticeVo = null;
                    }
                }
            }
        }
    }

    /**
     * Receives the notice posted by the delete dialog and makes it the pending deletion.
     */
    public void onEventMainThread(BN_NoticeVo noticeVo) {
        Utils_Dialog.dismissProgressDialog();
        this.noticeVo = noticeVo;
    }

 
    public void onEventMainThread(ET_MessageBox result) {
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_BOX == result.taskId) {
            BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) result.httpResponse;
            handleHttpData(noticeIndexVo);
        }
    }

    private void handleHttpData(BN_NoticeIndexVo noticeIndexVo) {
        // The refresh indicators stop even when the reply is null or failed.
        loadFinish();
        if (noticeIndexVo != null && noticeIndexVo.getApiStatus() == 0) {
        	// Notices are saved for the current PASSPORTID, and the list is rebuilt from the
        	// manager rather than from the raw reply. The screen therefore shows whatever the
        	// manager holds after the save.
        	MessageBoxDataManager.getInstance().saveMessageBoxDatas(getActivity(),PASSPORTID,noticeIndexVo.getNotices());
            // 删除数据并刷新UI
            RemoveListAndInflaterUI(MessageBoxDataManager.getInstance().getMessageBoxDataList());
        }
    }
    
    
    /**
     * Event type passed to queryMbrIndex in loadData; the handler below casts its httpResponse to
     * BN_NoticeIndexVo.
     */
    public class ET_MessageBoxDatabase extends ET_DataBase {
        
    }

    public void onEventMainThread(ET_MessageBoxDatabase et) {
        // A null response is ignored and does not stop the refresh indicators.
        if (et.httpResponse != null) {
            BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) et.httpResponse;
            handleHttpData(noticeIndexVo);
        }
    }

    public void onEventMainThread(ET_GetAllSession result) {
        if (result.taskId == ET_GetAllSession.TASKID_P2P_SESSION_DEL) {
            if (noticeVo != null) {
                // The notice id doubles as the chat session id, parsed to a long.
                P2PMsgListMgr.getInstance().delSession(getActivity(), PASSPORTID,
                        Long.parseLong(noticeVo.getId()));
                MessageBoxDataManager.getInstance().removeMessage(noticeVo);
                // For a type 103 notice, the remove-by-type handler may already have taken it out
                // of the adapter. Then remove returns false and no redraw is needed.
                if (adapter.getTs().remove(noticeVo)) {
                    adapter.notifyDataSetChanged();
                }
                // Cleared in every case, so a second session-deleted event does nothing.
                noticeVo = null;
            }
        } else if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH) {
            // 刷新私信列表
            loadData();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // Only errors from the index query are handled here; others are ignored by this fragment.
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_BOX == error.taskId) {
            loadFinish();
            Utils_Dialog.dismissProgressDialog();
            mRefreshLayout.setRefreshing(false);
            // Error codes are compared with numbers stored as string resources. 9001 shows the
            // network toast only when isUIGetDbData is false, and 9002 shows the server toast. Any
            // other code stops the indicators without a message.
            if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9001)) && !error.isUIGetDbData) {
                ToastUtil.toast(getActivity(), R.string.network_error);
                return;
            } else if (error.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), R.string.server_error);
                return;
            }
        }
    }
    
    private void setAllRead(){
    
    	// Each local message store is marked read for the current PASSPORTID, except the official
    	// message store, which takes only the context.
    	MessageBoxListManager.getInstance().setAllRead(context, PASSPORTID);
        OfficialMessageDaoInfc.getInstance().setAllRead(context);
        PharmacyMsgManager.getInstance().setAllRead(context, PASSPORTID);
        ConsultPharmacistNotiManager.getInstance().setAllRead(context, PASSPORTID);
        CouponNotiManager.getInstance().setAllRead(context, PASSPORTID);
        OrderNotiManager.getInstance().setAllRead(context, PASSPORTID);
        
    }

    private void loadData() {
        DebugLog.i(TAG, "--> loadData()");
        getUserInfo();
        // The cached list is shown before any request, so the screen fills even when offline.
        initLocalData();
        if (Utils_Net.isNetWorkAvailable(context)) {
            if (!TextUtils.isEmpty(TOKEN)) {
                API_MessageBox.queryMbrIndex(getActivity(), new HM_GetLatestMessageCoupon(TOKEN),
                        new ET_MessageBoxDatabase(),
                        ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_BOX);
            } else {
                // Without a token the hosting activity is closed rather than showing an empty box.
                context.finish();
            }
        } else {
            // Offline, only the refresh indicators are stopped, and the cached list stays on
            // screen.
            loadFinish();
        }
    }

    private void initLocalData() {
        RemoveListAndInflaterUI(MessageBoxDataManager.getInstance().getMessageBoxDataList());
    }

    private void loadFinish() {
        // Records the refresh time on the list view, then stops both the list view and the pull
        // layout indicators.
        listView.setRefreshTime(Utils_Date.getTime());
        listView.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onRefresh() {
        loadData();
    }

    @Override
    public void onLoadMore() {


    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Back closes the whole hosting activity, not just this fragment.
        context.finish();
    }

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        // itemTextId is matched against string resource ids. Mark-all-read only sends the request
        // tagged with TAG; local items are not changed here.
        switch (itemTextId) {
        case R.string.item_viewflow_set_all_read:
            API_Consult.setMessageBoxListAllRead(new HM_ClearAllMessageInMessageBox(TOKEN), TAG);
            
            break;

        default:
            break;
        }
    }

    public void onEventMainThread(BN_RefreshItemPoint itemPoint){
    	// Any item-point refresh event reloads both the cached and the server data.
    	loadData();
    }

}
