/*
 * Checks the two ad entry points when the ad layer has no ad to give. The rewarded-video gate must
 * still grant the feature and tell the user, and the splash helper must report the missing ad
 * exactly once. Both answers arrive through the main looper, so each test idles it before
 * checking, and the first test also checks that nothing happened before the idle.
 */
package com.oblatia.iphone.comm.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.splashad.api.ATSplashAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The ad gates with the ad stand-ins, which never have an ad. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    @Test
    public void noRewardedVideoAdUnlocksTheFeature() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the lambda count calls while the local variable stays
        // effectively final.
        int[] unlocked = {0};
        AdUtils.getPlatformAdVideo(activity, activity, "AdsTest", () -> unlocked[0]++);
        // Zero before idling proves the unlock is posted to the main looper rather than run inside
        // getPlatformAdVideo.
        assertEquals(0, unlocked[0]);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, unlocked[0]);
        // utilcode's ToastUtils shows its text in its own view, which ShadowToast.getTextOfLatestToast doesn't read.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("获取广告失败，功能直接使用", toast.getText().toString());
    }

    @Test
    public void splashAdWithoutAdReportsNoAdOnce() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> heard = new ArrayList<>();
        new AdToponUtils(activity, activity, "AdsTest").showSplashAd("b1", "1", new FrameLayout(activity), "", new AdToponUtils.StartListener() {
            public void onAdLoaded(ATSplashAd ad) {
                heard.add("loaded");
            }

            public void onNoAdError(ATSplashAd ad) {
                heard.add(ad == null ? "noAd without ad object" : "noAd");
            }

            public void onAdLoadTimeout(ATSplashAd ad) {
                heard.add("timeout");
            }

            public void onAdDismiss(ATSplashAd ad) {
                heard.add("dismiss");
            }
        });
        shadowOf(Looper.getMainLooper()).idle();
        // Comparing the whole list fails on a second callback, on any other callback, and on a
        // no-ad call without an ad object.
        assertEquals(List.of("noAd"), heard);
    }
}
