/*
 * Renders one product row of an order detail, with the layout chosen by goodType: 0 for a plain
 * item, 1 for an item inside a combo, 2 for an exchange item. The view fields are filled when the
 * layout is inflated, so bind must run after that. The reminder icon, shown only for plain items,
 * posts an ET_MyOrder event carrying the branch product id when tapped.
 */
package com.android.medicine.activity.my.myorder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.medicine.bean.my.myorder.BN_OrderDetailListBodyData;
import com.android.medicine.bean.my.myorder.ET_MyOrder;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_order_detail)
public class IV_OrderDetail extends LinearLayout {

    @ViewById(R.id.tv_drug_spec)
    TextView tv_drug_spec;

    @ViewById(R.id.product_coupon_iv)
    TextView product_coupon_iv;

    @ViewById(R.id.tv_drug_number)
    TextView tv_drug_number;

    @ViewById
    SketchImageView iv_drug_picture;

    @ViewById
    ImageView iv_add_remind;

    @ViewById(R.id.tv_drug_price)
    TextView tv_drug_price;

    @ViewById(R.id.tv_drug_name)
    TextView tv_drug_name;

    private Context context;

    /**
     * Fixed at construction; bind reads it to pick the icon, price format and badge.
     */
    private int goodType = 0;//1:套餐 ；2：换购

    public IV_OrderDetail(Context context, int goodType) {
        super(context);
        this.context = context;
        this.goodType = goodType;
    }


    /**
     * Loads the picture with the given options; the image loader fetches it asynchronously.
     */
    public void bind(final BN_OrderDetailListBodyData data, DisplayOptions options) {
        ImageLoader.getInstance().displayImage(data.getImgUrl(), iv_drug_picture, options, SketchImageView.ImageShape.RECT);

        tv_drug_spec.setText(data.getSpec());

        if (goodType == 0) {//普通
            iv_add_remind.setVisibility(View.VISIBLE);
        } else {//套餐商品、换购商品
            iv_add_remind.setVisibility(View.GONE);
        }

        if (goodType == 1) {//套餐
            // Combo rows put the quantity into the price and name text and leave tv_drug_number
            // untouched. Example: price 12.5 and amount 2 give the dollarStr text for "12.5"
            // followed by "*2", and a name ending in "*2".
            tv_drug_price.setText(
                    getResources().getString(R.string.dollarStr, data.getPrice() + "") + "*" + data.getProAmount()
            );
            tv_drug_name.setText(data.getProName() + "*" + data.getProAmount());

        } else {

            tv_drug_price.setText(
                    getResources().getString(R.string.dollarStr, data.getPrice() + "")
            );
            // Plain and exchange rows show the quantity separately, for example "x2".
            tv_drug_number.setText("x" + data.getProAmount());

            tv_drug_name.setText(data.getProName());

        }

        // Badge rule: plain items show "赠品" only when freebieFlag is set, exchange items always
        // show "换购", and combo items show none.
        if (goodType == 0) {
            if (data.isFreebieFlag()) {
                product_coupon_iv.setVisibility(View.VISIBLE);
                product_coupon_iv.setText("赠品");
            } else {
                product_coupon_iv.setVisibility(View.GONE);
            }
        } else if (goodType == 2) {//换购

            product_coupon_iv.setVisibility(View.VISIBLE);
            product_coupon_iv.setText("换购");

        } else {//套餐
            product_coupon_iv.setVisibility(View.GONE);
        }


        // Attached for every type, but the icon can only be tapped on plain rows, where it is
        // visible.
        iv_add_remind.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_MyOrder(ET_MyOrder.toAddRemindTask, data.getBranchProId()));
            }
        });

    }
}
