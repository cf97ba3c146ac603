/*
 * Shows sort or price filter options as text rows with a checkbox. Each row's checked state is
 * read from a parallel list of booleans. The two lists are indexed together, so checkList needs at
 * least as many entries as mList. Checked and unchecked rows get different text colours, and
 * toggling a box recolours its label at once.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.qw.android.R;

import java.util.List;

/**
 * 排序或者价格筛选的适配器
 */
public class AD_Filter extends BaseAdapter {

    private Context context;
    private List<String> mList;
    private List<Boolean> checkList;
    private LayoutInflater mInflater;

    public AD_Filter(Context context, List<String> mList, List<Boolean> checkList) {
        this.context = context;
        this.mList = mList;
        this.checkList = checkList;
        this.mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused, so its children are looked up again and every field is
        // reset on each bind.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_text_checkbox, null);
        }
        final TextView txtTv = (TextView) convertView.findViewById(R.id.txt);
        CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);
        txtTv.setText(mList.get(position));
        // The checked state and colour are read from checkList on every bind, so a recycled row
        // does not keep the previous item's state.
        if (checkList.get(position) == true) {
            checkBox.setChecked(true);
            txtTv.setTextColor(context.getResources().getColor(R.color.color_02));
        } else {
            checkBox.setChecked(false);
            txtTv.setTextColor(context.getResources().getColor(R.color.color_09));
        }
        // The listener only recolours the label and leaves checkList unchanged, so any lasting
        // selection has to be written to that list by its owner.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    txtTv.setTextColor(context.getResources().getColor(R.color.color_02));
                } else {
                    txtTv.setTextColor(context.getResources().getColor(R.color.third_text_color));
                }
            }
        });
        return convertView;

    }
}
