/*
 * Runs the screen shown before a call: a call button, a self-view PreviewView, and an options menu
 * for audio route and video mute, all updated from broadcasts about the JabberGuestCall singleton.
 * The receiver is registered in onResume and unregistered in onPause. It passes each action string
 * to a process method, which refreshes the button and menu or opens the auto-call countdown
 * dialog. A click on the call button checks the network, starts the call and sets
 * mAutoTransactionToCallFragment, so the later Connecting state swaps this fragment for a
 * CallFragment; an executed auto call swaps one in directly.
 */
package com.cisco.jabber.guest.sdk;

import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class PreviewFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Comparing the literal with equals means a null action matches no branch and nothing runs.
     * Broadcasts that arrive between onPause and onResume are not handled, because the receiver is
     * unregistered then.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String jgsdkActionName = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(jgsdkActionName)) {
                processNewInstanceAvailable(intent);
            } else if ("jgsdkServerConfigurationPrepared".equals(jgsdkActionName)) {
                processServerConfigPrepared(intent);
            } else if ("jgsdkCallStateChanged".equals(jgsdkActionName)) {
                processCallStateChanged(intent);
            } else if ("jgsdkCallControlEvent".equals(jgsdkActionName)) {
                processCallControlEvent(intent);
            } else if ("jgsdkCallErrorEvent".equals(jgsdkActionName)) {
                processCallErrorEvent(intent);
            } else if ("jgsdkAutoCallEvent".equals(jgsdkActionName)) {
                processAutoCallEvent(intent);
            } else if ("jgsdkRemoteDisplayNameChanged".equals(jgsdkActionName)) {
                // Remote display name changes need no handling here.
            }
        }
    };

    public static PreviewFragment createInstance() {
        return new PreviewFragment();
    }

    private Button mCallButton;
    private View mTextViewVideoMuted;
    private LinearLayout mCheckConnectLinear;
    private AutoCallDialog mAutoCallDialog;
    private AlertDialog mErrorDialog = null;
    private MenuItem mMuteVideoItem;

    /**
     * Set to true only when a click got past the network check and reached start(). Set to false
     * when onCallClick took over the click. It is read when the state becomes Connecting, to
     * decide whether to open CallFragment.
     */
    private boolean mAutoTransactionToCallFragment;
    private PreviewView mPreviewView;

    public PreviewFragment() {
        mAutoCallDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The receiver is removed first, so no handler runs on the paused fragment. A call whose
        // state reports not active is then ended; an active call is left running.
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);

        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            if(!call.getState().isActive()) {
                call.end();
            }
        }

        // The dialog is hidden but the reference is kept, so onResume can show it again.
        if (mAutoCallDialog != null) {
            mAutoCallDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        JabberGuestCall.registerReceiver(getActivity().getApplicationContext(), mBroadcastReceiver);

        // Shows the avatar again and hands the texture view back to the current call, so the self
        // view is attached after a pause.
        if (mPreviewView != null) {
            mPreviewView.resetSelfTextureView();
        }

        // show() displays nothing and returns false once the countdown has reached zero.
        if (mAutoCallDialog != null) {
            mAutoCallDialog.show();
        }
    }

    /**
     * Inflate this fragment's view hierarchy from its layout.
     * @see android.app.Fragment#onCreateView(android.view.LayoutInflater, android.view.ViewGroup, android.os.Bundle)
     */
    @Override
    public View onCreateView(LayoutInflater _inflater, ViewGroup _container,
            Bundle savedInstanceState) {

        View view = _inflater.inflate(R.layout.jgsdk_preview_fragment,
                _container, false);

        mCheckConnectLinear = (LinearLayout) view.findViewById(R.id.jgsdk_check_connecting_linear);

        mCallButton = (Button) view.findViewById(R.id.jgsdk_call_button);
        mCallButton.setOnClickListener(this);

        mTextViewVideoMuted = view.findViewById(R.id.jgsdk_text_video_stopped);
        mPreviewView = (PreviewView) view.findViewById(R.id.jgsdk_preview_view);

        // Needed so that onCreateOptionsMenu and onPrepareOptionsMenu are called for this
        // fragment.
        setHasOptionsMenu(true);

        return view;
    }

    private void updateCallBtn()
    {
        // Guards calls made before onCreateView has found the views.
        if(mCallButton != null) {
            JabberGuestCall call = JabberGuestCall.getInstance();
            // A missing instance counts as not prepared. The connecting indicator stays up, and
            // the call button stays hidden, until the server configuration is ready.
            boolean serverConfigIsPrepared = call != null && call.isServerConfigPrepared();
            mCheckConnectLinear.setVisibility(serverConfigIsPrepared ? View.GONE : View.VISIBLE);
            mCallButton.setVisibility(serverConfigIsPrepared ? View.VISIBLE : View.GONE);
        }
    }

    private void processNewInstanceAvailable(Intent intent){
        JabberGuestCall call = JabberGuestCall.getInstance();

        // The countdown length comes from the call. With a delay of zero the dialog dismisses
        // itself in its own constructor.
        if (call != null && call.isAutoCallPrepared()) {
            mAutoCallDialog = new AutoCallDialog(getActivity(), call.getAutoCallDelayTime());
            mAutoCallDialog.show();
        }

        updateCallBtn();

        refreshOptionsMenu();
    }
    private void processServerConfigPrepared(Intent intent){
        updateCallBtn();

        refreshOptionsMenu();
    }
    private void processCallStateChanged(Intent intent){
        JabberGuestCall.State callState = ((JabberGuestCall.State) intent
                .getSerializableExtra("jgsdkCallStateValue"));

        // Only the Connecting state is acted on; every other state is ignored here.
        switch (callState) {
        case GuestCallStateConnecting:
        {
            // Opens the call screen only after a start made from this fragment's button. It
            // replaces the container this fragment sits in (getId()), with an open transition and
            // a normal commit.
            if (mAutoTransactionToCallFragment) {
                CallFragment fragment = new CallFragment();
                // Passes the confirm-end-call setting and this fragment's arguments on to the call
                // screen.
                if (mEnableConfirmEndCallDialog)
                    fragment.setEnableConfirmEndCallDialog(true);
                fragment.setArguments(getArguments());

                FragmentManager fragmentManager = getActivity()
                        .getFragmentManager();
                FragmentTransaction transaction = fragmentManager
                        .beginTransaction();
                transaction.replace(getId(), fragment);
                transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
                transaction.commit();
            }
            break;
        }
        default:
            break;
        }
    }

    private void processCallControlEvent(Intent intent){

        Bundle extras = intent.getExtras();

        JabberGuestCall.CallControlEvent eventType = (JabberGuestCall.CallControlEvent)intent.getSerializableExtra("jgsdkCallControlEventValue");

        // For an audio route update, the route is read from the "AudioRoute" extra and applied
        // only when present. Video control being enabled or disabled rebuilds the menu, so the
        // mute item's enabled state follows. Other events are ignored.
        switch (eventType) {
            case audioRouteUpdated:
                if(extras != null){
                    JabberGuestCall.AudioRouteType audioroute =(JabberGuestCall.AudioRouteType) extras.getSerializable("AudioRoute");
                    if(audioroute != null)
                        this.setAudioRoute(audioroute);
                }
                break;
            case videoControlDisabled:
            case videoControlEnabled:
                refreshOptionsMenu();
        }
    }

    private void processCallErrorEvent(Intent intent){
    }

    private void processAutoCallEvent(Intent intent){
        JabberGuestCall.AutoCallEvent autoCallEvent = ((JabberGuestCall.AutoCallEvent) intent.
                getSerializableExtra("jgsdkAutoCallEventValue"));

        switch (autoCallEvent) {
        case PREPARED: {
            // The delay arrives as a string and is parsed, so a value that is not a number throws
            // NumberFormatException. A delay of zero or less opens no dialog.
            int delaySecs = Integer.parseInt(intent.getStringExtra("secs"));
            if (delaySecs > 0) {
                mAutoCallDialog = new AutoCallDialog(getActivity(), delaySecs);
                mAutoCallDialog.show();
            }
            break;
        }
        case EXECUTED: {
            // The reference is cleared as well as the dialog dismissed, so onResume will not show
            // the countdown again after the call screen replaces this one.
            if (mAutoCallDialog != null) {
                mAutoCallDialog.dismiss();
                mAutoCallDialog = null;
            }
            showCallFragment();
            break;
        }
        default: {
            break;
        }
        }
    }

    /**
     * Unlike the Connecting path, this replaces the activity's root content view. It commits with
     * commitAllowingStateLoss, so the transaction goes through even after the activity has saved
     * its state.
     */
    private void showCallFragment() {
        CallFragment fragment = new CallFragment();
        if (mEnableConfirmEndCallDialog)
            fragment.setEnableConfirmEndCallDialog(true);
        fragment.setArguments(getArguments());
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(android.R.id.content, fragment);
        transaction.commitAllowingStateLoss();
    }

    /**
     * Hook for subclasses: returning true takes over the click. The default start is then skipped,
     * and the button stays disabled until resetUI.
     */
    protected boolean onCallClick()
    {
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The button is disabled as soon as it is clicked, so a second tap is ignored until
        // resetUI enables it again.
        if(!v.isEnabled())
        {
            return;
        }

        if (id == R.id.jgsdk_call_button) {
            // Tells the preview that a call is starting before any check runs.
            mPreviewView.showSpinnerOnStartCall();
            v.setEnabled(false);

            if (onCallClick()) {
                mAutoTransactionToCallFragment = false;
                return;
            }

            // With no network, an error dialog is shown and the button is enabled again, and no
            // call is started.
            if (!hasNetworkConnectivity()) {
                mErrorDialog = new AlertDialog.Builder(mActivity, R.style.jgsdk_dialog_theme)
                .setMessage(getResources()
                        .getString(
                                R.string.jgsdk_error_no_network_connection_comment))
                .setTitle(getResources().getString(R.string.jgsdk_error_no_network_connection))
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int _which) {
                        mErrorDialog.dismiss();
                    }
                }).setCancelable(false).create();
                // Color 0 makes the window background transparent. The button background is set
                // after show(), when the dialog has built its buttons.
                mErrorDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                mErrorDialog.show();
                Button btn = mErrorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                btn.setBackgroundResource(R.drawable.jgsdk_error_dialog_btn_background);
                resetUI();
                return;
            }

            mAutoTransactionToCallFragment = true;

            // If start() reports failure, the button is enabled again, but
            // mAutoTransactionToCallFragment stays true.
            boolean isSuccess = JabberGuestCall.getInstance().start();
            if (!isSuccess) {
                resetUI();
            }
        }
    }

    /**
     * Check the network connectivity to determine if it is available.
     *
     * @return true if network is available; otherwise, false.
     */
    public boolean hasNetworkConnectivity() {
        // Returns true only when there is an active network and it reports both available and
        // connected.
        boolean ret = false;
        Context context = this.getActivity();

        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if(netInfo != null && netInfo.isAvailable() && netInfo.isConnected()){
            ret = true;
        }

        return ret;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.jgsdk_preview_fragment, menu);

        // The audio route item is kept so onPrepareOptionsMenu can show or hide it.
        mAudioRouteItem = menu.findItem(R.id.jgsdk_item_audio_output);
        mMuteVideoItem = menu.findItem(R.id.jgsdk_item_videostopped);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Runs again after each refreshOptionsMenu. Both items stay hidden until the server
        // configuration is ready, and the mute item is disabled while video control is off.
        JabberGuestCall call = JabberGuestCall.getInstance();
        boolean isServerConfigPrepared = call != null && call.isServerConfigPrepared();
        boolean isVideoControlEnabled = call != null && call.isVideoControlEnabled();

        mAudioRouteItem.setVisible(isServerConfigPrepared);

        mMuteVideoItem.setVisible(isServerConfigPrepared);
        mMuteVideoItem.setEnabled(isVideoControlEnabled);

        // The icon shows video stopped when control is disabled. Short-circuit evaluation calls
        // isVideoMuted only when control is enabled, and that can only be true when call is
        // non-null.
        updateVideoMuteMenuIcon(!isVideoControlEnabled || call.isVideoMuted());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.jgsdk_item_videostopped) {
            JabberGuestCall call = JabberGuestCall.getInstance();
            // Toggles the mute state, then updates the icon from the new state (!muted) rather
            // than reading it back from the call.
            boolean muted = call.isVideoMuted();
            if(muted) {
                call.unmuteVideo();
            } else {
                call.muteVideo();
            }
            updateVideoMuteMenuIcon(!muted);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration _newConfig) {
        super.onConfigurationChanged(_newConfig);

        // Reads the theme's action bar height, which can change with the configuration. The "video
        // stopped" label is pushed down by that amount so it sits below the bar.
        TypedArray styledAttributes = getActivity().getTheme().obtainStyledAttributes(new int[] { android.R.attr.actionBarSize });
        int actionBarHeight = (int) styledAttributes.getDimension(0, 0);
        styledAttributes.recycle();

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, actionBarHeight, 0, 0);
        mTextViewVideoMuted.setLayoutParams(layoutParams);
    }

   /**
    * Does nothing before the menu exists. The label is shown only when the mute item is visible
    * and video is muted; otherwise it is removed from layout.
    */
   private void updateVideoMuteMenuIcon(boolean mute) {
       if(mMuteVideoItem == null)
           return;
       mMuteVideoItem.setIcon(mute ? R.drawable.jgsdk_ic_menu_videostopped_selected
               : R.drawable.jgsdk_ic_menu_videostopped_normal);

       if(mMuteVideoItem.isVisible() && mute) {
           mTextViewVideoMuted.setVisibility(View.VISIBLE);
       }
       else {
           mTextViewVideoMuted.setVisibility(View.GONE);
       }
   }

    /**
     * Called when a start is refused or fails, so the user can press the call button again.
     */
    public void resetUI(){
        if(mCallButton != null){
            mCallButton.setEnabled(true);
        }
    }

    /**
     * Countdown dialog for an automatic call. A Handler tick every second lowers mDelaySecs and
     * rewrites the message. With 3 seconds the message reads 3, 2, 1, 0, and the dialog dismisses
     * itself on the tick that reaches 0. Its cancel button asks the call to cancel the auto call.
     */
    private static class AutoCallDialog {

        private static final long DELAY_MILLIS = 1000;

        /**
         * The no-argument Handler binds to the looper of the thread that builds the dialog, so it
         * must be built on a thread that has a looper, such as the UI thread.
         */
        private final Handler mHandler = new Handler();
        private final Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                --mDelaySecs;
                mAlertDialog.setMessage(mContext.getString(R.string.jgsdk_auto_call_message,
                        JabberGuestCall.getInstance().getToDisplayName(), mDelaySecs));
                postUpdate();
            }
        };

        private final Context mContext;
        private final AlertDialog mAlertDialog;
        private int mDelaySecs;

        public AutoCallDialog(Context context, int delaySecs) {
            mContext = context;
            mDelaySecs = delaySecs;

            mAlertDialog = new AlertDialog.Builder(context).setTitle(R.string.jgsdk_auto_call_title)
                    .setMessage(context.getString(R.string.jgsdk_auto_call_message, JabberGuestCall.getInstance()
                    .getToDisplayName(), mDelaySecs))
                    .setNegativeButton(R.string.jgsdk_auto_call_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                     JabberGuestCall.getInstance().cancelAutoCall();
                    }
                    }).create();
            mAlertDialog.setCanceledOnTouchOutside(false);

            // Ticking starts in the constructor, before show(). dismiss() does not remove the
            // posted runnable, so the count keeps going while the dialog is hidden, and a reshown
            // dialog shows the current count.
            postUpdate();
        }

        private void postUpdate() {
            if (mDelaySecs > 0) {
                mHandler.postDelayed(mRunnable, DELAY_MILLIS);
            } else {
                dismiss();
            }
        }

        /**
         * Returns whether the dialog was actually shown.
         */
        public boolean show() {
            if (mDelaySecs > 0) {
                mAlertDialog.show();
                return true;
            } else {
                 return false;
            }
        }

        public void dismiss() {
            mAlertDialog.dismiss();
        }
    }
}
