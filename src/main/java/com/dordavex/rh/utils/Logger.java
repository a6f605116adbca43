package com.dordavex.rh.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "rhsdk";

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }
}
