/*
 * Full-screen popup that shows an activity description as HTML. The constructor stores the context
 * and the markup, then initView inflates the layout, sets the window to full size, focusable,
 * animated and translucent, and loads the markup into the WebView. Tapping the close icon
 * dismisses the window.
 */
package com.android.medicine.activity.my.invitation.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.qw.android.R;

public class PW_InviteActDes extends PopupWindow{

    private Context context;
    private View mMenuView;
    private String des;

    private ImageView iv_colse;
    private WebView webView;

    public PW_InviteActDes(Context context, String des) {
        super(context);
        this.context = context;
        this.des = des;

        // initView reads both context and des, so they must be assigned before this call.
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        mMenuView = inflater.inflate(R.layout.popwindow_invite_act_detaile, null);

        iv_colse = (ImageView) mMenuView.findViewById(R.id.iv_close);
        webView = (WebView) mMenuView.findViewById(R.id.webView);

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

        // des is rendered as UTF-8 HTML with no base URL, so the markup is expected to stand on
        // its own.
        webView.loadDataWithBaseURL(null, des, "text/html", "utf-8", null);

        iv_colse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
