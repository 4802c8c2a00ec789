/*
 * Robolectric tests that start each screen from an intent carrying a title extra plus its own
 * extras, drain the main looper and read the URL the shadow web view last loaded. WebViewActivity
 * is checked three ways: a config keyword whose value is privacy.html under PAGES, a type extra
 * that makes configKey itself the URL, and an unknown keyword that loads nothing.
 * FrequentlyActivity is checked for frequentlyBoole switching between the refresh layout with the
 * page and the plain text view.
 */
package com.oblatia.iphone.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.oblatia.iphone.R;
import com.oblatia.iphone.main.activity.FrequentlyActivity;
import com.oblatia.iphone.main.activity.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Config web page (WebViewActivity) and FAQ page (FrequentlyActivity). */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {
    /**
     * Every expected URL below is built from this prefix, for example PAGES + "faq.html".
     */
    private static final String PAGES = "http://127.0.0.1:8080/pages/";

    /**
     * The tests assert that each screen's heading equals this title; callers chain further
     * putExtra calls onto the returned intent.
     */
    private static Intent intent(Class<?> c, String title) {
        return new Intent(RuntimeEnvironment.getApplication(), c).putExtra("title", title);
    }

    /** Starts the screen, lets the platform answer and gives the URL its web view last loaded. */
    private static String loaded(Activity a) {
        // Runs the tasks already queued on the main looper, so a result posted there during setup
        // has been applied before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Gives null when loadUrl was never called, which the tests expecting no page rely on.
        return shadowOf((WebView) a.findViewById(R.id.web_common_view)).getLastLoadedUrl();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void configPageLoadsTheKeywordsFirstValue() {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                intent(WebViewActivity.class, "隐私政策").putExtra("configKey", "app.privacy.url")).setup().get();
        assertEquals(PAGES + "privacy.html", loaded(a));
        assertEquals("隐私政策", text(a, R.id.web_view_title));
    }

    @Test
    public void configPageWithTypeLoadsTheKeyItself() {
        // With type "1" the configKey extra is a full URL and must load unchanged, not be looked
        // up as a keyword.
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class, intent(WebViewActivity.class, "页面")
                .putExtra("configKey", PAGES + "faq.html").putExtra("type", "1")).setup().get();
        assertEquals(PAGES + "faq.html", loaded(a));
    }

    @Test
    public void configPageWithAnUnknownKeywordLoadsNothing() {
        WebViewActivity a = Robolectric.buildActivity(WebViewActivity.class,
                intent(WebViewActivity.class, "页面").putExtra("configKey", "app.no.such.page")).setup().get();
        assertNull(loaded(a));
    }

    @Test
    public void faqShowsThePageWhenSwitchedOn() {
        FrequentlyActivity a = Robolectric.buildActivity(FrequentlyActivity.class, intent(FrequentlyActivity.class, "常见问题")
                .putExtra("url", PAGES + "faq.html").putExtra("frequentlyBoole", true)).setup().get();
        assertEquals(PAGES + "faq.html", loaded(a));
        assertEquals("常见问题", text(a, R.id.title));
        // The flag picks one of two views: when true the refresh layout holding the page is shown
        // and the text view is GONE; the next test checks the opposite.
        assertEquals(View.VISIBLE, a.findViewById(R.id.smoothRefreshLayout_test_scale_effect).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.txtFrequently).getVisibility());
    }

    @Test
    public void faqShowsTheTextWhenSwitchedOff() {
        FrequentlyActivity a = Robolectric.buildActivity(FrequentlyActivity.class, intent(FrequentlyActivity.class, "常见问题")
                .putExtra("url", PAGES + "faq.html").putExtra("frequentlyBoole", false)).setup().get();
        assertNull(loaded(a));
        assertEquals(View.GONE, a.findViewById(R.id.smoothRefreshLayout_test_scale_effect).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.txtFrequently).getVisibility());
    }
}
