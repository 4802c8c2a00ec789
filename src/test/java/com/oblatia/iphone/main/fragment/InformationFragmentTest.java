/*
 * Starts MainActivity, taps the second entry of the bottom tab bar, checks that the view pager
 * moved to page 1 and takes the view of the InformationFragment found among the attached
 * fragments. On that page it checks the two tab labels, and that selecting a tab shows its image
 * and text while hiding the other pair. It then checks that clicking the first image starts a 1000
 * ms vibration that ends once the looper clock passes it, and that a long click on the second
 * image vibrates too.
 */
package com.oblatia.iphone.main.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oblatia.iphone.R;
import com.oblatia.iphone.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

import java.time.Duration;

/** The repair tips tab of MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class InformationFragmentTest {

    @Test
    public void tabsSwitchThePairsAndTouchVibrates() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the tasks queued during setup before the tab bar is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.bottom_tab_view)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.view_pager)).getCurrentItem());
        View page = null;
        // Keeps the last InformationFragment among the attached fragments; if none is attached,
        // page stays null and the lookups below throw.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof InformationFragment) page = f.requireView();
        }
        View img1 = page.findViewById(R.id.information_img_one), img2 = page.findViewById(R.id.information_img_two);
        View text1 = page.findViewById(R.id.information_text_one), text2 = page.findViewById(R.id.information_text_two);
        TabLayout tabs = page.findViewById(R.id.tablayout);
        assertEquals("除尘", tabs.getTabAt(0).getText());
        assertEquals("除水", tabs.getTabAt(1).getText());
        assertShown(img1, text1, img2, text2);

        tabs.getTabAt(1).select();
        assertShown(img2, text2, img1, text1);
        tabs.getTabAt(0).select();
        assertShown(img1, text1, img2, text2);

        ShadowVibrator vibrator = shadowOf((Vibrator) main.getSystemService(Context.VIBRATOR_SERVICE));
        assertFalse(vibrator.isVibrating());
        img1.performClick();
        assertTrue(vibrator.isVibrating());
        assertEquals(1000, vibrator.getMilliseconds());
        // Moves the main looper clock 1 ms past the 1000 ms vibration, so the shadow vibrator
        // reports that it has stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1001));
        assertFalse(vibrator.isVibrating());
        // Switches to the second tab first so img2 is visible before it is long-clicked.
        tabs.getTabAt(1).select();
        img2.performLongClick();
        assertTrue(vibrator.isVibrating());
    }

    /**
     * The hidden pair must be GONE, not INVISIBLE, so it takes no space in the layout.
     */
    private static void assertShown(View img, View text, View hiddenImg, View hiddenText) {
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(View.VISIBLE, text.getVisibility());
        assertEquals(View.GONE, hiddenImg.getVisibility());
        assertEquals(View.GONE, hiddenText.getVisibility());
    }
}
