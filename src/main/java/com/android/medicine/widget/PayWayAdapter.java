/*
 * List adapter for a payment-method chooser. Each row shows a method's title and icon and a check
 * box, and the box is ticked only on the row whose position equals the stored selected index.
 */
package com.android.medicine.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.shoppingcar.BN_PayType;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

class PayWayAdapter extends BaseAdapter {
    private List<BN_PayType> items;
    private Context context;
    /**
     * Position of the checked row. A value outside 0..getCount()-1 leaves every row unchecked.
     */
    private int selected;

    public PayWayAdapter(Context context, List<BN_PayType> items, int selected) {
        this.items = items;
        this.context = context;
        this.selected = selected;
    }

    /**
     * Only stores the index. The list redraws its rows only after the caller notifies the adapter
     * that its data changed.
     */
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
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        // A fresh row is inflated on every call and the recycled view passed in is not reused, so
        // no state carries over between rows.
        view = LayoutInflater.from(context).inflate(R.layout.item_choose_pay_way_dialog, null);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_title.setText(items.get(i).getTitle());
        SketchImageView iv_pay_icon = (SketchImageView) view.findViewById(R.id.iv_pay_icon);
        DisplayOptions options = ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_goods_default);
        // The icon loads from the item's URL as a rectangle, with img_goods_default as the default
        // image.
        ImageLoader.getInstance().displayImage(items.get(i).getImgUrl(), iv_pay_icon, options, SketchImageView.ImageShape.RECT);

        CheckBox cb = (CheckBox) view.findViewById(R.id.cb);

        if(selected == i){
            cb.setChecked(true);
            selected = i;
        }else{
            cb.setChecked(false);
        }

        return view;
    }
}
