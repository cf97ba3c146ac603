/*
 * Lets the user pick up to ten images from the device's external image thumbnails and returns
 * their file paths to the caller. onCreate reads every thumbnail row from MediaStore once into
 * pictureList, and PictureAdapter draws that list as a grid. Taps on cells toggle entries in
 * selectedPaths, keyed by grid position, which the adapter reads to draw the selection mark and
 * the upload handler reads to build the result. Upload sends the chosen paths back and finishes;
 * back finishes without setting a result.
 */
package com.qw.android.activity.healthrecord;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 相册图片选择页面
 */
public class PictureAlbumActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    private ContentResolver contentResolver;
    private List<HashMap<String, String>> pictureList;
    private GridView gridView;
    private PictureAdapter adapter;
    private Button backButton;
    private Button uploadButton;
    /**
     * Maps grid position to file path for each selected cell; a present key means selected.
     * Positions stay valid because pictureList is filled only in onCreate.
     */
    private HashMap<Integer, String> selectedPaths = new HashMap<Integer, String>();

    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setContentView(R.layout.activity_picture_album);

        uploadButton = (Button) findViewById(R.id.upload_img_btn);
        uploadButton.setOnClickListener(this);
        backButton = (Button) findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        gridView = (GridView) findViewById(R.id.grid_view);
        pictureList = new ArrayList<HashMap<String, String>>();

        contentResolver = getContentResolver();
        // Rows come from the thumbnail table, so DATA holds the path of each thumbnail file.
        String[] projection = { MediaStore.Images.Thumbnails._ID, MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA };
        Cursor cursor = contentResolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, projection, null, null, null);
        if (cursor.moveToFirst()) {
            int id;
            int fileId;
            String fileName;

            int idColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails._ID);
            int fileColumn = cursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            int fileNameColunm = cursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);

            do {
                // Get the field values
                id = cursor.getInt(idColumn);
                fileId = cursor.getInt(fileColumn);
                fileName = cursor.getString(fileNameColunm);
                // Each row becomes a map with "image_id" (the source image id as text) and "path".
                HashMap<String, String> hashMap = new HashMap<String, String>();
                hashMap.put("image_id", fileId + "");
                hashMap.put("path", fileName);
                pictureList.add(hashMap);

            } while (cursor.moveToNext());

        }

        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }

        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
        case R.id.back_btn:
            finish();
            break;
        case R.id.upload_img_btn:
            // Upload with nothing selected only shows a toast and keeps the screen open.
            if (selectedPaths.size() != 0) {
                String[] paths = new String[selectedPaths.size()];
                // The array order follows HashMap iteration over positions, not the order in which
                // cells were tapped.
                selectedPaths.values().toArray(paths);
                
                Intent intent = new Intent();
                intent.putExtra("paths", paths);
                // The caller receives result code 111 with the paths as a String array under the
                // "paths" extra.
                setResult(111, intent);
                finish();
                
            } else {
                showToast(getResources().getString(R.string.least_selected), Toast.LENGTH_SHORT);
            }
            break;
        default:
            break;
        }
    }

    /**
     * A tap on a selected cell deselects it; a tap on an unselected one adds it only while fewer
     * than ten are held, so at most ten can be chosen and an eleventh tap shows the picture_count
     * toast.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (selectedPaths.get(position) != null) {
            selectedPaths.remove(position);
            adapter.notifyDataSetChanged();
            // The label becomes the selected string followed by the count in parentheses, such as
            // (3), after every change.
            uploadButton.setText(getResources().getString(R.string.selected) + "(" + selectedPaths.size() + ")");
        } else if (selectedPaths.size() < 10) {
            String path = pictureList.get(position).get("path");
            // Only paths ending in .jpg, .png or .bmp in all-lowercase or all-uppercase pass; an
            // ending such as .Jpg gets the format-error toast.
            if (path.endsWith(".jpg") || path.endsWith(".png") || path.endsWith(".bmp") || path.endsWith(".JPG") || path.endsWith(".PNG") || path.endsWith(".BMP")) {
                selectedPaths.put(position, path);
                adapter.notifyDataSetChanged();
                uploadButton.setText(getResources().getString(R.string.selected) + "(" + selectedPaths.size() + ")");
            } else {
                Toast.makeText(PictureAlbumActivity.this, R.string.image_format_error, Toast.LENGTH_SHORT).show();
            }
        } else {
            showToast(getResources().getString(R.string.picture_count), Toast.LENGTH_SHORT);
        }
    }

    /**
     * Adapter over pictureList whose item id is the position; selection is looked up in
     * selectedPaths on every bind.
     */
    class PictureAdapter extends BaseAdapter {

        class ViewHolder {
            ImageView thumbnail;
            ImageView selectedMark;
            RelativeLayout layout;
        }

        @Override
        public int getCount() {
            return pictureList.size();
        }

        @Override
        public Object getItem(int i) {
            return pictureList.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder holder;
            // Cell views are reused through a ViewHolder kept as the view tag, so findViewById
            // runs only when a cell is first inflated.
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.activity_image_cell, null);
                holder = new ViewHolder();
                holder.thumbnail = (ImageView) convertView.findViewById(R.id.image_cell);
                holder.selectedMark = (ImageView) convertView.findViewById(R.id.image_cell_selected);
                holder.layout = (RelativeLayout) convertView.findViewById(R.id.image_layout);

                convertView.setTag(holder);

            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            String path = pictureList.get(position).get("path");
            // The thumbnail is decoded on every bind, so a recycled cell never keeps the previous
            // picture.
            loadThumbnail(holder.layout, holder.thumbnail, path);

            if (selectedPaths.get(position) != null) {
                holder.selectedMark.setVisibility(View.VISIBLE);
                // Selected cells get the mark and a white overlay at alpha 100 of 255; unselected
                // cells reset both, since recycled views carry the old state.
                holder.layout.setBackgroundColor(Color.argb(100, 255, 255, 255));
            } else {
                holder.selectedMark.setVisibility(View.GONE);
                holder.layout.setBackgroundColor(Color.TRANSPARENT);
            }
            return convertView;
        }

        /**
         * Sizes each cell to a third of the screen width less 12 dp, e.g. 1080 px at density 3
         * gives 1080 - 36 = 1044 and cells 348 px square.
         */
        public void loadThumbnail(RelativeLayout relativeLayout, ImageView imageView, String path) {
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getMetrics(displayMetrics);

            int width = (int) (displayMetrics.widthPixels - 12 * getDensity());
            BitmapFactory.Options options = null;
            try {
                options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                options.inSampleSize = 2;

                // With inJustDecodeBounds set, this call only fills the bounds fields and returns
                // no bitmap.
                BitmapFactory.decodeFile(path, options); // first decode,just
                                                         // get
                                                         // width-height.
                options.inJustDecodeBounds = false;
                // inSampleSize 2 halves each side, so a 4000×3000 file decodes to 2000×1500, then
                // scales to 348 wide and 348*1500/2000 = 261 high, computed left to right in
                // integers.
                Bitmap bm = BitmapFactory.decodeFile(path, options);
                Bitmap scaled = Bitmap.createScaledBitmap(bm, width / 3, width / 3 * bm.getHeight() / bm.getWidth(), true);
                bm.recycle();

                // Image and container get the same square size; the scaled bitmap keeps its aspect
                // ratio inside it.
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width / 3, width / 3);
                imageView.setLayoutParams(layoutParams);
                relativeLayout.setLayoutParams(layoutParams);
                imageView.setImageBitmap(scaled);
            } catch (Exception e) {
                // decodeFile returns null for an unreadable file, which fails at getHeight; the
                // image is then blanked rather than left showing a recycled thumbnail.
                e.printStackTrace();
                imageView.setImageBitmap(null);
            }
        }
    }
    

}
