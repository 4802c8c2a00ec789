/*
 * Checks the Mine tab, the login result MainActivity receives, and the two settings screens,
 * SetActivity and SettingActivity. Helpers keep the steps short: mineTab opens the third tab; open
 * clicks a view, idles and returns the intent that was started; answer presses a dialog button and
 * idles. Preferences live in SPUtils and survive between tests, so each test starts by clearing
 * them. The login state is set and read only through ResponseUtils.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.oblatia.iphone.R;
import com.oblatia.iphone.comm.config.InitAdConfig;
import com.oblatia.iphone.comm.utils.Config;
import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.main.activity.FeedbackActivity;
import com.oblatia.iphone.main.activity.FeedbackResultActivity;
import com.oblatia.iphone.main.activity.FrequentlyActivity;
import com.oblatia.iphone.main.activity.MainActivity;
import com.oblatia.iphone.main.activity.RechargeActivity;
import com.oblatia.iphone.main.activity.RecordsActivity;
import com.oblatia.iphone.main.activity.SetActivity;
import com.oblatia.iphone.main.activity.SettingActivity;
import com.oblatia.iphone.main.activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Mine tab, the login state from MainActivity, SetActivity and SettingActivity. */
@RunWith(RobolectricTestRunner.class)
public class MineAndSettingsTest {

