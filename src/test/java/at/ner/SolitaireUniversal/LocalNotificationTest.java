/*
 * Covers local notifications from end to end. Stopping the app schedules a daily alarm, and firing
 * its PendingIntent makes AlarmReceiverKlondike post the notification. A return, even after a
 * restart, cancels every stored alarm. The receiver is also called directly with hand-built
 * intents to check per-id images and the default id. Alarms come from the shadow AlarmManager and
 * notifications from the shadow NotificationManager of the activity built before each test.
 */
package at.ner.SolitaireUniversal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import at.ner.SolitaireKlondike.AlarmReceiverKlondike;
import at.ner.SolitaireKlondike.AppActivityKlondike;

@RunWith(RobolectricTestRunner.class)
public class LocalNotificationTest {
    private SuperAppActivity activity;
    private ShadowAlarmManager alarms;
    private NotificationManager notifications;

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(SuperAppActivity.class).setup().get();
        alarms = shadowOf(activity.getSystemService(AlarmManager.class));
        notifications = activity.getSystemService(NotificationManager.class);
    }

    private Notification notify(Intent intent) {
        new AlarmReceiverKlondike().onReceive(activity, intent);
        // Looks up the notification under the intent's id, or 0 when the extra is missing,
        // matching the default the receiver is expected to use.
        return shadowOf(notifications).getNotification(intent.getIntExtra("notification_id", 0));
    }

    private static int largeIconColor(Notification notification) {
        Bitmap image = notification.getLargeIcon().getBitmap();
        // The centre pixel is a simple fingerprint for telling two large icons apart.
        return image.getPixel(image.getWidth() / 2, image.getHeight() / 2);
    }

    @Test
    public void stopSchedulesTheGamesNotificationAndItsAlarmPostsIt() throws Exception {
        // Calls onStop directly; the game's native code is expected to schedule one notification
        // about a day ahead.
        AppOpenManager.me.onStop();
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The 60 s tolerance covers the time between scheduling and this check.
        assertEquals(System.currentTimeMillis() + 24 * 3600 * 1000L, alarm.getTriggerAtMs(), 60_000);

        alarm.operation.send();
        // send delivers the broadcast asynchronously, and idling the looper runs the receiver.
        ShadowLooper.idleMainLooper();

        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Your daily game", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("A new deal is waiting for you.", notification.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("A new deal is waiting for you.", notification.extras.getString(Notification.EXTRA_BIG_TEXT));
        // The channel the notification is expected to use, which matters from API 26 on.
        assertEquals("solitairemessagesID", notification.getChannelId());
        assertEquals(AppActivityKlondike.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void id1HasItsOwnImageAndAMissingIdPostsAs0() {
        Notification first = notify(new Intent().putExtra("notification_id", 1).putExtra("message", "m"));
        Notification second = notify(new Intent().putExtra("notification_id", 2).putExtra("message", "m"));
        Notification noId = notify(new Intent().putExtra("message", "m"));
        // Id 1 has its own large icon, so its colour differs from id 2; a missing id falls back to
        // 0 and shares id 2's icon.
        assertNotEquals(largeIconColor(first), largeIconColor(second));
        assertEquals(largeIconColor(second), largeIconColor(noId));
    }

    @Test
    public void everyScheduledAlarmIsCancelledOnReturnAlsoAfterARestart() {
        SuperAppActivity.scheduleLocalNotification(2, 60, "t", "m");
        SuperAppActivity.scheduleLocalNotification(3, 120, "t", "m");
        assertEquals(2, alarms.getScheduledAlarms().size());

        // The new activity reads the ids stored in preferences, so alarms set by the earlier
        // instance are still found.
        SuperAppActivity restarted = Robolectric.buildActivity(SuperAppActivity.class).setup().get();
        restarted.prefs.edit().putString("interNowAvailable", "1").commit();
        // The return is expected to cancel every alarm whose id was stored.
        AppOpenManager.me.onMoveToForeground();
        assertNull(alarms.getNextScheduledAlarm());
    }

    @Test
    public void nothingIsScheduledOnStopOnApi26And27() {
        for (int sdk : new int[] {26, 27}) {
            // Sets each version in turn; neither may leave an alarm scheduled.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
            AppOpenManager.me.onStop();
        }
        assertNull(alarms.getNextScheduledAlarm());
    }
}
