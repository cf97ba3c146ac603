/*
 * Renders one circle row in a list. bind fills the name, follower count, post count and logo, then
 * works in one of two ways depending on isShowAttention. When isShowAttention is set, it shows a
 * follow, unfollow or master button with a click handler. Otherwise it shows only a master badge.
 * With isShowAttention set, isSelectPostCircle swaps the button for a check mark, and type decides
 * whether the master label reads as me or him. A click records analytics events. Then, for a
 * logged-in non-master user, it posts an ET_AttentionSpecial event with the row position before
 * sending the follow request through API_Circle; logged-out users are sent to login.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_GetTeamHotInfo_Circle;
import com.android.medicine.bean.home.forum.ET_AttentionCircle;
import com.android.medicine.bean.home.forum.ET_AttentionSpecial;
import com.android.medicine.bean.home.forum.HM_AttentionTeam;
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

/**
 * 全部圈子Item
 *
 */
@EViewGroup(R.layout.item_circle)
public class IV_Circle extends LinearLayout {

    @ViewById(R.id.iv_circle_check)
    ImageView iv_circle_check;//选中
    @ViewById(R.id.tv_circle_name)
    TextView tv_circle_name;//圈子名称
    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;//关注数
    @ViewById(R.id.tv_posts_num)
    TextView tv_posts_num;//帖子数
    @ViewById(R.id.tv_circle_master)
    TextView tv_circle_master;//圈主(我、他)
    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;//圈子头像
    @ViewById(R.id.tv_attention)
    TextView tv_attention;//关注

    private Context mContext;
    /**
     * Row position from the last bind; the click listener reads the final bind parameter it
     * captured, not this field.
     */
    private int posotion;

    //我的关注、其他人、全部圈子、全部我关注
    public static final int TYPE_MY_ATTENTION = -1;//我的关注
    public static final int TYPE_HIS_ATTENTION = -2;//TA的关注
    public static final int TYPE_ALL_MY_ATTENTION = -3;//全部我的关注
    public static final int TYPE_ALL_MORE_ATTENTION = -4;//全部我的关注--更多数据
    public static final int TYPE_ALL_CIRCLE = 0;//全部圈子


    public IV_Circle(Context context) {
        super(context);
        mContext = context;
    }

