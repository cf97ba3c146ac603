/*
 * Row view for one keyword suggestion, laid out from item_recent_search. bind puts the row's
 * getGswCname value into keyword_tv.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.search.BN_GetSearchKeywordsBodyData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recent_search)
public class IV_RecentSearch extends LinearLayout {
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    private Context context;

    public IV_RecentSearch(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * keywordTv is injected by AndroidAnnotations, so bind needs a view built through the
     * generated subclass.
     */
    public void bind(BN_GetSearchKeywordsBodyData data) {
        keywordTv.setText(data.getGswCname());
    }

}
