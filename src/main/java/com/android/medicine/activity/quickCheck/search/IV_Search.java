/*
 * Row view for one search keyword, laid out from item_search_type. bind shows the keyword text and
 * shows or hides a tag icon depending on the keyword's promotion flag.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.db.selectKeyword.BN_SearchKeywordBodyKeyword;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_search_type)
public class IV_Search extends LinearLayout {
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    @ViewById(R.id.iv_tag_hui)
    ImageView iv_tag_hui;
    private Context context;

    public IV_Search(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_SearchKeywordBodyKeyword data) {
        keywordTv.setText(data.getKeyword());
        // Only a promotion value of 1 shows the icon. Both branches set visibility, so binding
        // this view to a row without promotion hides an icon left from an earlier bind.
        iv_tag_hui.setVisibility(data.getPromotion() == 1 ? View.VISIBLE : View.GONE);
    }

}
