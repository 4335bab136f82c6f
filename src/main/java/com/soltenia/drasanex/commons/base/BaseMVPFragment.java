/*
 * Binds a presenter to a fragment through BaseMvpProxy and adds a progress dialog that is built on
 * first use. The factory accessors only forward to the proxy.
 */
package com.soltenia.drasanex.commons.base;

import android.os.Bundle;

import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.bean.dialog.CommenProgressDialog;
import com.soltenia.drasanex.commons.mvp.factory.PresenterMvpFactory;
import com.soltenia.drasanex.commons.mvp.factory.PresenterMvpFactoryImpl;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.proxy.BaseMvpProxy;
import com.soltenia.drasanex.commons.mvp.proxy.PresenterProxyInterface;
import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

/**
 * A fragment with the presenter its {@code @CreatePresenter} names, attached to it as view from
 * onCreate (before initView) to onDestroy, and a progress dialog.
 */
public class BaseMVPFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends BaseFragment
        implements PresenterProxyInterface<V, P> {
    /**
     * In a field initializer, getClass() yields the runtime subclass, so the factory is made from
     * the concrete fragment class rather than from this base class.
     */
    private final BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));
    private CommenProgressDialog mProgressDialog;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before onActivityCreated, where BaseFragment calls initView and initData, so
        // those methods can already use getMvpPresenter.
        mProxy.onCreate((V) this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first, so none stays on screen over a destroyed fragment; the
        // proxy and then the framework follow.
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

    public void showProgress(String msg, boolean canceled) {
        // A fragment with no activity cannot host a dialog, so the call is dropped.
        if (getActivity() == null) return;
        if (mProgressDialog == null) {
            // Built once; msg reaches the dialog only here, and later calls pass no message to it.
            mProgressDialog = new CommenProgressDialog(getActivity(), R.style.LoadingDialog, msg);
        }
        // Cancelability is applied again on each call, and show is skipped while the dialog is
        // showing, so repeated calls open only one dialog.
        mProgressDialog.setCancelable(canceled);
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
