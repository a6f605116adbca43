package com.galrelor.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import com.example.gamesdk.GameServer;
import com.galrelor.activity.EjyxLoginActivity;
import com.galrelor.config.AppConfig;
import com.galrelor.utils.Utils;
import com.galrelor.view.UpdataDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class EJYXApiTest {
    private GameServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        activity = Robolectric.setupActivity(Activity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Runs the main looper, its clock included, until done. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    public static List<String> init(Activity activity) throws InterruptedException {
        List<String> answers = new ArrayList<String>();
        EJYXApi.initInterface(activity, 1001, "xyqzkey", new InitListener() {
            @Override
            public void Success(String s) {
                answers.add("Success:" + s);
            }

            @Override
            public void fail(String s) {
                answers.add("fail:" + s);
            }
        });
        await(() -> !answers.isEmpty());
        return answers;
    }

    private View updateButton(String id) {
        return ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(activity, id, "id"));
    }

    @Test
    public void initOpensASessionThenOffersAnUpdateWhenTheServerHasOne() throws Exception {
        assertEquals(List.of("Success:success"), init(activity));
        assertFalse(AppConfig.Sessid.isEmpty());
        assertEquals(AppConfig.Sessid, server.last("/Api/Common/SdkUpdate").get("sessid"));
        assertEquals(null, ShadowDialog.getLatestDialog());

        server.settings.put("version", "2.0");
        assertEquals(List.of("Success:update"), init(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof UpdataDialog);
        assertEquals(View.GONE, updateButton("next_button_updata").getVisibility());

        server.settings.put("updatetype", "2");
        assertEquals(List.of("Success:success"), init(activity));
        updateButton("next_button_updata").performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void initFailsWhenTheServerCannotBeReached() throws Exception {
        server.register("/Api/Common/SdkUpdate", request -> ""); // the update check after init answers nothing
        assertEquals(List.of("fail:fail"), init(activity));
        server.stop();
        assertEquals(List.of("fail:fail"), init(activity));
    }

    @Test
    public void withoutANetworkTheNetworkTypeIsEmpty() {
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        assertEquals("", Utils.NetWork_Type(activity));
    }

    @Test
    public void logoutEndsTheSessionOnTheServer() throws Exception {
        init(activity);
        server.sessions.put(AppConfig.Sessid, "player");
        AppConfig.isShow = true;
        EJYXApi.logout(activity);
        await(() -> "".equals(server.sessions.get(AppConfig.Sessid)));
        assertFalse(AppConfig.isShow);
    }

    @Test
    public void switchAccountTellsTheUserListenerOrByDefaultLogsOutToTheLoginScreen() throws Exception {
        List<Object> logouts = new ArrayList<Object>();
        EJYXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object message) {
                logouts.add(message);
            }
        });
        AppConfig.isShow = true;
        EJYXApi.switchAccount();
        assertEquals(List.of("logout"), logouts);
        assertFalse(AppConfig.isShow);
        assertFalse(AppConfig.ISACCOUNT);

        EJYXApi.setUserListener(null);
        init(activity);
        EJYXApi.switchAccount();
        assertEquals(EjyxLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        await(() -> server.last("/Api/Member/Loginout") != null);
    }

    @Test
    public void roleInfoReachesTheServerWithTheRolesValues() throws Exception {
        init(activity);
        EJYXApi.setExtData(activity, "enterServer", "r1", "Hero", "10", "s1", "Server One", "100", "2",
                "party", "", "");
        await(() -> server.last("/Api/Rolemember/Roleinfo") != null);
        GameServer.Request request = server.last("/Api/Rolemember/Roleinfo");
        assertEquals(List.of("s1", "Server One", "r1", "Hero", "10", AppConfig.Sessid),
                List.of(request.get("serverid"), request.get("servername"), request.get("roleid"),
                        request.get("rolename"), request.get("rolelevel"), request.get("sessid")));
    }
}
