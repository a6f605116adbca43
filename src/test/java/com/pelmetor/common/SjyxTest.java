package com.pelmetor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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
import org.robolectric.shadows.ShadowDialog;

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

    @Test
    public void initAsksForTheUpdateAndGoesOnWhenPutOff() throws Exception {
        server.settings.put("fusion.version", "2");
        server.settings.put("fusion.update_url", "http://api.gamesdk.example/xyqz.apk");
        Sjyx.initInterface(activity, 1001, "c1", "xyqzkey", false, initListener());
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("next_button_updata")).performClick();
        await(() -> server.last("/Api/Fusion/notice") != null);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void initRefusedByTheServerFails() throws Exception {
        Sjyx.initInterface(activity, 1001, "c1", "wrongkey", false, initListener());
        await(() -> events.length() > 0);
        assertEquals("fail:cannot decrypt _datas for app 1001", events.toString());
    }

    @Test
    public void exitEndsInTheGamesListener() {
        Sjyx.exit(activity, new ExitListener() {
            @Override
            public void ExitSuccess(String message) {
                events.append("exit:").append(message);
            }

            @Override
            public void fail(String message) {
            }
        });
        assertEquals("exit:exit", events.toString());
    }

    @Test
    public void versionAndAgentComeFromTheConfig() {
        assertEquals("1.0.0", Sjyx.getVersion());
        assertEquals("xyqz001", Sjyx.getAgent(activity));
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }
}
