/*
 * Row view for one associative search suggestion: bind() shows the suggestion text with each
 * server-given highlight range in color_01 and shows or hides a search title line above it.
 */
package com.android.medicine.activity.quickCheck.searchNR;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchAssociateBodyList;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 智能联想
 * */

@EViewGroup(R.layout.item_associative_search)
public class IV_Associative_SearchNR extends LinearLayout {
    /**
     * Kept so bind() can look up the highlight colour.
     */
    private Context context;

    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    @ViewById(R.id.searchtitle_tv)
    TextView searchtitle_tv;

    public IV_Associative_SearchNR(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_DiscoverSearchAssociateBodyList data) {
        //搜索关键词
        String strAll = data.getContent();
        SpannableString sp = new SpannableString(strAll);
        List<BN_DiscoverSearchAssociateBodyHighlightPosition> highlightPositionList = null;
        highlightPositionList = data.getHighlightPositionList();
        // A null or empty list leaves the text uncoloured. Each entry colours start up to start +
        // length, end excluded: start 2 with length 3 colours characters 2, 3 and 4, and the range
        // must lie within the content.
        if (highlightPositionList != null && highlightPositionList.size() > 0) {
            int size = highlightPositionList.size();
            if (size > 0) {
                int starthignlight;
                int lengthhignlight;
                for (int i = 0; i < size; i++) {
                    starthignlight = highlightPositionList.get(i).getStart();
                    lengthhignlight = highlightPositionList.get(i).getLength();
                    sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)), starthignlight, starthignlight + lengthhignlight, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        keywordTv.setText(sp);
        // The title line shows only when the suggestion has isShowSearchTitle set, and takes no
        // space otherwise.
        searchtitle_tv.setVisibility(data.isShowSearchTitle() ? View.VISIBLE : View.GONE);
    }

}
