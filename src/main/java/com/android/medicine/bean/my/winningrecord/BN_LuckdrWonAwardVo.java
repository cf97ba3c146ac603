/*
 * Declares no members; only the Serializable marker is present.
 */
package com.android.medicine.bean.my.winningrecord;

import java.io.Serializable;

public class BN_LuckdrWonAwardVo implements Serializable {

}
