/*
 * Activity screen for creating, viewing or editing one health record, which is either a medication
 * entry (person, disease name, day count and drug names) or a check entry (checking person and
 * photos). onCreate reads the record, date and editable flag from the intent. initViews then wires
 * the widgets according to editability, and loadRecord starts a background load when a record was
 * passed. Child screens (drug search, person picker, remark editor, photo pager, camera, gallery)
 * report back through onActivityResult, which updates the shared lists drugList, photoNames,
 * medicalNameViews and medicalIds. The complete button validates the form and starts worker
 * threads for photo uploads and the record upload, posting message codes to handler along the way.
 */
package com.qw.android.activity.healthrecord;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qw.android.R;
import com.qw.android.activity.home.BaseActivity;
import com.android.medicine.widget.MyGridView;
import com.qw.android.util.BitmapUtil;
import com.qw.android.util.CalendarUtil;
import com.qw.android.util.DateUtil;
import com.qw.android.util.DialogUtil;
import com.umeng.analytics.MobclickAgent;

import cache.DrugRecordCache;
import cache.MedicalPicker;
import model.CommonPeople;
import model.DrugRecord;
import bo.ProductInfo;
import model.RecordImage;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map.Entry;
import java.util.UUID;

/**
 * Implements OnTouchListener so that a touch on the first drug name or the medication person field
 * opens a picker screen as soon as the finger goes down, and OnItemClickListener for taps on photo
 * grid cells.
 */
