/*
 * Adapts a list of cart promotions for a choose dialog. Each row shows the promotion's title and a
 * checkbox that is checked only at the selected index. Rows for online-only promotions also show a
 * tip, and their look depends on payType.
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

import com.android.medicine.bean.shoppingcar.BN_CartPromotion;
import com.qw.android.R;

import java.util.List;

class WayAdapter extends BaseAdapter {
     /**
      * The constructor always overwrites this default of 1.
      */
     private int payType=1;//2：在线支付
	 private List<BN_CartPromotion> items;
     private Context context;
     /**
      * Index of the checked row; a value that matches no position leaves every row unchecked.
      */
     private int selected;

     public WayAdapter(Context context, List<BN_CartPromotion> items, int selected,int payType) {
             this.items = items;
             this.context = context;
             this.selected=selected;
             this.payType=payType;
     }
     
     /**
      * 指定
      * @param selected
      */
     public void setSelected(int selected){
            // Only stores the index. Rows already on screen keep their old check state until the
            // list redraws them, e.g. after notifyDataSetChanged.
            this.selected=selected;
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
             // Positions double as ids, so an id changes whenever items shift in the list.
             return i;
     }

     @Override
     public View getView(final int i, View view, ViewGroup viewGroup) {
             // A fresh row is inflated on every call and the recycled view is not used, so no
             // visibility or colour carries over between rows.
             View v = LayoutInflater.from(context).inflate(R.layout.item_choose_dialog, null);
             TextView tv_title = (TextView) v.findViewById(R.id.tv_title);
             tv_title.setText(items.get(i).getTitle());

             CheckBox cb = (CheckBox) v.findViewById(R.id.cb);
             TextView tv_tip = (TextView) v.findViewById(R.id.tv_tip);
             ImageView iv= (ImageView) v.findViewById(R.id.iv_gray);
             // An online-only promotion can be chosen only when payType is 2. Otherwise its title
             // is greyed, the checkbox is swapped for the grey icon, and the row consumes the
             // tap itself so the list does not select it.
             if(items.get(i).isOnlySupportOnlineTrading()){

                 tv_tip.setText("仅限在线支付使用");

                 tv_tip.setVisibility(View.VISIBLE);
                 if(payType==2){
                     cb.setVisibility(View.VISIBLE);
                     iv.setVisibility(View.GONE);
                 }else {
                     tv_title.setTextColor(context.getResources().getColor(R.color.color_08));

                     cb.setVisibility(View.GONE);
                     iv.setVisibility(View.VISIBLE);
                     v.setClickable(true);
                 }

             } else {
                 tv_tip.setVisibility(View.GONE);
                 cb.setVisibility(View.VISIBLE);
                 iv.setVisibility(View.GONE);

             }
             // The check state depends only on the index. A greyed row at the selected index still
             // has a checked checkbox, just hidden.
             if (selected == i) {
                     cb.setChecked(true);
                     selected = i;

             }else {
                 cb.setChecked(false);
             }


             return v;
     }

}
