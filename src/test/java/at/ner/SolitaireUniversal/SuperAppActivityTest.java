/*
 * Checks the state onCreate leaves behind. The static me points at the new activity and prefs
 * reads the file the engine writes. The window is also full screen and ads were initialised. The
 * banner is the last content child and visible once its load ran, and an app-open ad is loaded.
 */
package at.ner.SolitaireUniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SuperAppActivityTest {
    @Test
    public void gameScreenIsFullScreenWithBannerAndAppOpenAd() {
        SuperAppActivity activity = Robolectric.buildActivity(SuperAppActivity.class).setup().get();
        // Runs the posted banner load and app-open load.
        ShadowLooper.idleMainLooper();

        assertSame(activity, SuperAppActivity.me);
        // Writes through a separate handle on the same file name, which proves prefs reads that
        // same file.
        activity.getSharedPreferences("Cocos2dxPrefsFile", Context.MODE_PRIVATE).edit().putString("interNowAvailable", "1").commit();
        assertEquals("1", activity.prefs.getString("interNowAvailable", ""));
        assertNotEquals(0, activity.getWindow().getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_FULLSCREEN);
        assertTrue(activity.adsInitializeInvoked);
        ViewGroup content = activity.findViewById(android.R.id.content);
        View banner = content.getChildAt(content.getChildCount() - 1);
        assertTrue(banner instanceof AdView);
        // The banner only becomes visible after its posted load has run.
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(AppOpenManager.me.isAdAvailable());
    }
}
