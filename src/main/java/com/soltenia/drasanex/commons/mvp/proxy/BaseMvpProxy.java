/*
 * Holds a presenter factory and the single presenter made from it. The presenter is created lazily
 * on the first getMvpPresenter or onCreate and then kept. onCreate attaches the view, and
 * onDestroy detaches it. The mAttached flag ensures each onCreate is paired with one detach.
 */
package com.soltenia.drasanex.commons.mvp.proxy;

import com.soltenia.drasanex.commons.mvp.factory.PresenterMvpFactory;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

/**
 * Creates the presenter once through its factory and attaches and detaches the view, for the MVP
 * activity and fragment bases.
 */
public class BaseMvpProxy<V extends BaseMvpView, P extends BaseMvpPresenter<V>> implements PresenterProxyInterface<V, P> {
    private PresenterMvpFactory<V, P> mFactory;
    private P mPresenter;
    /**
     * Keeps a second onCreate from attaching again and a second onDestroy from detaching again.
     */
    private boolean mAttached;

    public BaseMvpProxy(PresenterMvpFactory<V, P> factory) {
        this.mFactory = factory;
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mFactory;
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        // Once the presenter exists, the factory is fixed, since a new one would never be used.
        if (mPresenter != null) {
            throw new IllegalArgumentException("setPresenterFactory must come before the presenter is created");
        }
        this.mFactory = presenterFactory;
    }

    @Override
    public P getMvpPresenter() {
        // With a null factory the presenter stays null, and onCreate and onDestroy do nothing.
        if (mPresenter == null && mFactory != null) {
            mPresenter = mFactory.createMvpPresenter();
        }
        return mPresenter;
    }

    public void onCreate(V mvpView) {
        getMvpPresenter();
        // A repeated onCreate without onDestroy keeps the first view attached and ignores the new
        // one.
        if (mPresenter != null && !mAttached) {
            mPresenter.onAttachMvpView(mvpView);
            mAttached = true;
        }
    }

    public void onDestroy() {
        if (mPresenter != null && mAttached) {
            mPresenter.onDetachMvpView();
            mAttached = false;
        }
    }
}
