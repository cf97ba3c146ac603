/*
 * Builds the payment-method picker on the same dialog layout. PayWayAdapter fills the list, a
 * shared helper sizes the list's height, and the caller's default position starts checked. Any row
 * tap moves the selection without an availability check. The OK button reports the selected
 * position to the listener.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.medicine.bean.shoppingcar.BN_PayType;
import com.android.medicine.utils.Utils_Common;
import com.qw.android.R;

import java.util.List;

public class ChoosePayWayView implements View.OnClickListener {

    private static ChoosePayWayView instance;
    private Context context;
    private View mView;
    private OnChooseListener listener;
    private List<BN_PayType> items;
    private PayWayAdapter adapter;
    private ListView lv_ways;
    private Button bt_ok;
    private int selectId = 0;

    private ChoosePayWayView(Context context, OnChooseListener listener, List<BN_PayType> items, int defaultSelect) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_way, null);
        initView();
        // defaultSelect is taken as given, with no range check; the adapter was built with 0 and
        // is corrected here.
        selectId = defaultSelect;
        adapter.setSelected(selectId);
    }

    private void initView() {
        this.lv_ways = (ListView) mView.findViewById(R.id.lv_ways);
        this.bt_ok = (Button) mView.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(this);
        adapter = new PayWayAdapter(context, items, selectId);
        lv_ways.setAdapter(adapter);
        // Runs after setAdapter so the helper works on the populated list.
        Utils_Common.setListViewHeightBasedOnChildren(lv_ways, 5);
        lv_ways.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Unlike the delivery and promotion pickers, every row here can be chosen, and no
                // statistics event is sent.
                selectId = i;
                adapter.setSelected(selectId);
                adapter.notifyDataSetChanged();
            }
        });
    }

    public static ChoosePayWayView getInstance(Context context, OnChooseListener listener, List<BN_PayType> items, int defaultSelect) {
        // Each call creates a new view.
        return new ChoosePayWayView(context, listener, items, defaultSelect);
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
            case R.id.bt_ok:
                // Reports the position, which is still defaultSelect if no row was tapped.
                listener.clickSure(selectId);
                break;
        }
    }

    public interface OnChooseListener {
        void clickCancel();

        void clickSure(int id);
    }
}
