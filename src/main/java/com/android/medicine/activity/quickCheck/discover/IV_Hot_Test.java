/*
 * A list row for one hot health test, using the same item_discover_hot layout as the keyword row.
 * bind shows only the test's name, and the click handler reads the test's ID from the adapter's
 * list.
 */
package com.android.medicine.activity.quickCheck.discover;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.discover.BN_DiscoverSearchHotWordBodyHostTest;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_discover_hot)
public class IV_Hot_Test extends LinearLayout {

    private Context context;
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;

    public IV_Hot_Test(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(BN_DiscoverSearchHotWordBodyHostTest data) {
        keywordTv.setText(data.getTestName());
    }
}
