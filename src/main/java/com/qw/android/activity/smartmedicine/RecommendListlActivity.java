/*
 * Shows the recommended products of one drug class, chosen by the "classId" and "className" extras
 * of the launching intent. requireLogin reads those extras and finds the views, then
 * bindAppService builds the adapter, the row click listener and the "no more records" dialog. With
 * a network connection it shows loadingDialog and starts ProductListLoader on a new thread.
 * Scrolling to the end of the list while canLoadMore is true shows the footer and starts another
 * loader thread. The adapter reads the shared products list on every call, so the rows show
 * whatever that list holds.
 */
package com.qw.android.activity.smartmedicine;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.widget.PopupMenu;
import com.umeng.analytics.MobclickAgent;

import bo.DrugInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class RecommendListlActivity extends BaseActivity implements
        AbsListView.OnScrollListener, PopupMenu.MenuItemListener {

    RelativeLayout noRecordLayout;

    AlertDialog.Builder dialogBuilder;

    private Dialog dialog;

    private Intent intent;

    private Button backButton = null;

    private ImageView moreButton;

    ListView listView = null;

    private TextView classNameView;

    String productUrl;

    String classId;

    ProductListAdapter adapter;

    ArrayList<DrugInfo> allProducts = new ArrayList<DrugInfo>();

    ArrayList<DrugInfo> products = new ArrayList<DrugInfo>();

    int page = 1;

    boolean firstLoad = true;

    View footerView;

    private int lastVisibleIndex;

    private final static int TYPE_HEADER = 0;
    private final static int TYPE_ITEM = 1;
    private final static int TYPE_FOOTER = 3;
    private final static int TYPE_EXTRA = 4;
    private final static int TYPE_MORE = 5;

    /**
     * Checked before every scroll-triggered load; while it is false, reaching the end of the list
     * starts no further request.
     */
    boolean canLoadMore = true;

    private String productUrlPath = "drug/queryRecommendProductByClass";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_family_medical_box_recommend_detail);

        requireLogin();
        bindAppService();

    }

    @Override
    protected void onResume() {

        super.onResume();

        MobclickAgent.onResume(this);

    }

    @Override
    protected void onPause() {

        super.onPause();

        MobclickAgent.onPause(this);
    }

    private void requireLogin() {

        moreButton = (ImageView) findViewById(R.id.more_btn);
        moreButton.setOnClickListener(this);

        intent = getIntent();
        // The launching intent must carry extras, since getExtras() is used without a check; an
        // absent "classId" key leaves classId null.
        classId = intent.getExtras().getString("classId");

        classNameView = (TextView) findViewById(R.id.class_name);
        classNameView.setText(intent.getExtras().getString("className"));

        backButton = (Button) findViewById(R.id.back);
        backButton.setOnClickListener(this);

        listView = (ListView) findViewById(R.id.listView);

        // Inflated with no parent, so it is not attached to any layout here; the scroll handler
        // only changes its visibility.
        footerView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);

        listView.setOnScrollListener(this);

        noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);

    }

    private void bindAppService() {

        // Built here rather than in a field initializer, so it reads apiServerUrl after
        // super.onCreate has run.
        productUrl = apiServerUrl + productUrlPath;

        adapter = new ProductListAdapter(this);

        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new ReportTypeAdapter(this));

        // Only builds the "无更多记录" dialog and keeps it in dialog, with "重试" wired to Logger and
        // "取消" to NoRecordCancelListener; nothing here shows it.
        stopLocationUpdates();

        // Without a network connection no load is started, so the list stays empty.
        if (checkNetworkConnected()) {

            loadingDialog.show();
            showLoadingDialog();

        }
    }

    final void showLoadingDialog() {

        // Starts one background ProductListLoader per call; the same method serves the first load
        // and every load-more.
        new Thread(new ProductListLoader(this)).start();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        // back closes the screen with the "out" transition; more_btn opens a PopupMenu anchored to
        // that button, and this activity receives the choice through onMenuItemSelected.
        switch (view.getId()) {
            case R.id.back:
                finish();
                applyTransition("out");
                break;

            case R.id.more_btn:
                // A LinkedHashMap keeps insertion order, so menu entries appear in the order they
                // are put.
                LinkedHashMap<String, Integer> subMenus = new LinkedHashMap<String, Integer>();

                subMenus.put("2131296564",
                        R.drawable.icon_home);

                PopupMenu popupMenu = new PopupMenu(this, subMenus, this);

                popupMenu.show(moreButton);

                break;

        }
    }

    @Override
    public void onMenuItemSelected(int groupPos, int itemPos) {

    }

    @Override
    public void onScroll(AbsListView arg0, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // One past the last visible adapter position: with 5 as the first visible item and 6
        // visible, this is 11.
        lastVisibleIndex = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView arg0, int scrollState) {

        // 判断是否加载更多信息
        if ((lastVisibleIndex - 1) == products.size() && scrollState == SCROLL_STATE_IDLE && canLoadMore) {

            // The check above fires only when scrolling has stopped, loads are allowed and the
            // last visible position equals products.size(), the slot just after the last product:
            // with 10 products, lastVisibleIndex 11 gives 11 - 1 = 10, which matches.
            footerView.setVisibility(View.VISIBLE);
            showLoadingDialog();

        }
    }

    class ProductListAdapter extends BaseAdapter {

        private ImageLoader imageLoader;

        public ProductListAdapter(Context context) {

            imageLoader = new ImageLoader(context);

        }

        @Override
        public int getCount() {

            return products.size();
        }

        @Override
        public Object getItem(int position) {

            return products.get(position);
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup group) {

            if (view == null) {

                view = getLayoutInflater().inflate(R.layout.listview_family_box_recommend_detail, null);

            }

            DrugInfo entity = products.get(position);

            ImageView image = (ImageView) view.findViewById(R.id.estimate_iv);
            TextView nameText = (TextView) view.findViewById(R.id.name);
            TextView specText = (TextView) view.findViewById(R.id.spec);
            TextView factoryText = (TextView) view.findViewById(R.id.factory);

            // Clearing the image first keeps a recycled row from showing the previous product's
            // picture.
            image.setImageDrawable(null);
            // The URL joins imageServerUrl, the path ImagePathUtil builds from the product id, and
            // "1.JPG"; a bitmap returned at once is set right away, and a null return leaves the
            // view empty.
            Bitmap bitmap = imageLoader.loadImage(imageServerUrl
                    + ImagePathUtil.getImagePath(entity.getProductId()) + "1.JPG",
                    image, false, 0, 0, new ProductImageCallback(this));
            if (bitmap != null) {
                image.setImageBitmap(bitmap);
            }

            // Name, spec and factory must be non-null, because toString() is called on each.
            nameText.setText(entity.getName().toString());
            specText.setText(entity.getSpec().toString());
            factoryText.setText(entity.getFactory().toString());

            return view;

        }
    }

    private void stopLocationUpdates() {

        dialogBuilder = new AlertDialog.Builder(this).setTitle("").setMessage("无更多记录");

        dialogBuilder.setPositiveButton("重试", new Logger(this));
        dialogBuilder.setNegativeButton("取消", new NoRecordCancelListener(this));

        dialog = dialogBuilder.create();

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Only back, on ACTION_DOWN, is consumed and finishes with the "out" transition.
        if ((keyCode == KeyEvent.KEYCODE_BACK)
                && (event.getAction() == KeyEvent.ACTION_DOWN)) {

            finish();
            applyTransition("out");

            return true;
        }

        return super.onKeyDown(keyCode, event);

    }

    /**
     * Set by a field initializer, so it exists before onCreate and before any loader thread
     * starts.
     */
    Handler handler = new Pharmacy(this);

}
