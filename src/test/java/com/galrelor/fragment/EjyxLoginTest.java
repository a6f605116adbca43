package com.galrelor.fragment;

import static com.galrelor.common.EJYXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.gamesdk.GameServer;
import com.galrelor.activity.EjyxLoginActivity;
import com.galrelor.activity.EjyxUserinfoActivity;
import com.galrelor.common.ApiListenerInfo;
import com.galrelor.common.EJYXApi;
import com.galrelor.common.EJYXApiTest;
import com.galrelor.config.AppConfig;
import com.galrelor.model.LoginMessageinfo;
import com.galrelor.utils.Seference;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EjyxLoginTest {
    private static final List<Object> answers = new ArrayList<Object>();
    private GameServer server;
    private Activity game;
    private ActivityController<EjyxLoginActivity> screen;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        game = Robolectric.setupActivity(Activity.class);
        EJYXApiTest.init(game);
    }

    @After
    public void tearDown() {
        if (!screen.get().isDestroyed()) {
            screen.destroy();
        }
        server.stop();
    }

    /** EJYXApi.login as a game calls it, and the login screen it opens. */
    public static ActivityController<EjyxLoginActivity> openLogin(Activity game, boolean autoLogin) {
        answers.clear();
        AppConfig.ISACCOUNT = autoLogin;
        EJYXApi.login(game, 1001, "xyqzkey", new ApiListenerInfo() {
            @Override
            public void onSuccess(Object message) {
                answers.add(message);
            }
        });
        return Robolectric.buildActivity(EjyxLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup();
    }

    public static LoginMessageinfo answer() throws InterruptedException {
        await(() -> !answers.isEmpty());
        return (LoginMessageinfo) answers.remove(0);
    }

    private <T extends View> T view(String id) {
        return screen.get().findViewById(AppConfig.resourceId(screen.get(), id, "id"));
    }

    private TextView text(String id) {
        return view(id);
    }

    private void tap(String id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstStartRegistersAVisitorAndLogsInThenTheSavedAccountOrItsCopyLogsInAgain() throws Exception {
        screen = openLogin(game, true);
        LoginMessageinfo info = answer();
        String visitor = text("sy_edit_user").getText().toString();
        assertEquals("1", server.last("/Api/Common/Register").get("visitor"));
        assertEquals(List.of("success", server.settings.get("uid." + visitor), AppConfig.Sessid),
                List.of(info.getResult(), info.getUid(), info.getSessid()));
        await(screen.get()::isFinishing);

        screen.destroy();
        screen = openLogin(game, true);
        assertEquals(visitor, text("sy_edit_user").getText().toString());
        assertEquals("success", answer().getResult());
        assertEquals(visitor, server.last("/Api/Common/Login").get("uname"));

        // after a reinstall only the copy on the external storage is left
        game.getSharedPreferences("ejyx_account_file_name", 0).edit().clear().commit();
        screen.destroy();
        screen = openLogin(game, true);
        assertEquals(visitor, text("sy_edit_user").getText().toString());
        assertEquals("success", answer().getResult());
    }

    @Test
    public void typedAccountWrongPasswordAccountListForgottenPasswordAndBackKey() throws Exception {
        server.accounts.put("alice", "secret");
        server.settings.put("uid.alice", "700");
        screen = openLogin(game, false);
        await(() -> text("sy_edit_user").length() > 0);
        text("sy_edit_user").setText("alice");
        text("sy_edit_pwd").setText("wrong");
        tap("sy_login");
        await(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        text("sy_edit_pwd").setText("secret");
        tap("sy_login");
        assertEquals("700", answer().getUid());

        screen.destroy();
        screen = openLogin(game, false);
        text("sy_edit_user").setText("");
        text("sy_edit_pwd").setText("");
        tap("sy_userlist");
        ShadowApplication app = Shadows.shadowOf(RuntimeEnvironment.getApplication());
        await(() -> app.getLatestPopupWindow() != null && app.getLatestPopupWindow().isShowing());
        ListView list = app.getLatestPopupWindow().getContentView()
                .findViewById(AppConfig.resourceId(game, "poplist", "id"));
        list.performItemClick(null, 0, 0);
        assertEquals("alice", text("sy_edit_user").getText().toString());
        assertEquals("secret", text("sy_edit_pwd").getText().toString());

        tap("sy_forgetpassword");
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(EjyxUserinfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.FPWD, page.getStringExtra("url"));
        assertFalse(AppConfig.FPWD.isEmpty());

        screen.get().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        LoginMessageinfo back = answer();
        assertEquals(List.of("fail", "back"), List.of(back.getResult(), back.getMsg()));
    }

    @Test
    public void accountRegisterEndsLoggedIn() throws Exception {
        screen = openLogin(game, false);
        tap("sy_userregister");
        text("sy_editrg_user").setText("bob");
        text("sy_edit_rgpwd").setText("pw1");
        tap("sy_userregiseter_bt");
        LoginMessageinfo info = answer();
        assertEquals(List.of("success", server.settings.get("uid.bob")), List.of(info.getResult(), info.getUid()));
        assertEquals("pw1", server.accounts.get("bob"));
        assertEquals("bob", new Seference(game).getPreferenceData("ejyx_account_file_name", "account_1"));
        await(screen.get()::isFinishing);
    }

    @Test
    public void aRegistrationAnsweredAfterTheUserLeftTheScreenEndsQuietly() throws Exception {
        // first start: the user leaves before the visitor account arrives
        AppConfig.ISACCOUNT = true;
        EJYXApi.login(game, 1001, "xyqzkey", new ApiListenerInfo());
        screen = Robolectric.buildActivity(EjyxLoginActivity.class, shadowOf(game).getNextStartedActivity())
                .create().start().stop().destroy();
        await(() -> server.last("/Api/Common/Register") != null);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();

        // the account register screen, its answer naming the real-name page
        server.settings.put("validurl", "http://api.gamesdk.example/User/shiming");
        screen = openLogin(game, false);
        tap("sy_userregister");
        text("sy_editrg_user").setText("carol");
        text("sy_edit_rgpwd").setText("pw2");
        view("sy_userregiseter_bt").performClick();
        screen.pause().stop().destroy();
        assertEquals("success", answer().getResult());
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneRegisterSendsACodeCountsDownAndEndsLoggedIn() throws Exception {
        screen = openLogin(game, false);
        tap("sy_phonerregister");
        text("sy_edit_phone").setText("13800000000");
        tap("sy_btcode");
        await(() -> "发送59秒".contentEquals(text("sy_btcode").getText()));
        assertFalse(view("sy_btcode").isClickable());
        text("sy_edit_code").setText(server.settings.get("sms.13800000000"));
        tap("sy_phoneregister");
        assertEquals("success", answer().getResult());
        assertTrue(server.accounts.containsKey("13800000000"));
        await(screen.get()::isFinishing);
    }
}
