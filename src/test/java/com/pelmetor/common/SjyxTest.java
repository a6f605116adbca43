package com.pelmetor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dordavex.rh.component.NoticeActivity;
import com.example.gamesdk.GameServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class SjyxTest {
    private GameServer server;
    private Activity activity;
    private final StringBuilder events = new StringBuilder();

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    private InitListener initListener() {
        return new InitListener() {
            @Override
            public void Success(String message) {
                events.append("init:").append(message);
            }

            @Override
            public void fail(String message) {
                events.append("fail:").append(message);
            }
        };
    }

    @Test
    public void initShowsTheServersNotice() throws Exception {
        server.settings.put("fusion.notice.1001", "http://api.gamesdk.example/notice.html");
        Sjyx.initInterface(activity, 1001, "c1", "xyqzkey", false, initListener());
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        assertEquals("http://api.gamesdk.example/notice.html", notice.getStringExtra("url"));
    }
}
