/*
 * Shows a knowledge title and body taken from the hosting activity's intent extras
 * "title_knowledge" and "content". Both are rendered as HTML, and both text views are made
 * selectable for copying. The way selection is enabled depends on the platform version.
 */
package com.android.medicine.activity.quickCheck.product;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.ArrowKeyMovementMethod;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.qw.android.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_knowledge)
public class FG_ProductKnowledge extends FG_MedicineBase {
    @ViewById(R.id.knowledgeTitleTv)
    TextView knowledgeTitleTv;
    @ViewById(R.id.knowledgeContentTv)
    TextView knowledgeContentTv;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @AfterViews
    public void afterViews(){
        // The text comes from the activity's intent, not from fragment arguments.
        String knowledgeTitle = getActivity().getIntent().getStringExtra("title_knowledge");
        knowledgeTitleTv.setText(Html.fromHtml(knowledgeTitle));
        setTextIsSelectable(knowledgeTitleTv);
        String knowledgeContent = getActivity().getIntent().getStringExtra("content");
        knowledgeContentTv.setText(Html.fromHtml(knowledgeContent));
        setTextIsSelectable(knowledgeContentTv);
    }

    @SuppressLint("NewApi")
    public void setTextIsSelectable(TextView text) {
        // Build.VERSION.SDK is a string and is parsed here. API 11 and up use setTextIsSelectable;
        // older versions get selection through focus, long click and arrow-key movement.
        if (Integer.parseInt(Build.VERSION.SDK) >= 11) {
            text.setTextIsSelectable(true);
        } else {
            text.setFocusableInTouchMode(true);
            text.setFocusable(true);
            text.setClickable(true);
            text.setLongClickable(true);

            text.setMovementMethod(ArrowKeyMovementMethod.getInstance());
            // Setting the text again as SPANNABLE lets selection spans be attached to text that
            // was already set.
            text.setText(text.getText(), TextView.BufferType.SPANNABLE);
        }
    }

}
