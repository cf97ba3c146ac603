/*
 * Builds a phone-number picker. An ArrayAdapter shows each given string as a one-line row. Tapping
 * a row passes that string straight to the listener, and the cancel button calls clickCancel. No
 * selection is stored; each tap reports at once.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.qw.android.R;

public class ChoosePhoneView implements View.OnClickListener {

    private static ChoosePhoneView instance;
    private Context context;
    private View mView;
    private OnChooseListener listener;
    private String[] items;
    private ArrayAdapter adapter;
    private ListView lv_phones;
    private Button bt_cancel;

    private ChoosePhoneView(Context context, OnChooseListener listener, String[] items) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_phone, null);
        initView();
    }

    private void initView() {
        this.lv_phones = (ListView) mView.findViewById(R.id.lv_phones);
        this.bt_cancel = (Button) mView.findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(this);
        // The platform's one-line row layout shows each array element as its own row.
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        lv_phones.setAdapter(adapter);

        lv_phones.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Index i maps directly into items because no header or footer rows are added to
                // this list.
                listener.clickSure(items[i]);
            }
        });
    }

    public static ChoosePhoneView getInstance(Context context, OnChooseListener listener, String[] items) {
        return new ChoosePhoneView(context, listener, items);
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
            case R.id.bt_cancel:
                // Cancel is the only button; choosing happens by tapping a row.
                listener.clickCancel();
                break;
        }
    }

    public interface OnChooseListener {
        void clickCancel();

        void clickSure(String phone);
    }
}
