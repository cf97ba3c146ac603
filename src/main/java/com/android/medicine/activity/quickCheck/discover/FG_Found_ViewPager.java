/*
 * Builds a discover screen as a two-page pager that scrolls by itself, with one page listing hot
 * search keywords, the other listing hot health tests, and a row of dot indicators. onCreateView
 * inflates both pages, attaches their adapters and click handlers, and returns the pager layout.
 * onResume starts auto-scroll and requests fresh data, and onPause stops the scrolling. The reply
 * comes back through the event bus in onEventMainThread(ET_Discover), which replaces both lists.
 * The pager adapter reports an endless count and maps each position onto the two pages by modulo,
 * so swiping never reaches an edge.
 */
package com.android.medicine.activity.quickCheck.discover;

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
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.medicine.activity.FG_MainBase;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.quickCheck.searchNew.FG_SearchNR;
import com.android.medicine.api.API_Discover;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.eventtypes.ET_Discover;
import com.android.medicine.bean.eventtypes.ET_Found_SpecialLogic;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchHotWordBody;
import com.android.medicine.bean.quickCheck.discover.HM_SearchHotWord;
import com.android.medicine.h5.ui.activity.grab.FG_ProductDetailWebviewPageNR;
import com.android.medicine.h5.ui.activity.healthcheck.FG_HealthCheckWebviewPage;
import com.android.medicine.h5.ui.activity.home.FG_WebviewPage;
import com.android.medicine.utils.FinalData;
import com.android.medicine.utils.Utils_Pix;
import com.android.medicine.utils.location.Util_Location;
import com.android.medicine.utils.location.Util_LocationBean;
import com.android.medicine.widget.AutoScrollViewPager;
import com.android.medicineCommon.eventtype.ET_HttpError;
import com.android.medicineCommon.utils.Utils_Data;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.AC_WebViewContainBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 发现页：热搜词和测一测两个列表页，循环轮播显示
 */
public class FG_Found_ViewPager extends FG_MainBase {
    /**
     * Set from getActivity() in onCreate; onCreateView casts it to Activity, so onCreate must have
     * run first.
     */
    private Context context;

    /**
     * viewPics is the root view returned from onCreateView; viewPoints is the container inside it
     * that holds one dot per page.
     */
    private ViewGroup viewPics, viewPoints;// 图片，点集合
    /**
     * Only a scratch reference to the dot most recently created in the loop; the dots themselves
     * live in imageViews.
     */
    private ImageView imageView;// 点
    /**
     * Dot i belongs to page i, and the page index is the pager position modulo the page count.
     */
    private ImageView[] imageViews;// 点数组
    public AutoScrollViewPager viewPager;// 图片集合
    /**
     * The only two page views; every pager position reuses one of them rather than inflating a new
     * page.
     */
    private ArrayList<View> pageViews;// 页卡视图集合

    ListView lvtest, lvsearch;
    TextView tv_title1, tv_title2;

    private AD_Hot_Test testAdapter;
    private AD_Hot_Search searchAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // 注册事件
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        LayoutInflater mInflater = ((Activity) context).getLayoutInflater();
        pageViews = new ArrayList<View>();
        // Both pages inflate the same layout and differ only in the adapter and title set below:
        // page1 shows keywords, page2 shows tests.
        View page1 = mInflater.inflate(R.layout.fg_found_viewpager_index, null);
        View page2 = mInflater.inflate(R.layout.fg_found_viewpager_index, null);
        lvsearch = (ListView) page1.findViewById(R.id.lv);
        lvtest = (ListView) page2.findViewById(R.id.lv);
        tv_title1 = (TextView) page1.findViewById(R.id.tv_title);
        tv_title2 = (TextView) page2.findViewById(R.id.tv_title);
        tv_title1.setText(getResources().getString(R.string.search_data_desc_found));
        tv_title2.setText(getResources().getString(R.string.test_data_desc_found));
        testAdapter = new AD_Hot_Test(getActivity());
        searchAdapter = new AD_Hot_Search(getActivity());
        lvtest.setAdapter(testAdapter);
        lvsearch.setAdapter(searchAdapter);
        pageViews.add(page1);
        pageViews.add(page2);

        // 点集合
        imageViews = new ImageView[pageViews.size()];

