/*
 * Shows the circle message inbox as a list. Its first row is a circle-notice entry built from
 * preferences, followed by point-to-point chat sessions read from the local database. On resume
 * the fragment asks the server for sessions and at once reads the database on a worker thread,
 * posting the rows back through handler to the adapter. Event-bus results for refresh, all-read
 * and delete each lead to a fresh database read. Preference flags record when the list is on
 * screen and which circle notice kinds are unread, and msgHandle stops two all-read requests from
 * overlapping.
 */
package com.android.medicine.activity.easychat;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.FG_Quanzi_Msg;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.HM_QuanziMsgHandle;
import com.android.medicine.utils.Utils_Net;
import com.android.medicineCommon.bean.message.easychat.ET_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_GetAllSession;
import com.android.medicineCommon.bean.message.easychat.HM_SessionHandle;
import com.android.medicineCommon.bean.quanzi.BN_QZMsgInfo;
import com.android.medicineCommon.bean.quanzi.ET_QuanziMsgHandle;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.message.easychat.API_EasyChat;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.medicineCommon.pull2refresh.PullRefreshLayout;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.medicineCommon.utils.Utils_Notification;
import com.android.medicineCommon.xpull2refresh.XListView;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.gitonway.lee.niftymodaldialogeffects.lib.NiftyDialogBuilder;
import com.google.gson.Gson;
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

