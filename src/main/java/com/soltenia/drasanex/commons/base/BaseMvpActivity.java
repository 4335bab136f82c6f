/*
 * Binds a presenter to an activity through BaseMvpProxy and fills in ProcessMvpView: a progress
 * dialog built on first use, errors handed to T.showShort, and empty load, refresh and reload
 * hooks for subclasses to override. The factory accessors only forward to the proxy.
 */
package com.soltenia.drasanex.commons.base;

import android.os.Bundle;

import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog;
import com.soltenia.drasanex.commons.mvp.factory.PresenterMvpFactory;
import com.soltenia.drasanex.commons.mvp.factory.PresenterMvpFactoryImpl;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.proxy.BaseMvpProxy;
import com.soltenia.drasanex.commons.mvp.proxy.PresenterProxyInterface;
import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;
import com.soltenia.drasanex.commons.mvp.view.ProcessMvpView;
import com.soltenia.drasanex.commons.utils.T;

/**
 * An activity with the presenter its {@code @CreatePresenter} names, attached to it as view from
 * onCreate (before initView) to onDestroy, and the progress and error display of ProcessMvpView.
 */
public class BaseMvpActivity<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends BaseActivity
        implements PresenterProxyInterface<V, P>, ProcessMvpView {
    /**
     * In a field initializer, getClass() yields the runtime subclass, so the factory is made from
     * the concrete activity class.
     */
    private final BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));
    private CommenProgressDialog mProgressDialog;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        // This runs before super.onCreate because BaseActivity.onCreate calls initView and
        // initData; with the two lines swapped, the presenter would not be attached while those
        // run.
        mProxy.onCreate((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        // The dialog goes first, so none stays on screen over a destroyed activity; the proxy and
        // then BaseActivity follow.
        dismissProgress();
        mProxy.onDestroy();
        super.onDestroy();
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public P getMvpPresenter() {
        return mProxy.getMvpPresenter();
    }

    @Override
    public void showProgress(String msg, boolean canceled) {
        if (mProgressDialog == null) {
            // Built once, with this activity and the first msg; later calls pass no message to it.
            mProgressDialog = new CommenProgressDialog(this, com.soltenia.drasanex.commons.R.style.LoadingDialog, msg);
        }
        // Cancelability follows each call, and show is skipped while the dialog is showing, so
        // repeated calls open only one dialog.
        mProgressDialog.setCancelable(canceled);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgress() {
        // Does nothing when no dialog has been built or it is hidden, so onDestroy can call it in
        // every case.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showErr(String msg) {
        T.showShort(this, msg);
    }

    @Override
    public void load() {
    }

    @Override
    public void refresh() {
    }

    @Override
    public void reload() {
    }
}
