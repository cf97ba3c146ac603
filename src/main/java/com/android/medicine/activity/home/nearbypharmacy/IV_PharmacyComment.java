/*
 * Shows one pharmacy comment as a list row, filling its two text views with the commenter's
 * nickname and the remark text through bind.
 */
package com.android.medicine.activity.home.nearbypharmacy;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.nearbypharmacy.BN_PharmacyComment;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_pharmacy_comment)
public class IV_PharmacyComment extends LinearLayout {
    @ViewById(R.id.tv_nick_name)
    TextView tv_nick_name;
    @ViewById(R.id.tv_comment_content)
    TextView tv_comment_content;
    private Context mContext;

    public IV_PharmacyComment(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Call this only after the annotated views have been injected, because both text view fields
     * stay null until then.
     */
    public void bind(BN_PharmacyComment data) {
        tv_nick_name.setText(data.getNick());
        tv_comment_content.setText(data.getRemark());
    }
}
