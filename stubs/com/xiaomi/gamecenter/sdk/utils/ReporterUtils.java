/*
 * Stand-in for the outside payment SDK's event reporter: it logs the events it is given.
 */
package com.xiaomi.gamecenter.sdk.utils;

import android.app.Activity;
import android.util.Log;

public class ReporterUtils {

    private static ReporterUtils instance;
    private final String appId;

    private ReporterUtils(String appId) {
        this.appId = appId;
    }

    public static void init(Activity activity, String appId) {
        instance = new ReporterUtils(appId);
    }

    public static ReporterUtils getInstance() {
        return instance;
    }

    public void report(int event) {
        Log.i("ReporterUtils", appId + " event " + event);
    }
}
