/*
 * Shows recommended apps fetched from the goodApp/goodAppList endpoint. onCreate shows a progress
 * dialog. With a network it reveals the content and starts a RetryClickListener thread; without
 * one it dismisses the progress, shows the abnormal-network layout and gives that layout a
 * CancelClickListener. RecommendAppAdapter builds one row per app, loading its icon through
 * ImageLoader and attaching download and row click listeners.
 */
package com.qw.android.activity.my;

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
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.DialogUtil;
import com.qw.android.util.ImageLoader;
import com.qw.android.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

import model.RecommendApp;

public class RecommendAppListActivity extends BaseActivity {

	LinearLayout contentLayout;
	LinearLayout abnormalLayout;
	
	String url = "";
	
	private Button backButton;
	private ListView appListView;
	RecommendAppAdapter adapter;
	
	List<RecommendApp> apps;
	Handler handler = new CityAdapter(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recommend_app_list);
		
		url = BaseActivity.apiServerUrl + "goodApp/goodAppList";
		DialogUtil.showProgress(this);
		contentLayout = (LinearLayout) findViewById(R.id.ll_recommend_app);
		abnormalLayout = (LinearLayout) findViewById(R.id.abnormal_network);
		// 是否有网络连接，如果没有显示网络中断界面
		if (NetworkUtil.isNetworkAvailable(this)) {
			abnormalLayout.setVisibility(View.GONE);
			contentLayout.setVisibility(View.VISIBLE);
			// The load thread is started before the list view and adapter are created below.
			new Thread(new RetryClickListener(this)).start();

		} else {
			DialogUtil.dismissProgress();
			// 显示中断界面，隐藏正文
			abnormalLayout.setVisibility(View.VISIBLE);
			contentLayout.setVisibility(View.GONE);
			abnormalLayout.setOnClickListener(new CancelClickListener(this));
		}
		backButton=(Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(this);
		
		appListView=(ListView) findViewById(R.id.recommend_app_listview);
		// The no-argument constructor starts with an empty list, so the list shows no rows until
		// setApps replaces it.
		adapter=new RecommendAppAdapter();
		appListView.setAdapter(adapter);
	}
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back_btn:
			finish();
			break;

		default:
			break;
		}
	}
	
	
	/**
	 * Non-static inner class, so it uses the enclosing activity as context for inflating and image
	 * loading.
	 */
	class RecommendAppAdapter extends BaseAdapter{
		private List<RecommendApp> apps=new ArrayList<RecommendApp>();
		private ImageLoader imageLoader;
		public RecommendAppAdapter(){
			this.imageLoader=new ImageLoader(RecommendAppListActivity.this);
		}
		public RecommendAppAdapter(List<RecommendApp> apps){
			this.imageLoader=new ImageLoader(RecommendAppListActivity.this);
			// Stores the given list reference as is.
			this.apps=apps;
		}
		public List<RecommendApp> getApps() {
			return apps;
		}
		public void setApps(List<RecommendApp> apps) {
			// Replacing the list does not redraw rows; the ListView refreshes only after
			// notifyDataSetChanged.
			this.apps = apps;
		}
		@Override
		public int getCount() {
			// A null list here would throw, since size() is called directly.
			return apps.size();
		}
		@Override
		public Object getItem(int position) {
			return apps.get(position);
		}
		@Override
		public long getItemId(int position) {
			// Row ids are simply positions.
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			final RecommendApp app=this.apps.get(position);
				// convertView is not reused, so every call inflates a fresh row.
				View v=LayoutInflater.from(RecommendAppListActivity.this).inflate(R.layout.recommend_app_list_item_cell,null);
				ImageView icon=(ImageView) v.findViewById(R.id.recommend_app_icon);
				TextView appTextView=(TextView) v.findViewById(R.id.recommend_app_name);
				TextView contentText=(TextView) v.findViewById(R.id.recommend_app_desc);
				Button downloadBtn=(Button) v.findViewById(R.id.recommend_download_btn);
				
				
				// setImageBitmap with a null return clears the icon until the loader supplies one.
				icon.setImageBitmap(imageLoader.loadImage(app.getIconUrl(), icon, false, 0, 0, new QuestionClickListener(this)));
				appTextView.setText(app.getName());
				contentText.setText(app.getDesc());
				downloadBtn.setOnClickListener(new ImageLoadCallback2(this, app));
				
				// The download button and the whole row get separate listeners, each holding the
				// same app.
				v.setOnClickListener(new AppItemClickListener(this, app));
	
			return v;
		}

	}

}
