/*
 * Lists the marketing activities of the group passed in the group_id extra, appending each page as
 * the user pulls from the end. LoadMarketingTask posts groupId, status 0, currentPage and a page
 * size of 10 from a worker thread. On the UI thread it parses body.data into MarketingActivity
 * objects, each with the normalImg URLs from its imgs array. Results are appended to activities,
 * which backs the adapter, and emptyLayout is toggled on the combined list. Item clicks go to a
 * SyncRunnable listener and pulls to a MarketingRefreshListener, both given this activity.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import model.MarketingActivity;
import net.HttpClient;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.MarketingAdapter;
import com.qw.android.util.Logger;
import com.qw.android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyMarketingActivity extends BaseActivity implements PopupMenu.MenuItemListener {

    public static final String GROUP_ID_KEY = "group_id";

    ListView listView;

    private ImageView moreButton;
    int totalPages = 1;

    String groupId;
    int unusedIndex;
    ArrayList<MarketingActivity> activities = new ArrayList<MarketingActivity>();
    MarketingAdapter adapter;
    private int unusedCount;
    int currentPage = 1;
    private int pageSize = 10;

    private static final int REQUEST_CODE = 110;
    /**
     * Being static, this is built once when the class initializes, from apiServerUrl's value at
     * that moment.
     */
    private static String activityUrl = apiServerUrl + "activity/queryActivity";

    PullToRefreshListView refreshList;

    LinearLayout emptyLayout;
    String statusFilter;
    private View footView;
    private boolean hasMore = true;
    private ArrayList<MarketingActivity> cachedActivities = new ArrayList<MarketingActivity>();
    Handler handler = new MarketingHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_marketing_activity);

        // When the extra is absent groupId is null, and org.json's put with a null value removes
        // the key, so the request would then carry no groupId.
        groupId = getIntent().getStringExtra(GROUP_ID_KEY);

        setupTitle();
        initViews();

        new LoadMarketingTask().execute("");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void setupTitle() {
        TextView titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("活动");
    }

    public void initViews() {
        refreshList = (PullToRefreshListView) this.findViewById(R.id.marketing_refresh_list_view);
        // Only pulling at the bottom triggers the refresh listener.
        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        refreshList.setOnRefreshListener(new MarketingRefreshListener(this));
        listView = refreshList.getRefreshableView();

        // The adapter wraps the same activities list that showActivities appends to, so
        // notifyDataSetChanged is enough to show new items.
        adapter = new MarketingAdapter(this, activities);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SyncRunnable(this));

        emptyLayout = (LinearLayout) this.findViewById(R.id.empty_layout);

        moreButton = (ImageView) this.findViewById(R.id.more_btn);
    }

    /**
     * Back only finishes, with no transition. More opens a one-item popup anchored on moreButton.
     */
    public void view_click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                break;
            case R.id.more_btn:

                LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
                // The menu key is the resource id's integer written as a string.
                menuItems.put(String.valueOf(R.string.item_viewflow_home), R.drawable
                        .icon_home);
                PopupMenu popupMenu = new PopupMenu(this, menuItems, this);
                popupMenu.show(moreButton);
                break;
        }
    }

    @Override
    public void onMenuItemClick(int menuGroupId, int itemId) {

    }

    /**
     * 加载活动列表
     */
    class LoadMarketingTask extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            return requestActivities(params);
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            showActivities(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }

        /**
         * The page size sent is the literal 10, and status is always 0. Exceptions are printed and
         * turn into a null result.
         */
        protected String requestActivities(String... params) {
            String result = null;
            try {
                JSONObject data = new JSONObject();
                data.put("groupId", groupId);
                data.put("status", 0);
                data.put("currPage", currentPage);
                data.put("pageSize", 10);
                data.put("version", "2.1.1");
                result = HttpClient.post(activityUrl, data.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void showActivities(String result) {
            if (result != null) {
                try {
                    // getString throws if "result" is missing, and the catch below absorbs it with
                    // no toast.
                    JSONObject jsonResult = new JSONObject(result);
                    Logger.e("", "marketingActivity result:" + result);
                    // FAIL shows the server's msg, OK is parsed, and any other value is silently
                    // ignored.
                    if ("FAIL".equals(jsonResult.getString("result"))) {
                        showShortToast(jsonResult.getString("msg"));
                    } else if ("OK".equals(jsonResult.getString("result"))) {

                        JSONObject object = jsonResult.getJSONObject("body");
                        JSONArray jsonArray = object.getJSONArray("data");
                        // optInt leaves totalPages at 0 when body has no totalPage.
                        totalPages = jsonResult.getJSONObject("body").optInt("totalPage");
                        int dataSize = jsonArray.length();

                        List<MarketingActivity> activityList = new ArrayList<MarketingActivity>();

                        for (int i = 0; i < dataSize; i++) {
                            MarketingActivity activity = new MarketingActivity();
                            JSONObject temp = (JSONObject) jsonArray.get(i);

                            activity.setActivityId(temp.optString("activityId"));
                            activity.setTitle(temp.optString("title"));
                            activity.setPublishTime(temp.optString("publishTime"));
                            activity.setStartDate(temp.optString("startDate"));
                            activity.setEndDate(temp.optString("endDate"));
                            activity.setContent(temp.optString("content"));
                            activity.setImgUrl(temp.optString("imgUrl"));

                            List<String> activityDetailImgList = new ArrayList<String>();
                            // optJSONArray returns null when imgs is missing or not an array, and
                            // setImgs is then never called. A non-object entry makes the cast
                            // throw, which aborts the whole page, since addAll comes after the
                            // loop.
                            JSONArray imgsArray = temp.optJSONArray("imgs");
                            if (imgsArray != null) {
                                for (int j = 0; j < imgsArray.length(); j++) {
                                    JSONObject imgsObject = (JSONObject) imgsArray.get(j);
                                    String imgsUrl = imgsObject.optString("normalImg");
                                    activityDetailImgList.add(imgsUrl);
                                }
                                activity.setImgs(activityDetailImgList);
                            }

                            activityList.add(activity);
                        }

                        // Appending keeps earlier pages in the list.
                        activities.addAll(activityList);

                        adapter.notifyDataSetChanged();

                        // The check runs on the combined list, so emptyLayout shows only when no
                        // page so far has produced any items, and only after an OK response.
                        if (activities.size() == 0) {
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            emptyLayout.setVisibility(View.GONE);
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // Only a null result, from a failed request, gets this toast; parse errors pass
            // without any message.
            if (result == null) {
                showShortToast("网络请求失败，请稍后重试");
            }

            // Runs on every path, so the pull indicator always resets.
            refreshList.onRefreshComplete();
            super.onPostExecute(result);
        }
    }


}
