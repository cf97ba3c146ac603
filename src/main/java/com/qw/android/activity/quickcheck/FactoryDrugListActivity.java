/*
 * Lists every product held in FactoryDetailActivity.products, one row each with image, name, spec
 * and make place. It keeps no list of its own, so it shows whatever that static list holds when
 * rows are drawn, and an empty list gives an empty screen. Row taps and the back button go to
 * listeners built around this activity.
 */
package com.qw.android.activity.quickcheck;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.qw.android.R;
import com.qw.android.activity.BaseActivity;
import com.qw.android.util.AsyncImageLoader;
import com.qw.android.util.ImagePathUtil;
import com.umeng.analytics.MobclickAgent;

import bo.DrugInfo;

public class FactoryDrugListActivity extends BaseActivity {
    private ListView drugListView;
    private DrugListAdapter drugAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.factory_druglist);

        initViews();

        // The adapter is created after initViews so that drugListView already exists when it is
        // set.
        drugAdapter = new DrugListAdapter(this);
        drugListView.setAdapter(drugAdapter);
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

    private void initViews() {
        Button backButton = (Button) this.findViewById(R.id.back);
        backButton.setOnClickListener(new DrugBackClickListener(this));

        drugListView = (ListView) this.findViewById(R.id.listView);
        drugListView.setOnItemClickListener(new DrugItemClickListener(this));
    }

     /**
      * Reads FactoryDetailActivity.products on every call instead of copying it, so count and rows
      * always reflect the shared list's current contents.
      */
     class DrugListAdapter extends BaseAdapter {
        private AsyncImageLoader imageLoader;

        public DrugListAdapter(Context context) {
            imageLoader = new AsyncImageLoader(context);
        }

        public int getCount() {
            return FactoryDetailActivity.products.size();
        }

        public Object getItem(int position) {
            return FactoryDetailActivity.products.get(position);
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            DrugViewHolder holder;
            // View-holder pattern: views are looked up once per inflated row and stored in its
            // tag, so recycled rows skip findViewById.
            if (convertView == null) {
                convertView = LayoutInflater.from(FactoryDrugListActivity.this).inflate(R.layout.item_product, null);
                holder = new DrugViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                holder.specText = (TextView) convertView.findViewById(R.id.spec_tv);
                holder.makePlaceText = (TextView) convertView.findViewById(R.id.makeplace_tv);
                holder.productImage = (ImageView) convertView.findViewById(R.id.product_iv);
                convertView.setTag(holder);
            } else {
                holder = (DrugViewHolder) convertView.getTag();
            }

            DrugInfo drug = FactoryDetailActivity.products.get(position);
            // Same URL scheme as the factory grid: the image server, the path derived from the
            // image code, then "1.JPG".
            String imageUrl = imageServerUrl + ImagePathUtil.toImagePath(drug.getImageCode()) + "1.JPG";
            // Reset to the placeholder so a recycled row does not keep the last product's picture.
            // A cached bitmap then replaces it at once; otherwise the loader is left with
            // DrugImageCallback.
            holder.productImage.setImageResource(R.drawable.img_default_bg);
            Bitmap cacheBitmap = imageLoader.loadBitmap(imageUrl, holder.productImage, false, 0, 0,
                    new DrugImageCallback(this));
            if (cacheBitmap != null) {
                holder.productImage.setImageBitmap(cacheBitmap);
            }

            holder.nameText.setText(drug.getName());
            holder.specText.setText(drug.getSpec());
            holder.makePlaceText.setText(drug.getMakePlace());
            return convertView;
        }
    }

     /**
      * Holds one row's views; it is created only when a row is first inflated.
      */
     class DrugViewHolder {
        TextView nameText;
        TextView specText;
        TextView makePlaceText;
        ImageView productImage;

    }
}
