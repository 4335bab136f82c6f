package com.cisco.jabber.guest.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.cisco.jabber.guest.sdk.util.Log;

import java.lang.ref.WeakReference;

/**
 * Base FrameLayout that has a TextureView and receives SDK broadcasts. You must
 * derive from this class and supply your own layout to use it.
 * 
 * <br><br><br><i>Classes that inherit this class and are being rendered will receive
 * notifications about the status of the rendering through the RenderCallbacks
 * interface.</i><br><br>
 */
public abstract class BaseTextureViewLayout extends FrameLayout implements RenderCallbacks
{
    /**
     * Held weakly so this view never keeps the call object alive; read it through
     * getJabberGuestCallFromReference, which returns null before the first instance broadcast or
     * once the object is collected.
     */
    protected WeakReference<JabberGuestCall> mJabberCallReference = null;
    
    /**
     * Routes SDK broadcasts by action string to the overridable process* hooks; unknown actions
     * are ignored.
     */
    protected BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action))
                processNewInstanceAvailable(intent);
            else if ("jgsdkCallStateChanged".equals(action))
                processCallStateChanged(intent);
            else if ("jgsdkCallControlEvent".equals(action))
                processCallControlEvent(intent);
            else if ("jgsdkCallErrorEvent".equals(action))
                processCallErrorEvent(intent);
        }
    };

    protected TextureView mTextureView = null;
    protected int mFrameWidth = 0;
    protected int mFrameHeight = 0;

    /**
     * Integer.MAX_VALUE means unbounded unless the maxWidth or maxHeight XML attribute overrides
     * it.
     */
    protected int mMaxWidth = Integer.MAX_VALUE;
    protected int mMaxHeight = Integer.MAX_VALUE;
    
    /**
     * Constructor to be used programmatically.
     */
    public BaseTextureViewLayout(Context context, int layoutResourceId) {
        super(context);
        init(context, null, 0, layoutResourceId);
    }

    /**
     * Constructor to be used by xml layout.
     */
    public BaseTextureViewLayout(Context context, AttributeSet attrs, int layoutResourceId) {
        super(context, attrs);
        init(context, attrs, 0, layoutResourceId);
    }

    /**
     * Constructor to be used by xml layout.
     */
    public BaseTextureViewLayout(Context context, AttributeSet attrs, int defStyle, int layoutResourceId) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle, layoutResourceId);
    }

    /**
     * Every constructor calls this after super. The supplied layout is inflated into this view and
     * must hold a TextureView with id jgsdk_texture; a view of another type there makes the cast
     * throw.
     */
    void init(Context context, AttributeSet attrs, int defStyle, int layoutResourceId) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.BaseTextureViewLayout, defStyle, 0);
        mMaxWidth = a.getDimensionPixelSize(
                R.styleable.BaseTextureViewLayout_maxWidth, mMaxWidth);
        mMaxHeight = a.getDimensionPixelSize(
                R.styleable.BaseTextureViewLayout_maxHeight, mMaxHeight);
        // Attributes are read before the TypedArray is recycled; it must not be used after this.
        a.recycle();

        View.inflate(getContext(), layoutResourceId, this);
        mTextureView = (TextureView) findViewById(R.id.jgsdk_texture);
    }

    public TextureView getTextureView() {
        return mTextureView;
    }

    /**
     * Keeps a reference to the new instance and registers this view's context with it.
     */
    protected void processNewInstanceAvailable(Intent data) {
        // Replaces any earlier reference, so a new instance rebinds this view and registers its
        // context.
        mJabberCallReference = new WeakReference<JabberGuestCall>(JabberGuestCall.getInstance());
        JabberGuestCall jgc = mJabberCallReference.get();
        jgc.registerContext(getContext());
    }

    /**
     * Override this to process a call state change.
     */
    protected void processCallStateChanged(Intent data) { }

    /**
     * Override this to process a call control event. Not typically required.
     */
    protected void processCallControlEvent(Intent data) { }

    /**
     * Override this to process a call error event.
     */
    protected void processCallErrorEvent(Intent data) { }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so broadcasts reach
        // the view only while attached.
        JabberGuestCall.registerReceiver(getContext(), mBroadcastReceiver);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
    }

    protected JabberGuestCall getJabberGuestCallFromReference() {
        JabberGuestCall jabberGuestCall = null;
        if (mJabberCallReference != null) {
            jabberGuestCall = mJabberCallReference.get();
        }
        return jabberGuestCall;
    }
    
    /**
     * This is an implementation of RenderCallbacks class.
     * See RenderCallbacks.java
     */
    @Override
    public void onFramesDropped() {
        Log.d("JabberGuestSDK", String.format("%s onFramesDropped", getClass().getSimpleName()));
    }

    /**
     * This is an implementation of RenderCallbacks class.
     * See RenderCallbacks.java
     */
    @Override
    public void onFramesResumed() {
        Log.d("JabberGuestSDK", String.format("%s onFramesResumed", getClass().getSimpleName()));
    }

    /**
     * This is an implementation of RenderCallbacks class.
     * See RenderCallbacks.java
     */
    @Override
    public void onFrameSizeChanged(int frameWidth, int frameHeight) {
        // Kept for subclasses that size or scale the texture to the incoming frame.
        mFrameWidth = frameWidth;
        mFrameHeight = frameHeight;
        Log.d("JabberGuestSDK", String.format("%s onFrameSizeChanged %d, %d",
                getClass().getSimpleName(), frameWidth, frameHeight));
    }

    /**
     * This is an implementation of RenderCallbacks class.
     * See RenderCallbacks.java
     */
    @Override
    public void onFirstFrame() {
        Log.d("JabberGuestSDK", String.format("%s onFirstFrame", getClass().getSimpleName()));
    }
}
