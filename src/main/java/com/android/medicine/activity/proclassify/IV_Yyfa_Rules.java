/*
 * Renders one usage rule of a disease, with its name and description, a row of selectable formula
 * chips and up to three product cards for the checked formula. bind drives it: handleRules
 * rebuilds the chips and the "more" link, handlePros fills the cards for each formula whose
 * isCheck is set, and the dividers are then toggled by isLast. Chip taps, the more link and the
 * add-to-shop buttons do no loading here. They post ET_PharmacyProductDetail events on the default
 * EventBus carrying diseaseId, the rule id and a formula id, and a subscriber does the work. Only
 * a tap on a product card acts directly, by opening the product detail screen.
 */
package com.android.medicine.activity.proclassify;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.eventtypes.ET_PharmacyProductDetail;
import com.android.medicine.bean.pharmacies.BN_DiseaseRuleInfo;
import com.android.medicine.bean.pharmacies.BN_FormulaInfo;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.utils.ImageLoadUtils;
import com.android.medicine.utils.Utils_Math;
import com.android.medicine.widget.FixGridLayout;
import com.android.medicine.widget.HorizontalListView;
import com.android.uiUtils.AC_ContainFGBase;
import com.facebook.drawee.view.SimpleDraweeView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pro_related_yyfa)
public class IV_Yyfa_Rules extends LinearLayout {
    /**
     * diseaseId and proId are fixed at construction and copied into the events posted from this
     * row.
     */
    private Context mContext;
    private String diseaseId;
    private String proId;

    @ViewById(R.id.tv_proMore)
    TextView tv_proMore;

    @ViewById(R.id.tv_name)
    TextView tv_name;

    @ViewById(R.id.tv_desc)
    TextView tv_desc;

    @ViewById(R.id.iv_product1)
    SimpleDraweeView iv_pro1;
    @ViewById(R.id.tv_product_title1)
    TextView tv_product_title1;
    @ViewById(R.id.tv_product_price1)
    TextView tv_product_price1;

    @ViewById(R.id.iv_product2)
    SimpleDraweeView iv_pro2;
    @ViewById(R.id.tv_product_title2)
    TextView tv_product_title2;
    @ViewById(R.id.tv_product_price2)
    TextView tv_product_price2;

    @ViewById(R.id.iv_product3)
    SimpleDraweeView iv_pro3;
    @ViewById(R.id.tv_product_title3)
    TextView tv_product_title3;
    @ViewById(R.id.tv_product_price3)
    TextView tv_product_price3;

    @ViewById(R.id.fixlayout_rules)
    FixGridLayout fixlayout_rules;

    @ViewById(R.id.iv_addToShop1)
    ImageView iv_addToShop1;
    @ViewById(R.id.iv_addToShop2)
    ImageView iv_addToShop2;
    @ViewById(R.id.iv_addToShop3)
    ImageView iv_addToShop3;

    @ViewById(R.id.hlv_production)
    HorizontalListView hlv_production;

    @ViewById(R.id.view_middle)
    View view_middle;

    @ViewById(R.id.pro_ly1)
    LinearLayout pro_ly1;
    @ViewById(R.id.pro_ly2)
    LinearLayout pro_ly2;
    @ViewById(R.id.pro_ly3)
    LinearLayout pro_ly3;
    @ViewById(R.id.view_bottom)
    View view_bottom;

    public IV_Yyfa_Rules(Context context, String diseaseId, String proId) {
        super(context);
        mContext = context;
        this.diseaseId = diseaseId;
        this.proId = proId;
    }

