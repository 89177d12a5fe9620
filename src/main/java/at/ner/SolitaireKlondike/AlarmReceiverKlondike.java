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

import androidx.core.app.q_2;

/**
 * Posts one local notification per broadcast, built from the "notification_id", "title" and
 * "message" extras.
 */
public class AlarmReceiverKlondike extends BroadcastReceiver {

//-----------------------------------
//onReceive
//-----------------------------------
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("localnotis", "onReceive local noti");
        q_2.d_2 b;

        // A missing id falls back to 0. Posting again with the same id replaces the shown
        // notification instead of adding a second one.
        int notification_id = intent.getIntExtra("notification_id", 0);
        String title = intent.getStringExtra("title");
        String message = intent.getStringExtra("message");
        Log.d("others", "Test message: " + title);
        Log.d("others", "Test message: " + message);

        Intent notificationIntent = new Intent(context, AppActivityKlondike.class);

        PendingIntent pendingIntent;
        // FLAG_IMMUTABLE exists only from API 23, so older releases get the plain flag. Request
        // code 0 makes every notification share and update one pending intent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Bitmap bmp;

        // Id 1 gets its own large image; every other id, including the default 0, gets the other
        // image.
        if (notification_id == 1) {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.localnotib);
        } else {
            bmp = BitmapFactory.decodeResource(context.getResources(), R.drawable.localnotia);
        }

        // Channels exist only from API 26. Creating a channel again with the same id on every
        // alarm does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "solitairemessagesID";
            NotificationChannel n_channel = new NotificationChannel(id, "Example Games", NotificationManager.IMPORTANCE_DEFAULT);
            n_channel.enableLights(true);
            n_channel.setLightColor(Color.GREEN);
            NotificationManager n_manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (n_manager != null) n_manager.createNotificationChannel(n_channel);
            b = new q_2.d_2(context, id);
        } else {
            b = new q_2.d_2(context, "solitairemessagesID");
        }
// Create notification to show as popup
        final q_2.d_2 notification = b
                .j(title)
                .i(message)
                .r(R.drawable.noticon)
                .n(bmp)
                .t(message)
                .f(true) // auto cancel
                .k(Color.WHITE)
                .s(new q_2.b_2().h(message)) //  display multi line message
                .q(0)
                .h(pendingIntent)
                .p(false);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // If the service is unavailable, nothing is posted and no error is raised.
        if (notificationManager != null) notificationManager.notify(notification_id, notification.b());

    }
}
