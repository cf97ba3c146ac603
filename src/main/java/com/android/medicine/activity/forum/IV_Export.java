/*
 * Renders one expert row. bind loads the circular avatar, fills the nickname and the post and
 * reply counts, and picks the title label from the user type. It shows the group name only when
 * one is present and mirrors the chosen flag on the check mark.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.home.forum.BN_MbrInfo;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 专家
 *
 */
@EViewGroup(R.layout.item_export)
public class IV_Export extends LinearLayout {

    @ViewById(R.id.civ_portrait)
    SketchImageView civ_portrait;//头像
    @ViewById(R.id.tv_export_name)
    TextView tv_export_name;//名称
    @ViewById(R.id.iv_pharmacist_dietician)
    TextView iv_pharmacist_dietician;//标签
    @ViewById(R.id.tv_post_num)
    TextView tv_post_num;//发帖数
    @ViewById(R.id.tv_reply_num)
    TextView tv_reply_num;//回复数
    @ViewById(R.id.tv_pharmacy_name)
    TextView tv_pharmacy_name;//药店名称
    @ViewById(R.id.iv_export_check)
    ImageView iv_export_check;//选中

    private Context mContext;

    public IV_Export(Context context) {
        super(context);
        mContext = context;
    }

    //更新数据
    public void bind(AD_Export adpter, final BN_MbrInfo expert, int posotion) {
        ImageLoader.getInstance().displayImage(expert.getHeadImageUrl(), civ_portrait, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
        tv_export_name.setText(expert.getNickName());
        // Counts become text by appending an empty string, e.g. 7 becomes "7"; passing the int
        // alone to setText would be taken as a resource id.
        tv_post_num.setText(expert.getPostCount() + "");
        tv_reply_num.setText(expert.getReplyCount() + "");
        // Only user type 3 gets the pharmacist label; every other type, including unknown values,
        // gets the dietitian label.
        if (expert.getUserType() == 3) {
            iv_pharmacist_dietician.setText(mContext.getString(R.string.pharmacist));
        } else {
            iv_pharmacist_dietician.setText(mContext.getString(R.string.expert_dietitian));
        }
        // Hidden when the group name is null or empty, so a reused row never shows another
        // expert's group.
        if (!TextUtils.isEmpty(expert.getGroupName())) {
            tv_pharmacy_name.setVisibility(VISIBLE);
            tv_pharmacy_name.setText(expert.getGroupName());
        } else {
            tv_pharmacy_name.setVisibility(GONE);
        }
        iv_export_check.setSelected(expert.isChoosed());
    }
}
