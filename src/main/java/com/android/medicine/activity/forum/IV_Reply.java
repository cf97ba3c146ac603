/*
 * Reply list item: bind fills the reply text, post title and creation date from a BN_Reply and
 * makes the post row open that post's detail screen. Each tap first records click statistics
 * through Utils_Data, then starts the intent from FG_PostsDetail.createIntent for the reply's post
 * id.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.forum.BN_Reply;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.HashMap;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_posts_reply)
public class IV_Reply extends LinearLayout {
    /**
     * These are values for bind's type argument; bind compares against the literal 0, which equals
     * MY_REPLY.
     */
    public static final int MY_REPLY = 0;
    public static final int HIS_REPLY = 1;
    @ViewById(R.id.tv_reply_content)
    TextView tv_reply_content;

    @ViewById(R.id.tv_reply_title)
    TextView tv_reply_title;

    @ViewById(R.id.tv_time)
    TextView tv_time;

    @ViewById(R.id.ll_reply_posts)
    LinearLayout ll_reply_posts;

    private Context mContext;

    public IV_Reply(Context context) {
        super(context);
        mContext = context;
    }

    public void bind(final BN_Reply reply, final int type,int tagFrom){
        // Both strings are format resources that embed the reply content and the post title.
        tv_reply_content.setText(mContext.getString(R.string.circle_my_reply_content, reply.getContent()));
        tv_reply_title.setText(mContext.getString(R.string.circle_my_reply_posts_title, reply.getPostTitle()));
        tv_time.setText(reply.getCreateDate());
        ll_reply_posts.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                //统计逻辑
                if(type == 0){
                    // Only for MY_REPLY items, an extra event is sent with the post title as its
                    // attribute.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("标题名", reply.getPostTitle());
                    Utils_Data.clickDataByAttributes(mContext, ZhuGeIOStatistics.x_wdht_dj, map, true);
                }
                //统计逻辑
                HashMap<String,Object> map = new HashMap<>();
                // One map, tagged with the reply category, is reused for both events below.
                map.put("分类","回帖");
                Utils_Data.clickDataByAttributes(mContext,ZhuGeIOStatistics.x_yyszl_dj,map);
                Utils_Data.clickDataByAttributes(mContext,ZhuGeIOStatistics.x_yszl_dj,map);
                Utils_Data.clickData(mContext, ZhuGeIOStatistics.x_zl_htbt, true);
                // The activity is started from mContext, the Context this view was built with.
                Intent intent = FG_PostsDetail.createIntent(mContext, reply.getPostId());
                mContext.startActivity(intent);
            }
        });
    }
}
