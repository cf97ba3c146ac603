/*
 * A ViewPager adapter in which each page shows one or two home config entries side by side, each
 * with an image and two buttons. initItem replaces the held list, and getCount follows its size.
 * instantiateItem inflates item_a9 and fills the left half from an entry's first detail. It fills
 * the right half from the second detail only when there are exactly two. showButton sets each pair
 * of buttons' labels and click targets from the detail's type, and the handlers read the login
 * flag given at construction.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.easychat.FG_EasyChatP2P;
import com.android.medicine.activity.forum.FG_Post;
import com.android.medicine.activity.forum.FG_SpecialistHomePage;
import com.android.medicine.activity.forum.FG_V4CircleDetail;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.bean.home.configs.BN_ConversionHomeConfigData;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.utils.Utils_Constant;
import com.android.medicineCommon.message.easychat.FG_EasyChat;
import com.android.uiUtils.AC_Chat;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_NoActionBar;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_A9 extends PagerAdapter {

    /**
     * Owned by the adapter. initItem copies entries into it, so later changes to the caller's list
     * do not change the page count.
     */
    private List<BN_ConversionHomeConfigData> imageObjList = new ArrayList<BN_ConversionHomeConfigData>();
    private LayoutInflater inflater;
    private Context context;
    /**
     * Set only in the constructor and read each time a consult or post button is clicked.
     */
    private boolean ISLOGIN;
    public AD_A9(Context context, boolean isLogin) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.ISLOGIN = isLogin;
    }

    /**
     * A null argument leaves the current contents as they are; otherwise the old entries are
     * dropped and the new ones are copied in, in order.
     */
    public void initItem(List<BN_ConversionHomeConfigData> imageObjList) {
        if(imageObjList != null){
            this.imageObjList.clear();
            this.imageObjList.addAll(imageObjList);
        }
    }

    @Override
    public int getCount() {
        return imageObjList.size();
    }

    /**
     * instantiateItem returns the page view itself as the key object, so an identity comparison is
     * enough.
     */
    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    /**
     * The key object is the page view, so removing it from the pager removes the page.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        // Inflated without attaching so layout params come from the pager; it is added at index 0
        // just before returning.
        View view_ly = inflater.inflate(R.layout.item_a9, view, false);
        final BN_ConversionHomeConfigData item = imageObjList.get(position);
        LinearLayout layout = (LinearLayout) view_ly.findViewById(R.id.ly_1);
        SketchImageView iv_left = (SketchImageView) view_ly.findViewById(R.id.iv_left);
        Button bt_left1 = (Button) view_ly.findViewById(R.id.bt_left1);
        Button bt_left2 = (Button) view_ly.findViewById(R.id.bt_left2);
        LinearLayout ly_2 = (LinearLayout) view_ly.findViewById(R.id.ly_2);
        SketchImageView iv_right = (SketchImageView) view_ly.findViewById(R.id.iv_right);
        Button bt_right1 = (Button) view_ly.findViewById(R.id.bt_right1);
        Button bt_right2 = (Button) view_ly.findViewById(R.id.bt_right2);


        // An entry whose detail list is empty throws IndexOutOfBoundsException here.
        final BN_HomeNewConfigDetail bn_homeNewConfigDetail = item.getList().get(0);
        ImageLoader.getInstance().displayImage(bn_homeNewConfigDetail.getImgUrl(), iv_left, OptionsType.NORMAL_RECT,
                SketchImageView.ImageShape.RECT);
        showButton(bn_homeNewConfigDetail, bt_left1, bt_left2);

        // With one detail the right half is set INVISIBLE rather than GONE, so it keeps its space
        // and the left half keeps its width. With three or more details only the first is shown,
        // because the size check is for exactly two.
        if (item.getList().size() == 2) {
            ly_2.setVisibility(View.VISIBLE);
            final BN_HomeNewConfigDetail bn_homeNewConfigDetail2 = item.getList().get(1);
            ImageLoader.getInstance().displayImage(bn_homeNewConfigDetail2.getImgUrl(), iv_right, OptionsType.NORMAL_RECT,
                    SketchImageView.ImageShape.RECT);
            showButton(bn_homeNewConfigDetail2, bt_right1, bt_right2);
        } else {
            ly_2.setVisibility(View.INVISIBLE);
        }

        ((ViewPager) view).addView(view_ly, 0);
        return view_ly;
    }

    /**
     * Type 48 gets a consult button and a column button; type 51 gets a post button and a circle
     * button. Any other type leaves the buttons with their layout text and no click listener.
     */
    private void showButton(final BN_HomeNewConfigDetail bn_homeNewConfigDetail, Button bt1, Button bt2) {
        if(bn_homeNewConfigDetail.getType() == 48) {
            bt1.setText("咨询用药");
            bt2.setText("进入专栏");

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A user who is not logged in goes to login. Otherwise a peer-to-peer chat
                    // opens with the detail's objId as the other party.
                    if(!ISLOGIN){
                        FG_Login.skipToLogin(context);
                    }else {
                        Bundle b = FG_EasyChat.createBundle("咨询", bn_homeNewConfigDetail.getObjId(), 0L);
                        Intent it = AC_Chat.createIntent(context, FG_EasyChatP2P.class.getName(), "咨询", b);
                        context.startActivity(it);
                    }
                }
            });

            bt2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No login is needed here: the objId is passed as expert_id and the nickname
                    // is left empty.
                    Bundle b = new Bundle();
                    b.putString("expert_id", bn_homeNewConfigDetail.getObjId());
                    b.putString("NickName",
                                "");
                    Intent intent = AC_ContainFGBase.createAnotationIntent(context,
                            FG_SpecialistHomePage.class.getName(),
                            "");
                    intent.putExtras(b);
                    context.startActivity(intent);
                }
            });
        }else if(bn_homeNewConfigDetail.getType() == 51){
            bt1.setText("发帖");
            bt2.setText("进入圈子");

            bt1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Posting needs a login, and a silenced user is sent to the appeal-status
                    // check instead of the post screen.
                    if (ISLOGIN) {
                        if (Utils_Constant.isSilenced(context)) {
                            Utils_Constant.checkAppealStatus(context);
                            return;
                        }
                        Bundle b = FG_Post.createBundle("", bn_homeNewConfigDetail.getObjId(), "", false);
                        Intent in = AC_ContainFGBase.createAnotationIntent(context, FG_Post.class.getName(), "发帖", b);
                        context.startActivity(in);
                    } else {
                        FG_Login.skipToLogin(context);
                    }
                }
            });

            bt2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Opening the circle needs no login; the objId identifies the circle.
                    Bundle b = FG_V4CircleDetail.createBundle(0, bn_homeNewConfigDetail.getObjId(), "");
                    Intent intent = AC_NoActionBar.createAnotationIntent(context, FG_V4CircleDetail.class.getName(), "", b);
                    context.startActivity(intent);
                }
            });
        }
    }
}
