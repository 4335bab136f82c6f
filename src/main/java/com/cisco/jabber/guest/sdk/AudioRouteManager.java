package com.cisco.jabber.guest.sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.text.TextUtils;

import com.cisco.jabber.guest.sdk.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the active output route. It reacts to wired-headset and Bluetooth SCO broadcasts and holds
 * a Bluetooth headset profile proxy for availability checks.
 */
public final class AudioRouteManager extends BroadcastReceiver  {
    private Context mContext = null;
    private AudioManager mAudioManager = null;
    /**
     * Never null after construction, because setAudioRoute turns a null request into a concrete
     * type before storing it.
     */
    private JabberGuestCall.AudioRouteType mActiveRouteType = JabberGuestCall.AudioRouteType.speaker;
    private BluetoothAdapter mBluetoothAdapter = null;
    private BluetoothHeadset mBluetoothHeadset = null;
    private final int BLUETOOTH_PROFILE = BluetoothProfile.HEADSET;

    protected AudioRouteManager(Context context) {
        mContext = context;
        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        // set initial audio route
        setAudioRoute(JabberGuestCall.AudioRouteType.speaker);
        init();
    }

    private void init() {
        // register for audio route change events
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG);
        filter.addAction(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED);
        mContext.registerReceiver(this, filter);

        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

