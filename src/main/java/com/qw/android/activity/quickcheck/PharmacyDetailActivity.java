/*
 * Shows the details of one pharmacy passed in the launching intent, together with a list of its
 * best-selling products. onCreate reads the pharmacy, initViews looks up the views and attaches
 * listeners, and stopLocationUpdates fills in the header text and calls bindAppService to start
 * loading products. bindAppService uses currentPage, pageCount and the size of products to decide
 * whether another background fetch may start. ProductAdapter reads the shared products list to
 * build each row. Clicks dial the shown number, close the screen, or expand and collapse the
 * promotion text.
 */
package com.qw.android.activity.quickcheck;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.Logger;
import com.qw.android.widget.RotateTextView;

import java.util.ArrayList;
import java.util.List;

public class PharmacyDetailActivity extends BaseActivity {

	boolean isLoading;
	boolean hasLoaded;
	/**
	 * Built once, when the class is initialised, from the apiServerUrl value at that moment.
	 * bindAppService rebuilds it when apiServerUrl turns out to be null.
	 */
	static String sellWellProductsUrl = apiServerUrl
			+ "pharmacy/fetchSellWellProducts";
	/**
	 * Comes from the "pharmacy" serializable extra and is read by every header field; getExtras()
	 * must be non-null when onCreate runs.
	 */
	model.PharmacyInfo pharmacy;
	private PullToRefreshScrollView refreshView;
	TextView promotionMsgText;
	private ImageView moreArrow;
	private Button backButton;
	/**
	 * The toggle in onClick compares the promotion text's line count with this value and switches
	 * between it and collapsedMaxLines.
	 */
	int expandedMaxLines = 0;
	int collapsedMaxLines = 2;
	private TextView moreText;
	private LinearLayout promotionMsgLayout;
	private TextView descText;
	private LinearLayout promotionLayout;
	private TextView noPromotionMsgText;
	private LinearLayout promotionMoreLayout;
	private TextView nameText;
	private TextView mobileText;
	private TextView addressText;
	private LinearLayout telephoneLayout;
	private LinearLayout mapLayout;
	private ImageView authImage;
	private RelativeLayout headerLayout;
	/**
	 * Both counters start at 1, so the first check in bindAppService (1 > 1 is false) lets the
	 * first fetch through.
	 */
	int currentPage = 1;
	int pageCount = 1;
	/**
	 * The adapter reads this list by position, so its order is the ranking shown as "NO.n" on each
	 * row.
	 */
	List<model.Product> products = new ArrayList<>();
	LinearLayout sellWellProductsLayout;
	ListView productListView;
	ProductAdapter productAdapter;
	private List<model.PharmacyInfo> pharmacyList = new ArrayList<>();
	private String[] extraParams = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pharmacy_detail);
		// Throws if the launching intent carries no extras; the cast needs a serialized
		// model.PharmacyInfo under the "pharmacy" key.
		this.pharmacy = ((model.PharmacyInfo) getIntent().getExtras().getSerializable(
				"pharmacy"));
		initViews();

		// Must run after initViews, because it writes to the views that initViews looks up.
		stopLocationUpdates();
	}

	private void initViews() {
		this.refreshView = ((PullToRefreshScrollView) findViewById(R.id.pullToRefreshScrollView));
		// Only pulling up from the end triggers a refresh, which suits loading further pages at
		// the bottom of the scroll view.
		this.refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		this.descText = ((TextView) findViewById(R.id.pharmcy_detail_desc));
		this.promotionMsgLayout = ((LinearLayout) findViewById(R.id.promotion_msg_layout));

		this.backButton = ((Button) findViewById(R.id.pharmacy_detail__back_btn));
		this.backButton.setOnClickListener(this);

		this.mapLayout = ((LinearLayout) findViewById(R.id.map_layout));

		this.telephoneLayout = ((LinearLayout) findViewById(R.id.telephone_layout));
		this.telephoneLayout.setOnClickListener(this);

		this.moreText = ((TextView) findViewById(R.id.more_promotion_text));
		this.moreArrow = ((ImageView) findViewById(R.id.more_promotion_arrow));

		this.authImage = ((ImageView) findViewById(R.id.pharmacy_detail_auth_img));
		this.nameText = ((TextView) findViewById(R.id.pharmcy_detail_name_text));
		this.mobileText = ((TextView) findViewById(R.id.pharmcy_detail_mobile_text));
		this.addressText = ((TextView) findViewById(R.id.pharmacy_detail_address_text));

		this.noPromotionMsgText = ((TextView) findViewById(R.id.no_promotion_msg_text));
		this.promotionMsgText = ((TextView) findViewById(R.id.pharmacy_detail_promotion_msg_text));

		applyEllipsize(this.promotionMsgText);
		this.promotionLayout = ((LinearLayout) findViewById(R.id.pharmacy_detail_promotion_layout));
		this.promotionMoreLayout = ((LinearLayout) findViewById(R.id.pharmacy_detail_promotion_more_layout));

		this.promotionMoreLayout.setOnClickListener(this);

		this.sellWellProductsLayout = ((LinearLayout) findViewById(R.id.sell_well_products_layout));
		this.productListView = ((ListView) findViewById(R.id.sell_well_product_listview));
		this.productAdapter = new PharmacyDetailActivity.ProductAdapter();
		this.productListView.setAdapter(this.productAdapter);

		this.refreshView.setOnRefreshListener(new RefreshListener(this));

		this.productListView
				.setOnItemClickListener(new ItemClickListener(this));
	}

	private void stopLocationUpdates() {
		this.promotionMsgText.getViewTreeObserver().addOnPreDrawListener(
				new PromotionPreDrawListener(this));
		// A null or empty description leaves the layout's own text in place instead of clearing
		// it.
		if ((this.pharmacy.getDesc() != null)
				&& (!this.pharmacy.getDesc().equals(""))) {
			this.descText.setText(this.pharmacy.getDesc());
		}
		this.nameText.setText(this.pharmacy.getName());
		// The literal string "null" is treated like a missing number. For example "null", "" and
		// null all show no_mobile_msg, while "0571…" is shown as given.
		this.mobileText
				.setText((this.pharmacy.getMobile() != null)
						&& (!this.pharmacy.getMobile().equals("")) ? this.pharmacy
						.getMobile().equals("null") ? getResources().getString(
						R.string.no_mobile_msg) : this.pharmacy.getMobile()
						: getResources().getString(R.string.no_mobile_msg));
		this.addressText
				.setText((this.pharmacy.getAddress() != null)
						&& (!this.pharmacy.getAddress().equals("")) ? this.pharmacy
						.getAddress() : getResources().getString(
						R.string.no_address_msg));
		this.promotionMsgText.setText(this.pharmacy.getPromotionMsg());
		// Requests the first page of products before the promotion views are shown or hidden.
		bindAppService();
		if ((this.pharmacy.getPromotionMsg() != null)
				&& (!this.pharmacy.getPromotionMsg().equals(""))) {
			this.noPromotionMsgText.setVisibility(View.GONE);
			this.promotionLayout.setVisibility(View.VISIBLE);
			this.promotionMsgLayout.setVisibility(View.VISIBLE);
		} else {
			this.noPromotionMsgText.setVisibility(View.VISIBLE);
			this.promotionLayout.setVisibility(View.GONE);
			this.promotionMsgLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View view) {
		super.onClick(view);
		switch (view.getId()) {
		case R.id.telephone_layout:
			// Only the placeholder text is excluded, so any other text, including odd values, is
			// passed to the dialer trimmed.
			if (!this.mobileText
					.getText()
					.toString()
					.equals(getResources().getString(R.string.no_mobile_msg))) {
				dialPhoneNumbers(this.mobileText.getText().toString()
						.trim());
			}

			break;
		case R.id.pharmacy_detail__back_btn:
			finish();
			// Called after finish() so the exit animation replaces the default one.
			applyTransition("out");
			break;
		case R.id.pharmacy_detail_promotion_more_layout:
			// Toggle the promotion text between expanded and collapsed
			if (ImagePathUtil.getLineCount(this.promotionMsgText) != this.expandedMaxLines) {
				this.promotionMsgText.setMaxLines(this.expandedMaxLines);
				this.promotionMsgText.invalidate();
				this.moreText.setText(R.string.pack_up);
				this.moreArrow.setImageResource(R.drawable.history_arr_up);
			} else {
				this.promotionMsgText
						.setMaxLines(this.collapsedMaxLines);
				this.promotionMsgText.invalidate();
				this.moreText.setText(R.string.more);
				this.moreArrow.setImageResource(R.drawable.history_arr);
			}
			break;
		case R.id.more_parent:
			// Hands the work to the handler instead of doing it here; message code 1050 is handled
			// there.
			this.handler.sendEmptyMessage(1050);
		}
	}

	private void dialPhone(String phone) {
		try {
			// The tel: scheme with ACTION_DIAL opens the dialer with the number filled in but does
			// not place the call. Any failure, such as no dialer app, is only printed.
			Uri uri = Uri.parse("tel:" + phone);
			Intent intent = new Intent("android.intent.action.DIAL", uri);

			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	final void bindAppService() {
		// Stop paging once all pages are loaded or 20 products are shown
		if ((this.currentPage > this.pageCount)
				|| (this.products.size() >= 20)) {
			this.refreshView.onRefreshComplete();
			return;
		}
		if (checkNetworkConnected()) {
			System.out.println("BASE_URL is " + apiServerUrl + ","
					+ (apiServerUrl == null));
			// setupResources is expected to set apiServerUrl; the URL is then rebuilt so it no
			// longer carries the value captured at class initialisation.
			if (apiServerUrl == null) {
				System.out.println("");
				setupResources();
				sellWellProductsUrl = apiServerUrl
						+ "pharmacy/fetchSellWellProducts";
			}
			// The fetch runs off the UI thread, and the refresh indicator is released right away
			// without waiting for it. With no network, neither step happens.
			new Thread(new FetchProductsTask(this)).start();
			this.refreshView.onRefreshComplete();
		}
	}

	boolean pendingRefresh = false;
	/**
	 * Created as the activity is constructed, so it is bound to the thread that builds the
	 * activity, normally the main thread.
	 */
	Handler handler = new ProductsHandler(this);

	class ProductAdapter extends BaseAdapter {
		private ImageLoader imageLoader = new ImageLoader(
				PharmacyDetailActivity.this);

		public ProductAdapter() {
		}

		@Override
		public int getCount() {
			// Reports 0 for a null list, so getView is never asked for a row then.
			return ((PharmacyDetailActivity.this.products != null) && (PharmacyDetailActivity.this.products.size() > 0))
					? PharmacyDetailActivity.this.products.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return PharmacyDetailActivity.this.products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * Recycles row views, and every branch below sets visibility, margins and text both ways
		 * so a reused row shows nothing of the product it last held.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ProductAdapter.ProductViewHolder viewHolder;
			if (convertView == null) {
				convertView = LayoutInflater.from(
						PharmacyDetailActivity.this).inflate(
						R.layout.item_product_2, null);
				viewHolder = new ProductAdapter.ProductViewHolder();
				viewHolder.nameText = ((TextView) convertView
						.findViewById(R.id.name_tv));
				viewHolder.specText = ((TextView) convertView
						.findViewById(R.id.spec_tv));
				viewHolder.makeplaceText = ((TextView) convertView
						.findViewById(R.id.makeplace_tv));
				viewHolder.productImage = ((ImageView) convertView
						.findViewById(R.id.product_iv));

				viewHolder.sellWellNumText = ((RotateTextView) convertView
						.findViewById(R.id.sell_well_num_textview));
				// The angle is set only when the row is created, because a recycled RotateTextView
				// keeps it.
				viewHolder.sellWellNumText.setAngle(-45);
				viewHolder.treatBottomHintLayout = ((LinearLayout) convertView
						.findViewById(R.id.treat_bottom_hint_msg));
				viewHolder.treatHintText = ((TextView) convertView
						.findViewById(R.id.treat_hint_text));
				viewHolder.sellWellLayout = ((RelativeLayout) convertView
						.findViewById(R.id.sell_well_layout));

				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ProductAdapter.ProductViewHolder) convertView
						.getTag();
			}
			model.Product product = PharmacyDetailActivity.this.products
					.get(position);

			if ((product.getTreatHint() != null)
					&& (!product.getTreatHint().equals(""))) {
				viewHolder.treatBottomHintLayout.setVisibility(View.VISIBLE);
				// Alpha 150 of 255 gives a partly see-through dark grey strip behind the hint
				// text.
				viewHolder.treatBottomHintLayout.setBackgroundColor(Color
						.argb(150, 72, 71, 72));
				viewHolder.treatHintText.setText(product.getTreatHint());
			} else {
				viewHolder.treatBottomHintLayout.setVisibility(View.GONE);
			}
			// The image path is imageServerUrl plus the directory built from the product id plus
			// the fixed file name "1.JPG".
			String pic = BaseActivity.imageServerUrl
					+ ImagePathUtil.buildImageDir(product.getProductId())
					+ "1.JPG";
			Logger.log("Main", "pic:" + pic);
			// The placeholder is set before loading so a recycled row does not keep showing the
			// previous product's picture.
			viewHolder.productImage.setImageResource(R.drawable.img_default_bg);
			viewHolder.productImage.setImageResource(R.drawable.img_default_bg);
			Bitmap bitmap = this.imageLoader.loadImage(pic,
					viewHolder.productImage, false, 0, 0,
					new ImageLoadCallback(this));
			// A bitmap returned at once is shown directly; otherwise the callback passed to
			// loadImage receives the result.
			if (bitmap != null) {
				viewHolder.productImage.setImageBitmap(bitmap);
			}
			// Only the top ten products show a ranking badge
			if (position > 9)
				viewHolder.sellWellLayout.setVisibility(View.GONE);
			else {
				viewHolder.sellWellLayout.setVisibility(View.VISIBLE);
			}
			// Values of -2 are WRAP_CONTENT. Position 9 (the "NO.10" badge, the only two-digit one
			// still visible) gets -1 pixel margins, while positions 0–8 get 4 pixels. For example,
			// position 3 shows "NO.4" with 4-pixel margins.
			if (position >= 9) {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						-2, -2);

				params.topMargin = -1;
				params.leftMargin = -1;
				viewHolder.sellWellNumText.setLayoutParams(params);
			} else {
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						-2, -2);

				params.topMargin = 4;
				params.leftMargin = 4;
				viewHolder.sellWellNumText.setLayoutParams(params);
			}
			viewHolder.sellWellNumText.setText("NO."
					+ (position + 1));
			viewHolder.nameText.setText(product.getName());
			viewHolder.specText.setText(product.getSpec());
			viewHolder.makeplaceText.setText(product.getMakeplace());
			return convertView;
		}

		/**
		 * Caches the row's sub-views in the view tag so findViewById runs only when a row is first
		 * inflated.
		 */
		class ProductViewHolder {
			TextView nameText;
			TextView specText;
			TextView makeplaceText;
			ImageView productImage;
			RotateTextView sellWellNumText;
			LinearLayout treatBottomHintLayout;
			TextView treatHintText;
			RelativeLayout sellWellLayout;

			ProductViewHolder() {
			}
		}
	}
}
