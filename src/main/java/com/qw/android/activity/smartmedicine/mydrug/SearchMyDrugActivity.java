/*
 * Searches the user's saved drugs by keyword and shows the matches in a paged list, with a tag
 * panel shown while the query is empty. Each change to the search text drives the flow. A
 * non-empty keyword resets pageNum to 1, clears boxItems and drugs, and starts a SearchRunnable
 * thread through loadNextPage. When the list stops scrolling on the row just past the last drug,
 * the next page is requested. Tag loading, phone dialing and deletion also run in runnables or
 * listeners that are handed this activity. MyDrugAdapter renders rows straight from the shared
 * drugs, keyword and alarmDrugNames fields.
 */
package com.qw.android.activity.smartmedicine.mydrug;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import model.MyDrugInfo;
import store.AlarmSettingsStore;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImagePathUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.widget.ClearEditText;
import com.android.medicine.widget.FixGridLayout;

import java.util.ArrayList;

public class SearchMyDrugActivity extends BaseActivity implements AbsListView.OnScrollListener {
    private static final int TYPE_NONE = 0;
    private static final int TYPE_ONE = 1;
    private static final int TYPE_THREE = 3;
    private static final int TYPE_FOUR = 4;
    private static final int TYPE_FIVE = 5;
    private static final int TYPE_SIX = 6;
    private static final int TYPE_SEVEN = 7;
    private static final int TYPE_EIGHT = 8;
    private static final int TYPE_NINE = 9;
    String keyword = "";
    /**
     * These URLs are built when the instance is constructed, from the apiServerUrl value inherited
     * from BaseActivity.
     */
    String queryBoxUrl = apiServerUrl + "box/queryBoxByKeyword";
    String deleteProductUrl = apiServerUrl + "box/deleteBoxProduct";
    String queryTagsUrl = apiServerUrl + "box/queryAllTags";
    ListView drugListView = null;
    ArrayList<MyDrugInfo> boxItems = new ArrayList<MyDrugInfo>();
    ArrayList<MyDrugInfo> drugs = new ArrayList<MyDrugInfo>();
    ArrayList<String> tagNames = new ArrayList<String>();
    /**
     * Starts at 1 and goes back to 1 whenever a new non-empty keyword is typed.
     */
    int pageNum = 1;
    int pageSize = 10;
    View footView;
    boolean hasMoreData = true;
    private ClearEditText searchEditText;
    MyDrugAdapter drugAdapter;
    private LinearLayout tagLayout;
    private FixGridLayout tagGridLayout;
    private Button cancelButton;
    RelativeLayout noRecordLayout;
    private AlarmSettingsStore tagStore;
    /**
     * Gates onScrollStateChanged, so no further page is requested while it is false.
     */
    boolean canLoadMore = true;
    /**
     * Holds the IDs returned by the alarm store; getView compares them with each drug's boxId to
     * decide whether to show the alarm icon.
     */
    ArrayList<String> alarmDrugNames = new ArrayList<String>();
    Handler handler55 = new SearchMyDrugHandler(this);
    /**
     * Set by onScroll to firstVisibleItem + visibleItemCount, which is one past the last visible
     * position.
     */
    private int lastVisibleItem;
    int itemCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_mydrug);
        tagStore = new AlarmSettingsStore(SearchMyDrugActivity.this);
        // The IDs are read only once, here, so the alarm icons show the store's contents as of
        // creation.
        alarmDrugNames = tagStore.getAlarmIds();
        initViews();
        // Runs after initViews because the tag buttons are later added to tagGridLayout, which
        // initViews looks up.
        loadTags();
    }

    protected void requireLogin() {
        super.onDestroy();
    }

    private void initViews() {
        tagLayout = (LinearLayout) findViewById(R.id.tagLl);
        tagGridLayout = (FixGridLayout) findViewById(R.id.tag_layout);
        searchEditText = (ClearEditText) findViewById(R.id.search_et);
        // Registers this activity as the text watcher, so its onTextChanged below runs on every
        // edit.
        searchEditText.addTextChangedListener(this);
        cancelButton = (Button) findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(new QuestionClickListener(this));
        drugListView = (ListView) findViewById(R.id.myDrugListView);
        footView = LayoutInflater.from(this).inflate(R.layout.listview_foot_view, null);
        // The activity's own onScroll and onScrollStateChanged implement the load-more behaviour.
        drugListView.setOnScrollListener(this);
        drugListView.setOnItemClickListener(new ImageLoadCallback2(this));
        drugListView.setOnItemLongClickListener(new DrugLongClickListener(this));

        noRecordLayout = (RelativeLayout) findViewById(R.id.no_record_rl);
    }

    /**
     * boxIndex indexes drugs, and the dialog title is that drug's name. A null negative listener
     * just dismisses the dialog, while confirming hands the same index to DeleteConfirmListener.
     */
    void confirmDelete(final int boxIndex) {
        DialogUtil.createBuilder(this).setTitle(drugs.get(boxIndex).getName()).setMessage("确定删除吗？")
                .setPositiveButton("确定", new DeleteConfirmListener(this, boxIndex)).setNegativeButton("取消", null)
                .create().show();
    }

    /**
     * Adds one button per entry in tagNames to tagGridLayout without removing any children already
     * there.
     */
    final void populateTagButtons() {
        int tagNum = tagNames.size();
        for (int i = 0; i < tagNum; ++i) {
            View view = getLayoutInflater().inflate(R.layout.tag_button, null);
            Button tagButton = (Button) view.findViewById(R.id.btn);
            tagButton.setText(tagNames.get(i));
            tagButton.setTextSize(14);
            // The tag holds the position, so the single shared TagClickListener type can map a
            // click back to tagNames.get(position).
            tagButton.setTag(i);
            tagGridLayout.addView(view);
            tagButton.setOnClickListener(new TagClickListener(this));
        }
    }

    private void loadTags() {
        // With no network nothing happens: no dialog is shown and no thread is started.
        if (checkNetworkConnected()) {
            loadingDialog.show();
            new Thread(new LoadTagsRunnable(this)).start();
        }

    }

    private void loadNextPage() {
        // Each call starts a fresh thread, and the SearchRunnable it runs is given this activity.
        new Thread(new SearchRunnable(this)).start();
    }

    final void dialPhone(final String drugName) {
        // Same guard as loadTags: the loading dialog and the DialPhoneRunnable thread start only
        // when a network connection is reported.
        if (checkNetworkConnected()) {
            loadingDialog.show();
            new Thread(new DialPhoneRunnable(this, drugName)).start();
        }

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Trimming makes whitespace-only input count as empty, so it shows the tag panel instead
        // of searching.
        keyword = charSequence.toString().trim();
        if (keyword.equals("")) {
            tagLayout.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);
            drugListView.setVisibility(View.GONE);
            boxItems.clear();
            drugs.clear();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // The keyboard is hidden once the query is cleared, so the tag panel is not covered.
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        } else {
            if (keyword == null || keyword.equals("")) {

            } else {
                tagLayout.setVisibility(View.GONE);
                // Resetting the page and clearing both lists keeps results for the new keyword
                // from being appended to old ones. For example, typing "a" then "ab" triggers two
                // searches, each starting at page 1.
                pageNum = 1;
                boxItems.clear();
                drugs.clear();
                if (drugAdapter != null) {
                    // The adapter is notified right after clearing, so the list stops reading
                    // positions that no longer exist in drugs.
                    drugAdapter.notifyDataSetChanged();
                }
                loadNextPage();
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Example: firstVisibleItem 5 and visibleItemCount 6 give 11, meaning position 10 is the
        // last one visible.
        lastVisibleItem = firstVisibleItem + visibleItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState) {
        // Position drugs.size() is one past the last drug, so this fires only when a row after the
        // data is visible. With 10 drugs, lastVisibleItem 11 gives 11 - 1 == 10, and the check
        // passes once scrolling is idle and canLoadMore is true.
        if (lastVisibleItem - 1 == drugs.size() && scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE &&
                canLoadMore) {
            footView.setVisibility(View.VISIBLE);
            loadNextPage();
        }
    }

    /**
     * An inner class, so it reads the activity's drugs, keyword and alarmDrugNames directly rather
     * than keeping its own copies.
     */
    class MyDrugAdapter extends BaseAdapter {
        private ImageLoader imageLoader;
        Context context;

        public MyDrugAdapter(Context context) {
            imageLoader = new ImageLoader(context);
            this.context = context;
        }

        @Override
        public int getCount() {
            return drugs.size();
        }

        @Override
        public Object getItem(int i) {
            return drugs.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is just the position, so it is stable only as long as drugs is not
            // reordered.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycled rows are reused as they are, which is why every view below is set or hidden
            // explicitly on each bind.
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.item_mydrug, null);
            }

            MyDrugInfo drugInfo = drugs.get(i);

            final ImageView drugImg = (ImageView) view.findViewById(R.id.imageImg);
            if (drugInfo.getImgUrl() == null || drugInfo.getImgUrl().equals("")) {
                // Clearing the drawable keeps a recycled row from showing the previous drug's
                // picture.
                drugImg.setImageDrawable(null);
            } else {
                // The address is imageServerUrl, followed by the path ImagePathUtil derives from
                // imgUrl, followed by "1" and ".JPG".
                String addr =  imageServerUrl + ImagePathUtil.getImagePath((drugInfo.getImgUrl())) + "1" +
                        ".JPG";
                Bitmap cachced = imageLoader.loadImage(addr, drugImg, false, 0, 0, new DrugImageCallback
                        (this));
                // A non-null return is applied at once; otherwise setting the bitmap is left to
                // DrugImageCallback.
                if (cachced != null) {
                    drugImg.setImageBitmap(cachced);
                }
            }
            TextView nameView = (TextView) view.findViewById(R.id.nameTv);
            nameView.setText(drugInfo.getName().toString());
            SpannableStringBuilder builder = new SpannableStringBuilder(nameView.getText().toString());
            ForegroundColorSpan greenSpan = new ForegroundColorSpan(getResources().getColor(R.color.green));
            // The contains check guarantees lastIndexOf below is not -1. Only the last occurrence
            // is coloured: for the name "Vitamin C Vitamin" and keyword "Vitamin", startIndex is
            // 10 and green covers 10 to 17.
            if (drugInfo.getName().toString().contains(keyword)) {
                int startIndex = drugInfo.getName().toString().lastIndexOf(keyword);
                builder.setSpan(greenSpan, startIndex, startIndex + keyword.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                nameView.setText(builder);
            }
            TextView productDateView = (TextView) view.findViewById(R.id.dateTv);
            productDateView.setText(drugInfo.getProductDate().toString());
            TextView methodView = (TextView) view.findViewById(R.id.methodTv);
            // Empty usage shows a placeholder. Days of 0 gives "usage, once amount+unit, as
            // needed". Otherwise the count is appended: usage "oral", amount 2, unit "tablets",
            // days 1, times 3 gives "oral,一次2tablets,1日3次".
            if (drugInfo.getUsage().toString().equals("")) {
                methodView.setText("暂无用法用量");
            } else {
                if (drugInfo.getDays() == 0)
                    methodView.setText(drugInfo.getUsage().toString() + ",一次" + drugInfo.getDosageAmount
                                    () + drugInfo.getDosageUnit() +
                            ",即需即用");
                else
                    methodView.setText(drugInfo.getUsage().toString() + ",一次" + drugInfo.getDosageAmount()
                            + drugInfo.getDosageUnit() + "," +
                            drugInfo.getDays() + "日" + drugInfo.getTimes() + "次");

            }
            ImageView completeImg = (ImageView) view.findViewById(R.id.nocompleteImg);
            // The incomplete marker appears if any one of these holds: user tag empty, usage
            // empty, or times equal to 0.
            if (drugInfo.getUserTag().equals("") || drugInfo.getUsage().equals
                    ("") ||
                    drugInfo.getTimes() == 0) {
                completeImg.setVisibility(View.VISIBLE);
            } else {
                completeImg.setVisibility(View.GONE);
            }

            ImageView imageView = (ImageView) view.findViewById(R.id.alarmIv);
            // The icon is reset to GONE first, so recycled rows drop the previous state. It is
            // shown again only if some stored alarm ID equals this drug's boxId.
            imageView.setVisibility(View.GONE);
            if (alarmDrugNames.size() > 0) {
                for (int j = 0; j < alarmDrugNames.size();j++) {
                    if (alarmDrugNames.get(j).equals(drugInfo.getBoxId())) {
                        imageView.setVisibility(View.VISIBLE);
                    }
                }
            }
            // The listener is rebuilt on every bind, so a recycled row's icon acts on the drug now
            // shown in it.
            imageView.setOnClickListener(new AlarmClickListener(this, drugInfo));


            Button systemTagBtn = (Button) view.findViewById(R.id.systemTagBtn);
            // Each of the three tag buttons is visible only when its tag text is non-empty.
            if (!drugInfo.getSystemTag().toString().equals("")) {
                systemTagBtn.setVisibility(View.VISIBLE);
                systemTagBtn.setText(drugInfo.getSystemTag());
            } else {
                systemTagBtn.setVisibility(View.GONE);
            }
            Button userTagBtn = (Button) view.findViewById(R.id.userTagBtn);
            if (!drugInfo.getUserTag().toString().equals("")) {
                userTagBtn.setVisibility(View.VISIBLE);
                userTagBtn.setText(drugInfo.getUserTag());
            } else {
                userTagBtn.setVisibility(View.GONE);
            }
            Button effectTagBtn = (Button) view.findViewById(R.id.effectTagBtn);
            if (!drugInfo.getEffectTag().toString().equals("")) {
                effectTagBtn.setVisibility(View.VISIBLE);
                effectTagBtn.setText(drugInfo.getEffectTag());
            } else {
                effectTagBtn.setVisibility(View.GONE);
            }
            Button addTagBtn = (Button) view.findViewById(R.id.addTagBtn);
            // The add-tag button is always hidden in search results.
            addTagBtn.setVisibility(View.GONE);
            return view;
        }
    }
}
