package com.cisco.jabber.guest.sdk;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

/**
 * Activity that hosts a Jabber Guest call. It handles the call broadcasts and shows either the
 * preview fragment or the call fragment.
 */
public class JabberGuestCallActivity extends BaseActivity {
    /**
     * Set only by getPendingIntentForNotification(). When true, onNewIntent() does not create a
     * new session, so opening the activity from the notification returns to the running call.
     */
    private static final String ARG_RESUME_CALL_FROM_NOTIFICATION = "jgsdk-resume-call-from-notification";

    /**
     * When set to false, the call starts right away without showing the preview.
     */
    public static final String ARG_SHOW_PREVIEW = "jgsdk-show-preview";

    /**
     * When set to true, the contact is dialed again after the call ends.
     */
    public static final String ARG_REDIAL_AFTER_CALL = "jgsdk-redial-after-call";

    /**
     * When set to true, ringtone is played when call state is connecting.
     */
    public static final String ARG_PLAY_RING_TONE = "jgsdk-play-ring-tone";

    /** The address to call. Only used when the intent carries no data URI. */
    public static final String ARG_ADDRESS_TO_DIAL = "jgsdk-address-to-dial";

    /** The display name to use when creating the URI to dial. */
    public static final String ARG_DISPLAY_NAME_TO_DIAL = "jgsdk-display-name-to-dial";

    /** The Jabber Guest server to use when creating the URI to dial. */
    public static final String ARG_JABBER_GUEST_SERVER = "jgsdk-jabber-guest-server";

    /** Enable the confirmation dialog for ending call.*/
    public static final String ARG_ENABLE_END_CALL_CONFIRMATION_DIALOG_WHEN_SHARE = "jgsdk-enable-end-call-confirmation-dialog-when-share";

    /**
     * The unmodified intent, reused when the activity is launched again from the launcher.
     */
    private static Intent mOriginalIntent = null;

    private Uri mUriToDial = null;
    /**
     * Null means no state has been seen yet for the current call instance.
     * onJabberGuestCallStateChanged() uses it to tell the first state apart from an
     * active-to-inactive transition.
     */
    private JabberGuestCall.State mLastKnownState = null;
    private boolean mShowPreview = true;
    private boolean mRedialAfterCall = false;
    private boolean mPlayRingTone = true;
    private boolean mEnableConfirmEndCallDialog = false;
    private MediaPlayer mMediaPlayer = null;

