/*
 * Declares a static uploadFile method whose body performs no work.
 */
package com.android.medicine.api;

public class API_Common {

    public static void uploadFile(){
    }
}
