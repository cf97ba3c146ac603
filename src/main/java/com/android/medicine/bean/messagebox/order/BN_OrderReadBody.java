/*
 * A serializable body with no fields of its own, so it carries only what MedicineBaseModelBody
 * defines.
 */
package com.android.medicine.bean.messagebox.order;

import com.android.medicineCommon.bean.MedicineBaseModelBody;

import java.io.Serializable;

public class BN_OrderReadBody extends MedicineBaseModelBody implements Serializable{
    private static final long serialVersionUID = 2955621467991739383L;
}
