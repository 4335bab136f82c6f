/*
 * Shows the local camera preview in the base layout's texture view, with an avatar placeholder
 * over it whenever no live frames are available. Frame callbacks and broadcast handlers update
 * mFirstFrameReceived and mFramesDropped, then call showAvatarOrPreview, which hides the avatar
 * only while a call exists and frames are flowing. While frames flow, onMeasure sizes the texture
 * view to the frame's aspect ratio, centred. PreviewFragment calls resetSelfTextureView on resume
 * and showSpinnerOnStartCall when the call button is clicked.
 */
package com.cisco.jabber.guest.sdk;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class PreviewView extends BaseTextureViewLayout {

    private static final int LAYOUT = R.layout.jgsdk_preview_view;

    private View mAvatar;
    private boolean mFirstFrameReceived = false;
    /**
     * Starts as true, so the avatar shows until the first frame arrives.
     */
    private boolean mFramesDropped = true;
    private boolean mHideProgressBarOnFirstFrameReceived = true;

    public PreviewView(Context context) {
        super(context, LAYOUT);
        initAttributes(context, null, 0);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        initAttributes(context, attrs, 0);
    }

    public PreviewView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * The attribute arguments are not read. The avatar is looked up here, after the super
     * constructor has inflated the layout.
     */
    void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        mAvatar = findViewById(R.id.jgsdk_avatar);
        setBackgroundColor(Color.BLACK);
        showAvatarOrPreview();
    }

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        final JabberGuestCall instance = getJabberGuestCallFromReference();
        // Attaches the texture view to the new call instance and goes back to the no-frames state
        // until that instance sends a first frame.
        instance.setSelfTextureView(getTextureView(), this);
        mFirstFrameReceived = false;
        mFramesDropped = true;
        showAvatarOrPreview();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        showAvatarOrPreview();
    }

    @Override
    protected void processCallErrorEvent(Intent intent) {
        // After a call error the preview returns to the no-frames state and the avatar is shown.
        mFirstFrameReceived = false;
        mFramesDropped = true;
        showAvatarOrPreview();
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        mFirstFrameReceived = true;
        mFramesDropped = false;
        showAvatarOrPreview();
    }

    @Override
    public void onFramesDropped() {
        super.onFramesDropped();
        mFramesDropped = true;
        showAvatarOrPreview();
    }

    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        mFramesDropped = false;
        showAvatarOrPreview();
    }

    /**
     * The avatar is hidden only when a call instance exists, a first frame has arrived and frames
     * are not dropped.
     */
    private void showAvatarOrPreview() {
        final JabberGuestCall instance = getJabberGuestCallFromReference();

        if (instance != null && mFirstFrameReceived && !mFramesDropped) {
            mAvatar.setVisibility(View.GONE);

            if (mHideProgressBarOnFirstFrameReceived) {
                mHideProgressBarOnFirstFrameReceived = true;
            }
        } else {
            mAvatar.setVisibility(View.VISIBLE);
        }
    }

    void showSpinnerOnStartCall() {
        mHideProgressBarOnFirstFrameReceived = false;
    }

    /**
     * Forces the avatar on and clears the frame flags. The texture view is re-attached only when
     * both the call and the texture view exist.
     */
    protected void resetSelfTextureView() {
        mAvatar.setVisibility(View.VISIBLE);
        mFirstFrameReceived = false;
        mFramesDropped = true;

        final JabberGuestCall instance = getJabberGuestCallFromReference();
        if (instance != null && getTextureView() != null) {
            instance.setSelfTextureView(getTextureView(), this);
        }
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {
        super.onFrameSizeChanged(width, height);
        // Asks for a new layout pass, so onMeasure rescales the texture view to the new frame
        // size.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int width = MeasureSpec.getSize(widthMeasureSpec);
        final int height = MeasureSpec.getSize(heightMeasureSpec);

        // The texture view's layout params are changed before super.onMeasure, so this same pass
        // measures children with the new size.
        if (mFirstFrameReceived && !mFramesDropped) {
            measureTextureView(width, height);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Fits the frame inside the space left after padding and margins, keeping its aspect ratio.
     * For example, 1000x600 available and a 640x480 frame give factors 1.5625 and 1.25; the
     * smaller, 1.25, gives 800x600, centred.
     */
    private void measureTextureView(int width, int height) {
        final FrameLayout.LayoutParams params = (android.widget.FrameLayout.LayoutParams) getTextureView().getLayoutParams();
        final int availableWidth = width - getPaddingLeft() - getPaddingRight() - params.rightMargin - params.leftMargin;
        final int availableHeight = height - getPaddingTop() - getPaddingBottom() - params.topMargin - params.bottomMargin;
        final float scaleFactor = Math.min((float) availableWidth / mFrameWidth,
                (float) availableHeight / mFrameHeight);
        final int scaledWidth = (int) (mFrameWidth * scaleFactor);
        final int scaledHeight = (int) (mFrameHeight * scaleFactor);

        params.width = scaledWidth;
        params.height = scaledHeight;
        params.gravity = Gravity.CENTER;
    }
}
