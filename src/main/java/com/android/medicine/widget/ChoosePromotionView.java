/*
 * Builds the promotion picker on the shared dialog layout, with WayAdapter drawing the rows for
 * the current payment type. A row tap is accepted unless the promotion is online-only and payType
 * is 1. An accepted tap moves the selection, redraws the list and logs a statistics event with the
 * promotion title. The OK button reports the selected position to the listener.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.shoppingcar.BN_CartPromotion;
import com.android.medicine.utils.Utils_Common;
import com.android.medicineCommon.utils.Utils_Data;
import com.qw.android.R;

import java.util.HashMap;
import java.util.List;

public class ChoosePromotionView implements View.OnClickListener {

    private static ChoosePromotionView instance;
    private Context context;
    private View mView;
    private OnChooseListener listener;
    private List<BN_CartPromotion> items;
    private WayAdapter adapter;
    private ListView lv_ways;
    private Button bt_ok;
    private int payType = 1;//在线支付1
    private int selectId = 0;

    private ChoosePromotionView(Context context, OnChooseListener listener, List<BN_CartPromotion> items, int defaultSelect, int payType) {
        this.context = context;
        this.listener = listener;
        this.items = items;
        // Assigned before initView, which passes payType to WayAdapter and reads it in the tap
        // filter.
        this.payType = payType;
        mView = LayoutInflater.from(context).inflate(R.layout.dialog_choose_way, null);
        initView();
        // defaultSelect is applied without checking whether that promotion is allowed for the
        // current payType.
        selectId = defaultSelect;
        adapter.setSelected(selectId);
    }

    private void initView() {
        this.lv_ways = (ListView) mView.findViewById(R.id.lv_ways);
        this.bt_ok = (Button) mView.findViewById(R.id.bt_ok);
        bt_ok.setOnClickListener(this);
        adapter = new WayAdapter(context, items, selectId, payType);
        lv_ways.setAdapter(adapter);
        Utils_Common.setListViewHeightBasedOnChildren(lv_ways, 5);
        lv_ways.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Example: an online-only promotion is refused while payType is 1 but can be
                // chosen for any other payType. Promotions that are not online-only can always be
                // chosen.
                if (!items.get(i).isOnlySupportOnlineTrading() || payType != 1) {
                    selectId = i;
                    adapter.setSelected(selectId);
                    adapter.notifyDataSetChanged();

                    HashMap<String, Object> attributes = new HashMap<>();
                    attributes.put("优惠名称", items.get(i).getTitle());
                    Utils_Data.clickDataByAttributes(context, ZhuGeIOStatistics.x_qrdd_yh, attributes, true);
                }
            }
        });
    }

    public static ChoosePromotionView getInstance(Context context, OnChooseListener listener, List<BN_CartPromotion> items, int defaultSelect, int payType) {
        return new ChoosePromotionView(context, listener, items, defaultSelect, payType);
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
