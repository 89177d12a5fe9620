/*
 * Turns a broadcast into a system notification that reopens the game when tapped. onReceive reads
 * the id, title and message extras and builds a pending intent to AppActivityKlondike. It then
 * picks a large icon by id and, on Android 8 and later, registers the channel. Finally it posts
 * the notification under the same id, so a later broadcast with that id replaces the earlier
 * notification.
 */
package at.ner.SolitaireKlondike;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

public class AlarmReceiverKlondike extends BroadcastReceiver {

//-----------------------------------
//onReceive
//-----------------------------------
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("localnotis", "onReceive local noti");
        NotificationCompat.Builder builder;

        // A missing extra gives id 0. The id is also the key passed to notify(), so broadcasts
        // that share an id overwrite each other.
        int notification_id = intent.getIntExtra("notification_id", 0);
        // getStringExtra returns null when the extra is absent, and the builder below then gets a
        // null title or message.
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        Log.d("others", "Test message: " + title);
        Log.d("others", "Test message: " + message);

        Intent notificationIntent = new Intent(context, AppActivityKlondike.class);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23. With request code 0 and FLAG_UPDATE_CURRENT,
        // every notification reuses one pending intent that opens the same activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap bmp;

        // Id 1 selects localnotib. Every other id, including the default 0, uses localnotia.
        if (notification_id == 1) {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.localnotib);
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.localnotia);
        }

        // Channels are required from API 26. Creating the channel again on each receive reuses the
        // existing channel with that id instead of adding a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "solitairemessagesID";
            NotificationChannel n_channel = new NotificationChannel(id, "Example Games", NotificationManager.IMPORTANCE_DEFAULT);
            n_channel.enableLights(true);
            n_channel.setLightColor(Color.GREEN);
            NotificationManager n_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (n_manager != null) n_manager.createNotificationChannel(n_channel);
            builder = new NotificationCompat.Builder(context, id);
        } else {
            // Before API 26 the builder ignores the channel id, so this string only has to match
            // the branch above.
            builder = new NotificationCompat.Builder(context, "solitairemessagesID");
        }
// Create notification to show as popup
        final NotificationCompat.Builder notification = builder
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.noticon)
                .setLargeIcon(bmp)
                .setTicker(message)
                .setAutoCancel(true) // auto cancel
                .setColor(Color.WHITE)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message)) //  display multi line message
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .setOngoing(false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // If the notification service is unavailable, nothing is posted and no error is raised.
        if (notificationManager != null) notificationManager.notify(notification_id, notification.build());

    }
}