@EFragment(R.layout.fg_quanzi_msg_list)
public class FG_QuanziMsgList extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.swipe_container)
    PullRefreshLayout mRefreshLayout;
    @ViewById(R.id.x_list_view)
    XListView x_list_view;

    /**
     * Filled by queryDBData; its rows include the circle row at index 0.
     */
    AD_QuanziMsgList p2pMsgAdapter;
    /**
     * Last list handed to the adapter; it is only assigned on the main thread.
     */
    List<P2PMsgListInfo> p2pMsgList;

    private NiftyDialogBuilder dialog;

    /**
     * Session waiting for a server delete; set when the dialog opens and cleared once the local
     * row is removed.
     */
    private P2PMsgListInfo mHandleMsgInfo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the onEventMainThread handlers below receive session, error and circle events.
        setNeedEventBus(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment comes back, so changed sessions appear.
        loadData();
        // This flag is true only between onResume and onPause.
        sharedPreferences.put("quanzi_easychat_p2p_list", true);
        // Clears pending circle chat notifications now that the list is on screen.
        Utils_Notification.getInstance(getActivity()).cancelNotifications(Utils_Notification.tag_quanzi_p2p);
    }

    @Override
    public void onPause() {
        super.onPause();
        sharedPreferences.put("quanzi_easychat_p2p_list", false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the head view from the event bus when the views are torn down.
        headViewLayout.unregisterEventBus();
    }

    @AfterViews
    void afterViews() {
        // Menu entries for the head view, keyed by the string resource id as text.
        // onMessageForward compares against the same resource id.
        LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<>();
        otherItemMap.put(String.valueOf(R.string.msg_all_read), 0);
        headViewLayout.setTitle(getString(R.string.quanzi_msg));
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setCustomerOrder(true);
        headViewLayout.setShowMessageItem(false);
        headViewLayout.setOtherItemMap(otherItemMap);
        headViewLayout.setMoreItemVisible(0);
        headViewLayout.setRed();


        // The list's own pull and auto-load features are off; refreshing comes only from
        // mRefreshLayout.
        x_list_view.setPullRefreshEnable(false);
        x_list_view.setPullLoadEnable(false);
        x_list_view.setAutoLoadEnable(false);


        mRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a network connection the spinner is just stopped, so it does not spin
                // forever.
                if (Utils_Net.isNetWorkAvailable(getActivity())) {
                    loadData();
                } else {
                    loadFinished();
                }
            }
        });

        // The adapter starts empty; queryDBData fills it.
        p2pMsgAdapter=new AD_QuanziMsgList(getActivity());
        x_list_view.setAdapter(p2pMsgAdapter);

    }

    @ItemClick(2131691719)
    void itemClick(P2PMsgListInfo msgInfo) {
        // Rows with a recipient id are chat sessions and open the point-to-point chat. The circle
        // row built in queryDBData sets no recipient id, so it opens the circle message screen.
        if(!TextUtils.isEmpty(msgInfo.getRecipientId())){
            Bundle b = FG_EasyChat.createBundle(msgInfo.getNickName(), msgInfo.getRecipientId(), msgInfo.getSessionId());
            Intent it = AC_Chat.createIntent(getActivity(), FG_EasyChatP2P.class.getName(), "", b);
            startActivity(it);
        }else{
            Intent intentMsg = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_Quanzi_Msg.class.getName(), "");
            startActivity(intentMsg);
        }
    }

    @ItemLongClick(2131691719)
    void itemLongClick(P2PMsgListInfo msgInfo) {
        // Only chat sessions can be deleted; a long-press on the circle row does nothing.
        if(!TextUtils.isEmpty(msgInfo.getRecipientId())){
            showDelDialog(getString(R.string.del_msg_hint),msgInfo);
        }
    }

    /**
     * 删除信息
     */
    void showDelDialog(String dialogMsg,final P2PMsgListInfo msgInfo){
        // Skips when a dialog is already showing, so a second long-press cannot replace
        // mHandleMsgInfo during a confirmation.
        if(dialog==null || !dialog.isShowing()) {
            mHandleMsgInfo = msgInfo;
            dialog = Utils_CustomDialog.getInstance(getActivity()).createDialog(getString(R.string.hint), Utils_CustomDialog.Dialog_Level.INFO, dialogMsg, getString(R.string.cancel), getString(R.string.del), null, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only sends the request; the local row is removed when TASKID_P2P_SESSION_DEL
                    // comes back through the event bus.
                    API_EasyChat.p2pSessionDel(getActivity(), new HM_SessionHandle(TOKEN, msgInfo.getSessionId()));
                    dialog.dismiss();
                }
            });
            dialog.show();
        }
    }
    private void loadData() {
        HM_GetAllSession hm = new HM_GetAllSession(TOKEN, "",100,1);
        API_EasyChat.getAllSession(getActivity(), hm);
        // The server result arrives later as an event; this database read shows the stored
        // sessions without waiting for it.
        queryDBData();
    }

    private void loadFinished() {
        // Stops both the list's load state and the pull spinner; it touches views, so it must run
        // on the main thread.
        x_list_view.loadFinish();
        mRefreshLayout.setRefreshing(false);
    }


    private void queryDBData(){
        final Activity activity = getActivity();
        // Database and preference reads run off the main thread; the results come back through
        // handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<P2PMsgListInfo> msgList = P2PMsgListMgr.getInstance().queryP2PSession(activity, PASSPORTID);
                P2PMsgListInfo quanziMsg=new P2PMsgListInfo();
                // With no stored notice, parsing "{}" gives an object with empty fields, so the
                // fallbacks below apply.
                BN_QZMsgInfo lastedMsg=new Gson().fromJson(sharedPreferences.getString("quanzi_msg_lasted", "{}"), BN_QZMsgInfo.class);
                String title;
                if(TextUtils.isEmpty(lastedMsg.getMsgTitle())) {
                    title = activity.getString(R.string.msg_quanzi_default);
                }else{
                    title =lastedMsg.getMsgTitle();
                }

                String time;
                if(TextUtils.isEmpty(lastedMsg.getCreateDate())){
                    time="";
                }else{
                    time=lastedMsg.getCreateDate();
                }

                int type;
                // A class that is not positive falls back to 1; for example, a stored class of 0
                // becomes 1.
                if(lastedMsg.getMsgClass() >0){
                    type=lastedMsg.getMsgClass();
                }else{
                    type=1;
                }

                quanziMsg.setNickName(activity.getString(R.string.circle));
                quanziMsg.setRespond(title);
                quanziMsg.setNickName(time);
                quanziMsg.setUserType(type);
                // The row counts as read only when getQuanziMsgRedPoint finds no unread flag set.
                quanziMsg.setReadFlag(!getQuanziMsgRedPoint());

                // The database may return null; even then the circle row is still shown on its
                // own.
                if(msgList==null){
                    msgList=new ArrayList<P2PMsgListInfo>();
                }

                // The circle row is always placed first, ahead of every session.
                msgList.add(0,quanziMsg);
                final List<P2PMsgListInfo> loadedList = msgList;

                // The adapter and views are only changed on the main thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        loadFinished();
                        p2pMsgList = loadedList;
                        p2pMsgAdapter.setDatas(loadedList);
                    }
                });
            }
        }).start();
    }




    public void onEventMainThread(ET_GetAllSession result) {
        // Sessions arrived, or a refresh was posted below; re-read the database to show the latest
        // rows.
        if (result.taskId == ET_GetAllSession.TASKID_GET_SESSION_REFRESH) {
            loadFinished();
            queryDBData();
        }

        // After the chat all-read, the circle flags are cleared too, and a refresh is posted so
        // the first branch reloads the list.
        if (result.taskId == ET_GetAllSession.TASKID_P2P_ALL_READ) {
            msgHandle = false;
            setQuanZiMsgAllRead();
            EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, null));
        }

        if (result.taskId == ET_GetAllSession.TASKID_P2P_SESSION_DEL) {
            // Null when no delete is pending, so an unexpected delete event removes nothing
            // locally.
            if(mHandleMsgInfo!=null){
                P2PMsgListMgr.getInstance().delSession(getActivity(), PASSPORTID, mHandleMsgInfo.getSessionId());
                // This refresh event comes back into the first branch of this method.
                EventBus.getDefault().post(new ET_GetAllSession(ET_GetAllSession.TASKID_GET_SESSION_REFRESH, null));
                mHandleMsgInfo = null;
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError error) {
        // A failed session fetch still has to stop the spinner. A failed all-read also clears
        // msgHandle; a failed delete only shows the server's error text.
        if (error.taskId == ET_GetAllSession.TASKID_GETALLSESSION) {
            loadFinished();
        }
        if (error.taskId == ET_GetAllSession.TASKID_P2P_ALL_READ) {
            msgHandle = false;
            ToastUtil.toast(getActivity(), error.errorDescription);
        }

        if (error.taskId == ET_GetAllSession.TASKID_P2P_SESSION_DEL) {
            ToastUtil.toast(getActivity(), error.errorDescription);
        }
    }

    public void onEventMainThread(ET_QuanziMsgHandle result) {
        // The circle all-read finished; it clears the same flags as the chat all-read.
        if (result.taskId == ET_QuanziMsgHandle.TASKID_MSG_ALLREAD) {
            msgHandle = false;
            setQuanZiMsgAllRead();
        }
    }

    private void setQuanZiMsgAllRead(){
        // Clears all four unread kinds, then posts TASKID_MSG_UPDATE so subscribers can redraw.
        sharedPreferences.put("quanzi_msg_comment", false);
        sharedPreferences.put("quanzi_msg_zan", false);
        sharedPreferences.put("quanzi_msg_mention", false);
        sharedPreferences.put("quanzi_msg_system", false);
        EventBus.getDefault().post(new ET_QuanziMsgHandle(ET_QuanziMsgHandle.TASKID_MSG_UPDATE, null));
    }

    private boolean getQuanziMsgRedPoint() {

        // Any one set flag marks the circle row unread; for example, only zan true returns true,
        // so readFlag becomes false.
        boolean msg_comment=sharedPreferences.getBoolean("quanzi_msg_comment",false);
        boolean msg_zan=sharedPreferences.getBoolean("quanzi_msg_zan",false);
        boolean msg_system=sharedPreferences.getBoolean("quanzi_msg_system",false);

        return (msg_comment || msg_zan || msg_system);
    }

    /**
     * Blocks a second all-read request until a TASKID_P2P_ALL_READ or TASKID_MSG_ALLREAD event,
     * or a failed all-read, resets it.
     */
    boolean msgHandle = false;

    @Override
    public void onMessageForward(int itemTextId) {
        super.onMessageForward(itemTextId);
        // The chat and circle all-read requests go out together behind one guard.
        if (itemTextId == R.string.msg_all_read && !msgHandle) {
            API_EasyChat.p2pAllRead(getActivity(), new HM_SessionHandle(TOKEN));
            API_Circle.quanziMsgAllRead(getActivity(),new HM_QuanziMsgHandle(TOKEN,0));
            msgHandle = true;
        }
    }
}
