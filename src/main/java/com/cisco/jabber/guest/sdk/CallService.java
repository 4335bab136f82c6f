/*
 * Keeps a call's ongoing foreground notification in step with call-state broadcasts, ends the call
 * when the phone goes off-hook, and mutes video while the proximity sensor reports something near.
 * onStartCommand registers one receiver for SDK and phone-state broadcasts plus a proximity
 * listener, and onDestroy unregisters them. Broadcasts feed updateNewJabberGuestCallState, which
 * shows the notification on connecting and clears it and stops the service on disconnecting. Near
 * readings post a delayed mute on mHandler, and far readings cancel it and unmute only when
 * mProximityTriggeredMute says this service did the muting.
 */
package com.cisco.jabber.guest.sdk;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import com.cisco.jabber.guest.sdk.JabberGuestCall.State;

public class CallService extends Service implements SensorEventListener {
    /**
     * Start id of the latest start command, reused as the foreground notification id; -1 until the
     * first start.
     */
    private int mStartId = -1;
    private boolean mIsNotificationVisible = false;

    public static final String ARG_PENDING_INTENT_FOR_NOTIFICATION =
            "pending-intent-for-notification";

    private PendingIntent mPendingIntent;
    private Sensor mSensor;

    private SensorManager mSensorManager;

    /**
     * Set only when the runnable mutes video, so a far reading never unmutes video the user muted;
     * cleared by a control event while video is unmuted.
     */
    private boolean mProximityTriggeredMute = false;

    private Handler mHandler;

    /**
     * Runs 1000 ms after the latest near reading; if video is already muted it leaves the flag
     * untouched.
     */
    Runnable mMuteVideoRunnable = new Runnable() {
       @Override
       public void run() {
           JabberGuestCall call = JabberGuestCall.getInstance();
           if (call == null) {
               return;
           }
           if (!call.isVideoMuted()) {
               mProximityTriggeredMute = true;
               call.muteVideo();
           }
       }
    };

    /**
     * Elapsed-realtime time of the first sensor event; 0 means no event seen yet.
     */
    private long mFirstProximityChangedEvent = 0;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        mStartId = startId;
        if (intent != null) {
            // A sticky restart delivers a null intent, in which case the earlier pending intent is
            // kept.
            mPendingIntent = intent.getParcelableExtra(ARG_PENDING_INTENT_FOR_NOTIFICATION);
        }

