/*
 * Shows one coupon promotion built from Intent extras: title, validity period, remaining uses,
 * pharmacy count, per-person limit, description and the Promotion's product list. onCreate must
 * look up views and create the product adapter in stopLocationUpdates before fillViews writes the
 * labels and bindAppService loads the products. A receiver registered for "ACTION_REFRESH_DATA" in
 * onCreate and unregistered in onDestroy starts a refresh runnable on each broadcast while online.
 * Clicks open the menu, the scanner or the pharmacy list, or start the enjoy-promotion runnable; a
 * successful scanner result lowers the remaining count shown.
 */
package com.qw.android.activity.smartmedicine;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.PromotionProductAdapter;
import com.qw.android.barcodescanner.CaptureActivity;
import com.qw.android.util.Logger;
import com.qw.android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import bo.DrugInfo;
import model.Promotion;

/**
 * 优惠券详情页
 * 
 */
public class CouponDetailActivity extends BaseActivity implements PopupMenu.MenuItemListener {
    /**
     * Extra key under which callers put the Serializable Promotion read in onCreate.
     */
    public static final String PROMOTION_KEY = "Promotion";
    /**
     * Request code for the scanner; onActivityResult checks the same value, 17.
     */
    private final int requestCode = 17;
    public static final int REQUEST_CODE_ONE = 0x985;
    public static final int REQUEST_CODE_TWO = 0x987;
    public static final int RESULT_CODE_ONE = 0x22;
    public static final int RESULT_CODE_TWO = 0x23;
    CouponRefreshReceiver refreshReceiver;
    private TextView titleView;
    private TextView timeView;
    TextView numView;
    private TextView pharmacyNumView;
    private TextView descView;
    private TextView personTimesView;
    private Button enjoyButton;
    private LinearLayout remainNumLayout;
    private Button backButton;
    private Button pharmacyNumButton;
    String couponId;
    private String desc;
    private String title;
    private String beginTime;
    private String endTime;
    private String promotionUrl;
    String qrcodeUrl;
    private int totalPharmacy;
    private int limitTotal;
    /**
     * Uses left, computed in fillViews and lowered by one after each successful scan result.
     */
    private int remainCount;
    private int stateTotal;
    private int limitPersonTimes;
    Promotion promotion;
    Promotion emptyPromotion = new Promotion();
    Promotion promotionCopy;
    private ListView productList;
    private PromotionProductAdapter productAdapter;
    private ImageView scannerButton;
    private LinearLayout personTimesLayout;
    private View remainNumDivider;
    private View personTimesDivider;
    private ImageView moreButton;
    private int pageIndex = 1;
    private int pageCount = 1;
    /**
     * Starts as the empty list handed to the adapter; bindAppService then points it at the
     * promotion's own list.
     */
    private List<DrugInfo> productsCache = new ArrayList<DrugInfo>();
    /**
     * The list the adapter shows once bindAppService has run.
     */
    List<DrugInfo> products = new ArrayList<DrugInfo>();

    Handler handler = new CouponHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        couponId = this.getIntent().getStringExtra("id");
        System.out.println("id: " + couponId);
        desc = this.getIntent().getStringExtra("desc");
        title = this.getIntent().getStringExtra("title");
        beginTime = this.getIntent().getStringExtra("begintime");
        endTime = this.getIntent().getStringExtra("endtime");
        // Absent int extras default to -1, which then shows as "-1家" or "每人享受-1次优惠".
        totalPharmacy = this.getIntent().getIntExtra("totalPharmacy", -1);
        limitPersonTimes = this.getIntent().getIntExtra("limitPersonTimes", -1);
        // Must be present, since bindAppService reads its products straight away.
        promotion = (Promotion) this.getIntent().getSerializableExtra(CouponDetailActivity.PROMOTION_KEY);
        System.out.println("totalPharmacy++++++++" + totalPharmacy);
        stateTotal = this.getIntent().getIntExtra("stateTotal", -1);
        limitTotal = this.getIntent().getIntExtra("limitTotal", -1);
        promotionUrl = apiServerUrl + "promotion/query/pro";
        qrcodeUrl = apiServerUrl + "promotion/2qrcode";
        // Order matters: this step creates the views and adapter that fillViews and bindAppService
        // use.
        stopLocationUpdates();
        fillViews();
        bindAppService();

