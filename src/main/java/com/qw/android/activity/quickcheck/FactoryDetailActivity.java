/*
 * Shows one factory's details and up to six of its products in a grid. If the device is offline at
 * creation, a no-network panel takes the place of the scroll content. loadData starts
 * ProductDetailLoadThread and ProductListLoadThread at once, each given this activity, and
 * FactoryDetailHandler is bound to the activity. Products are kept in the public static products
 * list, which FactoryDrugListActivity also reads, and the grid adapter indexes it directly.
 */
package com.qw.android.activity.quickcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.AsyncImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.util.NetworkUtil;
import com.qw.android.widget.MenuPopup;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import bo.DrugInfo;
import model.FactoryInfo;

public class FactoryDetailActivity extends BaseActivity implements MenuPopup.MenuItemListener {

    private Button backButton;
    ImageView moreImage;
    TextView nameText;
    TextView siteText;
    TextView contentText;
    GridView productGrid;
    ScrollView contentScroll;
    LinearLayout noNetLayout;
    LinearLayout productListLayout;
    LinearLayout moreDrugLayout;
    ProductGridAdapter productAdapter;

    /**
     * Static and public, so it outlives this activity and is the very list FactoryDrugListActivity
     * shows; both screens see whatever it currently holds.
     */
    public static ArrayList<DrugInfo> products = new ArrayList<DrugInfo>();

    FactoryInfo detail;
    String sourceFlag;

    private boolean detailLoaded;

    RelativeLayout moreLayout;

    private ImageView moreButton;

    String detailUrl = apiServerUrl + "factory/queryFactoryDetail";
    String productListUrl = apiServerUrl + "factory/queryFactoryProductList";

    Handler handler = new FactoryDetailHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.factorydetail);
        initViews();
        // Offline, no load starts; the no-network panel replaces the scroll view and gets its own
        // click listener.
        if (NetworkUtil.isNetworkAvailable(this)) {
            // loadData checks the connection again with checkNetworkConnected, so both checks must
            // pass for anything to load.
            loadData();
            noNetLayout.setVisibility(View.GONE);
            contentScroll.setVisibility(View.VISIBLE);
        } else {
            noNetLayout.setVisibility(View.VISIBLE);
            contentScroll.setVisibility(View.GONE);
            noNetLayout.setOnClickListener(new NoNetClickListener(this));
        }
    }

    @Override
    public void onPopupResult(int resultCode, int menuId) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are called in pairs, one from each lifecycle method,
        // for session tracking.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {

        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(new MoreButtonClickListener(this));

        // null if the caller did not set the "flg" extra.
        sourceFlag = getIntent().getStringExtra("flg");

        noNetLayout = (LinearLayout) this.findViewById(R.id.no_net_ll);

        contentScroll = (ScrollView) this.findViewById(R.id.sl_detail);

        moreLayout = (RelativeLayout) this.findViewById(R.id.more_layout);
        nameText = (TextView) this.findViewById(R.id.nameTv);
        siteText = (TextView) this.findViewById(R.id.siteTv);
        siteText.setVisibility(View.GONE);
        productGrid = (GridView) this.findViewById(R.id.gridView);
        productGrid.setOnItemClickListener(new ProductItemClickListener(this));

        backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(new BackButtonClickListener(this));

        contentText = (TextView) findViewById(R.id.content);
        applyEllipsize(contentText);
        moreImage = (ImageView) findViewById(R.id.moreImg);
        moreLayout.setOnClickListener(new MoreLayoutClickListener(this));

        productListLayout = (LinearLayout) this.findViewById(R.id.productListLl);
        moreDrugLayout = (LinearLayout) this.findViewById(R.id.moreDrugLl);
        moreDrugLayout.setOnClickListener(new MoreDrugClickListener(this));

    }

    /**
     * The two threads run concurrently and this code fixes no order between them. The loading
     * dialog is shown once for both.
     */
    final void loadData() {
        boolean netConnected = checkNetworkConnected();
        if (netConnected) {
            loadingDialog.show();
            new Thread(new ProductDetailLoadThread(this)).start();
            new Thread(new ProductListLoadThread(this)).start();
        }
    }

    class ProductGridAdapter extends BaseAdapter {
        private AsyncImageLoader imageLoader;

        public ProductGridAdapter(Context context) {
            imageLoader = new AsyncImageLoader(context);
        }

        public int getCount() {
            // Caps the grid at six cells: 4 products give 4 cells, and 10 products give 6.
            if (products.size() <= 6) {
                return products.size();
            }
            return 6;
        }

        public Object getItem(int paramInt) {
            return products.get(paramInt);
        }

        public long getItemId(int paramInt) {
            return paramInt;
        }

        public View getView(int position, View convertView, ViewGroup paramViewGroup) {
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.gridview_factory_product, null);
            }
            DrugInfo drugInfo = products.get(position);
            ImageView productImageView = (ImageView) convertView.findViewById(R.id.image);
            // The placeholder is set first so a recycled cell does not show the previous product's
            // image while this one loads.
            productImageView.setImageResource(R.drawable.img_default_bg);
            // The URL is imageServerUrl, then the path derived from the product's image code, then
            // "1.JPG".
            String url = imageServerUrl + ImagePathUtil.toImagePath(drugInfo.getImageCode()) + "1.JPG";
            productImageView.setTag(url);
            Bitmap cacheBitmap = imageLoader.loadBitmap(url, productImageView, false, 0, 0, new ProductImageCallback(this));
            // A non-null return is shown at once. Otherwise the placeholder stays, and the loader
            // keeps ProductImageCallback for the later result.
            if (cacheBitmap != null) {
                productImageView.setImageBitmap(cacheBitmap);
            }
            ((TextView) convertView.findViewById(R.id.text)).setText(drugInfo.getName().toString());
            return convertView;
        }
    }
}
