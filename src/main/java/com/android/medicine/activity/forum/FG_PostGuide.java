/*
 * Shows a one-page guide overlay in a ViewPager. afterview inflates a single page with a
 * background image and makes its tv_func text finish the activity. WizardAdapter serves pages
 * straight from mListViews, using each View itself as the page key.
 */
package com.android.medicine.activity.forum;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

// 发帖引导页面
@EFragment(R.layout.fg_post_guide)
public class FG_PostGuide extends FG_MedicineBase {

    @ViewById(R.id.vp_contains)
    ViewPager vp_contains;
    private WizardAdapter mAdapter;
    private List<View> mListViews;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @AfterViews
    void afterview() {
        // Must be filled before setAdapter, because getCount reads its size.
        mListViews = new ArrayList<>();
        View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.layout_post_guide, null);
        view1.setBackgroundResource(R.drawable.img_post_mengceng);
        TextView tv_func_1 = (TextView) view1.findViewById(R.id.tv_func);
        tv_func_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        mListViews.add(view1);
        mAdapter = new WizardAdapter();
        vp_contains.setAdapter(mAdapter);
    }

    //滑动
    private class WizardAdapter extends PagerAdapter {

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same View that instantiateItem added for this position, found through
            // the list by position.
            container.removeView(mListViews.get(position));

        }

        @Override
        public int getCount() {
            return mListViews.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Returning the View itself as the key lets isViewFromObject match pages by identity.
            container.addView(mListViews.get(position), 0);
            return mListViews.get(position);
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == (arg1);
        }
    }
}
