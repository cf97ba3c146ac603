/*
 * Renders one row in a list of circle experts: round avatar, nickname, role or level label, branch
 * name, post and reply counts, and a follow button. The view fields must already be bound from
 * item_lookmaster before bind runs. bind picks a layout by user type (3 shows the pharmacist
 * string, 4 the dietician string, any other type a V level). It then sets the follow button from
 * isAttention, isLogin and the member's master and follow flags. A tap logs a statistics event,
 * then either opens login or posts ET_AttentionSpecial with the row position and calls
 * API_Circle.attentionMbr.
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

/**
 * Fields below are filled by IV_LookMaster_.onViewChanged, so rows should be built with
 * IV_LookMaster_.build rather than this constructor alone.
 */
@EViewGroup(R.layout.item_lookmaster)
public class IV_LookMaster extends LinearLayout{
    @ViewById(R.id.civ_master)//专家头像
    SketchImageView civ_master;

    @ViewById(R.id.tv_specialist_name)
    TextView tv_specialist_name;//专家名称

    @ViewById(R.id.tv_attention_num)
    TextView tv_attention_num;

    @ViewById(R.id.tv_posts_num)//被回复数
    TextView tv_posts_num;

    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;

    @ViewById(R.id.tv_lv)
    TextView tv_lv;

    @ViewById(R.id.ll_attention)//关注
    LinearLayout ll_attention;

    @ViewById(R.id.tv_attention)//关注
    TextView tv_attention;

    @ViewById(R.id.tv_branch_name)//门店名字
    TextView tv_branch_name;

