package com.cisco.jabber.guest.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.TextureView;
import android.view.WindowManager;

import com.cisco.jabber.guest.sdk.jcf.JcfJabberGuestCall;
import com.cisco.jabber.guest.sdk.util.Log;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
 * 
 * The JabberGuestCall class provides establishment and management of a Jabber
 * Guest web RTC call. There are several category of methods provided such as,
 * audio control, video control, statistics, event notifications, etc.
 * Call instance is created by calling {@link #createInstance(Context, Uri) }.
 * 
 */
public abstract class JabberGuestCall {

    /**
     * Represents the possible states for a {@link JabberGuestCall}.
     */
    public enum State {
        /**
         * A default call when in this state.
         */
        GuestCallStateDisconnected,

        /**
         * The call is in the process of connecting.
         */
        GuestCallStateConnecting,

        /**
         * The call has successfully established a session with the server.
         */
        GuestCallStateConnected,

        /**
         * The call is presently disconnecting.
         */
        GuestCallStateDisconnecting,

        /**
         * @hide
         * This state is internal. The call would have created but not
         * initialized.
         */
        GuestCallStateNotInitialized;

        /**
         * Returns true if the state is {@link #GuestCallStateConnecting
         * GuestCallStateConnecting}, {@link #GuestCallStateConnected
         * GuestCallStateConnected} or {@link #GuestCallStateDisconnecting
         * GuestCallStateDisconnecting}, otherwise false.
         */
        public boolean isActive() {
            // This set matches the states in which createInstance refuses to replace an instance.
            return this == GuestCallStateConnecting
                    || this == GuestCallStateConnected
                    || this == GuestCallStateDisconnecting;
        }
    };

    /**
     * Indicates what type of {@link android.media.AudioManager#STREAM_VOICE_CALL
     * STREAM_VOICE_CALL} audio route.
     */
    public enum AudioRouteType {
        /**
         * Normal earpiece and speakers
         */
        speaker(R.string.jgsdk_speaker, R.drawable.jgsdk_ic_menu_speaker_normal),
        /** Hands free mode */
        earphone(R.string.jgsdk_earphone, R.drawable.jgsdk_ic_menu_earphone),
        /** A bluetooth audio device is connected */
        bluetooth(R.string.jgsdk_bluetooth, R.drawable.jgsdk_ic_menu_bluetooth);

        /**
         * String and drawable resource IDs used to present this route.
         */
        final int label;
        final int drawable;
        AudioRouteType(int label, int drawable) {
            this.label = label;
            this.drawable = drawable;
        }
    }

    /**
     * Use this enumeration in
     * {@link #setCaptureOrientation(CaptureOrientation)} to set the
     * orientation of video capture that is presented to the remote. When auto
     * is selected the capture orientation will match the orientation of the
     * device.
     * 
     */
    public enum CaptureOrientation {
        /**
         * Self based capture orientation.
         */
        auto,
        /**
         * Portrait capture orientation
         */
        up,
        /**
         * Landscape capture orientation
         */
        left,
        /**
         * Reverse Portrait capture orientation
         */
        down,
        /**
         * Reverse Landscape capture orientation
         */
        right
    }

    /**
     * Represents a event that can be delivered to the JGSDKCallControlEvent
     * intent.
     * 
     * @see #registerReceiver(Context, BroadcastReceiver, IntentFilter)
     */
    public enum CallControlEvent {
        /**
         * The audio has been muted.
         */
        audioMuted,
        /**
         * The audio has been un-muted.
         */
        audioUnmuted,
        /**
         * The video has been muted.
         */
        videoMuted,
        /**
         * The video has been un-muted.
         */
        videoUnmuted,
        /**
         * The DTMF digit has been sent.
         */
        dtmfSent,
        /**
         * The RTC streams for the call has changed.
         */
        streamsUpdated,
        /**
         * The audio route has updated.<br>
         * <b>Note:</b> For this CallControlEvent the following argument will
         * be included in the broadcast
         * 
         * <p>
         * <tt><b>{@value com.cisco.jabber.guest.sdk.JabberGuestCall#ARG_AUDIO_ROUTE_UPDATE_LABEL}</b></tt> -
         * The new {@link AudioRouteType} for this call.
         */
        audioRouteUpdated,
        /**
         * The camera being used to capture local video has switched.
         * Call {@link #isFrontCamera()} to determine whether the new camera is
         * front or back.
         */
        cameraSwitched,
        /**
         * The remote participant has started a new screen share session
         */
        remoteScreenShareStarted,
        /**
         * The remote participant has ended the existing screen share session
         */
        remoteScreenShareEnded,
        /**
         * The remote participant has given a local user a video control.<br>
         * <b>Note:</b> The remote participant must be the moderator 
         */
        videoControlEnabled,
        /**
         * The remote participant has disabled a local user a last given video control.<br>
         * <b>Note:</b> The remote participant must be the moderator 
         */
        videoControlDisabled
    }

    /**
     * Auto call events used in {@link #publishAutoCallEvent} as argument to a JGSDKAutoCallEvent intent.
     * 
     * @see #registerReceiver(Context, BroadcastReceiver, IntentFilter)
     */
    public enum AutoCallEvent {
        /**
         * A auto call has been prepared for execution, and will begin after delay specified in the instance URI.<br>
         * <b>Note:</b> For this AutoCallEvent the following argument will be included in the intent
         * 
         * <p>
         * <tt><b>{@value com.cisco.jabber.guest.sdk.JabberGuestCall#ARG_AUTO_CALL_DELAY_SECS}</b></tt> - The number of seconds before the auto call will execute.
         */
        PREPARED,
        /**
         * A call is initiated automatically.
         */
        EXECUTED,
    }

    /**
     * Tag that can be used for logging
     */
    public final static String TAG = "JabberGuestSDK";

    /**
     * Intent action that is published to broadcast error details related to
     * call.
     * 
     * <b>Note:</b> For this intent action the following extras will be included:
     * 
     * <p>
     * {@value #ARG_CATEGORY_LABEL} - The category that the event belongs to. </br>
     * {@value #ARG_INTERNAL_MESSAGE_LABEL} - The description of the event. </br>
     * {@value #ARG_CODE_LABEL} - The error/event code. </br>
     * {@value #ARG_USER_TITLE_LABEL} - The user's title of the event. </br>
     * {@value #ARG_USER_MESSAGE_LABEL} - The user's message of the event. </br>
     */
    public final static String ACTION_CALL_ERROR_EVENT = "jgsdkCallErrorEvent";

    /**
     * Intent action for service readiness.
     */
    public final static String ACTION_INSTANCE_AVAILABLE = "jgsdkInstanceAvailable";

    /**
     * Intent action broadcast when web server configuration is prepared.
     */
    public final static String ACTION_SERVER_CONFIGURATION_PREPARED = "jgsdkServerConfigurationPrepared";

    /**
     * Intent action that is published during state transitions.
     * 
     * <b>Note:</b> For this intent action the following extras will be included:
     * 
     * <p>
     * {@value #ARG_CALL_STATE_VALUE} - The CallState enumeration. </br>
     */
    public final static String ACTION_CALL_STATE_CHANGED = "jgsdkCallStateChanged";

    /**
     * Intent action that is published during call control event.
     * 
     * <b>Note:</b> For this intent action the following extras will be included:
     * 
     * <p>
     * {@value #ARG_CALL_CONTROL_EVENT_VALUE} - The CallControlEvent enumeration. </br>
     */
    public final static String ACTION_CALL_CONTROL_EVENT = "jgsdkCallControlEvent";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_ERROR_EVENT} intent action.
     * <b>The category that the event belongs to</b>
     */
    public final static String ARG_CATEGORY_LABEL = "category";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_ERROR_EVENT} intent action.
     * <b>The error/event code</b>
     */
    public final static String ARG_CODE_LABEL = "code";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_ERROR_EVENT} intent action.
     * <b>The user's title of the event</b>
     */
    public final static String ARG_USER_TITLE_LABEL = "userTitle";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_ERROR_EVENT} intent action.
     * <b>The user's message of the event</b>
     */
    public final static String ARG_USER_MESSAGE_LABEL = "userMessage";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_ERROR_EVENT} intent action.
     * <b>The description of the event</b>
     */
    public final static String ARG_INTERNAL_MESSAGE_LABEL = "message";

    /**
     * Indicates what type of {@link android.media.AudioManager#STREAM_VOICE_CALL
     * STREAM_VOICE_CALL} audio route in {@link #publishCallControlEvent}
     * 
     * @see AudioRouteType
     * @see #registerReceiver(Context, BroadcastReceiver, IntentFilter)
     */
    public static final String ARG_AUDIO_ROUTE_UPDATE_LABEL = "AudioRoute";

    /**
     * Content key for {@value JabberGuestCall#ACTION_AUTO_CALL_EVENT} intent action.
     * 
     * The number of seconds that will elapse before the auto call will execute.
     */
    public static final String ARG_AUTO_CALL_DELAY_SECS = "secs";

    /**
     * Content key for auto call event value
     * 
     * @see AutoCallEvent
     * @see #publishAutoCallEvent
     * @see #registerReceiver(Context, BroadcastReceiver, IntentFilter)
     */
    public static final String ARG_AUTO_CALL_EVENT_VALUE = "jgsdkAutoCallEventValue";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_CONTROL_EVENT} intent action.
     * 
     * The call control event.
     * 
     * @see JabberGuestCall#CallControlEvent
     */
    public static final String ARG_CALL_CONTROL_EVENT_VALUE = "jgsdkCallControlEventValue";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_STATE_CHANGED} intent action.
     * 
     * The call state.
     * 
     * @see JabberGuestCall#State
     */
    public static final String ARG_CALL_STATE_VALUE = "jgsdkCallStateValue";

    /**
     * Content key for {@value JabberGuestCall#ACTION_CALL_CONTROL_EVENT} intent action.
     * 
     * The sent DTMF character
     */
    public static final String ARG_DTMF_SENT = "dtmf-sent";

    /**
     * The audio stream used for call audio. Pass it to
     * {@link android.app.Activity#setVolumeControlStream(int)
     * Activity.setVolumeControlStream(int)} so the volume keys control the
     * call volume.
     */
    public static final int AUDIO_STREAM = AudioManager.STREAM_VOICE_CALL;

    /**
     * Intent local broadcast action that is published to broadcast an auto call event.
     * 
     * <b>Note:</b> For this intent action the following extras will be included:
     * 
     * <p>
     * {@link #ARG_AUTO_CALL_EVENT_VALUE }- The auto call event.<br/>
     * {@link #ARG_AUTO_CALL_DELAY_SECS }(optional) - The number of seconds before the auto call will execute.
     * 
     * @see #registerReceiver(Context, BroadcastReceiver, IntentFilter)
     * @see AutoCallEvent
     */
    public static final String ACTION_AUTO_CALL_EVENT = "jgsdkAutoCallEvent";

    /**
     * Intent action that is published when the remote party display name changes.
     * 
     */
    public static final String ACTION_REMOTE_DISPLAY_NAME_CHANGED = "jgsdkRemoteDisplayNameChanged";

    /**
     * Preference key under which the disable flag is stored. Changing the literal would lose flags
     * already saved under it.
     */
    protected static final String VIDEO_LICENSE_IS_DISABLE = "VideoLicenseIsDiabled";

    /**
     * Name of the shared preferences file holding the video license flag. It is shared by the
     * writer and reader below.
     */
    protected static final String PREF_VIDEO_LICENSE = "JabberGuestVideoLicense";

    /**
     * The characters allowed as DTMF digits.
     */
    protected final static String ALLOWED_DTMF = "1234567890#*ABCDabcd";

    /**
     * This set must match the actions accepted by registerReceiver. An action added here but not
     * there makes the default registration throw.
     */
    private static final IntentFilter DEFAULT_INTENT_FILTER = new IntentFilter();

    static {
        DEFAULT_INTENT_FILTER.addAction(ACTION_INSTANCE_AVAILABLE);
        DEFAULT_INTENT_FILTER.addAction(ACTION_SERVER_CONFIGURATION_PREPARED);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_CONTROL_EVENT);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_STATE_CHANGED);
        DEFAULT_INTENT_FILTER.addAction(ACTION_CALL_ERROR_EVENT);
        DEFAULT_INTENT_FILTER.addAction(ACTION_AUTO_CALL_EVENT);
        DEFAULT_INTENT_FILTER.addAction(ACTION_REMOTE_DISPLAY_NAME_CHANGED);
    }

    /**
     * Created by the first registerReceiver call. Until then every publish method returns early
     * and the event is lost rather than queued.
     */
    private static LocalBroadcastManager mLBM;

    protected static JabberGuestCall mInstance;

    protected static AudioRouteManager mAudioRoutingInstance = null;

    protected static JabberGuestInvalidCertificateCallback mJGSDKInvalidCertCallback = null;

    /**
     * Starts as Disconnected, so the call can be replaced by createInstance before it ever
     * connects.
     */
    protected State mState = State.GuestCallStateDisconnected;

    /** Guards reads and transitions of mState. */
    private final Object mStateLock = new Object();

    protected Uri mToUri = null;

    protected String mAddress = null;

    protected Handler mHandler;

    protected AudioManager mAudioManager;

    protected SoundPool mSoundPool;

    /**
     * Sized for all 20 allowed DTMF characters, although tones are loaded only for the 12 listed
     * in TelephonyAudio.
     */
    protected SparseIntArray mSoundPoolMap = new SparseIntArray(ALLOWED_DTMF.length());

    /**
     * Set only on entering Connected; it stays 0 until the first connect.
     */
    private long mElapsedRealtimeAtStart;

    protected String mToDisplayName = null;

    /** Local rotation manager */
    private RotationManager mRotationManager = null;

    /**
     * The interface used to deliver invalid certificate to the app
     * Note: User should do the following if they want to accept invalid certificate:
     * 1) Using {@link #registerInvalidCertificateHandler(JabberGuestInvalidCertificateCallback)} to register a callback
     * 2) User accepts the certificate in the registered callback by calling acceptInvalidCertificate
     * 
     */
    public interface JabberGuestInvalidCertificateCallback {
        /**
         * 
         * Callback interface triggered by SDK when Video proxy respond with a invalid certificate
         * 
         * @param cn
         *            The common name(often refers to the hostname) of the certificate
         * @param issuer
         *            The issuer of the certificate
         * @param from
         *            The valid from date of the certificate
         * @param to
         *            The valid to date of the certificate
         * @param subjects
         *            The valid hosts of the certificate
         * @param finger
         *            The formatted sha-1 fingerprint of the certificate (e.g. "85:85:63:81:EC:63:44:cc:A1:d8:f5:F3:DD:EF:ff:ba:DD:BB:dd")
         * @param errors
         *            Any errors must be addressed, however not all these errors can be resolved by Hosted domain or user's device
         *            Collection of string indicating approximate cause of the error,
         * @param selfSigned
         *            true of the certificate is self-signed, otherwise false
         */
        void onInvalidCertificate(String cn, String issuer, String from, String to, List<String> subjects,
                String finger, List<String> errors, boolean selfSigned);
    }

    /**
     * Pre-defined TelephonyAudio. Used to load pre-defined sound file.
     * 
     */
    protected enum TelephonyAudio {

        /**
         * Keys match the digits, '#' and '*' of ALLOWED_DTMF. A to D have no tone.
         */
        DTMF_AUDIO_1(R.raw.jgsdk_dtmf_1, '1'),
        DTMF_AUDIO_2(R.raw.jgsdk_dtmf_2, '2'),
        DTMF_AUDIO_3(R.raw.jgsdk_dtmf_3, '3'),
        DTMF_AUDIO_4(R.raw.jgsdk_dtmf_4, '4'),
        DTMF_AUDIO_5(R.raw.jgsdk_dtmf_5, '5'),
        DTMF_AUDIO_6(R.raw.jgsdk_dtmf_6, '6'),
        DTMF_AUDIO_7(R.raw.jgsdk_dtmf_7, '7'),
        DTMF_AUDIO_8(R.raw.jgsdk_dtmf_8, '8'),
        DTMF_AUDIO_9(R.raw.jgsdk_dtmf_9, '9'),
        DTMF_AUDIO_0(R.raw.jgsdk_dtmf_0, '0'),
        DTMF_AUDIO_hash(R.raw.jgsdk_dtmf_hash, '#'),
        DTMF_AUDIO_star(R.raw.jgsdk_dtmf_star, '*');

        private final int mAudioFileID;
        private final char mCharacter;

        private TelephonyAudio(int soundFileID, char character) {
            this.mAudioFileID = soundFileID;
            this.mCharacter = character;
        }

        /**
         * Gets the character of this audio object.
         * 
         * @return The character of this audio object.
         */
        public char getCharacter() {
            return mCharacter;
        }

        /**
         * @return The audio file ID of this audio object.
         */
        public int getAudioFileID() {
            return mAudioFileID;
        }
    }

    /**
     * Throws IllegalArgumentException unless the scheme is jabberguest or jabberc. The rotation
     * listener is created here but stays off until init.
     */
    protected JabberGuestCall(Context applicationContext, Uri toUri) {
        if (isValidToUri(toUri) == false) {
            throw new IllegalArgumentException("toUri must be in the form of jabberguest://jabberguest.server.name?uri=user@example.com");
        }
        this.mToUri = toUri;
        // With no "uri" query parameter the address is null, and so is the display name unless
        // "name" is given.
        this.mAddress = toUri.getQueryParameter("uri");
        String name = toUri.getQueryParameter("name");
        // An empty or missing "name" falls back to the address.
        this.mToDisplayName = TextUtils.isEmpty(name) ? this.mAddress : name;

        // Bound to the main looper so that broadcasts posted from any thread are delivered on the
        // UI thread.
        mHandler = new Handler(Looper.getMainLooper());
        setState(State.GuestCallStateDisconnected);

        mRotationManager = new RotationManager(applicationContext);
    }

    /**
     * Registers a BroadcastReceiver to be run in the main
     * activity thread. The broadcastReceiver will receive call states that match
     * intentFilter.
     * 
     * @param applicationContext
     *            The context of the receiving intent.
     * @param broadcastReceiver
     *            The BroadcastReceiver to handle the broadcast.
     * @param intentFilter
     *            Selects the Intent broadcasts to be received.
     *            The intent filter is case sensitive.
     *            Supported values: {@value #ACTION_INSTANCE_AVAILABLE}, {@value #ACTION_SERVER_CONFIGURATION_PREPARED}, {@value #ACTION_CALL_STATE_CHANGED},
     *            {@value #ACTION_CALL_CONTROL_EVENT}, {@value #ACTION_CALL_ERROR_EVENT}, {@value #ACTION_AUTO_CALL_EVENT} and {@value #ACTION_REMOTE_DISPLAY_NAME_CHANGED}
     * @see #ACTION_CALL_STATE_CHANGED
     * @see #ACTION_CALL_CONTROL_EVENT
     * @see #ACTION_CALL_ERROR_EVENT
     * @see #ACTION_AUTO_CALL_EVENT
     * @see #ACTION_REMOTE_DISPLAY_NAME_CHANGED
     * @see #ACTION_INSTANCE_AVAILABLE
     * @see #ACTION_SERVER_CONFIGURATION_PREPARED
     */
    public static void registerReceiver(Context applicationContext,
            BroadcastReceiver broadcastReceiver,
            IntentFilter intentFilter) {

        // validate IntentFilter
        Iterator<String> actionsIter = intentFilter.actionsIterator();

        // Every action is checked before anything is registered, so one unsupported action throws
        // and leaves the receiver unregistered. The comparison is exact and case sensitive.
        while (actionsIter.hasNext()) {
            String action = actionsIter.next();

            if (action.equals(ACTION_INSTANCE_AVAILABLE) == false &&
                    action.equals(ACTION_SERVER_CONFIGURATION_PREPARED) == false &&
                    action.equals(ACTION_CALL_STATE_CHANGED) == false &&
                    action.equals(ACTION_CALL_CONTROL_EVENT) == false &&
                    action.equals(ACTION_CALL_ERROR_EVENT) == false &&
                    action.equals(ACTION_AUTO_CALL_EVENT) == false &&
                    action.equals(ACTION_REMOTE_DISPLAY_NAME_CHANGED) == false) {
                throw new IllegalArgumentException("Provided filter must only contain supported values");
            }
        }
        Log.d(TAG, "registerReceiver " + broadcastReceiver.toString());
        // The application context is used so the manager is not tied to the caller's activity.
        Context context = applicationContext.getApplicationContext();
        if (mLBM == null) {
            mLBM = LocalBroadcastManager.getInstance(context);
        }
        mLBM.registerReceiver(broadcastReceiver, intentFilter);

        // A receiver registered after an instance already exists still gets
        // ACTION_INSTANCE_AVAILABLE. It is delivered directly, on the calling thread, and only to
        // this receiver.
        if (intentFilter.matchAction(ACTION_INSTANCE_AVAILABLE) && (mInstance != null)) {
            // Instance already created
            broadcastReceiver.onReceive(context, new Intent(
                    ACTION_INSTANCE_AVAILABLE));
        }
    }

    /**
     * Registers a BroadcastReceiver to be run in the main
     * activity thread. The broadcastReceiver will receive call states that match
     * the default IntentFilter.
     * 
     * @param applicationContext
     *            The context of the receiving intent.
     * @param broadcastReceiver
     *            The BroadcastReceiver to handle the broadcast.
     * @see #registerReceiver(Context, BroadcastReceiver, IntentFilter)
     */
    public static void registerReceiver(Context applicationContext,
            BroadcastReceiver broadcastReceiver) {
        registerReceiver(applicationContext, broadcastReceiver, DEFAULT_INTENT_FILTER);
    }

    /**
     * Unregister a previously registered BroadcastReceiver.
     * All filters that have been registered for this receiver will be
     * removed.
     * 
     * @param broadcastReceiver
     *            The BroadcastReceiver to handle the broadcast.
     * @see #registerReceiver(Context, BroadcastReceiver)
     */
    public static void unregisterReceiver(BroadcastReceiver broadcastReceiver) {
        Log.d(TAG, "unregisterReceiver " + broadcastReceiver.toString());

        // A receiver that was never registered, or registered before any manager existed, is
        // ignored.
        if (mLBM != null) {
            mLBM.unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * Get an audio route manager that is used to allow users to set the audio route for call. For example,
     * turning on/off bluetooth headset, speaker, earphone, etc. Upon available audio route changes, SDK will notify user with a new intent action.
     * 
     * @see #ACTION_CALL_CONTROL_EVENT
     * @see CallControlEvent#audioRouteUpdated
     * @return the AudioRouteManager instance,
     *         will be null if used before {@link JabberGuestCall#createInstance(Context, Uri)} is called.
     */
    public static AudioRouteManager getAudioRouteManager() {
        return mAudioRoutingInstance;
    }

    /**
     * Create a URI for a particular instance. Use the returned Uri value
     * with {@link #createInstance(Context, Uri) }
     * 
     * @param host
     *            Fully qualified domain name of Jabber Guest server
     * @param userURI
     *            Remote party's URI
     * @return URI of a particular Jabber Guest instance
     */
    public static Uri createUri(String host, String userURI) {
        return createUri(host, userURI, null);
    }

    /**
     * Create a URI for a particular instance. Use the returned Uri value
     * with {@link #createInstance(Context, Uri) }
     * 
     * @param host
     *            Fully qualified domain name of Jabber Guest server
     * @param userURI
     *            Remote party's URI
     * @param remotePartyDisplayName
     *            Name to display to local party
     * @return URI of a particular Jabber Guest instance
     */
    public static Uri createUri(String host, String userURI, String remotePartyDisplayName) {
        return createUri(host, userURI, remotePartyDisplayName, null);
    }

    /**
     * <p>
     * Create a URI for a particular instance. Use the returned Uri value
     * with {@link #createInstance(Context, Uri) }
     * </p>
     * <p>
     * 
     * @param host
     *            Fully qualified domain name of Jabber Guest server
     * @param userURI
     *            Remote party's URI
     * @param remotePartyDisplayName
     *            Name to display to local party
     * @param callerName
     *            Caller user name
     * @return URI of a particular Jabber Guest instance
     */
    public static Uri createUri(String host, String userURI, String remotePartyDisplayName, String callerName) {
        Uri.Builder uriBuilder;

        uriBuilder = (new Uri.Builder())
                .scheme("jabberguest")
                .authority(host)
                .appendQueryParameter("uri", userURI);

        // An empty or null display name is left out, so the constructor falls back to the address.
        if (!TextUtils.isEmpty(remotePartyDisplayName)) {
            uriBuilder.appendQueryParameter("name", remotePartyDisplayName);
        }

        if (!TextUtils.isEmpty(callerName)) {
            uriBuilder.appendQueryParameter("callerName", callerName);
        }

        return uriBuilder.build();
    }

    /**
     * Create a new instance of a call. This replaces any existing instance. You
     * can have only one instance at a time.
     * 
     * @param applicationContext
     *            The context object from calling application
     * @param toUri
     *            The Jabber Guest URI that identifies a particular Jabber Guest instance
     * @return a JabberGuestCall instance
     * @throws IllegalStateException
     *             when replacing existing instance before instance has ended.
     * @throws IllegalArgumentException
     *             when toUri is not valid
     */
    public synchronized static JabberGuestCall createInstance(Context applicationContext, Uri toUri) {
        // Only Disconnected or NotInitialized may be replaced. Any active state throws, and the
        // existing instance is left untouched.
        if (mInstance != null) {
            switch (mInstance.getState()) {
                case GuestCallStateDisconnecting:
                case GuestCallStateConnected:
                case GuestCallStateConnecting:
                    throw new IllegalStateException(
                            "Cannot create new JabberGuestCall instance until the existing instance has been ended.");
                case GuestCallStateDisconnected:
                case GuestCallStateNotInitialized:
            }
        }

        // The old instance's tones are released before it is dropped. Its SoundPool is always set
        // here, because initTelephonyAudio runs for every instance created below.
        if (null != mInstance) {
            mInstance.mRotationManager.disable();
            mInstance.mSoundPool.release();
            mInstance.mSoundPoolMap.clear();
        }

        // The order matters. The subclass builds the call, init enables rotation reporting, and
        // audio is set up before availability is announced.
        mInstance = JcfJabberGuestCall.createInstance(applicationContext,
                toUri);
        mInstance.init(applicationContext);
        mInstance.initTelephonyAudio(applicationContext);
        // Created once and shared by all later instances. It is not rebuilt when the call instance
        // is replaced.
        if (JabberGuestCall.mAudioRoutingInstance == null) {
            JabberGuestCall.mAudioRoutingInstance = new AudioRouteManager(applicationContext.getApplicationContext());
        }
        // When createInstance runs on the main thread, receivers get this broadcast synchronously
        // inside the call, after the AudioRouteManager above exists.
        mInstance.publishNewInstanceAvailable();
        return mInstance;
    }

    /**
     * Returns the current instance of a call or null if one doesn't exist.
     * 
     * @return a JabberGuestCall instance
     */
    public synchronized static JabberGuestCall getInstance() {
        return mInstance;
    }

    /**
     * Validates the dtmf character provided.
     * 
     * @return true if valid; otherwise, false.
     */
    protected static boolean isValidDTMF(char dtmf) {
        // Accepts 0 to 9, '#', '*' and A to D in either case. Any other character gives -1.
        return ALLOWED_DTMF.indexOf(dtmf) >= 0;
    }

    /**
     * Check whether an active instance has been created.
     */
    public static boolean instanceExists() {
        return mInstance != null;
    }

    /**
     * If App developer wants to support invalid certificate, the app developer should use registerInvalidCertificateHandler API to register to
     * callback to JGSDK. When JabberGuestCall detects an invalid certificate from the Video proxy, it will call the onInvalidCertificate method of the
     * registered callback. Then it is up to the user to accept the certificate or reject it using the following API:
     * {@link com.cisco.jabber.guest.sdk.JabberGuestCall#acceptInvalidCertificate(String, String)} and
     * {@link com.cisco.jabber.guest.sdk.JabberGuestCall#rejectInvalidCertificate()} respectively.
     * 
     * @param invalidCertificateCallback
     *            the callback to be invoked when Video server respond with a invalid certificate
     */
    public static void registerInvalidCertificateHandler(
            JabberGuestInvalidCertificateCallback invalidCertificateCallback) {
        mJGSDKInvalidCertCallback = invalidCertificateCallback;
    }

    /**
     * Unregister the callback to be invoked when invalid certificate detected.
     * 
     * @param invalidCertificateCallback
     *            the callback to be invoked when Video server respond with a invalid certificate
     */
    public static void unregisterInvalidCertificateHandler(JabberGuestInvalidCertificateCallback invalidCertificateCallback) {
        // Passing null clears whatever callback is registered. A different callback than the
        // registered one leaves it in place.
        if ((invalidCertificateCallback == mJGSDKInvalidCertCallback) || invalidCertificateCallback == null) {
            mJGSDKInvalidCertCallback = null;
        }
    }

    /**
     * Disables the video license activation by storing a flag in the
     * shared preferences.
     * 
     * @param appContext
     *            Application Context.
     */
    public static void disableVideoLicenseActivation(Context appContext) {
        Log.d(TAG, "setVideoLicenseIsDisabled");

        // set value of VIDEO_LICENSE_IS_DISABLE as TRUE
        SharedPreferences pref = appContext.getSharedPreferences(PREF_VIDEO_LICENSE, 0);
        // apply() writes in the background. Nothing in this class ever writes the flag back to
        // false.
        pref.edit().putBoolean(VIDEO_LICENSE_IS_DISABLE, true).apply();

        Log.d(TAG, String.format("%s=%b", VIDEO_LICENSE_IS_DISABLE, true));
    }

    /**
     * Check the shared preferences to see if Video is activated
     * 
     * @param appContext
     *            Application Context.
     * @return true is no appContext supplied otherwise whether Video is
     *         active.
     */
    protected static boolean checkActivation(Context appContext) {
        // With no context the license check is skipped and video counts as activated.
        if (appContext != null) {
            Log.d(TAG, "checkActivation");

            SharedPreferences pref = appContext.getSharedPreferences(PREF_VIDEO_LICENSE, 0);
            boolean value = pref.getBoolean(VIDEO_LICENSE_IS_DISABLE, false);
            Log.d(TAG, String.format("%s=%b", VIDEO_LICENSE_IS_DISABLE, value));

            // Activated is the inverse of the disable flag. A missing flag reads as false, which
            // means activated.
            return !pref.getBoolean(VIDEO_LICENSE_IS_DISABLE, false);
        }
        else {
            Log.w(TAG, "Applicaton context is null, skip Video license check");
            return true;
        }
    }

    /**
     * Registers the application context with the call.
     * 
     * @param applicationContext
     *            Application Context
     */
    public abstract void registerContext(Context applicationContext);

    private void publishNewInstanceAvailable() {
        Log.d(TAG, "JabberGuestCall newInstanceAvailable");
        if (mLBM == null) {
            return;
        }
        final Intent i = new Intent(ACTION_INSTANCE_AVAILABLE);
        Runnable newInstanceRunnable = new Runnable() {
            @Override
            public void run() {
                // sendBroadcastSync runs matching receivers before returning, instead of queuing
                // them.
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(newInstanceRunnable);
    }

    /**
     * Notify JGInstance has updated it's properties with the Jabber Guest server configuration
     */
    protected void publishServerConfigurationPrepared() {
        Log.d(TAG, "JabberGuestCall serverConfigurationPrepared");
        if (mLBM == null) {
            return;
        }
        final Intent i = new Intent(ACTION_SERVER_CONFIGURATION_PREPARED);
        Runnable newInstanceRunnable = new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(newInstanceRunnable);
    }

    /**
     * Notify remote party's display name changes
     */
    protected void publishRemoteDisplayNameChanged() {
        Log.d(TAG, "JabberGuestCall publishRemoteDisplayNameChanged");
        if (mLBM == null) {
            return;
        }
        final Intent i = new Intent(ACTION_REMOTE_DISPLAY_NAME_CHANGED);
        Runnable newInstanceRunnable = new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(newInstanceRunnable);
    }

    /**
     * When a call state is changed then send a callStateChanged notification to
     * delegates.
     * 
     * @param state
     *            The state that the call changed to
     */
    private void publishCallStateChanged(final State state) {
        Log.d(TAG, String.format("JabberGuestCall callStateChanged %s", state));
        if (mLBM == null) {
            return;
        }
        // State changes from an instance that createInstance has already replaced are dropped, so
        // receivers only hear about the current call. With no current instance the change is still
        // published.
        if (mInstance != this && mInstance != null) {
            // The active instance has changed. This JGCall
            // instance is no longer active.
            return;
        }
        final Intent i = new Intent(ACTION_CALL_STATE_CHANGED);
        // State is an enum and travels as a Serializable extra.
        i.putExtra(ARG_CALL_STATE_VALUE, state);
        Runnable callStateChangedRunnable = new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(callStateChangedRunnable);
    }

    /**
     * Publishes an auto call event without extra arguments.
     * 
     * @param event
     *            Auto Call Event (PREPARED or EXECUTED)
     * @see #publishAutoCallEvent(AutoCallEvent, Bundle)
     * @see AutoCallEvent
     */
    protected void publishAutoCallEvent(AutoCallEvent event) {
        publishAutoCallEvent(event, null);
    };

    /**
     * Publishes an auto call event with a single string argument.
     * 
     * @param event
     *            Auto Call Event (PREPARED or EXECUTED)
     * @param key
     *            intent extra key
     * @param value
     *            intent extra value
     * @see #publishAutoCallEvent(AutoCallEvent, Bundle)
     * @see AutoCallEvent
     */
    protected void publishAutoCallEvent(AutoCallEvent event, String key, String value) {
        Bundle autoCallBundle = new Bundle(1);
        autoCallBundle.putString(key, value);
        publishAutoCallEvent(event, autoCallBundle);
    }

    /**
     * When a auto call event is changed the GuestCall method will send an autoCallEvent notification to
     * delegates.
     * 
     * @param autoCallEvent
     *            Auto Call Event (PREPARED or EXECUTED)
     * @param autoCallEventArgumentBundle
     *            Bundle of parameters passed to JGSDKAutoCallEvent broadcasts
     *            defined in {@link AutoCallEvent}
     */
    protected void publishAutoCallEvent(AutoCallEvent autoCallEvent, Bundle autoCallEventArgumentBundle) {
        Log.d(TAG, String.format("JabberGuestCall autoCallEvent %s", autoCallEvent));
        if (mLBM == null) {
            return;
        }
        final Intent i = new Intent(JabberGuestCall.ACTION_AUTO_CALL_EVENT);
        if (autoCallEventArgumentBundle != null) {
            // replaceExtras discards whatever extras the intent held and copies in the bundle. The
            // event value is put afterwards so a bundle key of the same name cannot override it.
            i.replaceExtras(autoCallEventArgumentBundle);
        }
        // Sent as a Serializable enum value.
        i.putExtra(ARG_AUTO_CALL_EVENT_VALUE, autoCallEvent);
        Runnable autoCallEventRunnable = new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(autoCallEventRunnable);
    }

    /**
     * When a call control event is sent the GuestCall method will send a
     * callControlEvent notification to delegates.
     * 
     * @param callControlEvent
     *            The event that caused the call state to changed to
     *            this state.
     * @param callControlEventArgumentBundle
     *            Bundle of parameters passed to JGSDKCallControlEvent broadcasts
     *            defined in {@link CallControlEvent}
     */
    protected void publishCallControlEvent(CallControlEvent callControlEvent, Bundle callControlEventArgumentBundle) {
        Log.d(TAG, String.format("JabberGuestCall callControlEvent %s", callControlEvent));
        if (mLBM == null) {
            return;
        }
        final Intent i = new Intent(ACTION_CALL_CONTROL_EVENT);
        if (callControlEventArgumentBundle != null) {
            // The event value is added after the bundle replaces the extras, so it is always
            // present and always wins over a bundle key of the same name.
            i.replaceExtras(callControlEventArgumentBundle);
        }
        i.putExtra(ARG_CALL_CONTROL_EVENT_VALUE, callControlEvent);
        Runnable callControlEventRunnable = new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(callControlEventRunnable);
    }

    /**
     * method will send a callControlEvent notification to delegates.
     * 
     * @param callControlEvent
     *            The event that caused the call state to changed to
     *            this state.
     * @param key
     *            intent extra key
     * @param value
     *            intent extra value
     * @see #publishCallControlEvent(CallControlEvent, Bundle)
     */
    protected void publishCallControlEvent(CallControlEvent callControlEvent,
            String key, String value) {
        Bundle callControlBundle = new Bundle(1);
        callControlBundle.putString(key, value);
        publishCallControlEvent(callControlEvent, callControlBundle);
    }

    /**
     * method will send a callControlEvent notification to delegates.
     * 
     * @param callControlEvent
     *            The event that caused the call state to changed to
     *            this state.
     */
    protected void publishCallControlEvent(CallControlEvent callControlEvent) {
        publishCallControlEvent(callControlEvent, null);
    }

    /**
     * When a call error event is sent then send a callErrorEvent notification
     * to delegates.
     * 
     * @param bundle
     *            Body of intent broadcast
     */
    protected void publishCallErrorEvent(Bundle bundle) {
        Log.d(TAG, "JabberGuestCall callErrorEvent");
        if (mLBM == null) {
            return;
        }
        final Intent i = new Intent(ACTION_CALL_ERROR_EVENT);
        if (bundle != null) {
            i.replaceExtras(bundle);
        }
        Runnable callErrorEventRunnable = new Runnable() {
            @Override
            public void run() {
                mLBM.sendBroadcastSync(i);
            }
        };
        fireRunnableOnMainThread(callErrorEventRunnable);
    }

    /**
     * Fires a message to the UI thread. This should be generally used if the
     * work has to be done on the application thread.
     * 
     * @param runnable
     *            The runnable that should be executed on the main thread.
     */
    private void fireRunnableOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs before this method returns. From any other thread
        // it is posted and runs later, in posting order. Callers must not assume either timing.
        if (Looper.getMainLooper().equals(Looper.myLooper())) {
            // already called by the UI thread
            runnable.run();
        }
        else {
            mHandler.post(runnable);
        }
    }

    /**
     * Gets whether the toUri is a valid one for the constructor.
     * 
     * @return true is valid; otherwise, false.
     */
    private boolean isValidToUri(Uri toUri) {
        if (toUri == null || toUri.getScheme() == null) {
            return false;
        }
        else {
            // Scheme comparison is exact, so "JabberGuest" is rejected.
            return "jabberguest".equals(toUri.getScheme()) || "jabberc".equals(toUri.getScheme());
        }
    }

    /**
     * Called when the instance is created to initialize necessary components of a
     * Jabber Guest call.
     * 
     * @param applicationContext
     *            The application context associated with the JabberGuestCall.
     */
    protected void init(Context applicationContext) {
        // Enabling reports the current display rotation to onRotationChanged at once. The subclass
        // must therefore be fully constructed before init is called.
        mRotationManager.enable();
    }

    /**
     * Enable/Disable global logging.
     * 
     * @param enable
     *            Boolean value indicating whether global loggin should be enabled
     */
    public void setGlobalLoggingEnabled(boolean enable) {
        Log.setGlobalLoggingEnable(enable);
    }

    /**
     * Initializes the AudioManager, SoundPool, and preloads DTMF audio files,
     * maps them to characters.
     * 
     * @see TelephonyAudio
     */
    protected void initTelephonyAudio(Context applicationContext) {
        // Audio
        mAudioManager = (AudioManager) applicationContext.getSystemService(Context.AUDIO_SERVICE);

        // SoundPool
        mSoundPool = new SoundPool(1, 0, 0);
        // SoundPool.load is asynchronous, so a tone played before its load completes is not heard.
        for (TelephonyAudio telephonyAudio : TelephonyAudio.values()) {
            int fileID = mSoundPool.load(applicationContext, telephonyAudio.getAudioFileID(), 1);
            // Maps each digit character to the sound ID SoundPool returned for it.
            mSoundPoolMap.put(telephonyAudio.getCharacter(), fileID);
        }
    }

    /**
     * Sets if the capture of video will be performed based on the orientation
     * of the device (auto) or with respect to a fixed portrait or landscape
     * orientation. A self capture will take place to self-preview and showing
     * what the remote will be seeing.
     * 
     * @param requestedOrientation
     *            In auto mode, the CaptureOrientation will match the
     *            orientation of the device. In portrait, will present portrait
     *            orientation. In Reverse portrait, will present reverse portrait
     *            orientation. In Landscape, will present landscape
     *            orientation. In Reverse landscape, will present reverse landscape
     *            orientation.
     */
    public void setCaptureOrientation(CaptureOrientation requestedOrientation) {
        // Auto mode re-enables the listener, which reports the current display rotation
        // immediately. A fixed mode stops the listener first so device rotation cannot override
        // the single fixed value reported below.
        if (requestedOrientation == CaptureOrientation.auto) {
            mRotationManager.enable();
        }
        else {
            mRotationManager.disable();
            // Mapping: up to ROTATION_0, left to ROTATION_90, down to ROTATION_180, right to
            // ROTATION_270.
            int rotation = 0;
            switch (requestedOrientation) {
                case up:
                    rotation = Surface.ROTATION_0;
                    break;
                case left:
                    rotation = Surface.ROTATION_90;
                    break;
                case down:
                    rotation = Surface.ROTATION_180;
                    break;
                case right:
                    rotation = Surface.ROTATION_270;
                    break;
            }
            onRotationChanged(rotation);
        }
    }

    /**
     * Called by developers.
     * To initialize the self video preview. The visible dimensions (width and
     * height) of textureView must be reset to the ones preferred by
     * Video (typically
     * greater than the default) otherwise black region will be shown.
     * <p>
     * Note that visible dimensions requirements applies to all other texture views
     * as well.
     * 
     * @param textureView
     *            The primary dependency for surface view. You can
     *            retrieve the textureView from the xml view by calling the
     *            findViewById() method.
     * @see #setSelfTextureView(TextureView, RenderCallbacks)
     */
    public void setSelfTextureView(TextureView textureView) {
        setSelfTextureView(textureView, null);
    }

    /**
     * Called by developers.
     * To initialize the video receiver view (received from remote) surface subsystem.
     * The visible dimensions (width and height) of textureView must be reset to the ones preferred by
     * Video (typically greater
     * than the default) otherwise black region will be shown.
     * <p>
     * Note that visible dimensions requirements applies to all other texture views
     * as well.
     * 
     * @param textureView
     *            The primary dependency for surface view. You can
     *            retrieve the textureView from the xml view by calling the
     *            findViewById() method.
     * @see #setRemoteTextureView(TextureView, RenderCallbacks)
     */
    public void setRemoteTextureView(TextureView textureView) {
        this.setRemoteTextureView(textureView, null);
    }

    /**
     * Called by developers.
     * To set the content share(received from remote) view surface subsystem.
     * The visible dimensions (width and height) of textureView must be reset to the ones preferred by
     * Video (typically greater
     * than the default) otherwise black region will be shown.
     * <p>
     * Note that visible dimensions requirements applies to all other texture views
     * as well.
     * 
     * @param textureView
     *            The primary dependency for content share texture view. You can
     *            retrieve the textureView from the xml view by calling the
     *            findViewById() method.
     * @see #setRemoteScreenShareTextureView(TextureView, RenderCallbacks)
     */
    public void setRemoteScreenShareTextureView(TextureView textureView) {
        this.setRemoteScreenShareTextureView(textureView, null);
    }

    /**
     * Called by developers.
     * To initialize the video receiver view (from remote) surface subsystem. The visible dimensions
     * (width and height) of textureView must be reset to the ones
     * preferred by Video (typically greater than the
     * default) otherwise black region will be shown.
     * <p>
     * Note that visible dimensions requirements applies to all other texture views as well.
     * 
     * @param textureView
     *            The primary dependency for surface view. You can retrieve the textureView from
     *            the xml view by calling the findViewById() method.
     * @param view
     *            The interface to handle the changes in the listener.
     * @see RenderCallbacks
     */
    public abstract void setRemoteTextureView(TextureView textureView, RenderCallbacks view);

    /**
     * Called by developers.
     * To set the self video preview. The visible dimensions (width and height) of textureView must
     * be reset preferred by Video (typically greater than the default) otherwise black region will be shown.
     * <p>
     * Note that visible dimensions requirements applies to all other texture views as well.
     * 
     * @param textureView
     *            The primary dependency for surface view. You can retrieve the textureView from
     *            the xml view by calling the findViewById() method.
     * @param view
     *            The interface to handle the changes in the listener.
     * @see RenderCallbacks
     */
    public abstract void setSelfTextureView(TextureView textureView, RenderCallbacks view);

    /**
     * Called by developers.
     * To set the content share(received from remote) view surface subsystem. The visible dimensions
     * (width and height) of textureView must be reset to the ones preferred by Video (typically greater than the default)
     * otherwise black region will be shown.
     * <p>
     * Note that visible dimensions requirements applies to all other texture views as well.
     * 
     * @param textureView
     *            The primary dependency for content share texture view. You can retrieve the
     *            textureView from the xml view by calling the findViewById() method.
     * @param view
     *            The interface to handle the changes in the listener.
     * @see RenderCallbacks
     */
    public abstract void setRemoteScreenShareTextureView(TextureView textureView, RenderCallbacks view);

    /**
     * Get the current state of a call.
     * 
     * @return the current state of a call.
     */
    public State getState() {
        synchronized (mStateLock) {
            return mState;
        }
    }

    /**
     * Sets the new state of a call.
     * 
     * @param newState
     *            The new state of a call.
     */
    protected final void setState(State newState) {
        synchronized (mStateLock) {
            // Cleanup runs only on the Disconnecting to Disconnected step, and before the new
            // state is stored. A jump straight from Connecting or Connected to Disconnected skips
            // finish(), which leaves the rotation listener enabled.
            if (newState == State.GuestCallStateDisconnected && mState == State.GuestCallStateDisconnecting) {
                // Cleanup any objects in memory.
                finish();
            }
            // A repeated state is ignored entirely. Nothing is broadcast and the audio mode is
            // left alone, so the constructor's setState(Disconnected) on an already Disconnected
            // call publishes nothing.
            if (newState != mState) {
                Log.d(TAG, String.format("JabberGuestCall %s setState() %s => %s", this, mState, newState));
                mState = newState;

                if (mState == State.GuestCallStateConnected) {
                    // The start time is reset on every entry into Connected. Statistics duration
                    // therefore counts from the most recent connect.
                    mElapsedRealtimeAtStart = SystemClock.elapsedRealtime();
                }
                // The broadcast goes out before the audio mode switch below. Receivers that run
                // synchronously on the main thread still see the previous audio mode.
                publishCallStateChanged(mState);

                if (mAudioManager != null) {
                    // Only Connected selects MODE_IN_COMMUNICATION. Every other state, including
                    // Connecting and Disconnecting, puts the device back to MODE_NORMAL.
                    mAudioManager.setMode(mState == State.GuestCallStateConnected
                            ? AudioManager.MODE_IN_COMMUNICATION
                                    : AudioManager.MODE_NORMAL);
                }

            }
        }
    }

    /**
     * Gets the URI of this JabberGuestCall.
     * 
     * @return The URI of this JabberGuestCall.
     */
    public Uri getToUri() {
        return mToUri;
    }

    /**
     * Class to contain call statistics
     */
    public class CallStatistics {
        /**
         * The timestamp based on elapsed realtime when call statistics began
         * to be gathered
         */
        public long mElaspedRealtimeAtStart;

        /**
         * The duration of session in milliseconds, based on elapsed realtime
         */
        public long mDuration;

        /**
         * Defaults of -1 and an empty string mark values that setSessionStatistics did not fill.
         */
        public int audioReceiveCodecPayloadType = -1;
        public int audioReceiveCodecType;
        public String audioReceiveCodecName = "";
        public int audioReceiveBitrate;
        public int audioReceiveJitter;
        public int audioReceiveCodecClockRate;
        public int audioReceivePacketsReceived;
        public int audioReceivePacketsLost;
        public float audioReceivePercentLost;
        public float audioReceiveCumPercentLost;
        public int audioTransmitCodecPayloadType = -1;
        public int audioTransmitCodecType;
        public String audioTransmitCodecName = "";
        public int audioTransmitBitrate;
        public int audioTransmitSentPackets;
        public int audioTransmitPacketsLost;
        public int audioTransmitCodecClockRate;
        public int audioTransmitRoundTrip;
        public int audioTransmitJitter;
        public int audioTransmitPacketsReceived;
        public float audioTransmitPercentLost;
        public float audioTransmitCumPercentLost;
        public int videoReceiveCodecType;
        public int videoReceiveCodecPayloadType = -1;
        public String videoReceiveCodecName = "";
        public int videoReceiveBitrate;
        public int videoReceiveJitter;
        public int videoReceiveCodecClockRate;
        public float videoReceiveFramesPerSecond = -1;
        public int videoReceiveFrameHeight = -1;
        public int videoReceiveFrameWidth = -1;
        public int videoReceivePacketsReceived;
        public int videoReceivePacketsLost;
        public float videoReceivePercentLost;
        public float videoReceiveCumPercentLost;
        public int videoTransmitCodecType;
        public int videoTransmitCodecPayloadType = -1;
        public String videoTransmitCodecName = "";
        public int videoTransmitBitrate;
        public int videoTransmitSentPackets;
        public int videoTransmitPacketsLost;
        public int videoTransmitCodecClockRate;
        public float videoTransmitFramesPerSecond = -1;
        public int videoTransmitRoundTrip;
        public int videoTransmitJitter;
        public int videoTransmitFrameHeight = -1;
        public int videoTransmitFrameWidth = -1;
        public int videoTransmitPacketsReceived;
        public float videoTransmitPercentLost;
        public float videoTransmitCumPercentLost;
        public int shareReceiveCodecType;
        public int shareReceiveCodecPayloadType = -1;
        public String shareReceiveCodecName = "";
        public int shareReceiveBitrate;
        public int shareReceiveJitter;
        public int shareReceiveCodecClockRate;
        public float shareReceiveFramesPerSecond = -1;
        public int shareReceiveFrameHeight = -1;
        public int shareReceiveFrameWidth = -1;
        public int shareReceivePacketsReceived;
        public int shareReceivePacketsLost;
        public float shareReceivePercentLost;
        public float shareReceiveCumPercentLost;

        @Override
        public
                String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Current Call Statistics:").append("\n");
            // Every declared field is printed as name=value. A field that cannot be read is
            // printed as "Unknown".
            for (Field field : this.getClass().getDeclaredFields()) {
                builder.append(field.getName()).append("=");
                try {
                    builder.append(field.get(this));
                } catch (IllegalArgumentException e) {
                    builder.append("Unknown");
                } catch (IllegalAccessException e) {
                    builder.append("Unknown");
                }
                builder.append("\n");
            }

            builder.append("\n");
            return builder.toString();
        }
    };

    /**
     * Returns the current call statistics.
     * 
     * @return An instance of CallStatistics.
     */
    public synchronized CallStatistics getStatistics() {
        CallStatistics statistics = new CallStatistics();

        // Make sure duration exists
        statistics.mElaspedRealtimeAtStart = mElapsedRealtimeAtStart;
        // Example: connected at elapsedRealtime 10000 and queried at 75000 gives a duration of
        // 65000 ms. Before the first connect the start is 0, so the value equals the time since
        // boot.
        statistics.mDuration = SystemClock.elapsedRealtime()
                - mElapsedRealtimeAtStart;

        // Session figures are filled by this instance.
        setSessionStatistics(statistics);

        return statistics;
    }

    protected abstract void setSessionStatistics(CallStatistics callStatistics);

    /**
     * Gets the display name of the remote party on this JabberGuestCall.
     * 
     * @return The display name of the remote party on this JabberGuestCall.
     */
    public String getToDisplayName() {
        return mToDisplayName;
    }

    /**
     * Plays the key pad tone of a DTMF digit when the ringer mode is normal.
     * 
     * @param digit
     *            The DTMF digit whose tone is played.
     */
    protected void playKeyPadSound(char digit) {
        if (mAudioManager != null && mSoundPoolMap != null) {
            // Tones play only in normal ringer mode. Silent and vibrate only log.
            switch (mAudioManager.getRingerMode()) {
                case AudioManager.RINGER_MODE_SILENT:
                    Log.d(TAG, "Ringer is silent.");
                    break;
                case AudioManager.RINGER_MODE_VIBRATE:
                    Log.d(TAG, "Ringer is on vibrate.");
                    break;
                case AudioManager.RINGER_MODE_NORMAL:
                    Integer audioID = mSoundPoolMap.get(digit);
                    if (audioID != null) {
                        playAudioFile(audioID, 0);
                    }
                    break;
            }
        }
    }

    /**
     * Plays a loaded sound at the current call stream volume.
     * 
     * @return the stream ID, or 0 if nothing was played.
     */
    private int playAudioFile(int audioID, int loop) {
        int streamID = 0;
        if (mAudioManager != null && mSoundPool != null) {
            // Priority 1 and rate 1.0. A loop of 0 plays the tone once.
            float volume = (float) mAudioManager.getStreamVolume(AUDIO_STREAM)
                    / mAudioManager.getStreamMaxVolume(AUDIO_STREAM);
            streamID = mSoundPool.play(audioID, volume, volume, 1, loop, 1.0f);
        }
        return streamID;
    }

    /**
     * Publishes a {@link CallControlEvent#audioRouteUpdated} event carrying the
     * new audio route.
     * 
     * @param route
     *            The new audio route; nothing is published when null.
     */
    public void audioRouteUpdated(AudioRouteType route) {
        // A null route publishes nothing.
        if (route == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // Stored as a Serializable enum; receivers read it back with getSerializableExtra.
        bundle.putSerializable(ARG_AUDIO_ROUTE_UPDATE_LABEL, route);
        publishCallControlEvent(CallControlEvent.audioRouteUpdated, bundle);
    }

    /**
     * Informs Video the user is ready for video engine to send local media
     * packet. Video would have initialized local video preview immediately
     * Intent to call. Note that it is not required for local party to be in an
     * active call to make use of preview.
     */
    public abstract void preview();

    /**
     * Causes the call to start and begins to send local media. If a call
     * started before preview then it just changes the state to begin the call.
     * If no preview occurred before then it will create the media and begin new
     * call.
     * 
     * @return Whether the call is starting.
     * @see #ACTION_CALL_STATE_CHANGED
     * @see #ACTION_CALL_CONTROL_EVENT
     * @see #ACTION_CALL_ERROR_EVENT
     */
    public abstract boolean start();

    /**
     * Ends the call. Destructive data.
     */
    public abstract void end();

    /**
     * Accepts an invalid certificate
     * 
     * @param sha1
     *            SHA-1 hexadecimal fingerprint of the certificate being accepted,
     *            if this property is not set or set to an empty string, it will have the effect
     *            of ignoring all errors in the Jabber Guest server configuration
     */
    public abstract void acceptInvalidCertificate(String fqdn, String sha1);

    /**
     * Rejects an invalid certificate
     */
    public abstract void rejectInvalidCertificate();

    /**
     * Indicates if gleaning service is prepared. Application can
     * {@link #start()} an automatic call after call invoke {@link #preview()} if
     * this method returns true
     * 
     * @return true if service is prepared; otherwise, false.
     */
    public abstract boolean isAutoCallPrepared();

    /**
     * Gets the number in milliseconds that the call is delayed before being executed.
     * 
     * @return the number in milliseconds that the call is delayed before being executed.
     */
    public abstract int getAutoCallDelayTime();

    /**
     * Cancels an autocall.
     */
    public abstract void cancelAutoCall();

    /**
     * Indicates if the server configuration is prepared. Application can use this
     * information when
     * {@value #ACTION_CALL_STATE_CHANGED} intent broadcasts
     * 
     * @return true if service is prepared; otherwise, false.
     */
    public abstract boolean isServerConfigPrepared();

    /**
     * Causes the audio of this call to be muted.
     */
    public abstract void muteAudio();

    /**
     * Causes the video of this call to be muted.
     */
    public abstract void muteVideo();

    /**
     * Causes the audio of this call to be unmuted.
     */
    public abstract void unmuteAudio();

    /**
     * Causes the video of this call to be unmuted.
     */
    public abstract void unmuteVideo();

    /**
     * Indicates whether the video camera of this call is enabled.
     * 
     * @return true if the video camera of this call is enabled; otherwise,
     *         false.
     */
    public abstract boolean isLocalVideoActive();

    /**
     * Called when the capture rotation changes.
     * <p>
     * In auto capture orientation mode it follows the device rotation; with a
     * fixed capture orientation it is called once with the requested rotation.
     * <p>
     * The value is one of the {@link Surface} rotation constants:
     * <ul>
     * <li>{@link Surface#ROTATION_0} - Portrait
     * <li>{@link Surface#ROTATION_90} - Landscape
     * <li>{@link Surface#ROTATION_180} - Reverse Portrait
     * <li>{@link Surface#ROTATION_270} - Reverse Landscape
     * </ul>
     * 
     * @param newRotation
     *            The device's current rotation from its natural orientation.
     */
    protected abstract void onRotationChanged(int newRotation);

    /**
     * Finish call.
     * 
     * @see #end()
     */
    protected void finish() {
        // Stops rotation callbacks so an ended call no longer receives onRotationChanged.
        if (mRotationManager != null) {
            mRotationManager.disable();
        }
    }

    /**
     * Indicates whether the receiving audio of this call is muted.
     * 
     * @return true if the receiving audio of this call is muted; otherwise,
     *         false.
     */
    public abstract boolean isAudioMuted();

    /**
     * Indicates whether the sending video is muted.
     * 
     * @return true if the sending video is muted; otherwise, false.
     */
    public abstract boolean isVideoMuted();

    /**
     * Indicates whether the receiving video of this call is enabled.
     * 
     * @return true if the receiving video of this call is enabled.
     */
    public abstract boolean isRemoteVideoActive();

    /**
     * Indicates whether the remote screen is sending screen sharing image.
     * 
     * @return true if the remote screen is sending screen sharing image.
     */
    public abstract boolean isRemoteScreenShareActive();

    /**
     * Sends a DTMF character to the remote side. Call state is not yet
     * connected, the digit will be saved and sent automatically once call is
     * connected.
     * Deliver <b>{@value #ACTION_CALL_CONTROL_EVENT}</b> intent
     * 
     * @param dtmf
     *            A string containing a Dual-Tone Multi-Frequency digit to send.
     *            0 - 9, #, *, A - D / a - d.
     * @see #ACTION_CALL_CONTROL_EVENT
     * @see JabberGuestCall#ARG_DTMF_SENT
     * @see JabberGuestCall.CallControlEvent#dtmfSent
     */
    public abstract void sendDigits(String dtmf);

    /**
     * Gets the current camera that is sending images.
     * 
     * @return true if the current camera that is sending images is front;
     *         otherwise, false.
     */
    public abstract boolean isFrontCamera();

    /**
     * Indicates whether the camera is switchable. Some mobile devices can only
     * use one camera. Some mobile devices can only be available for one process
     * at a time.
     * 
     * @return true if the camera is switchable; otherwise, false.
     * @see JabberGuestCall.CallControlEvent#cameraSwitched
     */
    public abstract boolean canSwitchCamera();

    /**
     * Switches to a different camera.
     * 
     * @see JabberGuestCall.CallControlEvent#cameraSwitched
     */
    public abstract void switchCamera();

    /**
     * Indicates whether the video control is enabled.
     * 
     * @return true if the video control is enabled; otherwise, false.
     */
    public abstract boolean isVideoControlEnabled();

    /**
     * Sets custom display name, will generate a display name change event to remote terminal.
     * 
     * @param name
     *            Display name for user initiating call
     */
    public abstract void setCallerName(String name);

    /**
     * A class that signals when the device has rotated.
     * 
     */
    private class RotationManager extends OrientationEventListener {
        /**
         * -1 matches no Surface rotation constant, so the first orientation event always reports.
         */
        private int mCurrentRotation = -1;
        private WindowManager mWindowManager;

        public RotationManager(Context applicationContext) {
            super(applicationContext);
            mWindowManager = (WindowManager) applicationContext
                    .getSystemService(Context.WINDOW_SERVICE);
        }

        @Override
        public void onOrientationChanged(int newOrientation) {
            // The sensor angle is ignored and only the display rotation is used. Callbacks fire
            // once per change between the four rotation constants, not for every degree.
            Display display = mWindowManager.getDefaultDisplay();
            int newRotation = display.getRotation();
            if (newRotation != mCurrentRotation) {
                // The new orientation does not match the current orientation.
                updateRotation(newRotation);
            }
        }

        @Override
        public void enable() {
            // The current rotation is reported even when unchanged, then sensor events start. A
            // fixed orientation set earlier is therefore replaced by the real one.
            Display display = mWindowManager.getDefaultDisplay();
            int newRotation = display.getRotation();
            this.updateRotation(newRotation);
            super.enable();
        }

        /**
         * Records the rotation so that only later changes are reported, then forwards it to the
         * enclosing call.
         */
        private void updateRotation(int newRotation) {
            mCurrentRotation = newRotation;
            onRotationChanged(newRotation);
        }
    };

}
