package com.qw.android.activity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.qw.android.R;
import com.qw.android.adapter.ItemAdapter;

/**
 * A screen of one list that the server answers, in the attention list's layout: loaded once on a
 * thread (0 with the items, 1 with the failure message), with "no record" when it is empty.
 */
public abstract class ServerListActivity<T> extends BaseActivity implements Runnable {
	private final Class<T> itemClass;
	protected final List<T> items = new ArrayList<T>();
	protected ItemAdapter<T> adapter;

	Handler handler = new Handler() {
		@Override
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			dismissLoadingDialog();
			if (msg.what == 0) {
				items.addAll((List<T>) msg.obj);
				adapter.notifyDataSetChanged();
				findViewById(R.id.no_record_rl).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
			} else {
				showShortToast((String) msg.obj);
			}
		}
	};

	protected ServerListActivity(Class<T> itemClass) {
		this.itemClass = itemClass;
	}

	/** The adapter over {@link #items}. */
	protected abstract ItemAdapter<T> createAdapter();

	/** What a tapped row does. */
	protected abstract AdapterView.OnItemClickListener itemClickListener();

	/** Asks the server for the list (on the loading thread). */
	protected abstract JSONObject request();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_attention);
		findViewById(R.id.back_btn).setOnClickListener(new BackClickListener(this));
		findViewById(R.id.more_btn).setVisibility(View.GONE);
		ListView listView = (ListView) findViewById(R.id.list_view);
		adapter = createAdapter();
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(itemClickListener());
		boolean online = checkNetworkConnected();
		findViewById(R.id.abnormal_network).setVisibility(online ? View.GONE : View.VISIBLE);
		if (online) {
			loadingDialog.show();
			new Thread(this).start();
		}
	}

	@Override
	public void run() {
		JSONObject answer = request();
		if (ApiRequest.isOk(answer)) {
			handler.obtainMessage(0, ApiRequest.list(answer, itemClass)).sendToTarget();
		} else {
			handler.obtainMessage(1, ApiRequest.message(answer)).sendToTarget();
		}
	}
}
