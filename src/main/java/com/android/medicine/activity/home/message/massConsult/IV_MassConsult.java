/*
 * Renders one consult row from a ConsultPharmacist. Consult status picks the status label, its
 * background and the name shown, and status 3 swaps the unexpired panel for the expired one.
 * Pharmacy type 2 shows a label icon, and the sum of chat and system unread counts toggles both
 * new-message dots. The @ViewById fields are filled by IV_MassConsult_ after it inflates its
 * layout, so bind works only on instances created through IV_MassConsult_.build.
 */
package com.android.medicine.activity.home.message.massConsult;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.medicineCommon.db.ConsultPharmacist;
import com.qw.android.R;

import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_mass_consult)
public class IV_MassConsult extends LinearLayout {

    @ViewById(R.id.tv_content)
    TextView tv_content;

    @ViewById(R.id.iv_pharmacy_label)
    ImageView iv_pharmacy_label;
    @ViewById(R.id.tv_status)
    TextView tv_status;//  [待药师回复]  [已回复]  [已关闭]空  群发

    @ViewById(R.id.iv_new_msg_mass)
    ImageView iv_new_msg_mass; //高亮消息

    @ViewById(R.id.ll_unexpired_problem)
    LinearLayout ll_unexpired_problem; //消息没有过期
    @ViewById(R.id.tv_last_send_time)
    TextView tv_last_send_time;//最后一条聊天时间

    @ViewById(R.id.tv_pharmacy_user_name)
    TextView tv_pharmacy_user_name;

    @ViewById(R.id.iv_new_msg_mass_expired)
    ImageView iv_new_msg_mass_expired; //高亮消息

    @ViewById(R.id.ll_expired_problem)
    LinearLayout ll_expired_problem; //消息过期

    private Resources res;

    private Context context;

    public IV_MassConsult(Context context) {
        super(context);
        this.context = context;
        // Resources are kept so bind can read the status and name strings.
        res = this.context.getResources();
    }

    public void bind(final ConsultPharmacist data) {

        String status = "";

        int statusResRedId = R.drawable.shape_consult_history_stauts_background_red;
        int statusResGreyId = R.drawable.shape_consult_history_stauts_background_grey;

        String pharmacyName = data.getPharShortName();

        // Example: 2 unread chat messages plus 1 system message gives 3. Under status 2 that picks
        // the answered-with-new-message label, and it shows both dots.
        int unReadCount = data.getUnreadCounts() + data.getSystemUnreadCounts();

        int consultStatus = data.getConsultStatus();
        // Status 3 only switches panels. No branch below matches it, so the status text stays
        // empty and the name stays the pharmacy short name.
        if ( consultStatus== 3) { // 过期
            ll_unexpired_problem.setVisibility(GONE);
            ll_expired_problem.setVisibility(VISIBLE);
        } else {
            ll_unexpired_problem.setVisibility(VISIBLE);
            ll_expired_problem.setVisibility(GONE);
        }
        /**群发 类型*/
        if (consultStatus == 1) {
            // Statuses 1, 5 and 6 all show the waiting label on red, and the mass-sent label
            // replaces the pharmacy name.
            status = res.getString(R.string.tv_label_waiting);
            pharmacyName =res.getString(R.string.tv_label_mass_sent) ;
            tv_status.setBackgroundResource(statusResRedId);

        } else if (consultStatus == 5 || consultStatus == 6) {
            status = res.getString(R.string.tv_label_waiting);
            data.getPharShortName();
            tv_status.setBackgroundResource(statusResRedId);
            pharmacyName = res.getString(R.string.tv_label_mass_sent);

        } else if (consultStatus == 2) { // 已回复

            if (unReadCount > 0) {
                status = res.getString(R.string.tv_label_answered_with_new_msg);
            } else {
                status = res.getString(R.string.tv_label_answered);
            }

            pharmacyName = data.getPharShortName();
            tv_status.setBackgroundResource(statusResRedId);

        } else if (consultStatus == 4) { // 关闭状态
            status = res.getString(R.string.tv_label_closed);
            pharmacyName = data.getPharShortName();
            // Only the closed status uses the grey background. Every other labelled status uses
            // red.
            tv_status.setBackgroundResource(statusResGreyId);
        }

        if (data.getPharType() == 2) {
            iv_pharmacy_label.setVisibility(VISIBLE);

        } else {
            iv_pharmacy_label.setVisibility(GONE);

        }

        tv_status.setText(status);
        tv_pharmacy_user_name.setText(pharmacyName);
        tv_last_send_time.setText(data.getConsultFormatShowTime());
        tv_content.setText(data.getConsultTitle());

        // Both dots are set together. Only the one inside whichever panel is visible can be seen.
        iv_new_msg_mass.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
        iv_new_msg_mass_expired.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);



        data.getIsSent(); // true群发了, false没有群发
    }

}
