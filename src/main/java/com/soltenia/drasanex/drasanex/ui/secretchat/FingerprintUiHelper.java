/*
 * Wraps one authentication session at a time and turns the system's callbacks into onAuthenticated
 * or onError. startListening opens a fresh CancellationSignal, stopListening cancels it, and the
 * mSelfCancelled flag tells the two kinds of end apart.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat;

import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import com.soltenia.drasanex.drasanex.ui.secretchat.fingerprint.FPLog;

/**
 * Listens for a fingerprint through FingerprintManager and reports a match or an error to its
 * callback.
 */
public class FingerprintUiHelper extends FingerprintManager.AuthenticationCallback {
    private final FingerprintManager mFingerprintManager;
    private final Callback mCallback;
    private CancellationSignal mCancellationSignal;
    /**
     * Set while this class cancels its own session, so the error the system then reports for that
     * cancellation is not passed on as a failure.
     */
    private boolean mSelfCancelled;

    public interface Callback {
        void onAuthenticated();

        void onError();
    }

    FingerprintUiHelper(FingerprintManager fingerprintManager, Callback callback) {
        mFingerprintManager = fingerprintManager;
        mCallback = callback;
    }

    void startListening(FingerprintManager.CryptoObject cryptoObject) {
        mSelfCancelled = false;
        // A new signal is made each time, because a cancelled one cannot start another session.
        mCancellationSignal = new CancellationSignal();
        mFingerprintManager.authenticate(cryptoObject, mCancellationSignal, 0, this, null);
    }

    void stopListening() {
        // Does nothing when no session is open, so a second stop, or a stop before any start, has
        // no effect.
        if (mCancellationSignal != null) {
            mSelfCancelled = true;
            mCancellationSignal.cancel();
            mCancellationSignal = null;
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        mCallback.onAuthenticated();
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        FPLog.log("authentication error " + errMsgId + ": " + errString);
        if (!mSelfCancelled) {
            mCallback.onError();
        }
    }
}
