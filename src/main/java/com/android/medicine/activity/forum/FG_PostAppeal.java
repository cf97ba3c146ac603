/*
 * Collects the text of an appeal and submits it through API_Circle.silenceAppeal. The input is
 * watched so a running length against 100 is shown. Empty submissions get a hint, and others show
 * a progress dialog that both the success and the error handlers dismiss. On success a
 * circle_appealed flag is stored and the screen closes.
 */
package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.home.forum.ET_PostAppeal;
import com.android.medicine.bean.home.forum.HM_SilentAppeal;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_post_appeal)
public class FG_PostAppeal extends FG_MedicineBase implements TextWatcher {

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewLayout;
    @ViewById(R.id.et_appeal_comment)
    EditText et_appeal_comment;
    @ViewById(R.id.tv_size)
    TextView tv_size;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void AfterViews() {
        headViewLayout.setHeadViewEvent(this);
        headViewLayout.setShowMessageItem(false);
        headViewLayout.setMoreBtnVisible(View.GONE);
        headViewLayout.setTitle(getString(R.string.silent_appeal));
        et_appeal_comment.addTextChangedListener(this);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Shows the untrimmed length, so 12 typed characters display "12/100". The 100 is only
        // display text.
        tv_size.setText(s.length() + "/100");
    }

    @Click(R.id.btn_appeal)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_appeal:
                postAppeal();
                break;
        }
    }

    private void postAppeal() {
        String content = et_appeal_comment.getText().toString().trim();
        // The hint shows when the trimmed text is empty. In that case startsWith on the literal
        // string is false, so the bracketed test holds. Any non-empty text is sent, trimmed.
        if(TextUtils.isEmpty(content) && (!content.startsWith("\\s*|\t|\r|\n") || content.length() != 2)){
            ToastUtil.toast(getActivity(), getString(R.string.silent_appeal_hint));
        } else {
            Utils_Dialog.showProgressDialog(getActivity());
            API_Circle.silenceAppeal(getActivity(), new HM_SilentAppeal(TOKEN, content));
        }
    }

    public void onEventMainThread(ET_PostAppeal result) {
        // Dismisses before checking the task id, so any ET_PostAppeal clears the dialog.
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_PostAppeal.TASKID_SILENT_APPEAL) {
            sharedPreferences.put("circle_appealed", true);
            ToastUtil.toast(getActivity(), getString(R.string.silent_appeal_tip3));
            finishActivity();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        Utils_Dialog.dismissProgressDialog();
        if (result.taskId == ET_PostAppeal.TASKID_SILENT_APPEAL) {
            // Shows the error description and leaves the screen open, so the text can be sent
            // again.
            ToastUtil.toast(getActivity(), result.errorDescription);
        }
    }
}
