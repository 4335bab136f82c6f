package com.cisco.jabber.guest.sdk;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import com.cisco.jabber.guest.sdk.util.Log;

/**
 * A base class for activities.  Contains common tasks, such as setting the log levels
 * and styling the action bar.
 */
public abstract class BaseActivity extends Activity {
    protected TextView mTitle;
    private Chronometer mSubtitle;

    protected AlertDialog mErrorDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before any setTitle or setSubtitle call, since mTitle and mSubtitle are
        // assigned in styleActionBar.
        styleActionBar();

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);    
        // Each of the three log levels is read from its own preference key and defaults to
        // "Warning" when the key is missing.
        String current_level_str = sp.getString("LOGLEVEL", "Warning");
        int current_level = Log.convertLogLevelString(current_level_str);
        Log.setLogLevel(current_level);    

        String current_jcf_level_str = sp.getString("JCF_LOGLEVEL", "Warning");
        int current_jcf_level = Log.convertLogLevelString(current_jcf_level_str);
        Log.setJcfLogLevel(current_jcf_level);    

        String current_cpve_level_str = sp.getString("CPVE_LOGLEVEL", "Warning");
        int current_cpve_level = Log.convertLogLevelString(current_cpve_level_str);
        Log.setCpveLogLevel(current_cpve_level);    
    }

    @Override
    protected void onPause(){
        super.onPause();
        
        if(mErrorDialog != null && mErrorDialog.isShowing()){
        	mErrorDialog.dismiss();
        }
        // Cleared on pause so that after resume the next error builds a fresh dialog instead of
        // being blocked by a stale one.
        mErrorDialog = null;
    }

    /**
     * An overriding layout must contain a TextView with android.R.id.text1 and a Chronometer with
     * android.R.id.text2, or the casts and lookups in styleActionBar fail.
     */
    protected int getActionBarCustomView() {
        return R.layout.jgsdk_actionbar_custom_view;
    }

    private void styleActionBar() {
        final ActionBar ab = getActionBar();
        if (!ab.isShowing()) {
            ab.show();
        }
        ab.setCustomView(getActionBarCustomView());

        final View v = ab.getCustomView();
        mTitle = (TextView) v.findViewById(android.R.id.text1);
        mTitle.setText(getTitle());
        mSubtitle = (Chronometer) v.findViewById(android.R.id.text2);

        // The subtitle starts hidden, because a null subtitle sets it to GONE.
        setSubtitle(null);
    }

    @Override
    public void setTitle(int resId) {
        super.setTitle(resId);
        mTitle.setText(getTitle());
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        mTitle.setText(getTitle());
    }

    public void setSubtitle(CharSequence subtitle) {
        // A null or empty subtitle hides the view. The chronometer is stopped so a running timer
        // does not overwrite the new text.
        mSubtitle.setVisibility(TextUtils.isEmpty(subtitle) ? View.GONE : View.VISIBLE);
        mSubtitle.stop();
        mSubtitle.setText(subtitle);
    }

    @Override
    public void setTitleColor(int textColor) {
        super.setTitleColor(textColor);
        mTitle.setTextColor(textColor);
        mSubtitle.setTextColor(textColor);
    }

    /**
     * Chronometer counts from base on the SystemClock.elapsedRealtime timeline.
     */
    public void startChronometer(long base) {
        mSubtitle.setVisibility(View.VISIBLE);
        mSubtitle.setBase(base);
        mSubtitle.start();
    }

    /**
     * A utility function to return localized information from bundle
     * @param bundle an instance of Bundle
     * @return A string containing localized text
     */
    protected String getErrorMessage(Bundle bundle) {
        String message = null;
        // Check if user related info to be shown via dialog exists in the bundle passed with the intent call or error message.
        if (bundle != null && bundle.containsKey("userMessage")) {
            // "userMessage" holds a string resource id, not the text itself.
            int msgId = bundle.getInt("userMessage");
            // Look up the user message in the string resources
            message = getString(msgId);
        }
        return message;
    }

    /**
     * A utility function to return localized tile from bundle
     * @param bundle an instance of Bundle
     * @return A string containing localized text to be displayed as title for dialog
     */
    protected String getErrorTitle(Bundle bundle) {
        String message = null;
        // Look up the user title in the string resources
        if (bundle != null && bundle.containsKey("userTitle")) {
            int titleId = bundle.getInt("userTitle");
            message = getString(titleId);
        }

        return message;
    }

    /**
     * A utility function for showing error dialog
     * @param intent An instance containing complete error details to be displayed to user
     * @param positiveBtnListener a {@link DialogInterface.OnClickListener} for positive button clicks
     */
    protected void displayCallErrorDialog(Intent intent, DialogInterface.OnClickListener positiveBtnListener) {

        String message = getErrorMessage(intent.getExtras());
        String title = getErrorTitle(intent.getExtras());

        // The dialog is shown only when both title and message resolve. Otherwise nothing is
        // shown.
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(message)) {
        	// Make sure not to show dialog repeatedly
        	if(mErrorDialog != null && mErrorDialog.isShowing()){
        		return;
        	}
            // Not cancelable, so only the OK button closes it.
            mErrorDialog = new AlertDialog.Builder(this, R.style.jgsdk_dialog_theme).setMessage(message).setTitle(title)
                    .setPositiveButton(android.R.string.ok, positiveBtnListener).setCancelable(false).create();

            Window errorDialogWindow = mErrorDialog.getWindow();
            errorDialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            mErrorDialog.show();
            // AlertDialog creates its buttons during show(), so the button can only be styled
            // after that call.
            Button button = mErrorDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            button.setBackgroundResource(R.drawable.jgsdk_error_dialog_btn_background);
        }
    }

}
