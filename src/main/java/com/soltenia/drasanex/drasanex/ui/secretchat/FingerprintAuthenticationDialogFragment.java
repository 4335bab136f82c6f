/*
 * Hosts the fingerprint prompt and ties listening to its own lifecycle. onCreateView builds a
 * FingerprintUiHelper around the callback, onResume starts listening with the crypto object, and
 * onPause cancels, so the sensor is watched only while the dialog is in front. The callback has to
 * be set before the view is created, because the helper captures it then and the cancel button
 * calls it directly.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat;

import android.app.DialogFragment;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.drasanex.R;

/**
 * Asks for a fingerprint while it is shown; the result goes to the callback. Cancel reports an
 * error.
 */
public class FingerprintAuthenticationDialogFragment extends DialogFragment {
    private FingerprintUiHelper.Callback mCallback;
    private FingerprintManager.CryptoObject mCryptoObject;
    private FingerprintUiHelper mFingerprintUiHelper;

    /**
     * Returns this so the callback can be set in the same expression that creates the dialog.
     */
    public FingerprintAuthenticationDialogFragment setCallback(FingerprintUiHelper.Callback callback) {
        mCallback = callback;
        return this;
    }

    public void setCryptoObject(FingerprintManager.CryptoObject cryptoObject) {
        mCryptoObject = cryptoObject;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.fingerprint_title);
        View view = inflater.inflate(R.layout.fingerprint_dialog, container, false);
        view.findViewById(R.id.fingerprint_cancel).setOnClickListener(v -> mCallback.onError());
        mFingerprintUiHelper = new FingerprintUiHelper(getActivity().getSystemService(FingerprintManager.class), mCallback);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        mFingerprintUiHelper.startListening(mCryptoObject);
    }

    @Override
    public void onPause() {
        super.onPause();
        mFingerprintUiHelper.stopListening();
    }
}
