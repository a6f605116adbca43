package com.galrelor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.example.gamesdk.GameServer;
import com.galrelor.common.EJYXApi;
import com.galrelor.common.EJYXApiTest;
import com.galrelor.common.UserApiListenerInfo;
import com.galrelor.config.AppConfig;
import com.galrelor.fragment.EjyxLoginTest;
import com.galrelor.push.PushService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class EJYXFloatViewTest {
    private GameServer server;
    private Activity game;

    @Before
    public void setUp() throws Exception {
        server = GameServer.start();
        game = Robolectric.setupActivity(Activity.class);
        EJYXApiTest.init(game);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private String opens(View item) {
        item.performClick();
        return shadowOf(game).getNextStartedActivity().getStringExtra("url");
    }

    @Test
    public void afterLoginResumeShowsTheMenuWhoseItemsOpenTheirPagesPauseAndSwitchAccountHideIt() throws Exception {
        EjyxLoginTest.openLogin(game, true);
        String uid = EjyxLoginTest.answer().getUid();
        AppConfig.showfloat = true;
        EJYXApi.onResume(game);
        assertEquals(PushService.class.getName(), shadowOf(game).getNextStartedService().getComponent().getClassName());
        ShadowWindowManagerImpl windows = Shadow.extract(game.getWindowManager());
        EJYXFloatView floatView = (EJYXFloatView) windows.getViews().stream()
                .filter(v -> v instanceof EJYXFloatView).findFirst().get();
        assertEquals(View.VISIBLE, floatView.getVisibility());

        View menu = floatView.findViewById(AppConfig.resourceId(game, "ll_menu", "id"));
        floatView.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        assertEquals("http://api.gamesdk.example/User/index?uid=" + uid, opens(item(floatView, "tv_account")));
        assertEquals(View.GONE, menu.getVisibility());
        assertEquals("http://api.gamesdk.example/Service/index", opens(item(floatView, "tv_kefu")));
        assertEquals("http://api.gamesdk.example/Libao/index?uid=" + uid, opens(item(floatView, "tv_libao")));
        AppConfig.TUIJIANURL = "";
        item(floatView, "tv_tuijian").performClick();
        assertEquals("此功能暂未开通", ShadowToast.getTextOfLatestToast());

        EJYXApi.onPause(game);
        assertEquals(View.GONE, floatView.getVisibility());
        EJYXApi.onResume(game);
        assertEquals(View.VISIBLE, floatView.getVisibility());
        EJYXApi.setUserListener(new UserApiListenerInfo());
        EJYXApi.switchAccount();
        EJYXApi.onResume(game);
        assertEquals(View.GONE, floatView.getVisibility());
    }

    private View item(EJYXFloatView floatView, String id) {
        return floatView.findViewById(AppConfig.resourceId(game, id, "id"));
    }
}
