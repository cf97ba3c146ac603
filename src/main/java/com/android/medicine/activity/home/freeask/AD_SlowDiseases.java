/*
 * Shows a list of chronic diseases whose rows toggle a selected flag, limited to six chosen at
 * once. choosedCount holds the running total. It starts from the value given to setChoosedCount
 * and changes by one on each accepted tap, and notifyDataSetChanged redraws the add or check
 * icons.
 */
package com.android.medicine.activity.home.freeask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.bean.healthInfo.slowdisease.BN_SlowDiseaseItemInfo;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AD_Base;
import com.qw.android.R;

/**
 * 慢病筛选adapter
 *
 */
public class AD_SlowDiseases extends AD_Base<BN_SlowDiseaseItemInfo> {

    private Context context;
    /**
     * Items that are already selected are not counted here, so the owner must pass their number
     * through setChoosedCount for the limit to hold.
     */
    private int choosedCount = 0;


    public AD_SlowDiseases(Context context) {
        super(context);
        this.context = context;

    }

    public void setChoosedCount(int choosedCount) {
        this.choosedCount = choosedCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder vh = null;
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.item_slow_disease_list,
                    null);
            vh = new ViewHolder();

            vh.rlItem = (RelativeLayout) convertView.findViewById(R.id.rl_item);
            vh.tvName = (TextView) convertView.findViewById(R.id.disease_name);
            vh.ivSelected = (ImageView) convertView.findViewById(R.id.addImg);

            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        final BN_SlowDiseaseItemInfo itemData = ts.get(position);
        vh.tvName.setText(itemData.getName());

        if (itemData.isSelected()) {
            vh.ivSelected.setImageResource(R.drawable.ic_btn_success);
        } else {
            vh.ivSelected.setImageResource(R.drawable.ic_new_jia);
        }

        vh.rlItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemData.isSelected()) {
                    itemData.setSelected(false);
                    // Deselecting is always allowed and frees one slot.
                    choosedCount--;
                } else {
                    // For example, with six already chosen a seventh tap shows a toast and
                    // returns, with neither the flag nor the count changed.
                    if (choosedCount >= 6) {
                        ToastUtil.toast(context, context.getResources().getString(R.string.free_ask_disease_addtoomuch));
                        return;
                    }
                    itemData.setSelected(true);
                    choosedCount++;

                }
                notifyDataSetChanged();

            }
        });

        return convertView;
    }

    class ViewHolder {
        public TextView tvName;
        public RelativeLayout rlItem;
        public ImageView ivSelected;
    }

}
