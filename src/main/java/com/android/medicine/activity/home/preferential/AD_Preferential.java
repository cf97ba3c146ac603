/*
 * Binds promotional drug rows, each with a rounded product image, a name, a spec and up to two
 * promotion labels whose icon depends on the activity type. A total such as "n个活动" is added when
 * data.isMoreThan2() is true. The label icons are loaded and given bounds once in the constructor
 * and shared by all rows. When the last row is bound, the optional FG_PreferentialList gets a
 * layoutLastOne() call; the one-argument constructor passes null, so that call is skipped.
 */
package com.android.medicine.activity.home.preferential;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.promotion.BN_ActivityCategoryVo;
import com.android.medicine.bean.home.promotion.BN_PreferentialListItem;
import com.android.uiUtils.AD_Base;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

public class AD_Preferential extends AD_Base<BN_PreferentialListItem> {

    private FG_PreferentialList fragment;

    private Context context;
    /**
     * Icons for activity types, handed to showChildItem when it draws a label.
     */
    private final Drawable dwZeng;
    private final Drawable dwZhe;
    private final Drawable dwDi;
    private final Drawable dwTe;
    private final Drawable dwDown;
    private final Drawable dwUp;

    public AD_Preferential(FG_PreferentialList fragment, Context context) {
        super(context);
        this.fragment = fragment;
        this.context = context;

        Resources resources = context.getResources();
        dwZeng = resources.getDrawable(R.drawable.icon_gift);
        // setCompoundDrawables draws a drawable using the bounds it already has, so each icon is
        // sized to its minimum width and height once here rather than on every bind.
        dwZeng.setBounds(0, 0, dwZeng.getMinimumWidth(), dwZeng.getMinimumHeight());
        dwZhe = resources.getDrawable(R.drawable.icon_discount);
        dwZhe.setBounds(0, 0, dwZhe.getMinimumWidth(), dwZhe.getMinimumHeight());
        dwDi = resources.getDrawable(R.drawable.icon_reach);
        dwDi.setBounds(0, 0, dwDi.getMinimumWidth(), dwDi.getMinimumHeight());
        dwTe = resources.getDrawable(R.drawable.icon_special);
        dwTe.setBounds(0, 0, dwTe.getMinimumWidth(), dwTe.getMinimumHeight());

        dwDown = resources.getDrawable(R.drawable.icon_arrow_activity_down);
        dwDown.setBounds(0, 0, dwDown.getMinimumWidth(), dwDown.getMinimumHeight());
        dwUp = resources.getDrawable(R.drawable.icon_arrow_activity_upward);
        dwUp.setBounds(0, 0, dwUp.getMinimumWidth(), dwUp.getMinimumHeight());
    }

    public AD_Preferential(Context context) {
        this(null, context);

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.fg_preferential_listitem, null);
            vh = new ViewHolder();
            vh.iv_drug_icon = (SketchImageView) convertView.findViewById(R.id.iv_drug_icon);
            vh.tv_drug_name = (TextView) convertView.findViewById(R.id.tv_drug_name);
            vh.tv_drug_spec = (TextView) convertView.findViewById(R.id.tv_drug_spec);
            vh.view_line = convertView.findViewById(R.id.view_line);
            vh.ll_zhekou_parent = (LinearLayout) convertView.findViewById(R.id.ll_zhekou_parent);
            vh.tv_zhekou1 = (TextView) convertView.findViewById(R.id.tv_zhekou1);
            vh.tv_zhekou2 = (TextView) convertView.findViewById(R.id.tv_zhekou2);
            vh.ll_more = (LinearLayout) convertView.findViewById(R.id.ll_more);
            vh.tv_promotion_count = (TextView) convertView.findViewById(R.id.tv_promotion_count);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }

        final BN_PreferentialListItem data = ts.get(position);
        // The item's promotion show count is reset to 0 each time its row is bound.
        data.setPromotionShowCount(0);

        // Loads the product image into a rounded rectangle, with img_goods_default as the default
        // image and 8 passed as the rounding argument.
        ImageLoader.getInstance().displayImage(data.getImgUrl(), vh.iv_drug_icon,
                ImageLoaderUtil.getInstance(context).createRoundedOptions(R.drawable.img_goods_default, 8), SketchImageView.ImageShape.ROUNDED_RECT);

        vh.tv_drug_name.setText(data.getProName());

        vh.tv_drug_spec.setText(data.getSpec());

        // A null or empty promotion list hides both the divider and the whole promotion block, so
        // get(0) below only runs when there is at least one entry.
        if (data.getPromotionList() == null || data.getPromotionList().size() == 0) {
            vh.view_line.setVisibility(View.GONE);
            vh.ll_zhekou_parent.setVisibility(View.GONE);
        } else {
            vh.view_line.setVisibility(View.VISIBLE);
            // At most two promotions get labels. With a single promotion the second label is
            // hidden; showChildItem makes a label visible again, so a recycled row recovers from
            // an earlier hide.
            vh.ll_zhekou_parent.setVisibility(View.VISIBLE);
            //显示第一个
            showChildItem(data.getPromotionList().get(0), vh.tv_zhekou1);
            //显示第二个
            if(data.getPromotionList().size() > 1)
                showChildItem(data.getPromotionList().get(1), vh.tv_zhekou2);
            else
                vh.tv_zhekou2.setVisibility(View.GONE);

            //活动较多时显示更多
            if (data.isMoreThan2()) {
                // The count uses the full list size, so a list of 5 promotions reads "5个活动" even
                // though only two labels are shown.
                vh.ll_more.setVisibility(View.VISIBLE);
                vh.tv_promotion_count.setText(data.getPromotionList().size() + "个活动");
            } else {
                vh.ll_more.setVisibility(View.GONE);
            }
        }

        // True only for the last position; with 10 items it fires whenever position 9 is bound,
        // which can happen repeatedly as the list scrolls or redraws.
        if ((position + 1) == getCount()) {
            if (fragment != null)
                fragment.layoutLastOne();
        }

        return convertView;
    }


    /**
     * Chooses the icon by activity type: 1 uses dwZeng, 2 dwZhe, 3 dwDi and 4 dwTe. Any other
     * value also falls back to dwZeng, so every label gets an icon. It then shows the label with
     * the activity name and the icon on its left.
     */
    private void showChildItem(final BN_ActivityCategoryVo child, TextView tv) {
        Drawable dw=null;
        switch (child.getActivityType()) {
            case 1:
                dw = dwZeng;
                break;
            case 2:
                dw = dwZhe;
                break;
            case 3:
                dw = dwDi;
                break;
            case 4:
                dw = dwTe;
                break;
            default:
                dw = dwZeng;
                break;
        }
        tv.setVisibility(View.VISIBLE);
        tv.setText(child.getActvityName());
        tv.setCompoundDrawables(dw, null, null, null);
    }



    class ViewHolder {
        public SketchImageView iv_drug_icon;
        public TextView tv_drug_name;
        public TextView tv_drug_spec;
        public View view_line;
        public LinearLayout ll_zhekou_parent;
        public TextView tv_zhekou1;
        public TextView tv_zhekou2;
        public LinearLayout ll_more;
        public TextView tv_promotion_count;
    }

}
