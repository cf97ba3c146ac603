/*
 * Adapter over saved post drafts that shows each one with the current user's avatar, display name,
 * type and level. Those profile values are read once from the "qzspInfo" preferences when the
 * adapter is built, so later profile changes appear only in a newly built adapter.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.android.medicine.activity.AD_MedicineBase;
import com.android.medicineCommon.richeditor.PostInfo;
import com.android.medicineCommon.utils.Utils_SharedPreferences;

public class AD_Draft extends AD_MedicineBase<PostInfo> {



    private Context context;

    private String headImageUrl;
    private String nickName;
    private String userName;
    private int userType;
    private int level;

    public AD_Draft(Context context) {
        super(context);
        this.context = context;
        Utils_SharedPreferences utils_sharedPreferences = new Utils_SharedPreferences(context, "qzspInfo");
        headImageUrl = utils_sharedPreferences.getString("headImageUrl", "");
        nickName = utils_sharedPreferences.getString("nickName", "");
        userName = utils_sharedPreferences.getString("userName", "");
        // A missing level and a missing user type both fall back to 1.
        level = utils_sharedPreferences.getInt("level", 1);
        userType = utils_sharedPreferences.getInt("circle_usertype", 1);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        IV_Draft iV_Posts;
        if (view == null) {
            iV_Posts = IV_Draft_.build(context);
        } else {
            iV_Posts = (IV_Draft) view;
        }
        // Prefers the nickname; an empty or null nickname falls back to the user name, so nickname
        // "" with user name "user01" shows "user01".
        String showUserName = TextUtils.isEmpty(nickName) ? userName : nickName;
        iV_Posts.bind(getItem(i), headImageUrl, userType, showUserName, level);
        return iV_Posts;
    }
}
