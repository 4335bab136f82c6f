/*
 * Reads the CreatePresenter annotation of a view class and creates that presenter by reflection,
 * using its no-argument constructor.
 */
package com.soltenia.drasanex.commons.mvp.factory;

import com.soltenia.drasanex.commons.mvp.presenter.BaseMvpPresenter;
import com.soltenia.drasanex.commons.mvp.view.BaseMvpView;

/**
 * The factory that builds the presenter named by a view class's {@link CreatePresenter}; null when
 * the class has none.
 */
public class PresenterMvpFactoryImpl<V extends BaseMvpView, P extends BaseMvpPresenter<V>> implements PresenterMvpFactory<V, P> {
    private final Class<P> mPresenterClass;

    /**
     * Private, so instances come only through createFactory.
     */
    private PresenterMvpFactoryImpl(Class<P> presenterClass) {
        this.mPresenterClass = presenterClass;
    }

    @SuppressWarnings("unchecked")
    public static <V extends BaseMvpView, P extends BaseMvpPresenter<V>> PresenterMvpFactoryImpl<V, P> createFactory(Class<?> viewClazz) {
        // Because CreatePresenter is @Inherited, an annotation on a superclass of the view class
        // is found too.
        CreatePresenter annotation = viewClazz.getAnnotation(CreatePresenter.class);
        // The cast is unchecked; a presenter class that does not match P fails only where the
        // result is used.
        return annotation == null ? null : new PresenterMvpFactoryImpl<>((Class<P>) annotation.value());
    }

    @Override
    public P createMvpPresenter() {
        try {
            // Requires an accessible no-argument constructor; each call returns a new instance.
            return mPresenterClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            // Reflection failures are rethrown unchecked, naming the presenter class.
            throw new RuntimeException("Presenter " + mPresenterClass.getName() + " cannot be created", e);
        }
    }
}
