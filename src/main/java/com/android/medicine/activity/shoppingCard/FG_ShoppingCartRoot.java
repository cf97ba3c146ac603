/*
 * Hosts the shopping cart as the single page of a ViewPager, under a custom title bar that shows
 * the cart's item count. Intents from createIntent say whether the screen was opened from the tab
 * bar, which controls the back button and title colors. They may also carry a rush product, which
 * is handed to a newly created cart fragment. On resume or unhide, the count is reloaded from
 * ShoppingcartHelper and the cart fragment is re-initialized when allowed; the logged-in path
 * waits 200 ms. EventBus events can refresh the count or switch that reloading off, and the clear
 * text empties the cart through the fragment.
 */
package com.android.medicine.activity.shoppingCard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.eventtypes.ET_ShoppingCartSpecialLogic;
import com.android.medicine.db.shoppingcart.BN_Shoppingcart_Product;
import com.android.medicineCommon.slidingtab.TabItem;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

public class FG_ShoppingCartRoot extends FG_MedicineBase implements View.OnClickListener {
    private ViewPager vp_contains;
    private FragmentManager mFragmentManager; // Fragment管理器
    private FG_ShoppingCart mFG_shoppingCart; // 购物车
    private Fragment[] fragments;
    private TextView tv_title; // 购物车名字
    private LinearLayout titleLl; // 返回按钮
    private TextView titleTv; // 标题
    private RelativeLayout rl_customer_title; // 标题

    private String[] tab_titles; // 名字

    /**
     * Bundle key. When it is true, or when there are no arguments at all, the screen is styled as
     * a tab page with no back button.
     */
    public final static String FROM_TAB_PAGE = "FROM_TAB_PAGE"; // 是不是从tab进入

    private AD_ShoppingCart fgAdapter; // viewpager

    private BN_Shoppingcart_Product rushProduct = null;
    int shoppingCount;
    private TextView cleanTv; // 清空购物车
    public static final String RUSH_PRODUCT = "RUSH_PRODUCT";

    private List<TabItem> mTabs;

    /**
     * ViewPager page index; the delayed logged-in refresh re-initializes the cart only while it is
     * 0.
     */
    private int mCurrentPos = 0;// 0：购物车
    private boolean fromTab = true;

    /**
     * Set from TASKID_HUANGOU_REFERSH events; while it is false, resume and unhide skip
     * re-initializing the cart fragment.
     */
    private boolean refreshShoppingcart = true; // 刷新购物车



    /**
     * The arguments carry no FROM_TAB_PAGE key, so initView falls back to false and shows the back
     * button.
     */
    public static Intent createIntent(Context mContext, int curentItem) {
        Bundle bundle = new Bundle();
        bundle.putInt("curentItem", curentItem);
        return AC_ContainFGBase.createIntent(mContext,FG_ShoppingCartRoot.class.getName(),null,bundle);
    }

    /**
     * Delegates with no rush product.
     */
    public static Intent createIntent(Context mContext, int curentItem, boolean fromTab, String source) {
        return createIntent(mContext, curentItem, fromTab, source, null);
    }

    public static Intent createIntent(Context mContext, int curentItem, boolean fromTab, String source, BN_Shoppingcart_Product rushPro) {
        Bundle bundle = new Bundle();
        bundle.putInt("curentItem", curentItem);
        bundle.putBoolean(FROM_TAB_PAGE, fromTab);
        bundle.putString("source", source);
        // The rush product is stored only when given, so otherwise initView reads null.
        if (rushPro != null) {
            bundle.putSerializable(RUSH_PRODUCT, rushPro);
        }
        return AC_ContainFGBase.createIntent(mContext, FG_ShoppingCartRoot.class.getName(), null, bundle);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fg_shoppingcart_root, container, false);
        rl_customer_title = (RelativeLayout) view.findViewById(R.id.rl_customer_title);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        vp_contains = (ViewPager) view.findViewById(R.id.vp_contains);
        titleLl = (LinearLayout) view.findViewById(R.id.back_layout);
        titleTv = (TextView) view.findViewById(R.id.title_tv);
        titleLl.setOnClickListener(this);

        cleanTv = (TextView) view.findViewById(R.id.clean_tv);
        cleanTv.setOnClickListener(this);

        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initView needs vp_contains and the title views that onCreateView has already looked up.
        initView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // show/hide does not trigger onResume, so the same refresh runs here when the fragment
        // becomes visible again.
        if (hidden == false) {
            refreshShoppingcart();
            initTabTitle();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        refreshShoppingcart();
        initTabTitle();
    }


