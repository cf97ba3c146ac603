/*
 * Shows a full-screen popup where the user types a phone number and confirms it. The constructor
 * stores the context and callback, then initView inflates the layout, sets up the window and wires
 * two buttons. The close icon only dismisses the window. The confirm button passes the trimmed
 * text to SureClickListener.sure and then dismisses, but only when that text is non-empty.
 */
package com.android.medicine.activity.my.mypackage.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.widget.ClearEditText;
import com.android.toast.ToastUtil;
import com.qw.android.R;

/**
 * PopWindow 添加手机号码
 *
 */
public class PW_Add_Phone extends PopupWindow {


    private View mMenuView;
    private ImageView iv_close;
    private ClearEditText et_phone;
    private TextView bt_sure;
    private Context context;
    /**
     * Receives the confirmed number. It is called once per successful confirm tap and never with
     * blank text.
     */
    private SureClickListener sureClickListener;


    public PW_Add_Phone(Context context, SureClickListener sureClickListener) {
        super(context);
        this.context = context;
        this.sureClickListener = sureClickListener;
        // initView must run after context is stored, because it gets the layout inflater from that
        // context.
        initView();
    }


    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        mMenuView = inflater.inflate(R.layout.popwindow_add_phone, null);

        // The child views are looked up on the freshly inflated mMenuView, before it becomes the
        // window's content.
        iv_close = (ImageView) mMenuView.findViewById(R.id.iv_close);
        et_phone = (ClearEditText) mMenuView.findViewById(R.id.et_phone);
        bt_sure = (TextView) mMenuView.findViewById(R.id.bt_sure);
        // 设置弹出窗体的View
        this.setContentView(mMenuView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.FILL_PARENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.show_pop_animstyle);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xB0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // The window fills the screen and is backed by black at alpha 0xB0 (176 of 255), so it
        // acts as a dimmed overlay.
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        bt_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing spaces are stripped first, so input made only of spaces
                // counts as empty. A toast then asks for a number and the window stays open.
                // Nothing beyond emptiness is checked.
                if (TextUtils.isEmpty(et_phone.getText().toString().trim())) {
                    ToastUtil.toast(context, "请输入手机号码");
                } else {
                    // The callback gets the same trimmed text, so " 123 " arrives as "123". The
                    // window is dismissed only after the callback returns.
                    sureClickListener.sure(et_phone.getText().toString().trim());
                    dismiss();
                }
            }
        });
    }


    public interface SureClickListener {
        public void sure(String phone);
    }
}
