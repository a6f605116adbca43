package com.weldafen.common;

import android.app.Application;

/**
 * The SDK's application. The channel adapter creates it and drives its lifecycle
 * (attachBaseContext, onCreate, onConfigurationChanged, onLowMemory, onTerminate).
 */
public class SYTXApplication extends Application {
}
