package com.soltenia.drasanex.commons.mvp.presenter;

import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

/**
 * A presenter holds its view while it is attached; getMvpView is null before attach and after
 * detach.
 */
public class BaseMvpPresenter<V extends BaseMvpView> {
    private V mMvpView;
    /** The attached view (null when detached), for presenters that read the field. */
    protected V mView;

    public void onAttachMvpView(V mvpView) {
        mMvpView = mvpView;
        mView = mvpView;
    }

    public void onDetachMvpView() {
        mMvpView = null;
        mView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
