package com.galrelor.sdk.fusion;

import static com.galrelor.common.EJYXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;

import com.example.channel.StandInChannelSdk;
import com.example.gamesdk.GameServer;
import com.galrelor.activity.EjyxPaymentActivity;
import com.galrelor.activity.PaymentScreensTest;
import com.galrelor.common.ApiListenerInfo;
import com.galrelor.common.EJYXApi;
import com.galrelor.common.EJYXApiTest;
import com.galrelor.common.ExitListener;
import com.galrelor.config.AppConfig;
import com.galrelor.model.LoginMessageinfo;
import com.galrelor.view.Exitdialog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FusionSdkTest {
    private GameServer server;
    private Activity game;
    private final List<Object> answers = new CopyOnWriteArrayList<Object>();

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        newFusionSdk();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        newFusionSdk();
    }

    /** FusionSdk reads the manifest once, when it is first used: the next use starts over. */
    private static void newFusionSdk() throws Exception {
        Field instance = FusionSdk.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private final ExitListener exitListener = new ExitListener() {
        @Override
        public void ExitSuccess(String s) {
            answers.add("ExitSuccess:" + s);
        }

        @Override
        public void fail(String s) {
            answers.add("fail:" + s);
        }
    };

    private final ApiListenerInfo listener = new ApiListenerInfo() {
        @Override
        public void onSuccess(Object message) {
            answers.add(message);
        }
    };

    private void exitBy(String button) throws Exception {
        EJYXApi.exit(game, exitListener);
        Exitdialog dialog = (Exitdialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(AppConfig.resourceId(game, button, "id")).performClick();
        await(() -> !answers.isEmpty());
    }

    @Test
    public void exitDialogAnswersExitSuccessOnExitAndFailOnCancel() throws Exception {
        exitBy("dialog_cancel");
        assertEquals(List.of("fail:exit cancel"), answers);
        answers.clear();
        exitBy("dialog_exit");
        assertEquals(List.of("ExitSuccess:exit succ"), answers);
    }

    @Test
    public void channelPlugInNamedInTheManifestInitsLogsInPaysAndExitsThroughTheFusionServer() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // the plug-in named in the manifest
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("channel_sdk_class_name", StandInChannelSdk.class.getName());
        assertEquals(List.of("Success:success"), EJYXApiTest.init(game));
        assertEquals(null, server.last("/Api/Common/SdkInit"));
        assertTrue(server.sessions.containsKey(AppConfig.Sessid));

        EJYXApi.login(game, 1001, "xyqzkey", listener);
        await(() -> !answers.isEmpty());
        LoginMessageinfo login = (LoginMessageinfo) answers.get(0);
        assertEquals(List.of("success", AppConfig.Sessid), List.of(login.getResult(), login.getSessid()));
        assertTrue(server.sessions.get(AppConfig.Sessid).startsWith("channel.guest"));
        assertEquals(login.getUid(), server.settings.get("uid." + server.sessions.get(AppConfig.Sessid)));

        // a refused order shows its message; the server leaves a good one to the channel, whose
        // billing stand-in answers unpaid
        answers.clear();
        EJYXApi.payment(game, PaymentScreensTest.order("0"), listener);
        await(() -> "invalid amount".equals(ShadowToast.getTextOfLatestToast()));
        EJYXApi.payment(game, PaymentScreensTest.order("6"), listener);
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("unpaid"));
        assertEquals("unpaid: order FU100000 of 6", ShadowToast.getTextOfLatestToast());
        assertEquals("cp-1", server.orders.get("FU100000").get("billno"));
        // or to the SDK's own pay screen
        server.settings.put("payself", "1");
        server.settings.put("shiming." + server.sessions.get(AppConfig.Sessid), "1");
        EJYXApi.payment(game, PaymentScreensTest.order("6"), listener);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        assertEquals(EjyxPaymentActivity.class.getName(),
                shadowOf(game).getNextStartedActivity().getComponent().getClassName());

        // the plug-in has no exit screen: the SDK's, which logs the channel's player out
        String sessid = AppConfig.Sessid;
        exitBy("dialog_exit");
        assertEquals(List.of("ExitSuccess:logged out"), answers);
        assertEquals("", server.sessions.get(sessid));
    }

    @Test
    public void aLoginOrInitTheFusionServerRefusesAnswersFail() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("channel_sdk_class_name", StandInChannelSdk.class.getName());
        EJYXApiTest.init(game);
        server.settings.remove("appkey.1001"); // the server no longer knows the app
        EJYXApi.login(game, 1001, "xyqzkey", listener);
        await(() -> !answers.isEmpty());
        LoginMessageinfo login = (LoginMessageinfo) answers.get(0);
        assertEquals(List.of("fail", "unknown app"), List.of(login.getResult(), login.getMsg()));
        assertEquals(List.of("fail:unknown app"), EJYXApiTest.init(game));
    }
}
