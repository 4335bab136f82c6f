package com.cisco.jabber.guest.sdk;

import android.app.Activity;
import android.app.Application;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cisco.jabber.guest.sdk.util.Log;

import java.util.EnumSet;

/**
 * An Android {@link View} subclass that displays data associated with remote sharing.  That data can either
 * be remote control built-in images or data screen sharing images.  This {@code View} automatically
 * supports pinch-zoom and scrolling using fingers.
 *
 * <p>To use this class, create an XML layout with an element like the following example.</p>
 *
 *     <com.cisco.jabber.guest.sdk.DataView
 *       xmlns:android="http://schemas.android.com/apk/res/android"
 *       android:id="@+id/dataView"
 *       android:layout_width="fill_parent"
 *       android:layout_height="fill_parent" />
 *
 */
public class DataView extends BaseTextureViewLayout {
    private static final int LAYOUT = R.layout.jgsdk_data_view;

    private static final float MIN_OVERALL_SCALE_FACTOR = 1.0f;
    private static final float MAX_DOUBLE_TAP_SCALE_FACTOR = 2.0f;
    private static final float MAX_OVERALL_SCALE_FACTOR = 3.0f;

    private GestureDetector mGestureDetector;
    private ScaleGestureDetector mScaleGestureDetector;

    private LaunchScreenShareDialogFragment mScreenShareDialog;

    private float mVerticalExtraSpace;
    private float mHorizontalExtraSpace;

    private float mScaleFactor = 1.0f;
    private PointF mTVCenter = new PointF();
    private PointF mDefaultTVOrigin = new PointF();

    private boolean mIsCurrentlyScaling;

    private boolean mIsAppInBackground;
    private boolean mDeferShowScreenShareDialog = false;
    private boolean mDeferDismissScreenShareDialog = false;

    private DataViewActivityLifecycleCallbacks mActivityLifecycleCallbacks;

    /**
     * Initializes the DataView with the supplied {@code context}.
     *
     * @param context The {@code Context} that a view applies to.
     */
    public DataView(Context context) {
        super(context, LAYOUT);
        initAttributes(context);
    }

    /**
     * Initializes the DataView with the supplied {@code context} and {@code attrs}.
     *
     * @param context The {@code Context} the view applies to.
     * @param attrs The XML attributes supplied.
     */
    public DataView(Context context, AttributeSet attrs) {
        super(context, attrs, LAYOUT);
        initAttributes(context);
    }

