/*
 * Supplies list rows for gift items held in a caller-supplied list. Each row shows an image, name,
 * spec, sale price and a struck-through original price. The list passed to the constructor is kept
 * by reference and returned as is by getDatas, so changes the caller makes to it appear on the
 * next getView once the list view redraws. getView inflates a row once, caches its child views in
 * a ViewHold stored as the row's tag, and rebinds that holder whenever the row is recycled.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.bean.pharmacies.BN_BranchActivityGift;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_HuangouPw extends BaseAdapter {

    private Context context;
    private LayoutInflater mInflater;
    private List<BN_BranchActivityGift> mList = null;

    public AD_HuangouPw(Context context, List<BN_BranchActivityGift> mList) {
        this.context = context;
        this.mList = mList;
        mInflater = LayoutInflater.from(context);
    }

    public List<BN_BranchActivityGift> getDatas() {
        return mList;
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
        // The row id is simply the position, so an id belongs to a place in the list and not to a
        // particular gift.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold hold;
        // A null convertView means there is no row to reuse, so the layout is inflated and every
        // child is looked up once; a recycled row gets its holder back from the tag and skips
        // findViewById.
        if (convertView == null) {
            hold = new ViewHold();
            convertView = mInflater.inflate(R.layout.item_huangou_popupwindow, null);

            hold.productRl = (RelativeLayout) convertView.findViewById(R.id.productRl);
            hold.icon = (SketchImageView) convertView.findViewById(R.id.icon);
            hold.nameTv = (TextView) convertView.findViewById(R.id.nameTv);
            hold.specTv = (TextView) convertView.findViewById(R.id.specTv);
            hold.priceTv = (TextView) convertView.findViewById(R.id.priceTv);
            hold.oldPriceTv = (TextView) convertView.findViewById(R.id.oldPriceTv);
            hold.stock_tv = (TextView) convertView.findViewById(R.id.stock_tv);

            hold.selectIv = (ImageView) convertView.findViewById(R.id.selectIv);
            convertView.setTag(hold);
        } else {
            hold = (ViewHold) convertView.getTag();
        }

        final BN_BranchActivityGift redemption = mList.get(position);
        ImageLoader.getInstance().displayImage(redemption.getImgUrl(), hold.icon, OptionsType.NORMAL_GOOD, SketchImageView.ImageShape.RECT);
        hold.nameTv.setText(redemption.getName());
        hold.specTv.setText(redemption.getSpec());
        // The prices are prefixed with the yuan sign by plain string concatenation, so a sale
        // price of 9.9 shows as "￥9.9" with no further formatting.
        hold.priceTv.setText("￥" + redemption.getSalePrice());
        hold.oldPriceTv.setText("￥" + redemption.getPrice());
        // OR-ing in the strike-through flag keeps the paint's other flags, and setting it again on
        // a recycled row changes nothing because the flag is already set.
        hold.oldPriceTv.getPaint().setFlags(hold.oldPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // type 1 hides the original price
        if (redemption.getType() == 1) {
            hold.oldPriceTv.setVisibility(View.GONE);
        } else {
            hold.oldPriceTv.setVisibility(View.VISIBLE);
        }
        // The selection marker is hidden for every row, whatever the item.
        hold.selectIv.setVisibility(View.GONE);

        return convertView;
    }

    /**
     * Holds the child views found in one inflated row, so a recycled row can be rebound without
     * looking them up again.
     */
    static class ViewHold {
        public ImageView selectIv;
        public SketchImageView icon;
        public TextView nameTv, stock_tv;
        public TextView specTv;
        public TextView priceTv;
        public TextView oldPriceTv;
        public RelativeLayout productRl;
    }
}
