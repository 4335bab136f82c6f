/*
 * Exposes a replaceable presenter factory for a view type, plus a getter for the presenter paired
 * with that view; the generics tie the presenter to that view type.
 */
package com.soltenia.drasanex.commons.mvp.proxy;

import com.soltenia.drasanex.commons.mvp.factory.PresenterMvpFactory;
import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

public interface PresenterProxyInterface<V extends BaseMvpView,P extends BaseMvpPresenter<V>>{

    PresenterMvpFactory<V,P> getPresenterFactory();

    void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory);

    P getMvpPresenter();
}
