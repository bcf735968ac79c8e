/*
 * Holds fixed values for request signing and app version; the private constructor stops anyone
 * from creating an instance.
 */
package com.dalverio.android.digitaltransportation.utils;

public final class Config {

    public static final String SIGN_KEY = "SIGN_KEY_PLACEHOLDER";

    public static final String VERSION_NAME = "1.0";

    public static final int VERSION_CODE = 1;

    private Config(){
        /* prevent from initialization */
    }
}
