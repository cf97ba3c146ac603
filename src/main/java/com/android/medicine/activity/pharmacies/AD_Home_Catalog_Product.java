/*
 * Feeds a home catalog list in which each row shows either a product card or a grid of up to six
 * shuffled drug categories, chosen by the bean's type. getView fills one of the two sections
 * inside a single reused item layout and hides the other, so both sections must be set on every
 * bind. The adapter handles no clicks itself: a product tap passes the product id, and a grid tap
 * passes the category's class ID, to the HomeCatalogProductEvent given at construction, if it is
 * non-null. setDatas replaces the list.
 */
package com.android.medicine.activity.pharmacies;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.bean.pharmacies.BN_DrugClassify;
import com.android.medicine.bean.pharmacies.BN_Home_Catalog_Product;
import com.android.medicine.bean.pharmacies.BN_PharmacyProduct;
import com.android.medicine.bean.pharmacies.BN_ProductActTag;
import com.android.medicine.widget.MyGridView;
import com.android.utilsView.Utils_Shape;
import com.qw.android.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.xiaopan.sketch.DisplayOptions;
import me.xiaopan.sketch.SketchImageView;

public class AD_Home_Catalog_Product extends BaseAdapter{
	
	private Context mContext;
	/**
	 * Starts empty, so getCount returns 0 until setDatas is called.
	 */
	private List<BN_Home_Catalog_Product> mList = new ArrayList<BN_Home_Catalog_Product>();
	/**
	 * Holds the category list of the category row bound last; each category bind overwrites it and
	 * reads it only within that same bind.
	 */
	private List<BN_DrugClassify> mDrugClassifies = new ArrayList<BN_DrugClassify>();
	protected LayoutInflater inflater;
	/**
	 * Built once in the constructor and copied per row with getConstantState().newDrawable(), so
	 * each tag view gets its own drawable instance.
	 */
	private Drawable promotionDrawable;
	private Drawable normalDrawable;
	private HomeCatalogProductEvent mHomeCatalogProductEvent; // 目录点击-回调接口

	/**
	 * Swaps in the caller's list by reference without calling notifyDataSetChanged, so rows change
	 * only when the caller refreshes the list view.
	 */
	public void setDatas(List<BN_Home_Catalog_Product> cartProducts) {
		this.mList = cartProducts;
	}
	
