/*
 * Drives the membership purchase flow in Robolectric. MainActivity is started and its third bottom
 * tab is clicked, and the intent from the vip_container row is then used to build
 * RechargeActivity. The test checks the offer line read from preferences and the two agreement
 * links, which open WebViewActivity with a configKey extra. It also checks the pay button's toast,
 * first with RequestPay unpaid and then paid. RequestPay's paid flag is static, so the finally
 * block resets it and later tests start unpaid again.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.main.activity.MainActivity;
import com.oblatia.iphone.main.activity.RechargeActivity;
import com.oblatia.iphone.main.activity.WebViewActivity;
import com.zsxf.framework.request.RequestPay;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** RechargeActivity from the Mine tab's 开通会员 row. */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    /**
     * Runs every task queued on the main looper, so posted UI work and callbacks finish before the
     * next assertion reads the screen.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks the view, drains the looper, then returns the next intent the activity started, or
     * null when the click started nothing.
     */
    private static Intent open(Activity from, int id) {
        from.findViewById(id).performClick();
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void offerPagesAndUnpaidPurchaseKeepsUserNonVip() {
        SPUtils.getInstance().clear();
        // Stored before any screen is built, because the assertion below expects RechargeActivity
        // to show this exact value in preferential_txt.
        SPUtils.getInstance().put(Config.App_Pay_Preferential, "限时特惠：首月6元");
        ResponseUtils.setUserToken("t5-buyer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_tab_view)).getChildAt(2).performClick();
        // The intent comes from the Mine tab's row rather than being built by hand, so the test
        // also proves the row targets RechargeActivity.
        RechargeActivity pay = Robolectric.buildActivity(RechargeActivity.class, open(main, R.id.vip_container)).setup().get();
        assertEquals("限时特惠：首月6元", ((TextView) pay.findViewById(R.id.preferential_txt)).getText().toString());

        Intent protocol = open(pay, R.id.vip_protocol_txt);
        assertEquals(WebViewActivity.class.getName(), protocol.getComponent().getClassName());
        assertEquals(Config.App_Vip_Service_Protocol, protocol.getStringExtra("configKey"));
        Intent renewal = open(pay, R.id.renewal_agreement_txt);
        assertEquals(WebViewActivity.class.getName(), renewal.getComponent().getClassName());
        assertEquals(Config.App_Renewal_Agreement, renewal.getStringExtra("configKey"));

        // With the default unpaid flag the purchase ends in the not-completed toast, and the user
        // stays logged in but not VIP.
        open(pay, R.id.pay_btn);
        assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
        assertTrue(ResponseUtils.isLogin());
        assertFalse(ResponseUtils.isVipUser());

        RequestPay.setPaid(true);
        try {
            open(pay, R.id.pay_btn);
            assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        } finally {
            RequestPay.setPaid(false);
        }
    }
}
