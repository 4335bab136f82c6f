/*
 * Fills a list page with the statistics for one media type of the current call. The type comes
 * from the arguments set by newInstance and falls back to video. Once the activity exists, an
 * adapter is built from the call's statistics and a handler poll starts, which refreshes the
 * adapter every half second while the call is connected. When there is no call or it is not
 * connected, polling stops and a dialog is shown whose OK button finishes the host activity.
 * onDestroy drops any pending poll and dismisses the dialog.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;

/**
 * It's used to display call statistics of specific media type.
 * 
 * Here support three types of media: video, audio and presentation. 
 *
 */
public class CallStatisticsFragment extends ListFragment {

    private int mFragmentType;
    private Dialog mAlertDialog;

    /**
     * These type ids are also what the activity switches on when it gathers pages and maps tabs.
     */
    static final int ID_VIDEO_FRAGMENT = 0;
    static final int ID_AUDIO_FRAGMENT = 1;
    static final int ID_PRESENTATION_FRAGMENT = 2;

    static CallStatisticsFragment newInstance(int type) {
        CallStatisticsFragment f = new CallStatisticsFragment();

        Bundle args = new Bundle();
        // The key must match the one read in onCreate.
        args.putInt("fragmentType", type);
        f.setArguments(args);

        return f;
    }
    
    /**
     * The handler binds to the looper of the thread that constructs the fragment, and the poll
     * runs there.
     */
    private Handler mHandler = new Handler();
    protected Runnable mUpdateStatistics = new Runnable() {
        @Override
        public void run() {
            JabberGuestCall instance = JabberGuestCall.getInstance();
            // The poll reschedules itself only in this branch, so once the call is gone it stops
            // and the dialog is shown.
            if (instance != null && isCallActive(instance) ) {
                JabberGuestCall.CallStatistics callStatistics = instance.getStatistics();
                
                // The adapter exists by now, because onActivityCreated sets it before posting the
                // first poll.
                CallStatisticsListAdapter adapter = (CallStatisticsListAdapter)getListAdapter();
                adapter.updateCallStatistics(callStatistics);
                
                // 0.5 seconds
                mHandler.postDelayed(this, 500);
            } else {
                showNoStatisticsDialog();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments give the video type.
        mFragmentType = (getArguments() != null ? getArguments().getInt("fragmentType") : ID_VIDEO_FRAGMENT);
    }
    
    @Override
    public void onDestroy() {
        // Without this, a pending poll could run after the fragment is gone and touch its adapter
        // and activity.
        mHandler.removeCallbacks(mUpdateStatistics);
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.jgsdk_fragment_call_statistics, container, false);
        return v;
    }

    @Override
    public void onViewCreated(android.view.View view, android.os.Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Depending on the arguments use the proper adapter
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        JabberGuestCall instance = JabberGuestCall.getInstance();

        JabberGuestCall.CallStatistics callStatistics = instance.getStatistics();
        CallStatisticsListAdapter adapter = new CallStatisticsListAdapter(mFragmentType, getActivity(),
                callStatistics);
        setListAdapter(adapter);
        
        //check call statistics every half second
        mHandler.postDelayed(mUpdateStatistics, 500);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        
    }
    
    /**
     * Only a non-null call in the Connected state counts; every other state is inactive.
     */
    private boolean isCallActive(JabberGuestCall instance) {
        if (instance != null && instance.getState() == JabberGuestCall.State.GuestCallStateConnected)
            return true;
        
        return false;
    }
    
    private void showNoStatisticsDialog() {
        // Skips building a second dialog while one is already showing.
        if (mAlertDialog == null || !mAlertDialog.isShowing()) {
            mAlertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(R.string.jgsdk_call_statistics_alert_dialog_title)
                    .setMessage(R.string.jgsdk_call_statistics_alert_dialog_message)
                    .setNegativeButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                        int whichButton) {
                                    finishActivity();
                                }
                            }).create();
            
            // A touch outside does not dismiss the dialog, but the back key can still cancel it.
            mAlertDialog.setCanceledOnTouchOutside(false);
            mAlertDialog.show();
        }
    }
    
    private void finishActivity() {
        getActivity().finish();
    }

}
