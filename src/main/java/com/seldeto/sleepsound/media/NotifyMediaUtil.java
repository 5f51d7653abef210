/*
 * Posts and cancels the single play/pause notification, always under the same id, so each call
 * updates that notification in place. Both buttons send the same broadcast to
 * RemoteControlReceiver, which picks play or pause from the current playback. isPlayState only
 * chooses which button is visible. On Android O and above the channel is created before posting.
 */
package com.seldeto.sleepsound.media;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.view.View;
import android.widget.RemoteViews;

import com.seldeto.sleepsound.R;

public class NotifyMediaUtil {

    private static final String CHANNEL_ID = "SleepSound_Notify";
    /**
     * Shared by showNotification and clearControl; both must use the same id for cancel to remove
     * what notify posted.
     */
    private static final int NOTIFY_ID = 72;

    public static void showNotification(Context context, boolean isPlayState) {
        RemoteViews notificationLayout = new RemoteViews(context.getPackageName(), R.layout.notification_layout);

        Intent intent = new Intent(context, RemoteControlReceiver.class);
        intent.setAction(RemoteControlReceiver.ACTION_CONTROL_MEDIA);
        // Request code 8 and flags 0 give the same PendingIntent on every call, so both buttons
        // send an identical ACTION_CONTROL_MEDIA broadcast.
        PendingIntent intentControl = PendingIntent.getBroadcast(context, 8, intent, 0);
        notificationLayout.setOnClickPendingIntent(R.id.btn_play, intentControl);
        notificationLayout.setOnClickPendingIntent(R.id.btn_pause, intentControl);
        // When isPlayState is true, the pause button shows and play hides; when it is false, the
        // reverse.
        notificationLayout.setViewVisibility(R.id.btn_play, isPlayState ? View.GONE : View.VISIBLE);
        notificationLayout.setViewVisibility(R.id.btn_pause, isPlayState ? View.VISIBLE : View.GONE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_logo)
                .setCustomContentView(notificationLayout)
                .setOnlyAlertOnce(true) //show notification for only first time
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT); //Giá trị mức độ ưu tiên phải là một trong một trong các hằng số PRIORITY_ * .

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence chanelName = context.getString(R.string.app_name);
            String chanelDescription = context.getString(R.string.notify_message);
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, chanelName, importance);
            channel.setDescription(chanelDescription);
            // Creating a channel whose id already exists is harmless; the system only updates its
            // name and description.
            notificationManager.createNotificationChannel(channel);
        }

        // With setOnlyAlertOnce, later calls under this id update the notification without
        // alerting again.
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    public static void clearControl(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(NOTIFY_ID);
    }
}