        // SDK events come through JabberGuestCall's registration and phone-state events through
        // this context, so onDestroy must unregister the receiver from both.
        JabberGuestCall.registerReceiver(getApplicationContext(), mBroadcastReceiver);
        IntentFilter filter = new IntentFilter();
        filter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);
        this.registerReceiver(mBroadcastReceiver, filter);

        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mSensorManager.registerListener(CallService.this, mSensor,
                SensorManager.SENSOR_DELAY_NORMAL);

        mHandler = new Handler();
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // The flag avoids calling stopForeground when no notification was posted, for example
        // after a disconnect already cleared it.
        if (mIsNotificationVisible) {
            clearCallNotification();
        }

        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        this.unregisterReceiver(mBroadcastReceiver);

        mSensorManager.unregisterListener(this);
    }

    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action)) {
                processNewInstanceAvailable(intent);
            } else if ("jgsdkCallStateChanged".equals(action)) {
                processCallStateChanged(intent);
            } else if ("jgsdkCallControlEvent".equals(action)) {
                processCallControlEvent(intent);
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(action)) {
                String extra = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
                // Any move to off-hook ends the guest call if one exists.
                if (TelephonyManager.EXTRA_STATE_OFFHOOK.equals(extra)) {
                    JabberGuestCall call = JabberGuestCall.getInstance();
                    if (call != null) {
                        call.end();
                    }
                }
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                processCallErrorEvent(intent);
            } else if ("jgsdkRemoteDisplayNameChanged".equals(action)) {
                processRemoteDisplayNameChanged();
            }
        }
    };

    private void processNewInstanceAvailable(Intent intent) {
        JabberGuestCall call = JabberGuestCall.getInstance();
        updateNewJabberGuestCallState(call, call.getState());
    }

    private void processCallStateChanged(Intent intent) {
        State state = (State) intent.getSerializableExtra("jgsdkCallStateValue");
        JabberGuestCall call = JabberGuestCall.getInstance();
        updateNewJabberGuestCallState(call, state);
    }

    private void processRemoteDisplayNameChanged() {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            updateNewJabberGuestCallState(call, call.getState());
        }
    }

    /**
     * Only two states act; every other state leaves the notification as it is. Disconnecting
     * clears the notification before stopSelf, so the later onDestroy sees the flag false and
     * skips a second clear.
     */
    private void updateNewJabberGuestCallState(JabberGuestCall call, State state) {
        switch (state) {
        case GuestCallStateDisconnecting:
            clearCallNotification();
            stopSelf();
            break;
        case GuestCallStateConnecting:
            setCallNotification();
            break;
        default:
            break;
        }
    }

    private void processCallControlEvent(Intent intent) {
        JabberGuestCall call = JabberGuestCall.getInstance();
        // Resetting here means a far reading after an unmute-related control event won't unmute
        // video.
        if (call != null && !call.isVideoMuted()) {
            mProximityTriggeredMute = false;
        }
    }

    private void processCallErrorEvent(Intent intent) {
    }

    @SuppressWarnings("deprecation")
    protected void setCallNotification() {
        JabberGuestCall call = JabberGuestCall.getInstance();

        String applicationName = getResources().getString(getApplicationInfo().labelRes);
        String title = applicationName;
        // Stays empty when there is no call, so the text reads with a blank name.
        String toDisplayName = "";

        if (call != null) {
            toDisplayName = call.getToDisplayName();
        }
        String details = String.format(getString(R.string.jgsdk_call_with), toDisplayName);

        // Ongoing keeps the user from swiping it away while the call runs; getNotification is the
        // deprecated build call behind the suppression.
        Notification notification = new Notification.Builder(this).setContentTitle(title)
                .setContentText(details).setSmallIcon(R.drawable.jgsdk_ic_stat_notify_jabber_guest)
                .setContentIntent(mPendingIntent).setOngoing(true).getNotification();

        startForeground(mStartId, notification);

        mIsNotificationVisible = true;
    }


    protected void clearCallNotification() {
        stopForeground(true);

        mIsNotificationVisible = false;
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call == null) {
            return;
        }

        // Proximity sensors report distance in centimetres in values[0]; many report only 0 or
        // their maximum range.
        float distance = event.values[0];
        float maxRange = event.sensor.getMaximumRange();


        // these models use a fixed small threshold instead of the sensor's maximum range
        if (Build.MODEL.startsWith("SM-G800") || Build.MODEL.equals("XP7700") ||
                Build.MODEL.equals("Smart-Ex 01")) {
            maxRange = 5.0f;
        }

        // The first event only records the time and is never dropped. Example: first event at
        // 10000 ms, a zero reading at 10300 ms is ignored, one at 10600 ms is handled.
        long now = SystemClock.elapsedRealtime();
        if (mFirstProximityChangedEvent == 0) {
            mFirstProximityChangedEvent = now;
        } else if (distance == 0 && (now - mFirstProximityChangedEvent < 500)) {
            // ignore distance 0 events during the first 500ms
            return;
        }

        // Each near reading cancels and reposts the mute, so video mutes only after 1000 ms with
        // no far reading in between.
        if (distance < maxRange) {
            mHandler.removeCallbacks(mMuteVideoRunnable);
            mHandler.postDelayed(mMuteVideoRunnable, 1000);
        } else {
            // A far reading cancels any pending mute; video is unmuted only if it is muted and
            // this service muted it.
            mHandler.removeCallbacks(mMuteVideoRunnable);
            if (call.isVideoMuted() && mProximityTriggeredMute) {
                call.unmuteVideo();
            }
        }
    }

}
