package com.cisco.jabber.guest.sdk;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

/**
 * A keypad view that sends the pressed digits to the current call and displays them.
 */
public class KeypadView extends FrameLayout implements View.OnClickListener {
    private TextView mText;
    private Paint mPaint;
    private boolean mIsRtl;

    public KeypadView(final Context context) {
        super(context);
        doLayout(context);
    }

    public KeypadView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        doLayout(context);
    }

    public KeypadView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        doLayout(context);
    }

    protected void doLayout(Context context) {
        inflate(getContext(), R.layout.jgsdk_keypad, this);

        addButtonClickListeners();
        mText = (TextView)findViewById(R.id.jgsdk_digits_entered);
        mPaint = new Paint();
        mPaint.setTextSize(mText.getTextSize());
        // The keypad registers its context with the current call as soon as it is laid out.
        final JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            call.registerContext(getContext());
        }

        // Set mIsRtl indicating whether the user's phone is RTL or LTR
        Locale locale = context.getResources().getConfiguration().locale;
        String displayName = locale.getDisplayName();
        int directionality = Character.getDirectionality(displayName.charAt(0));
        if (directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
            mIsRtl = true;
        } else {
            mIsRtl = false;
        }
    }

    private void addButtonClickListeners() {
        final int[] ids = {R.id.jgsdk_dial0, R.id.jgsdk_dial1,
                R.id.jgsdk_dial2, R.id.jgsdk_dial3, R.id.jgsdk_dial4,
                R.id.jgsdk_dial5, R.id.jgsdk_dial6, R.id.jgsdk_dial7,
                R.id.jgsdk_dial8, R.id.jgsdk_dial9, R.id.jgsdk_dial_hash,
                R.id.jgsdk_dial_star};
        for (final int id : ids) {
            final View v = findViewById(id);
            v.setOnClickListener(this);
            // Key clicks are silent.
            v.setSoundEffectsEnabled(false);
        }
    }

    @Override
    public void onClick(final View view) {
        // The key text comes from each button's tag. A button without a tag sends and shows
        // nothing.
        final String keyPressed = (String)view.getTag();
        final JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null && keyPressed != null) {
            displayDigits(keyPressed);
            call.sendDigits(keyPressed);
        }
    }

    private void displayDigits(String digit) {
        CharSequence digits = mText.getText();

        // Strip out the left-to-right mark if it exists.
        if (digits.length() > 0 && digits.charAt(0) == '\u200E') {
            digits = digits.subSequence(1, digits.length());
        }

        digits = digits + digit;

        final int textLength = digits.length();
        final int availableWidth = mText.getMeasuredWidth() - mText.getPaddingLeft() -
                mText.getPaddingRight();
        // With measureForwards false, the text is measured from its end, and the result is how
        // many trailing characters fit. For example, with 20 digits of which 15 fit, characters 5
        // to 19 are shown.
        final int breakTextAt = mPaint.breakText(digits, 0, textLength, false, availableWidth, null);

        // Only show what can currently fit into the edit area.
        int breakTextAtPosition = textLength - breakTextAt;
        final CharSequence displayDigits = digits.subSequence(breakTextAtPosition, textLength);

        if (mIsRtl) {
            // Add a left-to-right mark at the beginning of the text so the digits keep
            // their order on RTL language phones.
            mText.setText("\u200E" + displayDigits);
        } else {
            mText.setText(displayDigits);
        }
    }

    /**
     * Clears the displayed digits without sending anything to the call.
     * Does nothing if the digits view is not available.
     */
    public void clearDisplayedDigits() {
        // Clearing is a no-op if the view has not been laid out.
        if (mText != null) {
            mText.setText("");
        }
    }

    public void setDigitsTextViewVisibility(int visibility) {
        mText.setVisibility(visibility);
    }
}
