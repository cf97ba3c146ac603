/*
 * Left-hand category list for the disease-basics screen, where each row shows a body-part name
 * with an icon picked by the row's position. One row at a time is marked as selected. setDatas
 * copies the categories into the adapter's own list, and setSelection moves the highlight and
 * redraws. getView picks the normal or selected icon set and background from selectedPos.
 */
package com.android.medicine.activity.quickCheck.disease;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.disease.BN_DiseaseCommonBodyData;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 疾病常识左侧listview
 */
@SuppressLint("NewApi")
public class AD_FG_DiseaseCommon_TwoList_Parent extends BaseAdapter {

    /**
     * Cached child views of one row, stored in the row's tag so recycled rows skip the
     * findViewById lookups.
     */
    final class GroupViewHold {
        public ImageView iv_icon;
        public TextView textView;
        public LinearLayout ll_disease_parent;
    }

    /**
     * Holds 13 icons indexed by row position, so row 0 gets ic_btn_1. It must keep the same length
     * and order as selected_icons, because getView uses the same index into both arrays.
     */
    private int[] normal_icons = new int[]{R.drawable.ic_btn_1, R.drawable.ic_btn_2, R.drawable.ic_btn_3, R.drawable.ic_btn_4,
            R.drawable.ic_btn_5, R.drawable.ic_btn_6, R.drawable.ic_btn_7, R.drawable.ic_btn_8, R.drawable.ic_btn_9,
            R.drawable.ic_btn_10, R.drawable.ic_btn_11, R.drawable.ic_btn_12, R.drawable.ic_btn_13};
    private int[] selected_icons = new int[]{R.drawable.ic_btn_1_selected, R.drawable.ic_btn_2_selected, R.drawable.ic_btn_3_selected, R.drawable.ic_btn_4_selected,
            R.drawable.ic_btn_5_selected, R.drawable.ic_btn_6_selected, R.drawable.ic_btn_7_selected, R.drawable.ic_btn_8_selected, R.drawable.ic_btn_9_selected,
            R.drawable.ic_btn_10_selected, R.drawable.ic_btn_11_selected, R.drawable.ic_btn_12_selected, R.drawable.ic_btn_13_selected};
    /**
     * Used only to resolve the highlight colour of the selected row.
     */
    private Context context;

    private final LayoutInflater inflater;

    /**
     * Never null, because the constructor creates it and setDatas only clears and refills it.
     */
    private List<BN_DiseaseCommonBodyData> datas;

    public AD_FG_DiseaseCommon_TwoList_Parent(Context context) {
        super();
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<BN_DiseaseCommonBodyData>();
    }

    /**
     * A null argument is ignored and the old rows stay. The items are copied into the adapter's
     * own list, but nothing is redrawn here, so the caller must call notifyDataSetChanged or
     * setSelection afterwards.
     */
    public void setDatas(List<BN_DiseaseCommonBodyData> datas) {
        if (null != datas) {
            this.datas.clear();
            this.datas.addAll(datas);
        }

    }
    /**
     * Starts at 0, so the first row is highlighted before any call to setSelection. It is not
     * range-checked, and a value outside the rows highlights none of them.
     */
    int selectedPos = 0;

    public void setSelection(int position) {

        selectedPos = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas != null ? datas.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return datas != null ? datas.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHold viewHold = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_disease_common, null);
            viewHold = new GroupViewHold();
            viewHold.ll_disease_parent = (LinearLayout) convertView.findViewById(R.id.ll_disease_parent);
            viewHold.iv_icon = (ImageView) convertView.findViewById(R.id.iv_icon);
            viewHold.textView = (TextView) convertView.findViewById(R.id.textview);
            convertView.setTag(viewHold);
        } else {
            viewHold = (GroupViewHold) convertView.getTag();
        }
        // Indexed straight into the copied list, and the list view only asks for positions below
        // getCount.
        BN_DiseaseCommonBodyData data = datas.get(position);
        viewHold.textView.setText(data.getName());

        // The selected row gets a solid colour and the selected icon; the others get the selector
        // background. Both branches set the background, so a recycled row never keeps another
        // row's highlight. Rows from position 13 on get their icon cleared.
        if (selectedPos == position){
            viewHold.ll_disease_parent.setBackgroundColor(context.getResources().getColor(R.color.color_04));
            if (position < selected_icons.length) {
                viewHold.iv_icon.setImageResource(selected_icons[position]);
            } else {
                viewHold.iv_icon.setImageDrawable(null);
            }
        } else {
            viewHold.ll_disease_parent.setBackgroundResource(R.drawable.item_disease_parent_selector);
            if (position < normal_icons.length) {
                viewHold.iv_icon.setImageResource(normal_icons[position]);
            } else {
                viewHold.iv_icon.setImageDrawable(null);
            }
        }
        return convertView;
    }

}
