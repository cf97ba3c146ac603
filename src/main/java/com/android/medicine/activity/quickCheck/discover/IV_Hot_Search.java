/*
 * A list row for one hot search keyword. AndroidAnnotations fills keywordTv from the
 * item_discover_hot layout, and bind puts the keyword text into it.
 */
package com.android.medicine.activity.quickCheck.discover;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_discover_hot)
public class IV_Hot_Search extends LinearLayout {

    private Context context;
    @ViewById(R.id.keyword_tv)
    TextView keywordTv;

    public IV_Hot_Search(Context context) {
        super(context);
        this.context = context;
    }


    public void bind(String data) {
        keywordTv.setText(data);
    }
}
