/*
 * Shared base for call fragments: it routes the volume keys to the voice call stream, handles
 * server certificates reported as invalid and keeps the action bar audio icon in step with the
 * active route. onAttach builds the certificate callback, onResume registers it and onPause
 * unregisters it, so reports arrive only while the fragment is resumed. A report is stored in a
 * static field and shown as a dialog. Pausing dismisses the dialog but keeps the data, so the next
 * resume of any fragment of this type shows it again until the user accepts, declines or cancels.
 */
package com.cisco.jabber.guest.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.MenuItem;

import java.util.List;

/**
 * A base class for all {@link Fragment} classes.  Contains common tasks, such as handling untrusted certificates.
 * {@link Fragment} classes may need to handle audio.  Any {@link MenuItem} items reflecting audio selections must
 * be added to mAudioRouteItem.
 */
abstract class BaseFragment extends Fragment {
    protected Activity mActivity;

    private AlertDialog mDialog;
    protected JabberGuestCall.JabberGuestInvalidCertificateCallback mInvalidCertCallback;
    /**
     * Must be a menu item whose action provider is an AudioOutputActionProvider, because
     * setAudioRoute casts it. While it is null, icon updates are skipped.
     */
    protected MenuItem mAudioRouteItem = null;
    protected boolean mEnableConfirmEndCallDialog = false;

    /**
     * Data structure to hold invalid cert data
     */
    private class InvalidCertDialogData {
        String referenceId;
        String certificateData;
        boolean allowUserToAccept = false;

        InvalidCertDialogData(final String refId, final String certData, boolean allow) {
            referenceId = refId;
            certificateData = certData;
            allowUserToAccept = allow;
        }
    }

    /**
     * Static, so a pending report outlives the dialog and the fragment that received it; null
     * means no decision is pending.
     */
    private static InvalidCertDialogData mInvalidCertDialogData;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // set the Volume Controls to control the Calling volume
        getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }

    /** 
     * Updates the audio route icon in the ActionBar.
     * 
     * @param type the active AudioRouteType
     */
    protected void setAudioRoute(JabberGuestCall.AudioRouteType type) {
        // A null type leaves the current icon unchanged.
        if (type == null) {
            return;
        }

        if (mAudioRouteItem != null) {
            AudioOutputActionProvider provider = (AudioOutputActionProvider) mAudioRouteItem.getActionProvider();
            if (provider != null) {
                provider.updateAudioIcon(type);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        JabberGuestCall.unregisterInvalidCertificateHandler(mInvalidCertCallback);

        // destroy a displayed certificate dialog
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered again on every resume because onPause unregisters it. The callback exists
        // here because onAttach runs first.
        JabberGuestCall.registerInvalidCertificateHandler(mInvalidCertCallback);

        // show the invalid certificate dialog again
        if (mInvalidCertDialogData != null) {
            showInvalidCertDialog(mInvalidCertDialogData);
        }

        // The route manager can switch routes on its own, for instance when a wired headset is
        // plugged in, so the icon is refreshed on every resume.
        AudioRouteManager audioMgr = JabberGuestCall.getAudioRouteManager();
        if (audioMgr != null) {
            JabberGuestCall.AudioRouteType audioType = audioMgr.getActiveAudioRouteType();
            setAudioRoute(audioType);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivity = activity;

        // call to process an invalid certificate returned from the server
        mInvalidCertCallback = new JabberGuestCall.JabberGuestInvalidCertificateCallback() {
            @Override
            public void onInvalidCertificate(String friendlyName, String fqdn,
                                             String subjectCN, String referenceId,
                                             List<String> challengeReasons,
                                             String certificateData,
                                             List<String> intermediateCACertificates,
                                             boolean userAcceptanceAllowed) {
                // Only the reference id, certificate data and accept flag are kept, and a new
                // report replaces any earlier pending one.
                mInvalidCertDialogData = new InvalidCertDialogData(referenceId,
                                                                   certificateData,
                                                                   userAcceptanceAllowed);

                showInvalidCertDialog(mInvalidCertDialogData);
            }
        };
    }

	private void showInvalidCertDialog(final InvalidCertDialogData data) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(mActivity, R.style.jgsdk_dialog_theme);

        // The warning text names the authority of the current call's destination URI, such as host
        // and port.
        String hostString = String.format(getString(R.string.jgsdk_certificate_warn_message), JabberGuestCall.getInstance().getToUri().getAuthority());

        builder.setMessage(hostString).setTitle(R.string.jgsdk_certificate_warn_title)
                .setNegativeButton(R.string.jgsdk_decline, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing the data first stops onResume from reopening the dialog. The
                        // certificate is then rejected on the call, if one exists, and the
                        // activity closes.
                        mInvalidCertDialogData = null;

                        JabberGuestCall call = JabberGuestCall.getInstance();
                        if (call != null)
                            call.rejectInvalidCertificate();

                        mActivity.finish();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling, for example with the back key, has the same effect as
                        // declining.
                        mInvalidCertDialogData = null;

                        JabberGuestCall call = JabberGuestCall.getInstance();

                        if (call != null)
                            call.rejectInvalidCertificate();

                        mActivity.finish();
                    }
                });

        // When acceptance is not allowed, the dialog offers only decline or cancel.
        if (data.allowUserToAccept) {
            builder.setPositiveButton(R.string.jgsdk_accept, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Accepting clears the pending data and passes the stored reference id and
                    // certificate data to the call, and the activity stays open.
                    mInvalidCertDialogData = null;

                    JabberGuestCall call = JabberGuestCall.getInstance();
                    call.acceptInvalidCertificate(data.referenceId, data.certificateData);
                }
            });
        }

        mDialog = builder.create();

        // use a transparent window background for the dialog
        mDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Keeps an outside tap from cancelling, which would reject the certificate and finish the
        // activity.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
    }

    /**
     * Sets whether or not to enable the confirm end call dialog.
     *
     */
    protected void setEnableConfirmEndCallDialog(boolean enabled) {
        mEnableConfirmEndCallDialog = enabled;
    }

    /**
     * Utility to refresh option menu.
     */
    protected void refreshOptionsMenu() {
        Activity activity = getActivity();
        // getActivity returns null once the fragment is detached, and the menu refresh is skipped
        // then.
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
    }
}
