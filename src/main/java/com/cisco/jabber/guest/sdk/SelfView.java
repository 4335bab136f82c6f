/*
 * Shows the local camera preview in a framed container with a switch-camera button, a "video
 * stopped" label and a progress bar shown while a camera switch is pending. Call updates arrive as
 * intents through the base class hooks. A new call instance loads the switch capability and the
 * video mute flag, call-control events refresh the label or end the switching state begun in
 * onClick, and a connecting or connected state hands the texture view to the call. Sizing runs
 * through onFrameSizeChanged, which requests layout; onMeasure then fits the texture view to the
 * frame size within min and max bounds and caps this view's measure specs at the resulting content
 * size.
 */
package com.cisco.jabber.guest.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SelfView extends BaseTextureViewLayout implements View.OnClickListener {

	/**
	 * Layout resource passed to each super constructor; initAttributes then looks up its child
	 * views by id.
	 */
	private static final int LAYOUT = R.layout.jgsdk_self_view;
	private ImageView mSwitchCamera;
	/**
	 * Starts true so clicks work before call info arrives. It is replaced by the call's
	 * canSwitchCamera value when a call instance is processed, and it also gates
	 * setSwitchingCameras.
	 */
	private boolean mCanSwitchCamera = true;
	/**
	 * Mirror of the call's video mute flag; only updateVideoStoppedVisibility reads it.
	 */
	private boolean mVideoStopped = false;
	private TextView mStoppedText;
	private FrameLayout mMainContainer;
	private ProgressBar mProgBar = null;

	public SelfView(Context context) {
		super(context, LAYOUT);
		
		initAttributes(context, null, 0);
	}

	public SelfView(Context context, AttributeSet attrs) {
		super(context, attrs, LAYOUT);

		initAttributes(context, attrs, 0);
	}

	public SelfView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle, LAYOUT);
		
		initAttributes(context, attrs, defStyle);
	}

	/**
	 * Called by every constructor right after the super call. The container and switch button are
	 * used at once, so the layout must contain those ids; the label and progress bar are
	 * null-checked where they are used later.
	 */
	void initAttributes(Context context, AttributeSet attrs, int defStyle) {
		mMainContainer = (FrameLayout)findViewById(R.id.mainContainer);
		mMainContainer.setBackgroundResource(R.drawable.jgsdk_bkgd_self_view);
		
		mStoppedText = (TextView)findViewById(R.id.jgsdk_video_stopped_text);
		mSwitchCamera = (ImageView)findViewById(R.id.jgsdk_switch_camera);
		mProgBar = (ProgressBar)findViewById(R.id.jgsdk_selfview_progressbar);
		
		mSwitchCamera.setOnClickListener(this);
		
		// Default frame size until the first real frame size is reported.
		onFrameSizeChanged(174, 233);
	}
	
	/**
	 * With no call instance the view keeps its defaults. Otherwise it syncs the button and label,
	 * then runs the state handler so a call that is already connecting or connected gets the
	 * texture view without waiting for a state change.
	 */
	@Override
	protected void processNewInstanceAvailable(Intent intent) {
		super.processNewInstanceAvailable(intent);
		
		final JabberGuestCall jgCall = getJabberGuestCallFromReference();
		if (null == jgCall) {
			return;
		}
		mCanSwitchCamera = jgCall.canSwitchCamera();
		updateSwitchCameraVisibility();
        mVideoStopped = jgCall.isVideoMuted();
        updateVideoStoppedVisibility();

		processCallStateChanged(intent);
	}
	
	/**
	 * The intent must carry a CallControlEvent under "jgsdkCallControlEventValue"; without it
	 * event is null and the switch throws NullPointerException.
	 */
	protected void processCallControlEvent(Intent intent) {
		super.processCallControlEvent(intent);

		final JabberGuestCall.CallControlEvent event = (JabberGuestCall.CallControlEvent)intent.getSerializableExtra("jgsdkCallControlEventValue");

		switch (event) {
			// Ends the pending state set in onClick: it re-enables the button and hides the
			// progress bar.
			case cameraSwitched: {
				setSwitchingCameras(false);
				break;
			}

			case videoMuted:
			case videoUnmuted: {
				final JabberGuestCall jgCall = getJabberGuestCallFromReference();
				if (null != jgCall) {
					mVideoStopped = jgCall.isVideoMuted();
					updateVideoStoppedVisibility();
				}
				break;
			}
			
			// Audio mute changes also re-read the video mute flag, so the label follows the call
			// whichever toggle fired.
			case audioMuted:
			case audioUnmuted: {
				final JabberGuestCall jgCall = getJabberGuestCallFromReference();
				if (null != jgCall) {
					mVideoStopped = jgCall.isVideoMuted();
					updateVideoStoppedVisibility();
				}
				break;
			}
			
			default: {
				break;
			}
		}
	}

	/**
	 * Runs on every state intent and from processNewInstanceAvailable, so the texture view is
	 * handed over again each time the state is connecting or connected. Other states change
	 * nothing.
	 */
	protected void processCallStateChanged(Intent intent) {
		super.processCallStateChanged(intent);

		final JabberGuestCall jgCall = getJabberGuestCallFromReference();
		if (null == jgCall){
			return;
		}

		JabberGuestCall.State state = jgCall.getState();
		switch (state) {
			case GuestCallStateConnected:
			case GuestCallStateConnecting: {
				jgCall.setSelfTextureView(
					this.getTextureView(), 
					this
				);
				break;
			}
			
			default: {
				break;
			}
		}
	}

	/**
	 * The selected state flips before the instance check, so it toggles even when no call exists.
	 * The progress bar then stays up until a cameraSwitched event arrives.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.jgsdk_switch_camera) {
			if (!mCanSwitchCamera) {
				return;
			}
			
			v.setSelected(!v.isSelected());

			if (null != JabberGuestCall.getInstance()) {
				setSwitchingCameras(true);
				JabberGuestCall.getInstance().switchCamera();
			}
		}
	}
	
	/**
	 * INVISIBLE keeps the label's space in the layout, unlike GONE.
	 */
	public void updateVideoStoppedVisibility() {
		if (null != mStoppedText) {
			mStoppedText.setVisibility(mVideoStopped ? View.VISIBLE : View.INVISIBLE);
		}
	}

	/**
	 * GONE removes the button from layout, but measureTextureView still measures it and reserves
	 * its height below the video.
	 */
	public void updateSwitchCameraVisibility() {
		mSwitchCamera.setVisibility(mCanSwitchCamera ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Touches the button only when switching is allowed, so a hidden button is never made visible
	 * here. The progress bar is shown or removed regardless.
	 */
	private void setSwitchingCameras(boolean switching) {
		if (mCanSwitchCamera) {
			mSwitchCamera.setEnabled(!switching);
			mSwitchCamera.setVisibility(switching ? View.INVISIBLE : View.VISIBLE);
		}
		
		if (null != mProgBar) {
			mProgBar.setVisibility(switching ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * requestLayout makes onMeasure run again, so measureTextureView recomputes the texture size
	 * against the frame size.
	 */
	@Override
	public void onFrameSizeChanged(int width, int height) {
		super.onFrameSizeChanged(width, height);
		
		this.requestLayout();
	}

	/**
	 * measureTextureView must run first, because it writes the texture layout params that
	 * getMeasuredMaxWidth and getMeasuredMaxHeight sum. An EXACTLY spec is kept; otherwise a
	 * larger size is cut to the content size, e.g. AT_MOST 1000 with a content width of 300
	 * becomes AT_MOST 300.
	 */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureTextureView();
		
		int mode = MeasureSpec.getMode(widthMeasureSpec);
		int width = MeasureSpec.getSize(widthMeasureSpec);
		final int maxWidth = getMeasuredMaxWidth();
		if (	MeasureSpec.EXACTLY != mode
			&&	width > maxWidth	) {
			widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
		}

		mode = MeasureSpec.getMode(heightMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		final int maxHeight = getMeasuredMaxHeight();
		if (	MeasureSpec.EXACTLY != mode
			&&	height > maxHeight	) {
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
		}

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
	
	/**
	 * The button is measured unconstrained, and its height becomes the texture's bottom margin,
	 * which keeps the video clear of the button. The available size is mMaxWidth or mMaxHeight
	 * less the paddings and margins of this view, the container and the texture. The texture size
	 * is recomputed only when this view wraps content in at least one dimension.
	 */
	private void measureTextureView() {
		int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		mSwitchCamera.measure(measureSpec, measureSpec);
		
		final FrameLayout.LayoutParams textureLayoutParams = (FrameLayout.LayoutParams)getTextureView().getLayoutParams();
		
		textureLayoutParams.bottomMargin = mSwitchCamera.getMeasuredHeight();
		
		ViewGroup.LayoutParams selfViewLayoutParams = getLayoutParams();
		FrameLayout.LayoutParams mainContainerLayoutParams = (FrameLayout.LayoutParams)mMainContainer.getLayoutParams();
		
		final int maxWidth =
				mMaxWidth 
			-	getPaddingRight() 
			-	getPaddingLeft()
			-	mainContainerLayoutParams.rightMargin 
			-	mainContainerLayoutParams.leftMargin
			-	mMainContainer.getPaddingLeft()
			-	mMainContainer.getPaddingRight()
			-	textureLayoutParams.rightMargin
			-	textureLayoutParams.leftMargin;
		
		final int maxHeight =
				mMaxHeight 
			-	getPaddingTop() 
			-	getPaddingBottom()
			-	mainContainerLayoutParams.topMargin 
			-	mainContainerLayoutParams.bottomMargin
			-	mMainContainer.getPaddingTop()
			-	mMainContainer.getPaddingBottom()
			-	textureLayoutParams.topMargin
			-	textureLayoutParams.bottomMargin;
		
		if (	selfViewLayoutParams.width  == FrameLayout.LayoutParams.WRAP_CONTENT
			||	selfViewLayoutParams.height == FrameLayout.LayoutParams.WRAP_CONTENT) {

			int width = mFrameWidth;
			int height = mFrameHeight;
			
			int minWidth = getSuggestedMinimumWidth();
			int minHeight = getSuggestedMinimumHeight();
			
			// If our default size is smaller than the minimum, make
			// it fit the minimum (maintain the aspect ratio).
			if (width < minWidth) {
				// Multiplying an int by a float and assigning the result truncates it to int, so
				// each scaling step can lose a pixel.
				float scale = (float)minWidth / (float)width; 
				width *= scale;
				height *= scale;
			}

			// The max checks run after the min checks, so when the bounds conflict the maximum
			// wins.
			if (height < minHeight) {
				float scale = (float)minHeight / (float)height; 
				width *= scale;
				height *= scale;
			}
			
			// If our default size is bigger than the maximum, make
			// it fit the maximum (maintain the aspect ratio).
			if (width > maxWidth) {
				// Example: a 174x233 frame with maxWidth 87 gives scale 0.5, width 87, and height
				// 116 after 116.5 is truncated.
				float scale = (float)maxWidth / (float)width; 
				width *= scale;
				height *= scale;
			}

			if (height > maxHeight) {
				float scale = (float)maxHeight / (float)height; 
				width *= scale;
				height *= scale;
			}
			
			textureLayoutParams.width = width;
			textureLayoutParams.height = height;
		}
	}
	
	/**
	 * Sum of the texture width and every horizontal margin and padding between it and this view's
	 * edges. It reflects the texture size that measureTextureView set.
	 */
	private int getMeasuredMaxWidth() {
		
		final FrameLayout.LayoutParams textureLayoutParams = (FrameLayout.LayoutParams)getTextureView().getLayoutParams();
		FrameLayout.LayoutParams mainContainerLayoutParams = (FrameLayout.LayoutParams)mMainContainer.getLayoutParams();
		
		return
			+	textureLayoutParams.width
			+	textureLayoutParams.leftMargin
			+	textureLayoutParams.rightMargin
			+	mMainContainer.getPaddingLeft()
			+	mMainContainer.getPaddingRight()
			+	mainContainerLayoutParams.leftMargin
			+	mainContainerLayoutParams.rightMargin
			+	getPaddingLeft()
			+	getPaddingRight();
	}
	
	/**
	 * Vertical counterpart, which includes the bottom margin reserved for the switch button.
	 */
	private int getMeasuredMaxHeight() {
		
		final FrameLayout.LayoutParams textureLayoutParams = (FrameLayout.LayoutParams)getTextureView().getLayoutParams();
		FrameLayout.LayoutParams mainContainerLayoutParams = (FrameLayout.LayoutParams)mMainContainer.getLayoutParams();
		
		return
			+	textureLayoutParams.height
			+	textureLayoutParams.topMargin
			+	textureLayoutParams.bottomMargin
			+	mMainContainer.getPaddingTop()
			+	mMainContainer.getPaddingBottom()
			+	mainContainerLayoutParams.topMargin
			+	mainContainerLayoutParams.bottomMargin
			+	getPaddingTop()
			+	getPaddingBottom();
	}
}
