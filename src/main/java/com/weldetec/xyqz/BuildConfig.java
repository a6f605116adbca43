package com.weldetec.xyqz;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
