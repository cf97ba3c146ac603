/*
 * Callback pair for opening or closing details, each with an animate flag.
 */
package com.android.medicine.widget;

public interface ISlideCallback {
    void openDetails(boolean animate);

    void closeDetails(boolean animate);
}
