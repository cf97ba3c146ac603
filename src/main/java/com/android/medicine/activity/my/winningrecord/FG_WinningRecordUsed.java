/*
 * Winning-record list page that reads its type from the fragment arguments and picks a matching
 * title string from it.
 */
package com.android.medicine.activity.my.winningrecord;

import android.os.Bundle;

import com.qw.android.R;

/**
 * === 已使用
 * <p>
 * type == 1
 */
public class FG_WinningRecordUsed extends FG_WinningRecord {

    @Override
    public void getBundle() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, and that 0 matches no title branch.
            type = bundle.getInt("type");
        }
    }

    /**
     * 初始化标题
     */
    @Override
    public void putTitle() {
        // Type 1 gives the used title and type 2 the expired title; any other value leaves title
        // as it was.
        if (type == 1) {
            title = getResources().getString(R.string.used);
        } else if (type == 2) {// 已过期
            title = getResources().getString(R.string.tv_label_expired_consult);
        } else if (type == 2) {// 待发放
            title = getResources().getString(R.string.winningrecord_grant);
        }
    }

}