	public AD_Home_Catalog_Product(Activity context, HomeCatalogProductEvent event) {
		this.mContext = context;
		this.inflater = LayoutInflater.from(context);
		mHomeCatalogProductEvent = event;
//		填充色，边框色，描边，圆角
		promotionDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE, mContext.getResources().getColor(R.color.color_03), mContext.getResources().getColor(R.color.color_03), 0, 3.0f);
		normalDrawable = Utils_Shape.getGradientDrawable(mContext, Utils_Shape.ShapeType.RECTANGLE, mContext.getResources().getColor(R.color.color_04), mContext.getResources().getColor(R.color.color_03), 1.0f, 3.0f);
	}

	@Override
	public int getCount() {
		return mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids do not follow items when the list changes.
		return position;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		final BN_Home_Catalog_Product bean = mList.get(position);
		ViewHold hold = null;
		if (convertView == null) {
			// Inflating with a null parent means the root's XML layout params are not resolved
			// against the list.
			convertView = inflater.inflate(R.layout.item_home_catalog_product, null);
			hold = new ViewHold();
			hold.catalog_product_ll = (LinearLayout) convertView.findViewById(R.id.catalog_product_ll);
			hold.mSketchImageView = (SketchImageView)convertView.findViewById(R.id.icon);
			hold.productNameTv = (TextView)convertView.findViewById(R.id.nameTv);
			hold.productSpecTv = (TextView)convertView.findViewById(R.id.specTv);
			hold.productPriceTv = (TextView)convertView.findViewById(R.id.priceTv);
			hold.productPromotionIv = (TextView)convertView.findViewById(R.id.promotionIv);
			
			hold.random_catalog_ll = (LinearLayout) convertView.findViewById(R.id.random_catalog_ll);
			hold.random_catalog_gridview =(MyGridView) convertView.findViewById(R.id.random_catalog_gridview);
			
			// The holder is stored in the view's tag so recycled rows skip findViewById.
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		// Type 0 is a product row, and any other value is treated as a category row.
		if(bean.getType() == 0){	//0=商品
			// Both sections are reset on every bind because a recycled view may have shown the
			// other kind.
			hold.catalog_product_ll.setVisibility(View.VISIBLE);
			hold.random_catalog_ll.setVisibility(View.GONE);
			
			final BN_PharmacyProduct product = bean.getProduct();
			DisplayOptions options = ImageLoaderUtil.getInstance(mContext).createNoRoundedOptions(R.drawable.bg_product_home_default);
			options.setResizeByFixedSize(true);
			// A URL containing "middle" and "w160x160" is requested with "big" and "w600x600" in
			// their place. The default drawable shows until the image loads.
			ImageLoader.getInstance().displayImage(product.getImgUrl().replace("middle", "big").replace("w160x160", "w600x600"), hold.mSketchImageView, options, SketchImageView.ImageShape.RECT);
			
			hold.productNameTv.setText(product.getName());
			hold.productSpecTv.setText(product.getSpec());
			hold.productPriceTv.setText(product.getPrice());
			
			List<BN_ProductActTag> list = product.getTags();
			// Only the first tag is shown, because the loop breaks after one pass. Type 1 gets
			// color_04 text on the filled shape, and types 2 to 4 get color_03 text on the
			// outlined shape. Any other type keeps the text color and background the view already
			// had.
			if (null != list && list.size() > 0) {
				for (BN_ProductActTag tag : list) {
					hold.productPromotionIv.setVisibility(View.VISIBLE);
					hold.productPromotionIv.setText(tag.getTag()+"");
					if (tag.getType() == 1) {
						hold.productPromotionIv.setTextColor(mContext.getResources().getColor(R.color.color_04));
						hold.productPromotionIv.setBackgroundDrawable(promotionDrawable.getConstantState().newDrawable());
					} else if (tag.getType() == 2 || tag.getType() == 3 || tag.getType() == 4) {
						hold.productPromotionIv.setTextColor(mContext.getResources().getColor(R.color.color_03));
						hold.productPromotionIv.setBackgroundDrawable(normalDrawable.getConstantState().newDrawable());
					}
					break;
				}
			} else {
				hold.productPromotionIv.setVisibility(View.GONE);
			}
			
			
			
			//品种区--item点击事件监听
			hold.catalog_product_ll.setOnClickListener(new View.OnClickListener() {
				// Captures this bind's product, so a recycled row reports the id of the item it
				// now shows.
				@Override
				public void onClick(View v) {
					
//					1商品：商品ID
					if(mHomeCatalogProductEvent !=null){
						mHomeCatalogProductEvent.productClick(product.getId());
					}
					
				}
			});
			
			
			
		}else{
			
			hold.catalog_product_ll.setVisibility(View.GONE);
			hold.random_catalog_ll.setVisibility(View.VISIBLE);
			
			// A fresh grid adapter is created on every bind of a category row, so no grid data
			// carries over from an earlier row.
			final AD_RandomCatalog mADRandomCatalog = new AD_RandomCatalog(mContext);
			hold.random_catalog_gridview.setAdapter(mADRandomCatalog);
			
			mDrugClassifies = bean.getDrugClassify();
			//判断是否为空，显示和隐藏
			if(mDrugClassifies !=null && mDrugClassifies.size()>0){
				// With 9 categories, the grid gets 6 of them in random order; with 4, it gets all
				// 4 shuffled.
				mADRandomCatalog.setDatas(handleRandomCatalogData(mDrugClassifies));
			}else{
				// A null or empty category list hides the whole category section, so the row shows
				// nothing.
				hold.random_catalog_ll.setVisibility(View.GONE);
			}
			
			
			//随机目录--Item点击事件监听
			hold.random_catalog_gridview.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id)
				{
					// Reads from this bind's adapter, which holds the shuffled subset, so the
					// position maps to the category actually displayed.
					BN_DrugClassify item = (BN_DrugClassify) mADRandomCatalog.getItem(position);
					if(mHomeCatalogProductEvent !=null){
						mHomeCatalogProductEvent.randomCatalogClick(item.getClassID());
					}

					
				}
			});
			
		}
		
		
		return convertView;
	}
	
	/**
	 * 处理随机目录数据
	 */
	private List<BN_DrugClassify> handleRandomCatalogData(List<BN_DrugClassify> drugClassify){
		
		// Shuffles the given list in place, so the bean's own category order changes too. With
		// more than 6 entries, the first 6 after shuffling are copied into a new list; otherwise
		// the shuffled list itself is returned.
		List<BN_DrugClassify> drugClassifies = new ArrayList<BN_DrugClassify>();
		
		Collections.shuffle(drugClassify); //打乱集合里的盒子顺序
		
		if(drugClassify !=null && drugClassify.size()>6){
			
			for (int i = 0; i < 6; i++) {
				BN_DrugClassify bn_DrugClassify = drugClassify.get(i);
				drugClassifies.add(bn_DrugClassify);
				
			}
			return drugClassifies;
		}
		
		return drugClassify;
	}
	

	/**
	 * Caches a row's child views; one holder is made per inflated view and reused through the view
	 * tag.
	 */
	static class ViewHold {
		public LinearLayout catalog_product_ll;
		public SketchImageView mSketchImageView;
		public TextView productNameTv;
		public TextView productSpecTv;
		public TextView productPriceTv;
		public TextView productPromotionIv;
		
		public LinearLayout random_catalog_ll;
		public MyGridView random_catalog_gridview;
		
	}
	

	/**
	 * Implemented by the list's owner, which receives a category's class ID or a product id from
	 * row taps.
	 */
	public interface HomeCatalogProductEvent{

		public void randomCatalogClick(String classID);
		public void productClick(String id);
	}
	
	

}
