/*
 * A fragment that lists score detail records. After the views are bound it attaches an
 * AD_ScoreList adapter over dataList, shows a progress dialog that cannot be cancelled, and
 * requests the list using TOKEN. Both event handlers dismiss the dialog, whatever the task id. A
 * success event for TASKID_GET_SCORE_LIST replaces the list contents and shows the list. An error
 * shows the empty panel, except for codes 9001 and 9002 or when the error is marked isUIGetDbData.
 */
package com.android.medicine.activity.my.mygradescore;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_GradeandScore;
import com.android.medicine.bean.eventtypes.ET_ScoreList;
import com.android.medicine.bean.my.gradeandscore.BN_ScoreListBody;
import com.android.medicine.bean.my.gradeandscore.BN_ScoreListItem;
import com.android.medicine.bean.my.gradeandscore.HM_MyGrade;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_scorelist)
public class FG_ScoreList extends FG_MainBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.list_view)
    ListView listView;
    @ViewById(R.id.no_record_rl)
    RelativeLayout noRecordRl;
    private AD_ScoreList adapter;
    /**
     * The adapter holds this same list instance, so it is only cleared and refilled, never
     * reassigned; a new list would leave the adapter showing stale data.
     */
    private List<BN_ScoreListItem> dataList = new ArrayList<>();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @AfterViews
    void afterview() {
        headViewRelativeLayout.setTitle("积分明细");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        adapter = new AD_ScoreList(getActivity(), dataList);
        listView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        headViewRelativeLayout.unregisterEventBus();
    }

    private void loadData() {
        // The dialog stays up until an ET_ScoreList or ET_HttpError event arrives, because only
        // those handlers dismiss it.
        Utils_Dialog.showProgressNoCanceledDialog(getActivity());
        HM_MyGrade httpModel = new HM_MyGrade(TOKEN, 1, 100);
        ET_ScoreList et = new ET_ScoreList(ET_ScoreList.TASKID_GET_SCORE_LIST, new BN_ScoreListBody());
        API_GradeandScore.getScoreList(getActivity(), httpModel, et);
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        getActivity().finish();
    }

    public void onEventMainThread(ET_ScoreList myEventType) {
        // Dismissal comes before the task-id check, so any ET_ScoreList event closes the dialog,
        // even one for another task.
        Utils_Dialog.dismissProgressDialog();
        if (myEventType.taskId == ET_ScoreList.TASKID_GET_SCORE_LIST) {
            // Visibility is reset on success in case an earlier error had shown the empty panel.
            // An empty result still shows the list view with no rows, not the panel.
            noRecordRl.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            BN_ScoreListBody body = (BN_ScoreListBody) myEventType.httpResponse;
            // Clearing before addAll stops repeated loads from stacking duplicate rows.
            dataList.clear();
            dataList.addAll(body.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        Utils_Dialog.dismissProgressDialog();
        int errorCode = httpError.errorCode;
        int taskId = httpError.taskId;

        // Example: error code 500 with isUIGetDbData false hides the list and shows no_record_rl,
        // while dataList keeps whatever it held before.
        if (taskId == ET_ScoreList.TASKID_GET_SCORE_LIST) {
            if (!httpError.isUIGetDbData) {
                // error codes 9001 and 9002 leave the list as it is
                if (errorCode != 9001 && errorCode != 9002) {
                    noRecordRl.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                }
            }
        }
    }
}
