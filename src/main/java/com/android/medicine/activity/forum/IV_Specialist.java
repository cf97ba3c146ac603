/*
 * Expert list item: bind shows the avatar, nickname, role label and expertise line of a
 * BN_MbrInfoVo, and shows the follow button for any type other than TYPE_ATTENTION. A tap on
 * follow records statistics, then either opens login or, when logged in, posts an
 * ET_AttentionSpecial event with the item position and calls API_Circle.attentionMbr, tagged with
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
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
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

@EViewGroup(R.layout.item_special)
public class IV_Specialist extends LinearLayout {

    /**
     * These are values for bind's type argument; only TYPE_ATTENTION hides the follow button.
     */
    public static final int TYPE_RECOMMEND = 1;
    public static final int TYPE_ATTENTION = 0;

    @ViewById(R.id.iv_special_head)
    SketchImageView civ_head;
    @ViewById(R.id.tv_text_atten)
    TextView tv_attention;

    @ViewById(R.id.tv_special_name)
    TextView tv_name;

    @ViewById(R.id.tv_special_type)
    TextView tv_group;

    @ViewById(R.id.tv_good_field)
    TextView tv_field;


    private Context mContext;

    public IV_Specialist(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The click listener keeps expert, isLogin, token and posotion from this call, so a later
     * login only reaches the button through another bind.
     */
    public void bind(final BN_MbrInfoVo expert, int type, final boolean isLogin, final String token, final int posotion) {
        if (type == TYPE_ATTENTION) {
            tv_attention.setVisibility(View.GONE);
        } else {
            tv_attention.setVisibility(View.VISIBLE);
        }

        ImageLoader.getInstance().displayImage(expert.getHeadImageUrl(), civ_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        tv_name.setText(expert.getNickName());
        // userType 3 shows the pharmacist label and 4 the dietician label; any other value leaves
        // tv_group's previous text in place.
        if (expert.getUserType() == 3) {
            tv_group.setText(getResources().getString(R.string.pharmacist));
        } else if (expert.getUserType() == 4) {
            tv_group.setText(getResources().getString(R.string.dietician));
        }
        if (!TextUtils.isEmpty(expert.getExpertise())) {
            tv_field.setVisibility(View.VISIBLE);
            // For "A_#QZSP#_B" the split gives [A, B] and the line reads 擅长：A/B. With limit -1,
            // trailing empty parts are kept, so a present marker always yields at least two
            // entries. Text after a second marker is not shown.
            if (expert.getExpertise().contains("_#QZSP#_")) {
                String[] strs = expert.getExpertise().split("_#QZSP#_", -1);
                tv_field.setText("擅长：" + strs[0] + "/" + strs[1]);
            } else {
                tv_field.setText("擅长：" + expert.getExpertise());
            }
        } else {
            // Null or empty expertise hides the line.
            tv_field.setVisibility(View.GONE);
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
                map.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                map.put("是否登录", isLogin);
                Utils_SharedPreferences sharedPreferences = new Utils_SharedPreferences(mContext, "qzspInfo");
                // The member level defaults to 0 when the qzspInfo preferences have no
                // circle_mbrlv entry.
                int mbrlv = sharedPreferences.getInt("circle_mbrlv", 0);
                map.put("用户等级", mbrlv + "");
                map.put("关注、取消关注", "关注");
                Utils_Data.clickDataByAttributes(mContext, ZhuGeIOStatistics.x_qz_zj_gz, map, true);
                if (!isLogin) {
                    FG_Login.skipToLogin(mContext);
                } else {
                    // The event is posted before the request starts, so listeners get the tapped
                    // item's position without waiting for the server.
                    EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_SPECIALIST_ATTENTION));
                    // The flag passed is 0 when isAttened() is false and 1 when it is true.
                    API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(expert.getId(), !expert.isAttened() ? 0 : 1, token),
                            ET_AttentionUser.TASKID_SPECIALIST);
                }
            }
        });
    }
}
