package com.h5.activity;

import static com.weldafen.common.SYTXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.example.gamesdk.GameServer;
import com.h5.js.JsDordavexSdk;
import com.weldafen.activity.SytxLoginActivity;
import com.weldafen.activity.SytxPaymentActivity;
import com.weldafen.utils.Seference;

import java.security.Permission;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    static final String GAME = "http://api.gamesdk.example/h5/index.html?appid=1001";
    private GameServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WebView page;

    /** The launcher's start; the screen once the game URL is loaded. */
    static MainActivity start(ActivityController<MainActivity> controller) throws InterruptedException {
        MainActivity activity = controller.setup().get();
        WebView page = inner(activity);
        await(() -> GAME.equals(shadowOf(page).getLastLoadedUrl()));
        return activity;
    }

    static WebView inner(Activity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(id(activity, "webView1"))).getChildAt(0);
    }

    static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = start(controller);
        page = inner(activity);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String url() {
        return String.valueOf(shadowOf(page).getLastLoadedUrl());
    }

    private View view(String name) {
        return activity.findViewById(id(activity, name));
    }

    @Test
    public void theGameScreenLoadsTheGameUrlAndFollowsThePage() {
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        ProgressBar bar = (ProgressBar) view("pb");
        ShadowWebView shadow = shadowOf(page);
        shadow.getWebChromeClient().onProgressChanged(page, 40);
        assertEquals(40, bar.getProgress());
        assertEquals(View.VISIBLE, bar.getVisibility());
        shadow.getWebChromeClient().onProgressChanged(page, 100);
        assertEquals(View.GONE, bar.getVisibility());
        assertEquals(View.VISIBLE, view("iv_bg").getVisibility());
        shadow.getWebViewClient().onPageFinished(page, GAME);
        assertEquals(View.GONE, view("iv_bg").getVisibility());
    }

    @Test
    public void thePageLogsInSetsItsRolePaysAndLogsOutWhichReloadsTheGame() throws Exception {
        JsDordavexSdk sjyx = (JsDordavexSdk) shadowOf(page).getJavascriptInterface("sjyx");
        server.accounts.put("alice", "secret");
        server.settings.put("uid.alice", "100007");
        server.settings.put("shiming.alice", "1");
        new Seference(activity).saveAccount("alice", "secret", "100007");
        sjyx.login("s7");
        Activity login = Robolectric.buildActivity(SytxLoginActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(id(login, "button_cancel")).performClick();
        login.findViewById(id(login, "sy_login")).performClick();
        await(() -> url().startsWith("javascript:on_login("));
        assertTrue(url(), url().contains("\"Username\":\"alice\""));

        sjyx.setRoleInfo("{roleId:'r42',roleName:'Hero',level:'30',serverId:'s7',serverName:'Seven'}");
        await(() -> server.last("/Api/Rolemember/Roleinfo") != null);
        assertEquals("r42", server.last("/Api/Rolemember/Roleinfo").get("roleid"));

        sjyx.pay("{billNo:'bill-1',amount:'6',productName:'60 gems',roleId:'r42',serverId:'s7'}");
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Activity pay = Robolectric.buildActivity(SytxPaymentActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        pay.findViewById(id(pay, "sy_backiv")).performClick();
        await(() -> url().equals("javascript:on_pay(\"close\")"));

        sjyx.logout();
        await(() -> server.received.stream().filter(r -> r.path.endsWith("/Init_V2")).count() == 2);
        await(() -> GAME.equals(url()));
    }

    @Test
    public void pauseAndResumeReachThePage() {
        controller.pause();
        assertEquals("javascript:on_pause();", url());
        controller.resume();
        assertEquals("javascript:on_resume();", url());
    }

    @Test
    public void theBackKeyRunsTheSdksExitFlow() throws Exception {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit");
            }
        });
        try {
            assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
            await(activity::isFinishing);
        } catch (SecurityException e) {
            // newrh's exit ends in System.exit(0), which the security manager above turns into this
        } finally {
            System.setSecurityManager(null);
        }
        assertTrue(server.last("/Api/Member/Loginout") != null);
        assertTrue(activity.isFinishing());
    }
}