        viewPics = (ViewGroup) mInflater.inflate(R.layout.fg_found_viewpager, null);// 图片集合
        viewPoints = (ViewGroup) viewPics.findViewById(R.id.viewGroup);// 点集合
        viewPager = (AutoScrollViewPager) viewPics.findViewById(R.id.guidePages);// 图片集合，加载布局

        // 循环产生点
        for (int i = 0; i < pageViews.size(); i++) {
            // Each dot is a 6dp square with 5dp margins on the left and right, converted to pixels
            // for this screen.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Utils_Pix.dip2px(context, 6), Utils_Pix.dip2px(context, 6));
            lp.setMargins(Utils_Pix.dip2px(context, 5), 0, Utils_Pix.dip2px(context, 5), 0);
            imageView = new ImageView(context);
            imageView.setLayoutParams(lp);
            imageViews[i] = imageView;
            // Dot 0 starts highlighted because no current item is set on the pager, so it opens on
            // position 0.
            if (i == 0) {
                imageViews[i].setBackgroundResource(R.drawable.shape_round_background_color2);
            } else {
                imageViews[i].setBackgroundResource(R.drawable.shape_round_background_color9);
            }
            viewPoints.addView(imageViews[i]);
        }

        viewPager.setAdapter(new FoundPageAdapter());
        viewPager.setOnPageChangeListener(new FoundPageListener());