    /**
     * Initializes the DataView with the supplied {@code context} and {@code attrs}.
     *
     * @param context The {@code Context} that a view applies to.
     * @param attrs The XML attributes supplied.
     * @param defStyle The supplied default style.
     */
    public DataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, LAYOUT);
        initAttributes(context);
    }

    private void initAttributes(Context context) {

        // Enable onDraw for this layout.
        setWillNotDraw(false);

        // Create the screen share dialog.
        mScreenShareDialog = new LaunchScreenShareDialogFragment();
        mScreenShareDialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        mGestureDetector = new GestureDetector(context, new DataViewGestureListener());
        mScaleGestureDetector = new ScaleGestureDetector(context, new DataViewScaleGestureListener());
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees each event first, so mIsCurrentlyScaling is already set when the
        // scroll and double-tap handlers read it.
        boolean retVal = mScaleGestureDetector.onTouchEvent(event);
        // The gesture detector call sits on the left of || so it runs even when the scale detector
        // consumed the event. Swapping the operands would skip it.
        retVal = mGestureDetector.onTouchEvent(event) || retVal;
        return retVal || super.onTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The context must be an Activity or this cast throws. The callbacks are registered on the
        // Application, so pausing or resuming any activity in the app toggles mIsAppInBackground.
        Activity activity = (Activity) getContext();
        Application application = activity.getApplication();
        application.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks = new DataViewActivityLifecycleCallbacks());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Activity activity = (Activity) getContext();
        Application application = activity.getApplication();
        // Must unregister the same instance registered on attach, because a new listener is
        // created on every attach.
        application.unregisterActivityLifecycleCallbacks(mActivityLifecycleCallbacks);
    }

    @Override
    protected void processNewInstanceAvailable(Intent intent) {
        super.processNewInstanceAvailable(intent);

        JabberGuestCall instance = getJabberGuestCallFromReference();
        if(instance == null) { return; }

        // Trigger displaying the remote sharing screen.
        instance.setRemoteScreenShareTextureView(getTextureView(), this);

        // Shows the prompt only while the call is connected.
        showScreenShareDialog();
    }

    @Override
    protected void processCallControlEvent(Intent intent) {
        super.processCallControlEvent(intent);

        // Retrieve the event data from the broadcast intent.
        JabberGuestCall.CallControlEvent event =
                (JabberGuestCall.CallControlEvent) intent.getSerializableExtra("jgsdkCallControlEventValue");

        // Events other than the two below are ignored. Switching on a null enum throws
        // NullPointerException, so the intent must carry this extra.
        switch (event) {
            case remoteScreenShareStarted: {
                Log.d("JabberGuestSDK",String.format("%s remoteScreenShareStarted",this.getClass().getSimpleName()));
                // Launch a dialog so the users know to use their client application.
                showScreenShareDialog();
                break;
            }
            case remoteScreenShareEnded: {
                Log.d("JabberGuestSDK",String.format("%s remoteScreenShareEnded",this.getClass().getSimpleName()));
                // Dismiss the screen share dialog.
                dismissScreenShareDialog();
                break;
            }
        }
    }

    @Override
    public void onFirstFrame() {
        super.onFirstFrame();
        // Frames arriving mean the share is on screen, so the prompt goes away. If the app is in
        // the background, the dismissal is deferred.
        dismissScreenShareDialog();
    }

    @Override
    public void onFramesResumed() {
        super.onFramesResumed();
        dismissScreenShareDialog();
    }

    @Override
    public void onFrameSizeChanged(int width, int height) {
        super.onFrameSizeChanged(width, height);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int containerWidth = MeasureSpec.getSize(widthMeasureSpec);
        int containerHeight = MeasureSpec.getSize(heightMeasureSpec);

        // Skipped until both frame dimensions are known, since the fit scale divides by them.
        if(mFrameWidth != 0 && mFrameHeight != 0) {
            // We need to adjust the size of the TextureView to maintain the aspect ratio.
            measureTextureView(containerWidth, containerHeight);
        }

        // We provide the same width and height measure specs since we have custom calculations for
        // the TextureView size.

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Every redraw of this layout drops zoom and pan back to scale 1 at the default origin.
        // Drawing comes after layout, so the TextureView size set in measureTextureView is already
        // applied.
        super.onDraw(canvas);

        // The final layout of the TextureView is applied here rather than in onMeasure/onLayout.
        resetTextureView();
    }

    /**
     * The edges that are visible to the user
     * @return
     *  An {@link EnumSet} containing the edges of the frame that are visible to the
     *  user.
     */
    public EnumSet<VisibleEdges> getCurrentVisibleEdges() {
        EnumSet<VisibleEdges> retVal = EnumSet.noneOf(VisibleEdges.class);

        TextureView tv = getTextureView();
        RectF currentBoundedInnerRect = getBoundedInnerCenterOfTextureView(tv);
        // The exact equalities below hold only because scroll clamping puts mTVCenter exactly on
        // the rect edge. When the frame fits along an axis, both of its edges count as visible.
        if(tv.getHeight() * mScaleFactor <= getHeight()) {
            retVal.add(VisibleEdges.TOP);
            retVal.add(VisibleEdges.BOTTOM);
        }
        else if(mTVCenter.y == currentBoundedInnerRect.bottom) {
            retVal.add(VisibleEdges.BOTTOM);
        }
        else if(mTVCenter.y == currentBoundedInnerRect.top) {
            retVal.add(VisibleEdges.TOP);
        }
        if(tv.getWidth() * mScaleFactor <= getWidth()) {
            retVal.add(VisibleEdges.LEFT);
            retVal.add(VisibleEdges.RIGHT);
        }
        else if(mTVCenter.x == currentBoundedInnerRect.right) {
            retVal.add(VisibleEdges.RIGHT);
        }
        else if(mTVCenter.x == currentBoundedInnerRect.left) {
            retVal.add(VisibleEdges.LEFT);
        }

        return retVal;
    }

    /**
     * Whether the DataView is currently being scaled by a user interaction
     * @return {@code true} if the user is actively scaling the DataView; otherwise {@code false}
     */
    public boolean getIsCurrentlyScaling() {
        return mIsCurrentlyScaling;
    }

    /**
     * Fits the frame inside the container minus padding and margins while keeping its aspect
     * ratio. Example: a 1280x720 frame in 1080x1920 gives scale min(0.84375, 2.667) = 0.84375 and
     * a size of 1080x607 (607.5 truncated). The origin is (0, 656.5), the extra space is 0
     * horizontally and 1313 vertically, and the centre is (540, 960).
     */
    private void measureTextureView(int containerWidth, int containerHeight) {
        // The TextureView's layout params must be FrameLayout.LayoutParams or this cast throws.
        FrameLayout.LayoutParams textureLayoutParams = (FrameLayout.LayoutParams) getTextureView().getLayoutParams();
        // First, set some variables to deal with padding and margins.
        int maxWidth = containerWidth - getPaddingLeft() - getPaddingRight() - textureLayoutParams.rightMargin
                - textureLayoutParams.leftMargin;
        int maxHeight = containerHeight - getPaddingTop() - getPaddingBottom() - textureLayoutParams.topMargin
                - textureLayoutParams.bottomMargin;

        float scale = Math.min(((float)maxWidth)/((float)mFrameWidth), ((float)maxHeight)/((float)mFrameHeight));

        int newWidth = (int)(mFrameWidth*scale);
        int newHeight = (int)(mFrameHeight*scale);

        // Set the new size of the TextureView.
        textureLayoutParams.width = newWidth;
        textureLayoutParams.height = newHeight;
        textureLayoutParams.gravity = Gravity.CENTER;

        mDefaultTVOrigin.set((maxWidth-newWidth)/2.0f, (maxHeight-newHeight)/2.0f);

        // The extra space uses the full container size, while the origin above uses the space
        // inside padding and margins.
        mVerticalExtraSpace = containerHeight - newHeight;
        mHorizontalExtraSpace = containerWidth - newWidth;

        mTVCenter.set(mDefaultTVOrigin.x + newWidth/2.0f, mDefaultTVOrigin.y + newHeight/2.0f);
    }

    private void showScreenShareDialog() {
        JabberGuestCall instance = JabberGuestCall.getInstance();
        if(instance == null) { return; }

        // The prompt is only shown while the call is connected.
        if(instance.getState() != JabberGuestCall.State.GuestCallStateConnected) { return; }

        // Does nothing while the dialog is already showing, so repeated start events don't stack
        // dialogs.
        if(    mScreenShareDialog != null
                && (mScreenShareDialog.getDialog() == null
                || !mScreenShareDialog.getDialog().isShowing())) {
            // The dialog doesn't exist, or it isn't showing.
            if(!mIsAppInBackground) {
                // The app is in the foreground.  We can display the screen share dialog.
                Activity activity = (Activity)getContext();
                FragmentManager fm = activity.getFragmentManager();
                mScreenShareDialog.show(fm, "SCREEN_SHARE_DIALOG_TAG");

                mDeferShowScreenShareDialog = false;
            }
            else {
                // The app is in the background (we paused).  Defer the showing until the next
                // resume.
                mDeferShowScreenShareDialog = true;
            }
        }
    }

    private void dismissScreenShareDialog() {
        if(    mScreenShareDialog != null
                && mScreenShareDialog.getDialog() != null
                && mScreenShareDialog.getDialog().isShowing()) {
            // The dialog exists, and it is showing.  We can dismiss it.
            if(!mIsAppInBackground) {
                // The app is in the foreground, so we can dismiss the screen share dialog.
                mScreenShareDialog.dismiss();
                mDeferDismissScreenShareDialog = false;
            }
            else {
                // The app is in the background (we paused).  Defer the dismissal until the next
                // resume.
                mDeferDismissScreenShareDialog = true;
            }
        }
    }

    private void resetTextureView() {
        TextureView tv = getTextureView();
        // Reset the scale factor to the default scale.
        mScaleFactor = 1.0f;
        tv.setScaleX(1.0f);
        tv.setScaleY(1.0f);
        // Reset TextureView location.
        tv.setX(mDefaultTVOrigin.x);
        tv.setY(mDefaultTVOrigin.y);
        // Reset the center of the TextureView.
        mTVCenter.set(mDefaultTVOrigin.x + tv.getWidth()/2.0f, mDefaultTVOrigin.y + tv.getHeight()/2.0f);
    }

    private boolean motionEventInsideTextureView(MotionEvent ev) {
        TextureView tv = getTextureView();
        Rect tvHitRect = new Rect();

        // Determine the hit box, including scaling and location.
        float viewHeight = ((float)tv.getHeight()) * mScaleFactor;
        float viewWidth = ((float)tv.getWidth()) * mScaleFactor;

        // With the default pivot at the view's centre, scaling grows the view equally on both
        // sides. Example: width 1000 at x 0 with scale 2 spans -500 to 1500. Truncation to int can
        // drop up to a pixel at each edge.
        float zoomMagnification = mScaleFactor - 1.0f;
        float rectLeft = tv.getX() - tv.getWidth()*zoomMagnification*0.5f;
        float rectTop = tv.getY() - tv.getHeight()*zoomMagnification*0.5f;
        float rectRight = rectLeft + viewWidth;
        float rectBottom = rectTop + viewHeight;

        tvHitRect.set((int)rectLeft, (int)rectTop, (int)rectRight, (int)rectBottom);

        return tvHitRect.contains((int)ev.getX(), (int)ev.getY());
    }

    private void handleScrollGesture(MotionEvent ev1, MotionEvent ev2, float distanceX, float distanceY) {
        TextureView tv = getTextureView();
        // Determine the allowable center region.
        RectF allowableCenterRegion = getBoundedInnerCenterOfTextureView(getTextureView());

        float deltaX = distanceX;
        float deltaY = distanceY;

        // A move that would carry the centre past an edge is shortened to land exactly on that
        // edge, and getCurrentVisibleEdges relies on that exact float equality. A centre already
        // on or past the edge keeps the full delta and is rejected by the checks below.
        if(    distanceX < 0.0f
                && allowableCenterRegion.left < mTVCenter.x
                && allowableCenterRegion.left > mTVCenter.x  + distanceX) {
            deltaX = allowableCenterRegion.left - mTVCenter.x;
        }
        else if(    distanceX > 0.0f
                && allowableCenterRegion.right > mTVCenter.x
                && allowableCenterRegion.right < mTVCenter.x + distanceX) {
            deltaX = allowableCenterRegion.right - mTVCenter.x;
        }
        if(    distanceY < 0.0f
                && allowableCenterRegion.top < mTVCenter.y
                && allowableCenterRegion.top > mTVCenter.y + distanceY) {
            deltaY = allowableCenterRegion.top - mTVCenter.y;
        }
        else if(    distanceY > 0.0f
                && allowableCenterRegion.bottom > mTVCenter.y
                && allowableCenterRegion.bottom < mTVCenter.y + distanceY) {
            deltaY = allowableCenterRegion.bottom - mTVCenter.y;
        }

        // mTVCenter moves by +delta while the view moves by -delta. It follows the visible region
        // rather than the view itself, which is why a centre at rect.bottom means the bottom edge
        // is in view.
        PointF newCenter = new PointF(mTVCenter.x + deltaX, mTVCenter.y + deltaY);

        // Both axes are tried together, then each alone, so a move blocked on one axis still pans
        // the other. An axis pans only while the scaled frame is larger than the container along
        // it.
        if(    isPointContainedOrOnBoundaryOfRect(newCenter.x, newCenter.y, allowableCenterRegion)
                && tv.getHeight() * mScaleFactor > getHeight()
                && tv.getWidth() * mScaleFactor > getWidth()) {
            // We are scrolling both horizontally and vertically.
            tv.setX(tv.getX() - deltaX);
            tv.setY(tv.getY() - deltaY);
            mTVCenter.set(newCenter);
        }
        else if(    isPointContainedOrOnBoundaryOfRect(newCenter.x, mTVCenter.y, allowableCenterRegion)
                && tv.getWidth() * mScaleFactor > getWidth()) {
            // We are scrolling horizontally.
            tv.setX(tv.getX() - deltaX);
            mTVCenter.set(newCenter.x, mTVCenter.y);
        }
        else if(    isPointContainedOrOnBoundaryOfRect(mTVCenter.x, newCenter.y, allowableCenterRegion)
                && tv.getHeight() * mScaleFactor > getHeight()) {
            // We are scrolling vertically.
            tv.setY(tv.getY() - deltaY);
            mTVCenter.set(mTVCenter.x, newCenter.y);
        }
    }

    private void handleDoubleTapGesture(MotionEvent ev) {
        TextureView tv = getTextureView();
        float evX = ev.getX();
        float evY = ev.getY();

        // Exact comparison. Pinch clamping stores exactly 1.0, so a fully zoomed-out view matches.
        // Any other scale makes a double tap reset.
        if(mScaleFactor == MIN_OVERALL_SCALE_FACTOR) {
            // Scale up.
            mScaleFactor = MAX_DOUBLE_TAP_SCALE_FACTOR;
            tv.setScaleX(MAX_DOUBLE_TAP_SCALE_FACTOR);
            tv.setScaleY(MAX_DOUBLE_TAP_SCALE_FACTOR);

            // Find allowable center region so we know to snap to the closest allowed center.
            RectF allowableCenterRegion = getBoundedInnerCenterOfTextureView(tv);
            // The tap point, snapped into the allowed range, becomes the new centre, and the view
            // shifts by the opposite amount. Example: an allowed tap 200 px right of the true
            // centre moves the view 200 px left of its default origin.
            PointF newCenter = findClosestPointInRect(evX, evY, allowableCenterRegion);

            // Determine the pixel deltas for the location change of the center based on the scale
            // factor being different than 1 and the location of the tap.
            PointF tvTrueCenter = new PointF(mDefaultTVOrigin.x + tv.getWidth()/2.0f, mDefaultTVOrigin.y + tv.getHeight()/2.0f);

            float deltaCenterX = newCenter.x - tvTrueCenter.x;
            float deltaCenterY = newCenter.y - tvTrueCenter.y;

            // Subtract the necessary origin deltas from the default origin.
            float newOriginX = mDefaultTVOrigin.x - deltaCenterX;
            float newOriginY = mDefaultTVOrigin.y - deltaCenterY;

            tv.setX(newOriginX);
            tv.setY(newOriginY);
            mTVCenter.set(newCenter);
        }
        else {
            // Restore defaults.
            resetTextureView();
        }
    }

    private void handleScaleGesture(ScaleGestureDetector scaleGestureDetector) {
        TextureView tv = getTextureView();
        float candidateScaleFactor = mScaleFactor * scaleGestureDetector.getScaleFactor();

        // When the scale is already at a limit and the pinch pushes further, nothing changes, not
        // even the centre. When a pinch crosses a limit, the scale is clamped to it, e.g. 2.5 *
        // 1.5 = 3.75 becomes 3.0. Landing exactly on 1.0 lets a double tap zoom in again.
        if(    (mScaleFactor == MIN_OVERALL_SCALE_FACTOR && candidateScaleFactor < MIN_OVERALL_SCALE_FACTOR)
                || (mScaleFactor == MAX_OVERALL_SCALE_FACTOR && candidateScaleFactor > MAX_OVERALL_SCALE_FACTOR)) {
            // The user tried to zoom out the video beyond the limit or zoom in the video beyond
            // the maximum limit.  Disallow by simply returning.
            return;
        }
        else if(mScaleFactor > MIN_OVERALL_SCALE_FACTOR && candidateScaleFactor < MIN_OVERALL_SCALE_FACTOR) {
            // User tried to zoom out of the video beyond the limit.  Limit it by using the limit
            // min instead.
            candidateScaleFactor = MIN_OVERALL_SCALE_FACTOR;
        }
        else if(    mScaleFactor < MAX_OVERALL_SCALE_FACTOR
                && candidateScaleFactor > MAX_OVERALL_SCALE_FACTOR) {
            // User tried to zoom in the video beyond the limit.  Limit it by using the limit
            // max instead.
            candidateScaleFactor = MAX_OVERALL_SCALE_FACTOR;
        }

        // Update the scale factor with our approved value, and set the scaling.
        mScaleFactor = candidateScaleFactor;

        tv.setScaleX(mScaleFactor);
        tv.setScaleY(mScaleFactor);

        float evX = scaleGestureDetector.getFocusX();
        float evY = scaleGestureDetector.getFocusY();

        // Use the scaling change to calculate the new center of the TextureView around the
        // focus point of the scale change.
        PointF newCenter = getScaleNewCenter(evX, evY);

        // Calculate the location delta values and subtract them from the location of the
        // frame to make sure that the scaling starts at the correct location.
        // These deltas reflect the event location within the frame that we are scaling.
        float deltaCenterX = newCenter.x - mTVCenter.x;
        float deltaCenterY = newCenter.y - mTVCenter.y;
        tv.setX(tv.getX() - deltaCenterX);
        tv.setY(tv.getY() - deltaCenterY);
        mTVCenter.set(mTVCenter.x + deltaCenterX, mTVCenter.y + deltaCenterY);
    }

    /**
     * Maps the focus linearly onto the allowed pan range. With L = width*(scale-1)/2 -
     * horizontalExtraSpace/2, a focus on the frame's left edge gives -L, its centre gives 0 and
     * its right edge gives +L. Example: width 1080, scale 2 and no extra space give L = 540, and a
     * focus 810 px from the default origin gives 0.75*1080 - 540 = 270. The result depends only on
     * focus and scale, so any earlier pan is replaced. Only a focus inside the frame keeps the
     * delta within ±L.
     */
    private PointF getScaleNewCenter(float evX, float evY) {
        TextureView tv = getTextureView();
        int originalTVHeight = tv.getHeight();
        int originalTVWidth = tv.getWidth();
        // Determine the center of the frame.
        PointF tvTrueCenter = new PointF(mDefaultTVOrigin.x + originalTVWidth/2.0f, mDefaultTVOrigin.y + originalTVHeight/2.0f);

        // Scale the deltas by a fraction of the Half of the horizontalExtraSpace and the
        // verticalExtraSpace. This is also the fraction of the zoom magnification (mScaleFactor - 1).
        // The extra space describes the space difference between the largest size frame (the size
        // available to the frame while maintaining aspect ratio) and our originalTVWidth/originalTVHeight.
        float horizontalCurrentExtraSpace = originalTVWidth*(mScaleFactor-1.0f)*0.5f - mHorizontalExtraSpace*0.5f;

        // If the horizontalCurrentExtraSpace is less than 0.5f, treat it as zero extra space.
        float evXInsidePartFrame;
        // When L is floored to 0.5 and the focus is forced to the true centre, the delta is
        // 0.5*0.5*2 - 0.5 = 0, so an axis that still fits in the container never shifts.
        if(horizontalCurrentExtraSpace < 0.5f) {
            horizontalCurrentExtraSpace = 0.5f;
            // Since horizontalDelta is essentially zero, we should make the event's relative
            // x location the center of the frame.
            evXInsidePartFrame = tvTrueCenter.x;
        }
        else {
            evXInsidePartFrame = evX;
        }

        float horizontalDelta = ((evXInsidePartFrame-mDefaultTVOrigin.x)/originalTVWidth) * horizontalCurrentExtraSpace * 2.0f - horizontalCurrentExtraSpace;

        // Repeat the procedure for the vertical dimension.
        float verticalCurrentExtraSpace = originalTVHeight*(mScaleFactor-1.0f)*0.5f - mVerticalExtraSpace*0.5f;

        float evYInsidePartFrame;
        if(verticalCurrentExtraSpace < 0.5f) {
            verticalCurrentExtraSpace = 0.5f;
            // Since verticalDelta is essentially zero, we should make the event's relative
            // y location the center of the frame.
            evYInsidePartFrame = tvTrueCenter.y;
        }
        else {
            evYInsidePartFrame = evY;
        }

        float verticalDelta = ((evYInsidePartFrame-mDefaultTVOrigin.y)/originalTVHeight) * verticalCurrentExtraSpace * 2.0f - verticalCurrentExtraSpace;
        // Offset the true center by the computed deltas.
        return new PointF(tvTrueCenter.x+horizontalDelta, tvTrueCenter.y+verticalDelta);
    }

    /**
     * Returns the range mTVCenter may take. Each half-size is half the scaled growth minus half
     * the unused container space, floored at 0.5 so the rect never collapses to a line. Example: a
     * 1080x607 frame in a 1080x1920 container at scale 2 gives 540 horizontally, while 303.5 -
     * 656.5 is below 0.5 vertically, so it pans only sideways.
     */
    private RectF getBoundedInnerCenterOfTextureView(TextureView tv) {
        int originalTVHeight = tv.getHeight();
        int originalTVWidth = tv.getWidth();
        // The bounding rect for the center is contingent on mScaleFactor, full space in one dimension
        // between the full TextureView size and the edges of the display size, and the
        // size of the view.
        PointF tvTrueCenter = new PointF(mDefaultTVOrigin.x + originalTVWidth/2.0f, mDefaultTVOrigin.y + originalTVHeight/2.0f);

        // For x, take half of the scaled width increase minus half of the horizontal extra space.
        float zoomMagnification = mScaleFactor - 1.0f;
        float halfHorizontalScaledIncrease = originalTVWidth*zoomMagnification*0.5f;
        float halfHorizontalFullSpace = mHorizontalExtraSpace*0.5f;
        float horizontalLimit = halfHorizontalScaledIncrease - halfHorizontalFullSpace;
        // See if horizontalLimit less than considered as zero
        if(horizontalLimit < 0.5f) {
            horizontalLimit = 0.5f;
        }
        // For y, do the same with the height and the vertical extra space.
        float halfVerticalScaledIncrease = originalTVHeight*zoomMagnification*0.5f;
        float halfVerticalFullSpace = mVerticalExtraSpace*0.5f;
        float verticalLimit = halfVerticalScaledIncrease - halfVerticalFullSpace;
        // See if verticalLimit less than considered as zero
        if(verticalLimit < 0.5f) {
            verticalLimit = 0.5f;
        }
        return new RectF(tvTrueCenter.x-horizontalLimit, tvTrueCenter.y-verticalLimit, tvTrueCenter.x+horizontalLimit, tvTrueCenter.y+verticalLimit);
    }

    /**
     * RectF.contains excludes the right and bottom edges and any empty rect. The extra clauses
     * accept all four edges and the corners, so a centre clamped onto right or bottom still counts
     * as inside.
     */
    private boolean isPointContainedOrOnBoundaryOfRect(float coordinateX, float coordinateY, RectF containingRect) {
        return (containingRect.contains(coordinateX, coordinateY))
                || (    containingRect.left < coordinateX && coordinateX < containingRect.right
                && (coordinateY == containingRect.top || coordinateY == containingRect.bottom))
                || (    containingRect.top < coordinateY && coordinateY < containingRect.bottom
                && (coordinateX == containingRect.left || coordinateX == containingRect.right))
                || (    (coordinateX == containingRect.left || coordinateX == containingRect.right)
                && (coordinateY == containingRect.top || coordinateY == containingRect.bottom));
    }

    /**
     * Clamps each coordinate to the rect independently, which gives the nearest point for an
     * axis-aligned rect.
     */
    private PointF findClosestPointInRect(float coordinateX, float coordinateY, RectF containingRect) {
        PointF retVal = new PointF(coordinateX, coordinateY);

        // First, if the point is contained or on the boundary of the Rect, then we are done.
        if(isPointContainedOrOnBoundaryOfRect(coordinateX, coordinateY, containingRect)) {
            return retVal;
        }

        if(    coordinateX >= containingRect.left && coordinateX <= containingRect.right) {
            // The x value is within range.  Then the closest point is simply the y change within
            // bounds.
            if(coordinateY < containingRect.top) {
                retVal = new PointF(coordinateX, containingRect.top);
            }
            else {
                retVal = new PointF(coordinateX, containingRect.bottom);
            }
        }
        else if(coordinateY >= containingRect.top && coordinateY <= containingRect.bottom) {
            // The y value is within range.  Then the closest point is simply the x change within
            // bounds.
            if(coordinateX < containingRect.left) {
                retVal = new PointF(containingRect.left, coordinateY);
            }
            else {
                retVal = new PointF(containingRect.right, coordinateY);
            }
        }
        else {
            // Neither x nor y values are within range.  Need to find the closest bounded value for
            // both.
            if(coordinateX < containingRect.left) {
                if(coordinateY < containingRect.top) {
                    retVal = new PointF(containingRect.left, containingRect.top);
                }
                else {
                    retVal = new PointF(containingRect.left, containingRect.bottom);
                }
            }
            else {
                if(coordinateY < containingRect.top) {
                    retVal = new PointF(containingRect.right, containingRect.top);
                }
                else {
                    retVal = new PointF(containingRect.right, containingRect.bottom);
                }
            }
        }

        return retVal;
    }

    private class DataViewGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {

            // Both the starting and the current point must lie on the frame as drawn, and
            // scrolling is ignored mid-pinch.
            if( motionEventInsideTextureView(e1)
                    && motionEventInsideTextureView(e2)
                    && !mIsCurrentlyScaling) {
                // We were inside of the TextureView at the beginning and end of the scroll and
                // are not currently being scaled.
                handleScrollGesture(e1, e2, distanceX, distanceY);

                return true;
            }

            return false;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if( motionEventInsideTextureView(e)
                    && !mIsCurrentlyScaling) {
                // The double tap happened inside of the TextureView and we are not currently
                // being scaled.
                handleDoubleTapGesture(e);

                return true;
            }

            return false;
        }
    }

    private class DataViewScaleGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mIsCurrentlyScaling = true;
            // Returning true is what lets onScale receive the rest of the pinch.
            return true;
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            handleScaleGesture(detector);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // Scroll and double tap are accepted again only after this.
            mIsCurrentlyScaling = false;
        }
    }

    public static class LaunchScreenShareDialogFragment extends DialogFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.jgsdk_launch_screen_share_dialog_fragment, container, false);

            // Transparent window background. Touches outside do not dismiss it, so it stays until
            // dismissScreenShareDialog runs.
            getDialog().getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            getDialog().setCanceledOnTouchOutside(false);

            return view;
        }
    }

    /**
     * The edges of the DataView
     */
    public static enum VisibleEdges {
        /**
         * The left edge of the DataView
         */
        LEFT,
        /**
         * The top edge of the DataView
         */
        TOP,
        /**
         * The right edge of the DataView
         */
        RIGHT,
        /**
         * The bottom edge of the DataView
         */
        BOTTOM
    }

    private class DataViewActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            mIsAppInBackground = false;
            // A pending dismissal wins and drops a pending show. dismissScreenShareDialog checks
            // again that the dialog is actually showing.
            if(mDeferDismissScreenShareDialog) {
                dismissScreenShareDialog();
                if(mDeferShowScreenShareDialog) {
                    // Canceled out the need to show the screen share dialog.
                    mDeferShowScreenShareDialog = false;
                }
            }
            else if(mDeferShowScreenShareDialog) {
                showScreenShareDialog();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            // This fires on pause of any activity in the app, not only the one hosting this view.
            mIsAppInBackground = true;
        }

        @Override
        public void onActivityStopped(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }
    }
}
