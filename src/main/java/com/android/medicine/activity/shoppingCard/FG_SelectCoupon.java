/*
 * Lets the user pick one coupon for an order, or choose to use none. The arguments supply a
 * BN_ConfirmOrderBody holding usable and disabled coupon lists, plus the pay type and the current
 * coupon id. afterViews fills one list per group, shows or hides each section by its size, and
 * marks the "don't use" row when no coupon is applied. Either choice is reported by posting an
 * ET_SelectCoupon event with the coupon id (an empty id means none) and then finishing the
 * activity.
 */
package com.android.medicine.activity.shoppingCard;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.medicine.activity.FG_MedicineBase;
import com.android.medicine.activity.common.HeadViewRelativeLayout;
import com.android.medicine.activity.my.coupon.AD_CouponList;
import com.android.medicine.bean.eventtypes.ET_SelectCoupon;
import com.android.medicine.bean.pickcoupon.BN_CouponBodyNew;
import com.android.medicine.bean.shoppingcar.BN_ConfirmOrderBody;
import com.android.medicineCommon.eventtype.ET_SpecialLogic;
import com.android.medicineCommon.widgetview.MyListView;
import com.qw.android.R;

import de.greenrobot.event.EventBus;

import java.util.UUID;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fg_selectcoupon)
public class FG_SelectCoupon extends FG_MedicineBase {
    @ViewById(R.id.custom_head_view)
    HeadViewRelativeLayout headViewRelativeLayout;
    @ViewById(R.id.hListView)
    MyListView hListView;
    @ViewById(R.id.noUseTv)
    TextView noUseTv;
    @ViewById
    ScrollView sv_all;
    @ViewById
    TextView tv_can_use;
    @ViewById
    MyListView lv_cannot_use;
    @ViewById
    TextView tv_cannot_use;
    /**
     * Two divider views declared on one line; both are shown only while there are usable coupons.
     */
    @ViewById
    View v_line02;    @ViewById
    View v_line01;

    @ViewById
    LinearLayout ll_no_data;
    @ViewById
    LinearLayout ll_can_use;
    @ViewById
    LinearLayout ll_cannot_use;

    private AD_CouponInvalid ad_couponInvalid;

    /**
     * Id of the coupon now applied to the order; an empty string marks the "don't use" row as
     * selected.
     */
    private String couponId;
    private int payType;

    private AD_CouponList adapter;//可使用优惠券
    BN_ConfirmOrderBody body;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @AfterViews
    void afterViews() {
        noUseTv.setFocusable(true);
        noUseTv.setFocusableInTouchMode(true);
        Bundle bundle = getArguments();
        // body holds both coupon lists; payType and couponId are only passed on to the
        // usable-coupon adapter.
        if(bundle!=null){
            body = (BN_ConfirmOrderBody) bundle.getSerializable("body");
            payType = bundle.getInt("payType");
            couponId= bundle.getString("couponId");
        }
        if (body != null){
            headViewRelativeLayout.setTitle("使用优惠券");
        }
        headViewRelativeLayout.setShowMessageItem(false);
        headViewRelativeLayout.setHeadViewEvent(this);
        headViewRelativeLayout.setMoreBtnVisible(View.GONE);

        //可以使用的优惠券
        adapter = new AD_CouponList(getActivity());
        // Source 2, the pay type and the current coupon id are given to AD_CouponList before its
        // data is set.
        adapter.setSource(2);
        adapter.setPayType(payType);
        adapter.setCouponId(couponId);
        adapter.setDatas(body.getNewCoupons());
        hListView.setAdapter(adapter);
        tv_can_use.setText("可使用优惠券(" + body.getNewCoupons().size() + "张)");
        // With no usable coupons, the usable section, the "don't use" row and both dividers are
        // hidden together.
        if(body.getNewCoupons().size()>0){
            ll_can_use.setVisibility(View.VISIBLE);
            noUseTv.setVisibility(View.VISIBLE);
            v_line01.setVisibility(View.VISIBLE);
            v_line02.setVisibility(View.VISIBLE);
        }else{
            ll_can_use.setVisibility(View.GONE);
            noUseTv.setVisibility(View.GONE);
            v_line01.setVisibility(View.GONE);
            v_line02.setVisibility(View.GONE);
        }

        //不可以使用的优惠券
        if(body.getDisableCoupons().size()>0){
            ll_cannot_use.setVisibility(View.VISIBLE);
        }else{
            ll_cannot_use.setVisibility(View.GONE);
        }
        // Disabled coupons go to a separate adapter and list, and that list has no item-click
        // handler.
        ad_couponInvalid = new AD_CouponInvalid(getContext());
        ad_couponInvalid.setDatas(body.getDisableCoupons());
        lv_cannot_use.setAdapter(ad_couponInvalid);
        tv_cannot_use.setText("不可使用优惠券("+body.getDisableCoupons().size()+"张)");

        // The right-hand drawable shows whether "don't use" is the current choice: the selected
        // icon for an empty couponId, the unselected one otherwise.
        if(couponId.equals("")){
            noUseTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_shopping_selected,0);
        }else {
            noUseTv.setCompoundDrawablesWithIntrinsicBounds(0,0, R.drawable.img_no_select,0);
        }

        // The empty-state layout replaces the scroll content only when both lists are empty; if
        // either list has entries, the scroll view stays visible.
        if(body.getDisableCoupons().size()==0 && body.getNewCoupons().size()==0){
            ll_no_data.setVisibility(View.VISIBLE);
            sv_all.setVisibility(View.GONE);
        }else {
            ll_no_data.setVisibility(View.GONE);
            sv_all.setVisibility(View.VISIBLE);
        }
    }

    @Click(R.id.noUseTv)
    void click() {
        // An empty coupon id signals that no coupon is chosen; the icon and adapter updates run
        // before the activity closes.
        EventBus.getDefault().post(new ET_SelectCoupon(ET_SelectCoupon.SELECTCOUPON, ""));
        noUseTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.icon_shopping_selected, 0);
        adapter.setCouponId("");
        adapter.notifyDataSetChanged();
        finishActivity();
    }

    @ItemClick(R.id.hListView)
    void itemClick(BN_CouponBodyNew couponBodyNew){
        // Picking a usable row clears the "don't use" mark, posts that row's coupon id and closes
        // the screen.
        noUseTv.setCompoundDrawablesWithIntrinsicBounds(0,0,R.drawable.img_no_select, 0);
        EventBus.getDefault().post(new ET_SelectCoupon(ET_SelectCoupon.SELECTCOUPON, couponBodyNew.getCouponId()));
        finishActivity();
    }


    public void onEventMainThread(ET_Refresh e) {
        if (e.taskId == ET_Refresh.uiRefresh) {
        }
    }
    /**
     * Sizes a ListView so all rows show at once, as needed inside a ScrollView. Each row is built
     * and measured unconstrained, the heights are summed, and then the dividers between rows are
     * added. Example: 3 rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304 px. A null view
     * or a null adapter leaves the view unchanged.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        if (listView == null)
            return;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null)
            return;
        int totalHeight = 0;
        for (int i = 0, len = adapter.getCount(); i < len; i++) { // listAdapter.getCount()返回数据项的数目
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0); // 计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));//listView.getDividerHeight()获取子项间分隔符占用的高度
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    public static class ET_Refresh extends ET_SpecialLogic {
        /**
         * The hash of a random UUID gives an event id that is unlikely to match other task ids; it
         * is set once when the class loads.
         */
        public static int uiRefresh = UUID.randomUUID().hashCode();

        public ET_Refresh(int taskId) {
            this.taskId = taskId;
        }
    }
}
