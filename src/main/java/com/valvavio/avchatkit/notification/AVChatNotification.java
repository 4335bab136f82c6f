/*
 * Posts and cancels two notifications on one channel. One is ongoing and brings the call screen
 * back; the other is a dismissable missed-call notice that opens the app's entry screen. init must
 * run before either is shown, because their text uses the account and name it stores. Each kind
 * has a fixed id, so showing it again replaces the earlier one, and passing false cancels it.
 */
package com.valvavio.avchatkit.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.valvavio.avchatkit.AVChatKit;
import com.valvavio.avchatkit.R;
import com.valvavio.avchatkit.activity.CallActivity;

/**
 * The call's notifications: "in a call with ..." while the call screen is away, and the missed
 * call when an incoming call ended unanswered.
 */
public class AVChatNotification {

    private static final String CHANNEL_ID = "avchat";
    private static final int CALLING_NOTIFY_ID = 111;
    private static final int MISS_CALL_NOTIFY_ID = 112;

    private final Context context;
    private final NotificationManager notificationManager;
    private String account;
    private String displayName;

    public AVChatNotification(Context context) {
        // The application context is kept, so this helper does not hold the screen that created
        // it.
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist only from Android 8 on; older versions post without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.avchat_channel), NotificationManager.IMPORTANCE_HIGH));
        }
    }

    public void init(String account, String displayName) {
        this.account = account;
        this.displayName = displayName;
    }

    private Notification build(String text, Intent intent, boolean ongoing) {
        // FLAG_IMMUTABLE states the PendingIntent's mutability, which Android 12 and later
        // require.
        PendingIntent pending = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // An ongoing notification cannot be swiped away and stays after a tap; the missed-call one
        // is removed when tapped.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.avchat_notify_icon)
                .setContentTitle(context.getString(R.string.avchat_channel))
                .setContentText(text)
                .setContentIntent(pending)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build();
    }

    public void activeCallingNotification(boolean active) {
        if (active) {
            Intent intent = new Intent(context, CallActivity.class);
            // REORDER_TO_FRONT brings an existing call screen forward rather than stacking a new
            // one; NEW_TASK is needed because the start comes from outside an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationManager.notify(CALLING_NOTIFY_ID,
                    build(context.getString(R.string.avchat_calling_notify, name()), intent, true));
        } else {
            notificationManager.cancel(CALLING_NOTIFY_ID);
        }
    }

    public void activeMissCallNotification(boolean active) {
        if (active) {
            // entranceActivity comes from the options passed to AVChatKit.init, which must have
            // run first.
            Intent intent = new Intent(context, AVChatKit.getAvChatOptions().entranceActivity);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            notificationManager.notify(MISS_CALL_NOTIFY_ID,
                    build(context.getString(R.string.avchat_miss_call, name()), intent, false));
        } else {
            notificationManager.cancel(MISS_CALL_NOTIFY_ID);
        }
    }

    private String name() {
        // Falls back to the account when the name is null or empty; for example, init("u1", null)
        // shows "u1".
        return displayName == null || displayName.isEmpty() ? account : displayName;
    }
}
