package com.android.medicine.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import java.util.ArrayList;

/**
 * Onboarding pager with one page per guide image and a row of dots. Closing it records the app's
 * version code and opens AC_Main.
 */
public class FG_Guide extends FG_MedicineBase {
    private ViewGroup viewPics;
    protected LinearLayout pointsLl;

    private ViewPager viewPager;
    protected ArrayList<View> pageViews;

    protected ImageView guideImg1;
    protected ImageView guideImg2;
    protected ImageView guideImg3;
    protected ImageView guideImg4;

    protected Button btnClose;
    private ImageView imageView;
    private ImageView[] imageViews;

    private ViewGroup viewPoints;
    protected GuidePageAdapter mGuidePageAdapter;

    /**
     * When true, the close button is shown only on the last page. When false, the page listener
     * leaves the button's visibility alone.
     */
    protected boolean FIRST_HOME_PAGE = true;
    public static final String FROM_PAGE = "FROM_PAGE";
    /**
     * Read in onCreateView, so a subclass must replace it before that call for new images to
     * appear.
     */
    protected int[] guideImage = new int[]{R.drawable.user_bg_guide1, R.drawable.user_bg_guide2,
            R.drawable.user_bg_guide3, R.drawable.user_bg_guide4};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        viewPics = (ViewGroup) inflater.inflate(R.layout.actvity_guide, null);
        pointsLl = (LinearLayout) viewPics.findViewById(R.id.ll_viewpiont);

        // 引导页
        pageViews = new ArrayList<View>();
        View view1 = inflater.inflate(R.layout.viewpager_page1, null);
        View view2 = inflater.inflate(R.layout.viewpager_page2, null);
        View view3 = inflater.inflate(R.layout.viewpager_page3, null);
        View view4 = inflater.inflate(R.layout.viewpager_page4, null);
        guideImg1 = (ImageView) view1.findViewById(R.id.guide_img_1);
        guideImg2 = (ImageView) view2.findViewById(R.id.guide_img_2);
        guideImg3 = (ImageView) view3.findViewById(R.id.guide_img_3);
        guideImg4 = (ImageView) view4.findViewById(R.id.guide_img_4);

        guideImg1.setImageResource(guideImage[0]);
        guideImg2.setImageResource(guideImage[1]);
        guideImg3.setImageResource(guideImage[2]);
        guideImg4.setImageResource(guideImage[3]);
        pageViews.add(view1);
        pageViews.add(view2);
        pageViews.add(view3);
        pageViews.add(view4);
        // 加载引导页最下方点指示
        imageViews = new ImageView[pageViews.size()];
        // 设置关闭引导页面的Button
        btnClose = (Button) viewPics.findViewById(R.id.btn_close_guide);
        btnClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Utils_Data.clickData(getActivity(), ZhuGeIOStatistics.x_ljty, true);
                closeGuide();
            }

        });
        // Hidden at first; GuidePageListener shows it once the last page is selected.
        btnClose.setVisibility(View.GONE);

        viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);
        viewPager = (ViewPager) viewPics.findViewById(R.id.guidePages);
        // Each dot is 10dp square with 10dp on the left and right. At density 2.0 that is 20px
        // dots with a 40px gap between neighbours.
        for (int i = 0; i < pageViews.size(); i++) {
            float ImageHeightWidth = 10.0F;
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils_Pix.dip2px(getActivity(), ImageHeightWidth),
                    Utils_Pix.dip2px(getActivity(), ImageHeightWidth));
            lp.setMargins(Utils_Pix.dip2px(getActivity(), ImageHeightWidth), 0, Utils_Pix.dip2px(getActivity(), ImageHeightWidth),
                    0);
            imageView = new ImageView(getActivity());
            imageView.setLayoutParams(lp);
            imageViews[i] = imageView;
            // The pager opens on page 0, so only the first dot starts highlighted.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.guide_point_highlight_white);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.guide_point_white);
            }
            viewPoints.addView(imageViews[i]);
        }
        // 设置视图适配器
        mGuidePageAdapter = new GuidePageAdapter();
        // 设置适配器数据
        viewPager.setAdapter(mGuidePageAdapter);
        // viewpager设置监听事件
        viewPager.setOnPageChangeListener(new GuidePageListener());
        return viewPics;
    }



    /**
     * 关闭引导页面，跳转到首页
     */
    private void closeGuide() {
        // Stores the current versionCode under "versionCode" in the "VERSION" preferences, then
        // finishes this screen and opens AC_Main. If the package lookup fails, nothing is stored
        // and no navigation happens.
        try {
            PackageInfo info = getActivity().getPackageManager().getPackageInfo(getActivity().getPackageName(), 0);
            int currVersionCode = info.versionCode;
            Utils_SharedPreferences usPreferences = new Utils_SharedPreferences(getActivity(), "VERSION");
            usPreferences.put("versionCode", currVersionCode);
            finishActivity();

            Intent iHome = new Intent();
            iHome.setClass(getActivity(), AC_Main.class);
            startActivity(iHome);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }


    class GuidePageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrollStateChanged(int arg0) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int arg0) {
            // Highlights the selected dot and resets every other dot to the plain drawable.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[arg0].setBackgroundResource(R.drawable.guide_point_highlight_white);
                if (arg0 != i) {

                    imageViews[i].setBackgroundResource(R.drawable.guide_point_white);
                }
            }
            // The dot row is hidden on the last page and shown on every other page.
            if (arg0 == imageViews.length - 1) {
                viewPoints.setVisibility(View.GONE);
            } else {
                viewPoints.setVisibility(View.VISIBLE);
            }

            //当且进行到最后一屏时，显示跳转视图
            if (FIRST_HOME_PAGE) {
                if (arg0 == imageViews.length - 1) {
                    btnClose.setVisibility(View.VISIBLE);
                } else {
                    btnClose.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * The page views themselves are the pager keys. instantiateItem returns the view, so
     * isViewFromObject can compare by identity.
     */
    class GuidePageAdapter extends PagerAdapter {
        // 获取View的数量
        @Override
        public int getCount() {
            return pageViews.size();
        }

        // 判断View是否是object
        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        // 销毁View
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            ((ViewPager) container).removeView(pageViews.get(position));
        }

        // 实例化View
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ((ViewPager) container).addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }
}
