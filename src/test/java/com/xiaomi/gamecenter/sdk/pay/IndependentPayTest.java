package com.xiaomi.gamecenter.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.hy.dj.HyDJ;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndependentPayTest {

    private final StringBuilder outcome = new StringBuilder();
    private final PayCallback callback = new PayCallback() {
        @Override
        public void onFailure(int code, String msg) {
            outcome.append(code).append(' ').append(msg).append(';');
        }

        @Override
        public void onComplete() {
            outcome.append("complete;");
        }
    };
    private MiBuyInfo info;

    @Before
    public void setUp() {
        IndependentPay.init(Robolectric.buildActivity(Activity.class).get(), "2882303", "key5");
        info = new MiBuyInfo();
        info.setCpOrderId("bill7");
        info.setDisplayName("60 gems");
        info.setFeeValue("600");
    }

    @After
    public void tearDown() throws Exception {
        setPaid(false);
    }

    /** Test-only paid billing answer, through the billing stand-in's field. */
    private static void setPaid(boolean paid) throws Exception {
        Field field = HyDJ.class.getDeclaredField("paid");
        field.setAccessible(true);
        field.set(HyDJ.getInstance(), paid);
    }

    @Test
    public void getInstanceNeedsInitWithAnAppId() throws Exception {
        Field field = IndependentPay.class.getDeclaredField("instance");
        field.setAccessible(true);
        field.set(null, null);
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertThrows(IllegalStateException.class, IndependentPay::getInstance);
        assertThrows(IllegalStateException.class, () -> IndependentPay.init(activity, "", "key5"));
        IndependentPay.init(activity, "2882303", "key5");
        assertSame(activity, IndependentPay.getInstance().activity);
    }

    @Test
    public void eachChannelGoesThroughTheGuestSignInAndTheBilling() throws Exception {
        IndependentPay pay = IndependentPay.getInstance();
        pay.pay("", info, "ALIPAY", callback);
        pay.pay("", info, "WXWAP", callback);
        pay.pay("", info, "PAYECO", callback);
        pay.pay("card88", info, "SZFPAY", callback);
        pay.pay("", info, "SZFPAY", callback);
        assertEquals("-18004 unpaid: 2882303-ALIPAY-bill7;-18004 unpaid: 2882303-WXWAP-bill7;"
                + "-18004 unpaid: 2882303-PAYECO-bill7;-18004 unpaid: 2882303-SZFPAY-bill7;"
                + "-1010 参数错误;", outcome.toString());
        setPaid(true);
        pay.pay("", info, "PAYECO", callback);
        assertTrue(outcome.toString().endsWith(";complete;"));
    }
}
