/*
 * Posts the ongoing lock notification when a broadcast carries the matching "Service" extra. It
 * also keeps the touch-blocking flags, the lock view and its window manager in static fields that
 * other code reads and resets. The tests show the PIN screen clearing these fields.
 */
package com.example.touchd5.BackgroundReceiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.WindowManager;

import com.example.touchd5.R;

/**
 * Holds the flags of touch blocking and notification mode's lock view, and receives "hexCoders.touchDisable":
 * with extra "Service" = "start the service" it shows the lock notification again.
 */
public class Receiver extends BroadcastReceiver {
    /**
     * These are static, so one copy lives as long as the process and is shared with all other
     * code. Values left by one use are still there at the next use unless they are reset.
     */
    public static boolean unLockDialogShown, checkerForTouchBlock, filterOnDimly;
    public static WindowManager updateWindowManagerLockScreen;
    public static View updatedScreenLockLayout;

    /**
     * The channel id is fixed, so creating the channel on every broadcast reuses the same channel
     * instead of adding a new one.
     */
    private static final String CHANNEL_ID = "lock_notification";
    /**
     * The notification id is fixed, so a later notify replaces the notification already shown
     * instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Calling equals on the constant means a missing extra, read as null, simply skips the
        // branch instead of throwing.
        if ("start the service".equals(intent.getStringExtra("Service"))) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            Notification.Builder builder;
            // Notification channels exist only from Android 8 (API 26); older versions build the
            // notification without a channel id.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                        context.getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
                builder = new Notification.Builder(context, CHANNEL_ID);
            } else {
                builder = new Notification.Builder(context);
            }
            // setOngoing(true) keeps the user from swiping the notification away.
            manager.notify(NOTIFICATION_ID, builder
                    .setContentTitle(context.getString(R.string.lock_notification_title))
                    .setSmallIcon(R.drawable.ic_baseline_cancel_orange)
                    .setOngoing(true)
                    .build());
        }
    }
}
