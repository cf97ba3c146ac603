/*
 * Renders one associative-search suggestion row: the suggestion text with the listed ranges
 * colored, and a title that is shown or hidden by a flag on the item.
 */
package com.android.medicine.activity.quickCheck.searchNew;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBodyHighlightPosition;
import com.android.medicine.bean.quickCheck.search.BN_IndexSearchAssociateBodyList;
import com.qw.android.R;

import java.util.List;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_associative_search)
public class IV_Associative_Search extends LinearLayout {
    private Context context;
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;
    @ViewById(R.id.searchtitle_tv)
    TextView searchtitle_tv;

    public IV_Associative_Search(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_IndexSearchAssociateBodyList data) {
        String strAll = data.getContent();
        SpannableString sp = new SpannableString(strAll);
        List<BN_IndexSearchAssociateBodyHighlightPosition> highlightPositionList = data.getHighlightPositionList();
        // Each highlight is a start and a length, so start 2 with length 3 colors characters 2 to
        // 4. Every range must lie within the content for setSpan to accept it, and with no ranges
        // the text is shown plain.
        if (highlightPositionList != null && highlightPositionList.size() > 0) {
            int size = highlightPositionList.size();
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    int starthignlight = highlightPositionList.get(i).getStart();
                    int lengthhignlight = highlightPositionList.get(i).getLength();
                    sp.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_01)),
                            starthignlight, starthignlight + lengthhignlight, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            }

        }

        keywordTv.setText(sp);
        searchtitle_tv.setVisibility(data.isShowSearchTitle() ? VISIBLE : GONE);
    }
}