    private void refreshShoppingcart() {
        // ISLOGIN is checked right after getUserInfo is called.
        getUserInfo();
        if (!ISLOGIN) {
            // 未登录，更新购物车
            if (refreshShoppingcart && mFG_shoppingCart != null) {
                mFG_shoppingCart.init();
            }
        } else {
            // 登录
            if (refreshShoppingcart) {
                // When logged in, the reload is posted 200 ms later on handler; at that point it
                // re-checks that page 0 is current and that the cart fragment exists.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        //登录，更新购物车
                        if (mCurrentPos == 0 && mFG_shoppingCart != null) {
                            mFG_shoppingCart.init();
                        }
                    }
                }, 200);
            }
        }
    }



    //title 事件
    public void onEventMainThread(ET_ShoppingCartSpecialLogic event) {
        if (event.taskId == ET_ShoppingCartSpecialLogic.TASKID_REFRESH) {

            initTabTitle();
        }else if (event.taskId == ET_ShoppingCartSpecialLogic.TASKID_HUANGOU_REFERSH) {
            // The event's own flag decides whether later resumes and unhides reload the cart.
            refreshShoppingcart = event.refreshShoppingcart;

        }
    }


    // 加载购物车数量
    private void initTabTitle() {
        //获取购物车商品总数
        shoppingCount = ShoppingcartHelper.getShoppingCart().queryShoppingcartProductTotalNum(getActivity());
        // The title shows the product total, e.g. a total of 5 shows (5) after the label.
        tv_title.setText("购物车(" + shoppingCount + ")");

    }

    void initView() {
        // 首次进入购物车时根据FROM_TAB_PAGE的值判断是tab导航还是从相应进入相应页面
        // 切换fg根据是否有值判断返回键显示隐藏
        //是根据tabpage进入的，无法进行回退操作
        // 如果不是根据tabpage进入的则需要手动点击回退按钮进行回退
        initTabTitle();

        Bundle bundle = getArguments();


        if (bundle != null) {
            // A missing FROM_TAB_PAGE key counts as not coming from a tab.
            fromTab = bundle.getBoolean(FROM_TAB_PAGE, false);

            if (fromTab) {
                titleLl.setVisibility(View.GONE);
                rl_customer_title.setBackgroundResource(R.drawable.bg_titlebar);
                tv_title.setTextColor(getResources().getColor(R.color.color_f4));
                cleanTv.setTextColor(getResources().getColor(R.color.color_f4));
            } else {
                titleLl.setVisibility(View.VISIBLE);
                rl_customer_title.setBackgroundResource(R.color.color_f4);

            }

            rushProduct = (BN_Shoppingcart_Product) bundle.getSerializable(RUSH_PRODUCT);

        }else {
            // No arguments at all is styled the same as the tab case.
            titleLl.setVisibility(View.GONE);
            rl_customer_title.setBackgroundResource(R.drawable.bg_titlebar);
            tv_title.setTextColor(getResources().getColor(R.color.color_f4));
            cleanTv.setTextColor(getResources().getColor(R.color.color_f4));
        }

        tab_titles = getResources().getStringArray(R.array.arrays_shoppingcart_tabs);

        // One TabItem per title string, each with color_04 and transparent colors; getPageTitle
        // reads the titles from here.
        mTabs = new ArrayList<TabItem>();
        for (int i = 0; i < tab_titles.length; i++) {
            mTabs.add(new TabItem(tab_titles[i], getResources().getColor(R.color.color_04), getResources().getColor(R.color.transparent)));
        }

        // The cart fragment already held by the child manager is reused, else a new one is made.
        // A new one only gets arguments when a rush product was passed.
        Fragment existing = getChildFragmentManager().findFragmentByTag("android:switcher:" + vp_contains.getId() + ":0");
        mFG_shoppingCart = existing instanceof FG_ShoppingCart ? (FG_ShoppingCart) existing : new FG_ShoppingCart();

        if (rushProduct != null && mFG_shoppingCart != existing) {
            Bundle mBundle = new Bundle();
            mBundle.putSerializable(RUSH_PRODUCT, rushProduct);
            mFG_shoppingCart.setArguments(mBundle);
        }

        // The adapter's getItem returns entries from this array by page position.
        fragments = new Fragment[1];
        fragments[0] = mFG_shoppingCart;

        mFragmentManager = getChildFragmentManager();
        fgAdapter = new AD_ShoppingCart(mFragmentManager);
        vp_contains.setAdapter(fgAdapter);
        vp_contains.setOffscreenPageLimit(1); // 指定当前页面左右各保留多少页面
        vp_contains.setCurrentItem(mCurrentPos); // 初始位置

    }


    public class AD_ShoppingCart extends FragmentPagerAdapter {

        public AD_ShoppingCart(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // FragmentPagerAdapter calls this only when no fragment is already attached under that
            // position's tag, which is why initView reuses the tagged one.
            return fragments[i];
        }

        @Override
        public int getCount() {

            // The page count follows the length of the tab title array.
            return tab_titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            TabItem tab = mTabs.get(position);
            return tab.getTitle();
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.back_layout:
                finishActivity();
                break;

            case R.id.clean_tv:
                // Clearing is left to the cart fragment; the title count is updated on the next
                // TASKID_REFRESH event, resume or unhide.
                mFG_shoppingCart.cleanShoppingCartData();
                break;

        }

    }

}
