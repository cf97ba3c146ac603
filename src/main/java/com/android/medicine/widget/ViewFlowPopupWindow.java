/*
 * Builds a drop-down menu popup from a map of string resource ids to image resource ids, with one
 * row per entry in the map's insertion order, and places it under an anchor view with a small
 * triangle pointer. create inflates the frame, adds the rows and sizes the window to half the
 * screen width. show and showAsRightBottom then place the window and, once it is laid out, shift
 * the triangle toward the anchor's horizontal middle. Tapping a row dismisses the popup, passes
 * its ids to the listener and, for the home and message entries, starts the navigation itself.
 * Both show methods toggle: calling one while the popup is showing dismisses it.
 */
package com.android.medicine.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.medicine.activity.AC_Main;
import com.android.medicine.activity.home.messagebox.FG_MessageBoxList;
import com.android.medicine.activity.my.login.FG_Login;
import com.android.medicine.utils.Utils_Common;
import com.android.medicineCommon.utils.ActivityMgr;
import com.android.medicineCommon.utils.Utils_Screen;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.uiUtils.AC_ContainFGBase;
import com.qw.android.R;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 下拉菜单弹窗
 */
public class ViewFlowPopupWindow extends PopupWindow {
	
	private Context mContext;
	private OnViewFlowPopupWindowItemClickListener listener;
	//PopupWindow的宽度
	private int popupWindowWidth;
	
	/**
	 * Keys are string resource ids written as decimal text, and values are drawable resource ids.
	 * The list-taking constructors replace this empty default. The View constructor keeps it, so
	 * show and showAsRightBottom return at once for such an instance.
	 */
	private LinkedHashMap<String, Integer> mapItem = new LinkedHashMap<String, Integer>();
	
	private View iv_triangle;
	/**
	 * Measured width of the triangle, read after layout by the show methods; it is 0 until then.
	 */
	private int triangleWidth;
	//整个屏幕的宽
	private int screenWidth;
	
	public interface OnViewFlowPopupWindowItemClickListener{
		/**
		 * Receives the tapped row's string resource id as pos and its image resource id as count,
		 * after the popup has been dismissed.
		 */
		public void onItemClick(int pos, int count);
	}

