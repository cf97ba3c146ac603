/*
 * Adapter that lays out specialist rows itself from item_special and caches each row's views in a
 * ViewHolder stored as the row's tag. Each row shows an avatar, a nickname, an optional
 * managed-circle name, an expert-type label and up to two areas of expertise. The setters and
 * setLogin change what rows show or which credentials they use; none of them redraws, so changes
 * apply as rows are next bound. A tap on the follow button either opens login or sends a follow or
 * unfollow request through API_Circle, tagged with the specialist task id.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.api.API_Circle;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.android.medicine.bean.home.forum.ET_AttentionUser;
import com.android.medicine.bean.home.forum.HM_AttentionMbr;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

/**
 * 专家适配器
 */
public class AD_V4Special extends AD_MedicineBase<BN_MbrInfoVo> {

    private Context mContext;
    private boolean isLogin;
    private boolean flagFrom = true;
    private String token;
    /**
     * The follow button stays hidden unless setShowAtten(true) is called.
     */
    private boolean showAtten = false;
    /**
     * While this is true, the circle name line is hidden for every row.
     */
    private boolean isStoreCircle = true;//是否是精品圈子，默认是

    public AD_V4Special(Context context, boolean isLogin, String token) {
        super(context);
        mContext = context;
        this.isLogin = isLogin;
        this.token = token;
    }

    public void setFlagFrom(boolean flagFrom) {
        this.flagFrom = flagFrom;
    }

    public void setShowAtten(boolean showAtten) {
        this.showAtten = showAtten;
    }

    public void setStoreCircle(boolean storeCircle) {
        isStoreCircle = storeCircle;
    }

    /**
     * 未登录过 登录后 刷新列表的是否关注的状态
     */
    public void setLogin(boolean isLogin, String token) {
        this.isLogin = isLogin;
        this.token = token;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;

        // The child views of a new row are looked up once and kept in its tag, so recycled rows
        // skip findViewById.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.item_special, null);
            vh = new ViewHolder();
            vh.iv_special_head = (SketchImageView) convertView.findViewById(R.id.iv_special_head);
            vh.tv_online_status = (TextView) convertView.findViewById(R.id.tv_online_status);
            vh.tv_special_name = (TextView) convertView.findViewById(R.id.tv_special_name);
            vh.tv_special_type = (TextView) convertView.findViewById(R.id.tv_special_type);
            vh.tv_group_name = (TextView) convertView.findViewById(R.id.tv_group_name);
            vh.tv_good_field = (TextView) convertView.findViewById(R.id.tv_good_field);
            vh.tv_text_atten = (TextView) convertView.findViewById(R.id.tv_text_atten);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        // Final so that the click listener below can capture the entry shown at this position.
        final BN_MbrInfoVo mbrInfoVo = getItem(position);

        //头像
        ImageLoader.getInstance().displayImage(mbrInfoVo.getHeadImageUrl(), vh.iv_special_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        //昵称
        vh.tv_special_name.setText(mbrInfoVo.getNickName());

        //名称（管理的圈子名）
        if(isStoreCircle){//精品圈默认
            vh.tv_group_name.setVisibility(View.GONE);
        }else{
            // Outside store-circle mode, the line appears only when the member has a non-empty
            // group name.
            if (TextUtils.isEmpty(mbrInfoVo.getGroupName())) {
                vh.tv_group_name.setVisibility(View.GONE);
            } else {
                vh.tv_group_name.setVisibility(View.VISIBLE);
                vh.tv_group_name.setText(mbrInfoVo.getGroupName());
            }
        }


        // Type 1 shows the pharmacist label and type 2 the dietitian label; any other value hides
        // the label.
        if (mbrInfoVo.getExpertType() == 1) {
            vh.tv_special_type.setVisibility(View.VISIBLE);
            vh.tv_special_type.setText(mContext.getString(R.string.pharmacist));
        } else if (mbrInfoVo.getExpertType() == 2) {
            vh.tv_special_type.setVisibility(View.VISIBLE);
            vh.tv_special_type.setText(mContext.getString(R.string.expert_dietitian));
        } else {
            vh.tv_special_type.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(mbrInfoVo.getExpertise())) {
            vh.tv_good_field.setVisibility(View.GONE);
        } else {
            // Expertise arrives as one string joined by the _#QZSP#_ separator. At most the first
            // two parts are shown, joined by a slash, so "A_#QZSP#_B_#QZSP#_C" displays as "A/B".
            String[] expertisElist = mbrInfoVo.getExpertise().split("_#QZSP#_");
            // split never returns null, but the array can be empty, for example when the string
            // holds only separators; in that case the line is hidden.
            if (expertisElist != null && expertisElist.length > 0) {
                vh.tv_good_field.setVisibility(View.VISIBLE);
                StringBuffer expertisesb = new StringBuffer("");
                if (expertisElist.length > 1) {
                    expertisesb.append(expertisElist[0]);
                    expertisesb.append("/");
                    expertisesb.append(expertisElist[1]);
                } else {
                    expertisesb.append(expertisElist[0]);
                }


                // The joined text is passed into the special_good_field string resource as its
                // format argument.
                vh.tv_good_field.setText(mContext.getString(R.string.special_good_field, expertisesb.toString()));

            } else {
                vh.tv_good_field.setVisibility(View.GONE);
            }
        }
        if (!showAtten) {
            vh.tv_text_atten.setVisibility(View.GONE);

        } else {//是否关注
            vh.tv_text_atten.setVisibility(View.VISIBLE);

            // A new listener is set on each bind, so a recycled row always acts on its current
            // entry.
            vh.tv_text_atten.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!isLogin) {
                        FG_Login.skipToLogin(mContext);
                    } else {
                        // Only a new follow, made from the not-followed state, is logged to
                        // statistics; an unfollow is sent without it.
                        if (!mbrInfoVo.isAttened()) {//cancel isAttened=1  att  isAttened=0
                            Utils_Data.clickData(mContext, ZhuGeIOStatistics.x_zjlb_gz, true);
                        }
                        // The second argument is 1 when already followed and 0 otherwise, in line
                        // with the note above that 1 cancels and 0 follows. The adapter does not
                        // change the flag itself here.
                        API_Circle.attentionMbr(mContext, new HM_AttentionMbr(mbrInfoVo.getId(), mbrInfoVo.isAttened() ? 1 : 0, token), ET_AttentionUser.TASKID_SPECIALIST);
                    }

                }
            });
        }


        return convertView;
    }

    /**
     * Holds the child views of one row so that getView can reuse them without searching the layout
     * again.
     */
    public class ViewHolder {
        SketchImageView iv_special_head;// 头像
        TextView tv_online_status;// 在线状态
        TextView tv_special_name;// 名字
        TextView tv_special_type;// 药剂师
        TextView tv_group_name;// 圈子名字
        TextView tv_good_field;// 擅长领域
        TextView tv_text_atten;//是否关注了
    }
}
