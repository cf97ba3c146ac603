/*
 * Full-screen popup that shows an invite QR code together with the sharing member's avatar and
 * name. The constructor stores the context, the invite body and the member details, then calls
 * initView. initView inflates the layout, looks up the four views, sets the window to full size,
 * focusable, animated and translucent, and then fills the views. Tapping the close icon dismisses
 * the window.
 */
package com.android.medicine.activity.my.invitation.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.bean.my.invitation.BN_InviteBody;
import com.android.medicine.utils.ImageLoadUtils;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

public class PW_InviteCode extends PopupWindow {

    private Context context;
    private View mMenuView;

    private ImageView iv_colse;
    private SimpleDraweeView iv_user_head;
    private TextView tv_user_name;
    private SimpleDraweeView iv_code;

    private BN_InviteBody inviteBody;
    private String shareMemberUrl;
    private String shareMemberName;

    public PW_InviteCode(Context context, BN_InviteBody inviteBody
            , String shareMemberUrl, String shareMemberName) {
        super(context);
        this.context = context;
        this.inviteBody = inviteBody;
        this.shareMemberUrl = shareMemberUrl;
        this.shareMemberName = shareMemberName;

        // initView reads inviteBody and both member fields, so every assignment above must come
        // first. If inviteBody is null, reading the QR URL throws a NullPointerException.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_invite_code, null);

        iv_colse = (ImageView) mMenuView.findViewById(R.id.iv_close);
        iv_user_head = (SimpleDraweeView) mMenuView.findViewById(R.id.iv_user_head);
        tv_user_name = (TextView) mMenuView.findViewById(R.id.tv_name);
        iv_code = (SimpleDraweeView) mMenuView.findViewById(R.id.iv_code);



        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.show_pop_animstyle);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        ImageLoadUtils.loadImage(iv_user_head, shareMemberUrl);
        tv_user_name.setText(shareMemberName);
        // The QR code is an image loaded from the URL the server put in inviteBody; it is not
        // generated on the device.
        ImageLoadUtils.loadImage(iv_code, inviteBody.getQrCodeUrl());


        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