    /** Dispatches the call broadcasts to the handlers below. */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(final Context context, final Intent intent) {
            final String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action)) {
                onJabberGuestCallInstanceAvailable();
            } else if ("jgsdkServerConfigurationPrepared".equals(action)) {
                onJabberGuestServerConfigPrepared();
            } else if ("jgsdkCallStateChanged".equals(action)) {
                onJabberGuestCallStateChanged();
            } else if ("jgsdkCallControlEvent".equals(action)) {
                // Do nothing
            }else if ("jgsdkRemoteDisplayNameChanged".equals(action)) {
                onJabberGuestDisplayNameChanged();
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                onJabberGuestCallError(intent);
            }
        }
    };

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Handle INTENT actions
        final Intent intent = getIntent();
        if (intent != null) {
            // The launch intent goes through the same parsing as later intents.
            onNewIntent(intent);
        }

        // Registered here and unregistered in onDestroy(), so broadcasts still arrive while the
        // activity is stopped.
        JabberGuestCall.registerReceiver(JabberGuestCallActivity.this,
                mBroadcastReceiver);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        // Forget the initial intent once the activity finishes without an active call
        super.onStop();
        final JabberGuestCall call = JabberGuestCall.getInstance();
        // Nothing is cleared when there is no call instance or the call is active.
        if (call != null && !call.getState().isActive()) {
            if (isFinishing()) {
                // Clear cached intent so new launches start with the default intent
                mOriginalIntent = null;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Released on every pause. playRingBack() creates a new player the next time the call is
        // connecting.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }

        // End a call that has not started yet
        final JabberGuestCall call = JabberGuestCall.getInstance();
        // An inactive call, such as one still in preview, does not outlive the paused activity.
        // Active calls keep running.
        if (call != null && !call.getState().isActive()) {
            call.end();
        }
    }

    @Override
    protected void onDestroy() {
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        super.onDestroy();
    }

    /** {@inheritDoc} */
    @Override
    protected void onNewIntent(final Intent newIntent) {
        super.onNewIntent(newIntent);

        if (newIntent == null) {
            return;
        }

        boolean doNotCreateNewSession = false;

        // If this activity is launched from history, do not change the intent
        // doNotCreateNewSession is set true if the call is also in progress
        final JabberGuestCall existingInstance = JabberGuestCall.getInstance();
        Intent intentToUse;
        // A relaunch from the launcher reuses the cached intent instead of the bare launcher
        // intent. If that call is active, no new session is created.
        if (newIntent.hasCategory(Intent.CATEGORY_LAUNCHER) &&
                mOriginalIntent != null) {
            intentToUse = mOriginalIntent;
            if (existingInstance != null && existingInstance.getState().isActive()) {
                doNotCreateNewSession = true;
            }
        } else {
            intentToUse = newIntent;
        }

        // Look for a URI in the intent. If provided (e.g. via new intent), it must match the
        // existing session.
        Uri uriToDial = intentToUse.getData();
        // A data URI takes precedence. Otherwise the extras are used only when both the address
        // and the server are non-empty. The display name may be null.
        if (uriToDial == null) {
            final String emailAddress = intentToUse.getStringExtra(ARG_ADDRESS_TO_DIAL);
            final String displayName = intentToUse.getStringExtra(ARG_DISPLAY_NAME_TO_DIAL);
            final String jabberGuestServer = intentToUse.getStringExtra(ARG_JABBER_GUEST_SERVER);
            if (!TextUtils.isEmpty(emailAddress) && !TextUtils.isEmpty(jabberGuestServer)) {
                uriToDial = JabberGuestCall.createUri(jabberGuestServer, emailAddress, displayName);
            }
        }

        if (uriToDial != null &&
                existingInstance != null &&
                existingInstance.getState().isActive()) {

            // Match the call by the contact address sent to the server, nothing else
            final String newAddress = uriToDial.getQueryParameter("uri");
            final String activityAddress = existingInstance.getToUri().getQueryParameter("uri");
            // Only the "uri" query parameter is compared. Two missing parameters count as the same
            // contact.
            final boolean sameUri = (newAddress == null) ? activityAddress == null : newAddress.equals(activityAddress);

            if (!sameUri) {
                Toast.makeText(this, R.string.jgsdk_finish_started_call, Toast.LENGTH_LONG).show();
                // The intent, the cached intent and the fields stay as they were, so the active
                // call continues.
                return;
            }

            doNotCreateNewSession = true;
        }

        setIntent(intentToUse);
        // Kept static so a later launcher relaunch can reuse it, even across activity instances.
        mOriginalIntent = intentToUse;
        mUriToDial = uriToDial;

        mShowPreview = intentToUse.getBooleanExtra(ARG_SHOW_PREVIEW, true);
        mRedialAfterCall = intentToUse.getBooleanExtra(ARG_REDIAL_AFTER_CALL, false);
        mPlayRingTone = intentToUse.getBooleanExtra(ARG_PLAY_RING_TONE, true);
        // OR-ed so a true value set earlier in this method stays true.
        doNotCreateNewSession |= intentToUse.getBooleanExtra(ARG_RESUME_CALL_FROM_NOTIFICATION,
                false);
        // Without a URI no instance is created, and the activity only reacts to broadcasts.
        if (mUriToDial != null && !doNotCreateNewSession) {
            createJabberGuestCallInstance();
        }
    }

    protected PendingIntent getPendingIntentForNotification() {
        Intent notificationIntent = new Intent(this, getClass());
        // The extras and the data URI are copied. The relaunched activity rebuilds the same call
        // from them in onNewIntent().
        notificationIntent.putExtras(getIntent()); // we start call session in onNewIntent, copy all the arg to send it in notificationIntent
        notificationIntent.setData(getIntent().getData());
        notificationIntent.putExtra(ARG_RESUME_CALL_FROM_NOTIFICATION, true);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a matching pending intent for this class
        // and replaces its extras.
        PendingIntent pi = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pi;
    }

    /**
     * A hook for subclasses to take action when the server configuration is prepared.
     */
    protected void onJabberGuestServerConfigPrepared() {
    }

    /**
     * A hook for updating display name
     */
    protected void onJabberGuestDisplayNameChanged() {
        final JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            updateActionBar(call);
        }
    }

    /**
     * Shows the call error dialog and finishes the activity once it is dismissed, unless the
     * call is to be redialed.
     */
    protected void onJabberGuestCallError(Intent intent) {
        final JabberGuestCall.State errorState =
                (JabberGuestCall.State) intent.getSerializableExtra("jgsdkCallStateValue");
        displayCallErrorDialog(intent, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int arg1) {
                if (mErrorDialog != null){
                    mErrorDialog.dismiss();
                }
                mErrorDialog = null;
                // The activity stays open only when the call is still active past connecting and
                // redial is enabled. Every other case finishes here.
                if (!errorState.isActive() || errorState == JabberGuestCall.State.GuestCallStateConnecting || !mRedialAfterCall) {
                    finish();
                }
            }
        });
    }

    /**
     * Take action based on the call's current state: show the preview or call fragment, redial
     * or finish when the call ends, and play the ring back while connecting.
     */
    protected void onJabberGuestCallStateChanged() {
        final JabberGuestCall call = JabberGuestCall.getInstance();
        final JabberGuestCall.State callState = (call != null) ? call.getState() : null;
        if (call == null || callState == null) {
            Log.e("JabberGuestSDK", "Notified of new JabberGuestCall state, but it is null. Finishing.");
            finish();
            return;
        }

        // Set the page's title and subtitle
        updateActionBar(call);

        // This is the first state of a fresh, inactive instance. With preview disabled, the call
        // fragment is shown and the call starts immediately.
        if (mLastKnownState == null && !callState.isActive()) {
            //First Preview
            if (mShowPreview) {
                showPreviewFragment();
            } else {
                showCallFragment();
                call.start();
            }
        } else if (!callState.isActive() && mLastKnownState.isActive()) {
            // The call has just ended. With redial, a new instance is created and its first state
            // shows the preview again. Without redial, finishing is left to the error dialog if
            // one is open.
            if (mRedialAfterCall) {
                //Redial after end a call if mRedialAfterCall has been set TRUE
                mShowPreview = true;
                createJabberGuestCallInstance();
            } else if (mErrorDialog == null) {
                //Finish the activity when the call ends and no error dialog is shown
                finish();
            }
        } else {
            //Start call service
            Intent service = new Intent(this, CallService.class);
            // This branch also runs when an inactive state follows another inactive one. The
            // pending intent lets the service's notification reopen this activity.
            PendingIntent pi = getPendingIntentForNotification();
            service.putExtra("pending-intent-for-notification", pi);
            startService(service);

            showCallFragment();
            // Ring back sounds only while connecting. Other states pause the player but keep it
            // for reuse.
            if (callState == JabberGuestCall.State.GuestCallStateConnecting) {
                playRingBack();
            } else {
                stopRingBack();
            }
        }
        mLastKnownState = callState;
    }

    private void createJabberGuestCallInstance() {
        JabberGuestCall.createInstance(JabberGuestCallActivity.this,
                mUriToDial);
    }

    /**
     * A call SDK instance was created from the intent URI.
     */
    protected void onJabberGuestCallInstanceAvailable() {
        final JabberGuestCall call = JabberGuestCall.getInstance();
        if (call == null) {
            Log.e("JabberGuestSDK", "Notified of new JabberGuestCall instance, but it is null. Finishing.");
            finish();
            return;
        }
        // The context is registered with the call only when the activation check passes.
        if (JabberGuestCall.checkActivation(getBaseContext())) {
            call.registerContext(JabberGuestCallActivity.this);
        }
        // Reset so that the state handled next counts as the first one for this instance.
        mLastKnownState = null;
        onJabberGuestCallStateChanged();
    }

    public void setEnableConfirmEndCallDialog(boolean enableConfirmEndCallDialog) {
        mEnableConfirmEndCallDialog = enableConfirmEndCallDialog;
    }

    /** Show the call fragment as the content of this activity. */
    private void showCallFragment() {
        // Repeated state broadcasts do not recreate a fragment that is already showing.
        if (!(getContentFragment() instanceof CallFragment)) {
            final CallFragment newFragment = new CallFragment();

            if (mEnableConfirmEndCallDialog) {
                 newFragment.setEnableConfirmEndCallDialog(true);
            }

            newFragment.setArguments(getFragmentArgs());
            replaceContentFragment(newFragment);
        }
    }

    private void showPreviewFragment() {
        if (!(getContentFragment() instanceof PreviewFragment)) {
            final PreviewFragment newFragment = new PreviewFragment();

            if (mEnableConfirmEndCallDialog) {
                newFragment.setEnableConfirmEndCallDialog(true);
           }

            newFragment.setArguments(getFragmentArgs());
            replaceContentFragment(newFragment);
        }
    }

    /**
     * Show current call status and call display name to calling user.
     */
    protected void updateActionBar(final JabberGuestCall call) {
        final Configuration configuration = getApplicationContext().getResources().getConfiguration();
        switch (call.getState()) {
            case GuestCallStateDisconnected:
                getActionBar().show();
                // Small and normal screens in portrait get the short title.
                if (!configuration.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE) &&
                        (configuration.orientation == Configuration.ORIENTATION_PORTRAIT)) {
                    setTitle(R.string.jgsdk_call_ready_short);
                } else {
                    setTitle(R.string.jgsdk_call_ready);
                }
                setSubtitle(call.getToDisplayName());
                break;
            case GuestCallStateConnecting:
                setTitle(R.string.jgsdk_call_calling);
                setSubtitle(call.getToDisplayName());
                break;
            case GuestCallStateConnected:
                setTitle(call.getToDisplayName());
                // The chronometer counts from the elapsed-realtime value stored when the call
                // started, so the duration survives recreation of the activity.
                startChronometer(call.getStatistics().mElaspedRealtimeAtStart);
                break;
            case GuestCallStateDisconnecting:
                setTitle(R.string.jgsdk_call_ending);
                setSubtitle(call.getToDisplayName());
                break;
            default:
                break;
        }

        final boolean isCallInactive = !call.getState().isActive();
        getActionBar().setBackgroundDrawable(
                getResources().getDrawable(R.drawable.jgsdk_actionbar_call_background));
        setTitleColor(Color.WHITE);
    }

    /** The default arguments for all fragments used by this activity. */
    private Bundle getFragmentArgs() {
        final Bundle args = new Bundle(1);
        args.putBoolean("auto-hide-action-bar", true);
        return args;
    }

    private Fragment getContentFragment() {
        final FragmentManager fm = getFragmentManager();
        return fm.findFragmentById(android.R.id.content);
    }

    private void replaceContentFragment(final Fragment fragment) {
        final FragmentManager fm = getFragmentManager();
        final FragmentTransaction t = fm.beginTransaction();
        t.replace(android.R.id.content, fragment);
        // State broadcasts can arrive after onSaveInstanceState(). Committing with state loss
        // avoids an exception, but the replacement may be dropped on restore.
        t.commitAllowingStateLoss();
    }

    private void playRingBack() {
        if (!mPlayRingTone) {
            return;
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer.create(this, R.raw.jgsdk_ringback);
            // The player is created once and loops. A later start() resumes it after
            // stopRingBack() paused it.
            mMediaPlayer.setLooping(true);
        }
        mMediaPlayer.start();
    }

    private void stopRingBack() {
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        final JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            // The title depends on orientation and screen size, so it is recomputed here.
            updateActionBar(call);
        }
    }
}
