/*
 * Screen where the user picks which family member a question is for, then sends it. The question
 * text and image data arrive as arguments and are passed on to the child FG_Families fragment.
 * They are also sent along with the question. The navigation bar's right button switches the
 * family list between edit and normal mode through an event. The child fragment reports the new
 * button label back through navRightTxtChange, and the label decides whether the submit bar is
 * shown. On submit, a member whose info is incomplete triggers a confirmation dialog first.
 * Sending is done by posting an ET_SendAskQuestionSpecialLogic event rather than by a direct call.
 */
package com.android.medicine.activity.home.freeask;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.NavRightClickListener;
import com.android.medicine.activity.common.NavRightTxtChangeListener;
import com.android.medicine.activity.common.NavigationListener;
import com.android.medicine.bean.home.commonask.BN_FamilyMember;
import com.android.medicineCommon.utils.Utils_CustomDialog;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

/**
 * 选择给谁看?
 *
 */
@EFragment(R.layout.fg_askforfamily)
public class FG_AskForFamily extends FG_MedicineBase implements
        NavRightTxtChangeListener, NavRightClickListener {

    private String questionDesc;

    private String imgs;//提问时填写的图片

    private NavigationListener navigationListener;

    private FG_Families fgFamilies;

    private Dialog memberUnCompeleteDialog;

    private String rightTitle;// 导航栏右侧文字

    /**
     * The "questionDesc" and "imgs" keys must match the ones read back in afterview.
     */
    public static Intent createIntent(Context cxt, String questionDesc,
                                      String imgs) {
        Bundle b = new Bundle();
        b.putString("questionDesc", questionDesc);
        b.putString("imgs", imgs);
        Intent it = AC_ContainFGBase.createAnotationIntent(cxt,
                FG_AskForFamily.class.getName(), null, b);
        return it;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
    }

    /**
     * Both child fragments are looked up by id, so the layout must contain them before this runs.
     * The question data reaches FG_Families only after the arguments are read.
     */
    @AfterViews
    public void afterview() {
        rightTitle = getString(R.string.my_account_edit);
        navigationListener = (NavigationListener) getChildFragmentManager()
                .findFragmentById(R.id.fragment_navigation);
        navigationListener.setLeftTxt(getString(R.string.free_ask_for_who));
        navigationListener.setRightTxt(rightTitle);

        navigationListener.setNavRightClickListener(this);

        Bundle b = getArguments();
        if (b != null) {
            questionDesc = b.getString("questionDesc");
            imgs = b.getString("imgs");
        }

        fgFamilies = (FG_Families) getChildFragmentManager().findFragmentById(
                R.id.fragment_families);
        fgFamilies.setNavRightTxtChangeListener(this);
        fgFamilies.setQuestionInfo(questionDesc, imgs);
    }

    /**
     * Three outcomes: no selection shows a toast, an incomplete member opens a dialog, and a
     * complete member ("Y") posts the send event directly.
     */
    @Click(R.id.btn_ask_for_my_family)
    public void submitQuestion() {
        if (fgFamilies.getSelectedMember() == null) {
            ToastUtil.toast(getActivity(),
                    getString(R.string.free_ask_unselect_member));
        } else {
            final BN_FamilyMember member = fgFamilies.getSelectedMember();
            // Any value other than "Y" counts as incomplete; getIsComplete must be non-null.
            if (!member.getIsComplete().equals("Y")) {
                View view = LayoutInflater.from(getActivity()).inflate(
                        R.layout.dialog_freeask_memberconfirm, null);
                Button btn_ask_continue = (Button) view.findViewById(R.id.btn_ask_continue);
                btn_ask_continue.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        memberUnCompeleteDialog.dismiss();

                        // Continuing sends the question for the incomplete member unchanged.
                        EventBus.getDefault().post(
                                new FG_SendAskQuestion.ET_SendAskQuestionSpecialLogic(
                                        FG_SendAskQuestion.ET_SendAskQuestionSpecialLogic.TASKID_SEND_QUESTION,
                                        questionDesc, imgs, member));
                    }
                });
                Button btn_go_finish_info = (Button) view.findViewById(R.id.btn_go_finish_info);
                btn_go_finish_info.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        memberUnCompeleteDialog.dismiss();
                        startActivity(FG_FamilyMemberEdit.createIntent(getActivity(), getString(R.string.free_ask_edit_family),
                                member.getMemberId(), questionDesc, imgs));
                    }
                });
                memberUnCompeleteDialog = Utils_CustomDialog.getInstance(
                        getActivity()).createDialogNoTitle(null, null, null, view, null, null);
                // Not cancelable, so the dialog can only close through one of its two buttons.
                memberUnCompeleteDialog.setCancelable(false);
                memberUnCompeleteDialog.setCanceledOnTouchOutside(false);
                memberUnCompeleteDialog.show();
            } else {
                EventBus.getDefault().post(
                        new FG_SendAskQuestion.ET_SendAskQuestionSpecialLogic(
                                FG_SendAskQuestion.ET_SendAskQuestionSpecialLogic.TASKID_SEND_QUESTION,
                                questionDesc, imgs, member));
            }
        }
    }

    /**
     * Called by FG_Families; storing the title keeps onNavRightClick in step with the label shown.
     */
    @Override
    public void navRightTxtChange(String newTitle) {
        navigationListener.setRightTxt(newTitle);
        rightTitle = newTitle;
    }

    @Override
    public void onNavRightClick() {
        // 通知家人列表切换编辑状态，并按当前标题显示或隐藏提交栏
        EventBus.getDefault().post(
                new FG_Families.ET_FamiliesSpecialLogic(
                        FG_Families.ET_FamiliesSpecialLogic.TASKID_NAV_RIGHT_CLICK, rightTitle));
        // The submit bar is visible only while the title equals the edit label; any other title
        // hides it.
        if (getString(R.string.my_account_edit).equals(rightTitle)) {
            getView().findViewById(R.id.ll_submit).setVisibility(View.VISIBLE);
        } else {
            getView().findViewById(R.id.ll_submit).setVisibility(View.GONE);
        }
    }
}
