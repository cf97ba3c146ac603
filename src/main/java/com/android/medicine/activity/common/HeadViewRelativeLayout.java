package com.android.medicine.activity.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.medicine.utils.Utils_Common;
import com.android.medicine.widget.ViewFlowPopupWindow;
import com.android.medicineCommon.bean.BN_RefreshItemPoint;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.LinkedHashMap;

/**
 * Title bar of the screens (layout id custom_head_view): back button, title, optional right
 * items and a "more" button that opens a pop-up menu (message, home and the screen's own
 * items). Taps are reported to the HeadViewEvent, normally the hosting fragment.
 */
public class HeadViewRelativeLayout extends RelativeLayout implements View.OnClickListener,
		ViewFlowPopupWindow.OnViewFlowPopupWindowItemClickListener {

	public interface HeadViewEvent {
		void onBackEvent();

		void onCustomTextEvent();

		void onCenterEvent();

		void onImageEvent();

		void onMoreBtnEvent();

		void onSearchEvent();

		void onAvatorEvent();

		void onScannerEvent();

		void onMessageForward(int itemTextId);
	}

	private ImageView backIv;
	private TextView titleTv;
	private TextView customTv;
	private ImageView searchIv;
	private ImageView scannerIv;
	private ImageView avatarIv;
	private ImageView imageIv;
	private View moreLayout;
	private ImageView moreIv;
	private ImageView unreadIv;
	private View lineView;

	private HeadViewEvent headViewEvent;
	private LinkedHashMap<String, Integer> otherItemMap = new LinkedHashMap<String, Integer>();
	private boolean showMessageItem = true;
	private Boolean isLogin;
	private boolean customerOrder;
	private boolean isRed;
	private int textColor;
	private int bgColor;

	public HeadViewRelativeLayout(Context context) {
		super(context);
		init(context);
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public HeadViewRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/** A head bar that its layout gives no exact height is ui_head_height tall (its items fill it). */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(getResources().getDimensionPixelSize(R.dimen.ui_head_height), MeasureSpec.EXACTLY);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	private void init(Context context) {
		LayoutInflater.from(context).inflate(R.layout.ui_head_view, this, true);
		backIv = (ImageView) findViewById(R.id.ui_head_back);
		titleTv = (TextView) findViewById(R.id.ui_head_title);
		customTv = (TextView) findViewById(R.id.ui_head_custom_text);
		searchIv = (ImageView) findViewById(R.id.ui_head_search);
		scannerIv = (ImageView) findViewById(R.id.ui_head_scanner);
		avatarIv = (ImageView) findViewById(R.id.ui_head_avatar);
		imageIv = (ImageView) findViewById(R.id.ui_head_image);
		moreLayout = findViewById(R.id.ui_head_more);
		moreIv = (ImageView) findViewById(R.id.ui_head_more_icon);
		unreadIv = (ImageView) findViewById(R.id.ui_head_unread);
		lineView = findViewById(R.id.ui_head_line);

		backIv.setOnClickListener(this);
		titleTv.setOnClickListener(this);
		customTv.setOnClickListener(this);
		searchIv.setOnClickListener(this);
		scannerIv.setOnClickListener(this);
		avatarIv.setOnClickListener(this);
		imageIv.setOnClickListener(this);
		moreLayout.setOnClickListener(this);
		if (getBackground() == null) {
			applyTheme(getResources().getColor(R.color.ui_head_bg_default),
					getResources().getColor(R.color.ui_head_text_default), false);
		} else {
			textColor = getResources().getColor(R.color.ui_head_text_default);
			applyTextColor();
		}
	}

	public void setHeadViewEvent(HeadViewEvent headViewEvent) {
		this.headViewEvent = headViewEvent;
	}

	public void setTitle(String title) {
		titleTv.setText(title);
	}

	public void showCenterText(String text) {
		titleTv.setText(text);
	}

	/**
	 * Whether the pop-up menu of the "more" button holds the message item.
	 */
	public void setShowMessageItem(boolean showMessageItem) {
		this.showMessageItem = showMessageItem;
		refreshUnread();
	}

	public void setMoreBtnVisible(int visibility) {
		moreLayout.setVisibility(visibility);
		refreshUnread();
	}

	public void setMoreItemVisible(int visibility) {
		setMoreBtnVisible(visibility);
	}

	public void setOtherItemMap(LinkedHashMap<String, Integer> otherItemMap) {
		this.otherItemMap = otherItemMap == null ? new LinkedHashMap<String, Integer>() : otherItemMap;
	}

	/**
	 * The map itself: changes by the caller show in the next pop-up.
	 */
	public LinkedHashMap<String, Integer> getOtherItemMap() {
		return otherItemMap;
	}

	/**
	 * Whether the user is logged in, for the unread badge (else read from the preferences).
	 */
	public void setIsLogin(boolean isLogin) {
		this.isLogin = isLogin;
		refreshUnread();
	}

	/**
	 * true leaves the "home" item out of the pop-up menu.
	 */
	public void setCustomerOrder(boolean customerOrder) {
		this.customerOrder = customerOrder;
	}

	public void showCustomTextView(String text) {
		customTv.setText(text);
		customTv.setVisibility(View.VISIBLE);
	}

	public void showCustomTextViewWithArrow(String text, boolean showArrow) {
		showCustomTextView(text);
		if (showArrow) {
			Drawable arrow = getResources().getDrawable(R.drawable.icon_arrow_down);
			arrow.setBounds(0, 0, arrow.getIntrinsicWidth(), arrow.getIntrinsicHeight());
			customTv.setCompoundDrawables(null, null, arrow, null);
			customTv.setCompoundDrawablePadding(4);
		} else {
			customTv.setCompoundDrawables(null, null, null, null);
		}
	}

	public void setCustomTextViewColor(int color) {
		customTv.setTextColor(color);
	}

	public void showImageItem(int drawableRes) {
		imageIv.setImageResource(drawableRes);
		imageIv.clearColorFilter();
		imageIv.setVisibility(View.VISIBLE);
	}

	public void setImageBtn(int drawableRes) {
		showImageItem(drawableRes);
	}

	public void showAvatorItem(int visibility) {
		avatarIv.setVisibility(visibility);
	}

	/**
	 * The scanner item; text "help" shows a help icon, "addremend" an add icon, else a scan icon.
	 */
	public void showScannerItem(int visibility, String text) {
		if ("help".equals(text)) {
			scannerIv.setImageResource(R.drawable.ui_head_help);
		} else if ("addremend".equals(text)) {
			scannerIv.setImageResource(R.drawable.ui_head_add);
		} else {
			scannerIv.setImageResource(R.drawable.ui_head_scan);
		}
		scannerIv.setColorFilter(textColor);
		scannerIv.setVisibility(visibility);
	}

	public void showSearchItem() {
		showSearchItem(View.VISIBLE);
	}

	public void showSearchItem(int visibility) {
		searchIv.setVisibility(visibility);
	}

	public void setTitleLeftDraw(int drawableRes) {
		backIv.setImageResource(drawableRes);
		backIv.clearColorFilter();
	}

	public void setRed() {
		isRed = true;
		applyTheme(getResources().getColor(R.color.ui_head_bg_red),
				getResources().getColor(R.color.ui_head_text_light), false);
	}

	public void setBlueTheme() {
		applyTheme(getResources().getColor(R.color.ui_head_bg_blue),
				getResources().getColor(R.color.ui_head_text_light), false);
	}

	public void setTitleBg(int drawableRes) {
		setBackgroundResource(drawableRes);
		textColor = getResources().getColor(R.color.ui_head_text_light);
		applyTextColor();
		lineView.setVisibility(View.GONE);
	}

	/**
	 * Fades the background and the title in while the page scrolls: 0 transparent, 1 opaque.
	 */
	public void titleAnimation(float alpha) {
		if (alpha < 0) {
			alpha = 0;
		} else if (alpha > 1) {
			alpha = 1;
		}
		if (getBackground() != null) {
			getBackground().mutate().setAlpha((int) (alpha * 255));
		}
		titleTv.setAlpha(alpha);
		lineView.setAlpha(alpha);
	}

	private void applyTheme(int background, int text, boolean showLine) {
		bgColor = background;
		textColor = text;
		setBackgroundColor(bgColor);
		lineView.setVisibility(showLine || bgColor == getResources().getColor(R.color.ui_head_bg_default)
				? View.VISIBLE : View.GONE);
		applyTextColor();
	}

	private void applyTextColor() {
		titleTv.setTextColor(textColor);
		customTv.setTextColor(textColor);
		backIv.setColorFilter(textColor);
		searchIv.setColorFilter(textColor);
		scannerIv.setColorFilter(textColor);
		avatarIv.setColorFilter(textColor);
		moreIv.setColorFilter(textColor);
	}

	/**
	 * Registers the bar on EventBus (once) and shows the unread badge of the message box; called
	 * in onResume.
	 */
	public void initUnreadCount() {
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		refreshUnread();
	}

	public void unregisterEventBus() {
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	public void onEventMainThread(BN_RefreshItemPoint refreshItemPoint) {
		refreshUnread();
	}

	private void refreshUnread() {
		boolean login = isLogin != null ? isLogin
				: new Utils_SharedPreferences(getContext(), "qzspInfo").getBoolean("isLogin", false);
		boolean show = login && showMessageItem && moreLayout.getVisibility() == View.VISIBLE
				&& Utils_Common.queryTotalUnreadCount(getContext()) > 0;
		unreadIv.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onClick(View v) {
		if (v == moreLayout) {
			if (headViewEvent != null) {
				headViewEvent.onMoreBtnEvent();
			}
			showPopupMenu();
			return;
		}
		if (headViewEvent == null) {
			return;
		}
		if (v == backIv) {
			headViewEvent.onBackEvent();
		} else if (v == titleTv) {
			headViewEvent.onCenterEvent();
		} else if (v == customTv) {
			headViewEvent.onCustomTextEvent();
		} else if (v == imageIv) {
			headViewEvent.onImageEvent();
		} else if (v == searchIv) {
			headViewEvent.onSearchEvent();
		} else if (v == avatarIv) {
			headViewEvent.onAvatorEvent();
		} else if (v == scannerIv) {
			headViewEvent.onScannerEvent();
		}
	}

	private void showPopupMenu() {
		LinkedHashMap<String, Integer> map = new LinkedHashMap<String, Integer>();
		if (showMessageItem) {
			map.put(String.valueOf(R.string.item_viewflow_message), R.drawable.icon_message);
		}
		if (!customerOrder) {
			map.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home_item);
		}
		map.putAll(otherItemMap);
		ViewFlowPopupWindow popupWindow = new ViewFlowPopupWindow(getContext(), map, this, isRed);
		popupWindow.showAsRightBottom(this);
	}

	/**
	 * A tap on an item of the pop-up menu: its string id goes to the screen.
	 */
	@Override
	public void onItemClick(int itemTextId, int itemImageId) {
		if (headViewEvent != null) {
			headViewEvent.onMessageForward(itemTextId);
		}
	}
}
