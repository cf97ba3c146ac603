/*
 * Lets the user write and send a comment of up to 200 characters on a topic or news item, then
 * closes the host activity with RESULT_OK once the server confirms. onCreate reads subjectId,
 * isSpecial, newMes and title from the arguments, and afterView wires the send and cancel buttons.
 * Sending builds an HM_SpecialTopic and posts it through API_Preferture; the reply arrives later
 * as an event on the bus. Success events finish the screen, while HTTP error events clear the
 * isclick guard so the user can retry. The bus registration made in onCreate is released in
 * onDestroyView.
 */
package com.android.medicine.activity.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.api.API_Preferture;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Preferture;
import com.android.medicine.bean.home.specialtopic.HM_SpecialTopic;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.ClearEditText;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.AfterTextChange;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.TextChange;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringRes;

/**
 * 专题评论
 */
@EFragment(R.layout.fg_specialtopiccomment)
public class FG_SpecialTopicComment extends FG_MedicineBase {
    @ViewById(R.id.et_special_topic_comment)
    ClearEditText et_special_topic_comment;
    @ViewById(R.id.tv_send)
    TextView tv_send;
    @ViewById(R.id.tv_cancle)
    TextView tv_cancle;

    private String subjectId;

    private String isSpecial = "N";

    private String city;//城市
    private String province;//省
    private String content;//内容

    @ViewById(R.id.fontNumTv) // 字数
    TextView fontNumTv;
    @StringRes(R.string.fg_about_ask_drug_hkysr) // 还可以输入
    String wellInput;
    @StringRes(R.string.fg_about_ask_drug_gz)  // 个字
    String word;

    private CharSequence temp;//监听前的文本

    private int editStart;//光标开始位置
    private int editEnd;//光标结束位置
    /**
     * Guards against duplicate submissions: set true when a request is sent, reset on a matching
     * HTTP error and on every onResume.
     */
    private boolean isclick = false;

    /**
     * Only the exact value "Y" routes to saveZXComment; any other value, including null from a
     * missing argument, uses saveComment.
     */
    String newMes = "";//为Y时保存资讯评论

    public HM_SpecialTopic hm_SpecialTopic;
    String title = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventType.registerEventBus(this);
        // The fragment must be created with an arguments bundle, because each getString below is
        // called on it without a null check.
        Bundle bundle = getArguments();
        hideActionBar();
        subjectId = bundle.getString("subjectId");
        isSpecial = bundle.getString("isSpecial");
        newMes = bundle.getString("newMes");
        title = bundle.getString("title");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

    @AfterViews
    public void afterView() {
        tv_send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //初始化定位信息
                Util_LocationBean locationInfo = Util_Location.getHttpReqLocation(getActivity());
                // With no location, province and city keep their values from an earlier click, or
                // null on the first one.
                if (locationInfo != null) {
                    province = locationInfo.getProvinceName();
                    city = locationInfo.getCityName();
                }
                // Trimming makes whitespace-only input count as empty, so it shows the reminder
                // toast instead of sending.
                content = et_special_topic_comment.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    ToastUtil.toast(getActivity(), getString(R.string.no_content_remind));
                } else {
                    if (!isclick) {

                        // 诸葛统计
                        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_zxxq_fbpj, true);

                        isclick = true;
                        hm_SpecialTopic = new HM_SpecialTopic(subjectId, TOKEN, content, province, city, getDeviceId(getActivity()));
                        // "Y".equals tolerates a null newMes, which a missing argument would
                        // produce.
                        if ("Y".equals(newMes)) {
                            API_Preferture.saveZXComment(getActivity(), hm_SpecialTopic);
                        } else {
                            API_Preferture.saveComment(getActivity(), hm_SpecialTopic);
                        }
                    }
                }
            }
        });
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // 诸葛统计
                HashMap<String, Object> map = new HashMap<>();
                // The topic title from the arguments is attached to the cancel analytics event as
                // an attribute.
                map.put("资讯名", title);
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_zxxq_plqx, map, true);

                getActivity().finish();
            }
        });
    }

    public void onEventMainThread(ET_Preferture et_preferture) {

        // Both task ids lead to the same outcome. The cast requires the host activity to be an
        // AC_ContainFGBase.
        if (et_preferture.taskId == ET_Preferture.TASKID_GET_ZX_COMMENT) {//专题评论回调
            ((AC_ContainFGBase) getActivity()).setResult(Activity.RESULT_OK);
            ((AC_ContainFGBase) getActivity()).finish();
        } else if (et_preferture.taskId == ET_Preferture.TASKID_QUERYFORUMAREA) {
            ((AC_ContainFGBase) getActivity()).setResult(Activity.RESULT_OK);
            ((AC_ContainFGBase) getActivity()).finish();
        }


    }

    @Override
    public void onEventMainThread(ET_HttpError et) {
        // Errors from other tasks are ignored here, so isclick stays set for them.
        if (et.taskId == ET_Preferture.TASKID_GET_ZX_COMMENT || et.taskId == ET_Preferture.TASKID_QUERYFORUMAREA) {
            isclick = false;
            // Codes 1 to 3 show the server's own description. 9001 and 9002 are parsed from string
            // resources and shown as network or server messages. Any other code shows nothing.
            if (et.errorCode == 1 || et.errorCode == 2 || et.errorCode == 3) {
                ToastUtil.toast(getActivity(), et.errorDescription);
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9001))) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.network_error_notice));
            } else if (et.errorCode == Integer.parseInt(getString(R.string.errorcode_9002))) {
                ToastUtil.toast(getActivity(), getResources().getString(R.string.server_error));
            }
        }
    }


    @TextChange(R.id.et_special_topic_comment)
    public void textchanged(CharSequence s, int start, int before, int count) {
        // Keeps the whole current text so afterTextChanged can count its length.
        temp = s;
    }

    @AfterTextChange(R.id.et_special_topic_comment)
    public void afterTextChanged(Editable s) {
        /** 得到光标开始和结束位置 ,超过最大数后记录刚超出的数字索引进行控制 */
        editStart = et_special_topic_comment.getSelectionStart();
        editEnd = et_special_topic_comment.getSelectionEnd();

        // The remaining count is 200 minus the text length. For example, 195 characters shows 5.
        fontNumTv.setText(wellInput + (200 - temp.length()) + word);
        // Past 200 characters, the text from just before the cursor to the selection end is
        // removed and written back into the field.
        if (temp.length() > 200) {
            s.delete(editStart - 1, editEnd);
            int tempSelection = editStart;
            et_special_topic_comment.setText(s);
            et_special_topic_comment.setSelection(tempSelection);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-enables sending each time the screen returns to the foreground.
        isclick = false;
        //弹出软键盘
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager)
                        et_special_topic_comment.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(et_special_topic_comment, 0);
            }
        }, 200);
    }
}
