/*
 * Loads the app's manifest meta-data bundle through init and serves string and integer lookups
 * from it, via a singleton created when the holder class is first touched. Until init succeeds,
 * lookups return an empty string or zero.
 */
package com.dordavex.rh.channel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * 读取应用清单中的 meta-data 配置
 */
public class XmlHelper {
    Bundle bundle;
    ApplicationInfo info;

    private XmlHelper() {

    }

    public static XmlHelper getInstance() {
        return Instance.helper;
    }

    /**
     * If the package lookup fails, the stack trace is printed and bundle stays null, so the
     * getters keep returning their defaults.
     */
    public void init(Context context) {
        try {
            info = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            bundle = info.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getXmlString(String name) {
        if (bundle != null) {
            return bundle.getString(name);
        } else {
            return "";
        }
    }

    public int getXmlInt(String name) {
        if (bundle != null) {
            return bundle.getInt(name);
        } else {
            return 0;
        }
    }

    static class Instance {
        public static XmlHelper helper = new XmlHelper();
    }
}
