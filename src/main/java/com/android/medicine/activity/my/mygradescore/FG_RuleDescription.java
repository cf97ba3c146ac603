/*
 * A fragment that shows the score rule description. After the views are bound it sets up the
 * header and requests rule information through API_GradeandScore, tagging the request with
 * TASKID_GET_RULE_INFO. An HTTP error carrying that task id shows a toast unless the error is
 * marked isUIGetDbData. A back event finishes the hosting activity.
 */
package com.android.medicine.activity.my.mygradescore;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.android.devModel.HttpParamsModel;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_GradeandScore;
import com.android.medicine.bean.eventtypes.ET_RuleDesc;
import com.android.medicine.bean.my.gradeandscore.BN_RuleBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_rule_desc)
public class FG_RuleDescription extends FG_MainBase {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;

    /**
     * scoreTv1 to scoreTv7 are bound from the matching ids in fg_rule_desc.
     */
    @ViewById(R.id.scoreTv1)
    TextView scoreTv1;
    @ViewById(R.id.scoreTv2)
    TextView scoreTv2;

    @ViewById(R.id.scoreTv3)
    TextView scoreTv3;

    @ViewById(R.id.scoreTv4)
    TextView scoreTv4;

    @ViewById(R.id.scoreTv5)
    TextView scoreTv5;
    @ViewById(R.id.scoreTv6)
    TextView scoreTv6;
    @ViewById(R.id.scoreTv7)
    TextView scoreTv7;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on the base class's event-bus flag; the onEventMainThread handler below relies on
        // event delivery.
        setNeedEventBus(true);
        setHasOptionsMenu(false);
        hideActionBar();
    }

    @AfterViews
    void afterview() {
        headViewRelativeLayout.setTitle("规则说明");
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);
        // The request starts only after the header is set up, from the after-views hook, so the
        // views exist when results arrive.
        loadGradeScoreRule();
    }

    private void loadGradeScoreRule() {
        HttpParamsModel httpModel = new HttpParamsModel();
        // Both the HTTP params and the BN_RuleBody response holder start empty; the task id is
        // what lets the handlers recognise this request's events.
        ET_RuleDesc et = new ET_RuleDesc(ET_RuleDesc.TASKID_GET_RULE_INFO, new BN_RuleBody());
        API_GradeandScore.getScoreRuleDesc(getActivity(), httpModel, et);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header view's own event-bus registration is undone here so it does not outlive the
        // fragment's view.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // Finishes the whole hosting activity instead of only leaving this fragment.
        getActivity().finish();
    }

    @Override
    public void onEventMainThread(ET_HttpError httpError) {
        //HTTP返回错误
        int taskId = httpError.taskId;

        // Errors from other tasks are ignored here; for this task, an error marked isUIGetDbData
        // produces no toast.
        if (taskId == ET_RuleDesc.TASKID_GET_RULE_INFO) {
            if (!httpError.isUIGetDbData) {
                ToastUtil.toast(getActivity(), httpError.errorDescription);
            }
        }
    }

}
