/*
 * Row view for one question in the category list. Its bind method loads the row's image as a
 * circle and shows the question and the answer, each shortened to a fixed length.
 */
package com.android.medicine.activity.home.commonask;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.home.commonaskdetail.BN_CategoriesListBodyData;
import com.qw.android.R;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_medicineask_categorieslist)
public class IV_CommonAskQuestionItemView extends LinearLayout {
    @ViewById(R.id.tv_question)
    TextView tv_question;
    @ViewById(R.id.tv_answer)
    TextView tv_answer;
    @ViewById(R.id.imageview)
    SketchImageView imageview;

    Context ctx;

    public IV_CommonAskQuestionItemView(Context context) {
        super(context);
        ctx = context;
    }


    /**
     * The question is cut at 50 characters and the answer at 40, and "..." is added to each cut
     * text. A 60-character question shows its first 50 characters plus "...", 53 in all; a
     * question of exactly 50 characters is shown whole.
     */
    public void bind(BN_CategoriesListBodyData data) {
        ImageLoader.getInstance().displayImage(data.getImgUr(), imageview,
                ImageLoaderUtil.getInstance(ctx).createCircleOptions(R.drawable.pharmacy_default),
                SketchImageView.ImageShape.CIRCLE);
        if(data.getQuestion().length()>50){
            tv_question.setText(data.getQuestion().substring(0,50) + "...");
        }else{
            tv_question.setText(data.getQuestion());
        }
        if(data.getAnswer().length()>40){
            tv_answer.setText(data.getAnswer().substring(0,40) + "...");
        }else{
            tv_answer.setText(data.getAnswer());
        }
    }
}
