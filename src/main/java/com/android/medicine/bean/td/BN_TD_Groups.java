/*
 * Empty class with no fields or methods; it adds no behaviour.
 */
package com.android.medicine.bean.td;

public class BN_TD_Groups{
}
