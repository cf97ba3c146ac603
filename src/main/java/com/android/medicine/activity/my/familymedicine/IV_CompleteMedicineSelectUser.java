/*
 * Binds one family member row for choosing who takes a medicine, setting the name and showing the
 * check or uncheck icon based on the member's isSelected flag.
 */
package com.android.medicine.activity.my.familymedicine;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.my.familymedicine.BN_QueryFamilyMembersInfo;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 完善用药-选择用药人
 */
@EViewGroup(R.layout.listitem_focus_wanshanyongyao_member)
public class IV_CompleteMedicineSelectUser extends LinearLayout {

    @ViewById(R.id.addImg)
    ImageView imgAdd;

    @ViewById(R.id.disease_name)
    TextView nameTv;

    public IV_CompleteMedicineSelectUser(Context context) {
        super(context);
    }

    /**
     * Sets both icon states explicitly, so a reused row never keeps the previous member's icon.
     */
    public void bind(BN_QueryFamilyMembersInfo data){
        nameTv.setText(data.getName());
        if (data.isSelected()) {
            imgAdd.setImageResource(R.drawable.btn_familymedicine_img_check);
        }else{
            imgAdd.setImageResource(R.drawable.btn_familymedicine_img_uncheck);
        }

    }

}
