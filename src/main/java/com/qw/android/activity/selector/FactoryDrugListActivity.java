/*
 * Lists every product in FactoryDetailActivity.products and does no loading of its own. The
 * adapter reads that static list on each call, so the rows show whatever the list holds when they
 * are bound. The back button and row clicks go to listener objects built with this activity.
 */
package com.qw.android.activity.selector;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import bo.DrugInfo;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.qw.android.util.ImageLoader;
import com.umeng.analytics.MobclickAgent;

public class FactoryDrugListActivity extends BaseActivity {

	private ListView listView;

	private ProductListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.factory_druglist);
		initViews();
		// Runs after initViews, so listView is already set when the adapter is attached.
		adapter = new ProductListAdapter(this);
		listView.setAdapter(adapter);
	}

	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	private void initViews() {
		((Button) findViewById(R.id.back)).setOnClickListener(new DrugTabSwitchTask(this));
		listView = (ListView) findViewById(R.id.listView);
		listView.setOnItemClickListener(new ListTabSwitchTask(this));
	}

	private class ProductListAdapter extends BaseAdapter {
		private ImageLoader imageLoader;

		public ProductListAdapter(Context context) {
			imageLoader = new ImageLoader(context);
		}

		@Override
		public int getCount() {
			// No six-item cap here, unlike the detail grid: every entry in the shared list becomes
			// a row.
			return FactoryDetailActivity.products.size();
		}

		@Override
		public Object getItem(int position) {
			return FactoryDetailActivity.products.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View view, ViewGroup parent) {
			// Uses the view holder pattern: the findViewById lookups run once per inflated row and
			// are stored in the tag, then read back when the row is recycled.
			ProductViewHolder holder = null;
			if (view == null) {
				view = LayoutInflater.from(FactoryDrugListActivity.this)
						.inflate(R.layout.item_product, null);
				holder = new ProductViewHolder();

				holder.nameText = (TextView) view.findViewById(R.id.name_tv);
				holder.specText = (TextView) view.findViewById(R.id.spec_tv);
				holder.makePlaceText = (TextView) view
						.findViewById(R.id.makeplace_tv);
				holder.image = (ImageView) view.findViewById(R.id.product_iv);

				view.setTag(holder);
			} else {
				holder = (ProductViewHolder) view.getTag();
			}

			DrugInfo di = FactoryDetailActivity.products.get(position);

			// Uses the same URL scheme as the detail grid: pic_url + picId + "1.JPG".
			String imageUrl = getString(R.string.pic_url) + di.getPicId()
					+ "1.JPG";
			// The placeholder is set before the loader's display call, so a recycled row does not
			// keep the old product's image while the new one loads.
			holder.image.setImageResource(R.drawable.img_default_bg);
			imageLoader.display(imageUrl, holder.image, false);
			holder.nameText.setText(di.getName());
			holder.specText.setText(di.getSpec());
			holder.makePlaceText.setText(di.getMakePlace());

			return view;
		}

	}

	/**
	 * Holds the four child views of one row so that rebinding skips the findViewById calls.
	 */
	class ProductViewHolder {
		TextView nameText;
		TextView specText;
		TextView makePlaceText;
		ImageView image;
	}

}
