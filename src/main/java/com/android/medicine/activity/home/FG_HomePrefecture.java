/*
 * Receives operating-point configs over the event bus and turns each one into a block of images
 * added to a vertical container. afterViews stores the activity as context and registers for
 * events, and onDestroyView unregisters, so events arrive only while a view exists. A reset event
 * clears the container, and a fetch event passes its config to showData. showData picks a layout
 * by the config's style code and binds images and clicks through showItem, showA8 or showA9.
 * Clicks go to gotemplte, and getH5Url maps an item to a web address by its type code.
 */
package com.android.medicine.activity.home;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.debugLogUtils.DebugLog;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.ZhuGeIOStatistics;
import com.android.medicine.bean.home.configs.BN_ConversionHomeConfigData;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigDetail;
import com.android.medicine.bean.home.configs.BN_HomeNewConfigItems;
import com.android.medicine.utils.FinalData;
import com.android.medicine.widget.HorizontalListView;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.utils.Utils_String;
import com.android.medicineCommon.utils.Utils_TalkingData;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.xiaopan.sketch.CancelCause;
import me.xiaopan.sketch.DisplayListener;
import me.xiaopan.sketch.FailCause;
import me.xiaopan.sketch.ImageFrom;
import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_prefecture)
public class FG_HomePrefecture extends FG_MedicineBase {
    // 主容器
    @ViewById(R.id.ll_dynamic_mode)
    LinearLayout llModes;
    /**
     * Set in afterViews and used by showData to inflate layouts, so showData depends on afterViews
     * having run first.
     */
    Context mContext;
    /**
     * 获取上下文
     */
    @AfterViews
    public void afterViews() {
        // 上下文
        mContext = getActivity();
        // Registering here rather than in onCreate pairs each view creation with the unregister in
        // onDestroyView, and the onEventMainThread handler below then runs on the UI thread where
        // it may touch views.
        EventType.registerEventBus(this);
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens each time the view is created, and unregistration happens each
        // time the view is destroyed.
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventType.unRegisterEventBus(this);
    }

