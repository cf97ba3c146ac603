/*
 * Screen where a user writes a free-text medicine question and attaches up to four photos before
 * moving on to FG_AskForFamily. The selected photos live in the PhotoChooseMgr selection. The
 * gallery picker, the camera result, delete buttons and deletion events all change that selection
 * and then call changePic, which rebuilds the four image slots and imgPaths from it. onResume also
 * calls changePic and reads the saved location, including whether the city is open, which decides
 * whether the form or a notice is shown. nextClick validates network, login and text length, then
 * passes the question and joined photo paths on.
 */
package com.android.medicine.activity.home.freeask;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.devNetworkUtil.NetworkUtils;
import com.android.imageLoaderUtil.ImageLoader;
import com.android.imageLoaderUtil.ImageLoaderUtil;
import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.bean.consultpharmacist.httpparams.HM_ConsultCreate;
import com.android.medicineCommon.db.consultpharmacist.ConsultPharmacistManager;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.eventtype.EventType;
import com.android.medicineCommon.photochooser.PhotoChooseActivity;
import com.android.medicineCommon.photochooser.PhotoChooseMgr;
import com.android.medicineCommon.photochooser.adapter.vo.ImageItem;
import com.android.medicineCommon.photoview.PhotoPreview;
import com.android.medicineCommon.utils.Utils_SharedPreferences;
import com.android.toast.ToastUtil;
import com.android.uiUtils.AC_ContainFGBase;
import com.android.uiUtils.OnKeyDownListener;
import com.qw.android.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.xiaopan.sketch.SketchImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_freeaskmedicine)
public class FG_FreeAskMedicine extends FG_MedicineBase implements OnKeyDownListener {

    @ViewById(R.id.infoTextEt)
    EditText infoTextEt;

    @ViewById(R.id.iv1)
    SketchImageView iv1;

    @ViewById(R.id.iv2)
    SketchImageView iv2;

    @ViewById(R.id.iv3)
    SketchImageView iv3;

    @ViewById(R.id.iv4)
    SketchImageView iv4;

    @ViewById(R.id.back_layout)
    public LinearLayout back_layout;

    @ViewById(R.id.iv1_del)
    ImageView iv1_del;
    @ViewById(R.id.iv2_del)
    ImageView iv2_del;
    @ViewById(R.id.iv3_del)
    ImageView iv3_del;
    @ViewById(R.id.iv4_del)
    ImageView iv4_del;

    @ViewById(R.id.rl_1)
    RelativeLayout rl_1;
    @ViewById(R.id.rl_2)
    RelativeLayout rl_2;
    @ViewById(R.id.rl_3)
    RelativeLayout rl_3;
    @ViewById(R.id.rl_4)
    RelativeLayout rl_4;
    @ViewById(R.id.cam_ll)
    LinearLayout cam_ll;
    @ViewById(R.id.pic_ll)
    LinearLayout pic_ll;
    @ViewById(R.id.back_btn)
    Button back_btn;

    @ViewById(R.id.tv_next)
    TextView tv_next;
    @ViewById(R.id.pictrues_ll)
    LinearLayout pictrues_ll;
    @ViewById(R.id.rl_not_open)
    RelativeLayout rl_not_open;
    @ViewById(R.id.rl_layout)
    RelativeLayout rl_layout;
    @ViewById(R.id.head_rl)
    RelativeLayout head_rl;
    /**
     * Real paths of the current selection, rebuilt by changePic and handed to PhotoPreview. Each
     * index matches an image slot.
     */
    private List<String> imgPaths;
    //用于表示已选择的最大照片数量
    private int maxPicLength = 0;
    /**
     * These three arrays are filled in the same order in afterViews, so index i names one slot's
     * container, image and delete button.
     */
    private RelativeLayout[] relativeLayouts;
    private SketchImageView[] imageViews;
    private ImageView[] imageViews_dels;
    PhotoChooseMgr photoChooseMgr;
    /**
     * Replaced in changePic with the manager's selection list. The delete buttons index into it by
     * slot.
     */
    private List<ImageItem> selectedImageItems = new ArrayList<>();

