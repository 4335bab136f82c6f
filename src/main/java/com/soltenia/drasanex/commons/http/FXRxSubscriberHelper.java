package com.soltenia.drasanex.commons.http;

import android.util.Log;
import android.widget.Toast;

import com.evtetia.core.componet.net.exeception.ApiException;
import com.evtetia.core.componet.toast.ToastUtil;
import com.soltenia.drasanex.commons.helper.ContextHelper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * The observer every API call subscribes. Subclasses get the reply in _onNext; an error reaches
 * onError, then _onError as an ApiException, which by default shows its message
 * (onShowMessage).
 */
public abstract class FXRxSubscriberHelper<T> implements Observer<T> {

    private static final String TAG = "FXRxSubscriberHelper";

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        Log.w(TAG, "request failed", e);
        _onError(ApiException.from(e));
    }

    @Override
    public void onComplete() {
    }

    public abstract void _onNext(T t);

    public void _onError(ApiException error) {
        onShowMessage(error);
    }

    protected void onShowMessage(ApiException message) {
        ToastUtil.showToast(ContextHelper.getContext(), message.getMessage(), Toast.LENGTH_SHORT);
    }
}
