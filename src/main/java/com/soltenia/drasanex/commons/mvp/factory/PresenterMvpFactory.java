/*
 * Builds a presenter for a view type on request.
 */
package com.soltenia.drasanex.commons.mvp.factory;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

/**
 * Creates the presenter of a view.
 */
public interface PresenterMvpFactory<V extends BaseMvpView, P extends BaseMvpPresenter<V>> {
    P createMvpPresenter();
}
