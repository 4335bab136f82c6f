/*
 * Abstract data-binding class for the layout fragment_feedback_layout, exposing one view field,
 * viewInputName, typed as plain View. The inflate and bind factories mirror those of the other
 * binding classes: overloads without a component fill in DataBindingUtil.getDefaultComponent() and
 * delegate to the ViewDataBinding helper with this layout's id. A concrete subclass must call the
 * protected constructor and supply the view.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentFeedbackLayoutBinding extends ViewDataBinding {

    @NonNull
    public final View viewInputName;

    /**
     * The view is stored as given and never reassigned.
     */
    protected FragmentFeedbackLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            View viewInputName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewInputName = viewInputName;
    }

    @NonNull
    public static FragmentFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing the layout id is what ties this binding type to fragment_feedback_layout; a root
        // of a different layout would not match.
        return ViewDataBinding.<FragmentFeedbackLayoutBinding>inflateInternal(inflater, R.layout.fragment_feedback_layout, root, attachToRoot, component);
    }

    @NonNull
    public static FragmentFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentFeedbackLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<FragmentFeedbackLayoutBinding>inflateInternal(inflater, R.layout.fragment_feedback_layout, null, false, component);
    }

    /**
     * Binds to a view that already holds this layout, using the default component.
     */
    public static FragmentFeedbackLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentFeedbackLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        return (FragmentFeedbackLayoutBinding)bind(component, view, R.layout.fragment_feedback_layout);
    }
}
