/*
 * Serializable value object pairing a product name with a taboo string; it extends no base model,
 * so it holds just these two fields.
 */
package com.android.medicine.bean.messagebox.message;

import java.io.Serializable;

public class BN_QwSubNoticeVo implements Serializable {

    private String proName;
    private String taboo;

    public String getProName() {
        return proName;
    }

    public void setProName(String proName) {
        this.proName = proName;
    }

    public String getTaboo() {
        return taboo;
    }

    public void setTaboo(String taboo) {
        this.taboo = taboo;
    }
}
