/*
 * Drives the real process lifecycle instead of calling AppOpenManager directly. The startup
 * provider installs the lifecycle observer and the activity is built. The activity is then paused,
 * stopped and resumed, with a real 4-second wait in between. The test expects an app-open ad over
 * the game, the banner hidden, the native pause popup closed twice and a replacement ad requested.
 */
package at.ner.SolitaireUniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The app goes to the background through the process lifecycle and comes back 4 s later. */
@RunWith(RobolectricTestRunner.class)
public class AppOpenLifecycleTest {
    /**
     * Gathers the messages logged under one tag; native game calls are expected under game and ad
     * events under Ads.
     */
    private static List<String> logs(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(log -> log.msg).collect(Collectors.toList());
    }

    @Test
    public void returningAfterMoreThan3sShowsTheAdAndLoadsTheNext() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "at.ner.SolitaireKlondike.androidx-startup");
        ActivityController<SuperAppActivity> game = Robolectric.buildActivity(SuperAppActivity.class).setup();
        // Runs the posted ad load so that an ad is available before the app leaves.
        ShadowLooper.idleMainLooper();
        game.get().prefs.edit().putString("interNowAvailable", "1").commit();
        assertTrue(AppOpenManager.me.isAdAvailable());

        game.pause().stop();
        // ProcessLifecycleOwner sends its stop event 700 ms after the last activity stops, so the
        // looper must run that far.
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        // A real sleep, because the time away is measured on the wall clock and not the shadow
        // looper's clock; 4 s is past the 3 s threshold.
        Thread.sleep(4000);
        game.start().resume();
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);

        ViewGroup content = game.get().findViewById(android.R.id.content);
        // The last content child is the banner, which is expected to be gone once the ad shows.
        assertEquals(View.GONE, content.getChildAt(content.getChildCount() - 1).getVisibility());
        assertTrue(logs("Ads").contains("app open ad shown over at.ner.SolitaireUniversal.SuperAppActivity"));
        // Closed on showing and again when the ad closes.
        assertEquals(List.of("nativeCalculateLocalNotifications()", "nativeClosePausePopup()", "nativeClosePausePopup()"), logs("game"));
        // One request comes from startup and one replaces the ad that was just shown.
        assertEquals(2, logs("Ads").stream().filter(log -> log.startsWith("app open ad requested")).count());
        assertTrue(AppOpenManager.me.isAdAvailable());
    }
}