        /**
         * 设置翻页动画
         */
        ViewPager.PageTransformer pageTransformer = new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View view, float position) {
                // ViewPager calls this for each page as it scrolls, and every call loads a new
                // animation and attaches it to that page.
                view.setAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.found_viewpager_show_anim));
            }
        };
        viewPager.setPageTransformer(true, pageTransformer);
        // 10000 ms between automatic page turns.
        viewPager.setInterval(10000);//循环的间隔时长

        lvsearch.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 搜索
                String key = searchAdapter.getTs().get(position);
                Bundle b = new Bundle();
                b.putString("keyword", key);
                b.putString("fromPage", "discover");
                // Opens the search screen with the keyword, marking "discover" as the source page.
                Intent it = AC_ContainFGBase.createAnotationIntent(getActivity(), FG_SearchNR.class.getName(), "搜索", b);
                startActivity(it);
                //搜索页面点进去的方式：发现页面点击每个人都在搜才次数统计
                Utils_Data.clickData(getContext(), ZhuGeIOStatistics.x_zc_djdzs,true);
                //带参数的统计：属性：搜索词
                HashMap<String, Object> attributes = new HashMap<>();
                attributes.put("搜索词", key);
                Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_fx_ssc,attributes,true);

                /**
                 * 统计接口：点击了一个热词
                 */
                statisticsInterface("", key, "everyone_search", FG_MedicineBase.TOKEN, false);
            }
        });

        lvtest.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 测一测
                String testID = testAdapter.getTs().get(position).getTestID();
                String testName = testAdapter.getTs().get(position).getTestName();
                /**
                 * 统计接口：点击了一个测一测
                 */
                statisticsInterface(testID, testName, "everyone_ask", FG_MedicineBase.TOKEN, false);
                // Built for every click, but only used in the else branch below, when testID is
                // not itself a link.
                String zhuantiurl = FinalData.BASE_URL_H5_NEW+"QWYH/web/self_check/html/health_test.html?id=" + testID;
                //我要测一测次数统计
                Utils_Data.clickData(getContext(),ZhuGeIOStatistics.x_zc_dadzc,true);
                //带参数的统计：测一测标题
                HashMap<String, Object> attributes = new HashMap<>();
                attributes.put("标题",testName);
                Utils_Data.clickDataByAttributes(getActivity(),ZhuGeIOStatistics.x_fx_djdzc,attributes,true);
                // A testID that contains "http" is treated as a full URL and opened in the product
                // detail web container. Any other ID is placed after the health test page address
                // and opened in the health check container.
                if (testID.contains("http") || testID.contains("https")) {
                    //外链，控制在商品详情里边
                    Intent productDetailIntent = AC_WebViewContainBase.createIntent(getActivity(), FG_ProductDetailWebviewPageNR.class.getName(), testName,
                            (FG_WebviewPage.createWithTitleBundle(testName, testID,false,2023, ""))
                    );
                    getActivity().startActivity(productDetailIntent);
                } else {
                    Intent intent = AC_WebViewContainBase.createIntent(getActivity(), FG_HealthCheckWebviewPage.class.getName(), testName,
                            (FG_WebviewPage.createWithTitleBundle(testName, zhuantiurl,false, 2012, ""))
                    );
                    getActivity().startActivity(intent);
                }
            }
        });

        return viewPics;
    }

    /**
     * 请求热搜词和测一测数据
     */
    public void getData() {
        // No request is made when the network is unavailable, so both lists keep whatever they
        // showed before.
        if (NetworkUtils.isNetworkAvaiable(getActivity())) {
            Util_LocationBean locationBean = Util_Location.getHttpReqLocation(context);
            String province = locationBean.getProvinceName();
            String city = locationBean.getCityName();
            // The request carries the current province and city; its result is handled in
            // onEventMainThread(ET_Discover) below.
            API_Discover.searchHotWord(new HM_SearchHotWord(province, city), context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewPager is only assigned in onCreateView; the null check skips scrolling when no view
        // has been built.
        if (viewPager != null) {
            viewPager.startAutoScroll();
        }

        // get new
        getData();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (viewPager != null) {
            viewPager.stopAutoScroll();
        }
    }

    public void onEventMainThread(ET_Discover result) {
        if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHHOTWORD) {
            // The cast relies on this task ID always carrying a hot-word body.
            BN_DiscoverSearchHotWordBody hotSearchBody = (BN_DiscoverSearchHotWordBody) result.httpResponse;

            // Clearing before addAll replaces the old entries instead of appending duplicates, and
            // it works on the adapter's own list returned by getTs.
            searchAdapter.getTs().clear();
            searchAdapter.getTs().addAll(hotSearchBody.getHostWord());
            searchAdapter.notifyDataSetChanged();

            testAdapter.getTs().clear();
            testAdapter.getTs().addAll(hotSearchBody.getHotTests());
            testAdapter.notifyDataSetChanged();

        }
    }

    /**
     * 接收刷新请求
     */
    public void onEventMainThread(ET_Found_SpecialLogic et) {
        // The refresh event simply repeats the same location-based request that onResume makes.
        if (et.taskId == ET_Found_SpecialLogic.TASKID_DISCOVERSEARCHHOTWORD_REFRESH) {
            getData();
        }
    }

    @Override
    public void onEventMainThread(ET_HttpError result) {
        // Errors for the hot-word request are ignored, which leaves the previous list contents on
        // screen.
        if (result.taskId == ET_Discover.TASKID_DISCOVERSEARCHHOTWORD) {
        }
    }

    /**
     * Serves an endless run of positions backed by only two views, so each page is attached once
     * and then reused.
     */
    public class FoundPageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // 设置成最大，使用户看不到边界
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Warning：不要在这里调用removeView
        }

        /**
         * 初始化对应位置的View，相当于ListView中的getView，我们这个方法里，给ViewPager添加内容
         * ，并将其返回用于显示，还可以给ViewPager绑定事件。
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Adding a view that already has a parent throws. For example, position 2 maps to
            // page1, which was added at position 0, so addView throws. The exception is swallowed
            // and page1 stays where it is.
            try {
                ((ViewPager) container).addView(pageViews.get(position % pageViews.size()), 0);
            } catch (Exception e) {

            }
            // The view itself is the key object, which matches the identity check in
            // isViewFromObject.
            return pageViews.get(position % pageViews.size());
        }

        @Override
        public Parcelable saveState() {
            // Returning null means the adapter saves no state.
            return null;
        }

    }

    public class FoundPageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrollStateChanged(int arg0) {

        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {

        }

        @Override
        public void onPageSelected(int position) {
            // Maps the endless position to a page index, for example 5 % 2 = 1; positions below
            // the page count are already valid indexes.
            if (position >= pageViews.size()) {
                position %= pageViews.size();
            }

            // Every pass highlights the selected dot and dims the dot at i unless it is the
            // selected one, so the loop ends with exactly one highlighted dot.
            for (int i = 0; i < imageViews.length; i++) {
                imageViews[position].setBackgroundResource(R.drawable.shape_round_background_color2);
                if (position != i) {
                    imageViews[i].setBackgroundResource(R.drawable.shape_round_background_color9);
                }
            }
        }
    }
}