    private Context mContext;
    /**
     * Caller's page code, kept from the last bind; value 1 hides the branch name for types 3 and
     * 4, any other value shows it.
     */
    private int fromPage=0;
    public IV_LookMaster(Context context) {
        super(context);
        mContext = context;
    }
    /**
     * Visibility is set in every branch of the type check, so a reused row does not keep a
     * previous member's layout. posotion only travels into the follow event, and teamName only
     * into the statistics map.
     */
    public void bind(final BN_MbrInfo master, final boolean isLogin, final String token, final int posotion, boolean isAttention, final String teamName, int fromPage) {
        this.fromPage = fromPage;
     ImageLoader.getInstance().displayImage(master.getHeadImageUrl(),civ_master,OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);//设置头像

        tv_specialist_name.setText(master.getNickName());
        // Type 3 swaps the level badge for the pharmacist label; the branch row appears only when
        // groupName is non-empty and fromPage is not 1.
        if (master.getUserType() == 3){
            tv_lv.setVisibility(View.GONE);
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(mContext.getString(R.string.pharmacist));
            if (TextUtils.isEmpty(master.getGroupName())){
                tv_branch_name.setVisibility(View.GONE);
            }else {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(master.getGroupName());//门店名字
                // Overrides the VISIBLE set just above: with fromPage 1 a non-empty group name
                // still ends up hidden.
                if (fromPage==1){//fromPage为1时不显示门店
                    tv_branch_name.setVisibility(GONE);
                }else {
                    tv_branch_name.setVisibility(VISIBLE);
                }
            }
        }else if (master.getUserType() == 4){
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setText(mContext.getString(R.string.dietician));
            tv_lv.setVisibility(View.GONE);
            if (TextUtils.isEmpty(master.getGroupName())){
                tv_branch_name.setVisibility(View.GONE);
            }else {
                tv_branch_name.setVisibility(View.VISIBLE);
                tv_branch_name.setText(master.getGroupName());//门店名字
                if (fromPage==1){//fromPage为1时不显示门店
                    tv_branch_name.setVisibility(GONE);
                }else {
                    tv_branch_name.setVisibility(VISIBLE);
                }
            }
        }else {
            tv_lv.setVisibility(View.VISIBLE);
            tv_lv.setText("V" + master .getMbrLvl());//等级
            tv_pharmcy_name.setVisibility(View.VISIBLE);
            tv_pharmcy_name.setVisibility(View.GONE);
            tv_branch_name.setVisibility(View.GONE);
        }
        // The counts are joined with "" to form text, because an int passed straight to setText
        // would be read as a string resource id.
        tv_attention_num.setText(master.getPostCount() + "");//帖子数
        tv_posts_num.setText(master.getReplyCount() + "");//回复

        // isAttention hides the follow button for every user type, before master or follow flags
        // are looked at.
        if(isAttention){
            ll_attention.setVisibility(View.GONE);
        }else {
            // Only types 3 and 4 get a clickable button. For other types a master flag shows a
            // plain master label, and anything else hides the button.
            if (master.getUserType() == 3 ||master.getUserType() == 4 ){//药师、营养师可关注
                ll_attention.setVisibility(View.VISIBLE);
                // Logged in: master label with no background, else cancel-follow on gray when
                // already followed, else follow on green. Logged out always shows follow on green.
                if (isLogin) {
                    if (master.isMaster()){
                        tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
                        tv_attention.setText(R.string.circle_master);
                        ll_attention.setBackgroundResource(0);
                    }else if (master.isAttnFlag()) {
                        tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                        tv_attention.setText(R.string.circle_cancel_attention);
                        ll_attention.setBackgroundResource(R.drawable.bg_solid_gray_corner_5dp);
                    }else {
                        tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                        tv_attention.setText(R.string.circle_attention);
                        ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
                    }
                }else {
                    tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_04));
                    tv_attention.setText(R.string.circle_attention);
                    ll_attention.setBackgroundResource(R.drawable.bg_solid_green_corner_5dp);
                }
                // A new listener is attached on each bind and captures this call's master,
                // isLogin, token and position.
                tv_attention.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        HashMap<String, Object> pros = new HashMap<String, Object>();
                        pros.put("圈子名", teamName);//圈子名称
                        pros.put("专家名", master.getNickName());//专家名字
                        pros.put("是否登录", isLogin);//是否登录
                        // Viewer's circle level, read from the qzspInfo preferences; 0 when the
                        // key is absent.
                        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(mContext,"qzspInfo");
                        int circleMbrlv = utils_sharedPreferences.getInt("circle_mbrlv",0);
                        pros.put("用户等级", circleMbrlv + "");//会员等级(圈子)
                        if (master.getUserType() == 3 ){
                            pros.put("分类", "药师");
                        }else if (master.getUserType() == 4){
                            pros.put("分类", "营养师");
                        }
                        pros.put("关注、取消关注", master.isAttnFlag() ? "关注" : "取消关注");//关注、取消关注
                        pros.put("点击时间", Utils_DateFormat.timeFormatYYYYMMdd(new Date()));//点击时间
                        Utils_Data.clickDataByAttributes(mContext, ZhuGeIOStatistics.x_ckqz_gz, pros, true);

                        // The statistics call above runs first, so taps by logged-out users are
                        // also recorded.
                        if (!isLogin) {
                            FG_Login.skipToLogin(mContext);
                        } else {
                            // Masters get no request. The UI event is posted before the API call.
                            // The follow argument of HM_AttentionMbr is 1 when isAttnFlag is true
                            // and 0 when it is false.
                            if (!master.isMaster()) {
                                EventBus.getDefault().post(new ET_AttentionSpecial(posotion, ET_AttentionSpecial.TASKID_LOOKMASTER_ATTENTION));
                                API_Circle.attentionMbr(getContext(), new HM_AttentionMbr(master.getId() , master.isAttnFlag() ? 1 : 0, token), ET_AttentionUser.TASKID_LOOKMASTER);
                            }
                        }
                    }
                });
            }else if (master.isMaster()){
                ll_attention.setVisibility(View.VISIBLE);
                tv_attention.setTextColor(mContext.getResources().getColor(R.color.color_08));
                tv_attention.setText(R.string.circle_master);
                ll_attention.setBackgroundResource(0);
                // Clears a listener that an earlier bind may have left on this view, so tapping
                // the master label does nothing.
                tv_attention.setOnClickListener(null);
            }else {
                ll_attention.setVisibility(View.GONE);
            }
        }
    }
}
