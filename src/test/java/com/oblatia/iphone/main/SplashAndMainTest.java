/*
 * Covers the consent dialog in SplashActivity and the MainActivity shell. Each test starts from
 * cleared preferences, builds the activity and answers the latest AlertDialog through click, which
 * idles the main looper so the reaction runs. Agreeing is expected to store the config keys and
 * start MainActivity. Declining finishes with neither. A platform that refuses the app id still
 * leads to MainActivity. The shell tests check that bottom tabs and ViewPager pages stay in step
 * and that back asks before exiting.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.view.BottomTabView;
import com.oblatia.iphone.main.activity.MainActivity;
import com.oblatia.iphone.main.activity.SplashActivity;
import com.zsxf.framework.request.PlatformServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Splash (consent, config, main) and main shell (tabs, back, startup). */
@RunWith(RobolectricTestRunner.class)
public class SplashAndMainTest {

    @Before
    public void setUp() {
        // Clears preferences so a consent or config saved by another test can't skip the dialog or
        // satisfy the key checks.
        SPUtils.getInstance().clear();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void agreeingStoresTheConfigAndOpensMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before any answer nothing is started: the splash waits on the consent dialog.
        assertNull(shadowOf(splash).getNextStartedActivity());
        click(DialogInterface.BUTTON_POSITIVE);

        SPUtils sp = SPUtils.getInstance();
        assertEquals("1", sp.getString("app.ad.switch"));
        assertEquals("csjad", sp.getString("app.ad.type"));
        assertEquals("0", sp.getString("app.pay.switch"));
        assertEquals("0", sp.getString("app.frequently.switch"));
        assertEquals("http://127.0.0.1:8080/pages/faq.html", sp.getString("frequently"));
        // The offer is the remark, not the config value.
        assertEquals("限时优惠：首月仅需6元", sp.getString("app.pay.preferential"));
        assertEquals("粤ICP备00000000号-1A", sp.getString("app.filing.switch"));
        // These keys are only required to be non-empty; the key is the failure message.
        for (String key : new String[]{"app.qq.group.switch", "app.wx.group.switch", "app.vip.service.protocol", "app.renewal.agreement"}) {
            assertFalse(key, sp.getString(key).isEmpty());
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash finishes itself after starting MainActivity.
        assertTrue(splash.isFinishing());

        // The consent is remembered: the next start goes on without asking.
        Dialog asked = ShadowDialog.getLatestDialog();
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        idle();
        // No new dialog was shown, so the latest one is still the first run's consent dialog.
        assertSame(asked, ShadowDialog.getLatestDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aRefusedConfigStillOpensMain() throws Exception {
        // Changes the app id held by the platform so the config request is refused. The finally
        // block restores Config.MY_APP_ID for later tests.
        platformAppId("another_app");
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            click(DialogInterface.BUTTON_POSITIVE);
            assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        } finally {
            platformAppId(Config.MY_APP_ID);
        }
    }

    /** Sets the app id in the in-process platform's data: any other id than the app's is refused. */
    private static void platformAppId(String appId) throws Exception {
        // data is a private static method, invoked with a null receiver; the appId field of the
        // object it returns is then overwritten.
        Method data = PlatformServer.class.getDeclaredMethod("data");
        data.setAccessible(true);
        Object file = data.invoke(null);
        Field id = file.getClass().getDeclaredField("appId");
        id.setAccessible(true);
        id.set(file, appId);
    }

    @Test
    public void decliningExitsWithoutMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        click(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Declining stores no config, as the absent ad switch shows.
        assertFalse(SPUtils.getInstance().contains("app.ad.switch"));
    }

    @Test
    public void tabsAndPagesFollowEachOther() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ViewPager pager = main.findViewById(R.id.view_pager);
        BottomTabView tabs = main.findViewById(R.id.bottom_tab_view);
        // Three tabs, where each TabItemView's second child is its label and the first tab starts
        // selected.
        assertEquals(3, tabs.getChildCount());
        assertEquals("维修", ((TextView) ((BottomTabView.TabItemView) tabs.getChildAt(1)).getChildAt(1)).getText().toString());
        assertTrue(tabs.getChildAt(0).isSelected());

        // A tab click moves the pager, and a pager change moves the tab selection, so both
        // directions are checked.
        tabs.getChildAt(2).performClick();
        idle();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(2).isSelected());
        assertFalse(tabs.getChildAt(0).isSelected());

        pager.setCurrentItem(1);
        idle();
        assertTrue(tabs.getChildAt(1).isSelected());
        assertFalse(tabs.getChildAt(2).isSelected());
        // Startup reported this install once to the platform.
        assertTrue(SPUtils.getInstance().getBoolean("app.device.added"));
    }

    @Test
    public void backAsksBeforeExiting() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Back shows a confirm dialog instead of finishing. The negative answer keeps the activity
        // open.
        main.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("您确定退出应用吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        click(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(main.isFinishing());
    }
}
