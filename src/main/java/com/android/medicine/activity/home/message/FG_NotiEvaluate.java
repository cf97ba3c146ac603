/*
 * Shows the evaluation of a pharmacist consultation, built on the chat evaluation fragment.
 * createIntentNoti packs the consult details into arguments. initView reads them back, inflates
 * its own layout and fills the view fields, most of which are declared in the parent. onCreateView
 * may mark the consult as read, then requests any existing evaluation. The ET_GetEvaluate reply
 * switches the screen between a read-only evaluated state and an editable one. Back, and the
 * parent's post-evaluation step, both close the activity.
 */
package com.android.medicine.activity.home.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.common.chat.FG_ChatEvaluate;
import com.android.medicine.activity.common.chat.FG_ChatNewCustom;
import com.android.medicine.api.API_PickCoupon;
import com.android.medicine.bean.pickcoupon.BN_GetOrderBaseCommentBody;
import com.android.medicine.bean.pickcoupon.ET_GetEvaluate;
import com.android.medicine.bean.pickcoupon.HM_GetOrderBaseComment;
import com.android.medicine.utils.FinalData;
import com.android.medicineCommon.bean.chat.BN_MessageSetRead;
import com.android.medicineCommon.bean.chat.params.HM_ConsultSetReadStatus;
import com.android.medicineCommon.db.consult_pharmacist_noti.ConsultPharmacistNotiManager;
import com.android.medicineCommon.http.HttpFactory;
import com.android.medicineCommon.http.HttpType;
import com.android.medicineCommon.message.MessageDetailHandler;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

/**
 * 药事服务 评价
 */
public class FG_NotiEvaluate extends FG_ChatEvaluate implements OnKeyDownListener, View.OnClickListener {

    /**
     * Origin tag, compared with "im_from_push_notification" in onCreateView to decide whether to
     * mark the consult read.
     */
    private String fromPage;
    int messageIsSpred;
    int consultStatus;
    int unreadCounts;

    LinearLayout ll_titlequs;
    TextView tv_titlequs, tv_yipinjia, tv_hint;
    String consultTitle;
    protected MessageDetailHandler messageDetailHandler;


    /**
     * The bundle keys here must match those read back in initView. No title is passed to the
     * container.
     */
    public static Intent createIntentNoti(Context context, String branchName, String branchId, long consultId,
                                          String fromPage, String consultTitle, int messageIsSpred, int consultStatus, int unreadCounts) {
        Bundle b = new Bundle();
        b.putString("branchName", branchName);
        b.putString("branchId", branchId);
        b.putLong("consultId", consultId);
        b.putString("fromPage", fromPage);
        b.putString("consultTitle", consultTitle);
        b.putInt("messageIsSpred", messageIsSpred);
        b.putInt("consultStatus", consultStatus);
        b.putInt("unreadCounts", unreadCounts);
        Intent it = AC_ContainFGBase.createIntent(context,
                FG_NotiEvaluate.class.getName(), null, b);
        return it;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Shows the title from the arguments first; an evaluation reply replaces it with the
        // server's title.
        tv_titlequs.setText(consultTitle);
        ll_titlequs.setOnClickListener(this);
        rl_total.setOnClickListener(this);
        //其他界面点击进来调接口
        if (unreadCounts > 0 || fromPage.equals("im_from_push_notification")) {
            handlerMessageBoxUnReadCount(messageIsSpred, consultStatus);
        }
        // The consult id is sent as a string. The reply is handled in
        // onEventMainThread(ET_GetEvaluate).
        HM_GetOrderBaseComment reqParams = new HM_GetOrderBaseComment(TOKEN, String.valueOf(consultId));
        API_PickCoupon.getOrderBaseComment(getActivity(), reqParams); // 调取评价
        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Arguments come from createIntentNoti. Without arguments the fields keep their defaults.
        Bundle bundle = getArguments();
        if (null != bundle) {
            branchName = bundle.getString("branchName");
            branchId = bundle.getString("branchId");
            consultTitle = bundle.getString("consultTitle");
            fromPage = bundle.getString("fromPage");
            consultId = bundle.getLong("consultId");
            messageIsSpred = bundle.getInt("messageIsSpred");
            consultStatus = bundle.getInt("consultStatus");
            unreadCounts = bundle.getInt("unreadCounts");
        }
        // backView, rl_total, tv_title, et_evaluate, rating_score and tv_commit are not declared
        // in this class. This layout supplies the views for those inherited fields.
        View view = inflater.inflate(R.layout.fg_noti_evaluate, container, false);
        backView = view.findViewById(R.id.back_layout);
        rl_total = (RelativeLayout) view.findViewById(R.id.rl_total);
        ll_titlequs = (LinearLayout) view.findViewById(R.id.ll_titlequs);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_titlequs = (TextView) view.findViewById(R.id.tv_titlequs);
        tv_yipinjia = (TextView) view.findViewById(R.id.tv_yipinjia);
        tv_hint = (TextView) view.findViewById(R.id.tv_hint);
        et_evaluate = (EditText) view.findViewById(R.id.et_evaluate);
        rating_score = (RatingBar) view.findViewById(R.id.rating_score);
        tv_commit = (TextView) view.findViewById(R.id.tv_commit);

        return view;
    }

