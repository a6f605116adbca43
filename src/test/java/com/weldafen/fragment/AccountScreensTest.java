package com.weldafen.fragment;

import static com.weldafen.common.SYTXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.example.gamesdk.GameServer;
import com.weldafen.activity.SytxLoginActivity;
import com.weldafen.activity.SytxUserinfoActivity;
import com.weldafen.common.ApiListenerInfo;
import com.weldafen.common.SYTXApi;
import com.weldafen.common.SYTXApiTest;
import com.weldafen.config.AppConfig;
import com.weldafen.model.LoginMessageinfo;
import com.weldafen.utils.Seference;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {
    private GameServer server;
    private Activity game;
    private Activity screen;
    private ActivityController<SytxLoginActivity> controller;
    private final List<LoginMessageinfo> logins = new CopyOnWriteArrayList<LoginMessageinfo>();

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SYTXApiTest.init(game, 1001, "xyqzkey");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** SYTXApi.login as the game calls it, then the screen it starts. */
    private void openLogin() {
        SYTXApi.login(game, 1001, "xyqzkey", new ApiListenerInfo() {
            @Override
            public void onSuccess(Object message) {
                logins.add((LoginMessageinfo) message);
            }
        });
        Intent started = shadowOf(game).getNextStartedActivity();
        assertEquals(SytxLoginActivity.class.getName(), started.getComponent().getClassName());
        controller = Robolectric.buildActivity(SytxLoginActivity.class, started).setup();
        screen = controller.get();
    }

    private View view(String name) {
        return screen.findViewById(AppConfig.resourceId(screen, name, "id"));
    }

    private void type(String name, String text) {
        ((EditText) view(name)).setText(text);
    }

    private String text(String name) {
        return ((EditText) view(name)).getText().toString();
    }

    private void assertLoggedInAs(String account) throws Exception {
        await(() -> !logins.isEmpty() && screen.isFinishing());
        LoginMessageinfo login = logins.get(0);
        assertEquals(server.settings.get("uid." + account), login.getUid());
        assertEquals(account, server.sessions.get(login.getGametoken()));
        assertEquals(AppConfig.Sessid, login.getSessid());
        assertTrue(login.getTime().matches("\\d+"));
    }

    @Test
    public void aFirstStartRegistersAVisitorAndLogsInAutomatically() throws Exception {
        openLogin();
        await(() -> !text("sy_edit_user").isEmpty());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        String visitor = text("sy_edit_user");
        assertEquals(server.accounts.get(visitor), text("sy_edit_pwd"));
        assertLoggedInAs(visitor);
        assertEquals(visitor, new Seference(game).getContentList().get(0).get("account"));
    }

    @Test
    public void aSavedAccountIsFilledAndTheLoginButtonChecksThePassword() throws Exception {
        server.accounts.put("alice", "secret");
        server.settings.put("uid.alice", "100007");
        new Seference(game).saveAccount("alice", "secret", "100007");
        openLogin();
        assertEquals("alice", text("sy_edit_user"));
        assertEquals("secret", text("sy_edit_pwd"));
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(screen, "button_cancel", "id")).performClick();
        long later = System.currentTimeMillis() + 3500;
        await(() -> System.currentTimeMillis() > later);
        assertNull("the cancelled auto-login sent nothing", server.last("/Api/Common/Login"));
        type("sy_edit_pwd", "wrong");
        view("sy_login").performClick();
        await(() -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        type("sy_edit_pwd", "secret");
        view("sy_login").performClick();
        assertLoggedInAs("alice");
    }

    @Test
    public void theAccountListFillsTheFieldsAndForgotPasswordOpensTheUserPage() throws Exception {
        Seference seference = new Seference(game);
        seference.saveAccount("bob", "pw-bob", "100001");
        seference.saveAccount("carol", "pw-carol", "100002");
        openLogin();
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(screen, "button_cancel", "id")).performClick();
        view("sy_userlist").performClick();
        await(() -> SytxUserLoginFragment.getPopupWindow(fragment()).isShowing());
        ListView list = (ListView) SytxUserLoginFragment.getPopupWindow(fragment()).getContentView()
                .findViewById(AppConfig.resourceId(screen, "poplist", "id"));
        shadowOf(list).performItemClick(1);
        assertEquals("bob/pw-bob", text("sy_edit_user") + "/" + text("sy_edit_pwd"));
        view("sy_forgetpassword").performClick();
        assertShowsUserPage(AppConfig.FPWD);
    }

    private SytxUserLoginFragment fragment() {
        return (SytxUserLoginFragment) screen.getFragmentManager()
                .findFragmentById(AppConfig.resourceId(screen, "sycontent", "id"));
    }

    private void assertShowsUserPage(String url) {
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(url, page.getStringExtra("url"));
        Activity userPage = Robolectric.buildActivity(SytxUserinfoActivity.class, page).setup().get();
        WebView web = (WebView) userPage.findViewById(AppConfig.resourceId(userPage, "webview", "id"));
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void accountRegisterLogsInAndTheTermsLinkOpensTheUserPage() throws Exception {
        openLogin();
        await(() -> !text("sy_edit_user").isEmpty());
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(screen, "button_cancel", "id")).performClick();
        view("sy_userregister").performClick();
        await(() -> view("sy_editrg_user") != null);
        view("termsofservice").performClick();
        assertShowsUserPage(AppConfig.TERMSOFSERVICEURL);
        type("sy_editrg_user", "dave");
        type("sy_edit_rgpwd", "pw-dave");
        view("sy_userregiseter_bt").performClick();
        assertLoggedInAs("dave");
        assertEquals("pw-dave", server.accounts.get("dave"));
    }

    @Test
    public void aRegistrationAnsweredAfterTheUserLeftStillReachesTheGame() throws Exception {
        new Seference(game).saveAccount("erin", "pw", "100003");
        openLogin();
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(screen, "button_cancel", "id")).performClick();
        view("sy_userregister").performClick();
        await(() -> view("sy_editrg_user") != null);
        type("sy_editrg_user", "frank");
        type("sy_edit_rgpwd", "pw-frank");
        view("sy_userregiseter_bt").performClick();
        leave();
        awaitAnswered(1);
        openLogin();
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(screen, "button_cancel", "id")).performClick();
        view("sy_phonerregister").performClick();
        await(() -> view("sy_edit_phone") != null);
        type("sy_edit_phone", "13900000000");
        view("sy_btcode").performClick();
        await(() -> server.settings.containsKey("sms.13900000000"));
        type("sy_edit_code", server.settings.get("sms.13900000000"));
        view("sy_phoneregister").performClick();
        leave();
        awaitAnswered(2);
        assertEquals(server.settings.get("uid.frank"), logins.get(0).getUid());
        assertEquals(server.settings.get("uid.13900000000"), logins.get(1).getUid());
        assertEquals(3, new Seference(game).getContentList().size());
    }

    /** The user leaves the login screen with back, and it is gone. */
    private void leave() {
        screen.onBackPressed();
        controller.pause().stop().destroy();
    }

    /** Waits for the n-th login to reach the game, and a little longer for the screen's own step. */
    private void awaitAnswered(int n) throws Exception {
        await(() -> logins.size() == n);
        long later = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > later);
    }

    @Test
    public void phoneRegisterSendsAnSmsCodeCountsDownAndRegistersWithTheCode() throws Exception {
        new Seference(game).saveAccount("erin", "pw", "100003");
        openLogin();
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(screen, "button_cancel", "id")).performClick();
        view("sy_phonerregister").performClick();
        await(() -> view("sy_edit_phone") != null);
        type("sy_edit_phone", "13800000000");
        Button codeButton = (Button) view("sy_btcode");
        codeButton.performClick();
        await(() -> "发送59秒".contentEquals(codeButton.getText()));
        assertFalse(codeButton.isClickable());
        type("sy_edit_code", "000000");
        view("sy_phoneregister").performClick();
        await(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        codeButton.performClick();
        await(() -> server.settings.containsKey("sms.13800000000"));
        type("sy_edit_code", server.settings.get("sms.13800000000"));
        view("sy_phoneregister").performClick();
        assertLoggedInAs("13800000000");
        assertEquals(text("sy_edit_code"), new Seference(game).getContentList().get(0).get("password"));
    }
}
