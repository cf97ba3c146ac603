/*
 * Search-result row for one branch: bind shows the branch name and toggles the promotion icon. Its
 * @ViewById fields are set only after the layout is inflated and bound, so bind must be called
 * after that.
 */
package com.android.medicine.activity.quickCheck.search;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.search.BN_SearchBranchBodyBranch;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recent_search)
public class IV_SearchBranch extends LinearLayout {

    @ViewById(R.id.keyword_tv)
    TextView keywordTv;

    @ViewById(R.id.huiIv)
    ImageView huiIv;

    private Context context;

    public IV_SearchBranch(Context context) {
        super(context);
        this.context = context;
    }

    public void bind(BN_SearchBranchBodyBranch branch) {
        keywordTv.setText(branch.getBranchName());
        // A promotion value of exactly 1 shows the icon. Any other value uses GONE, so the icon
        // leaves no gap in the row.
        huiIv.setVisibility(branch.getPromotion() == 1 ? View.VISIBLE : View.GONE);
    }

}
