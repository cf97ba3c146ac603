/*
 * Response wrapper for a catalog whose body holds BN_HealthSchemeCatalogBodyData items.
 */
package com.android.medicine.bean.quickCheck.healthScheme;

import com.android.medicineCommon.bean.MedicineBaseModel;

public class BN_HealthSchemeCatalog extends MedicineBaseModel{

    private BN_HealthSchemeCatalogBody body;

    /**
     * The flag string goes unchanged to the MedicineBaseModel constructor; this class has no
     * no-argument constructor.
     */
    public BN_HealthSchemeCatalog(String flag){
        super(flag);
    }

    public BN_HealthSchemeCatalogBody getBody() {
        return body;
    }

    public void setBody(BN_HealthSchemeCatalogBody body) {
        this.body = body;
    }
}
