/*
 * Builds a two-page swipeable menu of eight entry tiles, four per page, with a row of dot
 * indicators below. onCreateView inflates both pages, routes every tile to this fragment's
 * onClick, creates one dot per page and returns the pager container as the fragment's view.
 * FoundPageAdapter serves the prebuilt page views and FoundPageListener highlights the dot of the
 * selected page. onClick maps each tile id to its target screen, opening most through
 * AC_ContainFGBase intents and one through an H5 page, and it sends the family-medicine tile to
 * login when the user is not logged in.
 */
package com.android.medicine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.activity.forum.FG_HealthyCircle;
import com.android.medicine.activity.healthInfo.newhealthyinfo.FG_NewHealthyInfo;
import com.android.medicine.activity.my.familymedicine.FG_FamilyMedicine;
import com.android.medicine.activity.my.mydrugremind.FG_UseProRemind;
import com.android.medicine.activity.quickCheck.factory.FG_BrandList;
import com.android.medicine.activity.quickCheck.healthindicator.FG_HealthIndicator;
import com.android.medicine.activity.quickCheck.scheme.FG_HealthSchemeCatalog;
import com.android.medicine.h5.utils.H5_PageForward;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Pix;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;

public class FG_Viewpage_Founds_Fun extends FG_MedicineBase implements View.OnClickListener {
    /**
     * Filled once in onCreateView; its size sets both the adapter's page count and the number of
     * dots.
     */
    private ArrayList<View> pageViews;
    private ViewGroup viewPics;
    private ViewGroup viewPoints;
    public ViewPager viewPager;
    /**
     * Only a scratch reference used while the dots are built.
     */
    private ImageView imageView;
    /**
     * Indexed by page position; the array length of 2 must match pageViews.size(), or the dot loop
     * would index past the end.
     */
    private ImageView[] imageViews;

    /**
     * Set in onCreate, which runs before onCreateView, where it is cast to Activity to get the
     * inflater.
     */
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        this.setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class's returned view is ignored; the pager container built below is returned
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        LayoutInflater inflaters = ((Activity) context).getLayoutInflater();
        pageViews = new ArrayList<View>();

        View view_1 = null;
        View view_2 = null;
        // Both pages are inflated with no parent, so the root layout_ attributes of these layouts
        // are not applied until the pager adds the views.
        view_1 = inflaters.inflate(R.layout.fg_window_found_menu_1, null);
        view_2 = inflaters.inflate(R.layout.fg_window_found_menu_2, null);

        LinearLayout ll_read = (LinearLayout) view_1.findViewById(R.id.ll_read); // 健康资讯
        LinearLayout ll_health_circle = (LinearLayout) view_1.findViewById(R.id.ll_health_circle); // 健康圈
        LinearLayout ll_use_drug_hint = (LinearLayout) view_1.findViewById(R.id.ll_use_drug_hint); // 用药提醒
        LinearLayout ll_family_medicine = (LinearLayout) view_1.findViewById(R.id.ll_family_medicine); // 家庭药箱

        LinearLayout ll_health_evaluation = (LinearLayout) view_2.findViewById(R.id.ll_health_evaluation); // 健康自测
        LinearLayout ll_health_programme = (LinearLayout) view_2.findViewById(R.id.ll_health_programme); // 健康方案
        LinearLayout ll_health_detectionindex = (LinearLayout) view_2.findViewById(R.id.ll_health_detectionindex); // 健康指标
        LinearLayout ll_brand = (LinearLayout) view_2.findViewById(R.id.ll_brand); // 品牌展示
        // 八个入口的监听事件
        ll_read.setOnClickListener(this);
        ll_health_circle.setOnClickListener(this);
        ll_use_drug_hint.setOnClickListener(this);
        ll_family_medicine.setOnClickListener(this);
        ll_health_evaluation.setOnClickListener(this);
        ll_health_programme.setOnClickListener(this);
        ll_health_detectionindex.setOnClickListener(this);
        ll_brand.setOnClickListener(this);

        pageViews.add(view_1);
        pageViews.add(view_2);

