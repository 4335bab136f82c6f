/*
 * Implements the SDK call object on top of a native JGCall service, which it obtains from
 * ServiceFactory. The native libraries load once, when the class is first used. The constructor
 * registers a connectivity receiver, a certificate-failure callback, a call observer and an
 * auto-call callback, then sets the client identity and the self-view sink and reports the current
 * network state. Public controls check that they run on the main thread and then forward to
 * mService. Native events come back through mObserver and mAutoCallCallback and become state
 * changes and published SDK events. Starting a call or self view can be held back by a video
 * licence dialog, which itself waits while a certificate decision is pending.
 */
package com.cisco.jabber.guest.sdk.jcf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cisco.jabber.app.cert.CertValidation;
import com.cisco.jabber.guest.api.CSFLogHelper;
import com.cisco.jabber.guest.api.RenderSink;
import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;
import com.cisco.jabber.guest.sdk.RenderCallbacks;
import com.cisco.jabber.guest.sdk.util.Log;
import com.cisco.jabber.jcf.AcceptInvalidCertOption;
import com.cisco.jabber.jcf.InvalidCertReason;
import com.cisco.jabber.jcf.InvalidCertificateCallback;
import com.cisco.jabber.jcf.InvalidCertificateCallbackResponse;
import com.cisco.jabber.jcf.InvalidCertificateHandler;
import com.cisco.jabber.jcf.JGAudioStatistics;
import com.cisco.jabber.jcf.JGAutoCallCallback;
import com.cisco.jabber.jcf.JGCall;
import com.cisco.jabber.jcf.JGCallObserver;
import com.cisco.jabber.jcf.JGCodecStatistics;
import com.cisco.jabber.jcf.JGMuteState;
import com.cisco.jabber.jcf.JGNetworkStatus;
import com.cisco.jabber.jcf.JGOrientation;
import com.cisco.jabber.jcf.JGVideoLayout;
import com.cisco.jabber.jcf.JGVideoStatistics;
import com.cisco.jabber.jcf.JabberCRestErrorCategory;
import com.cisco.jabber.jcf.JabberCRestWaitError;
import com.cisco.jabber.jcf.JabberCRestWaitEvent;
import com.cisco.jabber.jcf.JcfJniHelper;
import com.cisco.jabber.jcf.ServiceFactory;
import com.cisco.jabber.jcf.SystemService;

import java.io.IOException;
import java.security.cert.X509Certificate;
import java.util.LinkedList;
import java.util.List;

public class JcfJabberGuestCall extends JabberGuestCall {

	static {
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("rendersink");
		System.loadLibrary("cryptox");
		System.loadLibrary("sslx");
		System.loadLibrary("srtp");
		System.loadLibrary("csflogger");
		System.loadLibrary("z.1.2.8");
		System.loadLibrary("gnustl_shared");
		System.loadLibrary("cpve-opensource");
		System.loadLibrary("cpve");
		System.loadLibrary("JCF");
		System.loadLibrary("csfloghelper");
	};
	
	/**
	 * Coarse connectivity classes taken from the active network. The service only hears about a
	 * move from one of these to another, never about repeats of the same class.
	 */
	private enum NetworkState {
		WifiConnected,
		MobileConnected,
		Disconnected;
	};
	/**
	 * Null until the first updateCurrentNetworkState call, so that first call always reports a
	 * status to the service.
	 */
	private NetworkState 				mNetworkState;

