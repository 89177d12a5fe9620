/*
 * Follows the real launch path. The androidx startup provider runs and the launcher intent is
 * resolved to its activity. That activity must go full screen, wait 250 ms, then start
 * SuperAppActivity without animation. Building the game activity from that intent must make it
 * SuperAppActivity.me.
 */
package at.ner.SolitaireUniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.startup.InitializationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the app as Android would: the startup provider, the launcher, on to the game activity. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsTheGameActivity250msLaterWithoutAnimation() throws Exception {
        Robolectric.setupContentProvider(InitializationProvider.class, "at.ner.SolitaireKlondike.androidx-startup");
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity loading = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        assertNotEquals(0, loading.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        // Nothing has started yet, which shows the hand-off is delayed and not immediate.
        assertNull(shadowOf(loading).peekNextStartedActivity());
        // Advances the shadow clock by exactly the 250 ms delay the launcher is expected to wait.
        ShadowLooper.idleMainLooper(250, TimeUnit.MILLISECONDS);
        Intent game = shadowOf(loading).getNextStartedActivity();
        assertEquals(SuperAppActivity.class.getName(), game.getComponent().getClassName());
        // Masks only the no-animation bit, since other flags may also be set.
        assertEquals(Intent.FLAG_ACTIVITY_NO_ANIMATION, game.getFlags() & Intent.FLAG_ACTIVITY_NO_ANIMATION);

        assertSame(Robolectric.buildActivity(SuperAppActivity.class, game).setup().get(), SuperAppActivity.me);
    }
}
