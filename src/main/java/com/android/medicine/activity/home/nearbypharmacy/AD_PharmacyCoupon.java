/*
 * Shows a pharmacy's coupons and picks a layout for each row from the coupon's scope: a gift
 * layout, or a common layout for discount and cash coupons. Rows are reused through ViewHolder.
 * getView therefore sets the visibility of both layouts and of the status badge on every bind,
 * clearing what the previous item left. The gift layout loads its picture through ImageLoader.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.nearbypharmacy.BN_PharmacyCoupon;
import com.qw.android.R;

import java.util.List;

import me.xiaopan.sketch.SketchImageView;

public class AD_PharmacyCoupon extends BaseAdapter {
    private Context context;
    private List<BN_PharmacyCoupon> mList;

    public AD_PharmacyCoupon(Context context, List<BN_PharmacyCoupon> mList) {
        this.context = context;
        this.mList = mList;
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
        final BN_PharmacyCoupon data = mList.get(position);
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_pharmacy_coupon3, null);
            holder = new ViewHolder();
            //折扣卷和代金卷
            holder.commonCouponLl = (LinearLayout) convertView.findViewById(R.id.commonCouponLl);
            holder.valueTv = (TextView) convertView.findViewById(R.id.valueTv);
            holder.tagTv = (TextView) convertView.findViewById(R.id.tagTv);
            //礼品卷
            holder.giftCouponLl = (LinearLayout) convertView.findViewById(R.id.giftCouponLl);
            holder.giftIv = (SketchImageView) convertView.findViewById(R.id.giftIv);
            holder.giftTagTv = (TextView) convertView.findViewById(R.id.giftTagTv);
            holder.giftValueTv = (TextView) convertView.findViewById(R.id.giftValueTv);
            holder.statusIv = (ImageView) convertView.findViewById(R.id.statusIv);
            holder.typeTv = (TextView) convertView.findViewById(R.id.typeTv);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The badge shows when the coupon is picked or over. If both are true, the over image wins
        // because it is set last.
        if (data.isPick() || data.isOver()) {
            holder.statusIv.setVisibility(View.VISIBLE);
            if (data.isPick()) {
                holder.statusIv.setImageResource(R.drawable.img_bg_receive_small);
            }
            if (data.isOver()) {
                holder.statusIv.setImageResource(R.drawable.img_bg_finish_small);
            }
        } else {
            holder.statusIv.setVisibility(View.GONE);
        }

        //礼品券
        if (data.getScope() == 4 || data.getScope() == 7) {
            holder.commonCouponLl.setVisibility(View.GONE);
            holder.giftCouponLl.setVisibility(View.VISIBLE);
            if (data.getScope() == 4) {
                String str = "价值" + data.getCouponValue() + "元";
                holder.giftValueTv.setText(str);
            } else {
                holder.giftValueTv.setText(data.getPriceInfo());
            }
            holder.giftTagTv.setText(data.getCouponTag());
            // The image is requested on every bind, so a recycled row's picture is replaced by
            // this coupon's. It uses unrounded options built with img_gitf and a rectangle shape.
            ImageLoader.getInstance()
                    .displayImage(data.getGiftImgUrl(), holder.giftIv,
                            ImageLoaderUtil.getInstance(context).createNoRoundedOptions(R.drawable.img_gitf), SketchImageView.ImageShape.RECT);
        } else {
            holder.commonCouponLl.setVisibility(View.VISIBLE);
            holder.giftCouponLl.setVisibility(View.GONE);
            // 6 折扣券，其余按元显示
            holder.valueTv.setText(data.getCouponValue() + (data.getScope() == 6 ? "折" : "元"));
            holder.tagTv.setText(data.getCouponTag());
        }
        // An empty or null tag sets the text to "", so a reused row does not keep the previous
        // coupon's tag.
        if (!TextUtils.isEmpty(data.getTag())) {
            holder.typeTv.setText(data.getTag());
        } else {
            holder.typeTv.setText("");
        }
        return convertView;
    }

    /**
     * Holds the views of both layouts, because a recycled row may later show either a gift coupon
     * or a common coupon.
     */
    class ViewHolder {
        TextView valueTv, tagTv;
        LinearLayout commonCouponLl;
        LinearLayout giftCouponLl;
        ImageView statusIv;
        SketchImageView giftIv;
        TextView giftTagTv, giftValueTv, typeTv;
    }

}
