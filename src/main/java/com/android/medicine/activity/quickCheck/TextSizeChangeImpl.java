/*
 * Enlarges text in 15 percent steps and cycles back: two calls enlarge, then the third shrinks by
 * exactly the combined growth and resets the count.
 */
package com.android.medicine.activity.quickCheck;

import android.util.TypedValue;
import android.widget.TextView;

import java.util.List;

public class TextSizeChangeImpl {

    private int textSizeScaleCount = 0;
    private float textSizeScale = 0.15f;


    public TextSizeChangeImpl() {
        textSizeScaleCount = 0;
    }

    /**
     * Example: 20 px text becomes 23 px, then 26.45 px; the third call returns 1/1.3225, about
     * 0.756, which brings it back to 20 px.
     */
    public float getChangeScale(){
        float scale;
        if (textSizeScaleCount < 2) {
            scale = 1 + textSizeScale;
            textSizeScaleCount++;
        } else {
            scale = 1 / ((1 + textSizeScale) * (1 + textSizeScale));
            textSizeScaleCount = 0;
        }
        return scale;
    }


    /**
     * Reads and writes the size in pixels, so the scale applies to the rendered size without any
     * unit conversion.
     */
    public static void textSizeChange(TextView tv , float scale) {


        float oldSize = tv.getTextSize();
        oldSize = oldSize * scale;
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, oldSize);
    }

    public static void textSizeChange(List<TextView> tvs , float scale) {

        for (TextView tv : tvs) {
            textSizeChange(tv,scale);
        }
    }


}
