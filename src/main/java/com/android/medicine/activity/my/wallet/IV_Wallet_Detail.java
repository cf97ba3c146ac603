/*
 * One wallet record row: bind copies a BN_Wallet_Record's title, time and amount into three text
 * views, with no formatting or fallback of its own.
 */
package com.android.medicine.activity.my.wallet;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.wallet.BN_Wallet_Record;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_wallet_detail)
public class IV_Wallet_Detail extends LinearLayout {

    @ViewById(R.id.tv_wallet_detail_title)
    TextView tv_wallet_detail_title;            // 消费类别

    @ViewById(R.id.tv_wallet_detail_time)
    TextView tv_wallet_detail_time;             // 消费时间

    @ViewById(R.id.tv_wallet_value)
    TextView tv_wallet_value;                   // 消费金额

    public IV_Wallet_Detail(Context context) {
        super(context);
    }

    /**
     * Takes the values exactly as the record returns them. Each call overwrites all three fields,
     * so the same view can be rebound to another record.
     */
    public void bind(BN_Wallet_Record bean){

        tv_wallet_detail_title.setText(bean.getWalletRecordTitle());
        tv_wallet_detail_time.setText(bean.getWalletRecordTime());
        tv_wallet_value.setText(bean.getWalletRecordValue());
    }
}
