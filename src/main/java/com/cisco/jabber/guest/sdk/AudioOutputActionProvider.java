/*
 * Lets the user pick the audio output from an action bar icon. The icon shows the drawable of the
 * route manager's active route type. Tapping it fetches the available routes, keeps that list in a
 * field and shows a single-choice dialog whose positions match the list. Picking an item maps the
 * position back to a route, asks the manager to switch to it and then drops the stored list.
 */
package com.cisco.jabber.guest.sdk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.ActionProvider;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import com.cisco.jabber.guest.sdk.util.Log;

import java.util.List;

/**
 * This class is used with ActionBar to show actionbar Audio output routes ("Bluetooth", "earphone",
 * "speakerphone", etc.) that are available. 
 *
 */
class AudioOutputActionProvider extends ActionProvider implements DialogInterface.OnClickListener, View.OnClickListener {
    private final Context mContext;

    private ImageView mActionView = null;
    private AudioRouteManager mRouteMgr = null;

    private List<AudioRouteManager.AudioRoute> mAvailableAudioRoutes = null;

    public AudioOutputActionProvider(Context context) {
        super(context);
        mContext = context;
        mRouteMgr = JabberGuestCall.getAudioRouteManager();
    }

    /**
     * Returns no view, because the icon view is built only by the MenuItem overload below.
     */
    @Deprecated
    public View onCreateActionView() {
        return null;
    }

    @Override
	public View onCreateActionView(MenuItem item) {
        mActionView = new ImageView(mContext);
        // Without a route manager the image stays blank, but taps are still handled.
        if ( mRouteMgr != null) {
            updateAudioIcon(mRouteMgr.getActiveAudioRouteType());
        }
        mActionView.setOnClickListener(this);
        
        return mActionView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        // The list is the one saved by buildDialog, and without it there is nothing to map the
        // tapped position to.
        if (mAvailableAudioRoutes != null && mAvailableAudioRoutes.size() > 0) {
            try {
                // which is the tapped position. For a list [earphone, speaker], tapping position 0
                // switches the route to earphone.
                AudioRouteManager.AudioRoute route = mAvailableAudioRoutes.get(which);
                Log.d("JabberGuestSDK", "Audio route selected: " + route.getName());

                // set the select audio route
                if ( mRouteMgr != null && route.getAudioRouteType() != null) {
                    mRouteMgr.updateAudioRoute(route.getAudioRouteType());
                }
            } catch (IndexOutOfBoundsException e) {
                // We should never get here, but just in case
                Log.d("JabberGuestSDK", "Audio route not set. Index out of bounds: " + which);
            }
        } else {
            Log.e("JabberGuestSDK", "List of available audio routes is null or empty.");
        }
        // Cleared after every selection, because the next tap on the icon fetches a fresh list in
        // buildDialog.
        mAvailableAudioRoutes = null;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder builder = buildDialog();

        // No dialog appears when there is no route manager or no available route.
        if (builder != null) {
            builder.create().show();
        }
    }

    /**
     * Update the ActionBar icon depending on audio route type
     * 
     * @param type the active AudioRouteType
     */
    void updateAudioIcon(JabberGuestCall.AudioRouteType type) {
        // Does nothing before onCreateActionView has built the view or when no type is given;
        // type.drawable is used as a drawable resource id.
        if ( type != null && mActionView != null) {
            Drawable d = mContext.getResources().getDrawable(type.drawable);
            mActionView.setImageDrawable(d);
        }
    }


    private AlertDialog.Builder buildDialog() {
        if (mRouteMgr == null) {
            return null;
        }

        mAvailableAudioRoutes = mRouteMgr.getAvailableAudioRoutes();

        if (mAvailableAudioRoutes == null || mAvailableAudioRoutes.isEmpty()) {
            // no routes to choose from, so no dialog
            return null;
        }

        final int itemCount = mAvailableAudioRoutes.size();
        String[] audioRouteList = new String[itemCount];
        int index = 0;
        // Stays -1, so no item is checked, when no route is marked active.
        int activeIndex = -1;

        // Names are filled in list order, so array position i and list index i name the same
        // route. For [earphone, speaker] with speaker active, activeIndex ends as 1.
        for (AudioRouteManager.AudioRoute route : mAvailableAudioRoutes) {
            audioRouteList[index] = route.getName();
            if (route.isActiveRoute()) {
                activeIndex = index;
            }
            index++;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // This provider is the item listener, so a tap reaches onClick(DialogInterface, int).
        // Cancel has no listener and only closes the dialog.
        builder.setSingleChoiceItems(audioRouteList, activeIndex, this)
                .setNegativeButton(android.R.string.cancel, null)
                .setTitle(R.string.jgsdk_available_audio_ouputs);

        return builder;
    }




}
