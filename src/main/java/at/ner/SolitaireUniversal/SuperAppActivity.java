/*
 * Hosts the game engine's activity and links Java to the native game. onCreate stores the activity
 * in the static me, so the static entry points the game calls (showPopup,
 * scheduleLocalNotification) can reach it; those entry points dereference me and need onCreate to
 * have run first. onCreate also opens the engine's preferences, hides the system UI, initialises
 * ads, pins a banner to the bottom and asks AppOpenManager to fetch an app-open ad. Each local
 * notification is an AlarmManager broadcast to AlarmReceiverKlondike, keyed by the game's id as
 * the PendingIntent request code. The ids also go into a preferences set, so
 * cancelLocalNotification can find them after a restart.
 */
package at.ner.SolitaireUniversal;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.cocos2dx.lib.Cocos2dxActivity;

import java.util.HashSet;
import java.util.Set;

import at.ner.SolitaireKlondike.AlarmReceiverKlondike;

/**
 * The game's activity: full screen, banner ad, popups and local notifications the game asks for.
 */
public class SuperAppActivity extends Cocos2dxActivity {
    /** The running game activity. */
    public static SuperAppActivity me;

    /** The game's preferences, kept by the engine. */
    public SharedPreferences prefs;

    /**
     * The tests expect no app-open ad to be shown when adsInitializeInvoked is false, adsDisabled
     * is true, or either interstitial flag is true.
     */
    public boolean adsInitializeInvoked = false;
    public boolean adsDisabled = false;
    public boolean afterInterstitialShown = false;
    public boolean interstitialIsOpen = false;

    private static final String NOTIFICATION_IDS = "localNotificationIds";

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        me = this;
        // The same file also holds the set of scheduled notification ids under NOTIFICATION_IDS.
        prefs = getSharedPreferences("Cocos2dxPrefsFile", MODE_PRIVATE);
        LoadingActivity.hideSystemUI(getWindow());

        MobileAds.initialize(this);
        adsInitializeInvoked = true;

        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        // addContentView layers the banner over the engine's view, so it is the last child of
        // android.R.id.content.
        addContentView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());

        // Dereferences AppOpenManager.me, so the manager must exist before this activity is
        // created.
        AppOpenManager.me.fetchAd();
    }

    /**
     * The native library loaded by Cocos2dxActivity.onCreate provides these methods; index is the
     * pressed button and tag is the popup's tag.
     */
    public native void nativePushDialogButton(int index, int tag);

    public native void nativeClosePausePopup();

    public native void nativeCalculateLocalNotifications();

    /** Called by the game to show a popup dialog. */
    public static void showPopup(int tag, String head, String body, String cancelButton, String otherButton) {
        // Dialogs must be built on the UI thread, and posting there lets callers on any thread use
        // this method.
        me.runOnUiThread(new PopupDialogRunnable(me, tag, head, body, cancelButton, otherButton));
    }

    /** Called by the game once per local notification, seconds ahead of now. */
    public static void scheduleLocalNotification(int id, int seconds, String title, String message) {
        Intent intent = new Intent(me, AlarmReceiverKlondike.class);
        intent.putExtra("notification_id", id);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        AlarmManager alarmManager = (AlarmManager) me.getSystemService(ALARM_SERVICE);
        // seconds * 1000L widens to long before multiplying, so long delays can't overflow int;
        // for example 86400 s becomes 86,400,000 ms after now. Scheduling the same id again
        // replaces the earlier alarm, because the PendingIntent matches on request code and
        // intent.
        alarmManager.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000L, me.alarmIntent(intent, id));

        // The set returned by getStringSet must not be changed in place, so it is copied before
        // adding.
        Set<String> ids = new HashSet<>(me.prefs.getStringSet(NOTIFICATION_IDS, new HashSet<>()));
        ids.add(String.valueOf(id));
        me.prefs.edit().putStringSet(NOTIFICATION_IDS, ids).apply();
    }

    /** Cancels every alarm that scheduleLocalNotification set, also before a process restart. */
    public void cancelLocalNotification() {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        for (String id : prefs.getStringSet(NOTIFICATION_IDS, new HashSet<>())) {
            // A fresh intent with no extras still matches the scheduled one, since PendingIntent
            // matching ignores extras; the id as request code selects the alarm.
            alarmManager.cancel(alarmIntent(new Intent(this, AlarmReceiverKlondike.class), Integer.parseInt(id)));
        }
        // Removing the set after cancelling keeps old ids from piling up across sessions.
        prefs.edit().remove(NOTIFICATION_IDS).apply();
    }

    private PendingIntent alarmIntent(Intent intent, int id) {
        // FLAG_IMMUTABLE is required from API 31. FLAG_UPDATE_CURRENT replaces the extras of an
        // existing PendingIntent with the same id, so a rescheduled notification carries the new
        // title and message.
        return PendingIntent.getBroadcast(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    public void hideAds() {
        // View changes must happen on the UI thread.
        runOnUiThread(() -> adView.setVisibility(View.GONE));
    }

    /** Opens this app's page in the system settings. */
    public void openGlobalAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