        // 定义动作接收广播信息。。。
        IntentFilter iFilter = new IntentFilter();
        // The same action string is checked again in CouponRefreshReceiver.onReceive.
        iFilter.addAction("ACTION_REFRESH_DATA");
        refreshReceiver = new CouponRefreshReceiver();
        registerReceiver(refreshReceiver, iFilter);
    }

    /**
     * 刷新当前界面信息
     */
    public void refreshData() {
        // Without a connection the refresh request is dropped rather than queued.
        if (checkNetworkConnected()) {
            new Thread(new RefreshLoader(CouponDetailActivity.this)).start();
        }
    }

    /**
     * 定义动作接收广播信息类；
     * 
     */
    private class CouponRefreshReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.e("", "onReceive");
            if ("ACTION_REFRESH_DATA".equals(intent.getAction())) {
                refreshData();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate; the null check covers onCreate ending before it
        // registered.
        if (refreshReceiver != null) {
            this.unregisterReceiver(refreshReceiver);
        }
    }

    private void stopLocationUpdates() {
        titleView = (TextView) findViewById(R.id.tv_title);
        timeView = (TextView) findViewById(R.id.tv_promotion_time);
        numView = (TextView) findViewById(R.id.tv_promotion_num);
        pharmacyNumView = (TextView) findViewById(R.id.tv_pharmacy_number);
        descView = (TextView) findViewById(R.id.tv_promotion_desc);
        productList = (ListView) findViewById(R.id.lv_Favourable_commodity);
        // The adapter starts on productsCache, still empty at this point.
        productAdapter = new PromotionProductAdapter(this, (ArrayList<DrugInfo>) productsCache, imageServerUrl);
        productList.setAdapter(productAdapter);
        remainNumLayout = (LinearLayout) findViewById(R.id.ll_remain_num);
        backButton = (Button) findViewById(R.id.btn_promotion_back);
        pharmacyNumButton = (Button) findViewById(R.id.btn_pharmacy_num);
        pharmacyNumButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);
        scannerButton = (ImageView) findViewById(R.id.scanner);
        scannerButton.setOnClickListener(this);
        personTimesView = (TextView) findViewById(R.id.tv_person_times);
        personTimesLayout = (LinearLayout) findViewById(R.id.ll_person_times);
        enjoyButton = (Button) findViewById(R.id.btn_enjoy_promotion);
        enjoyButton.setOnClickListener(this);
        remainNumDivider = findViewById(R.id.view_remain_num);
        personTimesDivider = findViewById(R.id.view_person_times);
        productList.setOnItemClickListener(new ProductClickListener(this));
    }

    private void fillViews() {
        titleView.setText(title);
        timeView.setText(beginTime + "至" + endTime);
        // Example: limitTotal 100 and stateTotal 30 give remainCount 70 and the label "70次"; with
        // both extras missing, -1 minus -1 gives 0.
        remainCount = limitTotal - stateTotal;
        numView.setText((limitTotal - stateTotal) + "次");
        pharmacyNumView.setText(totalPharmacy + "家");
        personTimesView.setText("每人享受" + limitPersonTimes + "次优惠");
        descView.setText(desc);
        // A limitTotal of 0 hides the remaining-uses row and its divider; a limitPersonTimes of 0
        // does the same for the per-person row below.
        if (0 == limitTotal) {
            remainNumLayout.setVisibility(View.GONE);
            remainNumDivider.setVisibility(View.GONE);
        }
        if (0 == limitPersonTimes) {
            personTimesLayout.setVisibility(View.GONE);
            personTimesDivider.setVisibility(View.GONE);
        }
    }

    public void bindAppService() {
        // Needs a non-null promotion; its product entries are appended to products, the list
        // handed to the adapter.
        productsCache = promotion.getProducts();
        products.addAll(productsCache);
        System.out.println("Promotions.size" + productsCache.size());
        // setData followed by notifyDataSetChanged makes the list redraw with the promotion's
        // products.
        productAdapter.setData(products);
        productAdapter.notifyDataSetChanged();
        productList.setAdapter(productAdapter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        Bundle bundle;
        switch (v.getId()) {
        case R.id.more_btn:
            LinkedHashMap<String, Integer> menuItems2 = new LinkedHashMap<String, Integer>();
            menuItems2.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
            PopupMenu popupMenu2 = new PopupMenu(this, menuItems2, this);
            popupMenu2.show(moreButton);
            break;
        case R.id.btn_promotion_back:
            finish();
            applyTransition("out");
            break;
        case R.id.scanner:
            Intent intent = new Intent(this, CaptureActivity.class);
            // Tells CaptureActivity which screen opened it; its result comes back under request
            // code 17.
            intent.putExtra("flg", "MainPageActivity");
            startActivityForResult(intent, requestCode);
            applyTransition("in");
            break;
        case R.id.btn_pharmacy_num:
            bundle = new Bundle();
            // The coupon id goes to the pharmacy list under the "id" key.
            bundle.putString("id", couponId);
            startActivityWithExtras(this, CouponPharmcyActivity.class, false, "in", bundle);
            break;
        case R.id.btn_enjoy_promotion:
            showLoadingDialog();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each successful scan lowers the shown count by one, e.g. "70次" becomes "69次"; other
        // request codes and results change nothing.
        if (requestCode == 17 && resultCode == RESULT_OK) {
            remainCount = remainCount - 1;
            numView.setText(remainCount + "次");
        }
    }
    
   
    public void showLoadingDialog() {
        // Reading get(0) needs the promotion to hold at least one product; otherwise an
        // IndexOutOfBoundsException ends the call before the runnable starts.
        System.out.println("promotion.getProducts().get(0).getProId()" + promotion.getProducts().get(0).getProId());
        // The request runs on a new thread, so the click handler returns at once.
        new Thread(new EnjoyPromotionRunnable(this)).start();
    }
    
	@Override
	public void onMenuItemClick(int index, int state) {
		
	}
}