    //更新数据
    public void bind(final BN_GetTeamHotInfo_Circle circle, final boolean isLogin, boolean isSelectPostCircle, final String token, int posotion, boolean isShowAttention, int type) {
        this.posotion = posotion;
        tv_circle_name.setText(circle.getTeamName());
        // Counts are formatted into string resources, e.g. an attention count of 12 fills the
        // placeholder of circle_attention_num.
        tv_attention_num.setText(mContext.getString(R.string.circle_attention_num, circle.getAttnCount()));
        tv_posts_num.setText(mContext.getString(R.string.circle_posts_num, circle.getPostCount()));

        if (isShowAttention) {
            // The same logo call appears in the else branch, passing 5 and the default circle
            // drawable to createRoundedOptions, so the logo shows whichever way the row is bound.
            ImageLoader.getInstance().displayImage(circle.getTeamLogo(), civ_circle, ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.bg_tx_circletouxiang, 5), SketchImageView.ImageShape.ROUNDED_RECT);

            // When picking a circle to post into, the follow button is hidden and the check mark
            // mirrors isChoosed, so a reused row never keeps another circle's selection.
            if (isSelectPostCircle) {//发表帖子
                tv_attention.setVisibility(GONE);
                iv_circle_check.setVisibility(VISIBLE);
                iv_circle_check.setSelected(circle.isChoosed());
            } else {//全部圈子
                tv_attention.setVisibility(VISIBLE);
                iv_circle_check.setVisibility(GONE);
            }

            // The master label appears only for the two attention list types, and only when the
            // user is master of this circle.
            if (type == TYPE_MY_ATTENTION) {//我的关注
                tv_circle_master.setText(mContext.getString(R.string.quanzi_master_me));
                tv_circle_master.setVisibility(circle.isFlagMaster() ? View.VISIBLE : View.GONE);
            } else if (type == TYPE_HIS_ATTENTION) {//TA的关注
                tv_circle_master.setText(mContext.getString(R.string.quanzi_master_him));
                tv_circle_master.setVisibility(circle.isFlagMaster() ? View.VISIBLE : View.GONE);
            } else {//全部我的关注、全部圈子
                tv_circle_master.setVisibility(GONE);
            }
            // Button state precedence is master first, then already followed, then not followed.
            // Logged-out users always see the follow style whatever the flags say.
            if (isLogin) {
                if (circle.isFlagMaster()) {
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
                    tv_attention.setText(R.string.circle_master);
                    //清除背景，避免复用时残留
                    tv_attention.setBackgroundResource(0);
                } else if (circle.isFlagAttn()) {
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_cancel_attention);
                    tv_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                } else {
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_attention);
                    tv_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
                }

            } else {
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                tv_attention.setText(R.string.circle_attention);
                tv_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
            }

            //关注
            tv_attention.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //统计全部圈子、上我关注
                    HashMap<String, Object> statisticsMap = new HashMap<String, Object>();
                    statisticsMap.put("圈子名", circle.getTeamName());
                    statisticsMap.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));
                    statisticsMap.put("是否登录", isLogin);
                    // Level is read from preferences file qzspInfo, key circle_mbrlv, defaulting
                    // to 0, and sent as text, e.g. "v3" for level 3.
                    int level = new Utils_SharedPreferences(mContext, "qzspInfo").getInt("circle_mbrlv", 0);
                    statisticsMap.put("用户等级", "v" + level);
                    statisticsMap.put("关注、取消关注", circle.isFlagAttn() ? "关注" : "取消关注");
                    // Both events are recorded on every click, whether logged in or not, and even
                    // for the circle master.
                    Utils_Data.clickDataByAttributes(mContext, ZhuGeIOStatistics.x_qz_qbqz_gz, statisticsMap, true);
                    Utils_Data.clickData(mContext, ZhuGeIOStatistics.x_qzgc_gz, true);

                    if (isLogin) {
                        // A master cannot follow or unfollow their own circle, so for them the
                        // click does nothing beyond analytics.
                        if (!circle.isFlagMaster()) {
                            //刷新列表
                            EventBus.getDefault().post(new ET_AttentionSpecial(posotion,
                                    ET_AttentionSpecial.TASKID_ALLCIRCLE_ATTENTION));
                            //网络请求
                            //isFlagAttn:0 关注    1 取消关注
                            API_Circle.attentionTeam(mContext, new HM_AttentionTeam(circle.getTeamId(), circle.isFlagAttn() ? 1 : 0, token), ET_AttentionCircle.TASKID_ATTENTION_ALLCIRCLE);
                        }
                    } else {//未登录跳登录
                        FG_Login.skipToLogin(mContext);
                    }
                }
            });

        } else {
            ImageLoader.getInstance().displayImage(circle.getTeamLogo(), civ_circle, ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.bg_tx_circletouxiang, 5), SketchImageView.ImageShape.ROUNDED_RECT);

            // Without the follow button, tv_attention serves as a master badge. It reads
            // he_is_circle_master for the other-user list and circle_master for every other type,
            // and is hidden for non-masters.
            if (type == TYPE_HIS_ATTENTION) {//TA的关注
                //圈主“TA的圈子”
                if (circle.isFlagMaster()) {
                    tv_attention.setVisibility(VISIBLE);
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
                    tv_attention.setText(R.string.he_is_circle_master);
                    //清除背景，避免复用时残留
                    tv_attention.setBackgroundResource(0);
                } else {
                    tv_attention.setVisibility(GONE);
                }
            } else {//我的关注、全部圈子、我关注，全部我的关注
                //圈主“我的圈子”或”圈主”
                if (circle.isFlagMaster()) {
                    tv_attention.setVisibility(VISIBLE);
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
                    tv_attention.setText(R.string.circle_master);
                    //清除背景，避免复用时残留
                    tv_attention.setBackgroundResource(0);
                } else {
                    tv_attention.setVisibility(GONE);
                }
            }
        }
    }
}
