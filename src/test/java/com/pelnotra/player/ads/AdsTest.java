/*
 * Tests the two ad wrappers. AdMob shows an interstitial at the first start and afterwards only
 * once 30 seconds have passed. Appodeal shows a banner and takes over when AdMob has no
 * interstitial ready. Each wrapper's timing window is also checked directly. Ads appear as
 * dialogs, so shown ads are counted through ShadowDialog. Before each test the _instance fields
 * are cleared and Appodeal's timer is set back to 45.
 */
package com.pelnotra.player.ads;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnotra.player.AppTest;
import com.pelnotra.player.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

// instrumented, so that their System.currentTimeMillis() follows the looper's clock
@Config(instrumentedPackages = "com.pelnotra.player.ads")
public class AdsTest extends AppTest {

    /** The ad wrappers keep their state in statics: start each test as a new process does. */
    @Before
    public void newProcess() throws Exception {
        // Reflection sets each class's static _instance field to null.
        for (Class<?> ads : new Class<?>[]{AdsManager.class, AdsAppodeal.class}) {
            Field instance = ads.getDeclaredField("_instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        // 45 is the starting gap in seconds; appodealGapGrowsWithEachAd relies on it, going from
        // 45 to 70 to 95.
        AdsAppodeal.timer = 45;
    }

    @Test
    public void adMobShowsOneAdAtTheFirstStartThenPacedAds() {
        ActivityController<MainActivity> app = launch();
        // The first launch shows exactly one ad dialog and records first_start in the last_query
        // preferences.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals("AdMob interstitial", adText());
        assertTrue(app.get().getSharedPreferences("last_query", 0).getBoolean("first_start", false));
        ShadowDialog.getLatestDialog().dismiss();

        // An immediate resume adds no dialog, as the 30-second window has not passed.
        app.pause().resume();
        idle(0);
        assertEquals(1, ShadowDialog.getShownDialogs().size());

        // 31 s of looper clock passes the 30 s window, so the next resume shows a second AdMob ad.
        idle(31000);
        app.pause().resume();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertEquals("AdMob interstitial", adText());
        ShadowDialog.getLatestDialog().dismiss();

        // Another launch adds no ad, since first_start is already recorded.
        launch();
        assertEquals(2, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void appodealShowsItsBannerAndItsInterstitialWhenAdMobHasNoneReady() {
        ActivityController<MainActivity> app = launch();
        ViewGroup content = app.get().findViewById(android.R.id.content);
        // The banner is the last child added to the content view.
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertEquals("Appodeal banner", ((TextView) banner).getText().toString());
        assertTrue(shown(banner));

        idle(31000);
        app.pause().resume();
        // After 31 s AdMob's ad shows and is left open.
        assertEquals("AdMob interstitial", adText());
        // that ad is still open, so AdMob has no other one ready
        idle(46000);
        // 46 s passes the 45 s Appodeal gap, so with AdMob busy the Appodeal interstitial shows.
        app.pause().resume();
        assertEquals("Appodeal interstitial", adText());
    }

    @Test
    public void adMobWindowIsThirtySecondsAndClosedWhileFloatIsSet() {
        // A bare Activity avoids the ads that MainActivity starts on its own.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdsManager.updateAdstime(activity);
        idle(30000);
        // The window opens only after more than 30 s: closed at 30000 ms, open at 31000 ms.
        assertFalse(AdsManager.isAdstime(activity));
        idle(1000);
        assertTrue(AdsManager.isAdstime(activity));
        // A true float flag in last_query keeps the window closed even when the time has passed.
        activity.getSharedPreferences("last_query", 0).edit().putBoolean("float", true).commit();
        assertFalse(AdsManager.isAdstime(activity));
    }

    @Test
    public void appodealGapGrowsWithEachAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        AdsAppodeal.updateAdstime(activity);
        // The update lengthens the gap by 25 s, from 45 to 70.
        assertEquals(70, AdsAppodeal.timer);
        idle(70000);
        assertFalse(AdsAppodeal.isAdstime(activity));
        idle(1000);
        assertTrue(AdsAppodeal.isAdstime(activity));
        // Once the 70 s gap has passed, isAdstime reports true and raises the gap to 95, so the
        // immediate second check is false.
        assertEquals(95, AdsAppodeal.timer);
        assertFalse(AdsAppodeal.isAdstime(activity));
    }

    private static String adText() {
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // The ad's text is the first child of the dialog's content view.
        return ((TextView) ((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0)).getText().toString();
    }
}