        // register listener for bluetooth related events
        if (mBluetoothAdapter != null) {
            // The proxy arrives later through mProfileListener. Until then mBluetoothHeadset is
            // null and Bluetooth reports as unavailable.
            mBluetoothAdapter.getProfileProxy(mContext, mProfileListener, BLUETOOTH_PROFILE);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(Intent.ACTION_HEADSET_PLUG)) {
            // The "state" extra is 0 for unplugged and 1 for plugged. If it is missing, the -1
            // default falls into the ignored branch.
            switch (intent.getIntExtra("state", -1)) {
                case 0:
                    // wired headset unplugged
                    if (mActiveRouteType == JabberGuestCall.AudioRouteType.earphone) {
                        // With null, the order tried is Bluetooth, then the wired headset, then
                        // the speaker.
                        setAudioRoute(null);    // pick the best available route
                    }
                    break;
                case 1:
                    // wired headset plugged in
                    if (mActiveRouteType != JabberGuestCall.AudioRouteType.bluetooth) {
                        // Plugging in a wired headset never takes audio away from an active
                        // Bluetooth route.
                        setAudioRoute(JabberGuestCall.AudioRouteType.earphone);
                    }
                    break;
                default:
                    // other states are ignored
            }
        } else if (intent.getAction().equals(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)) {
            int extraState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE, -1);
            switch (extraState) {
                case AudioManager.SCO_AUDIO_STATE_CONNECTED:
                    Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_CONNECTED");
                    setAudioRoute(JabberGuestCall.AudioRouteType.bluetooth);
                    break;
                case AudioManager.SCO_AUDIO_STATE_DISCONNECTED:
                    Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_DISCONNECTED received.");
                    if (mActiveRouteType == JabberGuestCall.AudioRouteType.bluetooth) {
                        // SCO is ended, then the code falls back to the wired headset or the
                        // speaker directly. setAudioRoute(null) is not used because it would pick
                        // Bluetooth again while a headset is still connected.
                        endBluetoothSco();

                        if (mAudioManager.isWiredHeadsetOn()) {
                            setAudioRoute(JabberGuestCall.AudioRouteType.earphone);
                        } else {
                            setAudioRoute(JabberGuestCall.AudioRouteType.speaker);
                        }
                    }  else {
                        // If the active audio route is not Bluetooth, no change in active
                        setAudioRoute(mActiveRouteType);
                        Log.d("JabberGuestSDK", "Bluetooth not active audio route." +
                                " No change in route being made.");
                    }
                    break;
                case AudioManager.SCO_AUDIO_STATE_CONNECTING:
                    Log.d("JabberGuestSDK", "AudioManager.SCO_AUDIO_STATE_CONNECTING");
                    break;
                default:
            }
        }
    }
    /**
     * Returns the current active audio route type.
     * 
     * @return AudioRouteType that represents the active Audio Route,
     * if nothing has been set default to AudioRouteType.speaker is returned.
     */
    public JabberGuestCall.AudioRouteType getActiveAudioRouteType() {
        return mActiveRouteType;
    }

    /**
     * Update the path audio will route through.
     *
     * @param type the AudioRouteType that will be used to update the audio path.
     * @exception IllegalArgumentException thrown if the type is null.
     */
    public void updateAudioRoute(JabberGuestCall.AudioRouteType type) throws IllegalArgumentException {
        // Only internal callers may pass null to ask for an automatic choice.
        if (type == null) {
            throw new IllegalArgumentException("AudioRouteType parameter may not be NULL.");
        }

        setAudioRoute(type);
    }

    private void setAudioRoute(JabberGuestCall.AudioRouteType type) {
        boolean useSpeaker = false;

		// A Bluetooth request can end up as earphone or speaker when no headset is connected.
		if (type == null ||
				type == JabberGuestCall.AudioRouteType.bluetooth) {
			// a `null` AudioRouteType, Bluetooth will be used if the device is
			// available
			if (isAudioRouteAvailable(JabberGuestCall.AudioRouteType.bluetooth)) {
				type = JabberGuestCall.AudioRouteType.bluetooth;
			}
			// otherwise, use earphone or speaker
			else {
				if (mAudioManager.isWiredHeadsetOn()) {
					type = JabberGuestCall.AudioRouteType.earphone;
				}
				else {
					type = JabberGuestCall.AudioRouteType.speaker;
				}
			}
		}

		// The speaker case falls through into earphone on purpose. Both share the SCO teardown and
		// speakerphone logic, and useSpeaker is true only for the speaker.
		switch (type) {
			case speaker:
				useSpeaker = true;
			case earphone:
				if (mActiveRouteType == JabberGuestCall.AudioRouteType.bluetooth
						&& mAudioManager.isBluetoothScoOn()) {
					endBluetoothSco();
				} else {
					mAudioManager.setSpeakerphoneOn(useSpeaker);
				}
				break;
			case bluetooth:
				// Avoids restarting an SCO link that is already on.
				if (!mAudioManager.isBluetoothScoOn()) {
					startBluetoothSco();
				}
				break;
			default:
		}

		mActiveRouteType = type;

		Log.d("JabberGuestSDK", "Audio now routing through: " + type);

		// notify the active call of the route change
		JabberGuestCall jc = JabberGuestCall.getInstance();
		// The route is recorded even when there is no instance to notify.
		if (jc != null) {
			jc.audioRouteUpdated(mActiveRouteType);
		}
    }

    /**
     * Checks to see if the specified AudioRouteType is available for use.
     *
     * @return TRUE if the select route is available.
     */
	public boolean isAudioRouteAvailable(JabberGuestCall.AudioRouteType type) {
        boolean retVal = true;

        switch (type) {
            case bluetooth:
                retVal = isBluetoothRouteAvailable();
                break;
            default:
                // all other routes are always available
        }

        return retVal;
    }


    private boolean isBluetoothRouteAvailable() {
        List<BluetoothDevice> availableHeadsets;

        // Bluetooth is available only when the adapter exists and is enabled, the proxy is
        // connected, and at least one headset is connected.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && mBluetoothHeadset != null) {
            availableHeadsets = mBluetoothHeadset.getConnectedDevices();
            Log.d("JabberGuestSDK", "Headsets found: " + availableHeadsets.size());
            if (availableHeadsets.size() > 0) {
                return true;
            }
        }

        return false;
    }

    private void endBluetoothSco() {
        if (mAudioManager != null) {
            // stop the Bluetooth SCO
            Log.d("JabberGuestSDK", "BluetoothSCO turning OFF.");
            mAudioManager.stopBluetoothSco();
            mAudioManager.setBluetoothScoOn(false);
        }
    }

    private void startBluetoothSco() {
        // check for Bluetooth connectivity
        // if present, start SCO
        if (mAudioManager != null && isAudioRouteAvailable(JabberGuestCall.AudioRouteType.bluetooth)) {
            Log.d("JabberGuestSDK", "BluetoothSCO turning ON.");
            mAudioManager.setBluetoothScoOn(true);
            mAudioManager.startBluetoothSco();
        }
    }

    private BluetoothProfile.ServiceListener mProfileListener = new BluetoothProfile.ServiceListener() {
        @Override
        public void onServiceConnected(int profile, BluetoothProfile proxy) {
            if (profile == BluetoothProfile.HEADSET  && proxy != null) {
                Log.d("JabberGuestSDK", "onServiceConnected called.");
                mBluetoothHeadset = (BluetoothHeadset) proxy;
            }
        }

        @Override
        public void onServiceDisconnected(int profile) {
            if (profile == BluetoothProfile.HEADSET) {
                Log.d("JabberGuestSDK", " onServiceDisconnected called.");

                // ensure the Bluetooth SCO gets closed
                endBluetoothSco();

                // close the Bluetooth Headset Service Proxy connection
                mBluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, mBluetoothHeadset);
                // Once cleared, isBluetoothRouteAvailable returns false and the Bluetooth entry
                // drops out of the route list. The adapter is non-null here, because the proxy is
                // only requested when it exists.
                mBluetoothHeadset = null;
            }
        }
    };


    /**
     * Class used to wrap AudioRouteType with an unique hs name if applicable.
     * 
     *
     */
    class AudioRoute {
        /**
         * Set only by getAvailableAudioRoutes. It reflects the active route at list-building time
         * and is not updated afterwards.
         */
        private boolean mIsActiveRoute = false;
        private JabberGuestCall.AudioRouteType mType = null;
        private String mName = null;

		/**
		 * Only the outer class creates routes.
		 */
		private AudioRoute(JabberGuestCall.AudioRouteType type, String name) {
            mType = type;
            mName = name;
        }

        /**
         * Retrieve the AudioRouteType for this AudioRoute
         *
         * @return AudioRouteType
         */
        public JabberGuestCall.AudioRouteType getAudioRouteType() {
            return mType;
        }

        /**
         * Get the descriptive name of this AudioRoute
         *
         * @return String name of this AudioRoute
         */
        public String getName() {
            return mName;
        }

        /**
         * Retrieves the active attribute for this AudioRoute
         *
         * @return TRUE if this AudioRoute is active on the device
         */
        public boolean isActiveRoute() {
            return mIsActiveRoute;
        }
    }

    /**
     * Get a list of the AudioRoutes that are available for use.
     *
     * @return List<AudioRoute> .
     */
    public List<AudioRoute> getAvailableAudioRoutes() {
        String deviceName;
        final List<AudioRoute> availableAudioRoutes = new ArrayList<AudioRoute>();
        List<BluetoothDevice> availableHeadsets = null;
        AudioRoute audioRoute;

        // loop through the list of AudioRouteTypes
		for (JabberGuestCall.AudioRouteType r : JabberGuestCall.AudioRouteType.values()) {
            audioRoute = null;
            if (isAudioRouteAvailable(r)) {
                switch (r) {
                    case bluetooth:
                        // mBluetoothHeadset is non-null here, because
                        // isAudioRouteAvailable(bluetooth) just required a connected proxy.
                        availableHeadsets = mBluetoothHeadset.getConnectedDevices();
                        // Only one Bluetooth entry is added. With several headsets connected, the
                        // last one's name is used.
                        for (BluetoothDevice headset : availableHeadsets) {
                            // A null or empty device name falls back to the generic Bluetooth
                            // label.
                            if (TextUtils.isEmpty(headset.getName())) {
								deviceName = mContext
										.getString(JabberGuestCall.AudioRouteType.bluetooth.label);
                            } else {
                                deviceName = String.format(mContext.getString(R.string.jgsdk_bluetooth_s), headset.getName());
                            }
							audioRoute = new AudioRoute(JabberGuestCall.AudioRouteType.bluetooth,
                                    deviceName);
                        }
                        break;
					case earphone:
						// Earphone is always listed, because isAudioRouteAvailable reports it
						// available even with no wired headset plugged in.
						audioRoute = new AudioRoute(JabberGuestCall.AudioRouteType.earphone, mContext.getString(JabberGuestCall.AudioRouteType.earphone.label));
                        break;
					case speaker:
						audioRoute = new AudioRoute(JabberGuestCall.AudioRouteType.speaker, mContext.getString(JabberGuestCall.AudioRouteType.speaker.label));
                        break;
                    default:
                        break;
                }

                if (audioRoute != null) {
                    if (audioRoute.getAudioRouteType() == mActiveRouteType) {
                        // set the active AudioRoute
                        audioRoute.mIsActiveRoute = true;
                    }
                    availableAudioRoutes.add(audioRoute);
                }
            }
        }

        return availableAudioRoutes;
    }


}
