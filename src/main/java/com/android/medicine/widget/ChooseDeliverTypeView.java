/*
 * Builds the delivery-method picker. It inflates a dialog layout, fills its list from the given
 * delivery types and preselects the first entry whose type matches the requested code. Tapping an
 * available row moves the selection, redraws the list and sends a click-statistics event with the
 * method name; taps on unavailable rows are ignored. The OK button hands the selected position to
 * the listener, and the caller places getView into whatever dialog hosts it.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.shoppingcar.BN_DeliveryType;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ChooseDeliverTypeView implements View.OnClickListener {

    private static ChooseDeliverTypeView instance;
    private Context context;
    private View mView;
    private OnChooseListener listener;
    private ArrayList<BN_DeliveryType> items;
    private ChooseDeliverAdapter adapter;
    private ListView lv_ways;
    private Button bt_ok;
    /**
     * A position in items, not a delivery type code; it is the value clickSure receives.
     */
    private int selectId = 0;

    private ChooseDeliverTypeView(Context context, OnChooseListener listener, ArrayList<BN_DeliveryType> items, int deliveryType) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_way, null);
        // initView must run first because it creates the adapter used below; it builds that
        // adapter while selectId is still 0.
        initView();
        // If no entry matches, selectId stays 0 and the first row is checked. For items [A type 1,
        // B type 2] and deliveryType 2, selectId becomes 1.
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getType() == deliveryType) {
                selectId = i;
                break;
            }
        }
        adapter.setSelected(selectId);
    }

    private void initView() {
        this.lv_ways = (ListView) mView.findViewById(R.id.lv_ways);
        this.bt_ok = (Button) mView.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(this);
        adapter = new ChooseDeliverAdapter(context, items, selectId);
        lv_ways.setAdapter(adapter);
        lv_ways.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (items.get(i).isAvailable()) {
                    selectId = i;
                    adapter.setSelected(selectId);
                    // setSelected alone does not redraw; notifyDataSetChanged makes getView run
                    // again so the check mark moves.
                    adapter.notifyDataSetChanged();

                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("配送方式", items.get(i).getContent());
                    Utils_Data.clickDataByAttributes(context, ZhuGeIOStatistics.x_qrdd_ps, attributes, true);

                }

            }
        });
    }

    public static ChooseDeliverTypeView getInstance(Context context, OnChooseListener listener, ArrayList<BN_DeliveryType> items, int deliveryType) {
        // Each call builds a new view; nothing is reused.
        return new ChooseDeliverTypeView(context, listener, items, deliveryType);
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
                // Sends the row position rather than the delivery type code.
                listener.clickSure(selectId);
                break;
        }
    }

    public interface OnChooseListener {
        void clickCancel();

        void clickSure(int id);
    }
}
