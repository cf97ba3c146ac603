/*
 * Supplies the view layer for FG_PharmacyHomepage: it inflates the fg_pharmacy_homepage layout
 * when the parent supplies no view, assigns the parent's view fields, and routes five clickable
 * views to allProductLl_Click. During onCreate it makes its own notifier current so that init_
 * registers this fragment as a listener on it. onViewCreated then fires that notifier, which calls
 * onViewChanged with this fragment as the lookup source. Lookups go through findViewById and so
 * search only under contentView_, which is set in onCreateView and cleared in onDestroyView.
 * builder() returns FragmentBuilder_, which creates this subclass and attaches the collected
 * arguments.
 */
package com.android.medicine.activity.pharmacies;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class FG_PharmacyHomepage_
    extends FG_PharmacyHomepage
    implements HasViews, OnViewChangedListener
{

    /**
     * Per-instance notifier. The listener registered during onCreate is held here and called once
     * the view has been created.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned from onCreateView and the only tree that findViewById searches. It is
     * null before onCreateView and after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier makes this instance's notifier the current one and returns the one it
        // replaced. init_ registers with whichever notifier is current, so the swap must happen
        // before init_ runs or the listener would go to the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the previous notifier after super.onCreate, so registrations outside this call
        // are not captured by this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // With no root view there is nothing to search. The null result makes each field
        // assignment in onViewChanged null and makes its null checks skip listener wiring.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view from the parent takes precedence, and the layout is inflated only as a fallback.
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fg_pharmacy_homepage, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Drops the root reference so lookups return null once the view is torn down.
        contentView_ = null;
        super.onDestroyView();
    }

    private void init_(Bundle savedInstanceState) {
        // Registers with the notifier that is current at this point. When called from onCreate,
        // that is onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated and passes this fragment as the HasViews source, so
        // onViewChanged resolves ids through the findViewById override above.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    /**
     * Entry point for creating the fragment: collect arguments on the builder, then call build().
     */
    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    /**
     * Binds the views of the layout to the member fields and wires the click listeners.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each lookup yields null if the id is missing from the current tree. The cast throws
        // ClassCastException if the view found has a different type.
        packagePriceTvTv = ((TextView) hasViews.findViewById(R.id.packagePriceTvTv));
        vp = ((ViewPager) hasViews.findViewById(R.id.viewpager));
        rootRecommendProductLl4 = ((LinearLayout) hasViews.findViewById(R.id.root_recommendProductLl4));
        recommendProduct_layout = ((RelativeLayout) hasViews.findViewById(R.id.recommendProduct_layout));
        recommendProductLl2 = ((LinearLayout) hasViews.findViewById(R.id.recommendProductLl2));
        recommendSpecTv4 = ((TextView) hasViews.findViewById(R.id.recommendSpecTv4));
        recommendPromotionIv1 = ((TextView) hasViews.findViewById(R.id.recommendPromotionIv1));
        recommendProductRandomCatalogLl4 = ((LinearLayout) hasViews.findViewById(R.id.recommendProductRandomCatalogLl4));
        priceTv1 = ((TextView) hasViews.findViewById(R.id.priceTv1));
        recommendPromotionIv2 = ((TextView) hasViews.findViewById(R.id.recommendPromotionIv2));
        rootRecommendProductLl2 = ((LinearLayout) hasViews.findViewById(R.id.root_recommendProductLl2));
        favorableProduct_layout = ((RelativeLayout) hasViews.findViewById(R.id.favorableProduct_layout));
        recommendSpecTv2 = ((TextView) hasViews.findViewById(R.id.recommendSpecTv2));
        allProductLl = ((LinearLayout) hasViews.findViewById(R.id.allProductLl));
        specTv2 = ((TextView) hasViews.findViewById(R.id.specTv2));
        priceTv2 = ((TextView) hasViews.findViewById(R.id.priceTv2));
        promotionIv2 = ((TextView) hasViews.findViewById(R.id.promotionIv2));
        recommendNameTv2 = ((TextView) hasViews.findViewById(R.id.recommendNameTv2));
        icon1 = ((SketchImageView) hasViews.findViewById(R.id.icon1));
        promotionIv1 = ((TextView) hasViews.findViewById(R.id.promotionIv1));
        productDownLl = ((LinearLayout) hasViews.findViewById(R.id.productDownLl));
        shengTv = ((TextView) hasViews.findViewById(R.id.shengTv));
        recommendPriceTv1 = ((TextView) hasViews.findViewById(R.id.recommendPriceTv1));
        recommendProductLl3 = ((LinearLayout) hasViews.findViewById(R.id.recommendProductLl3));
        icon2 = ((SketchImageView) hasViews.findViewById(R.id.icon2));
        nameTv1 = ((TextView) hasViews.findViewById(R.id.nameTv1));
        nameTv2 = ((TextView) hasViews.findViewById(R.id.nameTv2));
        recommendIcon4 = ((SketchImageView) hasViews.findViewById(R.id.recommendIcon4));
        favorableProductLl2 = ((LinearLayout) hasViews.findViewById(R.id.favorableProductLl2));
        recommendPriceTv2 = ((TextView) hasViews.findViewById(R.id.recommendPriceTv2));
        package_layout = ((RelativeLayout) hasViews.findViewById(R.id.package_layout));
        recommendNameTv1 = ((TextView) hasViews.findViewById(R.id.recommendNameTv1));
        recommendSpecTv3 = ((TextView) hasViews.findViewById(R.id.recommendSpecTv3));
        recommendSpecTv1 = ((TextView) hasViews.findViewById(R.id.recommendSpecTv1));
        specTv1 = ((TextView) hasViews.findViewById(R.id.specTv1));
        taocanPromotionLl = ((LinearLayout) hasViews.findViewById(R.id.taocan_promotion_ll));
        ll = ((LinearLayout) hasViews.findViewById(R.id.ll));
        recommendNameTv4 = ((TextView) hasViews.findViewById(R.id.recommendNameTv4));
        favorableProductLl1 = ((LinearLayout) hasViews.findViewById(R.id.favorableProductLl1));
        recommendIcon2 = ((SketchImageView) hasViews.findViewById(R.id.recommendIcon2));
        recommendProductLl1 = ((LinearLayout) hasViews.findViewById(R.id.recommendProductLl1));
        recommendIcon1 = ((SketchImageView) hasViews.findViewById(R.id.recommendIcon1));
        recommendPromotionIv3 = ((TextView) hasViews.findViewById(R.id.recommendPromotionIv3));
        recommendPriceTv3 = ((TextView) hasViews.findViewById(R.id.recommendPriceTv3));
        recommendNameTv3 = ((TextView) hasViews.findViewById(R.id.recommendNameTv3));
        myScrollView = ((ScrollView) hasViews.findViewById(R.id.myScrollView));
        recommendProductLl4 = ((LinearLayout) hasViews.findViewById(R.id.recommendProductLl4));
        recommendPriceTv4 = ((TextView) hasViews.findViewById(R.id.recommendPriceTv4));
        recommendProductRandomCatalogLl2 = ((LinearLayout) hasViews.findViewById(R.id.recommendProductRandomCatalogLl2));
        recommendIcon3 = ((SketchImageView) hasViews.findViewById(R.id.recommendIcon3));
        commonProductContainer = ((LinearLayout) hasViews.findViewById(R.id.commonProductContainer));
        packageDescTv = ((TextView) hasViews.findViewById(R.id.packageDescTv));
        favorableProductRandomCatalogLl = ((LinearLayout) hasViews.findViewById(R.id.favorableProductRandomCatalogLl));
        recommendPromotionIv4 = ((TextView) hasViews.findViewById(R.id.recommendPromotionIv4));
        // Listeners are attached only to views that exist. All five handlers call
        // allProductLl_Click and pass the clicked view, which is the only way that method can tell
        // them apart.
        if (taocanPromotionLl!= null) {
            taocanPromotionLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PharmacyHomepage_.this.allProductLl_Click(view);
                }

            });
        }
        // The three title rows are not kept in fields because only their click listeners are
        // needed, so one local variable is reused for each lookup.
        View view = hasViews.findViewById(R.id.recommendProductTitieRl);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PharmacyHomepage_.this.allProductLl_Click(view);
                }

            });
        }
        view = hasViews.findViewById(R.id.favorableProductTitieRl);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PharmacyHomepage_.this.allProductLl_Click(view);
                }

            });
        }
        view = hasViews.findViewById(R.id.favorablePackageTitieRl);
        if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PharmacyHomepage_.this.allProductLl_Click(view);
                }

            });
        }
        if (allProductLl!= null) {
            allProductLl.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    FG_PharmacyHomepage_.this.allProductLl_Click(view);
                }

            });
        }
        // Called last, after every field is assigned and every listener is set, so afterViews can
        // rely on the bound views.
        afterViews();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, FG_PharmacyHomepage>
    {


        @Override
        public FG_PharmacyHomepage build() {
            // Instantiates this subclass rather than the parent, so the layout inflation and view
            // binding above happen. Arguments are attached before the fragment is returned.
            FG_PharmacyHomepage_ fragment_ = new FG_PharmacyHomepage_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
