package com.xiaomi.gamecenter.sdk.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.protocol.ServiceToken;
import com.xiaomi.hy.dj.HyDJ;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.Map;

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
        signedIn().clear();
    }

    @SuppressWarnings("unchecked")
    private static Map<String, ServiceToken> signedIn() throws Exception {
        Field field = ServiceToken.class.getDeclaredField("SIGNED_IN");
        field.setAccessible(true);
        return (Map<String, ServiceToken>) field.get(null);
    }

    /** Test-only sign-in (and, where asked, a paid billing answer) through the stand-ins' fields. */
    private static void signIn(boolean paid) throws Exception {
        Constructor<ServiceToken> constructor = ServiceToken.class.getDeclaredConstructor(String.class, long.class);
        constructor.setAccessible(true);
        signedIn().put("2882303", constructor.newInstance("tok", 9L));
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
    public void payWithoutSignInFails() {
        IndependentPay.getInstance().pay("", info, "ALIPAY", callback);
        assertEquals("-1 ServiceToken is NULL;", outcome.toString());
    }

    @Test
    public void eachChannelCreatesItsOrderAndTheBillingAnswersUnpaid() throws Exception {
        signIn(false);
        IndependentPay pay = IndependentPay.getInstance();
        pay.pay("", info, "ALIPAY", callback);
        pay.pay("", info, "WXWAP", callback);
        pay.pay("", info, "PAYECO", callback);
        pay.pay("card88", info, "SZFPAY", callback);
        pay.pay("", info, "SZFPAY", callback);
        assertEquals("-18004 unpaid: 2882303-ALIPAY-bill7;-18004 unpaid: 2882303-WXWAP-bill7;"
                + "-18004 unpaid: 2882303-PAYECO-bill7;-18004 unpaid: 2882303-SZFPAY-bill7;"
                + "-1010 参数错误;", outcome.toString());
    }

    @Test
    public void paidOrderCompletes() throws Exception {
        signIn(true);
        IndependentPay.getInstance().pay("", info, "PAYECO", callback);
        assertEquals("complete;", outcome.toString());
    }
}