	public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener){
		this(context, mapItem, listener,false);
	}

	/**
	 * isRed recolours every row divider with color_04. When the map is non-empty, the context must
	 * be an Activity, because create casts it to read the screen width.
	 */
	public ViewFlowPopupWindow(Context context, LinkedHashMap<String, Integer> mapItem, OnViewFlowPopupWindowItemClickListener listener, boolean isRed){

		this.mContext = context;
		this.mapItem = mapItem;
		this.listener = listener;
		create(isRed);
	}
	
	public ViewFlowPopupWindow(View view) {
		super(view);
	}
	
	public void create(boolean isRed) {

		// For a null or empty map nothing is inflated, so iv_triangle and the content view stay
		// unset; the show methods check the same condition before touching them.
		if (mapItem == null || mapItem.size() == 0) {
			return;
		}
		LayoutInflater inflater = LayoutInflater.from(mContext);
		View layout = inflater.inflate(R.layout.layout_viewflow_frame,null);
		
		iv_triangle = layout.findViewById(R.id.iv_viewflow_triangle);
		View layoutItemList = layout.findViewById(R.id.layout_viewflowlist);
		
		Set<String> set = mapItem.keySet();
		Iterator<String> iter = set.iterator();
		
		while (iter.hasNext()) {
				
			// Keys must be plain decimal text as String.valueOf would write it. The image id is
			// looked up under the re-stringified number, and a missing value would fail on
			// unboxing.
			final int itemNameId = Integer.parseInt(iter.next());
			final int itemImageId = mapItem.get(String.valueOf(itemNameId));
			
			LayoutInflater mInflater = LayoutInflater.from(mContext);
			View layoutItem = mInflater.inflate(R.layout.item_viewflow, null);
			layoutItem.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The popup is dismissed before the listener runs and before any activity
					// starts; listener must be non-null for a tap to succeed.
					dismiss();
					listener.onItemClick(itemNameId, itemImageId);

					if (itemNameId == R.string.item_viewflow_home) {
						ActivityMgr.getInstance().finishChatActivity();
						Intent it = new Intent(mContext, AC_Main.class);
						// CLEAR_TOP together with SINGLE_TOP reuses an existing AC_Main and
						// finishes the activities above it instead of stacking a new one; the
						// is_back_to_home extra is delivered with the intent.
						it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
						it.putExtra("is_back_to_home",true);
						mContext.startActivity(it);
					}else if(itemNameId == R.string.item_viewflow_message){
						// The login flag is read from the qzspInfo preferences and defaults to
						// false, so a missing value leads to the login screen.
						boolean isLogin = new Utils_SharedPreferences(mContext,"qzspInfo").getBoolean("isLogin",false);
						if (isLogin){
							Intent intent = AC_ContainFGBase.createAnotationIntent(mContext,FG_MessageBoxList.class.getName(),mContext.getString(R.string.new_nitification_title_msgbox));
							mContext.startActivity(intent);
						}else{
							FG_Login.skipToLogin(mContext);
						}
					}
				}
			});
			
			LinearLayout newMsgLayout = (LinearLayout)layoutItem.findViewById(R.id.popwindow_total_new_message_layout);
			TextView newMsgTv = (TextView)layoutItem.findViewById(R.id.popwindow_total_new_message_num);
			
			final ImageView iv_itemImage = (ImageView) layoutItem.findViewById(R.id.iv_viewflow_item);
			final TextView tv_itemName = (TextView) layoutItem.findViewById(R.id.tv_viewflow_name);
			View v_divider = layoutItem.findViewById(R.id.iv_viewflow_divider);
			if(isRed){
				v_divider.setBackgroundResource(R.color.color_04);
			}
			
			// The iterator has already moved past this entry, so if it has no further key this is
			// the last row, and its divider is hidden.
			if (!iter.hasNext()) {
				v_divider.setVisibility(View.GONE);
			}
			
			
			inflateItemContent(itemNameId, itemImageId, iv_itemImage, tv_itemName);
			tv_itemName.setText(itemNameId);
			// Only the message row sets the unread badge: it is hidden for a count of 0 and
			// otherwise shows the count as text. Other rows leave the badge as the layout defines
			// it.
			if(itemNameId == R.string.item_viewflow_message){
				int unreadCount = Utils_Common.queryTotalUnreadCount(mContext);
				if(unreadCount == 0){
					newMsgLayout.setVisibility(View.GONE);
				}else{
					newMsgLayout.setVisibility(View.VISIBLE);
					newMsgTv.setText(unreadCount+"");
				}
			}
			
			((LinearLayout)layoutItemList).addView(layoutItem);
			
		}
		
        // The window takes half the screen width, e.g. 540 px on a 1080 px screen.
        screenWidth = ((Activity)mContext).getWindowManager().getDefaultDisplay().getWidth();
    	popupWindowWidth = screenWidth / 2;
		//设置PopupWindow的View  
		this.setContentView(layout);
		//设置PopupWindow弹出窗体的宽  
		this.setWidth(popupWindowWidth);
		//设置PopupWindow弹出窗体的高  
		this.setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		//设置PopupWindow弹出窗体可点击  
		this.setFocusable(true);
		 this.setOutsideTouchable(true);
		this.update();
		//实例化一个ColorDrawable颜色为透明  
		ColorDrawable cw = new ColorDrawable(Color.TRANSPARENT);
		//设置PopupWindow弹出窗体的背景  
		this.setBackgroundDrawable(cw);
		
		setAnimationStyle(android.R.style.Animation_Dialog);
	}

	public void create(){
		create(false);
	}
	/**
	 * Sets the row title from the string resource and applies the image id as the icon's
	 * background, not as its source image.
	 */
	private void inflateItemContent(final int itemNameId,
			final int itemImageId, final ImageView iv_itemImage,
			final TextView tv_itemName) {
		Resources res = mContext.getResources();
		tv_itemName.setText(res.getString(itemNameId));
		iv_itemImage.setBackgroundResource(itemImageId);
	}
	
	
	public void show(final View parentView) {
		if (mapItem == null || mapItem.size() == 0) {
			return;
		}
		
		if (!this.isShowing()) {
			// Gives the distance from the anchor's horizontal middle to the screen width, halving
			// left and right separately. E.g. screen 1080, left 960, right 1040: 480 + 520 = 1000,
			// giving 80. getLeft and getRight are positions within the anchor's parent.
			final int middlePointMarginRight = screenWidth - (parentView.getLeft() / 2 + parentView.getRight() / 2);
			ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
			final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
			int[] location = new int[2];
			parentView.getLocationOnScreen(location);
			
			// The x offset equals the popup width, so the popup starts that far to the right of
			// the anchor's left edge.
			showAsDropDown(parentView, popupWindowWidth, 0);
			
			// The triangle's width is known only after layout, so the margin is set in a one-shot
			// global layout listener that removes itself first.
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
				
				@Override
				public void onGlobalLayout() {
					iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					triangleWidth = iv_triangle.getWidth();
					
					// Left margin inside the popup: the popup width, minus the anchor's distance
					// from the right, minus half the triangle. With 540, 80 and a 30 px triangle:
					// 540 - 80 - 15 = 445.
					mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth / 2;
				}
			});
		} else {
			// A call while the popup is showing closes it instead of showing it again.
			dismiss();
		}
	}

	/**
	 * Uses the same toggle and triangle logic as show, but places the window with showAtLocation
	 * relative to the top-right corner.
	 */
	public void showAsRightBottom(View parentView){
		if (mapItem == null || mapItem.size() == 0) {
			return;
		}

		if (!this.isShowing()) {
			final int middlePointMarginRight = screenWidth - (parentView.getLeft() / 2 + parentView.getRight() / 2);
			ViewTreeObserver vto = iv_triangle.getViewTreeObserver();
			final LinearLayout.LayoutParams mParams = (LinearLayout.LayoutParams) iv_triangle.getLayoutParams();
			int[] location = new int[2];
			parentView.getLocationOnScreen(location);
			// x is 12 times Utils_Screen.getDensityDpi(mContext), measured in from the right edge;
			// y is the anchor's screen top plus its measured height, just below the anchor.
			showAtLocation(parentView,Gravity.TOP|Gravity.RIGHT, (int)(12* Utils_Screen.getDensityDpi(mContext)),parentView.getMeasuredHeight()+location[1]);
			vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

				@Override
				public void onGlobalLayout() {
					iv_triangle.getViewTreeObserver().removeGlobalOnLayoutListener(this);
					triangleWidth = iv_triangle.getWidth();

					mParams.leftMargin = popupWindowWidth - middlePointMarginRight - triangleWidth / 2;
				}
			});
		} else {
			dismiss();
		}

	}

}
