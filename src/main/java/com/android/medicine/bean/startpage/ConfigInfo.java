/*
 * An empty Serializable class with no fields or methods.
 */
package com.android.medicine.bean.startpage;

import java.io.Serializable;

public class ConfigInfo implements Serializable {

}
