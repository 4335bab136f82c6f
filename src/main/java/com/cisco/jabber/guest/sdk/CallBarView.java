/*
 * Builds a row of call-control buttons from a bitmask and keeps their activated and enabled states
 * in step with the call singleton each time an SDK broadcast arrives. Clicks are sent to mute or
 * unmute, end the call, or open a KeypadView overlay. The overlay is added to the root FrameLayout
 * and placed above or below the bar, scaled to fit the free space. showKeypad fills
 * mAvailableHeights through availableHeight before determineKeypadLocation reads it. The receiver
 * is registered on attach, and on detach it is unregistered and the overlay removed; ending during
 * a remote screen share can first show a confirmation dialog.
 */
package com.cisco.jabber.guest.sdk;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cisco.jabber.guest.sdk.util.Log;

/**
 * CallBarView LinearLayout containing buttons for control of the call.
 */
public class CallBarView extends LinearLayout implements View.OnClickListener {

    /***
     * All buttons button desired.
     */
    public static final int BUTTON_ALL = 0xFF;
    /**
     * Enable audio button desired.
     */
    public static final int BUTTON_AUDIO = 0x01;
    /**
     * Enable video button desired.
     */
    public static final int BUTTON_VIDEO = 0x02;
    /**
     * Enable keypad button desired.
     */
    public static final int BUTTON_KEYPAD = 0x08;
    /**
     * Enable call hook button desired.
     */
    public static final int BUTTON_HOOK = 0x10;

    /**
     * These values are also indices into mAvailableHeights: 0 is the space above the bar and 1 the
     * space below. -1 means neither side fits.
     */
    private static final int KEYPAD_POSITION_UNKNOWN = -1;
    private static final int KEYPAD_POSITION_ABOVE = 0;
    private static final int KEYPAD_POSITION_BELOW = 1;

    /**
     * Bitmask of BUTTON_* flags. For example, BUTTON_AUDIO | BUTTON_HOOK (0x11) yields only the
     * mute and end buttons. Only the four single flags are ever tested.
     */
    private int mButtons;
    private KeypadView mKeypadView;
    /**
     * Recomputed on every showKeypad call and indexed by the KEYPAD_POSITION_* values.
     */
    private float[] mAvailableHeights;
    /**
     * Smallest scale accepted when the keypad does not fit at full height. If both sides are below
     * this, the keypad is not shown.
     */
    private final float KEYPAD_MIN_SCALE = 0.6f;
    
    /**
     * Every SDK broadcast refreshes the buttons, whatever its action.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateButtonStates();
        }
    };

    /**
     * Value in dp, converted to pixels each time it is used. It is the gap between bar and keypad,
     * and availableHeight subtracts it twice per side.
     */
    private int keypadView_bottomPading = 9;  // to adjust the separation between keypadview and callbar
    /**
     * When false, the end button ends the call directly, without a dialog.
     */
    private boolean mEnableConfirmEndCallDialog = false;
    
    /**
     * CallBarView Constructor to be used programmatically.
     */
    public CallBarView(Context context) {
        this(context, null);
    }

    /**
     * CallBarView Constructor to be used by xml layout.
     */
    public CallBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * CallBarView Constructor to be used by xml layout.
     */
    public CallBarView(Context context, AttributeSet attrs, int defStyle) {
        // Both shorter constructors chain to this one, so the setup below runs for every instance.
        super(context, attrs, defStyle);

        // Set the default states
        mButtons = BUTTON_ALL;

        // Read the xml attributes
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CallBarView, 0, 0);
        try {
            // If the attribute is absent, the BUTTON_ALL default set above is kept.
            mButtons = a.getInteger(R.styleable.CallBarView_buttons, mButtons);
        } finally {
            a.recycle();
        }
        // The keypad is created once and reused. It is attached to the root view only when first
        // shown.
        mKeypadView = new KeypadView(getContext());

