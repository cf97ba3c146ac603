/*
 * Row view for a first-level drug class: the icon is picked by the row's position from nine fixed
 * drawables, and the text is the class name.
 */
package com.android.medicine.activity.quickCheck.product;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicine.bean.quickCheck.product.BN_DrugData;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * Instances need to come from the generated subclass, so that imageView and nameTv are injected
 * before bind is called.
 */
@EViewGroup(R.layout.item_drugfirstclass)
public class IV_DrugInfo extends LinearLayout {
	/** 图标 */
	@ViewById(R.id.image)
    ImageView imageView;
	/** 商品分类名称 */
	@ViewById(R.id.name)
    TextView nameTv;
	/**分类*/
    private Integer[] icons = { R.drawable.zhongxi,
			R.drawable.zhongcheng,
			R.drawable.zhongyao,
			R.drawable.tang,
			R.drawable.yingyang,
			R.drawable.yiliao,
			R.drawable.geren, 
			R.drawable.renqun,
			R.drawable.re};
	
	/**
	 * 构造方法
	 * @param context
	 */
	public IV_DrugInfo(Context context) {
		super(context);
	}
	/**
	 * 数据绑定
	 * @param entity
	 */
	public void bind(BN_DrugData entity, int position) {
		// The icon depends only on position, so the class data must arrive in the same order as
		// the icons array. Positions 0 to 8 are valid, and position 9 or higher throws
		// ArrayIndexOutOfBoundsException.
		imageView.setImageResource(icons[position]);
		nameTv.setText(entity.getName().toString());
	}

}
