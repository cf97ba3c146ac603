/*
 * Expert card item on item_specialist: bind fills the avatar, nickname, role, shop line, praise
 * and post counts and expertise from a BN_MbrInfo, and wires the follow button. A tap on follow
 * records statistics, then sends logged-out users to login or, when logged in, posts
 * ET_AttentionSpecial with the item position and calls API_Circle.attentionMbr, tagged with
 * ET_AttentionUser.TASKID_SPECIALIST.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.HM_AttentionMbr;
import com.android.medicine.utils.Utils_DateFormat;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.HashMap;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_specialist)
public class IV_Specialist_bak extends LinearLayout {

    /**
     * Only TYPE_ATTENTION hides the follow button; any other value of bind's type shows it.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_ATTENTION = 0;

    @ViewById(R.id.civ_head)
    SketchImageView civ_head;
    @ViewById(R.id.tv_name)
    TextView tv_name;
    @ViewById(R.id.tv_group)
    TextView tv_group;
    @ViewById(R.id.tv_praise_num)
    TextView tv_praise_num;
    @ViewById(R.id.tv_shop)
    TextView tv_shop;
    @ViewById(R.id.tv_recommend_num)
    TextView tv_recommend_num;
    @ViewById(R.id.tv_attention)
    TextView tv_attention;
    @ViewById(R.id.ll_specialist)
    LinearLayout ll_specialist;
    @ViewById(R.id.tv_field)
    TextView tv_field;


    private Context mContext;

    public IV_Specialist_bak(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The click listener keeps expert, isLogin, token and posotion as they were at this call.
     */
    public void bind(final BN_MbrInfo expert, int type, final boolean isLogin, final String token, final int posotion) {
        // Here type changes only the follow button's visibility; the background is the same in
        // both branches.
        if (type == TYPE_ATTENTION) {
            ll_specialist.setBackgroundResource(R.drawable.zhuanjia_bg_recommend);
            tv_attention.setVisibility(View.GONE);
        } else {
            ll_specialist.setBackgroundResource(R.drawable.zhuanjia_bg_recommend);
            tv_attention.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(expert.getHeadImageUrl(), civ_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        tv_name.setText(expert.getNickName());
        // For a pharmacist (userType 3), the shop line shows the group name, falling back to the
        // auth_pharmacist string when the name is null or empty.
        if (expert.getUserType() == 3) {
            tv_group.setText(getResources().getString(R.string.pharmacist));
            if(TextUtils.isEmpty(expert.getGroupName())){
                tv_shop.setText(getResources().getString(R.string.auth_pharmacist));
            }else {
                tv_shop.setText(expert.getGroupName());
            }
            tv_shop.setVisibility(View.VISIBLE);
        } else if (expert.getUserType() == 4) {
            tv_group.setText(getResources().getString(R.string.dietician));
            tv_shop.setVisibility(View.VISIBLE);
            tv_shop.setText("");
        }
        // Concatenating with an empty string turns the counts into text for setText.
        tv_praise_num.setText("" + expert.getUpVoteCount());
        tv_recommend_num.setText("" + expert.getPostCount());
        // This is the same _#QZSP#_ split as in IV_Specialist, so "A_#QZSP#_B" shows as 擅长：A/B.
        // Unlike there, empty expertise leaves tv_field's earlier text and visibility unchanged.
        if(!TextUtils.isEmpty(expert.getExpertise())){
            if(expert.getExpertise().contains("_#QZSP#_")){
                String[] strs = expert.getExpertise().split("_#QZSP#_", -1);
                tv_field.setText("擅长："+strs[0]+"/"+strs[1]);
            }else {
                tv_field.setText("擅长："+expert.getExpertise());
            }
        }
        tv_attention.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //统计逻辑
                HashMap<String, Object> map = new HashMap<>();
                map.put("专家名", expert.getNickName());
                map.put("专家类型", "关注");
                map.put("药房", expert.getGroupName());
                map.put("擅长", expert.getExpertise());
                // Unlike IV_Specialist, the event attributes here also carry the upvote and post
                // counts.
                map.put("鲜花", expert.getUpVoteCount());
                map.put("帖子", expert.getPostCount());
                map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                map.put("是否登录", isLogin);
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(mContext, "qzspInfo");
                // The level defaults to 0 when qzspInfo has no circle_mbrlv entry and is sent as a
                // string.
                int mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
                map.put("用户等级", mbrlv + "");
                map.put("关注、取消关注", "关注");
                Utils_Data.clickDataByAttributes(mContext, ZhuGeIOStatistics.x_qz_zj_gz, map, true);
                // Without login, the tap only leads to the login screen; no event is posted and no
                // request is made.
                if (!isLogin) {
                    FG_Login.skipToLogin(mContext);
                } else {
                    EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_SPECIALIST_ATTENTION));
                    // The follow flag comes from isAttnFlag(): 0 when false, 1 when true.
                    API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(expert.getId(), !expert.isAttnFlag() ? 0 : 1, token),
                            ET_AttentionUser.TASKID_SPECIALIST);
                }
            }
        });
    }
}
