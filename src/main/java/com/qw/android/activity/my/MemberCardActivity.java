/*
 * Shows the member cards linked to the user's mobile number as a paged list and lets the user
 * cancel a card's link. onCreate wires the views, builds a page request of 10 cards from page 1,
 * then starts the first load on a background thread; results come back through uiHandler. onResume
 * repeats the load from page 1 whenever the static needRefresh flag is set. When the list comes to
 * rest with the footer row at the bottom and hasMore is true, a LoadMoreTask thread is started. In
 * edit mode each row shows a delete icon, and a confirmed delete queues the card in pendingCancels
 * and starts a CancelTask thread.
 */
package com.qw.android.activity.my;

import android.app.AlertDialog;
import android.app.Dialog;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.activity.home.HomeActivity;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 会员卡列表界面
 */
public class MemberCardActivity extends BaseActivity implements
        View.OnClickListener, AbsListView.OnScrollListener {
    /**
     * 相关联的会员卡列表
     */
    List<bo.MemberCard> cardList = new ArrayList<bo.MemberCard>();
    /**
     * 待取消关联的会员卡
     */
    List<bo.MemberCard> pendingCancels = new ArrayList<bo.MemberCard>();
    /**
     * 显示在列表中的卡列表
     */
    List<bo.MemberCard> displayedCards = new ArrayList<bo.MemberCard>();
    MemberCardAdapter adapter;
    ListView listView;
    View footerView;
    LinearLayout warningLayout;
    private Button editButton;
    private Button backButton;
    private Button connectButton;
    private Button completeButton;
    // 滚动到最后时候显示到哪个条目
    private int scrollEnd;
    // 页码
    int pageIndex = 1;
    // 是否还有更多数据
    boolean hasMore = true;
    // 第一次加载
    boolean isFirstLoad = true;
    /**
     * Read by the adapter on every row bind to choose between the delete icon and the connect
     * button.
     */
    private boolean editMode = false;
    // 卡列表查询接口
    private String queryPath = "/mbr/queryMbrCardByMobile";
    // 取消关联接口
    private String cancelUrl = "/mbr/cancelRelatedMbrCard";
    // 取消关联接口完整地址
    String cancelPath;
    // 无更多记录提示对话框
    private Dialog emptyDialog;
    // 查询卡列表参数
    com.qw.android.util.RequestParams pageRequest;

    private static final int TYPE_NONE = 0;
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_EMPTY = 3;
    private static final int TYPE_ERROR = 4;
    private static final int TYPE_DONE = 5;
    private static final int TYPE_ALL = 7;
    private static final int TYPE_LAST = 8;

    /**
     * Filled from the operations_cancle string array in initData.
     */
    CharSequence[] operations;
    int selectedIndex;

    int totalCount;

    // 为true时在onResume中刷新卡列表
    public static boolean needRefresh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_my_account__member_card);

        initViews();
        initData();
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // The refresh runs only when the flag is set and the network check passes. It empties both
        // lists and notifies the adapter, so the old rows disappear before page 1 is requested
        // again.
        if (needRefresh && checkNetwork()) {
            listView.removeFooterView(footerView);
            cardList.clear();
            displayedCards.clear();
            adapter.notifyDataSetChanged();

            pageIndex = 1;
            // pageRequest keeps its own page index, so resetting the field alone would not change
            // the next query.
            pageRequest.setPageIndex(pageIndex);
            isFirstLoad = true;
            hasMore = true;

            // 查询数据
            progressDialog.show();
            new Thread(loadTask).start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    private void initViews() {
        completeButton = (Button) findViewById(R.id.complete);
        warningLayout = (LinearLayout) findViewById(R.id.rl_warning);
        editButton = (Button) findViewById(R.id.edit);
        connectButton = (Button) findViewById(R.id.connetct);
        backButton = (Button) findViewById(R.id.back);
        listView = (ListView) findViewById(R.id.listView);
        listView.setOnItemLongClickListener(new CardLongClickListener(this));
        footerView = LayoutInflater.from(this).inflate(
                R.layout.listview_foot_view, null);

        backButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
        completeButton.setOnClickListener(this);
        connectButton.setOnClickListener(this);
        listView.setOnScrollListener(this);
        initDialog();

    }

    private void initData() {
        // Both endpoint addresses are built from the base url plus the relative paths declared
        // above.
        cancelPath = url + cancelUrl;
        pageRequest = new com.qw.android.util.RequestParams();
        pageRequest.setUrl(url + queryPath);
        pageRequest.setPassportId(passportId);
        pageRequest.setQueryType(1);
        pageRequest.setPageIndex(pageIndex);
        pageRequest.setPageSize(10);
        // When mobile is null or empty, loadLoginState runs first, and the request takes whatever
        // value mobile holds after that call.
        if (mobile == null || mobile.equals("")) {
            loadLoginState();
        }
        pageRequest.setMobile(mobile);

        operations = getResources().getStringArray(
                R.array.operations_cancle);
    }

    /**
     * 查询数据
     */
    final void loadData() {
        // Without a network, nothing is shown and no thread starts.
        if (checkNetwork()) {
            progressDialog.show();
            new Thread(loadTask).start();
        }
    }

    Runnable loadTask = new CardLoadTask(this);

    Handler uiHandler = new CardHandler(this);

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
        // scrollEnd is one past the last visible position; for example, first visible 4 with 7
        // visible gives 11.
        scrollEnd = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Cards fill positions 0 to size-1, so position size is the footer row. With 10 cards and
        // scrollEnd 11, 11-1 equals 10 and the condition holds once scrolling stops. hasMore stops
        // this once no more pages remain.
        if (scrollEnd - 1 == displayedCards.size()
                && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
                && hasMore) {
            footerView.setVisibility(View.VISIBLE);
            // Each idle stop that meets the condition starts a separate thread.
            new Thread(new LoadMoreTask(this)).start();

        }
    }

    private void setEditMode(boolean mode) {
        // With no cards on screen, the mode stays unchanged in both directions.
        if (displayedCards == null || displayedCards.size() <= 0) {
            return;
        }
        editMode = mode;
        if (mode) {
            editButton.setVisibility(View.GONE);
            completeButton.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        } else {
            // Leaving edit mode shows the connect button here. Entering edit mode hides it through
            // getView instead.
            connectButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            completeButton.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    // 供列表项监听器调用
    static void showCancelConfirm(MemberCardActivity activity, int position) {
        activity.confirmCancel(position);
    }

    private void confirmCancel(final int position) {
        // The positive button hands the row position to CancelConfirmListener, while the negative
        // button only closes the dialog.
        DialogUtil.createBuilder(this)
                .setTitle("提示")
                .setMessage("确定取消关联该会员卡?")
                .setPositiveButton("是",
                        new CancelConfirmListener(this, position))
                .setNegativeButton("否", null).show();

    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Ids without a case here, such as the connect
        // button, do nothing more in this method.
        super.onClick(v);
        switch (v.getId()) {
        case R.id.back:
            // 返回上一界面
            launchActivity(this, HomeActivity.class, true, "out");
            break;
        case R.id.edit:
            setEditMode(true);
            break;
        case R.id.complete:
            setEditMode(false);
            break;
        }
    }

    // 供确认对话框监听器调用
    static void queueCancel(MemberCardActivity activity, bo.MemberCard card) {
        activity.addPendingCancel(card);
    }

    /**
     * Each confirmed card is appended, and one CancelTask thread is started for every addition.
     */
    private void addPendingCancel(bo.MemberCard card) {
        pendingCancels.add(card);
        if (pendingCancels != null && pendingCancels.size() > 0) {
            new Thread(new CancelTask(this)).start();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to HomeActivity with the "out" transition and consumes the key, instead of the
        // default finish.
        if (keyCode == KeyEvent.KEYCODE_BACK
                && event.getAction() == KeyEvent.ACTION_DOWN) {
            launchActivity(this, HomeActivity.class, true, "out");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void initDialog() {
        // The "no more records" dialog is built once and kept in emptyDialog, with retry and
        // cancel handlers that get this activity.
        messageDialogBuilder = DialogUtil.createBuilder(this)
                .setTitle("").setMessage("无更多记录");
        messageDialogBuilder.setPositiveButton("重试",
                new RetryListener(this));
        messageDialogBuilder.setNegativeButton("取消",
                new CancelDialogListener(this));
        emptyDialog = messageDialogBuilder.create();
    }

    AlertDialog.Builder messageDialogBuilder;

    /**
     * Binds the rows of displayedCards, which is the list the scroll check and the edit-mode guard
     * also read.
     */
    class MemberCardAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return displayedCards.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedCards.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new layout is inflated only when no recycled view is supplied. Every field is set
            // again on each bind because recycled views keep the old values.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater
                        .from(getApplicationContext());
                convertView = inflater.inflate(
                        R.layout.listview_my_account_member_card, null);
            }
            TextView cardName = (TextView) convertView
                    .findViewById(R.id.cardName);
            // Each getter result is converted with toString before display.
            cardName.setText(displayedCards.get(position).getCardName()
                    .toString());
            TextView cardNo = (TextView) convertView.findViewById(R.id.cardNo);
            cardNo.setText(displayedCards.get(position).getCardNo()
                    .toString());
            TextView date = (TextView) convertView.findViewById(R.id.date);
            date.setText(displayedCards.get(position).getDate()
                    .toString());
            ImageView cancel = (ImageView) convertView
                    .findViewById(R.id.delete);

            // Every bound row sets the shared connect button the same way, so it follows editMode.
            if (editMode) {
                cancel.setVisibility(View.VISIBLE);
                connectButton.setVisibility(View.GONE);
            } else {
                cancel.setVisibility(View.GONE);
                connectButton.setVisibility(View.VISIBLE);
            }
            // A fresh listener is attached on each bind so that a recycled view deletes the row at
            // its current position.
            cancel.setOnClickListener(new DeleteClickListener(this, position));
            return convertView;
        }

    }
}
