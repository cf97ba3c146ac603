package com.android.medicine.activity.home.messagebox;

import android.content.Context;

import com.android.medicine.bean.messagebox.message.BN_NoticeVo;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicineCommon.db.easychat.P2PMsgListMgr;
import com.android.medicineCommon.db.pharmacymsg.BN_PharmacyMsgBodyData;
import com.android.medicineCommon.db.pharmacymsg.PharmacyMsgManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理接口获取到的消息数据
 */

public class MessageBoxDataManager {

    private static MessageBoxDataManager instance;

    // 消息数据
    private List<BN_NoticeVo> messageBoxDataList = new ArrayList<BN_NoticeVo>();

    public static MessageBoxDataManager getInstance() {
        if (instance == null) {
            synchronized (MessageBoxDataManager.class) {
                if (instance == null) {
                    instance = new MessageBoxDataManager();
                }
            }
        }
        return instance;
    }


    /**
     * 保存消息数据
     *
     * @param context
     * @param messageBoxDatas
     */
    public synchronized boolean saveMessageBoxDatas(Context context, String passportId, List<BN_NoticeVo> messageBoxDatas) {

        boolean isReceiveMsg = false;

        for (BN_NoticeVo msgObj : messageBoxDatas) {

            if (!isReceiveMsg) {
                isReceiveMsg = msgObj.isUnread();
            }

            if (msgObj.isUnread()) {
                msgObj.setUnReadCount(1);
            } else {
                msgObj.setUnReadCount(0);
            }
        }

        messageBoxDataList.clear();
        messageBoxDataList.addAll(messageBoxDatas);

        return isReceiveMsg;
    }

    /**
     * 处理P2P和CONSULT聊天数据
     */
    public synchronized void handleExpertChatDatas(Context context, String passportId) {

        if (messageBoxDataList.isEmpty()) {
            return;
        }

        for (BN_NoticeVo msgObj : messageBoxDataList) {

            // 102：药房私聊，103：专家咨询
            if (102 == msgObj.getType()) {
                handleP2PChatData(context, passportId, msgObj);
            } else if (103 == msgObj.getType()) {
                handleExpertChatData(context, passportId, msgObj);
            }
        }

    }

    /**
     * 处理药房私聊新消息
     *
     * @param msgObj
     */
    private void handleP2PChatData(Context context, String passportId, BN_NoticeVo msgObj) {

        try {
            List<BN_PharmacyMsgBodyData> bodyDataList = PharmacyMsgManager.getInstance().queryP2PConsultBySessionId(context, passportId,
                    Long.parseLong(msgObj.getId()));
            if(bodyDataList != null && bodyDataList.size() > 0) {
                // 设置未读数
                msgObj.setUnReadCount(bodyDataList.get(0).getUnreadCounts());
                // 设置属性
                msgObj.setBranchId(bodyDataList.get(0).getBranchId());
                msgObj.setBranchName(bodyDataList.get(0).getBranchShortName());
                msgObj.setImgUrl(bodyDataList.get(0).getPharAvatarUrl());
                msgObj.setPharType(bodyDataList.get(0).getPharType());
                msgObj.setSendStatus(bodyDataList.get(0).getIsSent());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 处理专家咨询新消息
     *
     * @param msgObj
     */
    private void handleExpertChatData(Context context, String passportId, BN_NoticeVo msgObj) {

        List<P2PMsgListInfo> bodyDataList = P2PMsgListMgr.getInstance().queryP2PSession(context, passportId,
                Long.parseLong(msgObj.getId()));

        if (bodyDataList != null && bodyDataList.size() > 0) {

            msgObj.setRecipientId(bodyDataList.get(0).getRecipientId());
            msgObj.setRecipientName(bodyDataList.get(0).getNickName());
            msgObj.setImgUrl(bodyDataList.get(0).getHeadImg());
            msgObj.setSendStatus(bodyDataList.get(0).getIsSent());

            if (null == bodyDataList.get(0).getReadFlag()) {
                msgObj.setUnReadCount(1);
            } else if (bodyDataList.get(0).getReadFlag()) {
                msgObj.setUnReadCount(0);
            } else {
                msgObj.setUnReadCount(1);
            }
            msgObj.setType(103);
        }

    }

    /**
     * 删除消息
     *
     * @param messageBoxBoObj
     */
    public synchronized void removeMessage(BN_NoticeVo messageBoxBoObj) {
        if (messageBoxDataList.isEmpty() || null == messageBoxBoObj) {
            return;
        }

        messageBoxDataList.remove(messageBoxBoObj);
    }

    /**
     * 设置已读
     *
     * @param messageBoxBoObj
     */
    public synchronized void setMessageReadStatus(BN_NoticeVo messageBoxBoObj) {

        if (null == messageBoxBoObj)
            return;

        final int messagePos = messageBoxDataList.indexOf(messageBoxBoObj);
        if (messagePos >= 0) {
            messageBoxDataList.get(messagePos).setUnread(false);
            messageBoxDataList.get(messagePos).setUnReadCount(0);
        }
    }


    /**
     * 获取
     *
     * @return
     */
    public List<BN_NoticeVo> getMessageBoxDataList() {
        return messageBoxDataList;
    }

    /**
     * 是否个人中心和消息中心主界面显示小红点，true：显示，false：不显示
     *
     * @return
     */
    public boolean displayMainPageRed() {

        boolean isDisplay = false;

        for (BN_NoticeVo noticeObj : messageBoxDataList) {

            if (noticeObj.getUnReadCount() > 0) {
                isDisplay = true;
                break;
            }
        }

        return isDisplay;
    }


    private boolean isP2PChat(BN_NoticeVo msgObj) {

        if (102 == msgObj.getType()
                || 103 == msgObj.getType()) {
            return true;
        }
        return false;
    }
}
