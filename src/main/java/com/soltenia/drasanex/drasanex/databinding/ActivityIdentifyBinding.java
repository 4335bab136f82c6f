/*
 * Abstract binding for the identification layout. It holds a description text, three
 * SquareFrameLayout containers, each paired with an ImageView, a confirm TextView, two EditText
 * inputs and the toolbar. A concrete subclass fills these final fields through the protected
 * constructor. The static inflate overloads go through inflateInternal with
 * R.layout.activity_identify, and the bind overloads go through ViewDataBinding.bind. Calls
 * without a component use DataBindingUtil's default one.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.components.widget.SquareFrameLayout;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityIdentifyBinding extends ViewDataBinding {
    @NonNull
    public final TextView desc;
    /**
     * idCard1 to idCard3 line up with idCardPic1 to idCardPic3 by their number suffix.
     */
    @NonNull
    public final SquareFrameLayout idCard1;
    @NonNull
    public final SquareFrameLayout idCard2;
    @NonNull
    public final SquareFrameLayout idCard3;
    @NonNull
    public final TextView idCardComfrim;
    @NonNull
    public final ImageView idCardPic1;
    @NonNull
    public final ImageView idCardPic2;
    @NonNull
    public final ImageView idCardPic3;
    /**
     * The two EditText inputs, identifyEmployeeId and identifyId, are the only editable views this
     * binding holds.
     */
    @NonNull
    public final EditText identifyEmployeeId;
    @NonNull
    public final EditText identifyId;
    @NonNull
    public final FGToolbar identifyToolbar;

    /**
     * Eleven views follow the field count. Order matters, because same-typed neighbours such as
     * the three frames or the three images could be swapped without a compile error.
     */
    protected ActivityIdentifyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView desc
        , SquareFrameLayout idCard1
        , SquareFrameLayout idCard2
        , SquareFrameLayout idCard3
        , TextView idCardComfrim
        , ImageView idCardPic1
        , ImageView idCardPic2
        , ImageView idCardPic3
        , EditText identifyEmployeeId
        , EditText identifyId
        , FGToolbar identifyToolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.desc = desc;
        this.idCard1 = idCard1;
        this.idCard2 = idCard2;
        this.idCard3 = idCard3;
        this.idCardComfrim = idCardComfrim;
        this.idCardPic1 = idCardPic1;
        this.idCardPic2 = idCardPic2;
        this.idCardPic3 = idCardPic3;
        this.identifyEmployeeId = identifyEmployeeId;
        this.identifyId = identifyId;
        this.identifyToolbar = identifyToolbar;
    }

    @NonNull
    public static ActivityIdentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and leaves attachment to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIdentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root may be null. attachToRoot adds the view to root only when root is given.
        return ViewDataBinding.<ActivityIdentifyBinding>inflateInternal(inflater, R.layout.activity_identify, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityIdentifyBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityIdentifyBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the root's layout params come only from the XML.
        return ViewDataBinding.<ActivityIdentifyBinding>inflateInternal(inflater, R.layout.activity_identify, null, false, component);
    }
    @NonNull
    public static ActivityIdentifyBinding bind(@NonNull View view) {
        // Binds an existing activity_identify view with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityIdentifyBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only for views inflated from activity_identify.
        return (ActivityIdentifyBinding)bind(component, view, R.layout.activity_identify);
    }
}
