package com.soltenia.drasanex.commons.mvp.presenter;

import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

/**
 * A presenter holds its view while it is attached; getMvpView is null before attach and after
 * detach.
 */
public class BaseMvpPresenter<V extends BaseMvpView> {
    private V mMvpView;

    public void onAttachMvpView(V mvpView) {
        mMvpView = mvpView;
    }

    public void onDetachMvpView() {
        mMvpView = null;
    }

    public V getMvpView() {
        return mMvpView;
    }
}
