package com.h5.activity;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.gamesdk.GameServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start: the app's application, then the launcher activity, against the stand-in
 * game server; prints what the screen shows. Run by name (mvn test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private static String shown(View view) {
        return view.getVisibility() == View.VISIBLE ? "shown" : "hidden";
    }

    @Test
    public void start() throws Exception {
        GameServer server = GameServer.start();
        try {
            MainActivity activity = MainActivityTest.start(Robolectric.buildActivity(MainActivity.class));
            ProgressBar bar = (ProgressBar) activity.findViewById(MainActivityTest.id(activity, "pb"));
            System.out.println("screen: " + activity.getClass().getName() + " (" + activity.getApplication().getClass().getName() + ")");
            System.out.println("web view webView1 loaded: " + shadowOf(MainActivityTest.inner(activity)).getLastLoadedUrl());
            System.out.println("progress bar pb: " + shown(bar) + ", " + bar.getProgress() + "%");
            System.out.println("background iv_bg: " + shown(activity.findViewById(MainActivityTest.id(activity, "iv_bg"))));
            System.out.println("text test_atr: " + ((TextView) activity.findViewById(MainActivityTest.id(activity, "test_atr"))).getText());
        } finally {
            server.stop();
        }
    }
}
