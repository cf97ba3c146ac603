/*
 * Popup with two buttons, flower and talk, shown beside an anchor view. The constructor inflates
 * the layout and makes the window focusable and dismissible by touches outside. showPopupWindow
 * toggles it, and a button click runs the matching ClickCallBack method and then closes the
 * window. The callback must be registered with setClickCallBack before clicks do anything.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;

import com.qw.android.R;

public class PostDetailPopupWindow extends PopupWindow implements OnClickListener {

    private ClickCallBack listener;
    private View conentView;
    private Button mBt_flower;
    private Button mBt_talk;
    public PostDetailPopupWindow(Activity context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        conentView = inflater.inflate(
                R.layout.post_detail_pop_window, null);
        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // Outside touches close the window. The transparent background drawable set below is what
        // PopupWindow relies on for this and for back-key dismissal on older platform releases.
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // 实例化一个透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Both buttons report to this window's onClick, which tells them apart by view id.
        mBt_flower = (Button) conentView.findViewById(R.id.bt_flower);
        mBt_talk = (Button) conentView.findViewById(R.id.bt_talk);
        mBt_flower.setOnClickListener(this);
        mBt_talk.setOnClickListener(this);
    }

    /**
     * 显示popupWindow
     * @param parent
     */
    public void showPopupWindow(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);
        // The window's left edge is placed three anchor widths to the left of the anchor and level
        // with its top. For example, an anchor at x=900 with width 60 puts the window at x=720.
        int offset = parent.getWidth();
        // Calling this again while the window is showing dismisses it, so one button can open and
        // close it.
        if (!this.isShowing()) {
            this.showAtLocation(parent, Gravity.NO_GRAVITY,
                    location[0] - 3 * offset, location[1]);
        } else {
            this.dismiss();
        }
    }

    public  void setClickCallBack(ClickCallBack listener){
     this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // With no callback registered, clicks do nothing and the window stays open.
        if(listener!=null){
            switch (v.getId()){
                case R.id.bt_flower:
                    listener.clickFlower();
                    dismiss();
                    break;
                case R.id.bt_talk:
                    listener.clickTalk();
                    dismiss();
                    break;
            }
        }
    }

    /**
     * Receiver for the two button actions. The window dismisses itself after calling either one.
     */
    public interface ClickCallBack{
        public void clickTalk();
        public void clickFlower();
    }
}
