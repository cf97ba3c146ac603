/*
 * Shows the profile of the user whose id arrives in the arguments. createIntent packs userId into
 * a bundle for the container activity, and onCreate reads it back. afterViews starts the profile
 * request through API_Circle.myInfo and sets up the header. The result comes back through
 * onEventMainThread: an ET_UserInfo either fills in the avatar, name, level and sex, or shows the
 * exception panel for a silenced user, while an ET_HttpError shows that panel with a server error.
 * Clicks on the four panels open this user's posts, replies, followed circles or followed
 * specialists, and each logs two statistics events.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.forum.my.FG_MyAttenSpecialist;
import com.android.medicine.activity.forum.my.FG_MyAttentionCircle;
import com.android.medicine.activity.forum.my.FG_MyReplyPosts;
import com.android.medicine.activity.forum.my.FG_MySendingPosts;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_MyInfoBody;
import com.android.medicine.bean.home.forum.ET_UserInfo;
import com.android.medicine.bean.home.forum.HM_MyInfo;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_user_personinfo)
public class FG_UserDetails extends FG_MedicineBase {

    private String userId;

    /**
     * The key "userId" must match the one read back in onCreate.
     */
    public static Intent createIntent(Context context, String userId) {
        Bundle b = new Bundle();
        b.putString("userId", userId);
        return AC_ContainFGBase.createAnotationIntent(context, FG_UserDetails.class.getName(), "", b);
    }

    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.civ_head)//圆形头像
    SketchImageView civ_head;
    @ViewById(R.id.tv_name)//名称
    TextView tv_name;
    @ViewById(R.id.iv_sex)//性别
    ImageView iv_sex;
    @ViewById(R.id.tv_lv)//等级
    TextView tv_lv;

    @ViewById(R.id.ll_content)
    LinearLayout ll_content;
    @ViewById(R.id.exceptionRl)
    LinearLayout exceptionRl;
    @ViewById(R.id.exceptionImg)
    ImageView exceptionIsg;
    @ViewById(R.id.exceptionTxt)
    TextView exceptionMsg;

    /**
     * This starts as an empty body so the field is not null before the first response. It is
     * replaced by the response object.
     */
    private BN_MyInfoBody infoBody = new BN_MyInfoBody();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Event delivery is enabled here, in onCreate, ahead of loadData in afterViews. The
        // results of that request arrive through the onEventMainThread handlers below.
        setNeedEventBus(true);
        if (getArguments() != null) {
            // With no arguments userId stays null. With arguments but no "userId" key it defaults
            // to "".
            userId = getArguments().getString("userId", "");
        }
    }

    @AfterViews
    void afterViews() {
        // The request is issued before the header is configured. Its outcome comes back through
        // the event handlers, not as a return value.
        loadData();
        headViewRelativeLayout.setTitle("");
        headViewRelativeLayout.setRed();
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        // Two statistics events are logged each time the view is built.
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyzl_cx, true);
        Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzy_cx, true);
    }

    void loadData() {
        // The request is keyed by the userId read in onCreate.
        API_Circle.myInfo(getActivity(), new HM_MyInfo("", userId, "N"));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The header's own event bus registration is released after the base teardown.
        headViewRelativeLayout.unregisterEventBus();
    }

    @Click({R.id.ll_his_sendpost, R.id.ll_his_reply, R.id.ll_his_attention_circle, R.id.ll_his_attention_specialist})
    void click(View view) {
        // Each branch logs two statistics events and then opens the matching list, passing the
        // same 1 and userId to each createIntent. Any other id does nothing.
        switch (view.getId()) {
            case R.id.ll_his_sendpost://点击他的发帖
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzy_ft, true);
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyzl_ft, true);
                Intent intentHisPosts = FG_MySendingPosts.createIntent(getActivity(), 1,userId);
                startActivity(intentHisPosts);
                break;
            case R.id.ll_his_reply://点击他的回复
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzy_ht, true);
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyzl_ht, true);
                Intent intentReply = FG_MyReplyPosts.createIntent(getActivity(), 1,userId);
                startActivity(intentReply);
                break;
            case R.id.ll_his_attention_circle://点击他的关注圈子
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzy_qz, true);
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyzl_qz, true);
                Intent intentCiecle = FG_MyAttentionCircle.createIntent(getActivity(), 1,userId);
                startActivity(intentCiecle);
                break;
            case R.id.ll_his_attention_specialist://点击他的关注专家
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_grzy_zj, true);
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_yyzl_zj, true);
                Intent intentSpecialist = FG_MyAttenSpecialist.createIntent(getActivity(), 1,userId);
                startActivity(intentSpecialist);
                break;
            default:
                break;
        }
    }

    public void onEventMainThread(ET_UserInfo result) {
        // Only the user-info task is handled. ET_UserInfo events with other task ids are ignored.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            infoBody = (BN_MyInfoBody) result.httpResponse;
            //被禁言
            if (infoBody.isSilencedFlag()) {
                // For a silenced user the content is hidden and the panel shows the crying image
                // and the block message. No profile data is drawn.
                ll_content.setVisibility(View.GONE);
                exceptionRl.setVisibility(View.VISIBLE);
                exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
                exceptionIsg.setBackgroundResource(R.drawable.ic_img_cry);
                exceptionMsg.setText(getResources().getString(R.string.circle_user_block));
            }
            //正常
            else {
                ll_content.setVisibility(View.VISIBLE);
                exceptionRl.setVisibility(View.GONE);

                ImageLoader.getInstance().displayImage(infoBody.getHeadImageUrl(), civ_head,
                        OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
                tv_name.setText(infoBody.getNickName());
                // The level is prefixed with "V". For example, getMbrLvl 3 shows "V3".
                tv_lv.setText("V" + infoBody.getMbrLvl());

                // A value of -1 hides the icon. 0 selects the man icon, and any other value, 1
                // included, selects the woman icon.
                if (infoBody.getSex() == -1) {
                    iv_sex.setVisibility(View.GONE);
                } else {
                    iv_sex.setVisibility(View.VISIBLE);
                    //性别：0 男  1女
                    iv_sex.setImageResource(infoBody.getSex() == 0 ? R.drawable.home_ic_man : R.drawable.home_ic_woman);
                }
            }
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        // Only errors from the user-info task are handled. The panel is the same as for a silenced
        // user but uses the no-content image and the server error text.
        if (result.taskId == ET_UserInfo.TASKID_USERINFO) {
            ll_content.setVisibility(View.GONE);
            exceptionRl.setVisibility(View.VISIBLE);
            exceptionRl.setBackgroundColor(getResources().getColor(R.color.color_11));
            exceptionIsg.setBackgroundResource(R.drawable.image_no_content);
            exceptionMsg.setText(getResources().getString(R.string.server_error));
        }
    }

}
