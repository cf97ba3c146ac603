/*
 * Response body holding a list of BN_HealthCheckVO items. The list is null until set, and the
 * getter returns it by reference.
 */
package com.android.medicine.bean.circle;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.util.List;

/**
 * 带体检员的健康圈
 *
 */
public class BN_HealthCheckBody extends  MedicineBaseModelBody{

    private List<BN_HealthCheckVO> list;

    public List<BN_HealthCheckVO> getList() {
        return list;
    }

    public void setList(List<BN_HealthCheckVO> list) {
        this.list = list;
    }
}