        imageViews = new ImageView[2];
        // One layout holds both the pager and the row that receives the dots.
        viewPics = (ViewGroup) inflaters.inflate(R.layout.fg_found_viewpager_2, null);
        viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);

        for (int i = 0; i < pageViews.size(); i++) {
            // Each dot is a 6dp square with 5dp of space on its left and right, converted to
            // pixels for the current screen.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Utils_Pix.dip2px(context, 6), Utils_Pix.dip2px(context, 6));
            layoutParams.setMargins(Utils_Pix.dip2px(context, 5), 0, Utils_Pix.dip2px(context, 5), 0);
            imageView = new ImageView(context);
            imageView.setLayoutParams(layoutParams);
            imageViews[i] = imageView;
            // The first dot starts highlighted to match the pager's initial page 0.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.shape_round_background_color2);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.shape_round_background_color9);
            }
            viewPoints.addView(imageViews[i]);
        }

        // A limit of 2 keeps both pages attached; since destroyItem is empty, pages are never
        // removed in any case.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new FoundPageAdapter());
        viewPager.setOnPageChangeListener(new FoundPageListener());

        // Because this container is the fragment's view, the tiles' clicks reach onClick through
        // the listeners set above.
        return viewPics;
    }

    @Override
    public void onClick(View v) {
        Intent it;
        switch (v.getId()) {
            case R.id.ll_read: // 健康资讯
                // Both the health-info and health-circle entries pass isShowBackButton = true; the
                // other entries pass no bundle.
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShowBackButton", true);
                it = AC_ContainFGBase.createIntent(getActivity(), FG_NewHealthyInfo.class.getName(), getResources().getString(R.string.ac_main_health_title), bundle);
                startActivity(it);
                break;

            case R.id.ll_health_circle: {
                Bundle bundle1 = new Bundle();
                bundle1.putBoolean("isShowBackButton", true);
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthyCircle.class.getName(), getResources().getString(R.string.title_healthy_circle), bundle1);
                startActivity(it);
                break;
            }

            case R.id.ll_use_drug_hint:
                it = AC_ContainFGBase.createIntent(getActivity(), FG_UseProRemind.class.getName(), getString(R.string.my_drug_remind), null);
                startActivity(it);
                break;

            case R.id.ll_family_medicine: // 家庭药箱

                // ISLOGIN is inherited from the base class; when it is false, toLogin receives the
                // target class name with "_" appended, plus the title.
                if (ISLOGIN) {

                    it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_FamilyMedicine.class.getName(), getString(R.string.family_medicine), null);
                    startActivity(it);
                } else {
                    super.toLogin(FG_FamilyMedicine.class.getName() + "_", getString(R.string.family_medicine));
                }
                break;

            case R.id.ll_health_evaluation: // 健康自测
                // The page URL is BASE_URL_H5_NEW with the self-check list path appended; -21 and
                // false are passed to the forwarder unchanged.
                H5_PageForward.h5ForwardToH5Page(getActivity(), FinalData.BASE_URL_H5_NEW + "QWYH/web/self_check/html/list.html", getString(R.string.medical_info_health_test), -21, false);

                break;

            case R.id.ll_health_programme: // 健康方案
                // Uses the overload without a bundle, as do the two entries that follow.
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthSchemeCatalog.class.getName(), getString(R.string.fg_healthschemecatalog_text_healthscheme));
                startActivity(it);

                break;

            case R.id.ll_health_detectionindex: // 健康指标
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_HealthIndicator.class.getName(), getString(R.string.health_index));
                startActivity(it);

                break;

            case R.id.ll_brand: // 品牌展示
                it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_BrandList.class.getName(), getString(R.string.factory_show));
                startActivity(it);

                break;

            default:
                break;
        }
    }

    public class FoundPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Always 2 here, one for each inflated menu page.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View sview, Object o) {
            // Each page object is the view itself, so an identity check is enough.
            return sview == o;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * Left empty, so page views stay in the pager once they have been added.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // If a view is already attached, addView throws IllegalStateException, which is
            // swallowed here, so a page that is instantiated again keeps its existing place.
            try {
                ((ViewPager) container).addView(pageViews.get(position % pageViews.size()), 0);
            } catch (Exception e) {

            }

            // With a count equal to the list size the modulo is a no-op (for example 1 % 2 = 1);
            // for a larger position it wraps (3 % 2 = 1).
            return pageViews.get(position % pageViews.size());

        }

        @Override
        public Parcelable saveState() {
            // Returning null means the pager restores no adapter state when it is recreated.
            return null;
        }

    }

    public class FoundPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageSelected(int position) {

            // A position at or beyond the page count is folded back onto a real page, for example
            // 3 with 2 pages becomes 1.
            if (position >= pageViews.size()) {
                position = position % pageViews.size();
            }

            // For position 1 the loop first highlights dot 1 and plain-colours dot 0, then
            // highlights dot 1 again, leaving only the selected page's dot highlighted.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.shape_round_background_color2);

                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.shape_round_background_color9);
                }
            }
        }

        /**
         * Only the final selection updates the dots, so scroll progress is ignored.
         */
        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        /**
         * Drag and settle state changes need no handling here.
         */
        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

    }

}