    @Override
    public void onClick(View v) {
        // The parent handles its own clicks first, then this class adds the title tap.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_titlequs://通知的标题进入
                // Opens the chat for this consult, passing through the consult status received in
                // the arguments.
                Bundle b = FG_ChatNewCustom.createBundle(branchName,
                        consultId, "", consultStatus, 0);
                Intent intent = AC_Chat.createIntent(getActivity(),
                        FG_ChatNewCustom.class.getName(), getString(R.string.consult_notification_list),
                        b, AC_Chat.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Back closes the whole activity rather than popping back within it.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            getActivity().finish();
        }
    }

    @Override
    protected void skipToCouponList() {
        // Overrides the parent's step so that this screen closes instead.
        getActivity().finish();
    }

    //评价接口返回
    public void onEventMainThread(ET_GetEvaluate result) {
        // Ignores replies from other tasks that use this event type.
        if (result.taskId == ET_GetEvaluate.TASKID_GETEVALUATE) {
            BN_GetOrderBaseCommentBody bn_OrderBaseCommentBody = (BN_GetOrderBaseCommentBody) result.httpResponse;
            if (bn_OrderBaseCommentBody.getApiStatus() == 0) {//评价信息
                tv_titlequs.setText(bn_OrderBaseCommentBody.getConsultTitle());
                // The server star value is halved for the bar; for example, star 8 shows as 4.0,
                // and star 7 shows as 3.5.
                rating_score.setRating(bn_OrderBaseCommentBody.getStar() / 2.0f);
                // Once evaluated, the rating becomes display-only and the input and submit views
                // are hidden.
                rating_score.setIsIndicator(true);
                tv_hint.setText(getString(R.string.have_evaluate));
                tv_yipinjia.setText(bn_OrderBaseCommentBody.getRemark());
                tv_yipinjia.setVisibility(View.VISIBLE);//已评价
                et_evaluate.setVisibility(View.GONE);//隐藏发表评论的输入
                tv_commit.setVisibility(View.GONE);
            } else {//未评价状态
                tv_hint.setText(getString(R.string.evaluate_hint));
                rating_score.setIsIndicator(false);//可以让用户选择
                tv_yipinjia.setVisibility(View.GONE);//隐藏已评价内容
                et_evaluate.setVisibility(View.VISIBLE);//显示发表评论的输入
                tv_commit.setVisibility(View.VISIBLE);
            }

        }
    }

    /**
     * Sends a PUT to consult/detail/read with the consult id and token, then marks this consult's
     * local notification records read for the current passport. An exception is printed and
     * swallowed, so the screen still opens; one thrown by the HTTP call also skips the local
     * update.
     */
    protected void handlerMessageBoxUnReadCount(int messageIsSpred, int questionStatus) {
        try {

            HM_ConsultSetReadStatus httpModel = new HM_ConsultSetReadStatus(Long.valueOf(consultId), TOKEN, "");

            HttpFactory.getInstance().getHttpInfc().doHttpTask(null, FinalData.baseUrl_new+ "consult/detail/read", httpModel, new BN_MessageSetRead(), true, HttpType.PUT);
            ConsultPharmacistNotiManager.getInstance().setReadStatusByConsultId(getActivity(), PASSPORTID, consultId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
