package com.weldafen.activity;

import static com.weldafen.common.SYTXApiTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.gamesdk.GameServer;
import com.weldafen.common.ApiListenerInfo;
import com.weldafen.common.SYTXApi;
import com.weldafen.common.SYTXApiTest;
import com.weldafen.config.AppConfig;
import com.weldafen.model.PaymentInfo;
import com.weldafen.utils.Seference;
import com.weldafen.view.Noticedialog;
import com.weldafen.view.ResultDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PaymentScreensTest {
    private static final String HOST = "http://api.gamesdk.example";
    private GameServer server;
    private Activity game;
    private Intent lastPage;
    private final List<Object> results = new CopyOnWriteArrayList<Object>();
    private final ApiListenerInfo listener = new ApiListenerInfo() {
        @Override
        public void onSuccess(Object result) {
            results.add(result);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        game = Robolectric.buildActivity(Activity.class).setup().get();
        SYTXApiTest.init(game, 1001, "xyqzkey");
        server.accounts.put("alice", "secret");
        server.settings.put("uid.alice", "100007");
        new Seference(game).saveAccount("alice", "secret", "100007");
        SYTXApi.login(game, 1001, "xyqzkey", listener);
        Activity login = Robolectric.buildActivity(SytxLoginActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        ShadowDialog.getLatestDialog().findViewById(id("button_cancel")).performClick();
        login.findViewById(id("sy_login")).performClick();
        await(() -> "alice".equals(server.sessions.get(AppConfig.Sessid)) && login.isFinishing());
        results.clear();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private int id(String name) {
        return AppConfig.resourceId(game, name, "id");
    }

    private String text(Activity screen, String name) {
        return ((TextView) screen.findViewById(id(name))).getText().toString();
    }

    /** Pays 6 yuan as the newrh adapter asks for it; the pay screen it opens. */
    private SytxPaymentActivity pay() throws Exception {
        PaymentInfo info = new PaymentInfo();
        info.setAppid(1001);
        info.setAppKey("xyqzkey");
        info.setAgent("");
        info.setAmount("6");
        info.setBillno("bill-1");
        info.setExtrainfo("bill-1");
        info.setSubject("60 gems");
        info.setRoleid("r42");
        info.setRolename("Hero");
        info.setRolelevel("30");
        info.setServerid("s7");
        info.setUid("");
        SYTXApi.payment(game, info, listener);
        await(() -> shadowOf(game).peekNextStartedActivity() != null || ShadowDialog.getLatestDialog() instanceof Noticedialog);
        Dialog notice = ShadowDialog.getLatestDialog();
        if (notice instanceof Noticedialog) {
            assertEquals(HOST + "/User/shiming?uname=alice",
                    shadowOf((WebView) notice.findViewById(id("webview"))).getLastLoadedUrl());
            notice.findViewById(id("iphoneback")).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        return Robolectric.buildActivity(SytxPaymentActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
    }

    private String resultText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id("result"))).getText().toString();
    }

    private void tap(Activity screen, int position) {
        GridView grid = (GridView) screen.findViewById(id("cardgrid"));
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** The pay page opened for the order's URL, left by its back icon; the result it hands back. */
    private Intent payPage(Activity screen, String paychar) throws Exception {
        Intent[] started = new Intent[1];
        await(() -> {
            IntentForResult next = shadowOf(screen).getNextStartedActivityForResult();
            started[0] = next != null && next.requestCode == 10 ? next.intent : started[0];
            return started[0] != null;
        });
        Intent page = lastPage = started[0];
        GameServer.Request order = server.last("/Api/Member/CenterToPay");
        assertEquals(paychar, order.get("paychar"));
        assertTrue(server.orders.containsValue(order));
        Activity web = Robolectric.buildActivity(SytxPaywebActivity.class, page).setup().get();
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(id("webview"))).getLastLoadedUrl());
        assertTrue(page.getStringExtra("url").startsWith(HOST + "/Pay/index?orderid=SY"));
        web.findViewById(id("web_backbtn")).performClick();
        return shadowOf(web).getResultIntent();
    }

    @Test
    public void payShowsTheRealNameNoticeThenPaysOnThePayPageAndHandsBackClose() throws Exception {
        SytxPaymentActivity screen = pay();
        await(() -> text(screen, "usernametv").equals("alice"));
        assertEquals("6", text(screen, "tvamount"));
        assertEquals("客服电话：400-800-1001", text(screen, "tviphone"));
        assertEquals(3, ((GridView) screen.findViewById(id("cardgrid"))).getAdapter().getCount());
        tap(screen, 1);
        Intent result = payPage(screen, "wechat");
        GameServer.Request order = server.last("/Api/Member/CenterToPay");
        assertEquals("5/6/bill-1/r42/s7", order.get("paytarget") + "/" + order.get("amount") + "/"
                + order.get("billno") + "/" + order.get("roleid") + "/" + order.get("serverid"));
        shadowOf(screen).receiveResult(lastPage, Activity.RESULT_OK, result);
        assertEquals(result.getStringExtra("result"), resultText());
        ShadowDialog.getLatestDialog().findViewById(id("resultbutton")).performClick();
        await(() -> !results.isEmpty());
        assertEquals("[close]", results.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void platformCoinsPayAtOnceARefusedOrderShowsItsMessageAndBackEndsInClose() throws Exception {
        server.settings.put("shiming.alice", "1");
        SytxPaymentActivity screen = pay();
        await(() -> text(screen, "usernametv").equals("alice"));
        tap(screen, 2);
        await(() -> "not enough platform coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(HOST + "/Pay/platform", shadowOf(screen).getNextStartedActivity().getDataString());
        assertTrue(screen.isFinishing());
        server.settings.put("coins.alice", "100");
        SytxPaymentActivity again = pay();
        await(() -> text(again, "syflatpaymoney").equals("100"));
        tap(again, 2);
        await(() -> ShadowDialog.getLatestDialog() instanceof ResultDialog);
        assertEquals("paid 60 platform coins", resultText());
        assertEquals("40", server.settings.get("coins.alice"));
        pay().findViewById(id("sy_backiv")).performClick();
        pay().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        await(() -> results.size() == 3);
        assertEquals("[close, close, close]", results.toString());
    }

    @Test
    public void anOrderOrAPayListAnsweredWithNothingClosesThePayScreen() throws Exception {
        // a real-name notice with no text goes straight on to the pay screen
        server.register("/Api/Member/Isshiming", request -> "{\"result\":true,\"msg\":\"\",\"data\":{\"valid\":\"\"}}");
        server.register("/Api/Member/CenterToPay", request -> "");
        SytxPaymentActivity screen = pay();
        await(() -> text(screen, "usernametv").equals("alice"));
        tap(screen, 1);
        await(() -> screen.isFinishing());
        assertEquals(HOST + "/Pay/platform", shadowOf(screen).getNextStartedActivity().getDataString());
        server.register("/Api/Member/GetPay", request -> "");
        SytxPaymentActivity again = pay();
        await(() -> again.isFinishing() && results.size() == 2);
        assertEquals("[close, close]", results.toString());
    }

    @Test
    public void topUpShowsRewardsRecountsCoinsAndPaysOnThePayPage() throws Exception {
        PaymentInfo info = new PaymentInfo();
        info.setAppid(1001);
        info.setAppKey("xyqzkey");
        info.setBillno("top-1");
        Activity screen = Robolectric.buildActivity(SytxFlatPaymentActivity.class,
                new Intent(game, SytxFlatPaymentActivity.class).putExtra("pay_info", info)).setup().get();
        await(() -> ((GridView) screen.findViewById(id("rewardgrid"))).getAdapter().getCount() == 5);
        assertEquals(2, ((GridView) screen.findViewById(id("cardgrid"))).getAdapter().getCount());
        TextView amount = (TextView) screen.findViewById(id("syetsum"));
        String[][] totals = { { "50", "500" }, { "500", "5025" }, { "", "0" } };
        for (String[] total : totals) {
            amount.setText(total[0]);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals(total[1], text(screen, "tvptamount"));
        }
        ((GridView) screen.findViewById(id("rewardgrid"))).performItemClick(null, 1, 1);
        assertEquals("1000", amount.getText().toString());
        tap(screen, 0);
        payPage(screen, "alipaywap");
        GameServer.Request order = server.last("/Api/Member/CenterToPay");
        assertEquals("1/1000/top-1", order.get("paytarget") + "/" + order.get("amount") + "/" + order.get("billno"));
    }

    @Test
    public void thePaymentUrlScreenOpensTheUrlAndItsResultDialogEndsInClose() throws Exception {
        SYTXApi.apiListenerInfo = listener;
        Activity screen = Robolectric.buildActivity(SytxPymentActivity.class,
                new Intent(game, SytxPymentActivity.class).putExtra("url", HOST + "/Pay/index?orderid=SY1")).setup().get();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " " + HOST + "/Pay/index?orderid=SY1", opened.getAction() + " " + opened.getDataString());
        ShadowDialog.getLatestDialog().findViewById(id("resultconfirm")).performClick();
        await(() -> !results.isEmpty());
        assertEquals("[close]", results.toString());
        assertTrue(screen.isFinishing());
    }
}
