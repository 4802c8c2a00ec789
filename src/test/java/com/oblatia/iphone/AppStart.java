/*
 * Runs the app's first screens in Robolectric and prints what each one shows, without asserting.
 * Each stage feeds the next: the intent SplashActivity starts becomes MainActivity's launch
 * intent, and the intent from tapping the first home header becomes RechargeActivity's. A screen
 * that starts nothing therefore makes the following getComponent call throw. The main looper is
 * idled after each tap or build, because the screens post work such as starting the next activity
 * or filling lists.
 */
package com.oblatia.iphone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.oblatia.iphone.comm.utils.ResponseUtils;
import com.oblatia.iphone.main.activity.MainActivity;
import com.oblatia.iphone.main.activity.RechargeActivity;
import com.oblatia.iphone.main.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The README's start command (mvn -q test -Dtest=AppStart): starts SplashActivity, accepts the
 * consent dialog, follows the app to MainActivity and prints what it shows, then tries a paid
 * category as a user who is not VIP.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        // setup() takes the activity through create, start and resume, so the consent dialog is
        // already showing when the latest dialog is read.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        System.out.println("Splash: consent dialog \"" + ((TextView) consent.findViewById(androidx.appcompat.R.id.alertTitle)).getText() + "\" -> 同意");
        ((AlertDialog) consent).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns null when the splash started nothing, which ends the run
        // with a NullPointerException on the next line.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash started: " + next.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder tabs = new StringBuilder();
        collectTexts(main.findViewById(R.id.bottom_tab_view), tabs);
        System.out.println("MainActivity tabs:" + tabs);
        RecyclerView rows = main.findViewById(R.id.rv);
        // The adapter count covers every row, while getChildCount below counts only the rows that
        // were laid out.
        System.out.println("首页 rows (" + rows.getAdapter().getItemCount() + "):");
        // Lay the list out tall enough to hold every row, not just the rows the screen shows.
        rows.measure(View.MeasureSpec.makeMeasureSpec(rows.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, rows.getWidth(), 20000);
        // With the 20000-pixel height, every row that fits in it is a child, so each printed line
        // pairs one row's title with its duration.
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.home_text);
            TextView duration = rows.getChildAt(i).findViewById(R.id.home_duration);
            System.out.println("  " + title.getText() + "  " + duration.getText());
        }
        main.findViewById(R.id.index_one).performClick();
        Intent header = shadowOf(main).getNextStartedActivity();
        System.out.println("手工练习篇 opens: " + header.getComponent().getClassName());
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class, header).setup().get();
        recharge.findViewById(R.id.pay_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("立即开通: " + ShadowToast.getTextOfLatestToast() + ", VIP: " + ResponseUtils.isVipUser());
    }

    /**
     * Walks the view tree depth first and appends each TextView's text after a space. A TextView
     * subclass such as a Button counts as text and its own children are not visited; views that
     * are neither kind are skipped.
     */
    private static void collectTexts(View view, StringBuilder out) {
        if (view instanceof TextView) {
            out.append(' ').append(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