    @Before
    public void freshSettings() {
        SPUtils.getInstance().clear(); // SPUtils keeps its preferences object between tests
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** MainActivity after the user taps the 我的 tab. */
    private static MainActivity mineTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        ((ViewGroup) main.findViewById(R.id.bottom_tab_view)).getChildAt(2).performClick();
        idle();
        // Checking the pager index makes sure the rows clicked below belong to the Mine page.
        assertEquals(2, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        return main;
    }

    /**
     * Idling before the read lets a start posted to the main looper be recorded. If nothing was
     * started the result is null, and opened throws.
     */
    private static Intent open(Activity from, int row) {
        from.findViewById(row).performClick();
        idle();
        return shadowOf(from).getNextStartedActivity();
    }

    private static String opened(Activity from, int row) {
        return open(from, row).getComponent().getClassName();
    }

    /**
     * The cast fails if the latest dialog is not an AppCompat AlertDialog.
     */
    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answer(int button) {
        dialog().getButton(button).performClick();
        idle();
    }

    private static int shown(Activity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void mineRowsOpenTheirScreens() {
        // With the switch stored as "0" the FAQ extra must come out true. getBooleanExtra below
        // defaults to false, so a missing extra would fail the assert.
        SPUtils.getInstance().put(Config.APP_FREQUENTLY_SWITCH, "0");
        SPUtils.getInstance().put("frequently", "http://127.0.0.1/faq");
        MainActivity main = mineTab();
        assertEquals(RecordsActivity.class.getName(), opened(main, R.id.records_container));
        assertEquals(FeedbackActivity.class.getName(), opened(main, R.id.feedback_container));
        assertEquals(FeedbackResultActivity.class.getName(), opened(main, R.id.my_feedback_container));
        assertEquals(RechargeActivity.class.getName(), opened(main, R.id.vip_container));
        assertEquals(SetActivity.class.getName(), opened(main, R.id.setting_container));
        Intent faq = open(main, R.id.frequently_container);
        assertEquals(FrequentlyActivity.class.getName(), faq.getComponent().getClassName());
        assertEquals("http://127.0.0.1/faq", faq.getStringExtra("url"));
        assertTrue(faq.getBooleanExtra("frequentlyBoole", false));
    }

    @Test
    public void signInResultShowsAccountRowsOnlyWhenLoggedIn() {
        MainActivity main = mineTab();
        // Under request code 1 the returned token is ignored, as the next assert shows. Under 2457
        // it is stored and read back through ResponseUtils.
        main.onActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("resultKey", "t5-login"));
        assertFalse(ResponseUtils.isLogin());
        SetActivity out = Robolectric.buildActivity(SetActivity.class, open(main, R.id.setting_container)).setup().get();
        // When logged out, both account rows are hidden, and the filing row shows its default text
        // because no filing value is stored.
        assertEquals(View.GONE, shown(out, R.id.login_out_container));
        assertEquals(View.GONE, shown(out, R.id.remove_container));
        assertEquals("未备案", ((TextView) out.findViewById(R.id.Unregistered)).getText().toString());

        main.onActivityResult(2457, Activity.RESULT_OK, new Intent().putExtra("resultKey", "t5-login"));
        assertEquals("t5-login", ResponseUtils.getUserToken());
        SetActivity in = Robolectric.buildActivity(SetActivity.class, open(main, R.id.setting_container)).setup().get();
        assertEquals(View.VISIBLE, shown(in, R.id.login_out_container));
        assertEquals(View.VISIBLE, shown(in, R.id.remove_container));
    }

    @Test
    public void setActivityRows() {
        // A stored filing value replaces that default text in the filing row.
        SPUtils.getInstance().put(Config.App_Filing_Switch, "粤ICP备12345678号");
        SPUtils.getInstance().put("app.recommend.switch", "1");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        assertEquals("1.0.3", ((TextView) set.findViewById(R.id.version_txt)).getText().toString());
        assertEquals("粤ICP备12345678号", ((TextView) set.findViewById(R.id.Unregistered)).getText().toString());
        SwitchCompat recommend = set.findViewById(R.id.switcher);
        // With "1" stored the switch starts unchecked. One click turns the recommendation flag on,
        // and a second click stores "1" again.
        assertFalse(recommend.isChecked());
        recommend.performClick();
        assertTrue(InitAdConfig.isOpenRecommendFlag());
        recommend.performClick();
        assertEquals("1", SPUtils.getInstance().getString("app.recommend.switch"));

        // Parallel arrays: row i must open WebViewActivity with titles[i] as the title and keys[i]
        // as the configKey.
        int[] rows = {R.id.ll_zc, R.id.ll_xy, R.id.ll_list_privacy, R.id.ll_list_sdk};
        String[] titles = {"隐私政策", "用户协议", "个人信息清单", "SDK共享清单"};
        String[] keys = {"app.privacy.url", "app.protocol.url", "app.personal.info", "app.sdk.table"};
        for (int i = 0; i < rows.length; i++) {
            Intent page = open(set, rows[i]);
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(titles[i], page.getStringExtra("title"));
            assertEquals(keys[i], page.getStringExtra("configKey"));
        }

        set.findViewById(R.id.clear_cache_container).performClick();
        // The cleared-cache toast is delayed: nothing has appeared at 1900 ms, and it shows by
        // 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1900));
        assertNull(ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());

        // With app.ad.switch unset, the rating row goes straight to feedback. Set to "0", it first
        // asks in a dialog: the positive button looks for an app market, finds none here and shows
        // a toast, while the negative button opens feedback.
        assertEquals(FeedbackActivity.class.getName(), opened(set, R.id.comment_container));
        SPUtils.getInstance().put("app.ad.switch", "0");
        set.findViewById(R.id.comment_container).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("未找到应用市场", ShadowToast.getTextOfLatestToast());
        set.findViewById(R.id.comment_container).performClick();
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(FeedbackActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void setActivityConfirmsThenLogsOut() {
        // Setting the token directly logs the user in without going through MainActivity.
        ResponseUtils.setUserToken("t5-set-logout");
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.login_out_container).performClick();
        assertEquals("您确定要退出吗？", ((TextView) dialog().findViewById(android.R.id.message)).getText().toString());
        // Cancelling keeps the session; confirming logs out and finishes the screen.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(ResponseUtils.isLogin());
        set.findViewById(R.id.login_out_container).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ResponseUtils.isLogin());
        assertTrue(set.isFinishing());

        ResponseUtils.setUserToken("t5-set-remove");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        // The click only opens the confirm dialog. The account is removed after the positive
        // answer, and both account rows are then hidden.
        set.findViewById(R.id.remove_container).performClick();
        assertTrue(ResponseUtils.isLogin());
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ResponseUtils.isLogin());
        assertEquals(View.GONE, shown(set, R.id.remove_container));
        assertEquals(View.GONE, shown(set, R.id.login_out_container));

        // The platform refuses a token it already removed: the user stays logged in and is told.
        ResponseUtils.setUserToken("t5-set-remove");
        set = Robolectric.buildActivity(SetActivity.class).setup().get();
        set.findViewById(R.id.remove_container).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ResponseUtils.isLogin());
        assertEquals("注销失败，请联系客服", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, shown(set, R.id.remove_container));
    }

    @Test
    public void settingActivityRemovesAfterPlatformAnswerAndLogsOut() {
        ResponseUtils.setUserToken("t5-setting-remove");
        SettingActivity s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.VISIBLE, shown(s, R.id.remove_container));
        s.findViewById(R.id.remove_container).performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Right after the confirm click the user is still logged in. Removal waits for the
        // platform's answer, which arrives on the main looper and is applied at the idle below.
        assertTrue(ResponseUtils.isLogin());
        idle();
        assertFalse(ResponseUtils.isLogin());
        assertEquals("已注销", ShadowToast.getTextOfLatestToast());
        ResponseUtils.setUserToken("t5-setting-remove"); // already removed: refused
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.remove_container).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ResponseUtils.isLogin());
        assertEquals("注销失败，请联系客服", ShadowToast.getTextOfLatestToast());

        ResponseUtils.setUserToken("t5-setting-logout");
        s = Robolectric.buildActivity(SettingActivity.class).setup().get();
        s.findViewById(R.id.login_out_container).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ResponseUtils.isLogin());
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());

        // Clearing the cache answers within 2 seconds here too. The rating row opens feedback
        // directly because app.ad.switch is unset in this test.
        s.findViewById(R.id.clear_cache_container).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("清理成功", ShadowToast.getTextOfLatestToast());
        assertEquals(FeedbackActivity.class.getName(), opened(s, R.id.comment_container));
    }
}
