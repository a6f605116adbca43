package com.pelmetor.common;

import static com.weldafen.common.SYTXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.dordavex.rh.component.NoticeActivity;
import com.dordavex.rh.http.DESType;
import com.dordavex.rh.http.RequestFactory;
import com.dordavex.rh.model.LoginResult;
import com.dordavex.rh.model.PayResult;
import com.example.gamesdk.GameServer;
import com.pelmetor.pay.SjyxPaymentInfo;
import com.pelmetor.user.LoginInfo;
import com.weldafen.activity.SytxLoginActivity;
import com.weldafen.activity.SytxPaymentActivity;
import com.weldafen.model.PaymentInfo;
import com.weldafen.view.Noticedialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;

import java.security.Permission;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class SjyxTest {
    private GameServer server;
    private Activity activity;
    private final List<Object> events = new CopyOnWriteArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void init(String key) {
        Sjyx.initInterface(activity, 1001, "c1", key, false, new InitListener() {
            @Override
            public void Success(String message) {
                events.add("init:" + message);
            }

            @Override
            public void fail(String message) {
                events.add("fail:" + message);
            }
        });
    }

    private ApiListenerInfo listener() {
        return new ApiListenerInfo() {
            @Override
            public void onSuccess(Object result) {
                events.add(result);
            }
        };
    }

    private int id(String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void initReachesTheGameAndShowsTheServersNotice() throws Exception {
        server.settings.put("fusion.notice.1001", "http://api.gamesdk.example/notice.html");
        init("xyqzkey");
        await(() -> events.contains("init:succeed") && shadowOf(activity).peekNextStartedActivity() != null);
        Intent notice = shadowOf(activity).getNextStartedActivity();
        assertEquals(NoticeActivity.class.getName(), notice.getComponent().getClassName());
        NoticeActivity page = Robolectric.buildActivity(NoticeActivity.class, notice).setup().get();
        assertEquals("http://api.gamesdk.example/notice.html",
                shadowOf((WebView) page.findViewById(id("webview"))).getLastLoadedUrl());
    }

    @Test
    public void initAsksForTheUpdateAndGoesOnWhenPutOff() throws Exception {
        server.settings.put("fusion.version", "2");
        server.settings.put("fusion.update_url", "http://api.gamesdk.example/xyqz.apk");
        init("xyqzkey");
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(id("next_button_updata")).performClick();
        await(() -> events.contains("init:succeed"));
        assertFalse(dialog.isShowing());
    }

    /** The server's refusal of a wrong app key: mostly at decryption, now and then at its sign check. */
    private static final String REFUSED = "(cannot decrypt _datas for app 1001|sign error)";

    @Test
    public void initRefusedByTheServerFails() throws Exception {
        init("wrongkey");
        await(() -> !events.isEmpty());
        assertTrue(events.toString(), events.toString().matches("\\[fail:" + REFUSED + "]"));
    }

    @Test
    public void initRefusedBySytxFails() throws Exception {
        server.settings.remove("appkey.1001");
        init("xyqzkey");
        await(() -> !events.isEmpty());
        assertEquals("[fail:fail]", events.toString());
    }

    @Test
    public void fullModeRequestIsKeyedWithTheGamesAppId() throws Exception {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("appid", "1001");
        Request request = RequestFactory.createRequestWithFallback(RequestFactory.MODE_FULL, "xyqzkey", "xyqzref",
                "http://api.gamesdk.example/Api/Fusion/notice", "post", params, 1001, "2002");
        assertEquals("2002xyqzkey", ((DESType) request.tag()).key);
    }

    /** init, then login through the SYTX screen, where a first start logs a new visitor in by itself */
    private void login(String appKey) throws Exception {
        init("xyqzkey");
        await(() -> events.contains("init:succeed"));
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.setAppid(1001);
        loginInfo.setAppkey(appKey);
        loginInfo.setServer_id("s1");
        Sjyx.login(activity, loginInfo, listener());
        Intent screen = shadowOf(activity).getNextStartedActivity();
        assertEquals(SytxLoginActivity.class.getName(), screen.getComponent().getClassName());
        Robolectric.buildActivity(SytxLoginActivity.class, screen).setup();
        await(() -> events.size() == 2);
    }

    @Test
    public void loginThroughSytxThenFusionReachesTheGame() throws Exception {
        login("xyqzkey");
        LoginResult result = (LoginResult) events.get(1);
        assertTrue(result.isSuccess());
        assertTrue(server.accounts.containsKey(result.getUsername()));
        assertEquals(result.getUsername(), server.sessions.get(result.getAccessToken()));
    }

    @Test
    public void loginRefusedByFusionReachesTheGameAsAFailure() throws Exception {
        login("wrongkey");
        LoginResult result = (LoginResult) events.get(1);
        assertFalse(result.isSuccess());
        assertTrue(result.getMessage(), result.getMessage().matches(REFUSED));
    }

    private SjyxPaymentInfo payInfo(String amount) {
        SjyxPaymentInfo payInfo = new SjyxPaymentInfo();
        payInfo.setAppId(1001);
        payInfo.setAppKey("xyqzkey");
        payInfo.setAmount(amount);
        payInfo.setProductname("60 gems");
        return payInfo;
    }

    @Test
    public void payGetsAFusionOrderThenTheSytxPayScreenAndCloseReachesTheGame() throws Exception {
        login("xyqzkey");
        Sjyx.setExtData(activity, "1001", "a1", "s1", "server one", "r7", "hero", "12", "3", "", "", 50, 9);
        Sjyx.payment(activity, payInfo("6"), listener());
        await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog); // the visitor has no real name yet
        ShadowDialog.getLatestDialog().findViewById(id("iphoneback")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        PaymentInfo sytxPayInfo = started.getParcelableExtra("pay_info");
        assertEquals("6/r7/s1", sytxPayInfo.getAmount() + "/" + sytxPayInfo.getRoleid() + "/" + sytxPayInfo.getServerid());
        assertTrue(server.orders.containsKey(sytxPayInfo.getBillno()));
        Activity screen = Robolectric.buildActivity(SytxPaymentActivity.class, started).setup().get();
        screen.findViewById(id("sy_backiv")).performClick();
        await(() -> events.size() == 3);
        assertEquals("close", events.get(2));
    }

    @Test
    public void payRefusedByTheServerReachesTheListenerAsAFailure() throws Exception {
        init("xyqzkey");
        await(() -> events.contains("init:succeed"));
        Sjyx.payment(activity, payInfo("0"), listener());
        await(() -> events.size() == 2);
        assertEquals("bad amount", ((PayResult) events.get(1)).getMessage());
    }

    @Test
    public void roleInfoReachesSytx() throws Exception {
        init("xyqzkey");
        await(() -> events.contains("init:succeed"));
        Sjyx.setExtData(activity, "1001", "a1", "s1", "server one", "r7", "hero", "12", "3", "", "", 50, 9);
        await(() -> server.last("/Api/Rolemember/Roleinfo") != null);
        assertEquals("r7", server.last("/Api/Rolemember/Roleinfo").get("roleid"));
    }

    @Test
    public void switchingAccountReachesTheUserListener() {
        Sjyx.setUserListener(new UserApiListenerInfo() {
            @Override
            public void onLogout(Object result) {
                events.add(result);
            }
        });
        Sjyx.onCreate(activity);
        Sjyx.logout(activity, "");
        assertEquals("[logout]", events.toString());
    }

    @Test
    public void exitEndsInTheGamesListener() throws Exception {
        init("xyqzkey");
        await(() -> events.contains("init:succeed"));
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
            Sjyx.exit(activity, new ExitListener() {
                @Override
                public void ExitSuccess(String message) {
                    events.add("exit:" + message);
                }

                @Override
                public void fail(String message) {
                }
            });
            await(() -> events.contains("exit:exit"));
        } catch (RuntimeException e) {
            // newrh's exit ends in System.exit(0), which the security manager above turns into this
        } finally {
            System.setSecurityManager(null);
        }
        assertEquals("[init:succeed, exit:exit]", events.toString());
        assertEquals(true, activity.isFinishing());
    }

    @Test
    public void versionAndAgentComeFromTheConfig() {
        assertEquals("1.0.0", Sjyx.getVersion());
        assertEquals("xyqz001", Sjyx.getAgent(activity));
    }
}
