/*
 * Lets the user write a reply to a post, or to a specific reply when `replyId` is set, and submits
 * it to the server. `createBudle` packs the post, reply target and a caller-chosen task id, which
 * `onCreate` reads back by the same keys. Both the cancel and submit buttons log a statistics
 * event tagged with the post, poster, circle and stored user level. A successful reply shows a
 * reward or success message, posts an `ET_EditPostInfo` carrying that task id, and closes the
 * screen.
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
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_PostReplyBody;
import com.android.medicine.bean.home.forum.BN_PostsDetailBody;
import com.android.medicine.bean.home.forum.ET_EditPostInfo;
import com.android.medicine.bean.home.forum.ET_PostsDetail;
import com.android.medicine.bean.home.forum.HM_PostReply;
import com.android.medicine.utils.Utils_Dialog;
import com.android.medicine.utils.Utils_InviteFriendShareDialog;
import com.android.medicineCommon.bean.MedicineBaseModelBody;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

/**
 * 编辑帖子
 *
 */
@EFragment(R.layout.fg_post_edit)
public class FG_Post_Edit extends FG_MedicineBase implements TextWatcher {

    /**
     * Default instance used only when the fragment has no arguments; otherwise it is replaced by
     * the post passed in.
     */
    BN_PostsDetailBody postsDetailBody = new BN_PostsDetailBody();
    @ViewById(R.id.et_order_commnet)
    EditText et_commnet;
    @ViewById(R.id.tv_size)
    TextView tv_size;
    @ViewById(R.id.tv_title)
    TextView tv_title;
    private String replyName, replyId;
    /**
     * Task id supplied by the caller and sent back unchanged in `ET_EditPostInfo`, so the caller
     * can tell which edit finished.
     */
    public int TASKID_POST_EDIT;

    /**
     * The keys written here must match the ones `onCreate` reads.
     */
    public static Bundle createBudle (BN_PostsDetailBody postsDetailBody, String replyName, String replyId, int TASKID_POST_EDIT) {
        Bundle b = new Bundle();
        b.putSerializable("postsDetailBody", postsDetailBody);
        b.putString("replyName", replyName);
        b.putString("replyId", replyId);
        b.putInt("TASKID_POST_EDIT",TASKID_POST_EDIT);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        Bundle bundle = getArguments();
        if (bundle != null) {
            postsDetailBody = (BN_PostsDetailBody) bundle.getSerializable("postsDetailBody");
            // A missing or null name or id becomes "", so a plain post reply sends an empty
            // `replyId`.
            replyName = bundle.getString("replyName", "");
            replyId = bundle.getString("replyId", "");
            TASKID_POST_EDIT= bundle.getInt("TASKID_POST_EDIT");
        }
    }

    @AfterViews
    void AfterViews() {
        et_commnet.addTextChangedListener(this);
        // An empty `replyId` means replying to the post itself, so the hint is chosen from that.
        if (TextUtils.isEmpty(replyId)) {
            et_commnet.setHint(getResources().getString(R.string.post_hint));
        } else {
            et_commnet.setHint(getResources().getString(R.string.reply_hint));
        }

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Shows the current length against 500; for example, 42 characters display as "42/500".
        tv_size.setText(editable.length() + "/500");
    }

    @Click({R.id.tv_left, R.id.tv_right})
    public void onClick(View v) {

        switch (v.getId()) {
            // Cancel logs the cancel-reply event with the post attributes and the user level (for
            // example "v3"), then closes the screen.
            case R.id.tv_left:
                //回复取消点击
                HashMap<String, Object> map = new HashMap<>();
                map.put("帖子名", postsDetailBody
                        .getPostTitle());
                map.put("药师名", postsDetailBody
                        .getNickname());
                map.put("圈子名", postsDetailBody
                        .getTeamName());
                sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
                map.put("用户等级","v"+sharedPreferences.getInt("circle_mbrlv",0));
                Utils_Data.clickDataByAttributes(getActivity(), ZhuGeIOStatistics.x_tzxq_hfqx, map, true);
                finishActivity();
                break;
            case R.id.tv_right:
                postMsg();
                break;

        }

    }

    /**
     * The submit event is logged before the empty check, so it is recorded even when nothing is
     * sent.
     */
    private void postMsg() {
        //回复评论发布的点击
        HashMap<String,Object> map = new HashMap<>();
        map.put("帖子名", postsDetailBody
                .getPostTitle());
        map.put("药师名", postsDetailBody
                .getNickname());
        map.put("圈子名", postsDetailBody
                .getTeamName());
        sharedPreferences = new Utils_SharedPreferences(getActivity(), "qzspInfo");
        map.put("用户等级","v"+sharedPreferences.getInt("circle_mbrlv",0));
        Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_tzxq_hfplfb,map,true);
        // Empty text shows a message instead of sending; whitespace-only text is not empty and is
        // sent.
        if (!TextUtils.isEmpty(et_commnet.getText().toString())) {
            Utils_Dialog.showProgressDialog(getActivity());
            API_Circle.postReply(getActivity(),
                    new HM_PostReply(TOKEN, postsDetailBody.getPosterId()
                            , postsDetailBody.getTeamId(), postsDetailBody.getPostId(),
                            postsDetailBody.getPostTitle(), et_commnet.getText().toString(), replyId));
        } else {
            ToastUtil.toast(getActivity(), getString(R.string.msg_reply_is_null));
        }
    }

    public void onEventMainThread(ET_PostsDetail result) {

        // The progress dialog is closed for every post-detail event, before the task id is
        // checked.
        Utils_Dialog.dismissProgressDialog();
        //帖子详情回复
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            BN_PostReplyBody postReplyBody = (BN_PostReplyBody) result.httpResponse;
            // A positive reward score shows it with a plus sign, such as "+5"; zero or less falls
            // back to the plain success message.
            if(postReplyBody.getRewardScore()>0){
                Utils_InviteFriendShareDialog.getInstance(getActivity()).toast(getActivity().getLayoutInflater(), "回帖", "+" + postReplyBody.getRewardScore());
            }else{
                ToastUtil.toast(getActivity(), getString(R.string.quanzi_post_success));
            }
            // Tells the opener that the edit succeeded by echoing `TASKID_POST_EDIT`, with an
            // empty body.
            EventBus.getDefault().post(new ET_EditPostInfo(TASKID_POST_EDIT,new MedicineBaseModelBody()));
            finishActivity();

        }

    }

    @Override
    public void onEventMainThread(ET_HttpError result) {

        // Every HTTP error closes the dialog, but only reply errors show their description.
        Utils_Dialog.dismissProgressDialog();
        //帖子详情回复
        if (result.taskId == ET_PostsDetail.TASKID_REPLY_POSTDETAIL) {
            ToastUtil.toast(getActivity(), result.errorDescription);
        }

    }
}
