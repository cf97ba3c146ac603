/*
 * Recommended-circle list item: setInfo loads the circle image into iv_circle as a rounded
 * rectangle and writes the circle name and master text into the two labels.
 */
package com.android.medicine.activity.forum;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.OptionsType;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_recommend_circle)
public class IV_RecommendCircle extends LinearLayout {

    @ViewById(R.id.iv_circle)
    SketchImageView iv_circle;
    @ViewById(R.id.tv_cicle_name)
    TextView tv_cicle_name;
    @ViewById(R.id.tv_cicle_master)
    TextView tv_cicle_master;

    private Context mContext;

    public IV_RecommendCircle(Context context) {
        super(context);
        mContext = context;
    }

    /**
     * The ViewById fields are only set once item_recommend_circle has been inflated, so setInfo
     * must be called after that. rul goes straight to ImageLoader as the image address.
     */
    public void setInfo(String rul,String name,String master){
        ImageLoader.getInstance().displayImage(rul, iv_circle, OptionsType.ROUNDED_RECT_05, SketchImageView.ImageShape.ROUNDED_RECT);
        tv_cicle_name.setText(name);
        tv_cicle_master.setText(master);
    }

}
