package com.android.medicine.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.common.FG_NavigationContainMsgCount;
import com.android.medicine.activity.home.messagebox.MessageBoxDataManager;
import com.android.medicine.bean.eventtypes.ET_MessageBox;
import com.android.medicine.bean.messagebox.message.BN_NoticeIndexVo;

/**
 * Base for main-tab fragments. It refreshes the navigation fragment's unread message count on
 * resume and when the message index arrives.
 */
public class FG_MainBase extends FG_MedicineBase {
    protected FG_NavigationContainMsgCount fgNavigationBase;

    /**
     * If this is never set, both refreshes are skipped.
     */
    protected void setNavigationFragment(FG_NavigationContainMsgCount fgNavigationContainMsgCount) {
        fgNavigationBase = fgNavigationContainMsgCount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (fgNavigationBase != null) {
            fgNavigationBase.showUnReadMessageCount();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    /**
     * 获取消息中心索引
     */
    public void onEventMainThread(ET_MessageBox result) {
        // Only handles the index query started from the main screen. apiStatus 0 counts as
        // success. Notices are saved under PASSPORTID before the count is refreshed, so the count
        // reflects the new data.
        if (ET_MessageBox.TASKID_QUERY_MBR_INDEX_FROM_MAIN == result.taskId) {
            if (fgNavigationBase != null) {
                BN_NoticeIndexVo noticeIndexVo = (BN_NoticeIndexVo) result.httpResponse;
                if (noticeIndexVo != null && noticeIndexVo.getApiStatus() == 0) {
                    MessageBoxDataManager.getInstance().saveMessageBoxDatas(getActivity(), PASSPORTID, noticeIndexVo.getNotices());
                    fgNavigationBase.showUnReadMessageCount();
                }

            }
        }
    }
}
