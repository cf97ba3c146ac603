package com.android.medicine.activity.easychat;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicineCommon.db.easychat.P2PMsgListInfo;
import com.android.medicineCommon.utils.Utils_Time;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * A single row holding two layouts: the circle entry and a chat session. bind shows one of them
 * and hides the other.
 */
@EViewGroup(R.layout.item_quanzi_msg_box)
public class IV_QuanziMsgList extends LinearLayout {
    private Context context;
    @ViewById(R.id.tv_p2p_name)
    TextView tv_p2p_name;
    @ViewById(R.id.tv_p2P_content)
    TextView tv_p2P_content;
    @ViewById(R.id.ll_p2p_msg)
    LinearLayout ll_p2p_msg;
    @ViewById(R.id.tv_branch_name)
    TextView tv_branch_name;
    @ViewById(R.id.tv_quanzi_content)
    TextView tv_quanzi_content;
    @ViewById(R.id.tv_quanzi_time)
    TextView tv_quanzi_time;
    @ViewById(R.id.tv_p2p_time)
    TextView tv_p2p_time;
    @ViewById(R.id.tv_pharmcy_name)
    TextView tv_pharmcy_name;
    @ViewById(R.id.iv_p2p_msg_new)
    ImageView iv_p2p_msg_new;
    @ViewById(R.id.ll_quanzi_msg)
    LinearLayout ll_quanzi_msg;
    @ViewById(R.id.iv_p2p_user_head)
    SketchImageView iv_p2p_user_head;
    @ViewById(R.id.iv_quanzi_msg_new)
    ImageView iv_quanzi_msg_new;
    @ViewById(R.id.tv_quanzi_title)
    TextView tv_quanzi_title;


    public IV_QuanziMsgList(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(P2PMsgListInfo data) {
        // An empty recipient id marks the circle entry. Its time text is carried in nickName, not
        // in respondDate.
        if(TextUtils.isEmpty(data.getRecipientId())){
            ll_quanzi_msg.setVisibility(View.VISIBLE);
            ll_p2p_msg.setVisibility(View.GONE);
            tv_quanzi_content.setText(data.getRespond());
            tv_quanzi_time.setText(data.getNickName());
            // The red dot is visible only while readFlag is false; the same rule applies to the
            // chat dot below.
            iv_quanzi_msg_new.setVisibility(data.getReadFlag()?View.GONE:View.VISIBLE);
        }else{
            ll_quanzi_msg.setVisibility(View.GONE);
            ll_p2p_msg.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(data.getHeadImg(), iv_p2p_user_head, OptionsType.QUANZI_USER_AVATAR_CIRCULAR, SketchImageView.ImageShape.CIRCLE);
            tv_p2p_name.setText(data.getNickName());
            // respondDate is turned into a string before being formatted as a post date.
            tv_p2p_time.setText(Utils_Time.formatPostDate(data.getRespondDate()+""));
            tv_p2P_content.setText(data.getRespond());
            iv_p2p_msg_new.setVisibility(data.getReadFlag()?View.GONE:View.VISIBLE);
            // User type 3 is labelled pharmacist and type 4 dietician. Both show the group name as
            // the branch when it is present. Other types hide the label.
            if(data.getUserType()==3){
                tv_pharmcy_name.setVisibility(View.VISIBLE);
                tv_pharmcy_name.setText(context.getString(R.string.pharmacist));
                if(!TextUtils.isEmpty(data.getGroupName())) {
                    tv_branch_name.setVisibility(View.VISIBLE);
                    tv_branch_name.setText(data.getGroupName());
                }else{
                    tv_branch_name.setVisibility(View.GONE);
                }
            }else if(data.getUserType()==4){
                tv_pharmcy_name.setText(context.getString(R.string.dietician));
                tv_pharmcy_name.setVisibility(View.VISIBLE);
                if(!TextUtils.isEmpty(data.getGroupName())){
                    tv_branch_name.setVisibility(View.VISIBLE);
                    tv_branch_name.setText(data.getGroupName());
                }else{
                    tv_branch_name.setVisibility(View.GONE);
                }
            }else{
                tv_pharmcy_name.setVisibility(View.GONE);
            }
        }
    }
}
