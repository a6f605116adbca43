package com.galrelor.activity;

import static com.galrelor.common.EJYXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.example.gamesdk.GameServer;
import com.galrelor.common.ApiListenerInfo;
import com.galrelor.common.EJYXApi;
import com.galrelor.common.EJYXApiTest;
import com.galrelor.config.AppConfig;
import com.galrelor.fragment.EjyxLoginTest;
import com.galrelor.model.PaymentInfo;
import com.galrelor.utils.Seference;
import com.galrelor.view.Noticedialog;
import com.galrelor.view.ResultDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private GameServer server;
    private Activity game;
    private Activity screen;
    private final List<Object> answers = new CopyOnWriteArrayList<Object>();
    private final ApiListenerInfo listener = new ApiListenerInfo() {
        @Override
        public void onSuccess(Object message) {
            answers.add(message);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        EJYXApiTest.init(game);
        logIn(game, server);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** A returning player: the login screen signs the saved account in by itself. */
    private static void logIn(Activity game, GameServer server) throws Exception {
        server.accounts.put("player", "secret");
        server.settings.put("uid.player", "100001");
        new Seference(game).saveAccount("player", "secret", "100001");
        EjyxLoginTest.openLogin(game, true);
        assertEquals("success", EjyxLoginTest.answer().getResult());
        assertEquals("player", server.sessions.get(AppConfig.Sessid));
    }

    public static PaymentInfo order(String amount) {
        PaymentInfo info = new PaymentInfo();
        info.setAppid(1001);
        info.setAppKey("xyqzkey");
        info.setAmount(amount);
        info.setBillno("cp-1");
        info.setSubject("60 gems");
        info.setServerid("s1");
        return info;
    }

    private View view(String name) {
        return screen.findViewById(AppConfig.resourceId(screen, name, "id"));
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    private void tap(String grid, int position) {
        GridView gridView = (GridView) view(grid);
        gridView.performItemClick(gridView.getAdapter().getView(position, null, gridView), position, position);
    }

    /** EJYXApi.payment as the game calls it, up to the pay screen with the server's methods. */
    private void openPayScreen(String amount) throws Exception {
        EJYXApi.payment(game, order(amount), listener);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent started = shadowOf(game).getNextStartedActivity();
        screen = Robolectric.buildActivity(EjyxPaymentActivity.class, started).setup().get();
        await(() -> ((GridView) view("cardgrid")).getCount() == 3);
    }

    /** The pay page opened for the order is left; its result shows, and its button closes the screen. */
    private void leavePayPageAndClose() throws Exception {
        await(() -> {
            ShadowActivity.IntentForResult next = shadowOf(screen).peekNextStartedActivityForResult();
            if (next != null && next.requestCode != 10) {
                shadowOf(screen).getNextStartedActivityForResult(); // an activity started not for a result
            }
            return next != null && next.requestCode == 10;
        });
        ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
        assertTrue(forResult.intent.getStringExtra("url").contains("orderid="));
        Activity page = Robolectric.buildActivity(EjyxPaywebActivity.class, forResult.intent).setup().get();
        WebView web = page.findViewById(AppConfig.resourceId(page, "webview", "id"));
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "alipays://pay?order=1"));
        assertEquals("alipays://pay?order=1", shadowOf(page).getNextStartedActivity().getDataString());
        page.findViewById(AppConfig.resourceId(page, "web_backbtn", "id")).performClick();
        shadowOf(screen).receiveResult(forResult.intent, shadowOf(page).getResultCode(),
                shadowOf(page).getResultIntent());
        ResultDialog result = (ResultDialog) ShadowDialog.getLatestDialog();
        result.findViewById(AppConfig.resourceId(screen, "resultconfirm", "id")).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payShowsTheRealNameNoticeThenThePayScreenAndAMethodLeadsToThePayPage() throws Exception {
        EJYXApi.payment(game, order("6"), listener);
        await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog);
        Noticedialog notice = (Noticedialog) ShadowDialog.getLatestDialog();
        notice.findViewById(AppConfig.resourceId(game, "iphoneback", "id")).performClick();
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        Intent started = shadowOf(game).getNextStartedActivity();
        screen = Robolectric.buildActivity(EjyxPaymentActivity.class, started).setup().get();
        await(() -> ((GridView) view("cardgrid")).getCount() == 3);
        assertEquals(List.of("player", "6", "客服QQ：8001001"), List.of(text("usernametv"), text("tvamount"), text("tvqq")));

        tap("cardgrid", 0);
        leavePayPageAndClose();
        await(() -> !answers.isEmpty());
        assertEquals(List.of("close"), answers);
        GameServer.Request pay = server.last("/Api/Member/CenterToPay");
        assertEquals(List.of("5", "alipaywap", "6", "cp-1", "100001"), List.of(pay.get("paytarget"),
                pay.get("paychar"), pay.get("amount"), pay.get("billno"), pay.get("uid")));
    }

    @Test
    public void eachPaymentShowsItsOwnNoticeOnItsOwnScreenAndAnEmptyNoticeGoesStraightToThePayScreen() throws Exception {
        EJYXApi.payment(game, order("6"), listener);
        await(() -> ShadowDialog.getLatestDialog() instanceof Noticedialog);
        ShadowDialog.getLatestDialog().findViewById(AppConfig.resourceId(game, "iphoneback", "id")).performClick();
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        shadowOf(game).getNextStartedActivity();

        // the next payment comes from another screen, the session now being another account's
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        server.sessions.put(AppConfig.Sessid, "other");
        EJYXApi.payment(other, order("6"), listener);
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        Noticedialog notice = (Noticedialog) ShadowDialog.getLatestDialog();
        assertEquals(other, ((ContextWrapper) notice.getContext()).getBaseContext());
        WebView page = notice.findViewById(AppConfig.resourceId(game, "webview", "id"));
        assertEquals("http://api.gamesdk.example/User/shiming?uname=other", shadowOf(page).getLastLoadedUrl());

        server.register("/Api/Member/Isshiming", request -> "{\"result\":true,\"msg\":\"\",\"data\":{\"valid\":\"\"}}");
        EJYXApi.payment(other, order("6"), listener);
        await(() -> shadowOf(other).peekNextStartedActivity() != null);
        assertEquals(EjyxPaymentActivity.class.getName(),
                shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedOrderShowsItsMessageOpensThePayErrorPageAndTheBackIconAndBackKeyEndInClose() throws Exception {
        server.settings.put("shiming.player", "1");
        openPayScreen("6");
        tap("cardgrid", 2); // platform coins: the account has none
        await(() -> screen.isFinishing());
        assertEquals("not enough platform coins", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("close"), answers);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(AppConfig.PURL, page.getDataString());

        answers.clear();
        openPayScreen("6");
        view("sy_backiv").performClick();
        openPayScreen("6");
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        await(() -> answers.size() == 2);
        assertEquals(List.of("close", "close"), answers);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anOrderOrAPayListAnsweredWithNothingClosesThePayScreen() throws Exception {
        server.settings.put("shiming.player", "1");
        openPayScreen("6");
        server.register("/Api/Member/CenterToPay", request -> "");
        tap("cardgrid", 0);
        await(() -> screen.isFinishing() && answers.size() == 1);
        assertEquals(AppConfig.PURL, shadowOf(game).getNextStartedActivity().getDataString());
        server.register("/Api/Member/GetPay", request -> "");
        EJYXApi.payment(game, order("6"), listener);
        await(() -> shadowOf(game).peekNextStartedActivity() != null);
        screen = Robolectric.buildActivity(EjyxPaymentActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        await(() -> screen.isFinishing() && answers.size() == 2);
        assertEquals(List.of("close", "close"), answers);
    }

    @Test
    public void platformCoinTopUpShowsRewardsAndTheCoinTotalAndPaysTheAmountTyped() throws Exception {
        Intent intent = new Intent(game, EjyxFlatPaymentActivity.class).putExtra("pay_info", order(""));
        screen = Robolectric.buildActivity(EjyxFlatPaymentActivity.class, intent).setup().get();
        await(() -> ((GridView) view("rewardgrid")).getCount() == 5);
        assertEquals(2, ((GridView) view("cardgrid")).getCount());
        assertEquals("1", server.last("/Api/Member/GetPay").get("platform"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("500", text("tvptamount")); // 50 yuan at 10 coins each

        tap("rewardgrid", 0);
        assertEquals("500", text("syetsum"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("5025", text("tvptamount")); // 5000 coins and a reward of 0.05 a yuan

        ((EditText) view("syetsum")).setText("0");
        tap("cardgrid", 1);
        await(() -> "invalid amount".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(answers.isEmpty());

        ((EditText) view("syetsum")).setText("500");
        tap("cardgrid", 1);
        leavePayPageAndClose();
        GameServer.Request pay = server.last("/Api/Member/CenterToPay");
        assertEquals(List.of("1", "wechat", "500"), List.of(pay.get("paytarget"), pay.get("paychar"), pay.get("amount")));
    }
}
