/*
 * Shows the appraisals of the store group passed in the group_id extra, appending one page at a
 * time as the user pulls from the end of the list. LoadEvaluatesTask shows the loading dialog on
 * the UI thread, then posts groupId, currentPage and a page size of 10 as JSON from a worker
 * thread. Back on the UI thread it parses body.data into Appraise objects and appends them to the
 * adapter's data. Paging state lives in currentPage and totalPages, and the refresh listener is
 * given this activity.
 */
package com.qw.android.activity.smartmedicine.querydrug;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import model.Appraise;
import net.HttpClient;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.adapter.EvaluateAdapter;
import com.qw.android.widget.PopupMenu;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

public class EvaluateHistoryListActivity extends BaseActivity implements PopupMenu.MenuItemListener {

    public static final String GROUP_ID_KEY = "group_id";

    ListView listView;

    int totalPages = 1;
    int currentPage = 1;
    private EvaluateAdapter adapter;

    PullToRefreshListView pullRefreshList;

    private ImageView moreButton;

    String groupId = "";
    List<Appraise> evaluates = new ArrayList<Appraise>();
    Handler handler = new EvaluateHistoryHandler(this);

    private static final int REQUEST_CODE = 110;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_my_received_evaluate);

        Bundle bundle = this.getIntent().getExtras();
        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with a bundle containing GROUP_ID_KEY.
        groupId = bundle.getString(GROUP_ID_KEY);

        setupTitle();
        initViews();

        // The "" argument reaches requestEvaluates as params, which that method never reads.
        new LoadEvaluatesTask().execute("");
    }

    public void setupTitle() {
        TextView titleText = (TextView) this.findViewById(R.id.title);
        titleText.setText("药店评价");
    }

    public void initViews() {
        pullRefreshList = (PullToRefreshListView) this.findViewById(R.id.evaluate_refresh_list_view);
        // PULL_FROM_END makes only a pull at the bottom of the list fire the refresh listener.
        pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullRefreshList.setOnRefreshListener(new EvaluateRefreshListener(this));
        listView = pullRefreshList.getRefreshableView();

        adapter = new EvaluateAdapter(this, evaluates);
        // Puts the adapter in store mode before it is attached to the list.
        adapter.setStoreMode(true);
        listView.setAdapter(adapter);

        moreButton = (ImageView) this.findViewById(R.id.more_btn);
    }

    /**
     * The back button finishes the activity with an "out" transition. The more button opens a
     * one-item popup menu anchored on itself.
     */
    public void view_click(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                this.finish();
                this.applyTransition("out");
                break;
            case R.id.more_btn:
                LinkedHashMap<String, Integer> menuItems = new LinkedHashMap<String, Integer>();
                // The key is the resource id's integer written as a string, not the resource's
                // text, and LinkedHashMap keeps insertion order for the menu.
                menuItems.put(String.valueOf(R.string.item_viewflow_home), R.drawable.icon_home);
                PopupMenu popupMenu = new PopupMenu(this, menuItems, this);
                popupMenu.show(moreButton);
                break;
        }
    }

    @Override
    public void onMenuItemClick(int menuGroupId, int itemId) {
    }

    /**
     * onPreExecute and onPostExecute run on the UI thread, and doInBackground runs on a worker
     * thread, so only showEvaluates touches views.
     */
    class LoadEvaluatesTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {
            return requestEvaluates(params);
        }

        @Override
        protected void onPostExecute(String result) {
            showEvaluates(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // loadingDialog comes from BaseActivity, and the null check skips showing it when it
            // has not been created.
            if (loadingDialog != null) {
                loadingDialog.show();
            }
        }

        /**
         * Any exception while building or sending the request is printed and null is returned, and
         * showEvaluates reports null as a network error.
         */
        protected String requestEvaluates(String... params) {
            String result = null;
            try {
                JSONObject data = new JSONObject();
                data.put("version", "2.1.1");
                data.put("groupId",groupId);
                data.put("currPage",currentPage);
                data.put("pageSize",10);
                String url = apiServerUrl + "appraise/queryStoreAppraise";
                result = HttpClient.post(url, data.toString());

            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        protected void showEvaluates(String result) {
            // The dialog is dismissed before parsing, so it closes on success, on failure and on a
            // null result alike.
            dismissLoadingDialog();
            if (result != null) {
                try {
                    System.out.println("result is " + result);
                    // If the response's top-level value is not a JSON object, the cast throws, and
                    // the catch below swallows it without a toast.
                    JSONObject resultObj = (JSONObject) new JSONTokener(result).nextValue();
                    // optString gives "" when "result" is missing, so a missing field takes the
                    // else branch and toasts msg.
                    String responseResult = resultObj.optString("result");

                    if (TextUtils.equals(responseResult, "OK")) {

                        JSONObject object = resultObj.getJSONObject("body");
                        JSONArray objectArray = object.getJSONArray("data");
                        // optInt yields 0 when body has no totalPage.
                        totalPages = resultObj.getJSONObject("body").optInt("totalPage");
                        int dataSize = objectArray.length();

                        List<Appraise> evaluateList = new ArrayList<Appraise>();
                        for (int i = 0; i < dataSize; i++) {

                            // Missing fields become "" or 0 through optString and optInt rather
                            // than throwing.
                            Appraise evaluate = new Appraise();
                            JSONObject temp = (JSONObject) objectArray.get(i);

                            evaluate.setAddDate(temp.optString("addDate"));
                            evaluate.setAppraiseId(temp.optString("appraiseId"));
                            evaluate.setMobile(temp.optString("mobile"));
                            evaluate.setNickname(temp.optString("nickname"));
                            evaluate.setPassportId(temp.optString("passportId"));
                            evaluate.setRemark(temp.optString("remark"));
                            evaluate.setSex(temp.optInt("sex"));
                            evaluate.setMark(temp.optString("mark"));
                            evaluate.setStar(temp.optInt("star"));

                            evaluateList.add(evaluate);
                        }

                        // New items are appended, so earlier pages stay in the list. If parsing
                        // fails partway, nothing from this page is added, because the addAll
                        // happens after the loop.
                        adapter.getData().addAll(evaluateList);
                        adapter.notifyDataSetChanged();

                    } else {
                        showShortToast(resultObj.optString("msg"));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            } else {
                showShortToast("网络异常，请稍后重试");
            }

            // Called on every path, including errors and null results, so the pull-to-refresh
            // indicator always resets.
            pullRefreshList.onRefreshComplete();

            super.onPostExecute(result);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

}
