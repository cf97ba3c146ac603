/*
 * Shows one recommended expert tile: the avatar as a rounded rectangle, with options built by
 * ImageLoaderUtil from bg_tx_circletouxiang and 4, plus the nickname. bind must run after the
 * fields are filled from item_healthy_recommend_circle. It only sets image and text, and no
 * listeners are attached.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.forum.BN_MbrInfoVo;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_healthy_recommend_circle)
public class IV_MySpecialist extends LinearLayout{
    @ViewById(R.id.civ_circle)
    SketchImageView civ_circle;//头像

    @ViewById(R.id.name_circle)
    TextView name_circle;//名字

    private Context mContext;

    public IV_MySpecialist(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * Each call starts a new image request and overwrites the name, so a reused tile shows the
     * last bound item.
     */
    public void bind(final BN_MbrInfoVo circle) {
        ImageLoader.getInstance().displayImage(circle.getHeadImageUrl() ,civ_circle,
                ImageLoaderUtil.getInstance(mContext).createRoundedOptions(R.drawable.bg_tx_circletouxiang, 4 ), SketchImageView.ImageShape.ROUNDED_RECT);

        name_circle.setText(circle.getNickName() );
    }
}
