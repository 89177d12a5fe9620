/*
 * Tests when AppOpenManager shows and loads app-open ads by calling onMoveToForeground directly.
 * Before each test the game activity starts, its first ad loads and interNowAvailable is set. The
 * time spent away is faked by writing the private appStopped field. Ads shown and requested are
 * counted from the Ads log tag, which collects entries for the whole test.
 */
package at.ner.SolitaireUniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.Date;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {
    private SuperAppActivity game;
    private AppOpenManager manager;

    @Before
    public void startGame() {
        game = Robolectric.buildActivity(SuperAppActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        game.prefs.edit().putString("interNowAvailable", "1").commit();
        manager = AppOpenManager.me;
    }

    /** Stops the app awayMs ago and brings it back now. */
    private void returnAfter(long awayMs) {
        // Puts the stop time awayMs in the past, so the time away equals awayMs without waiting.
        // The 50 ms idle runs the posted dismiss callback and any follow-up load.
        ReflectionHelpers.setField(manager, "appStopped", new Date(System.currentTimeMillis() - awayMs));
        manager.onMoveToForeground();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
    }

    private static long ads(String prefix) {
        return ShadowLog.getLogsForTag("Ads").stream().filter(log -> log.msg.startsWith(prefix)).count();
    }

    @Test
    public void anAdIsShownOnlyAfterMoreThan3sAway() {
        // Exactly 3000 ms shows nothing, so the threshold must be strictly greater than 3 s.
        returnAfter(3000);
        assertEquals(0, ads("app open ad shown"));
        returnAfter(4000);
        assertEquals(1, ads("app open ad shown"));
    }

    @Test
    public void nothingHappensWithoutInterNowAvailable() {
        // Scheduling an alarm first lets the test show that returning without interNowAvailable
        // also leaves notification alarms in place.
        SuperAppActivity.scheduleLocalNotification(2, 60, "t", "m");
        game.prefs.edit().putString("interNowAvailable", "").commit();
        returnAfter(5000);
        assertEquals(0, ads("app open ad shown"));
        assertNotNull(shadowOf(game.getSystemService(AlarmManager.class)).getNextScheduledAlarm());
    }

    @Test
    public void nothingHappensAfterOrDuringAnInterstitial() {
        game.afterInterstitialShown = true;
        returnAfter(5000);
        game.afterInterstitialShown = false;
        game.interstitialIsOpen = true;
        returnAfter(5000);
        assertEquals(0, ads("app open ad shown"));
    }

    @Test
    public void noLoadAndNoShowUnlessAdsAreInitializedAndEnabled() {
        // A fresh manager has no ad loaded. The single counted request is the one made at activity
        // startup, so neither return nor the explicit fetch may add one.
        manager = new AppOpenManager((SuperApplication) RuntimeEnvironment.getApplication());
        game.adsInitializeInvoked = false;
        returnAfter(5000);
        game.adsInitializeInvoked = true;
        game.adsDisabled = true;
        returnAfter(5000);
        manager.fetchAd();
        assertEquals(1, ads("app open ad requested"));
        assertEquals(0, ads("app open ad shown"));
    }

    @Test
    public void anAdOlderThan4HoursIsNotShownButReplaced() {
        // Moves the load time 4 h plus 1 ms into the past, just beyond the age limit.
        ReflectionHelpers.setField(manager, "loadTime", System.currentTimeMillis() - 4 * 3600 * 1000L - 1);
        assertFalse(manager.isAdAvailable());
        returnAfter(5000);
        assertEquals(0, ads("app open ad shown"));
        // The expired ad leads to a new request on return, which makes two with the startup one.
        assertEquals(2, ads("app open ad requested"));
        assertTrue(manager.isAdAvailable());
    }

    @Test
    public void onlyOneLoadRunsAtATime() {
        // Two fetches before the looper runs share one pending load. After that load delivers, a
        // third fetch with an ad already available requests nothing. The count of 2 is the startup
        // request plus this one.
        manager = new AppOpenManager((SuperApplication) RuntimeEnvironment.getApplication());
        manager.fetchAd();
        manager.fetchAd();
        ShadowLooper.idleMainLooper();
        manager.fetchAd();
        assertEquals(2, ads("app open ad requested"));
        assertTrue(manager.isAdAvailable());
    }
}
