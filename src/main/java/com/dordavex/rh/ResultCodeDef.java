/*
 * Error codes 1 to 3 for init, login and pay failures, passed as the resultCode of
 * ResultListener.onError.
 */
package com.dordavex.rh;

public @interface ResultCodeDef{
    int INIT_ERROR = 1;
    int LOGIN_ERROR = 2;
    int PAY_ERROR = 3;

}
