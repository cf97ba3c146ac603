/*
 * EditText with a clear button. The right compound drawable is shown only while the field has
 * focus and holds text, and an ACTION_UP inside that drawable's horizontal band empties the field.
 * Visibility is changed by swapping the right drawable between the icon and null, while the other
 * three drawables are kept. The focused field lets text changes toggle the icon only while
 * focused. shake applies a one-second horizontal oscillation, e.g. to flag bad input.
 */
package com.qw.android.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;

import com.qw.android.R;

/** 
 * 实现清空输入框内容、晃动提示
 */
public class ClearEditText extends EditText implements TextWatcher, View.OnFocusChangeListener {

    private Drawable clearIcon; // 删除按钮图标
    private boolean focused;

    
    
    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }
    
    // 初始化
 	private void init() {
         // 获取EditText的DrawableRight,假如没有设置我们就使用默认的图片
         clearIcon = getCompoundDrawables()[2];
         if (clearIcon == null) {
        	 clearIcon = getResources().getDrawable(R.drawable.delete_selector);
         }
         // setCompoundDrawables, unlike the IntrinsicBounds variant, draws with the drawable's own
         // bounds, so they must be set here or the icon would have zero size.
         clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
         // 默认设置隐藏图标
         setClearIconVisible(false);
         // 设置焦点改变的监听
         setOnFocusChangeListener(this);
         // 设置输入框里面内容发生改变的监听
         addTextChangedListener(this);
 	}

	
	/**
     * 因为我们不能直接给EditText设置点击事件，所以我们用记住我们按下的位置来模拟点击事件当我们按下的位置 在  EditText的宽度 - 图标的宽度    
     * 和 EditText的宽度 这个位置间包含了该图标的位置,这个事件他会执行我们就清空TextView 里边的值。
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The right drawable is non-null only while the icon is visible, so taps on a hidden
            // icon are ignored.
            if (getCompoundDrawables()[2] != null) {
                // The band runs from the left edge of the drawable to the inner edge of the right
                // padding. For example, width 300, paddingRight 10 and a 40 px icon give
                // totalPaddingRight 50, so x between 250 and 290 clears the field.
                boolean touchable = event.getX() > (getWidth() - getTotalPaddingRight()) && (event.getX() < ((getWidth() - getPaddingRight())));
                if (touchable) {
                    // 点击删除按钮,清空输入框内容
                    this.setText("");
                }
            }
        }

        // The event still reaches EditText, so cursor placement and focus work as usual even after
        // a clear.
        return super.onTouchEvent(event);
    }
    
    // 设置光标改变监听
    @Override
	public void onFocusChange(View v, boolean hasFocus) {
        // Stored so onTextChanged can show the icon while the field is focused and leave it alone
        // otherwise.
        this.focused = hasFocus;
        if (hasFocus) {
        	// 输入框内的文本 是否不为空
            boolean notEmpty = getText().length() > 0;
            setClearIconVisible(notEmpty ? true : false);
        } else {
            setClearIconVisible(false);
        }
    }

    /*
     * 设置删除图标的显示与隐藏
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable right = visible ? clearIcon : null;
        // Only the right slot changes; the left, top and bottom drawables are passed back
        // unchanged.
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], right, getCompoundDrawables()[3]);
    }

    /**
     * 当输入框里面内容发生变化的时候回调的方法 一般用来输入框输入内容判断时使用
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (focused) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }



    /**
     * 设置晃动动画
     */
    public void shake() {
        // Five cycles per second, i.e. five swings within the one-second animation.
        this.setAnimation(createShakeAnimation(5));
    }

    /**
     * 创建晃动动画
     *  @param counts    1秒钟内晃动多少下
     * @return 晃动动画
     */
    public static Animation createShakeAnimation(int counts) {
        // The end offset is 10 px, but CycleInterpolator outputs a sine between -1 and 1, so the
        // view swings from -10 to +10 px around its position.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        translateAnimation.setDuration(1000);
        return translateAnimation;
    }

   
	@Override
	public void afterTextChanged(Editable s) {
	}

	
   
}
