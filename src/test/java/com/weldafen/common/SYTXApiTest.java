package com.weldafen.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.example.gamesdk.GameServer;
import com.weldafen.config.AppConfig;
import com.weldafen.sdk.PayRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SYTXApiTest {
    private GameServer server;
    private Activity activity;
    private final List<String> results = new CopyOnWriteArrayList<String>();

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Waits for the request threads, running what they post to the main thread. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /** SYTXApi.initInterface as the channel adapter calls it; what the listener got. */
    public static List<String> init(Activity activity, int appId, String appKey) throws InterruptedException {
        List<String> results = new CopyOnWriteArrayList<String>();
        SYTXApi.initInterface(activity, appId, appKey, new InitListener() {
            public void Success(String message) {
                results.add("success:" + message);
            }

            public void fail(String message) {
                results.add("fail:" + message);
            }
        });
        await(() -> !results.isEmpty());
        return results;
    }

    private void init(int appId, String appKey) throws InterruptedException {
        results.addAll(init(activity, appId, appKey));
    }

    @Test
    public void initOpensASessionAndChecksForUpdates() throws Exception {
        init(1001, "xyqzkey");
        assertEquals("[success:success]", results.toString());
        assertEquals(AppConfig.Sessid, server.last("/Api/Common/SdkUpdate").get("sessid"));
        assertEquals("400-800-1001", AppConfig.initMap.get("phone"));
    }

    @Test
    public void aNewVersionShowsTheUpdateDialogOptionalOrForced() throws Exception {
        server.settings.put("version", "2.0");
        server.settings.put("updatetype", "2");
        init(1001, "xyqzkey");
        assertEquals("[success:success]", results.toString());
        assertEquals(View.VISIBLE, later(ShadowDialog.getLatestDialog()).getVisibility());
        results.clear();
        server.settings.put("updatetype", "1");
        init(1001, "xyqzkey");
        assertEquals("[success:update]", results.toString());
        Dialog forced = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, later(forced).getVisibility());
        forced.findViewById(AppConfig.resourceId(activity, "button_updata", "id")).performClick();
        Intent download = shadowOf(activity).getNextStartedActivity();
        assertEquals("http://api.gamesdk.example/Download/1001/2.0.apk", download.getDataString());
    }

    private View later(Dialog dialog) {
        assertTrue(dialog.isShowing());
        return dialog.findViewById(AppConfig.resourceId(activity, "next_button_updata", "id"));
    }

    @Test
    public void initWithAnUnknownAppFails() throws Exception {
        init(42, "nokey");
        assertEquals("[fail:fail]", results.toString());
    }

    @Test
    public void aFailedVersionCheckFailsInit() throws Exception {
        server.register("/Api/Common/SdkUpdate", request -> {
            throw new IllegalStateException("update service down");
        });
        init(1001, "xyqzkey");
        assertEquals("[fail:fail]", results.toString());
    }

    @Test
    public void payRequestsAnsweredWithNothingReportAFailure() throws Exception {
        server.register("/Api/Member/GetPay", request -> "");
        server.register("/Api/Member/CenterToPay", request -> "");
        List<Integer> codes = new CopyOnWriteArrayList<Integer>();
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                codes.add(msg.what);
            }
        };
        PayRequest.get().handleData(activity, 1001, "xyqzkey", "", "bill-1", "100007", "6", "5", "wechat",
                "s7", "bill-1", "60 gems", "0", "Hero", "30", "", "r42", "", handler);
        PayRequest.get().initRequest(null);
        await(() -> codes.size() == 1);
        PayRequest.get().CenterToPayRequest(null);
        await(() -> codes.size() == 2);
        assertEquals("[7, 9]", codes.toString());
    }

    @Test
    public void exitLogsOutThenReportsExit() throws Exception {
        init(1001, "xyqzkey");
        results.clear();
        SYTXApi.exit(activity, new ExitListener() {
            public void ExitSuccess(String message) {
                results.add("exit:" + message);
            }

            public void fail(String message) {
                results.add("fail:" + message);
            }
        });
        await(() -> !results.isEmpty());
        assertEquals("[exit:exit]", results.toString());
        assertEquals(AppConfig.Sessid, server.last("/Api/Member/Loginout").get("sessid"));
    }

    @Test
    public void roleInfoReachesTheServer() throws Exception {
        init(1001, "xyqzkey");
        SYTXApi.setExtData(activity, "1", "r42", "Hero", "30", "s7", "Server 7", "100", "3", "Guild", "", "");
        await(() -> server.last("/Api/Rolemember/Roleinfo") != null);
        GameServer.Request role = server.last("/Api/Rolemember/Roleinfo");
        assertEquals("r42/Hero/30/s7/Server 7", role.get("roleid") + "/" + role.get("rolename") + "/"
                + role.get("rolelevel") + "/" + role.get("serverid") + "/" + role.get("servername"));
    }

    @Test
    public void lifecycleCallsReachTheSdkAndSwitchAccountLogsOut() {
        SYTXApi.onCreate(activity);
        SYTXApi.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object message) {
                results.add("logout:" + message);
            }
        });
        SYTXApi.onResume(activity);
        SYTXApi.switchAccount();
        SYTXApi.onPause(activity);
        SYTXApi.onstop(activity);
        SYTXApi.onRestart(activity);
        SYTXApi.onNewIntent(new Intent());
        SYTXApi.onActivityResult(activity, 1, Activity.RESULT_OK, null);
        SYTXApi.onDestroy(activity);
        assertEquals("[logout:logout]", results.toString());
    }
}
