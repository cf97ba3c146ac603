/*
 * Adapter for the delivery-type list that marks one row as checked by its position. Unavailable
 * types are greyed out, with their tip text shown and the checkbox hidden. The owning view changes
 * the checked row through setSelected and must call notifyDataSetChanged for the list to redraw.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.bean.shoppingcar.BN_DeliveryType;
import com.qw.android.R;

import java.util.ArrayList;

class ChooseDeliverAdapter extends BaseAdapter {

    private Context context;
    /**
     * Position of the checked row; a value outside 0 to count-1 leaves every checkbox unchecked.
     */
    private int selected;
    private ArrayList<BN_DeliveryType> items;

    public ChooseDeliverAdapter(Context context, ArrayList<BN_DeliveryType> items, int selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids are plain positions, the same index that setSelected takes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Inflates a fresh row on every call; the passed-in convertView is not reused.
        view = LayoutInflater.from(context).inflate(R.layout.item_choose_deliver_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(items.get(i).getContent());
        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);
        TextView tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        ImageView iv = (ImageView) view.findViewById(R.id.iv_gray);
        // Unavailable rows show the tip and grey image instead of the checkbox. If selected points
        // at one, its hidden checkbox is still set checked.
        if (!items.get(i).isAvailable()) {
            tv_tip.setText(items.get(i).getTip());
            tv_tip.setVisibility(View.VISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.color_08));
            cb.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        } else {
            tv_tip.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
            cb.setVisibility(View.VISIBLE);
            tv_title.setTextColor(context.getResources().getColor(R.color.color_06));
        }

        if (selected == i) {
            cb.setChecked(true);
            selected = i;
        } else {
            cb.setChecked(false);
        }
        return view;
    }
}