    /**
     * Handles only the reset and fetch task ids and ignores any other. Fetch events append a block
     * without clearing, so several fetches after one reset stack their blocks in arrival order.
     */
    public void onEventMainThread(FG_SmallModulesV10.ET_SmallModulesV10 et) {
        DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据");
        if (et.taskId == FG_SmallModulesV10.ET_SmallModulesV10.TASKID_RESET_OPERATING_POINT) {
            if (llModes != null) {
                // Skips clearing when the container field has not been injected.
                llModes.removeAllViews();;
            }
            DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据 000");
        } else if (et.taskId == FG_SmallModulesV10.ET_SmallModulesV10.TASKID_GET_OPERATING_POINT) {
            BN_HomeNewConfigItems body = et.zhuantizhuanquConfig;
            showData(body);
            DebugLog.v("GGGGGKKKK-->开始显示获取到的专题专区数据 111");
        }
    }
    /**
     * Binds item i of itemDatas to iv[i], loading its image and setting its click handler. The
     * loop runs over the item count, so every caller must pass at least as many image views as
     * there are items. rootViews is optional and is null from every caller in this class.
     */
    private void showItem(String type, SketchImageView[] iv, View[] rootViews, final List<BN_HomeNewConfigDetail> itemDatas, int[] wideth) {
        // Returns early once detached, because the click handlers pass getActivity() to the
        // analytics call.
        if (getActivity() == null) {
            return;
        }
        int size = itemDatas.size();
        for (int i = 0; i < size; i++) {
            final BN_HomeNewConfigDetail itemData = itemDatas.get(i);

            // A null item still gets a display call, with an empty address, and its click handlers
            // do nothing because of the null checks below.
            String s = itemData == null ? "" : itemData.getImgUrl();
            final int index = i;
            iv[index].setDisplayListener(new DisplayListener() {
                @Override
                public void onStarted() {

                }

                @Override
                public void onCompleted(ImageFrom imageFrom, String mimeType) {

                }

                @Override
                public void onFailed(FailCause failCause) {

                }

                @Override
                public void onCanceled(CancelCause cancelCause) {

                }
            });
            ImageLoader.getInstance().displayImage(s, iv[index], OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);
            // A click first hands the item to gotemplte, then logs an analytics event whose map
            // carries the item's title under the Chinese key.
            iv[index].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (itemData != null) {
                        gotemplte(itemData);

                        Map<String, Object> kv = new HashMap<String, Object>();
                        kv.put("运营点的title", itemData.getTitle());

                        Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_yyd, "", kv);
                    }
                }
            });
            // When container views are given, each one gets the same handler as its image, so the
            // whole cell responds to taps.
            if (rootViews != null) {
                rootViews[index].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemData != null) {
                            gotemplte(itemData);

                            Map<String, Object> kv = new HashMap<String, Object>();
                            kv.put("运营点的title", itemData.getTitle());

                            Utils_TalkingData.onEvent(getActivity(), ZhuGeIOStatistics.sy_yyd, "", kv);
                        }
                    }
                });
            }
        }
    }

    /**
     * Each style code from "21" to "29" inflates its own layout. For the image styles, list order
     * maps onto the view array: with style "23" and three items, item 0 goes left, item 1 middle
     * and item 2 right. An unknown style leaves view null, so nothing is added.
     */
    public void showData(BN_HomeNewConfigItems entity) {

        View view = null;
        final List<BN_HomeNewConfigDetail> list = entity.getOpTemplatePosVOs();
        if ("21".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a1, null);
            SketchImageView iv_img_a1 = (SketchImageView) view.findViewById(R.id.iv_img_a1);
            showItem("21", new SketchImageView[]{iv_img_a1}, null, list, new int[]{1});

        } else if ("22".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a2, null);
            SketchImageView iv_left = (SketchImageView) view.findViewById(R.id.iv_left);
            SketchImageView iv_right = (SketchImageView) view.findViewById(R.id.iv_right);
            showItem("22", new SketchImageView[]{iv_left, iv_right}, null, list, new int[]{2, 2});
        } else if ("23".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a3, null);
            SketchImageView iv_left = (SketchImageView) view.findViewById(R.id.iv_left);
            SketchImageView iv_middle = (SketchImageView) view.findViewById(R.id.iv_middle);
            SketchImageView iv_right = (SketchImageView) view.findViewById(R.id.iv_right);
            showItem("23", new SketchImageView[]{iv_left, iv_middle, iv_right}, null, list, new int[]{3, 3, 3});

        } else if ("24".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a4, null);
            SketchImageView iv_bg = (SketchImageView) view.findViewById(R.id.iv_img_bg);
            SketchImageView iv_left = (SketchImageView) view.findViewById(R.id.iv_img_left);
            SketchImageView iv_middle = (SketchImageView) view.findViewById(R.id.iv_img_mindle);
            SketchImageView iv_right = (SketchImageView) view.findViewById(R.id.iv_img_right);

            // Style "24" also draws a background whose address comes from the config itself rather
            // than from its item list.
            ImageLoader.getInstance().displayImage(entity.getBgImgUrl(), iv_bg, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);

            showItem("24", new SketchImageView[]{iv_left, iv_middle, iv_right}, null, list, new int[]{3, 3, 3});
        } else if ("25".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a5, null);
            SketchImageView iv_img_a5 = (SketchImageView) view.findViewById(R.id.iv_img_a5);
            showItem("25", new SketchImageView[]{iv_img_a5}, null, list, new int[]{1});

        } else if ("26".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a6, null);
            SketchImageView iv_left = (SketchImageView) view.findViewById(R.id.iv_left);
            SketchImageView iv_middle_one = (SketchImageView) view.findViewById(R.id.iv_middle_one);
            SketchImageView iv_middle_two = (SketchImageView) view.findViewById(R.id.iv_middle_two);
            SketchImageView iv_right = (SketchImageView) view.findViewById(R.id.iv_right);
            showItem("26", new SketchImageView[]{iv_left, iv_middle_one, iv_middle_two, iv_right}, null, list, new int[]{4, 4, 4, 4});

        } else if ("27".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a7, null);
            SketchImageView iv_left = (SketchImageView) view.findViewById(R.id.iv_left);
            SketchImageView iv_right_top = (SketchImageView) view.findViewById(R.id.iv_right_top);
            SketchImageView iv_right_bottom = (SketchImageView) view.findViewById(R.id.iv_right_bottom);
            // Style "27" fills left, then right-top, then right-bottom, in list order.
            showItem("23", new SketchImageView[]{iv_left, iv_right_top, iv_right_bottom}, null, list, new int[]{2, 2, 2});
        } else if ("28".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a8, null);
            SketchImageView iv_img_big = (SketchImageView) view.findViewById(R.id.iv_img_big);
            HorizontalListView hlv = (HorizontalListView) view.findViewById(R.id.hlv_production);
            // Style "28" reads the first item for the big image and its click. With five items,
            // item 0 is the big image and items 1 to 4 go to the horizontal list.
            ImageLoader.getInstance().displayImage(list.get(0).getImgUrl(), iv_img_big, OptionsType.NORMAL_RECT, SketchImageView.ImageShape.RECT);

            iv_img_big.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotemplte(list.get(0));
                }
            });
            // subList returns a view of the same list that excludes its first element.
            showA8(list.subList(1, list.size()), hlv);

        } else if ("29".equals(entity.getStyle())) {
            view = LayoutInflater.from(mContext).inflate(R.layout.fg_prefecture_a9, null);
            ViewPager viewPager = (ViewPager) view.findViewById(R.id.vp);
            LinearLayout ll_indicator = (LinearLayout) view.findViewById(R.id.ll_indicator);

            // Style "29" groups items in pairs, one pair per pager page. With five items, index =
            // 5 / 2 + 1 = 3 pages: [0,1], [2,3] and [4]. With four items there are two full pages,
            // and with none there are none.
            List<BN_ConversionHomeConfigData> conversionList = new ArrayList<>();
            int index;
            if (list.size() % 2 == 0) {
                index = list.size() / 2;
            } else {
                index = (list.size() / 2 + 1);
            }
            for (int i = 0; i < index; i++) {
                List<BN_HomeNewConfigDetail> listTemp = new ArrayList<>();
                listTemp.add(list.get(2 * i));

                // Only the last page can hold a single item, which happens when the count is odd.
                // Reading 2 * i + 1 there would go past the end of the list.
                if (i == index - 1) {
                    if (list.size() % 2 == 0) {
                        listTemp.add(list.get(2 * i + 1));
                    }

                } else {
                    listTemp.add(list.get(2 * i + 1));
                }

                BN_ConversionHomeConfigData bn_conversionHomeConfigData = new BN_ConversionHomeConfigData();
                bn_conversionHomeConfigData.setList(listTemp);

                conversionList.add(bn_conversionHomeConfigData);
            }

            showA9(conversionList, viewPager, ll_indicator);
        }
        // When isSpace is set, new params give the block a top margin of the qw_dip_10 dimension.
        // Otherwise no params are set, and the container applies its defaults on addView.
        if (view != null) {
            if (entity.isSpace()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.qw_dip_10);
                view.setLayoutParams(layoutParams);
            }

            llModes.addView(view);
        }
    }

    /**
     * Each call creates a fresh adapter for the given list, so rebuilding a block never shares
     * adapter state with an earlier one.
     */
    private void showA8(List<BN_HomeNewConfigDetail> list, final HorizontalListView hlv) {
        final AD_HomePageTempletProduct ad_homePageTempletProduct = new AD_HomePageTempletProduct(getActivity());
        hlv.setAdapter(ad_homePageTempletProduct);
        ad_homePageTempletProduct.setDatas(list);

        // Decides whether the parent may take over a drag, using raw screen pixels and a 30-pixel
        // threshold. With a touch down at (100,200) and a move to (140,210), deltaX = 40 and
        // deltaY = 10, so the parent is told not to intercept and the list keeps the gesture.
        // Returning false leaves normal touch handling in place.
        hlv.setOnTouchListener(new View.OnTouchListener() {
            int downX, downY;
            int dragthreshold = 30;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = (int) event.getRawX();
                        downY = (int) event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int moveX = (int) event.getRawX();
                        int moveY = (int) event.getRawY();
                        int deltaX = Math.abs(moveX - downX);
                        int deltaY = Math.abs(moveY - downY);

                        // 竖直方向滑动超出阈值，允许父控件拦截事件
                        if (deltaY > deltaX && deltaY > dragthreshold) {
                            hlv.getParent().requestDisallowInterceptTouchEvent(false);
                        } else if (deltaX > deltaY && deltaX > dragthreshold) {
                            // 水平方向滑动超出阈值，禁止父控件拦截事件
                            hlv.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // 抬起手时通知父控件可以开始抢夺工作了
                        hlv.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });
        // 商品详情跳转
        hlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The cast relies on the adapter returning BN_HomeNewConfigDetail objects, the
                // type given to setDatas.
                BN_HomeNewConfigDetail bn_homeNewConfigDetail = (BN_HomeNewConfigDetail) parent.getItemAtPosition(position);

                gotemplte(bn_homeNewConfigDetail);

            }
        });

    }

    /**
     * The last selected page of a style "29" pager. It is shared by every showA9 call in this
     * fragment, so a rebuilt pager opens on that page and highlights its dot.
     */
    int pageIndex = 0;

    private void showA9(List<BN_ConversionHomeConfigData> list, final ViewPager viewPager, final LinearLayout ll_indicator) {
        // The adapter builds its pages from the grouped pairs that showData prepared.
        final AD_A9 ad_a9 = new AD_A9(getActivity(), ISLOGIN);
        ad_a9.initItem(list);
        viewPager.setAdapter(ad_a9);
        viewPager.setCurrentItem(pageIndex);
        // 设置轮播导航点
        final int imageCount = ad_a9.getCount();

        // Dots are built only when there are at least two pages. With one page or none, the
        // indicator row is hidden.
        if (imageCount > 1) {

            final ImageView[] imageViews = new ImageView[imageCount]; // 将轮播导航点放入imageViews中

            // Clearing first stops dots from an earlier call piling up when this block is rebuilt.
            ll_indicator.removeAllViews();
            // 设置轮播导航点的外边距
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // These margins and the padding below are raw pixel values, not dimension resources.
            params.setMargins(10, 0, 10, 0);

            // 添加数量跟轮播图数量一致的分页导航点
            for (int i = 0; i < imageCount; i++) {
                ImageView imageView = new ImageView(getActivity());// 创建导航点
                imageView.setPadding(10, 0, 10, 10);
                imageView.setLayoutParams(params);

                imageViews[i] = imageView;

                //设置初始状态以及第一次进入显示
                if (i == pageIndex) {
                    imageViews[i].setBackgroundResource(R.drawable.point_blue);
                } else {
                    imageViews[i].setBackgroundResource(R.drawable.point_gray);
                }
                // 在LinearLayout中添加ImageView
                ll_indicator.addView(imageViews[i]);
            }

            // setOnPageChangeListener replaces any earlier listener on this pager instead of
            // adding another.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {

                }

                @Override
                public void onPageSelected(int index) {
                    // Storing the selection in the field lets later showA9 calls restore it.
                    pageIndex = index;

                    // 切换页面时更新导航点
                    for (int i = 0; i < imageCount; i++) {
                        // Turns every dot blue and then grays each one that is not selected, so
                        // exactly one dot ends up blue.
                        imageViews[i].setBackgroundResource(R.drawable.point_blue);

                        if (pageIndex != i) {
                            imageViews[i].setBackgroundResource(R.drawable.point_gray);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });

        } else {
            ll_indicator.setVisibility(View.GONE);
        }

    }

    /**
     * Addresses containing "http" are returned as they are, except type 20, which gets refType and
     * mkBranchId appended. Other items pick a page by type code and pass objId. For example, type
     * 7 with objId 5 gives BASE_URL_NEW_H5 +
     * "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=5&branchId=" followed by
     * currentBranchId.
     */
    @Override
    public String getH5Url(BN_HomeNewConfigDetail itemData) {

        // This is a substring check, so "http" anywhere in the address counts, and https addresses
        // match too.
        if (itemData.getUrl().contains("http")) {
            if (itemData.getType() == 20) { //转发三方url
                String appendParam = "refType=" + "app" + "&mkBranchId=" + currentBranchId;
                return Utils_String.appendHttpUrlParams(itemData.getUrl(), appendParam);
            } else {
                return itemData.getUrl();
            }
        } else if (itemData.getType() == 7) {
            return FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/branchPros/pros.html?channel=1&templateId=" + itemData.getObjId() + "&branchId=" + currentBranchId;
        } else if (itemData.getType() == 17) {
            return FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newStoreTmp.html?channel=1&id=" + itemData.getObjId()
                    + "&mkBranchId=" + currentBranchId;

        } else if (itemData.getType() == 18) { //翻牌模板
            return FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/html/newFlipTemplate.html?channel=1&id=" + itemData.getObjId()
                    + "&mkBranchId=" + currentBranchId;
        } else if (itemData.getType() == 20) { //三方加参
            String appendParam = "refType=" + "app" + "&mkBranchId=" + currentBranchId;
            return Utils_String.appendHttpUrlParams(itemData.getUrl(), appendParam);
        } else if (itemData.getType() == 21 || itemData.getType() == 19) {
            return FinalData.BASE_URL_NEW_H5 + "QWWEB/activity/poster/html/detail.html?channel=1&id=" + itemData.getObjId() + "&branchId=" + currentBranchId;
        } else if (itemData.getType() == 36) {
            // Types 36 to 39 build on domian_h5 with a leading slash and pass no branch id.
            return FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/shake.html?channel=1&id=" + itemData.getObjId();
        } else if (itemData.getType() == 37) { //刮刮卡
            return FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/scratch.html?channel=1&id=" + itemData.getObjId();
        } else if (itemData.getType() == 38) { //大转盘
            return FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/turntable.html?channel=1&id=" + itemData.getObjId();
        } else if (itemData.getType() == 39) {//数独
            return FinalData.domian_h5 + "/QWAPP/activity/activitiesList/html/sudoku.html?channel=1&id=" + itemData.getObjId();
        } else {
            // Any other type is treated as a relative path and appended to the share base.
            return FinalData.BASE_URL_SHARE_NEW+ itemData.getUrl();
        }

    }

}
