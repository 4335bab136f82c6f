/*
 * Shows live call statistics on a screen where a row of tabs and a swipeable pager stay in step:
 * selecting a page moves the tab, and selecting a tab moves the pager to the page for that media
 * kind. Pages come from CallStatisticsPagerAdapter, and the tabs are only headers whose content is
 * an empty view. The copy menu item and the send button both gather text for the pages from the
 * current call through CallStatisticsHelper. Copy puts that text on the clipboard, while send
 * writes it to a file on a background task and then opens a mail chooser with the file attached.
 * The file is deleted when the activity is destroyed.
 */
package com.cisco.jabber.guest.sdk.statistics;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.cisco.jabber.guest.sdk.JabberGuestCall;
import com.cisco.jabber.guest.sdk.R;

/**
 * It's used to display call statistics of media type.
 * 
 * Here support three types of media: video, audio and presentation. 
 *
 */
public class CallStatisticActivity extends FragmentActivity implements
        ViewPager.OnPageChangeListener, TabHost.OnTabChangeListener {

    private ViewPager mViewPager;
    private CallStatisticsPagerAdapter mCallStatisticsPagerAdapter;
    private TabHost mTabHost;

    /**
     * Tab tags, used both when the tabs are built and in onTabChanged to map a tab back to a page
     * type.
     */
    private final static String VIDEO = "video";
    private final static String AUDIO = "audio";
    private final static String PRESENTATION = "presentation";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // FULL_SENSOR lets the sensor pick any of the four orientations.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR);
        setTitle(R.string.jgsdk_call_statistics_title);

        setContentView(R.layout.jgsdk_call_statistic_activity);

        // The pager and its adapter are built first because tab changes and the statistics
        // gathering both read them.
        initViewPager();

        initTabHost();
        
        initSendButton();
        
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the file that sendViaMail writes; it runs on every destroy, whether or not a
        // file was written.
        CallStatisticsHelper.deleteFile(CallStatisticsHelper.STATISTIC_FILE_PATH);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.jgsdk_call_statistic_menu, menu);
        return true;
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Stays false for the home case, after the activity is finished.
        boolean ret = false;
        int id = item.getItemId();
        if (id == R.id.copy ) {
            copyStatistics2Clipboard();
            ret = true;
        } else if (id == android.R.id.home) {
            finish();
        } else {
            ret = super.onOptionsItemSelected(item);
        }
       
        return ret;
    }

    @SuppressWarnings("deprecation")
    private String getAllMediaStatistics() {
        JabberGuestCall instance = JabberGuestCall.getInstance();
        JabberGuestCall.CallStatistics callStatistics = instance.getStatistics();
        String callerName = instance.getToDisplayName();

        StringBuilder totalStatistics = new StringBuilder();
        int size = mCallStatisticsPagerAdapter.getCount();
        for (int i = 0; i < size; i++) {
            int type = mCallStatisticsPagerAdapter.getItemTypeByPosition(i);
            //copy the statistics one by one
            switch (type) {
            case CallStatisticsFragment.ID_AUDIO_FRAGMENT:
                totalStatistics.append("--------------------------------------------\n");
                totalStatistics.append(CallStatisticsHelper.getAudioMediaStatistics(this,
                        callStatistics, callerName));
                totalStatistics.append("\n\n");
                break;
            case CallStatisticsFragment.ID_PRESENTATION_FRAGMENT:
                totalStatistics.append("--------------------------------------------\n");

                totalStatistics.append(CallStatisticsHelper.getPresentationMediaStatistics(this,
                        callStatistics, callerName));
                totalStatistics.append("\n\n");
                break;
            case CallStatisticsFragment.ID_VIDEO_FRAGMENT:
                totalStatistics.append("--------------------------------------------\n");
                totalStatistics.append(CallStatisticsHelper.getVideoMediaStatistics(this,
                        callStatistics, callerName));
                totalStatistics.append("\n\n");
                break;
            }
        }

        return totalStatistics.toString();
    }

    @SuppressWarnings("deprecation")
    private void copyStatistics2Clipboard() {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip has no label, only the plain statistics text.
        ClipData clip = ClipData.newPlainText(null, getAllMediaStatistics());
        clipboard.setPrimaryClip(clip);
        Toast.makeText(this, R.string.jgsdk_call_statistics_toast, Toast.LENGTH_SHORT).show();
    }

    private void sendViaMail() {
        // The toast appears before the file is written; the chooser opens later, from the task's
        // onPostExecute.
        Toast.makeText(this, R.string.jgsdk_call_statistics_progress, Toast.LENGTH_SHORT).show();
        
        GenerateMeiaStatisticsFileTask task = new GenerateMeiaStatisticsFileTask();
        // Must be set before execute, because onPostExecute needs an activity to start the
        // chooser.
        task.context = this;
        // params[0] is the file path and params[1] the text. The text is gathered here on the UI
        // thread, and only the file write runs in the background.
        task.execute(CallStatisticsHelper.STATISTIC_FILE_PATH, getAllMediaStatistics());

    }

    /**
     * Builds a SEND intent with the message MIME type and the subject string, then wraps it in a
     * chooser titled with the send button label.
     */
    private static void sendMediaStatistic(Activity context, String filepath) {
        String emailSubject = context.getString(R.string.jgsdk_call_statistics_email_subject);
        final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.setType("message/rfc822");
        emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailSubject);
        if (!TextUtils.isEmpty(filepath)) {
            // The path is turned into a file scheme URI; with an empty path the mail carries only
            // the subject.
            emailIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + filepath));
        }
        context.startActivity(Intent.createChooser(emailIntent,
                context.getString(R.string.jgsdk_call_statistics_send_button)));
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * TabHost requires content for each tab, so this returns a bare empty View; the pager shows
     * the real content.
     */
    public class DummyTabContent implements TabHost.TabContentFactory {
        private final Context mContext;

        public DummyTabContent(Context context) {
            mContext = context;
        }

        @Override
        public View createTabContent(String tag) {
            View v = new View(mContext);
            return v;
        }
    }

    private void initViewPager() {
        mCallStatisticsPagerAdapter = new CallStatisticsPagerAdapter(getSupportFragmentManager());
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mCallStatisticsPagerAdapter);
        mViewPager.setOnPageChangeListener(this);
    }
    
    private void initSendButton() {
        Button btn = (Button)findViewById(R.id.send_btn);
        btn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                sendViaMail();
            } 
        });
    }

    /**
     * setup() is required before addTab when the TabHost is found by id. onPageSelected passes the
     * page position straight to setCurrentTab, so the tab order here (video, audio, presentation)
     * must match the adapter's page order.
     */
    private void initTabHost() {
        mTabHost = (TabHost) findViewById(android.R.id.tabhost);
        mTabHost.setup();

        LayoutInflater inflater = LayoutInflater.from(this);

        // The group holding the tabs is made visible here.
        findViewById(R.id.tabs_group).setVisibility(View.VISIBLE);
        
        // Each tab gets its own inflated indicator, because a view can have only one parent.
        RelativeLayout tabVideo = (RelativeLayout) inflater.inflate(R.layout.jgsdk_tab_indicator,
                null);
        TextView textTabVideo = (TextView) tabVideo.findViewById(R.id.tv_text);
        textTabVideo.setText(R.string.jgsdk_call_statistics_tab_video);
        mTabHost.addTab(mTabHost.newTabSpec(VIDEO).setIndicator(tabVideo).setContent(new DummyTabContent(this)));

        RelativeLayout tabAudio = (RelativeLayout) inflater.inflate(R.layout.jgsdk_tab_indicator,
                null);
        TextView textTabAudio = (TextView) tabAudio.findViewById(R.id.tv_text);
        textTabAudio.setText(R.string.jgsdk_call_statistics_tab_audio);
        mTabHost.addTab(mTabHost.newTabSpec(AUDIO).setIndicator(tabAudio).setContent(new DummyTabContent(this)));
        
        RelativeLayout tabPresentation = (RelativeLayout) inflater.inflate(R.layout.jgsdk_tab_indicator,
                null);
        TextView textTabPresentation = (TextView) tabPresentation.findViewById(R.id.tv_text);
        textTabPresentation.setText(R.string.jgsdk_call_statistics_tab_screenshare);
        mTabHost.addTab(mTabHost.newTabSpec(PRESENTATION).setIndicator(tabPresentation).setContent(new DummyTabContent(this)));

        // The listener is attached after all tabs are added.
        mTabHost.setOnTabChangedListener(this);
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    @Override
    public void onPageSelected(int arg0) {
        // The position is used as the tab index with no mapping.
        mTabHost.setCurrentTab(arg0);
    }

    @Override
    public void onTabChanged(String tabId) {
        // Maps the tag to a fragment type and asks the adapter for that type's position; unknown
        // tags change nothing.
        if (VIDEO.equals(tabId)) {
            mViewPager.setCurrentItem(mCallStatisticsPagerAdapter.getPositionByType(CallStatisticsFragment.ID_VIDEO_FRAGMENT));
        } else if (AUDIO.equals(tabId)) {
            mViewPager.setCurrentItem(mCallStatisticsPagerAdapter.getPositionByType(CallStatisticsFragment.ID_AUDIO_FRAGMENT));
        } else if (PRESENTATION.equals(tabId)) {
            mViewPager.setCurrentItem(mCallStatisticsPagerAdapter.getPositionByType(CallStatisticsFragment.ID_PRESENTATION_FRAGMENT));
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    
    /**
     * Writes the text to the path off the UI thread and returns the path, so onPostExecute can
     * open the mail chooser on the UI thread.
     */
    class GenerateMeiaStatisticsFileTask extends AsyncTask<String, Integer, String> {

        private Activity context;
        
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        
        @Override
        protected String doInBackground(String ... params) {
            CallStatisticsHelper.writeFile(params[0], params[1]);
            // The path given is passed on as the task result.
            return params[0];
        }
        
        @Override
        protected void onPostExecute(String filepath) {
            CallStatisticActivity.sendMediaStatistic(context, filepath);
        }
        
    }
}
