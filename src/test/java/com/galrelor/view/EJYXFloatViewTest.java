package com.galrelor.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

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

    @Test
    public void theIconDraggedSidewaysDocksRightAndFadesByItself() throws Exception {
        EJYXFloatView floatView = new EJYXFloatView(game);
        System.gc();
        View icon = floatView.getChildAt(0);
        int width = game.getResources().getDisplayMetrics().widthPixels;
        for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP }) {
            float x = action == MotionEvent.ACTION_DOWN ? 10 : width - 10;
            icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
        }
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) floatView.getLayoutParams();
        assertEquals(width, params.x);
        EJYXApiTest.await(() -> params.alpha < 1f); // three seconds after it was let go
        floatView.destroy();
    }

    private View item(EJYXFloatView floatView, String id) {
        return floatView.findViewById(AppConfig.resourceId(game, id, "id"));
    }
}