    /**
     * 用于保存地址信息
     */
    private String lat;
    private String lng;
    /**
     * 用于保存所选择的地址所属的城市
     */
    private String selectLocationCityName;
    Utils_SharedPreferences sp_location;

    /**
     * 图片裁剪之后的路径
     */
    String pathCut = "";
    /**
     * 本地的图片文件名称
     */
    private String localTempImageFileName;

    private HM_ConsultCreate hm;

    private ConsultPharmacistManager consultPharmacistManager;

    private final int PICKPHOTODELAY = 0X110;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideActionBar();
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        // The manager comes from getInstance and its selection is cleared here, so photos picked
        // on an earlier visit do not reappear. The key listener set just above routes the back key
        // to onKeyDown.
        photoChooseMgr = PhotoChooseMgr.getInstance(getActivity());
        photoChooseMgr.clearSelect();
        Bundle bundle = getArguments();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the slots from the manager's selection. This also shows photos chosen in
        // PhotoChooseActivity once the user returns from it.
        changePic();
        sp_location = new Utils_SharedPreferences(getActivity(), "location_info");
        lat = sp_location.getString("select_location_lat", "");
        lng = sp_location.getString("select_location_lng", "");
        selectLocationCityName = sp_location.getString(
                "select_location_cityName", "");
        // A missing status defaults to 1, which is handled as a city not yet opened: the next
        // button and the form are hidden and the notice is shown.
        int isCityOpen = sp_location.getInt(
                "select_location_status", 1);
        if (1 == isCityOpen) {//城市未开通的情况
            tv_next.setVisibility(View.GONE);
            rl_layout.setVisibility(View.GONE);
            rl_not_open.setVisibility(View.VISIBLE);
        } else {//城市开通的情况
            tv_next.setVisibility(View.VISIBLE);
            rl_layout.setVisibility(View.VISIBLE);
            rl_not_open.setVisibility(View.GONE);
        }

    }

    @AfterViews
    public void afterViews() {
        imageViews = new SketchImageView[]{iv1, iv2, iv3, iv4};
        imageViews_dels = new ImageView[]{iv1_del, iv2_del, iv3_del, iv4_del};
        relativeLayouts = new RelativeLayout[]{rl_1, rl_2, rl_3, rl_4};
        // Shows the keyboard for the text field after a 200 ms delay rather than right away in
        // afterViews.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                InputMethodManager inputManager =
                        (InputMethodManager) infoTextEt.getContext().getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(infoTextEt, 0);
            }
        }, 200);
    }

    @Click({R.id.head_rl, R.id.back_circlr_layout})
    public void Rl1_click() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard when the header or the back circle is tapped.
        imm.hideSoftInputFromWindow(infoTextEt.getWindowToken(), 0);

    }

    @Click(R.id.pic_ll)
    public void pic_ll_click() {
        // Caps the picker at four photos, matching the four slots.
        PhotoChooseMgr.getInstance(getActivity()).setMaxSelectSize(4);
        startActivity(
                new Intent(getActivity(), PhotoChooseActivity.class));
    }

    @Click({R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4})
    public void img_click(View v) {

        switch (v.getId()) {
            case R.id.iv1:
                PhotoPreview photoPreview1 = new PhotoPreview(getActivity(), imgPaths, 0, true);
                photoPreview1.show();
                break;
            case R.id.iv2:
                // Slots 2 to 4 open the preview only when a photo exists at that index, so a tap
                // on the empty placeholder is ignored. The preview starts at the slot's index.
                if (imgPaths.size() >= 2) {
                    PhotoPreview photoPreview2 = new PhotoPreview(getActivity(), imgPaths, 1, true);
                    photoPreview2.show();
                }
                break;
            case R.id.iv3:
                if (imgPaths.size() >= 3) {
                    PhotoPreview photoPreview3 = new PhotoPreview(getActivity(), imgPaths, 2, true);
                    photoPreview3.show();
                }
                break;
            case R.id.iv4:
                if (imgPaths.size() >= 4) {
                    PhotoPreview photoPreview4 = new PhotoPreview(getActivity(), imgPaths, 3, true);
                    photoPreview4.show();
                }
                break;
        }
    }

    @Click({R.id.iv1_del, R.id.iv2_del, R.id.iv3_del, R.id.iv4_del})
    public void del_img_click(View v) {
        switch (v.getId()) {
            case R.id.iv1_del:
                // Each delete button removes the selection entry at its own slot index from the
                // manager. changePic then redraws from the updated list.
                photoChooseMgr.removeSelect(selectedImageItems.get(0));
                changePic();
                break;
            case R.id.iv2_del:
                photoChooseMgr.removeSelect(selectedImageItems.get(1));
                changePic();
                break;
            case R.id.iv3_del:
                photoChooseMgr.removeSelect(selectedImageItems.get(2));
                changePic();
                break;
            case R.id.iv4_del:
                photoChooseMgr.removeSelect(selectedImageItems.get(3));
                changePic();
                break;
        }

    }

    /**
     * 事件，图片被删除后，更新该界面的图片
     *
     * @param et
     */
    public void onEventMainThread(EventType.ET_ChoosedPicDeleted et) {
        // Removes each selected item whose realPath equals the deleted path, then redraws the
        // slots.
        for (int i = 0; i < photoChooseMgr.getSeletectList().size(); i++) {
            ImageItem imgItem = photoChooseMgr.getSeletectList().get(i);
            if (et.deletePicPath.equals(imgItem.realPath)) {
                photoChooseMgr.getSeletectList().remove(imgItem);
            }
        }
        changePic();
    }

    private void changePic() {
        // Walks the list from the end so that removing an entry does not shift the indices still
        // to be visited. Items whose file no longer exists on disk are removed from the manager. A
        // failure on one item is ignored, so the remaining items are still checked.
        selectedImageItems = photoChooseMgr.getSeletectList();
        /**
         * 如果外部人已经把相片删除了，调用这个
         */
        for (int i = selectedImageItems.size() - 1; i >= 0; i--) {
            try {
                ImageItem imageItem = selectedImageItems.get(i);
                File mFile = new File(imageItem.realPath);
                if (!mFile.exists()) {
                    photoChooseMgr.removeSelect(imageItem);
                }
            } catch (Exception e) {

            }
        }

        /**
         * 照片路径
         */
        imgPaths = new ArrayList<String>();
        // Rebuilt after the pruning above, so it lists only photos whose files still exist.
        for (ImageItem item : selectedImageItems) {
            imgPaths.add(item.realPath);
        }

        /**
         * 用于表示以选择的照片呢数量
         */
        maxPicLength = selectedImageItems.size();

        /**
         * 先恢复默认
         */
        for (int i = 0, size = relativeLayouts.length; i < size; i++) {
            // Resets all four slots to hidden with the dashed placeholder before showing the
            // current ones. Without this, slots freed by a deletion would keep their old images.
            imageViews[i].setVisibility(View.INVISIBLE);
            imageViews[i].setImageResource(R.drawable.btn_img_xuxian);
            imageViews_dels[i].setVisibility(View.GONE);
            relativeLayouts[i].setVisibility(View.INVISIBLE);
        }
        if (selectedImageItems.size() <= 0) {
            // With nothing selected, the manager's selection is cleared and the picture strip is
            // hidden.
            PhotoChooseMgr.getInstance(getActivity()).clearSelect();
            pictrues_ll.setVisibility(View.GONE);
        } else {
            pictrues_ll.setVisibility(View.VISIBLE);

            /**
             * 加载实际上传图片
             */
            for (int i = 0, size = selectedImageItems.size(); i < size; i++) {
                String path = selectedImageItems.get(i).realPath;
                imageViews[i].setVisibility(View.VISIBLE);
                imageViews_dels[i].setVisibility(View.GONE);
                relativeLayouts[i].setVisibility(View.VISIBLE);
                // Loads the photo into its slot as a rounded rectangle, using the placeholder
                // drawable as the default.
                ImageLoader.getInstance().displayImage(
                        path,
                        imageViews[i],
                        ImageLoaderUtil.getInstance(getActivity()).createRoundedOptions(
                                R.drawable.btn_img_xuxian, 5), SketchImageView.ImageShape.ROUNDED_RECT);
                // With fewer than four photos, each pass also reveals the next slot, so the slot
                // after the last photo shows the dashed placeholder. For example, two photos give
                // slots 0 and 1 with images, slot 2 as a placeholder, and slot 3 hidden.
                if (size < 4) {
                    imageViews[i + 1].setVisibility(View.VISIBLE);
                    imageViews_dels[i + 1].setVisibility(View.GONE);
                    relativeLayouts[i + 1].setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Click(R.id.tv_next)
    public void nextClick() {
        // Checks run in this order: network, login, then trimmed text length from 5 to 1000
        // inclusive. Each failed check shows a toast or opens login, then stops.
        if (!NetworkUtils.isNetworkAvaiable(getActivity())) {
            ToastUtil.toast(getActivity(),getResources().getString(R.string.network_non_link));
            return;
        } else {
            /**
             * 判断是否登录
             */
            if (!ISLOGIN) {
                toLogin();
                return;
            }
            //文字少于5或者多于1000个时候提示
            if (infoTextEt.getText().toString().trim().length() < 5) {
                ToastUtil.toast(getActivity(),getResources().getString(R.string.consult_pharmacist_min_word));
                return;
            } else if (infoTextEt.getText().toString().trim().length() > 1000) {
                ToastUtil.toast(getActivity(),getResources().getString(R.string.consult_pharmacist_max_word));
                return;
            }
            /**
             * 提交相关的信息
             */
            String questionDesc = infoTextEt.getText().toString().trim();

            // Appends "_#QZSP#_" after every path and keeps the trailing separator. For example,
            // paths a and b give "a_#QZSP#_b_#QZSP#_", and an empty selection gives an empty
            // string.
            StringBuffer sBuffer = new StringBuffer();
            for (ImageItem imageItem : selectedImageItems) {
                sBuffer.append(imageItem.realPath).append("_#QZSP#_");
            }
            startActivity(
                    FG_AskForFamily.createIntent(getActivity(), questionDesc, sBuffer.toString()));
        }
    }

    @Click(R.id.back_btn)
    public void back_btn_click() {
        getActivity().finish();
    }

    /**
     * 拍照
     */
    @Click(R.id.cam_ll)
    public void cam_ll_click() {
        // maxPicLength is the selection size from the last changePic call. At four photos the
        // camera is not opened.
        if (maxPicLength >= 4) {
            ToastUtil.toast(getActivity(),getResources().getString(R.string.consult_pharmacist_max_pic));
            return;
        }
        //调用系统相机拍照
        PhotoChooseMgr.getInstance(getActivity()).takePhotoViaCP(this);
    }

    /**
     * 拍照返回后，取回照片并加入已选
     *
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 257 with RESULT_OK reads the captured photo. Cancelled or other
        // results are ignored.
        if (requestCode == 257 && resultCode == Activity.RESULT_OK) {
            getPhotoFromCameraDelay();
        }
    }

    private void getPhotoFromCameraDelay() {
        // Adds the camera photo to the shared selection and redraws the slots. A null item shows a
        // failure toast instead.
        ImageItem imageItem = PhotoChooseMgr.getInstance(getActivity()).getPhotoViaCP(getActivity(), null);
        if (imageItem != null) {
            PhotoChooseMgr.getInstance(getActivity()).addSelect(imageItem);
            changePic();
        } else {
            ToastUtil.toast(getActivity(), "拍照失败");
        }
    }

    /**
     * back 键返回
     */
    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        // Closes the activity the same way the back button does.
        back_btn_click();
    }



    /**
     * Closes the hosting activity when another screen posts TASKID_FINISH_SELF.
     */
    public void onEventMainThread(ET_FreeAskMedicineSpecialLogic et) {
        if (et.taskId == ET_FreeAskMedicineSpecialLogic.TASKID_FINISH_SELF) {
            getActivity().finish();
        }
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PICKPHOTODELAY:
                    getPhotoFromCameraDelay();
                    break;
            }
        }
    };

    public static class ET_FreeAskMedicineSpecialLogic extends ET_SpecialLogic {
        /**
         * Random on every launch, so it only tells event kinds apart within one run of the
         * process.
         */
        public static final int TASKID_FINISH_SELF = UUID.randomUUID().hashCode();

        public ET_FreeAskMedicineSpecialLogic(int taskId) {
            super();
            this.taskId = taskId;
        }
    }

}
