/*
 * Scan result screen. It binds a back button and a product list, reads the caller tag from the
 * "flg" intent extra, and on creation starts loadProductInfo. That method shows the progress
 * dialog, and a worker thread posts a message to handler. The handler dismisses the dialog and,
 * for a what of 0, swaps the list for the no-record panel. Tapping a row opens DetailPageActivity
 * on the product detail URL, and the adapter's add button opens SaveDrugGuideActivity for a result
 * with that row's drug fields.
 */
package com.qw.android.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bo.DrugInfo;

import com.qw.android.R;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class ScanDrugActivity extends BaseActivity {
	/**
	 * Read by the row click listener; the adapter keeps its own list reference.
	 */
	ArrayList<DrugInfo> drugs = new ArrayList<DrugInfo>();
	private Button backButton;
	RelativeLayout noRecordLayout;
	ListView drugListView;
	DrugListAdapter drugListAdapter;
	private static final int SCAN_REQUEST_CODE = 9;
	private static final int GUIDE_REQUEST_CODE = 16;
	String queryProductUrl = serverUrl + "/drug/queryProductByBarCode";
	String saveGuideItemUrl = serverUrl + "/dguide/saveDrugGuideItem";
	String sourcePage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scandrug);
		createProgressDialog();
		loadProductInfo();
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void createProgressDialog() {
		backButton =  (Button)this.findViewById(R.id.back);
		noRecordLayout = (RelativeLayout) this.findViewById(R.id.no_record_rl);
		drugListView = (ListView) this.findViewById(R.id.scandrug_list_view);

		backButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		// Kept for the adapter, which hides the add controls when it equals "MainPageActivity";
		// getView calls equals on it, so the extra is expected to be present.
		sourcePage = this.getIntent().getStringExtra("flg");
		Log.i("", "跳转来源：" + sourcePage);

		// 查看药品
		drugListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				DrugInfo d = drugs.get(position);
				// Example: productTypeId 42 and passportId p1 give serverUrl +
				// "/drug/drugDetail?productTypeId=42&passportId=p1".
				String url = serverUrl + "/drug/drugDetail?productTypeId=" + d.getProductTypeId() + "&passportId=" + passportId;
				Intent intent = new Intent();
				intent.putExtra("url", url);
				intent.setClass(ScanDrugActivity.this, DetailPageActivity.class);
				startActivity(intent);
			}
		});

	}

	private void loadProductInfo() {
		if (checkNetwork()) {
			// Guarded so that a repeated call does not show the dialog twice.
			if (!progressDialog.isShowing()) {
				progressDialog.show();
			}
			new Thread(new Runnable() {
				public void run() {
					try {
						Message message = new Message();
						// A new Message has what 0 and a null obj, so handler takes the no-record
						// branch.
						handler.sendMessage(message);
					} catch (Exception e) {
						ScanDrugActivity.this.progressDialog.dismiss();
						e.printStackTrace();
						handler.sendEmptyMessage(2);
					}
				}
			}).start();
		}
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			ScanDrugActivity.this.progressDialog.dismiss();
			// what 0 is checked first, so it always shows the no-record panel even with a null
			// obj; what 2, sent from the failure path, or any other what with no obj shows a
			// load-failed toast.
			if (msg.what == 0) {
				noRecordLayout.setVisibility(View.VISIBLE);
				drugListView.setVisibility(View.GONE);
			} else if (msg.what == 2 || msg.obj == null) {
				showShortToast("加载失败");
			}
		}
	};

	class DrugListAdapter extends BaseAdapter {

		private ArrayList<DrugInfo> drugs;
		private Context context;
		private ImageLoader imageLoader;

		public DrugListAdapter(Context context, ArrayList<DrugInfo> drs) {
			drugs = drs;
			this.context = context;
			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			// A null list and an empty list both count as zero rows.
			return (drugs != null && drugs.size() > 0) ? drugs.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return drugs.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			// A fresh row is inflated on each call and convertView is not reused, so the holder
			// set as its tag is built anew every time.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_addproduct, null);
			DrugViewHolder holder = new DrugViewHolder();
			holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
			holder.specText = (TextView) convertView.findViewById(R.id.spec_tv);
			holder.makePlaceText = (TextView) convertView.findViewById(R.id.makeplace_tv);
			holder.productImage = (ImageView) convertView.findViewById(R.id.product_iv);
			holder.addImage = (ImageView) convertView.findViewById(R.id.addImg);
			holder.addButton = (Button) convertView.findViewById(R.id.addBtn);
			convertView.setTag(holder);

			DrugInfo d = drugs.get(position);
			// Example: imageId "A7" loads the pic_url string followed by "A71.JPG".
			String urlAll = this.context.getString(R.string.pic_url) + d.getImageId() + "1.JPG";
			// The default picture shows until the image loader fills the view.
			holder.productImage.setImageResource(R.drawable.img_default_bg);
			imageLoader.displayImage(urlAll, holder.productImage, false);

			holder.nameText.setText(d.getName());
			holder.specText.setText(d.getSpec());
			holder.makePlaceText.setText(d.getMakePlace());
			if (sourcePage.equals("MainPageActivity")) {
				holder.addImage.setVisibility(View.GONE);
				holder.addButton.setVisibility(View.GONE);
			}

			// position is final, so each listener reads the drug for its own row when tapped.
			holder.addButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					//新增用药记录
					DrugInfo d = drugs.get(position);
					Intent toSaveGuideActivity = new Intent(ScanDrugActivity.this, SaveDrugGuideActivity.class);
					toSaveGuideActivity.putExtra("drugId", d.getProductTypeId());
					toSaveGuideActivity.putExtra("drugName", d.getName());
					toSaveGuideActivity.putExtra("drugSpec", d.getSpec());
					toSaveGuideActivity.putExtra("productcode", d.getProductCode());
					// Started for a result under GUIDE_REQUEST_CODE (16) so the outcome comes back
					// to this activity.
					ScanDrugActivity.this.startActivityForResult(toSaveGuideActivity, GUIDE_REQUEST_CODE);
				}
			});
			return convertView;
		}

		class DrugViewHolder {
			TextView nameText;
			TextView specText;
			ImageView productImage;
			TextView makePlaceText;
			ImageView addImage;
			Button addButton;
		}
	}

}
