/*
 * A serializable body that adds no fields beyond MedicineBaseModelBody, so only the base class's
 * data travels with it.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_OrderRemoveByCustomerBody extends MedicineBaseModelBody implements Serializable {

    private static final long serialVersionUID = 2955621467991739383L;
}
