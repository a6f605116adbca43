package com.galrelor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;

import com.galrelor.utils.MetaUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class EJYXApplicationTest {
    static final List<String> calls = new ArrayList<String>();

    public static class GameApplication extends Application {
        @Override
        protected void attachBaseContext(Context base) {
            super.attachBaseContext(base);
            calls.add("attach");
        }

        @Override
        public void onCreate() {
            calls.add("create");
        }

        @Override
        public void onLowMemory() {
            calls.add("lowMemory");
        }

        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            calls.add("config");
        }
    }

    @Test
    public void createsTheGameApplicationNamedInTheManifestAndForwardsItsLifecycle() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EJYXApplication);
        assertEquals("com.pelmetor.common.DordavexApplication",
                MetaUtil.getApplicationMetaValue(app, "game_application_class_name"));

        // the same manifest entry naming a game application that records its lifecycle
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("game_application_class_name", GameApplication.class.getName());
        calls.clear();
        EJYXApplication proxy = new EJYXApplication();
        proxy.attachBaseContext(app.getBaseContext());
        proxy.onCreate();
        proxy.onLowMemory();
        // the device is turned, and turned back
        proxy.onConfigurationChanged(app.getResources().getConfiguration());
        proxy.onConfigurationChanged(app.getResources().getConfiguration());
        assertEquals(List.of("attach", "create", "lowMemory", "config", "config"), calls);
        assertEquals(proxy, EJYXApplication.getGlobalApplicationContext());
    }
}
