/*
 * Builds and posts a single notification from the application context. On Android O and later it
 * first registers a "reminder" channel. It then sets the icon, an app-name title and fixed text,
 * plus a tap action that launches MainActivity and dismisses the notification.
 */
package reminder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import app.support.BillingApplication;

import com.galrifen.dogbreed.MainActivity;
import com.galrifen.dogbreed.R;

/**
 * Posts the daily training reminder that opens the home screen.
 */
public final class ReminderHelper {
    public static ReminderHelper instance;

    public final void sendNotification() {
        // Uses the static application context, so BillingApplication.appContext must be set before
        // this is called.
        Context context = BillingApplication.appContext;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        // Channels exist only from API 26. Registering the same channel id again on later calls
        // does not create a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel("reminder", "Reminder", NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, "reminder");
        } else {
            builder = new Notification.Builder(context);
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent across calls.
        // FLAG_IMMUTABLE stops the receiver from altering the intent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Time to train your dog!")
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 1 makes each new reminder replace the previous one instead of stacking.
        manager.notify(1, builder.build());
    }
}