    /**
     * handlePros receives isLast && isyyfaLast, so the load-finished event is posted only when
     * both flags are true.
     */
    public void bind(final BN_DiseaseRuleInfo entity, boolean isLast, boolean isyyfaLast) {
        tv_name.setText(entity.getRuleName());
        tv_desc.setText(entity.getRuleDesc());

        handleRules(entity, entity.getFormulaDetail());
        // If several formulas are checked, handlePros runs once for each and the last one decides
        // what the cards show. If none is checked, the cards keep whatever state they had and no
        // load-finished event is posted.
        for (BN_FormulaInfo bn_formulaInfo : entity.getFormulaDetail()) {
            if (bn_formulaInfo.isCheck()) {
                handlePros(bn_formulaInfo.getBranchProducts(), isLast&&isyyfaLast);
            }
        }
        // The bottom and middle dividers are mutually exclusive: the bottom one shows only for the
        // last rule and the middle one otherwise.
        if (isLast) {
            view_bottom.setVisibility(View.VISIBLE);
            view_middle.setVisibility(View.GONE);
        } else {
            view_bottom.setVisibility(View.GONE);
            view_middle.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Clears the chip container and inflates one chip per formula, so a rebind never stacks chips
     * from an earlier entity. The checked formula gets the highlighted background and text colour,
     * and the others get the plain style.
     */
    private void handleRules(final BN_DiseaseRuleInfo entity, final List<BN_FormulaInfo> formulaInfos) {
        fixlayout_rules.removeAllViews();
        for (final BN_FormulaInfo bn_formulaInfo : formulaInfos) {
            // Inflated with a null parent, so the root's layout_* attributes are ignored and
            // addView below supplies the container's default params.
            View mView = LayoutInflater.from(mContext).inflate(R.layout.item_yyfa_zf, null);
            TextView tv_rules = (TextView) mView.findViewById(R.id.tv_name);
            if (bn_formulaInfo.isCheck()) {
                tv_rules.setBackgroundResource(R.drawable.shape_ty_z_28bg);
                tv_rules.setTextColor(mContext.getResources().getColor(R.color.color_f4));
            } else {
                tv_rules.setBackgroundResource(R.drawable.shape_ty_bg);
                tv_rules.setTextColor(mContext.getResources().getColor(R.color.color_t3));
            }
            tv_rules.setText(bn_formulaInfo.getFormulaName());
            tv_rules.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The last argument is true when the formula's product list is null or empty
                    // and false when it already holds products. The task id, disease, rule and
                    // formula id are the same in both branches.
                    if (bn_formulaInfo.getBranchProducts() == null || bn_formulaInfo.getBranchProducts().size() == 0) {
                        EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPRO, diseaseId, entity.getRuleId(), bn_formulaInfo.getFormulaId(), true));
                    } else {
                        EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPRO, diseaseId, entity.getRuleId(), bn_formulaInfo.getFormulaId(), false));
                    }
                }
            });
            fixlayout_rules.addView(mView);
        }

        // The more link acts only on the first checked formula (break) and also sends that
        // formula's name and proId. With no checked formula, a tap posts nothing.
        tv_proMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (BN_FormulaInfo bn_formulaInfo : formulaInfos) {
                    if (bn_formulaInfo.isCheck()) {
                        EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROMORE, diseaseId, entity.getRuleId(), bn_formulaInfo.getFormulaId(), bn_formulaInfo.getFormulaName(), proId));
                        break;
                    }
                }
            }
        });

    }

    /**
     * First resets all three cards to INVISIBLE, which keeps their space, and shows the more link,
     * then branches on list size. With 0 products, every card and the link are set to GONE. With
     * 1, 2, or 3 or more, that many cards become visible, each gets its product as a tag and shows
     * its image, name and price. For example, with two products card 3 stays INVISIBLE, so the row
     * keeps its three-slot width, and with five products only the first three are shown.
     */
    private void handlePros(List<BN_PharmacyProduct> productList, boolean isLast) {
        pro_ly1.setVisibility(View.INVISIBLE);
        pro_ly2.setVisibility(View.INVISIBLE);
        pro_ly3.setVisibility(View.INVISIBLE);
        tv_proMore.setVisibility(View.VISIBLE);
        if (productList.size() == 0) {
            pro_ly1.setVisibility(View.GONE);
            pro_ly2.setVisibility(View.GONE);
            pro_ly3.setVisibility(View.GONE);
            tv_proMore.setVisibility(View.GONE);
        } else if (productList.size() == 1) {
            pro_ly1.setVisibility(View.VISIBLE);

            // The tag is the hand-off between this method and the click listeners below, which
            // read it back at tap time.
            pro_ly1.setTag(productList.get(0));

            ImageLoadUtils.loadImage(iv_pro1, productList.get(0).getImgUrl());
            tv_product_title1.setText(productList.get(0).getName());
            // The price is shown after a currency sign and formatted by
            // Utils_Math.prettyDoubleStr.
            tv_product_price1.setText("￥" + Utils_Math.prettyDoubleStr(productList.get(0).getPrice()));
        } else if (productList.size() == 2) {
            pro_ly1.setVisibility(View.VISIBLE);
            pro_ly2.setVisibility(View.VISIBLE);

            pro_ly1.setTag(productList.get(0));
            pro_ly2.setTag(productList.get(1));

            ImageLoadUtils.loadImage(iv_pro1, productList.get(0).getImgUrl());
            tv_product_title1.setText(productList.get(0).getName());
            tv_product_price1.setText("￥" + Utils_Math.prettyDoubleStr(productList.get(0).getPrice()));

            ImageLoadUtils.loadImage(iv_pro2, productList.get(1).getImgUrl());
            tv_product_title2.setText(productList.get(1).getName());
            tv_product_price2.setText("￥" + Utils_Math.prettyDoubleStr(productList.get(1).getPrice()));

        } else if (productList.size() >= 3) {
            pro_ly1.setVisibility(View.VISIBLE);
            pro_ly2.setVisibility(View.VISIBLE);
            pro_ly3.setVisibility(View.VISIBLE);

            pro_ly1.setTag(productList.get(0));
            pro_ly2.setTag(productList.get(1));
            pro_ly3.setTag(productList.get(2));

            ImageLoadUtils.loadImage(iv_pro1, productList.get(0).getImgUrl());
            tv_product_title1.setText(productList.get(0).getName());
            tv_product_price1.setText("￥" + Utils_Math.prettyDoubleStr(productList.get(0).getPrice()));

            ImageLoadUtils.loadImage(iv_pro2, productList.get(1).getImgUrl());
            tv_product_title2.setText(productList.get(1).getName());
            tv_product_price2.setText("￥" + Utils_Math.prettyDoubleStr(productList.get(1).getPrice()));

            ImageLoadUtils.loadImage(iv_pro3, productList.get(2).getImgUrl());
            tv_product_title3.setText(productList.get(2).getName());
            tv_product_price3.setText("￥" + Utils_Math.prettyDoubleStr(productList.get(2).getPrice()));

        }

        // Listeners are reattached on every call and fetch the product from the card's tag when
        // clicked, not from productList, so a tap always uses the products of the latest
        // handlePros.
        pro_ly1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jupToDeatile((BN_PharmacyProduct) pro_ly1.getTag());
            }
        });
        pro_ly2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jupToDeatile((BN_PharmacyProduct) pro_ly2.getTag());
            }
        });
        pro_ly3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                jupToDeatile((BN_PharmacyProduct) pro_ly3.getTag());
            }
        });

        // The add-to-shop buttons pass the product tagged on the matching card to the subscriber
        // through an event instead of acting here.
        iv_addToShop1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROADDTOSHOP, (BN_PharmacyProduct) pro_ly1.getTag()));
            }
        });

        iv_addToShop2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROADDTOSHOP, (BN_PharmacyProduct) pro_ly2.getTag()));
            }
        });

        iv_addToShop3.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_QURYFORMULAPROADDTOSHOP, (BN_PharmacyProduct) pro_ly3.getTag()));
            }
        });


        // The load-finished event is the last step, after all cards and listeners are set, and is
        // posted only when bind passed true.
        if (isLast) {
            EventBus.getDefault().post(new ET_PharmacyProductDetail(ET_PharmacyProductDetail.TASKID_LOADFINISHI));
        }


    }

    /**
     * Opens FG_Production_Detail in the container activity with the product id and a fixed source
     * label.
     */
    private void jupToDeatile(BN_PharmacyProduct entity) {
        Bundle b = new Bundle();
        b.putString("proId", entity.getId());
        b.putString("source", "商品详情");
        Intent intent = AC_ContainFGBase.createAnotationIntent(mContext, FG_Production_Detail.class.getName(), "", b);
        mContext.startActivity(intent);
    }
}