public class HealthRecordInsertRecordActivity extends BaseActivity implements
		OnTouchListener, OnItemClickListener {
	private ImageView recordPhotoView;
	private Button writeRecordBackBtn,writeRecordCompleteBtn;
	private RelativeLayout remarkParentView;
	private LinearLayout checkPeopleParent;
	private Button deleteBtn;
	
	
	/** 本地已经存在的病历路径名 */
	List<String> localPhotoNames = new ArrayList<String>();
	/** 通过服务器删除病历的路径名 */
	List<String> deletedPhotoUrls = new ArrayList<String>();
	/** 已经上传成功的病历文件名 */
	List<String> uploadedUrls = new ArrayList<String>();
	/** 已经上传成功病历数目*/
	int uploadCount = 0;
	
	String deleteDrugRecordUrl = "/record/deleteDrugRecord";
	String saveDrugRecordUrl = "/record/saveDrugRecord";
	String uploadFileUrl = "/other/uploadFile";
	String deleteRecordImgUrl = "/record/deleteRecordImg";
	String saveRecordDoserUrl = "/record/saveRecordDoser";

	/**
	 * Products attached to the record: replaced by the loaded record's list in fillRecordData,
	 * appended to on each drug search result, and pruned by dialNumber.
	 */
	List<ProductInfo> drugList = new ArrayList<ProductInfo>();

	/**
	 * Photo paths shown in the grid; entries containing "http" are server images, the rest are
	 * local file names saved by BitmapUtil. The adapter receives this list when it is built, and
	 * whenever the field is replaced the new list is passed again with setNames.
	 */
	ArrayList<String> photoNames = new ArrayList<String>();

	private LinearLayout firstMedicalNameLayout;
	private EditText medicalPeopleEdit;
	private EditText firstMedicalName;
	TextView checkTextView;
	/**
	 * Tag handed to the next drug name view; it starts at 0, the first name field takes tag 0 in
	 * initViews, and each added row takes the current value and then increments it.
	 */
	private int nextMedicalTag;
	private String selectedDate;

	private TextView remarkTextView;
	private TextView checkPeopleTextView;
	private RelativeLayout checkLayout;
	TextView dateTextView;
	private RelativeLayout selectedDateLayout;
	private CheckBox showGuideCheckBox;
	private ImageView warningImg;

	EditText treatMedicalNameInput, dayCountInput;
	
	RelativeLayout photoParent, medicalGuideParentView;
	CommonPeople selectedPerson;
     MedicalPicker medicalPicker;
/**
 * Record passed in the intent; null means a new record is being created, which hides the delete
 * button and lets the record type be changed.
 */
DrugRecord recordInfo;
	String selectedPersonId, remark;

	LinearLayout checkPeopleLayout;

	LinearLayout medicalPeopleLayout;

	LinearLayout medicalNamesContainer;

	Handler handler = new RecordHandler(this);

	private ImageButton medicalAddImg;
	
	/**
	 * Read from the intent with a default of true; when false, initViews registers no edit
	 * listeners and fillRecordData leaves loaded drug rows without click listeners.
	 */
	private boolean editable = true;
	/**
	 * HashMap<Integer, TextView> used for save medical name view mapping medical
	 * name tag which is used for responding for return data from medical search
	 * page
	 * */
	HashMap<Integer, TextView> medicalNameViews = new HashMap<Integer, TextView>();

	int medicalCount = 1;

	MyGridView photoGridView;

	com.qw.android.adapter.PhotoGridAdapter photoAdapter;

	/** HashMap<Integer, String> used for save medical name tag mapping medical
	 * id*/
	HashMap<Integer,String> medicalIds = new HashMap<Integer,String>();
	
	/**
	 * Prefix for the synthetic id given to a drug name returned without product info; a random
	 * UUID follows it, so each such name gets a distinct value in medicalIds.
	 */
	private static final String noProIdPrefix = "no_proId";
	
	private DisplayMetrics displayMetrics;
	 /**
	  * Width of one photo grid cell, computed in onCreate before the adapter that needs it is
	  * created.
	  */
	 private int cellWidth;
     DrugRecordCache personPicker;

	/**
	 * Records the chosen person's id before the network check, so selectedPersonId is set even
	 * when no upload thread starts.
	 */
	final void startUploadRecord() {
			selectedPersonId = selectedPerson.getId();
			if (checkNetwork()) {
				new Thread(new UploadRecordRunnable(this)).start();
			}
	}
	@Override
	protected void onCreate(Bundle arg0) {
		super.onCreate(arg0);
		setContentView(R.layout.activity_record_insert);
		medicalPicker = new MedicalPicker(this);
		personPicker = new DrugRecordCache(this);
		displayMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		// 150 pixels of the screen width are set aside and the rest is split into three columns; a
		// 1080-pixel wide screen gives (1080 - 150) / 3 = 310 pixels per cell.
		cellWidth = (displayMetrics.widthPixels - 150) / 3;
		// The extras bundle must be present; the record and the editable flag have to be read here
		// because initViews consults both.
		selectedDate = getIntent().getExtras().getString(
				"selected_date");
		recordInfo = (DrugRecord)getIntent().getExtras().getSerializable("record");
		editable = getIntent().getExtras().getBoolean("editable",true);
		// A read-only record shows its own date rather than the one passed by the caller.
		if(editable == false){
			if(recordInfo!=null){
				selectedDate = recordInfo.getDate();
			}
		}
		// initViews must run first: loadRecord and the later fill step write into the views it
		// looks up.
		initViews();
		loadRecord();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	

	/**
	 * Starts the delete worker only when the network check passes; no progress dialog is shown
	 * here.
	 */
	final void startDeleteRecord() {
		
		if (checkNetwork()) {
			new Thread(new DeleteRecordRunnable(this)).start();
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.write_record_back_btn:
			finish();
			overrideTransition("out");
			break;
		case R.id.write_record_complete_btn:

			// The branch is chosen from the displayed type label, not from the loaded record, so a
			// new record follows whatever type the user picked.
			if (checkTextView.getText().toString().trim().equals("检查")) {
				if (checkPeopleTextView.getText().toString().trim().equals("")) {
					Toast.makeText(this, "检查人不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				}
				if (photoAdapter.getNames().size() == 0) {
					Toast.makeText(this, R.string.least_selected,
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Counters and lists are reset before each attempt so a repeated tap does not
				// count uploads from an earlier try; only paths without "http" are new local
				// photos that need uploading.
				selectedPersonId = selectedPerson.getId();
				uploadCount = 0;
				localPhotoNames.clear();
				uploadedUrls.clear();
				DialogUtil.showProgress(this);
				for (String name : photoNames) {
					if (!name.contains("http")) {
						localPhotoNames.add(name);
					}
				}
				//删除路径是网络的，
				if (deletedPhotoUrls.size() > 0) {
					handler.sendEmptyMessage(710);
					List<RecordImage> images = recordInfo.getImages();
					List<RecordImage> delImages = new ArrayList<RecordImage>();
					for (String path : deletedPhotoUrls) {
						for (RecordImage img : images) {
							String tempPath = img.getUrl().trim();
							if (path.contains("http")
									&& tempPath.equals(path.trim())) {
								delImages.add(img);
								break;
							}
						}
					}
					for (RecordImage delImg : delImages) {
						images.remove(delImg);
					}
				}
				//所有的文件都上传完成
				if (localPhotoNames.size() == 0) {
					//把病历文件所有的数据都上传了
					if (selectedPerson.getId() == null
							|| selectedPerson.getId().equals("")) {
						// With no local photos to send, an empty person id posts 1112 instead of
						// starting the record upload; the medication branch below makes the same
						// choice.
						handler.sendEmptyMessage(1112);
					} else {
						startUploadRecord();
					}
				}
				// Each local photo is compressed on this thread and then uploaded by its own
				// worker thread. A failed network check starts no further photo and closes the
				// progress dialog.
				for (int i = 0; i < localPhotoNames.size(); i++) {
					String path = localPhotoNames.get(i);
					String newPath = BitmapUtil.compressImage(path);
					if (checkNetwork()) {
						new Thread(new DataManager(this, newPath, path)).start();
					} else {
						DialogUtil.dismissProgress();
						break;
					}
				}
			} else {
				// A medication record needs a person name and non-empty text in every registered
				// drug name view, including rows the user added but never filled.
				if (medicalPeopleEdit.getText().toString().trim().equals("")) {
					Toast.makeText(this, "用药人不能为空", Toast.LENGTH_SHORT)
							.show();
					return;
				} else {
					selectedPersonId = selectedPerson.getId();
					Iterator<Entry<Integer, TextView>> it = medicalNameViews
							.entrySet().iterator();
					while (it.hasNext()) {
						Entry<Integer, TextView> next = it.next();
						TextView medicalNameView = next.getValue();
						String tempStr = medicalNameView.getText().toString()
								.trim();
						if (tempStr.equals("")) {
							Toast.makeText(this, "药品名称不能为空",
									Toast.LENGTH_SHORT).show();
							return;

						}
					}
				}
				// The progress dialog is shown only after the network check, so an offline tap
				// opens neither the dialog nor a thread.
				if (checkNetwork()) {
					DialogUtil.showProgress(this);
					if (selectedPersonId == null
							|| selectedPersonId.equals("")) {
						handler.sendEmptyMessage(1112);
					} else {
						startUploadRecord();
					}
				}
			}

			break;

		case R.id.selected_date_layout:
			// The picker opens on the date currently displayed, parsed back from the label text.
			Date date = DateUtil.parseDate(dateTextView.getText().toString());
			Calendar calendar = CalendarUtil.getCalendar();
			calendar.setTime(date);
			DatePickerDialog datePickerDialog;
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				// theme 3 is the holo light dialog theme
				datePickerDialog = new DatePickerDialog(this, 3,
						new RecordDateSetListener(), calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
			} else {
				datePickerDialog = new DatePickerDialog(this,
						new RecordDateSetListener(), calendar.get(Calendar.YEAR),
						calendar.get(Calendar.MONTH),
						calendar.get(Calendar.DAY_OF_MONTH));
			}
			datePickerDialog.show();
			break;

		case R.id.record_photo:
			// Ten photos is the cap: with ten names in the adapter only a toast is shown.
			if (photoAdapter.getNames().size() >= 10) {
				Toast.makeText(this, R.string.picture_count, Toast.LENGTH_SHORT)
						.show();
			} else {
				// The two-item list offers camera and gallery; PhotoSourceListener receives the
				// choice.
				DialogUtil.showListDialog(this,
						new String[] {
								getResources().getString(
										R.string.health_record_take_photo),
								getResources().getString(
										R.string.health_record_gallery) },
						new PhotoSourceListener(this));
			}
			break;
		case R.id.check_layout:
			// This type dialog can only be reached for new records, since initViews registers this
			// click only when recordInfo is null.
			DialogUtil.showListDialog(
					this,
					new String[] {
							getResources().getString(
									R.string.health_record_medical),
							getResources().getString(
									R.string.health_record_check) },
					new CheckTypeSelectListener(this));
			break;
		case R.id.check_people_parent:
			// Both person pickers use request code 100; the result code 10 branch reads
			// check_people from the result to pick which field gets the name.
			Intent i = new Intent();
			i.putExtra("checkPeople", true);
			i.setClass(this, CheckPeopleOrPatientActivity.class);
			startActivityForResult(i, 100);
			overrideTransition("in");
			break;
		case R.id.medical_people:
			i = new Intent();
			i.putExtra("checkPeople", false);
			i.setClass(this, CheckPeopleOrPatientActivity.class);
			startActivityForResult(i, 100);
			overrideTransition("in");
			break;
		case R.id.first_medical_name:
			Bundle b = new Bundle();
			// The search screen gets this field's tag so that its result can be routed back to the
			// same view through setMedicalName.
			b.putInt("medical_name_tag", (Integer) firstMedicalName.getTag());
			i = new Intent();
			i.setClass(this, HealthRecordMedicalSearchActivity.class);
			i.putExtras(b);
			startActivityForResult(i, 100);
			overrideTransition("in");
			break;
		case R.id.medical_add_img:

			// Up to ten rows can be added: a container with 9 children still accepts one more, one
			// with 10 shows the limit message.
			if (medicalNamesContainer.getChildCount() <= 9) {

				View childView = getLayoutInflater().inflate(
						R.layout.medical_cell, null);
				TextView medicalNameView = (TextView) (childView
						.findViewById(R.id.medical_name_text));
				// The new row takes the next free tag and is registered in medicalNameViews before
				// it is shown, so the completion check and setMedicalName can find it.
				medicalNameView.setTag(nextMedicalTag);
				medicalNameViews.put(nextMedicalTag, medicalNameView);
				medicalNameView
						.setOnClickListener(new MedicalNameClickListener(this,
								medicalNameView));
				ImageButton reduceImg = (ImageButton) childView
						.findViewById(R.id.medical_reduce_img);
				reduceImg.setOnClickListener(new MessageHandler(
						this, medicalNameView, childView));
				medicalNamesContainer.addView(childView);
				medicalNamesContainer.invalidate();
				nextMedicalTag = nextMedicalTag + 1;
			} else {
				Toast.makeText(this, R.string.medical_add_out_of_index_msg,
						Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.remark_parent_view:
			Intent in = new Intent();
			in.setClass(this, HealthRecordReMarkActivity.class);
			// For a loaded record the remark sent to the editor is taken from recordInfo,
			// overwriting the remark field.
			if(recordInfo!=null){
				remark = recordInfo.getRemark();
			}
			in.putExtra("remark_content", remark);
			in.putExtra("editable", editable);
			startActivityForResult(in, 100);
			overrideTransition("in");
			break;
		case R.id.warning_img:
			String warningInfo = getResources().getString(R.string.warning_icon_info);
			Toast.makeText(this, warningInfo, Toast.LENGTH_SHORT).show();
			break;
		case R.id.delete_btn:
			// The confirmation dialog is offered only when the network check passes.
			if(checkNetwork()){
			DialogUtil.createBuilder(this).setMessage(R.string.delete_hint_msg)
					.setNegativeButton(R.string.cancel,
							new CancelClickListener(this))
					.setPositiveButton(R.string.ok, new ConfirmDeleteListener(this)).create().show();
			}
			break;
		default:
			break;
		}
	}
	/**
	 * Removes from drugList the first product whose id equals the given id. A null id or an id
	 * carrying noProIdPrefix removes nothing, and nothing happens when the list is null or empty.
	 */
	void dialNumber(String id){
		if(drugList!=null&&drugList.size()>0){
			System.out.println("proId is " + id);
			ProductInfo pro = null;
			for (ProductInfo info : this.drugList) {
				System.out.println("id is " + info.getId());
				// Ids carrying noProIdPrefix belong to names typed without a product and never
				// match a drugList entry. Entries without an id never match.
				if(id!=null&&id.equals(info.getId())&&!id.contains(noProIdPrefix)){
					pro =  info;
					System.out.println("delete..................");
					break;
				}
			}
			if(pro!=null){
				boolean flag = this.drugList.remove(pro);
				System.out.println("flag is " + flag);
			}
		}
	}

	/**
	 * Copies recordInfo into the form and closes the progress dialog opened by loadRecord. The
	 * type code decides which half of the form is shown. For type "0" the first product fills the
	 * fixed first name field and each further product gets its own row; other types load the image
	 * URLs into the photo grid.
	 */
	final void fillRecordData() {
		dateTextView.setText(recordInfo.getDate());
		checkTextView.setText(recordInfo.getType().equals("0") ? "用药"
				: "检查");
		// A null or blank remark shows 未备注, anything else 已备注.
		remarkTextView.setText((recordInfo.getRemark()==null||recordInfo.getRemark().trim().equals("")) ? "未备注"
				: "已备注");
		// 0为用药；1为检查
		if (recordInfo.getType().equals("0")) {
			medicalPeopleLayout.setVisibility(View.VISIBLE);
			checkPeopleLayout.setVisibility(View.GONE);
			photoParent.setVisibility(View.GONE);
			medicalPeopleEdit.setText(recordInfo.getPeopleName());

			// 病名
			treatMedicalNameInput.setText(recordInfo.getTreatName()==null ? "" : recordInfo
					.getTreatName());
			//天数
			dayCountInput.setText(recordInfo.getDoseDay().equals("0") ? "" : recordInfo
					.getDoseDay());

			// The record's own product list replaces drugList, so later additions and removals act
			// on it.
			drugList = recordInfo.getProducts();
			if (drugList != null && drugList.size() > 0) {
				if (drugList.size() == 1) {
					firstMedicalName.setText(drugList.get(0).getName());
				} else {
					firstMedicalName.setText(drugList.get(0).getName());
					// Rows for products after the first get consecutive tags; with three products
					// the first uses tag 0 from initViews, the rows get 1 and 2, and
					// nextMedicalTag ends at 3.
					for (int i = 1; i < drugList.size(); i++) {
						ProductInfo info = drugList.get(i);
						View childView = getLayoutInflater().inflate(
								R.layout.medical_cell, null);
						// Both the row and its remove button carry the product id as tag, and
						// medicalIds maps the view tag to the same id.
						childView.setTag(info.getId());
						TextView medicalNameView = (TextView) (childView
								.findViewById(R.id.medical_name_text));
						medicalNameView.setText(info.getName());
						medicalNameView.setTag(nextMedicalTag);
						medicalNameViews.put(nextMedicalTag, medicalNameView);
						medicalIds.put(nextMedicalTag, info.getId());
						if (editable) {
							medicalNameView
									.setOnClickListener(new ExistingMedicalNameClickListener(
											this, medicalNameView));
						}

						ImageButton reduceImg = (ImageButton) childView
								.findViewById(R.id.medical_reduce_img);
						reduceImg.setTag(info.getId());
						if(editable){
							reduceImg
							.setOnClickListener(new MedicalReduceClickListener(
									this, medicalNameView, reduceImg, childView));
						}
						medicalNamesContainer.addView(childView);
						medicalNamesContainer.invalidate();
						nextMedicalTag = nextMedicalTag + 1;
					}
				}
			}
		} else {
			medicalPeopleLayout.setVisibility(View.GONE);
			checkPeopleLayout.setVisibility(View.VISIBLE);
			photoParent.setVisibility(View.VISIBLE);
			checkPeopleTextView.setText(recordInfo.getPeopleName());
			ArrayList<String> names = new ArrayList<String>();
			// When the record has no image list, photoNames keeps its current contents.
			if (recordInfo.getImages() != null) {
				for (RecordImage image : recordInfo.getImages()) {
					names.add(image.getUrl());
				}
				photoNames = names;
			}
			if (photoNames == null)
				photoNames = new ArrayList<String>();

			// The grid is hidden when there are no photos and shown otherwise.
			if (photoNames.size() > 0) {
				if (photoGridView.getVisibility() == View.GONE) {
					photoGridView.setVisibility(View.VISIBLE);
				}
			} else {
				if (photoGridView.getVisibility() == View.VISIBLE) {
					photoGridView.setVisibility(View.GONE);
				}
			}
			photoAdapter.setNames(photoNames);
			photoAdapter.notifyDataSetChanged();
		}
		DialogUtil.dismissProgress();
	}
	//捕捉手机拍照 相册
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// select image
		if (requestCode == pickImageRequest && resultCode == RESULT_OK) {

			// Gallery result: the content URI is resolved to a file path through the MediaStore
			// DATA column, which is used only for the extension check, while the bitmap itself is
			// loaded from the URI.
			ContentResolver resolver = getContentResolver();
			try {
				Uri selectedImageUri = data.getData();
				if (selectedImageUri != null) {

					String[] projection = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(selectedImageUri, projection,
							null, null, null);
					int column_index = cursor
							.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
					cursor.moveToFirst();
					String resultPictureUrl = cursor.getString(column_index);
					try {
						// On API 14 and later the cursor from managedQuery is left open for the
						// activity to manage; it is closed here only on older versions.
						if (Integer.parseInt(Build.VERSION.SDK) < 14) {
							cursor.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					// Extensions are compared case-sensitively, so only all-lowercase or
					// all-uppercase jpg, png and bmp pass; a name ending in .Jpg is rejected.
					if (resultPictureUrl.endsWith(".jpg")
							|| resultPictureUrl.endsWith(".png")
							|| resultPictureUrl.endsWith(".bmp")
							|| resultPictureUrl.endsWith(".JPG")
							|| resultPictureUrl.endsWith(".PNG")
							|| resultPictureUrl.endsWith(".BMP")) {

						Bitmap newBitmap = null;
						Bitmap bitmap = MediaStore.Images.Media.getBitmap(
								resolver, selectedImageUri);
						if (bitmap != null) {
							// The bitmap is scaled with the target 280, saved under a name built
							// from the current time and appended to photoNames; message 50 then
							// goes to the handler.
							newBitmap = BitmapUtil.scaleBitmap(bitmap, 280);
							String path = "record_"
									+ System.currentTimeMillis()
									+ ".jpg";
							BitmapUtil.saveBitmap(newBitmap, path);
							photoNames.add(path);
							handler.sendEmptyMessage(50);
						}
					} else {
						Toast.makeText(this, R.string.image_format_error,
								Toast.LENGTH_SHORT).show();
					}
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// take photo
		if (requestCode == takePhotoRequest && resultCode == RESULT_OK) {
			System.out.println("take picture");
			try {
				// The camera result carries the picture as the "data" extra bitmap, since
				// takePhoto passes no output location.
				Bundle bundle = data.getExtras();
				if (bundle != null) {
					System.out.println("bundle is not null");
					Bitmap newBitmap = null;
					Bitmap bitmap ;
					bitmap = (Bitmap) bundle.get("data");
					newBitmap = BitmapUtil.scaleBitmap(bitmap, 280);
					String path = "record_" + System.currentTimeMillis()
							+ ".jpg";
					BitmapUtil.saveBitmap(newBitmap, path);
					photoNames.add(path);
					handler.sendEmptyMessage(50);

				} else {
					System.out.println("bundle is null");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			System.out.println("take picture   end  ");
		}
		// The result code branches below do not check requestCode, so they run for whichever child
		// screen returns one of these codes.
		if (resultCode == 20) {
			System.out.println("medical name..........");
			int medicalNameTag = data.getExtras().getInt("medical_name_tag");
			String name = data.getExtras().getString("medical_name");
			ProductInfo info = (ProductInfo)data.getExtras().get("product_info");
			// A name returned without product info becomes a bare ProductInfo holding only the
			// name and is mapped to a synthetic noProIdPrefix id; otherwise the product's own id
			// is stored.
			if(info == null){
				info = new ProductInfo();
				info.setName(name);
				drugList.add(info);
				setMedicalName(medicalNameTag, name,noProIdPrefix + UUID.randomUUID().toString());
			}else{
				drugList.add(info);
				setMedicalName(medicalNameTag, info.getName(),info.getId());
			}
		} else if (resultCode == 10) {
			// Result 10 stores the chosen person, whose id is read when the record is submitted.
			selectedPerson = (CommonPeople) data.getExtras().get(
					"common_peolpe_selected");
			boolean isCheck = data.getExtras().getBoolean("check_people",false);
			if(isCheck){
				checkPeopleTextView.setText(selectedPerson.getName());
			}else{
				medicalPeopleEdit.setText(selectedPerson.getName());
				medicalPeopleEdit.requestFocus();
			}
		} else if (resultCode == 40) {
			// Result 40 brings back the edited remark; trimming means a remark of only spaces
			// counts as empty.
			remark = data.getExtras().getString("remark_content_exist");
			if(remark!=null)
				remark = remark.trim();
			remarkTextView.setText(remark.length()>0 ? "已备注" : "未备注");
		}else if(resultCode == 400){
			
			// Result 400 replaces photoNames with the list returned by the pager. Only removed
			// names containing "http" are remembered, because local files were never on the
			// server.
			photoNames =data.getExtras().getStringArrayList("names");
			List<String> deleteImgNames = data.getExtras().getStringArrayList("deleteNames");
			if(deleteImgNames!=null){
			    for(String imgName:deleteImgNames){
			    	if(imgName.contains("http")){//网络的路径
			    		deletedPhotoUrls.add(imgName);
			    	}
			    }
			}
			
			photoAdapter.setNames(photoNames);
			photoAdapter.notifyDataSetChanged();
			if (photoNames.size() > 0) {
				if (photoGridView.getVisibility() == View.GONE) {
					photoGridView.setVisibility(View.VISIBLE);
				}
			} else {
				if (photoGridView.getVisibility() == View.VISIBLE) {
					photoGridView.setVisibility(View.GONE);
				}
			}
		}else if(resultCode==111){
			 //multiple photo.....................begin
            DisplayMetrics displayMetrics ;
            displayMetrics = new DisplayMetrics();
     		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
     		int screenHeight =  displayMetrics.heightPixels;
     		int screenWidth = displayMetrics.widthPixels;
            String[] paths = data.getExtras().getStringArray("paths");
            for(int m=0;m<paths.length;m++){
                String resultPictureUrl = paths[m];
                if (resultPictureUrl.endsWith(".jpg")
                        || resultPictureUrl.endsWith(".png")
                        || resultPictureUrl.endsWith(".bmp")
                        || resultPictureUrl.endsWith(".JPG")
                        || resultPictureUrl.endsWith(".PNG")
                        || resultPictureUrl.endsWith(".BMP")) {

                    Bitmap newBitmap = null;
                    int phoneWidth = 280;
                    // Result 111 delivers several file paths; each one is decoded at width 280 and
                    // a height with the screen's aspect ratio. On a 1080 by 1920 screen that is
                    // 280 * 1920 / 1080 = 497 after integer division.
                    int phoneHeight = phoneWidth*screenHeight/screenWidth;
                    Bitmap bitmap = BitmapUtil.decodeFile(this, resultPictureUrl,
                            phoneWidth, phoneHeight);

                    if (bitmap != null ) {
                        newBitmap = BitmapUtil.scaleBitmap(bitmap, 280);
                        String path = "record_"
                                + System.currentTimeMillis()
                                + ".jpg";
                        BitmapUtil.saveBitmap(newBitmap, path);
                        photoNames.add(path);
                        handler.sendEmptyMessage(50);
                    }
                } else {
                    Toast.makeText(this, R.string.image_format_error,
                            Toast.LENGTH_SHORT).show();
                }

            }
	   }
	

		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Deals with return data from the medical search page.
	 * 
	 * @param quentity
	 * @param medicalName
	 * @param id
	 */
	public void setMedicalName(int quentity, String medicalName,String id) {
		// Acts only once at least one name view is registered. The tag selects the view, and tag
		// 0, the fixed first field, also takes focus. The id is stored under the same tag before
		// the text is set.
		if (medicalNameViews.size() > 0) {
			TextView temp = medicalNameViews.get(quentity);
			if (quentity == 0) {
				firstMedicalName.requestFocus();
			}
			medicalIds.put(quentity,id);
			
			temp.setText(medicalName);
		}
	}

	/**
	 * Looks up every widget and attaches listeners. Edit listeners, the complete button and the
	 * delete button are wired only when editable; read-only mode hides both buttons and disables
	 * the text inputs.
	 */
	public void initViews() {
		warningImg = (ImageView)findViewById(R.id.warning_img);
		warningImg.setOnClickListener(this);
		selectedDateLayout = (RelativeLayout) findViewById(R.id.selected_date_layout);
		medicalGuideParentView = (RelativeLayout) findViewById(R.id.medical_guide_parent_view);
		showGuideCheckBox = (CheckBox) findViewById(R.id.show_guide_checkBox);
		showGuideCheckBox.setOnCheckedChangeListener(new GuideCheckedListener(this));
		deleteBtn = (Button)findViewById(R.id.delete_btn);
		photoGridView = (MyGridView) findViewById(R.id.photo_gridview);
		photoGridView.setOnItemClickListener(this);
		photoAdapter = new com.qw.android.adapter.PhotoGridAdapter(this, photoNames,
				cellWidth);
		photoGridView.setAdapter(photoAdapter);

		photoParent = (RelativeLayout) findViewById(R.id.photo_parent);
		checkPeopleParent = (LinearLayout)findViewById(R.id.check_people_parent);//检查人父布局
		remarkParentView = (RelativeLayout)findViewById(R.id.remark_parent_view);
		remarkParentView.setOnClickListener(this);
		recordPhotoView = (ImageView)findViewById(R.id.record_photo);
		treatMedicalNameInput = (EditText) findViewById(R.id.treat_medical_name);
		treatMedicalNameInput.addTextChangedListener(new TreatNameWatcher(this));
		dayCountInput = (EditText) findViewById(R.id.day_count);
		checkPeopleTextView = (TextView) findViewById(R.id.check_people_textview);
		remarkTextView = (TextView) findViewById(R.id.remark_textview);
		checkPeopleLayout = (LinearLayout) findViewById(R.id.check_people_layout);
		medicalPeopleLayout = (LinearLayout) findViewById(R.id.medical_people_layout);
		medicalPeopleEdit = (EditText) findViewById(R.id.medical_people);
		//设置可以获得焦点
		medicalPeopleEdit.setFocusable(true);  
		medicalPeopleEdit.setFocusableInTouchMode(true);  
		//请求获得焦点  
		medicalPeopleEdit.requestFocusFromTouch(); 
		
		
		
		medicalNamesContainer = (LinearLayout) findViewById(R.id.medical_names);
		writeRecordBackBtn = (Button)findViewById(R.id.write_record_back_btn);
		writeRecordCompleteBtn = (Button)findViewById(R.id.write_record_complete_btn);
		writeRecordBackBtn.setOnClickListener(this);
		dateTextView = (TextView) findViewById(R.id.record_write_date_textview);// 就诊日期
		dateTextView.setText(selectedDate);
		checkLayout = (RelativeLayout) findViewById(R.id.check_layout);
		checkTextView = (TextView) findViewById(R.id.check_textview);
		medicalAddImg = (ImageButton) findViewById(R.id.medical_add_img);

		firstMedicalName = (EditText) findViewById(R.id.first_medical_name);

	    firstMedicalName.setFocusable(true);  
		firstMedicalName.setFocusableInTouchMode(true);  
		//请求获得焦点  
		firstMedicalName.requestFocusFromTouch(); 	
		
		firstMedicalNameLayout = (LinearLayout) findViewById(R.id.first_medical_name_layout);

		// The first drug name field always takes tag 0 here, moving nextMedicalTag to 1, so any
		// rows added later start at tag 1.
		firstMedicalName.setTag(nextMedicalTag);
		medicalNameViews.put(nextMedicalTag, firstMedicalName);
		nextMedicalTag = nextMedicalTag + 1;
		if(editable){
			firstMedicalName.setOnTouchListener(this);
			medicalAddImg.setOnClickListener(this);
			selectedDateLayout.setOnClickListener(this);
			if(recordInfo == null){//add record
				checkLayout.setOnClickListener(this);
			}
			writeRecordCompleteBtn.setOnClickListener(this);
			medicalPeopleEdit.setOnTouchListener(this);
			//capture photo
			recordPhotoView.setOnClickListener(this);
			checkPeopleParent.setOnClickListener(this);
			deleteBtn.setVisibility(View.VISIBLE);
			deleteBtn.setOnClickListener(this);
		}else{
			writeRecordCompleteBtn.setVisibility(View.GONE);
			treatMedicalNameInput.setEnabled(false);
			dayCountInput.setEnabled(false);
			deleteBtn.setVisibility(View.GONE);
		}
		// A new record has nothing to delete, so the button stays hidden even in edit mode.
		if(recordInfo == null){
			deleteBtn.setVisibility(View.GONE);
		}
	}

	/**
	 * Only a passed record is loaded: the guide is hidden, a progress dialog opens and the load
	 * runs on a worker thread, while a new record keeps the empty form.
	 */
	public void loadRecord() {
		if (recordInfo != null) {
			medicalGuideParentView.setVisibility(View.GONE);
			DialogUtil.showProgress(this);
			new Thread(new LoadRecordRunnable(this)).start();
		}
	}

	@SuppressLint("NewApi")
	protected void takePhoto() {
		// The camera is launched only when external storage is mounted and some activity can
		// handle the capture intent; a toast appears only in the storage case.
		String state = android.os.Environment.getExternalStorageState();
		if (state.equals(android.os.Environment.MEDIA_MOUNTED)) {
			Intent into = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			if (into.resolveActivity(getPackageManager()) != null) {
				startActivityForResult(into, takePhotoRequest);
			}
		} else {
			Toast.makeText(getApplicationContext(), "请确认已经插入SD卡",
					Toast.LENGTH_LONG).show();
		}
	}

	protected void pickImage() {
        // The picked image returns under request code 202 and is handled in the gallery branch of
        // onActivityResult.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, pickImageRequest);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The pager gets the tapped position, the full name list and the editable flag, under
		// request code 200.
		Bundle b = new Bundle();
		b.putInt("position", position);

		b.putStringArrayList("names", photoNames);
		b.putBoolean("editable", editable);
		Intent i = new Intent();
		i.setClass(this, HealthRecordPhotoPagerActivity.class);
		i.putExtras(b);
		startActivityForResult(i, 200);
		overrideTransition("in");
	}

	private int pickImageRequest = 202;

	private int takePhotoRequest = 201;
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Bundle b;
		Intent i;
		Log.e("", "MotionEvent.ACTION_DOWN");
		// Only ACTION_DOWN is consumed: it opens the drug search for the first name field or the
		// person picker for the medication person field and returns true; other actions go to the
		// activity's onTouchEvent.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			switch (v.getId()) {
			case R.id.first_medical_name:
				b = new Bundle();
				b.putInt("medical_name_tag",
						(Integer) firstMedicalName.getTag());
				i = new Intent();
				i.setClass(this, HealthRecordMedicalSearchActivity.class);
				i.putExtras(b);
				startActivityForResult(i, 100);
				overrideTransition("in");
				break;
			case R.id.medical_people:
				i = new Intent();
				i.putExtra("checkPeople", false);
				i.setClass(this, CheckPeopleOrPatientActivity.class);
				startActivityForResult(i, 100);
				overrideTransition("in");
				break;
			default:

			}
			return true;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * Accepts a picked date only if it parses to a time before the current moment; otherwise the
	 * picker is reset to today and the label keeps its old value.
	 */
	class RecordDateSetListener implements DatePickerDialog.OnDateSetListener {

		@Override
		public void onDateSet(DatePicker view, int year, int month,
				int dayOfMonth) {
			// DatePicker months start at 0, hence month + 1; no zero padding is added, so month
			// index 2 and day 5 end the string in -3-5.
			String result = year + "-" + (month + 1) + "-"
					+ dayOfMonth;
			if(DateUtil.parseDate(result).getTime()>=Calendar.getInstance().getTimeInMillis()){
				view.updateDate(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH), Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
				return;
			}
			dateTextView.setText(result);
		}
	}
}
