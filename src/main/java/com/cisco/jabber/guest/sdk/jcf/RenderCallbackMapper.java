/*
 * Adapts RenderSink listener calls to a RenderCallbacks object, passing each call and its
 * arguments straight through. The target is set once in the constructor; if it is null, every
 * callback does nothing.
 */
package com.cisco.jabber.guest.sdk.jcf;

import com.cisco.jabber.guest.api.RenderSink;
import com.cisco.jabber.guest.sdk.RenderCallbacks;

class RenderCallbackMapper implements RenderSink.RenderSinkListener {
	
	private RenderCallbacks mRenderCallbacks;

	RenderCallbackMapper(RenderCallbacks renderCallbacks) {
		mRenderCallbacks = renderCallbacks;
	}
	
	@Override
	public void onFramesDropped() {
		if (null != mRenderCallbacks) {
			mRenderCallbacks.onFramesDropped();
		}
	}

	@Override
	public void onFramesResumed() {
		if (null != mRenderCallbacks) {
			mRenderCallbacks.onFramesResumed();
		}
	}
	
	@Override
	public void onFrameSizeChanged(int width, int height) {
		if (null != mRenderCallbacks) {
			mRenderCallbacks.onFrameSizeChanged(width, height);
		}
	}
	
	@Override
	public void onFirstFrame() {
		if (null != mRenderCallbacks) {
			mRenderCallbacks.onFirstFrame();
		}
	}
}
