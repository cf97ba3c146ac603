/*
 * Builds a reason picker around a LoopView wheel that holds the given strings and starts at the
 * first one. The sure button reads the wheel's current index and passes the matching reason string
 * to the listener. The cancel button calls clickCancel. The caller embeds getView in its own
 * dialog.
 */
package com.android.medicine.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.medicine.widget.wv.LoopView;
import com.qw.android.R;

import java.util.ArrayList;

@SuppressLint("ResourceAsColor")
public class ChooseRefuseReason implements View.OnClickListener {

    private static ChooseRefuseReason instance;
    private Context context;
    private View mView;
    private LoopView loopView;
    private OnChooseListener listener;
    private TextView tv_cancel;
    private TextView tv_sure;
    private ArrayList<String> list;

    private ChooseRefuseReason(Context context, OnChooseListener listener, ArrayList<String> list) {
        this.context = context;
        this.listener = listener;
        this.list = list;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_refuse_order, null);
        initView();
    }

    private void initView() {
        this.loopView = (LoopView) mView.findViewById(R.id.loopView);
        this.tv_cancel = (TextView) mView.findViewById(R.id.tv_cancel);
        this.tv_sure = (TextView) mView.findViewById(R.id.tv_sure);
        tv_cancel.setOnClickListener(this);
        tv_sure.setOnClickListener(this);
        loopView.setNotLoop();
        // The wheel gets the same list object that onClick later indexes, so positions on the
        // wheel and in list line up.
        loopView.setArrayList(list);
        loopView.setInitPosition(0);
        // Text size is set after the list is loaded and the start position is chosen.
        loopView.setTextSize(20.0F);
    }

    public static ChooseRefuseReason getInstance(Context context, OnChooseListener listener, ArrayList<String> list) {
        return new ChooseRefuseReason(context, listener, list);
    }

    public void setChooseListner(OnChooseListener listner) {
        this.listener = listner;
    }

    public View getView() {
        return mView;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                listener.clickCancel();
                break;
            case R.id.tv_sure:
                // An empty list makes this get throw IndexOutOfBoundsException whatever index the
                // wheel returns.
                listener.clickSure(list.get(loopView.getCurrentIndex()));
                break;
        }
    }

    public interface OnChooseListener {
        void clickCancel();

        void clickSure(String reason);
    }


}