        addButtons();
        // Registers this view's context with the call singleton when the bar is constructed.
        JabberGuestCall jgc = JabberGuestCall.getInstance();
        jgc.registerContext(context);
    }

    /**
     * Set visible buttons, as the xml "buttons" attribute.
     * See BUTTON_* constants.
     * @param buttons
     */
    public void setButtons(int buttons) {
        mButtons = buttons;
        // Rebuilds all children, so any previous buttons and their states are discarded.
        addButtons();
    }

    private boolean isButtonDesired(int button) {
        // True when any bit overlaps; callers pass one flag at a time.
        return (mButtons & button) != 0;
    }

    private void addButton(int button) {
        // The text-and-icon layout is the default. Only the end button switches to the image
        // layout.
        int resourceLayout = R.layout.jgsdk_call_control_button;
        int resourceText = 0;
        int resourceDrawable = 0;
        switch (button) {
        case BUTTON_AUDIO:
            resourceText = R.string.jgsdk_control_bar_mute;
            resourceDrawable = R.drawable.jgsdk_ic_ccb_mute;
            break;
        case BUTTON_VIDEO:
            resourceText = R.string.jgsdk_call_statistics_tab_video;
            resourceDrawable = R.drawable.jgsdk_ic_ccb_stop;
            break;
        case BUTTON_KEYPAD:
            resourceText = R.string.jgsdk_control_bar_keypad;
            resourceDrawable = R.drawable.jgsdk_ic_ccb_keypad;
            break;
        case BUTTON_HOOK:
            resourceLayout = R.layout.jgsdk_call_control_imagebutton;
            resourceText = R.string.jgsdk_control_bar_end;
            resourceDrawable = R.drawable.jgsdk_ic_ccb_end;
            break;
        }

        // Inflating with this bar as root appends the new view as its last child, which is why it
        // is fetched at getChildCount()-1.
        inflate(getContext(), resourceLayout, this);
        View btn = getChildAt(getChildCount()-1);
        // The end button's layout yields an ImageView and the others a Button; these casts depend
        // on that.
        if (button == BUTTON_HOOK)
            ((ImageView) btn).setImageResource(resourceDrawable);
        else {
            ((Button) btn).setCompoundDrawablesWithIntrinsicBounds(0, resourceDrawable, 0, 0);
            ((Button) btn).setText(resourceText);
        }
        // The id is set to the flag value, so onClick, updateButtonStates and
        // findViewById(BUTTON_KEYPAD) find buttons by their flag.
        btn.setId(button);
        btn.setOnClickListener(this);
    }

    /**
     * Only the audio and video buttons follow call state. If there is no call instance, their
     * states are left unchanged.
     */
    private void updateButtonStates() {
        int count = getChildCount();
        for (int pos=0; pos < count; pos++) {
             View btn = getChildAt(pos);
             int button = btn.getId();
             JabberGuestCall jgc = JabberGuestCall.getInstance();
             switch (button) {
             case BUTTON_AUDIO:
                 // Activated mirrors the muted state, so a state-list drawable can show it.
                 if (jgc != null) btn.setActivated(jgc.isAudioMuted());
                 break;
             case BUTTON_VIDEO :
                 if (jgc != null) {
                     btn.setEnabled(jgc.isVideoControlEnabled());
                     // Video can be disabled and muted independently; enabled comes from
                     // isVideoControlEnabled.
                     btn.setActivated(jgc.isVideoMuted());
                 }
                 break;
             }
        }
    }

    private void addButtons() {
        // Rebuilding from scratch keeps the order fixed at audio, video, keypad, hook, whatever
        // the bitmask.
        removeAllViews();

        if (isButtonDesired(BUTTON_AUDIO) ) {
            addButton(BUTTON_AUDIO);
        }
        if (isButtonDesired(BUTTON_VIDEO) ) {
            addButton(BUTTON_VIDEO);
        }
        if (isButtonDesired(BUTTON_KEYPAD) ) {
            addButton(BUTTON_KEYPAD);
        }
        if (isButtonDesired(BUTTON_HOOK) ) {
            addButton(BUTTON_HOOK);
        }
        // Background depends on position: a lone button gets the full shape. With three buttons
        // they get start, middle and end.
        int buttonCount = getChildCount();
        if (buttonCount == 1) {
            setBackgroundResourceWithPadding(getChildAt(0), R.drawable.jgsdk_ccb_background);
        } else if (buttonCount > 1) {
            for (int pos=0; pos < buttonCount; pos++) {
                if (pos == 0) setBackgroundResourceWithPadding(getChildAt(pos), R.drawable.jgsdk_ccb_background_start);
                else if (pos == buttonCount-1) setBackgroundResourceWithPadding(getChildAt(pos), R.drawable.jgsdk_ccb_background_end);
                else setBackgroundResourceWithPadding(getChildAt(pos), R.drawable.jgsdk_ccb_background_middle);
            }
        }
        // New buttons reflect the current call state at once instead of waiting for a broadcast.
        updateButtonStates();
    }

    /**
     * setBackgroundResource can replace padding with the drawable's padding. Saving and restoring
     * keeps the padding from the layout.
     */
    private void setBackgroundResourceWithPadding(View v, int resource) {
        int padLeft = v.getPaddingLeft();
        int padTop = v.getPaddingTop();
        int padRight = v.getPaddingRight();
        int padBottom = v.getPaddingBottom();
        v.setBackgroundResource(resource);
        v.setPadding(padLeft, padTop, padRight, padBottom);

    }

    @Override
    public void onClick(View view) {
        JabberGuestCall jgc = JabberGuestCall.getInstance();
        switch (view.getId()) {
        // Toggles from the current muted state. The button's activated state is not set here; it
        // changes when the next broadcast runs updateButtonStates.
        case BUTTON_AUDIO:
            if (view.isEnabled()) {
                if (jgc != null && jgc.isAudioMuted())
                    jgc.unmuteAudio();
                else if (jgc != null)
                    jgc.muteAudio();
            }
            break;
        case BUTTON_VIDEO:
            if (view.isEnabled()) {
                if (jgc != null && jgc.isVideoMuted())
                    jgc.unmuteVideo();
                else if (jgc != null)
                    jgc.muteVideo();
            }
            break;
        // Activated is read back after toggling, so it stays false when showKeypad fails to place
        // the keypad.
        case BUTTON_KEYPAD:
            toggleShowKeypad();
            view.setActivated(isKeypadOpen());
            break;
        case BUTTON_HOOK:
            // The dialog appears only when remote share is active and the option is enabled.
            // Otherwise the call ends at once.
            if (jgc != null && jgc.isRemoteScreenShareActive() && mEnableConfirmEndCallDialog)
                showRemoteScreenShareEndDialog();
            else if (jgc != null)
                jgc.end();
            break;
        }
    }

    private void showRemoteScreenShareEndDialog() {
        RemoteScreenShareDialog dlg = new RemoteScreenShareDialog();
        dlg.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        // The view's context must be an Activity, or this cast throws.
        FragmentManager fm = ((Activity) getContext()).getFragmentManager();
        dlg.show(fm, "EndRemoteShare");
    }
    

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a 100 ms delay, an open keypad is placed again for the new configuration, without
        // animation.
        postDelayed(new Runnable() {  
            @Override
            public void run() {
                if (isKeypadOpen())
                    showKeypad(false); //do not animate this keypad resizing so a smooth orientation change can be shown 
            }
        }, 100);
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        JabberGuestCall.registerReceiver(getContext(), mBroadcastReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        // The keypad lives in the root view, not in this bar, so it must be detached explicitly.
        removeKeypad();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // If this view is being hidden, hide the keypad
        if ((visibility == View.INVISIBLE || visibility == View.GONE)
                && isKeypadOpen()) {
            // The keypad button's activated state is cleared so it no longer shows the keypad as
            // open.
            hideKeypad();
            Button keypad = (Button) findViewById(BUTTON_KEYPAD);
            keypad.setActivated(false);
        }
    }

    /**
     * Show the Keypad
     */
    protected void showKeypad() {
       showKeypad(true);
    }

    
    /**
    * Shows the Keypad for a specific callBar. The keypad will be displayed on the optimal location 
    * available depending on the device orientation or size in the callBar location.
    * Also it could manage device configuration changes.
    * @param animate True to show a scaling animation, false not to.
    */
    protected void showKeypad(boolean animate) {

        //if a visible keypad we need to remove it
        if (isKeypadOpen()) {
            // hideKeypad only sets GONE, so the view stays attached and is repositioned and reused
            // below.
            this.setTranslationY(0);
            hideKeypad();
        }

        float scaleHeight = 1.0f;
        int[] locationCall = new int[2];
        getLocationInWindow(locationCall);
        Rect r = new Rect();
        getWindowVisibleDisplayFrame(r);

        //by default we show all keys
        mKeypadView.setDigitsTextViewVisibility(View.VISIBLE);
        
        //Get the real height we need
        mKeypadView.measure(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Unscaled height, used as the reference for both placement and scale.
        int defaultHeight = mKeypadView.getMeasuredHeight();

        mAvailableHeights = availableHeight();

        int defaultKeypadLocation = determineKeypadLocation(defaultHeight);

        if (defaultKeypadLocation != KEYPAD_POSITION_UNKNOWN) {
            // Scale is free space divided by full height, capped at 1. For example, 480 px free
            // for a 600 px keypad gives 0.8; 700 px free gives 1.0.
            scaleHeight = Math.min( mAvailableHeights[defaultKeypadLocation] / defaultHeight, 1.0f);
        }

        Log.d("JabberGuestSDK", "keypad scale = " + scaleHeight);

        if (getRootView() instanceof FrameLayout) {
            FrameLayout rootView = (FrameLayout) getRootView();

            //Creating the FrameLayout parameters with default values(WRAP_CONTENT)
            FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // The dp gap converted to pixels for the margin math below.
            float dimensionInPixels = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    keypadView_bottomPading,
                    getResources().getDisplayMetrics());

            // Above: pivot at top, margin = bar top − gap − scaled height. Example: bar at 1000,
            // gap 27, height 600, scale 0.8 gives margin 493. The keypad spans 493 to 973, ending
            // 27 px above the bar.
            if(defaultKeypadLocation == KEYPAD_POSITION_ABOVE){
                mKeypadView.setPivotY(0);
                frameParams.topMargin = (int) (locationCall[1] - dimensionInPixels - (mKeypadView.getMeasuredHeight()*scaleHeight));
            }else if(defaultKeypadLocation == KEYPAD_POSITION_BELOW){
                // Below: the pivot is at the bottom, so shrinking moves the visible top down.
                // Example: bar at 200, bar height 100, gap 27, height 600, scale 0.8 gives margin
                // 207. The bottom stays at 807 and the visible top is 327, which is 27 px under
                // the bar.
                mKeypadView.setPivotY(mKeypadView.getMeasuredHeight());
                frameParams.topMargin = (int) (locationCall[1] + getHeight() + dimensionInPixels - ((1.0f-scaleHeight)*mKeypadView.getMeasuredHeight()));
            }else{
                // With no usable side, the keypad button is deactivated and nothing is shown.
                Button keypad = (Button) findViewById(BUTTON_KEYPAD);
                keypad.setActivated(false);
                Log.e("JabberGuestSDK", "Unable to determinate the best fit position of keypad. Failed to show the Keypad view.");
                return;
            }

            // Centered horizontally, with topMargin measured from the root's top edge.
            frameParams.gravity= Gravity.CENTER_HORIZONTAL | Gravity.TOP;
            mKeypadView.setLayoutParams(frameParams);
            mKeypadView.setScaleX(scaleHeight);
            mKeypadView.setScaleY(scaleHeight);
            // A centered X pivot makes the keypad shrink equally on both sides.
            mKeypadView.setPivotX(mKeypadView.getMeasuredWidth()/2);

            // Starts from zero scale and grows to the target scale over 150 ms.
            if (animate) {  
                mKeypadView.setScaleX(0f);
                mKeypadView.setScaleY(0f); 
                mKeypadView.animate().setDuration(150).scaleY(scaleHeight).scaleX(scaleHeight);  
            }

            // Added only the first time; later calls reuse the attached view.
            if(mKeypadView.getParent() == null)
                rootView.addView(mKeypadView);  
            mKeypadView.setVisibility(View.VISIBLE); 
        }
    }

    /**
    * Removes the keypad view.
    */
    private void removeKeypad() {
        // After removal, isKeypadOpen is false until showKeypad adds the keypad again.
        ViewGroup parent = (ViewGroup) mKeypadView.getParent();
        if (parent != null)
            parent.removeView(mKeypadView);
    }
        
    /**
    * Hides the keypad view.
    */
    private void hideKeypad() {
    	// The view stays attached; isKeypadOpen turns false only through the visibility test.
    	mKeypadView.setVisibility(View.GONE);
    }

   /**
    * Toggle Keypad open or closed state.
    */
    protected void toggleShowKeypad() {
        if (isKeypadOpen()){
            // Animates the bar's own translation back to zero over 150 ms while the keypad hides.
            animate().translationY(0)
                     .setDuration(150);
            hideKeypad();
            // Clears the digits shown, so the next opening starts empty.
            mKeypadView.clearDisplayedDigits();

        } else {
            showKeypad();
        }
    }

   /**
    * Returns true if the keypad is attached and visible.
    * @return boolean
    */
    public boolean isKeypadOpen() {
        // All three checks are needed: a keypad that is attached but GONE counts as closed.
        return mKeypadView != null && mKeypadView.getParent() != null && mKeypadView.getVisibility() == View.VISIBLE;
    }

    /**
    * Enable or disable the confirm screen share dialog.
    * @param enable If true, show dialog if remote screen share activated, otherwise just end the call.
    */
    public void setEnableConfirmEndCallDialog(boolean enable){
        mEnableConfirmEndCallDialog = enable;
    }

    /**
     * Determines the available height to display the keypad view in the available space above and below the call bar view.
     * @return float[]
     */
     private float[] availableHeight() {

         // Indexed by KEYPAD_POSITION_ABOVE and KEYPAD_POSITION_BELOW.
         float[] availableHeight = new float[2];

         //Making the call/screen statistics about position and size
         int[] locationCallBarView = new int[2];
         getLocationInWindow(locationCallBarView);  //get the window view position of callBarView
         Rect r = new Rect();   //top - bottom important for the height calculation
         getWindowVisibleDisplayFrame(r);    //top - statusBar, bottom - screen height
         // The frame's top edge is treated as space unavailable above the bar.
         int actionBarHeight = r.top;  //space taken above the visible display frame
         float dimensionInPixels = TypedValue.applyDimension(
                 TypedValue.COMPLEX_UNIT_DIP,
                 keypadView_bottomPading,
                 getResources().getDisplayMetrics());

         //calculate the correct available space
         availableHeight[KEYPAD_POSITION_ABOVE] = locationCallBarView[1] - actionBarHeight - dimensionInPixels  - dimensionInPixels; 
         // Example: frame bottom 1800, bar top 1000, bar height 150, gap 27 gives 1800 − 1150 − 54
         // = 596.
         availableHeight[KEYPAD_POSITION_BELOW] = r.bottom - locationCallBarView[1] - getHeight() - dimensionInPixels - dimensionInPixels;

         return availableHeight;
     }


     /**
      * Function that determines the best location to display the Keypad view.
      * @param defaultHeight the default measured height of the keypad. 
      * @return int
      */
     private int determineKeypadLocation(int defaultHeight) {

         int newPosition = KEYPAD_POSITION_UNKNOWN;

         final float minScale = KEYPAD_MIN_SCALE;
         float scaleAboveHeigth = mAvailableHeights[KEYPAD_POSITION_ABOVE] / defaultHeight;
         float scaleBelowHeigth = mAvailableHeights[KEYPAD_POSITION_BELOW] / defaultHeight;

         // Order of preference: full fit above, then full fit below, then the side with the larger
         // scale if it reaches KEYPAD_MIN_SCALE, with ties going above. Example: height 600 with
         // 420 above (0.7) and 300 below (0.5) picks above. With 300 on both sides (0.5), the
         // result is unknown.
         if(mAvailableHeights[KEYPAD_POSITION_ABOVE] >= defaultHeight){
             newPosition = KEYPAD_POSITION_ABOVE;
         }else if(mAvailableHeights[KEYPAD_POSITION_BELOW] >= defaultHeight){
             newPosition = KEYPAD_POSITION_BELOW;      
         }else if((scaleAboveHeigth >= scaleBelowHeigth) && (scaleAboveHeigth >= minScale)){
             newPosition = KEYPAD_POSITION_ABOVE;
         }else if((scaleBelowHeigth >= scaleAboveHeigth) && (scaleBelowHeigth >= minScale)){
             newPosition = KEYPAD_POSITION_BELOW;
         }else{
             Log.e("JabberGuestSDK", "There is no space available to display the keypadview");
         }

         Log.d("JabberGuestSDK", "Keypad will be display in position " + newPosition);

         return newPosition;

     }

     /**
      * Asks the user to confirm ending the call while a remote screen share is active. It is a
      * public static nested class so the fragment framework can re-create it.
      */
     public static class RemoteScreenShareDialog extends DialogFragment
     {
     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container,
     Bundle savedInstanceState) {
     View view = inflater.inflate(R.layout.jgsdk_end_screen_share_dialog, container, false);
     // A transparent window background leaves only the inflated layout visible.
     getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
     getDialog().setCanceledOnTouchOutside(false);
     Button button = (Button) view.findViewById(R.id.jgsdk_dialog_remote_share_end_cancel_button);
     // Each button is wired only if the layout contains it.
     if (button != null) {
     button.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
     getDialog().dismiss();
     }
     });
     }
     button = (Button) view.findViewById(R.id.jgsdk_dialog_remote_share_end_ok_button);
     if (button != null) {
     button.setOnClickListener(new View.OnClickListener() {
     @Override
     public void onClick(View v) {
     // Closes the dialog, then ends the call through the singleton if one exists.
     getDialog().dismiss();
     JabberGuestCall jgc = JabberGuestCall.getInstance();
     if (jgc != null)
     jgc.end();
     }
     });
     }
     return view;
     }
     }
}
