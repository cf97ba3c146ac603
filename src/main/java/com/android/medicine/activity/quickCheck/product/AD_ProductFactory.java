/*
 * Shows manufacturer rows from BN_ProductFactoryData, each with its factory name, and marks at
 * most one position as selected by recolouring its name and showing a check icon. setSelectedPos
 * stores that position and redraws the list, and getView keeps a ViewHolder in each row's tag so
 * recycled rows skip the findViewById lookups.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicine.bean.quickCheck.product.BN_ProductFactoryData;
import com.qw.android.R;

/**
 * 生产厂家列表适配器，选中项高亮
 */
public class AD_ProductFactory extends AD_MedicineBase<BN_ProductFactoryData> {

    private Context context;
    /**
     * Starts at 0, so the first row is highlighted until setSelectedPos is called; a negative or
     * too-large value highlights no row.
     */
    private int selectedPos = 0;

    public AD_ProductFactory(Context context) {
        super(context);
        this.context = context;
    }

    public void setSelectedPos(int selectedPos) {
        this.selectedPos = selectedPos;
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Views are only inflated when the list has none to recycle, and the holder is
            // attached here so later calls can fetch it from the tag.
            convertView = inflater.inflate(R.layout.item_makeplace, null);
            holder = new ViewHolder();
            holder.nameTv = (TextView) convertView
                    .findViewById(R.id.name_tv);
            holder.selectedImg = (ImageView) convertView
                    .findViewById(R.id.selected_icon_img);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        BN_ProductFactoryData data = getItem(position);
        holder.nameTv.setText(data.getFactory());
        // Both branches set colour and icon visibility because a recycled row keeps what its
        // previous position left; with selectedPos 2, row 2 gets color_14 and a visible icon,
        // every other row color_06 and a gone icon.
        if (position == selectedPos) {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_14));
            holder.selectedImg.setVisibility(View.VISIBLE);
        } else {
            holder.nameTv.setTextColor(context.getResources().getColor(R.color.color_06));
            holder.selectedImg.setVisibility(View.GONE);
        }


        return convertView;
    }

    class ViewHolder {
        TextView nameTv;
        ImageView selectedImg;
    }

}
