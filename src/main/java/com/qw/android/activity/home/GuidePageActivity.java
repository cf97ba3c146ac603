/*
 * Shows four help pages in a ViewPager with a row of dots that follow the current page. A swipe
 * reports the new page through onPageSelected and a dot tap jumps to its page; both go through
 * updateIndicator, which moves the marked dot and currentIndex together. The fourth page holds the
 * button that leaves the guide, and Umeng analytics counts each showing of the screen.
 */
package com.qw.android.activity.home;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.qw.android.R;
import com.qw.android.adapter.HelpViewPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页面
 * 
 */
public class GuidePageActivity extends BaseActivity implements ViewPager.OnPageChangeListener,
        View.OnClickListener {
    private ViewPager viewPager;
    private List<View> pages;
    /**
     * One dot per page; the current page's dot is the only disabled one.
     */
    private ImageView[] indicators; // 小圆点集合
    private int currentIndex; // 当前页索引

    private Button jumpButton1 = null;
    private Button jumpButton2 = null;
    private Button jumpButton3 = null;
    private Button jumpButton4 = null;

    private HelpViewPagerAdapter pagerAdapter;

    private String jumpFlag = "jump"; // 跳转标志

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_help);

        // 获取跳转的标志
        jumpFlag = this.getJumpFlag();

        // 将要分页显示的View装入数组中
        pages = new ArrayList<View>();
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Order fixes the indices: index 3 is help4, whose view tree bindJumpButton searches for
        // the jump button.
        pages.add(layoutInflater.inflate(R.layout.help1, null));
        pages.add(layoutInflater.inflate(R.layout.help2, null));
        pages.add(layoutInflater.inflate(R.layout.help3, null));
        pages.add(layoutInflater.inflate(R.layout.help4, null));

        // 构造PagerAdapter
        pagerAdapter = new HelpViewPagerAdapter(pages, this);

        // viewPager初始化
        viewPager = (ViewPager) findViewById(R.id.setHelpViewpager);
        viewPager.setAdapter(pagerAdapter);
        // 设置监听，主要是设置小圆点的变化
        viewPager.setOnPageChangeListener(this);

        // Both need pages filled and the content view set, so they run last.
        initIndicators();
        bindJumpButton();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // 统计页面启动次数
        MobclickAgent.onEvent(this, "yindaoye");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * 获取跳转标志
     * 
     * @return 跳转标志
     */
    private String getJumpFlag() {
        // Null when the intent has no "flg" extra.
        return getIntent().getStringExtra("flg");
    }

    /**
     * 初始化小圆点
     */
    private void initIndicators() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
        indicators = new ImageView[pages.size()];

        for (int i = 0; i < pages.size(); i++) {
            // Takes the first pages.size() children of R.id.ll in order, so that layout needs at
            // least four ImageView children at its start.
            indicators[i] = (ImageView) linearLayout.getChildAt(i);
            indicators[i].setEnabled(true);
            indicators[i].setOnClickListener(this);
            indicators[i].setTag(i);
        }

        currentIndex = 0;
        // 设为选中状态
        indicators[currentIndex].setEnabled(false);
    }

    /**
     * 设置当前的引导页
     */
    private void goToPage(int position) {
        if (position >= 0 && position < pages.size()) {
            // 当前引导页
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * 更新当前点背景
     * 
     * @param position
     */
    private void updateIndicator(int position) {
        // Out-of-range positions and the current page return unchanged, so a repeated call for the
        // same page does nothing.
        if (position < 0 || position > pages.size() - 1 || currentIndex == position) {
            return;
        }

        indicators[position].setEnabled(false);
        indicators[currentIndex].setEnabled(true);
        currentIndex = position;

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        this.updateIndicator(position);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onClick(View v) {
        // Only the dots register this listener, each tagged with its Integer index. setCurrentItem
        // also fires onPageSelected, and whichever updateIndicator call comes second finds
        // currentIndex equal and returns.
        int position = (Integer) v.getTag();
        this.goToPage(position);
        this.updateIndicator(position);

    }

    /**
     * 绑定跳转按钮
     */
    private void bindJumpButton() {
        // 在第四页绑定跳转按钮
        jumpButton4 = (Button) pages.get(3).findViewById(R.id.setHelpJumpButton4);
        jumpButton4.setOnClickListener(new DateSetListener(this));

    }

}
