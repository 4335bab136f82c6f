/*
 * Shows the remote party's video in the base layout's texture view, with an avatar over it unless
 * the call is connected, remote video is active and frames are not dropping. Changes in frame size
 * or view size recompute mFrameRegion, the rectangle the scaled video fills inside the view, and
 * then call showLogo. showLogo places a logo at the region's bottom-left corner and fades it in
 * and out. mLogoShown limits that animation to once per view.
 */
package com.cisco.jabber.guest.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RemoteView extends BaseTextureViewLayout {

    private static final int LAYOUT = R.layout.jgsdk_remote_view;

    private Rect mFrameRegion = null;
    private boolean mFramesDropping = false;
    private View mLogoView;
    private View mAvatar;
    private boolean mLogoShown;

    public RemoteView(Context context) {
        super(context, LAYOUT);
        initAttributes(context, null, 0);
    }

    public RemoteView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        initAttributes(context, attrs, 0);
    }

    public RemoteView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * The attribute arguments are not read. The avatar starts hidden, unlike in PreviewView.
     */
    void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        mLogoView = findViewById(R.id.jgsdk_remote_view_logo);
        mAvatar = findViewById(R.id.jgsdk_avatar);
        mAvatar.setVisibility(View.GONE);
    }

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);
        final JabberGuestCall instance = getJabberGuestCallFromReference();
        // With no call instance, no texture view is attached and the avatar is left as it is.
        if (instance == null) {
            return;
        }
        instance.setRemoteTextureView(getTextureView(), this);
        showAvatarOrTexture();
    }

    @Override
    protected void processCallStateChanged(Intent intent) {
        super.processCallStateChanged(intent);
        showAvatarOrTexture();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);
        showAvatarOrTexture();
    }

    /**
     * Reports the drop flag set by the frame callbacks below.
     */
    public boolean areFramesDropping() {
        return mFramesDropping;
    }

    @Override
    public void onFramesDropped() {
        super.onFramesDropped();
        mFramesDropping = true;
        showAvatarOrTexture();
    }

    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        mFramesDropping = false;
        showAvatarOrTexture();
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {
        super.onFrameSizeChanged(width, height);
        updateFrameRegion();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrameRegion();
    }

    private void showAvatarOrTexture() {
        final JabberGuestCall instance = getJabberGuestCallFromReference();

        // Each of the four conditions must hold to show the video; any one failing brings the
        // avatar back.
        if (!mFramesDropping && instance != null && instance.getState() == JabberGuestCall.State.GuestCallStateConnected && instance.isRemoteVideoActive()) {
            mAvatar.setVisibility(View.GONE);
        } else {
            mAvatar.setVisibility(View.VISIBLE);
        }
    }

    private void updateFrameRegion() {
        final int containerWidth = this.getWidth();
        final int containerHeight = this.getHeight();

        // A zero size on either side clears the region, avoids dividing by zero, and skips the
        // logo.
        if (containerWidth == 0 || containerHeight == 0 || mFrameWidth == 0 || mFrameHeight == 0) {
            mFrameRegion = null;
        } else {
            // Fit-inside scaling centred in the view. For example, a 1080x1920 view and a 640x360
            // frame give factors 1.6875 and about 5.33, so the video is 1080x607. Integer halving
            // then gives Rect(0, 657, 1080, 1263), 606 pixels tall, one less than 607.
            final float scaleFactor = Math.min((float) containerWidth / mFrameWidth,
                    (float) containerHeight / mFrameHeight);
            final int scaledWidth = (int) (mFrameWidth * scaleFactor);
            final int scaledHeight = (int) (mFrameHeight * scaleFactor);
            mFrameRegion = new Rect(containerWidth / 2 - scaledWidth / 2, containerHeight / 2 - scaledHeight / 2,
                    (containerWidth / 2) + (scaledWidth / 2), (containerHeight / 2) + (scaledHeight / 2));

            showLogo();
        }
    }

    /**
     * Fades the logo to transparent, then removes it from layout when the fade ends.
     */
    private void animateLogoOut() {
        mLogoView.animate()
                 .alpha(0)
                 .setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(final Animator animation) {
                         mLogoView.setVisibility(View.GONE);
                     }
                 });
    }

    private void animateLogoIn() {
        // Alpha is set to 0 before the logo is made visible, so it does not flash at full opacity.
        // After the fade-in it stays for 5000 ms, then fades out.
        mLogoView.setAlpha(0f);
        mLogoView.setVisibility(View.VISIBLE);
        mLogoView.animate()
                 .alpha(1f)
                 .setListener(new AnimatorListenerAdapter() {
                     @Override
                     public void onAnimationEnd(final Animator animation) {
                         mLogoView.postDelayed(new Runnable() {
                             @Override
                             public void run() {
                                 animateLogoOut();
                             }
                         }, 5000);
                     }
                 });
    }

    private void showLogo() {
        // The logo is repositioned at the region's bottom-left on every call, even after it has
        // been shown, so it follows size changes.
        mLogoView.setX(mFrameRegion.left);
        mLogoView.setY(mFrameRegion.bottom - mLogoView.getMeasuredHeight());

        if (this.getVisibility() != View.VISIBLE || mLogoView == null || mFrameRegion == null || mLogoShown) {
            return;
        }

        // The flag is set before the 500 ms delay, so repeated size changes in that window do not
        // schedule a second animation.
        mLogoShown = true;
        mLogoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateLogoIn();
            }
        }, 500);
    }
}