	/**
	 * Registered for CONNECTIVITY_ACTION in the constructor and unregistered in end. Each
	 * broadcast re-reads the active network through ConnectivityManager instead of reading intent
	 * extras.
	 */
	private class NetworkReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			updateCurrentNetworkState();
		}
	};

	private static final boolean ATTACH_DEBUGGER = false;
	/**
	 * The one frame layout passed with every sink handed to the service (self, remote and screen
	 * share), so all three receive I420 frames.
	 */
	private static final JGVideoLayout RENDER_SINK_LAYOUT = JGVideoLayout.I420;
	
	/**
	 * Filled in by mAutoCallCallback and read by the getters further down. Until
	 * onAutoCallPrepared fires, the delay stays 0 and both flags stay false.
	 */
	private int mAutoCallDelaySecs;
	private boolean mIsAutoCallPrepared;
	private boolean mIsServerConfigPrepared;

	/**
	 * Every call control and query in this class delegates to this service. It is assigned once,
	 * in the constructor.
	 */
	private final JGCall                mService;
	/**
	 * The three sinks live as long as this object, so a new TextureView can be attached to an
	 * existing sink and the sink handed to the service again.
	 */
	private final RenderSink			mRemoteRenderSink = new RenderSink();
	private final RenderSink			mSelfRenderSink = new RenderSink();
	private final RenderSink			mRemoteScreenShareRenderSink = new RenderSink();
	/**
	 * Set to null after end unregisters it, so a second end does not try to unregister it again.
	 */
	private       NetworkReceiver		mNetworkReceiver;
	private String                      mServer;
	/**
	 * The application context, used for the receiver registration and the connectivity lookups.
	 * end sets it to null, and later licence checks then fall back to mRecentActiveViewContext.
	 */
	private Context						mApplicationContext;
	/**
	 * Taken from SystemService in the constructor. It receives the certificate callback and has
	 * its invalid-certificate cache cleared when a call starts, when a certificate is rejected and
	 * when the call finishes.
	 */
	private InvalidCertificateHandler   mJCFInvalidCertHandler;
																
	//Invalid Cert response
	private static InvalidCertificateCallbackResponse mJCFInvalidCertCallbackResponse = null;
	
	/**
	 * The most recently shown licence dialog. It is dismissed when the service reports that the
	 * licence has been activated.
	 */
	protected VideoLicenseActivateDialog mVideoLicenseDlgFragment = null;
	/**
	 * Static and set through registerContext. createVideoLicenseDlg casts it to Activity to reach
	 * the FragmentManager, so a non-Activity context here throws ClassCastException when the
	 * dialog is shown.
	 */
	private static Context mRecentActiveViewContext = null;
	/**
	 * True from OnInvalidCert until accept or reject answers it. While it is true, a requested
	 * licence dialog is deferred rather than shown.
	 */
	private	boolean mInvalidCertDlgOnScreen = false;
	/**
	 * Records that a licence dialog was requested while a certificate decision was pending.
	 * acceptInvalidCertificate shows the dialog and clears this flag, both under
	 * lockVideoLicenseDelayed.
	 */
	private boolean mVideoLicenseDelayed = false;
	/**
	 * Stops a second licence dialog from being stacked on the first. It is set after show and
	 * cleared by the dialog's dismiss.
	 */
	private boolean mVideoLicenseDlgOnScreen = false;
	/**
	 * Guards mVideoLicenseDlgOnScreen, which createVideoLicenseDlg and the dialog's dismiss both
	 * touch.
	 */
	private Object  lockVideoLicenseDlgOnScreen = new Object();
	
	//Invalid Cert callback
	private InvalidCertificateCallback mJCFInvalidCertCallback = new InvalidCertificateCallback() {
		
		// The native handler calls this when a server certificate fails validation. The response
		// object is kept so that a later accept or reject can answer it. There are three outcomes.
		// A certificate the application already trusts for referenceID is accepted at once. If
		// mJGSDKInvalidCertCallback is set, the reasons are converted to names and handed over,
		// and the decision waits for that listener to call accept or reject. With neither, the
		// certificate is rejected, which ends the call.
		@Override
		public void OnInvalidCert(String certFingerprint, String identifierToDisplay, String certSubjectCN, String referenceID,
									List<InvalidCertReason> invalidReason, String subjectCertificateData, List<String> intermediateCACertificateData, 
									boolean allowUserToAccept, boolean persistAcceptedDecision, InvalidCertificateCallbackResponse response)
		{
			// The slot is static and holds one pending response. A second OnInvalidCert before an
			// answer replaces the first response, and only the new one gets answered.
			mJCFInvalidCertCallbackResponse = response; //Keep response
			// Set before choosing a branch, so a licence dialog requested while the listener
			// decides is deferred. The accept and reject paths both reset it.
			mInvalidCertDlgOnScreen = true;
			Log.i("JabberGuestSDK", "Invalid Cert: " + referenceID + " ; " + certSubjectCN);
			// The PEM text of the subject certificate is turned into an X509Certificate, so
			// CertValidation can check it against referenceID.
			X509Certificate certificate = CertValidation.translatePEMtoCertificate(subjectCertificateData);
			if (CertValidation.isTrustedByApplication(certificate, referenceID))
			{
				acceptInvalidCertificate(referenceID, subjectCertificateData);
			}
			else if (mJGSDKInvalidCertCallback != null)	//There is a cert callback registered
			{
				List<String> strInvalidReason = new LinkedList<String>();
				for (InvalidCertReason reason : invalidReason )
				{
					// Enum constant names are passed as plain strings, so the SDK listener does
					// not depend on the native InvalidCertReason type.
					strInvalidReason.add(reason.name());
				}			
				mJGSDKInvalidCertCallback.onInvalidCertificate(certFingerprint, identifierToDisplay, certSubjectCN, referenceID, 
															   strInvalidReason, subjectCertificateData, intermediateCACertificateData, allowUserToAccept);
			}
			else
			{
				rejectInvalidCertificate();
			}
		}
		
	};
	
	/**
	 * Answers the pending native response with ACCEPT_FOR_SESSION and then drops it. A repeated
	 * call therefore sends nothing more to the native side but still runs the deferred-dialog
	 * step. Must be called on the main thread.
	 */
	@Override
	public void acceptInvalidCertificate(String referenceID, String subjectCertificateData)
	{
		ensureMainThread();
		mInvalidCertDlgOnScreen = false;
		if (mJCFInvalidCertCallbackResponse != null) //JCF callback triggered
		{
			List<AcceptInvalidCertOption> acceptOptions = new LinkedList<AcceptInvalidCertOption>();
			acceptOptions.add(AcceptInvalidCertOption.ACCEPT_FOR_SESSION);  //Accept for this session only
			mJCFInvalidCertCallbackResponse.AcceptInvalidCert(acceptOptions);
			mJCFInvalidCertCallbackResponse = null;
			// The certificate is handed to CertValidation.installCertificate only when both
			// referenceID and the PEM text are non-empty. With either one empty, the session
			// acceptance above has still been sent.
			if (TextUtils.isEmpty(referenceID) == false && TextUtils.isEmpty(subjectCertificateData) == false)
			{
				X509Certificate certificate = CertValidation.translatePEMtoCertificate(subjectCertificateData);
				CertValidation.installCertificate(certificate, referenceID);
			}
		}
		// Shows a licence dialog that start or setSelfTextureView deferred while the certificate
		// question was open. This step runs whether or not a native response was pending.
		synchronized(lockVideoLicenseDelayed) {
			if (mVideoLicenseDelayed)
			{
				createVideoLicenseDlg();
				mVideoLicenseDelayed = false;
			}
		}
	}
	
	/**
	 * Acts only while a native response is pending. It rejects the certificate and clears the
	 * handler's cache so the same certificate is asked about again next time. end runs before
	 * finish, so the call is ended or marked disconnected before finish detaches the observer and
	 * callbacks.
	 */
	@Override
	public synchronized void rejectInvalidCertificate() 
	{
		ensureMainThread();
		mInvalidCertDlgOnScreen = false;
		if (mJCFInvalidCertCallbackResponse != null) //JCF callback triggered
		{
			Log.e("JabberGuestSDK", "Call failed, certificate is invalid.");
			mJCFInvalidCertCallbackResponse.RejectInvalidCert();
			mJCFInvalidCertHandler.ClearInvalidCertificateCache();
			mJCFInvalidCertCallbackResponse = null;
			end();
			finish();
		}
		
	}
	
	/**
	 * The constructor is private, so every instance comes from here. Building a new instance
	 * finishes any earlier JcfJabberGuestCall.
	 */
	public static JcfJabberGuestCall createInstance(Context context, Uri toUri) {
		return new JcfJabberGuestCall(context, toUri);
	}

	/**
	 * Must run on the main thread. Steps depend on their order: mService and mApplicationContext
	 * must both be set before the final updateCurrentNetworkState, which reads both.
	 */
	private JcfJabberGuestCall(Context context, Uri toUri) {
		super(context, toUri);
		ensureMainThread();
		this.mApplicationContext = context.getApplicationContext();
		// Applies the SDK's current log level to the native logger before any native service is
		// used.
		setJcfLogLevel(Log.getLogLevel());
		mNetworkReceiver = new NetworkReceiver();
		// Registered on the application context, and end unregisters it from that same context.
		this.mApplicationContext.registerReceiver(mNetworkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
		// RenderSink.setenv is given the absolute path of the app's cache directory.
		RenderSink.setenv(mApplicationContext.getCacheDir().getAbsolutePath());
		// Handler() binds to the calling thread's looper. ensureMainThread has just run, so render
		// callbacks are posted to the main thread.
		mHandler = new Handler();

		// We only allow the user to create a single instance of this call. If
		// there's an existing instance, finish it.
		final JabberGuestCall instance = JabberGuestCall.getInstance();
		// Only one JcfJabberGuestCall is kept alive: the earlier one is finished, which removes
		// its observer and callbacks from the service.
		if (instance != null && instance instanceof JcfJabberGuestCall) {
			((JcfJabberGuestCall)instance).finish();
		}

		// Get services
		this.mService = (JGCall)ServiceFactory.getInstance().getService(100001L);
		// The SystemService provides the invalid-certificate handler used for the whole life of
		// this call.
		SystemService systemService = (SystemService) ServiceFactory.getInstance().getService(1000L);
		mJCFInvalidCertHandler = systemService.getInvalidCertificateHandler();
		mJCFInvalidCertHandler.RegisterInvalidCertificateCallback(mJCFInvalidCertCallback);
		// Clearing the cache means certificate decisions from an earlier call are not reused for
		// this one.
		mJCFInvalidCertHandler.ClearInvalidCertificateCache();

		// Set listeners
		mService.addObserver(mObserver);
		// From here on, native call events reach mObserver and auto-call events reach
		// mAutoCallCallback.
		mService.registerAutoCallCallback(mAutoCallCallback);

		// Initialize the call binding.
		mServer = toUri.getAuthority();
		// mToUri is the superclass field built from toUri, and the whole URL, not only the
		// authority, is passed to the service.
		Log.i("JabberGuestSDK", "Full Uri: "+ mToUri);
		//Pass the full URL to the service
		mService.setFullServerUrl(mToUri.toString());
	
		// JcfDispatcher.startAsThread is started after the listeners are attached and before the
		// client settings are sent.
		JcfDispatcher.startAsThread();		
		
		mService.setClientType("android");
		// The client id is the telephony device id from getDeviceId.
		mService.setClientId(getDeviceId(this.mApplicationContext));

		// Add the "self" view sink in case this call will be used to preview
		// video. Set the "self" render layouts to the SDK defaults.
		mSelfRenderSink.setMirrorImage(true);
		// The self sink starts mirrored. OnCameraSwitchedChanged later sets mirroring to follow
		// isFrontCamera.
		mService.setSelfRenderSink(mSelfRenderSink, RENDER_SINK_LAYOUT);
		
		//Init certificate validation
		CertValidation.initialise(this.mApplicationContext);

		//Init JCF JNI helper
		JcfJniHelper.initialise();
		
		//Update current network state
		updateCurrentNetworkState();
		
	}
	
	/**
	 * Starts the gdbserver binary from the app's lib directory, attached to this process id and
	 * listening on TCP port 5039. A failure to launch is only logged.
	 */
	private static void attachGdbServer(Context context) {
		try {
			new ProcessBuilder()
					.command(context.getFilesDir().getParent()
							+ "/lib/gdbserver", "tcp:5039", "--attach",
							android.os.Process.myPid() + "").redirectErrorStream(
							true).start();
		} catch (IOException e) {
			Log.e("JabberGuestSDK", "IOException failed to start gdbserver");
		}
	}

	/**
	 * Detaches what the constructor registered: the observer, the auto-call callback and the
	 * certificate callback. Each step is guarded by a null check, and the certificate cache is
	 * cleared. The network receiver is released by end, not here.
	 */
	@Override
	protected void finish() {
		super.finish();
		if (null != mJCFInvalidCertHandler){
			mJCFInvalidCertHandler.ClearInvalidCertificateCache();
		}

		if (null != mService && null != mObserver) {
			mService.removeObserver(mObserver);
		}
		
		if (null != mService && null != mAutoCallCallback) {
			mService.unregisterAutoCallCallback(mAutoCallCallback);
		}
		
		if (null != mJCFInvalidCertHandler
			&& null != mJCFInvalidCertCallback)
		{
			mJCFInvalidCertHandler.UnRegisterInvalidCertificateCallback(mJCFInvalidCertCallback);
		}

		//free resource
		CertValidation.destroy();
		
	}

	/**
	 * The context is stored in a static field that every instance shares. Null is accepted with a
	 * warning, and a later licence dialog then logs an error instead of showing.
	 */
	@Override
	public void registerContext(Context context)
	{	
		if (context == null)
			Log.w("JabberGuestSDK", "registerContext with a null");
		
		mRecentActiveViewContext = context;
	}
	
	
	/**
	 * Returns early if a licence dialog is already showing. Otherwise it shows a new one through
	 * the registered Activity's FragmentManager and marks it as on screen. Without a registered
	 * context nothing is shown, and the held action in mVideoLicenseActivateDlgCallback stays
	 * pending.
	 */
	private void createVideoLicenseDlg(){
		
		//Prevent re-entry when there is one dialog on screen
		synchronized (lockVideoLicenseDlgOnScreen) 
		{
			if (mVideoLicenseDlgOnScreen)
			{
				Log.w("JabberGuestSDK", "Skip creating a new Video license dialog, already one on screen");
				return;
			}
		}
		
		if (mRecentActiveViewContext != null)
		{
			mVideoLicenseDlgFragment = new VideoLicenseActivateDialog();
			// The tag "videoLicenseDialog" must match the tag the dialog uses to find its own view
			// and progress bar.
			mVideoLicenseDlgFragment.show(((Activity)mRecentActiveViewContext).getFragmentManager(), "videoLicenseDialog");
			synchronized (lockVideoLicenseDlgOnScreen) 
			{
				mVideoLicenseDlgOnScreen = true;
			}
		}
		else
		{
			Log.e("JabberGuestSDK", "Failed to display Video License activation dialog. Context not registered!");
		}
	}
	
	/**
	 * TelephonyManager.getDeviceId needs phone-state permission and returns null on devices
	 * without telephony. Its result becomes the client id.
	 */
	private String getDeviceId(Context context) {
		TelephonyManager tm = ((TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE));
		return tm.getDeviceId();
	}

	/**
	 * Compares the calling thread's looper with the main looper and throws IllegalStateException
	 * on any other thread. Observer callbacks that call guarded methods therefore also have to
	 * arrive on the main thread.
	 */
	private void ensureMainThread() {
		if (Looper.myLooper() != Looper.getMainLooper()) {
			throw new IllegalStateException("Must be called from main thread");
		}
	}

	@Override
	public boolean canSwitchCamera(){
		ensureMainThread();
		return mService.getCanSwitchCamera();
	}
	
	@Override
	public void switchCamera() {
		ensureMainThread();
		mService.switchCamera();
	}

	/**
	 * Cancels the auto-call countdown that onAutoCallPrepared announced.
	 */
	@Override
	public void cancelAutoCall() {
		ensureMainThread();
		mService.cancelAutoCallAfterSecs();
	}
	
	@Override
	public boolean isFrontCamera() {
		ensureMainThread();
		return mService.getIsFrontCamera();
	}

	@Override
	public void preview() {

	}

	// Video License Activation Dialog
	// Public and static: the platform re-creates dialog fragments by class name. It works on the
	// call that was current when it was made.
	public static class VideoLicenseActivateDialog extends DialogFragment {
		/**
		 * The cast assumes the current SDK instance is a JcfJabberGuestCall. The dialog reads that
		 * call's mService and licence-dialog fields directly, which is why it is nested in this
		 * class.
		 */
		private final JcfJabberGuestCall call = (JcfJabberGuestCall) JabberGuestCall.getInstance();
		private ListView mVideoLicenseResponseView;
		/**
		 * The platform needs a public no-argument constructor to re-create the fragment.
		 */
		public VideoLicenseActivateDialog(){}
	
		@Override
		public void onCreate(Bundle savedInstanceState)
		{
			// The style is set before super.onCreate so it applies when the fragment builds its
			// dialog: shown as a dialog, without a title, on a translucent theme.
			setShowsDialog(true);
			setStyle(DialogFragment.STYLE_NO_TITLE, android.R.style.Theme_Translucent_NoTitleBar);
			super.onCreate(savedInstanceState);
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
		{
			// Touches outside the dialog do not cancel it, so it closes only through the list
			// options or a licence activation.
			getDialog().setCanceledOnTouchOutside(false);
			View v = inflater.inflate(R.layout.jgsdk_video_license_view, container,true);
			return v;
		}
	
		@Override
		public void onStart()
		{
			super.onStart();
			Dialog dlg = getDialog();
	        
			// The list is built in onStart because the dialog's content view has been inflated by
			// then, so findViewById on the dialog finds the ListView.
			createVideoLicenseResponseList(dlg);
		}
		
		//Dismiss the license activation dialog and hide its progress bar
		@Override
		public void dismiss()
		{
			// Clears the on-screen flag under its lock, so createVideoLicenseDlg may show a new
			// dialog afterwards. super.dismiss runs last.
			ProgressBar bar = (ProgressBar) ((Activity)getActivity()).getFragmentManager().findFragmentByTag("videoLicenseDialog").getView().findViewById(R.id.jgsdk_progressbar1);
			bar.setVisibility(View.GONE);
			
			synchronized (call.lockVideoLicenseDlgOnScreen) 
			{
				call.mVideoLicenseDlgOnScreen = false;
			}
			super.dismiss();
		}
		
		/**
		 * The click handler relies on the order of the string array: position 0 activates, 1 opens
		 * the licence web page and 2 closes.
		 */
		private void createVideoLicenseResponseList(Dialog dlg)
		{
			String data[] = null;
			mVideoLicenseResponseView = (ListView)dlg.findViewById(R.id.jgsdk_video_license_options);
			data = getResources().getStringArray(R.array.jgsdk_video_license_options);
	                
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity().getBaseContext(), R.layout.jgsdk_video_license_view_item, data);
			mVideoLicenseResponseView.setAdapter(adapter);

			mVideoLicenseResponseView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
		        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					String url;
					int pos = position;

					// The progress bar is reached through the fragment manager by the
					// "videoLicenseDialog" tag, which createVideoLicenseDlg sets when it shows the
					// dialog.
					ProgressBar bar = (ProgressBar) ((Activity)getActivity()).getFragmentManager().findFragmentByTag("videoLicenseDialog").getView().findViewById(R.id.jgsdk_progressbar1);
					
					switch (pos)
					{
						// Shows the progress bar and asks the service to activate the licence. The
						// result arrives in OnVideoLicenseActivatedChanged, which dismisses this
						// dialog and runs the held action.
						case 0:
							//Update display
							if (bar != null)
							{
								bar.setVisibility(View.VISIBLE);
								bar.bringToFront();
							}
							
							//Video licence activation request
							call.mService.activateVideoLicense();
							break;
						// The url_videolicense string is a format string, and its placeholder is
						// filled with the authority (host and, if present, port) of the current
						// call's URI before the page opens in a viewer activity.
						case 1: //open license FAQ webpage
							JabberGuestCall jgCall = JabberGuestCall.getInstance();
							String server = jgCall.getToUri().getAuthority();
							url = getActivity().getResources().getString(R.string.url_videolicense);
							Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format(url, server)));
							getActivity().startActivity(intent);
							break;
						// Closing leaves the held action in the call unset-off: it still runs if
						// an activation is reported later.
						case 2:
							dismiss();
							break;
					}
		        }
		    });
		}
		
	}
	
	/**
	 * Must run on the main thread. If checkActivation says the licence must first be activated, it
	 * stores an action that calls start again, shows or defers the dialog, and returns false.
	 * Otherwise it starts the native call and returns true. The context checked is the application
	 * context, or the registered view context once end has cleared it. Example: start returns
	 * false, the user taps activate, the service reports activation, and start runs again through
	 * the same check.
	 */
	@Override
	public boolean start() {
		ensureMainThread();
		if (checkActivation(mApplicationContext == null ? mRecentActiveViewContext : mApplicationContext))
		{	
			mVideoLicenseActivateDlgCallback = new VideoLicenseActivateDialogCallback() {
				
				@Override
				public void serviceRunOnActivate() {
					start();
				}
			};
			
			//Delay the Video license activation dialog until the invalid cert is handled
			if (!mInvalidCertDlgOnScreen)
			{
				createVideoLicenseDlg();
			}
			else
			{
				synchronized(lockVideoLicenseDelayed)
				{
					mVideoLicenseDelayed = true;
				}
			}
			// False tells the caller the call has not been started yet.
			return false;
		}
		else
		{
			mService.startCall();
	        return true;
		}
	}

	/**
	 * While connecting or connected it asks the service to end the call, and the state change
	 * later arrives through OnCallStateChanged. In any other state except disconnecting, there is
	 * no native call to wait for, so it stops the self view and sets Disconnected directly. While
	 * disconnecting it does nothing. In every case the network receiver is then released once.
	 */
	@Override
	public void end() {
		ensureMainThread();
		if (mState == State.GuestCallStateConnecting	//Call not connected yet
			|| mState == State.GuestCallStateConnected)	//Call is connected
		{
			mService.endCall();
		}
		else if (mState != State.GuestCallStateDisconnecting)
		{
			//If the call is not connected or disconnecting,
			//just stop self view and set it to disconnected
			mService.stopSelfView();
			setState(State.GuestCallStateDisconnected);
		}
		// The null checks make a second end skip the unregister. After this point, licence checks
		// fall back to mRecentActiveViewContext.
		if (this.mApplicationContext != null && mNetworkReceiver != null) {
			this.mApplicationContext.unregisterReceiver(mNetworkReceiver);
			this.mApplicationContext = null;
			this.mNetworkReceiver = null;
		}
	}

	/**
	 * Must run on the main thread. It attaches the view to the self sink, posts sink callbacks
	 * through mHandler wrapped in RenderCallbackMapper, and hands the sink to the service again.
	 * It then applies the same licence gate as start, but the held action is startSelfView instead
	 * of starting the call.
	 */
	@Override
	public void setSelfTextureView(TextureView textureView, RenderCallbacks callbacks) {
		ensureMainThread();
		mSelfRenderSink.setTextureView(textureView);
		mSelfRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(callbacks));
		mService.setSelfRenderSink(mSelfRenderSink, RENDER_SINK_LAYOUT);
		if (checkActivation(mApplicationContext == null ? mRecentActiveViewContext : mApplicationContext))
		{
			mVideoLicenseActivateDlgCallback = new VideoLicenseActivateDialogCallback() {
				
				@Override
				public void serviceRunOnActivate() {
					// call selfview after license activation
					if (mService != null)
						mService.startSelfView();
				}
			};
			
			//Delay the Video license activation dialog until the invalid cert is handled
			if (!mInvalidCertDlgOnScreen)
			{
				createVideoLicenseDlg();
			}
			else
			{
				synchronized(lockVideoLicenseDelayed)
				{
					mVideoLicenseDelayed = true;
				}
			}
		}
		else
		{
			mService.startSelfView();
		}
	}

	/**
	 * No licence check applies to remote video. The sink is handed to the service again so remote
	 * frames go to the new view.
	 */
	@Override
	public void setRemoteTextureView(TextureView textureView, RenderCallbacks callbacks) {
		ensureMainThread();
		mRemoteRenderSink.setTextureView(textureView);
		mRemoteRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(callbacks));
		mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
	}

	/**
	 * Same pattern for the remote presentation stream, sent through setRemotePresoRenderSink.
	 */
	@Override
	public void setRemoteScreenShareTextureView(TextureView textureView, RenderCallbacks callbacks) {
		ensureMainThread();
		mRemoteScreenShareRenderSink.setTextureView(textureView);
		mRemoteScreenShareRenderSink.setRenderSinkListener(mHandler, new RenderCallbackMapper(callbacks));
		mService.setRemotePresoRenderSink(mRemoteScreenShareRenderSink, RENDER_SINK_LAYOUT);
	}

	/**
	 * Must run on the main thread, which is also where OnRemoteDisplayNameChanged must run, since
	 * it calls this.
	 */
	private String getRemoteDisplayName() {
		ensureMainThread();
		return mService.getRemoteDisplayName();
	}
	
	
	@Override
	public boolean isLocalVideoActive()
	{
		ensureMainThread();
		return mService.getSelfVideoActive();
	}
	
	/**
	 * False in every state except Connected. When connected, the answer follows the service's
	 * incoming-video unmute flag.
	 */
	@Override
	public boolean isRemoteVideoActive()
	{
		ensureMainThread();
		return mState == State.GuestCallStateConnected
	         && mService.getVideoInUnmuted();
	}

	/**
	 * False in every state except Connected. When connected, the answer follows whether the
	 * service reports active remote presentation video.
	 */
	@Override
	public boolean isRemoteScreenShareActive()
	{
		ensureMainThread();
		return mState == State.GuestCallStateConnected
	         && mService.getRemotePresoVideoActive();
	}
	
	@Override
	public boolean isVideoMuted() {
		ensureMainThread();
		return mService.getVideoOutMuted();
	}

	@Override
	public boolean isVideoControlEnabled() {
		ensureMainThread();
		return mService.getVideoControlEnabled();
	}
	
	@Override
	public void muteVideo() {
		ensureMainThread();
		mService.muteVideoOut(true);
	}

	@Override
	public void unmuteVideo() {
		ensureMainThread();
		mService.muteVideoOut(false);
	}

	@Override
	public boolean isAudioMuted() {
		ensureMainThread();
		return mService.getAudioOutMuted();
	}

	@Override
	public void muteAudio() {
		ensureMainThread();
		mService.muteAudioOut(true);
	}

	@Override
	public void setCallerName(String callerName) {
		ensureMainThread();
		mService.setCustomizedCallerName(callerName);
	}

	@Override
	public void unmuteAudio() {
		ensureMainThread();
		mService.muteAudioOut(false);
	}

	/**
	 * The service sends the digits, and OnSentDTMFChanged then publishes each digit and plays its
	 * keypad sound.
	 */
	@Override
	public void sendDigits(String digits) {
		ensureMainThread();
		mService.sendDTMF(digits);
	}

	/**
	 * Maps the display rotation to the service's orientation: 0 gives Up, 90 gives Left, 180 gives
	 * Down and 270 gives Right. Any other value stays Unknown.
	 */
	@Override
	protected void onRotationChanged(int rotation) {
		ensureMainThread();
		JGOrientation orientation = JGOrientation.Unknown;
		if (rotation == Surface.ROTATION_0)
			orientation = JGOrientation.Up;
		else if (rotation == Surface.ROTATION_90)
			orientation = JGOrientation.Left;
		else if (rotation == Surface.ROTATION_180)
			orientation = JGOrientation.Down;
		else if (rotation == Surface.ROTATION_270)
			orientation = JGOrientation.Right;
		Log.d("JabberGuestSDK", "onRotationChanged: " + orientation.toString());
		mService.setOrientation(orientation);
	}

	/**
	 * The auto-call callbacks record their state before publishing, so a listener that queries the
	 * getters during the event sees the new values. Example: onAutoCallPrepared(5) makes
	 * getAutoCallDelayTime return 5 and publishes PREPARED with "secs" set to "5".
	 */
	private final JGAutoCallCallback mAutoCallCallback = new BaseJGAutoCallCallback() {

		@Override
		public void onAutoCallPrepared(int secs) {
			mIsAutoCallPrepared = true;
			mAutoCallDelaySecs = secs;
			Log.i("JabberGuestSDK", "auto call prepared, delay in: " + secs);
			publishAutoCallEvent(AutoCallEvent.PREPARED,
								 "secs", String.valueOf(secs));
		}

		@Override
		public void onAutoCallExecuted() {
			Log.i("JabberGuestSDK", "auto call executed");
			publishAutoCallEvent(AutoCallEvent.EXECUTED);
		}

		@Override
		public void onServerConfigurationPrepared() {
			Log.i("JabberGuestSDK", "server configuration prepared");
			// The flag is set before publishing, so listeners calling isServerConfigPrepared
			// during the event get true.
			mIsServerConfigPrepared = true;
			publishServerConfigurationPrepared();
		}
	};

	/**
	 * These getters return false or 0 until the matching auto-call callback has fired.
	 */
	@Override
	public boolean isServerConfigPrepared() {
		return mIsServerConfigPrepared;
	}
	@Override
	public boolean isAutoCallPrepared() {
		return mIsAutoCallPrepared;
	}
	@Override
	public int getAutoCallDelayTime() {
		return mAutoCallDelaySecs;
	}

	/**
	 * Guards mVideoLicenseDelayed. As a field initialiser it is set when the object is built,
	 * before the constructor body runs.
	 */
	private Object lockVideoLicenseDelayed = new Object();

	// -------------------------------------------------------------------------------
	// Methods for accessing call statistics.
	// -------------------------------------------------------------------------------
	@Override
	protected void setSessionStatistics(CallStatistics statsStruct) {
		// Fills the caller's CallStatistics from three native reports: audio, video and share. A
		// section whose report is null, or a codec block whose codec is null, is skipped, and
		// those fields keep whatever values they had.
		Log.d("JabberGuestSDK", "setSessionStatistics");
		// Audio Statistics
		{
			JGAudioStatistics audioStats = mService.getAudioStatistics();
			if (audioStats != null) {
				// Receive Codec
				{
					JGCodecStatistics receiveCodec = audioStats.getReceiveCodec();
					if (receiveCodec != null) {
						statsStruct.audioReceiveCodecName        = receiveCodec.getName();
						statsStruct.audioReceiveCodecType        = receiveCodec.getType();
						statsStruct.audioReceiveCodecPayloadType = receiveCodec.getPayloadType();
						statsStruct.audioReceiveCodecClockRate   = receiveCodec.getClockRate();
					}

				}

				// Packet, loss, bitrate and jitter figures are copied whenever the audio report
				// exists, even when a codec entry was missing.
				statsStruct.audioReceivePacketsReceived  = audioStats.getReceivedPackets();
				statsStruct.audioReceivePacketsLost      = audioStats.getReceivePacketsLost();
				statsStruct.audioReceivePercentLost      = audioStats.getReceivePercentLost();
				statsStruct.audioReceiveCumPercentLost   = audioStats.getReceiveCumPercentLost();
				statsStruct.audioReceiveBitrate          = audioStats.getReceiveBitrate();
				statsStruct.audioReceiveJitter           = audioStats.getReceiveJitter();

				// Transmit Codec
				{
					JGCodecStatistics transmitCodec = audioStats.getTransmitCodec();
					if (transmitCodec != null) {
						statsStruct.audioTransmitCodecName        = transmitCodec.getName();
						statsStruct.audioTransmitCodecType        = transmitCodec.getType();
						statsStruct.audioTransmitCodecPayloadType = transmitCodec.getPayloadType();
						statsStruct.audioTransmitCodecClockRate   = transmitCodec.getClockRate();
					}
				}

				statsStruct.audioTransmitSentPackets         = audioStats.getSentPackets();
				statsStruct.audioTransmitPacketsReceived     = audioStats.getTransmitPacketsReceived();
				statsStruct.audioTransmitPacketsLost         = audioStats.getTransmitPacketsLost();
				statsStruct.audioTransmitPercentLost         = audioStats.getTransmitPercentLost();
				statsStruct.audioTransmitCumPercentLost      = audioStats.getTransmitCumPercentLost();
				statsStruct.audioTransmitBitrate             = audioStats.getTransmitBitrate();
				statsStruct.audioTransmitJitter              = audioStats.getTransmitJitter();
				statsStruct.audioTransmitRoundTrip           = audioStats.getTransmitRoundTrip();
			}
		}

		// Video Statistics
		{
			// Video adds frame rate and frame size to the same fields that audio fills, for both
			// receive and transmit.
			JGVideoStatistics videoStats = mService.getVideoStatistics();
			if (videoStats != null) {
				// Receive Codec
				{
					JGCodecStatistics receiveCodec = videoStats.getReceiveCodec();
					if (receiveCodec != null) {
						statsStruct.videoReceiveCodecName        = receiveCodec.getName();
						statsStruct.videoReceiveCodecType        = receiveCodec.getType();
						statsStruct.videoReceiveCodecPayloadType = receiveCodec.getPayloadType();
						statsStruct.videoReceiveCodecClockRate   = receiveCodec.getClockRate();
					}
				}

				statsStruct.videoReceivePacketsReceived 		 = videoStats.getReceivedPackets();
				statsStruct.videoReceivePacketsLost    			 = videoStats.getReceivePacketsLost();
				statsStruct.videoReceivePercentLost    			 = videoStats.getReceivePercentLost();
				statsStruct.videoReceiveCumPercentLost 			 = videoStats.getReceiveCumPercentLost();
				statsStruct.videoReceiveBitrate            		 = videoStats.getReceiveBitrate();
				statsStruct.videoReceiveJitter           		 = videoStats.getReceiveJitter();
				statsStruct.videoReceiveFramesPerSecond 		 = videoStats.getReceivedFramesPerSecond();
				statsStruct.videoReceiveFrameHeight 			 = videoStats.getReceiveFrameHeight();
				statsStruct.videoReceiveFrameWidth 				 = videoStats.getReceiveFrameWidth();

				// Transmit Codec
				{
					JGCodecStatistics transmitCodec = videoStats.getTransmitCodec();
					if (transmitCodec != null) {
						statsStruct.videoTransmitCodecName        = transmitCodec.getName();
						statsStruct.videoTransmitCodecType        = transmitCodec.getType();
						statsStruct.videoTransmitCodecPayloadType = transmitCodec.getPayloadType();
						statsStruct.videoTransmitCodecClockRate   = transmitCodec.getClockRate();
					}
				}

				statsStruct.videoTransmitSentPackets       = videoStats.getSentPackets();
				statsStruct.videoTransmitPacketsReceived   = videoStats.getTransmitPacketsReceived();
				statsStruct.videoTransmitPacketsLost       = videoStats.getTransmitPacketsLost();
				statsStruct.videoTransmitPercentLost       = videoStats.getTransmitPercentLost();
				statsStruct.videoTransmitCumPercentLost    = videoStats.getTransmitCumPercentLost();
				statsStruct.videoTransmitBitrate           = videoStats.getTransmitBitrate();
				statsStruct.videoTransmitJitter            = videoStats.getTransmitJitter();
				statsStruct.videoTransmitRoundTrip         = videoStats.getTransmitRoundTrip();
				statsStruct.videoTransmitFramesPerSecond   = videoStats.getTransmittedFramesPerSecond();
				statsStruct.videoTransmitFrameHeight 	   = videoStats.getTransmitFrameHeight();
				statsStruct.videoTransmitFrameWidth 	   = videoStats.getTransmitFrameWidth();
			}
		}

		// Share Statistics
		{
			// The share report uses the same video statistics type, but only its receive half is
			// copied.
			JGVideoStatistics shareStats = mService.getShareStatistics();
			if (shareStats != null) {
				// Receive Codec
				{
					JGCodecStatistics receiveCodec = shareStats.getReceiveCodec();
					if (receiveCodec != null) {
						statsStruct.shareReceiveCodecName        = receiveCodec.getName();
						statsStruct.shareReceiveCodecType        = receiveCodec.getType();
						statsStruct.shareReceiveCodecPayloadType = receiveCodec.getPayloadType();
						statsStruct.shareReceiveCodecClockRate   = receiveCodec.getClockRate();
					}
				}

				statsStruct.shareReceivePacketsReceived 		 = shareStats.getReceivedPackets();
				statsStruct.shareReceivePacketsLost    			 = shareStats.getReceivePacketsLost();
				statsStruct.shareReceivePercentLost    			 = shareStats.getReceivePercentLost();
				statsStruct.shareReceiveCumPercentLost 			 = shareStats.getReceiveCumPercentLost();
				statsStruct.shareReceiveBitrate            		 = shareStats.getReceiveBitrate();
				statsStruct.shareReceiveJitter           		 = shareStats.getReceiveJitter();
				statsStruct.shareReceiveFramesPerSecond 		 = shareStats.getReceivedFramesPerSecond();
				statsStruct.shareReceiveFrameHeight 			 = shareStats.getReceiveFrameHeight();
				statsStruct.shareReceiveFrameWidth 				 = shareStats.getReceiveFrameWidth();

				// Only receive statistics are collected for "share"
			}
		}
	}

	// ------------------------------------------------------------------
	// JGCallObserver.
	// ------------------------------------------------------------------
	private final JGCallObserver mObserver = new BaseJGCallObserver() {


		// Acts only on "error" and "bye" events, and ignores the removed list. It maps the native
		// error category to a user message resource, picks a title from the current state, and
		// publishes everything in a Bundle. Example: LINK_EXPIRED_ERROR while connecting gives the
		// link_expired message, the call_not_completed title and the category's C value.
		@Override
		public void OnEventChanged(List<JabberCRestWaitEvent> addedEvent,
				List<JabberCRestWaitEvent> removedEvent) {
			// Only the head of the added list is handled.
			JabberCRestWaitEvent event = addedEvent.get(0);
			final String currentEvent = event.getEvent();
			Log.e("JabberGuestSDK", String.format("OnEventChanged: %s, ", currentEvent));
			// compareTo returning 0 means an exact, case-sensitive string match, so "Error" is not
			// handled.
			if (currentEvent.compareTo("error") == 0 || currentEvent.compareTo("bye") == 0) {
				//Error: map JCF error category to JGSDK error category
				
				JabberCRestWaitError jcfError = event.getError();
				int errorCode = jcfError.getCode();
				String errorMsg = jcfError.getMessage();
				// Defaults: a null category, or one not listed below, keeps category 0 and the
				// no-response message under the call-dropped title.
				long errorCategory = 0;
				int msgResourceId = R.string.jgsdk_call_server_no_response;
				int errorTitle = R.string.jgsdk_call_dropped;
				JabberCRestErrorCategory errorCat = jcfError.getCategory();
				Log.e("JabberGuestSDK", String.format("OnEventChanged: ErrorCategory: %s, Error Code: %d, Error Message: %s .", errorCat, errorCode, errorMsg));
				if (null != errorCat) {
					
					switch(errorCat)
					{
						case LINK_NOT_FOUND_ERROR:
							msgResourceId = R.string.jgsdk_error_link_not_found;
							errorCategory = errorCat.getCValue();
							break;
						case LINK_DISABLED_ERROR:
							msgResourceId = R.string.jgsdk_error_link_disabled;
							errorCategory = errorCat.getCValue();
							break;
						case LINK_EXPIRED_ERROR:
							msgResourceId = R.string.jgsdk_error_link_expired;
							errorCategory = errorCat.getCValue();
							break;
						case LINK_NOT_VALID_YET_ERROR:
							msgResourceId = R.string.jgsdk_error_link_not_active;
							errorCategory = errorCat.getCValue();
							break;
						case INVALID_SIP_URI:
						case BLANK_SIP_URI:
							msgResourceId = R.string.jgsdk_error_link_invalid;
							errorCategory = errorCat.getCValue();
							break;
						case NET_ERROR:
						case HTTP_ERROR:							
							msgResourceId = R.string.jgsdk_error_networking;
							errorCategory = errorCat.getCValue();
							break;
						case SIP_ERROR:
						case ROAP_EXCEPTION:
						case SIP_CONFIGURATION_ERROR:
						case BLANK_SDP:
						case MEDIAGATEWAY_UNDEFINED:
							msgResourceId = R.string.jgsdk_error_server;
							errorCategory = errorCat.getCValue();
							break;
						case SIP_ENDPOINT_BUSY:
							msgResourceId = R.string.jgsdk_error_destination_busy;
							errorCategory = errorCat.getCValue();
							break;
						case MEDIAGATEWAY_ALLOCATION_FAILED:
							msgResourceId = R.string.jgsdk_error_server_busy;
							errorCategory = errorCat.getCValue();
							break;
						case MEDIAGATEWAY_ICE_FAILED:
							msgResourceId = R.string.jgsdk_error_networking_between_device;
							errorCategory = errorCat.getCValue();
							break;
						case INVALID_CALL_STATE:
							msgResourceId = R.string.jgsdk_error_invalid_call_state;
							errorCategory = errorCat.getCValue();
							break;
						case TURN_CRED_ACQUIRE_FAILED:
							msgResourceId = R.string.jgsdk_error_turn_cred_acquire_failed;
							errorCategory = errorCat.getCValue();
							break;
						case INVALID_API_VERSION_ERROR:
						case UNSUPPORTED_API_VERSION_ERROR:
							msgResourceId = R.string.jgsdk_error_server_api_version_failed;
							errorCategory = errorCat.getCValue();
							break;
						case UNKNOWN_ERROR:
							msgResourceId = R.string.jgsdk_error_unknown;
							errorCategory = errorCat.getCValue();
							break;
						// Unlisted categories fall through here and keep the defaults set above.
						default:
							break;	
					}
				}
				
				//Set title according to current call state
				if (mState == State.GuestCallStateDisconnected
					|| mState == State.GuestCallStateConnecting)
					errorTitle = R.string.jgsdk_call_not_completed;
				
				// Bundle keys: "category" holds the C value, "userTitle" and "userMessage" are
				// string resource ids, and "code" and "message" are the raw native error values.
				Bundle errorBundle = new Bundle();
				errorBundle.putLong("category", errorCategory);
				errorBundle.putInt("userTitle", errorTitle);
				errorBundle.putInt("code", errorCode);
				errorBundle.putString("message", errorMsg);
				errorBundle.putInt("userMessage", msgResourceId);
				// The state recorded is the one at the moment of the event, before any change that
				// OnCallStateChanged may deliver afterwards.
				errorBundle.putSerializable("jgsdkCallStateValue", mState);
				publishCallErrorEvent(errorBundle);
			}
		}
		// Translates the native call state into the SDK state. On Connected, the remote sink is
		// handed to the service again so remote video reaches the current view. On Disconnecting,
		// the self view is stopped. Other values change nothing.
		@Override
		public void OnCallStateChanged() {
			Log.d("JabberGuestSDK", String.format("OnCallStateChanged: %s", mService.getCallState().toString()));
			switch (mService.getCallState()) {
			case Connected:
				setState(State.GuestCallStateConnected);
				mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
				break;
			case Connecting:
				setState(State.GuestCallStateConnecting);
				break;
			case Disconnected:
				setState(State.GuestCallStateDisconnected);
				break;
			case Disconnecting:
				setState(State.GuestCallStateDisconnecting);
				mService.stopSelfView();
				break;
			case NotInitialized:
				setState(State.GuestCallStateNotInitialized);
				break;
			default:
				break;
			}
		}

		// Publishes streamsUpdated, then hands the remote sink to the service again so incoming
		// video renders after it is unmuted.
		@Override
		public void OnVideoInMuteStateChanged() {
			super.OnVideoInMuteStateChanged();
			publishCallControlEvent(CallControlEvent.streamsUpdated);
			mService.setRemoteRenderSink(mRemoteRenderSink, RENDER_SINK_LAYOUT);
		}
		
		// isVideoControlEnabled checks the main thread, so this callback works only when delivered
		// there.
		@Override
		public void OnVideoControlEnabledChanged() {
			super.OnVideoControlEnabledChanged();
			if (isVideoControlEnabled())
				publishCallControlEvent(CallControlEvent.videoControlEnabled);
			else
				publishCallControlEvent(CallControlEvent.videoControlDisabled);
		}
		
		//Runs the pending action once the Video license is activated
		@Override
		public void OnVideoLicenseActivatedChanged(){
			// Acts only when activation succeeded. It disables further activation checks for the
			// context, dismisses the dialog and runs the held action once. Clearing the action
			// means a repeated event does not run start or startSelfView a second time.
			if (mService.getVideoLicenseActivated()){
				//Call back serviceRunOnActivate()
				//if succeeded to acquire Video licence activation
				Context context = (mApplicationContext == null) ? mRecentActiveViewContext : mApplicationContext;
				disableVideoLicenseActivation(context);

				if (mVideoLicenseDlgFragment != null)
				{
					mVideoLicenseDlgFragment.dismiss();
				}
				if (mVideoLicenseActivateDlgCallback != null) {
					mVideoLicenseActivateDlgCallback.serviceRunOnActivate();
					mVideoLicenseActivateDlgCallback = null;
				}
				else
					Log.w("JabberGuestSDK", "VideoLicenseActivateDlgCallback = null");
			}
		}

		@Override
		public void OnRemotePresoVideoActiveChanged(){
			if (mService.getRemotePresoVideoActive()){
				// Both outcomes publish an event, so listeners see every change in remote
				// presentation video.
				publishCallControlEvent(CallControlEvent.remoteScreenShareStarted);
			}
			else{
				publishCallControlEvent(CallControlEvent.remoteScreenShareEnded);
			}		
		}
		
		@Override
		public void OnAudioOutMuteStateChanged() {
			// Only Muted and Unmuted publish an event. Any other mute state publishes nothing.
			JGMuteState muteState = mService.getAudioOutMuteState();
			if (muteState == JGMuteState.Muted) {
				publishCallControlEvent(CallControlEvent.audioMuted);
			} else if (muteState == JGMuteState.Unmuted) {
				publishCallControlEvent(CallControlEvent.audioUnmuted);
			}
		}

		@Override
		public void OnVideoOutMuteStateChanged() {
			JGMuteState muteState = mService.getVideoOutMuteState();
			if (muteState == JGMuteState.Muted) {
				publishCallControlEvent(CallControlEvent.videoMuted);
			} else if (muteState == JGMuteState.Unmuted) {
				publishCallControlEvent(CallControlEvent.videoUnmuted);
			}
		}

		@Override
		public void OnSentDTMFChanged() {
			String lastSentDTMF = mService.getSentDTMF();
			// Each character is published separately under "dtmf-sent" and played. Example: "12#"
			// gives three events and three sounds, for '1', '2' and '#'.
			for (char c : lastSentDTMF.toCharArray()) {
				publishCallControlEvent(CallControlEvent.dtmfSent, "dtmf-sent", String.valueOf(c));
				playKeyPadSound(c);
			}
		}

		@Override
		public void OnCameraSwitchedChanged() {
			publishCallControlEvent(CallControlEvent.cameraSwitched);
			// Mirroring follows the camera: the front camera gives a mirrored self view, the back
			// camera an unmirrored one. isFrontCamera needs the main thread.
			mSelfRenderSink.setMirrorImage(isFrontCamera());
		}

		@Override
		public void OnServerVersionChanged(){
			super.OnServerVersionChanged();
			String version = mService.getServerVersion();
			// The version is logged only when the service returns one.
			if (version != null) {
				Log.i("JabberGuestSDK", "Jabber Guest Server Version: " + version);
			}
		}

		@Override
		public void OnRemoteDisplayNameChanged() {
			super.OnRemoteDisplayNameChanged();
			final String remoteDisplayName = getRemoteDisplayName();
			// Publishes only for a non-empty name that differs from mToDisplayName. Example: with
			// "A" stored, a new "A" or an empty name publishes nothing, and "B" is stored and
			// published.
			if (!TextUtils.isEmpty(remoteDisplayName) && !TextUtils.equals(remoteDisplayName, mToDisplayName)) {
				mToDisplayName = getRemoteDisplayName();
				Log.i("JabberGuestSDK", "OnRemoteDisplayNameChanged " + mToDisplayName);
				publishRemoteDisplayNameChanged();
			}
		}
		
		@Override
		public void OnFullServerUrlChanged(){
			super.OnFullServerUrlChanged();
		}
	};

	// run once the video license is activated
	private VideoLicenseActivateDialogCallback mVideoLicenseActivateDlgCallback = null;
	
	/**
	 * The action held until the service reports licence activation. start and setSelfTextureView
	 * each install one, and the later call replaces the earlier.
	 */
	private interface VideoLicenseActivateDialogCallback {
		void serviceRunOnActivate();
	}
	
	/**
	 * Classifies the active network and reports to the service only when the class changes. Wifi
	 * to mobile, or mobile to wifi, gives Changed. Moving from no network, or the first report,
	 * gives Online. Losing the network gives Offline. Example: wifi, then none, then mobile
	 * reports Online, Offline and Online. It reads mApplicationContext, so it must not run after
	 * end has cleared it.
	 */
	private void updateCurrentNetworkState()
	{
		final ConnectivityManager conn = (ConnectivityManager) mApplicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo wifiNetworkInfo = conn.getActiveNetworkInfo(); //NOTE: Check if multiple network (Wifi & 3G) enabled at the same time
		NetworkState currentState;
		
		//Check if connected network is mobile or WIFI
		if (wifiNetworkInfo != null && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI && wifiNetworkInfo.isConnected())
		{
			currentState = NetworkState.WifiConnected;
			Log.d("JabberGuestSDK", "Current connected network - wifi");
		}
		else if (wifiNetworkInfo != null && wifiNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE && wifiNetworkInfo.isConnected())
		{
			currentState = NetworkState.MobileConnected;
			Log.d("JabberGuestSDK", "Current connected network - mobile");
		}
		else
		{
			currentState = NetworkState.Disconnected;
			Log.d("JabberGuestSDK", "Current connected network - none");
		}
		
		// mNetworkState is null on the first call, so a status is always sent then, even Offline
		// when there is no network.
		if (mNetworkState == null
			|| (currentState != mNetworkState))
		{

			switch(currentState)
			{
			case WifiConnected:
				if (mNetworkState != null
					&& mNetworkState == NetworkState.MobileConnected)
					mService.updateNetworkStatus(JGNetworkStatus.Changed);
				else
					mService.updateNetworkStatus(JGNetworkStatus.Online);
				break;
				
			case MobileConnected:
				if (mNetworkState != null
					&& mNetworkState == NetworkState.WifiConnected)
					mService.updateNetworkStatus(JGNetworkStatus.Changed);
				else
					mService.updateNetworkStatus(JGNetworkStatus.Online);
				break;
				
			case Disconnected:
				mService.updateNetworkStatus(JGNetworkStatus.Offline);
				break;
				
			default: break;
			}
			
		}
		// Stored every time, even when nothing was reported, so the next comparison uses the
		// latest class.
		mNetworkState = currentState;
	}
	
    /**
     * The constructor calls this with the SDK log level, and it forwards to
     * CSFLogHelper.setCsfLoggingLevel.
     */
    public void setJcfLogLevel(int level) {
    	CSFLogHelper.setCsfLoggingLevel(level);
    }
    
    /**
     * Passes the level straight to CSFLogHelper.setCpveLoggingLevel.
     */
    public void setCpveLogLevel(int level) {
    	CSFLogHelper.setCpveLoggingLevel(level);
    }
    
    /**
     * Passes the level to CSFLogHelper.setGlobalLogLevel.
     */
    public void setGlobalLogLevel(int level) {
    	CSFLogHelper.setGlobalLogLevel(level);
    }
    
}
