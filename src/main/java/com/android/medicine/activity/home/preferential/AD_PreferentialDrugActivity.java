/*
 * Lists promotion activities one row at a time. Each row shows an icon resource picked by activity
 * type (icon_gift, icon_discount, icon_reach or icon_special for 1 to 4) and the activity name
 * beside it. getView only recycles the row and delegates all drawing to showItem.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.home.promotion.BN_ActivityCategoryVo;
import com.android.uiUtils.AD_Base;
import com.qw.android.R;

public class AD_PreferentialDrugActivity extends AD_Base<BN_ActivityCategoryVo> {

    private Context context;

    public AD_PreferentialDrugActivity(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fg_preferential_drug_activity_item, null);
            vh = new ViewHolder();
            vh.tv_zhekou = (TextView) convertView.findViewById(R.id.tv_zhekou);
            vh.iv_zhekou = (ImageView) convertView.findViewById(R.id.iv_zhekou);
            vh.ll_item = (LinearLayout) convertView.findViewById(R.id.ll_item);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        BN_ActivityCategoryVo data = ts.get(position);
        showItem(data, vh.ll_item, vh.tv_zhekou, vh.iv_zhekou);

        return convertView;
    }

    private void showItem(BN_ActivityCategoryVo child, LinearLayout ll, TextView tv, ImageView iv) {
        // Stays 0 only when no case matched, that is for an activity type outside 1 to 4.
        int resId = 0;
        switch (child.getActivityType()) {
            case 1:
                resId = R.drawable.icon_gift;
                break;
            case 2:
                resId = R.drawable.icon_discount;
                break;
            case 3:
                resId = R.drawable.icon_reach;
                break;
            case 4:
                resId = R.drawable.icon_special;
                break;
        }
        // Both branches keep the row visible. For an unmatched type the image and text are
        // cleared, so a recycled row does not keep the previous activity's icon or name.
        if (resId > 0) {
            ll.setVisibility(View.VISIBLE);
            iv.setImageResource(resId);
            tv.setText(child.getActvityName());
        }else{
            ll.setVisibility(View.VISIBLE);
            iv.setImageBitmap(null);
            tv.setText(null);
        }
    }

    class ViewHolder {

        public TextView tv_zhekou;
        public ImageView iv_zhekou;
        public LinearLayout ll_item;
    }
}
