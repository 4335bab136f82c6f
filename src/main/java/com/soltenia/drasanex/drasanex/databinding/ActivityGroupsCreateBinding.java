/*
 * Abstract binding for the group creation layout. It holds two TagCloudView instances, the toolbar
 * and a label TextView, assigned once from the protected constructor. The static inflate and bind
 * helpers resolve R.layout.activity_groups_create through ViewDataBinding. The overloads without a
 * component argument forward DataBindingUtil's default component to the deprecated overloads that
 * take one.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evtetia.chatmodel.view.TagCloudView;
import com.soltenia.drasanex.commons.toolbar.FGToolbar;
import com.soltenia.drasanex.drasanex.R;

public abstract class ActivityGroupsCreateBinding extends ViewDataBinding {
    /**
     * Field names are capitalised as they stand, so callers reference binding.GroupsAll and
     * binding.GroupsTop.
     */
    @NonNull
    public final TagCloudView GroupsAll;
    @NonNull
    public final TagCloudView GroupsTop;
    @NonNull
    public final FGToolbar addGroupsToolbar;
    @NonNull
    public final TextView tvAllLabel;

    /**
     * The two TagCloudView parameters come first, in the same order as their fields.
     */
    protected ActivityGroupsCreateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TagCloudView GroupsAll
        , TagCloudView GroupsTop
        , FGToolbar addGroupsToolbar
        , TextView tvAllLabel
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.GroupsAll = GroupsAll;
        this.GroupsTop = GroupsTop;
        this.addGroupsToolbar = addGroupsToolbar;
        this.tvAllLabel = tvAllLabel;
    }

    @NonNull
    public static ActivityGroupsCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component. Otherwise it behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupsCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes root and attachToRoot through unchanged to inflateInternal.
        return ViewDataBinding.<ActivityGroupsCreateBinding>inflateInternal(inflater, R.layout.activity_groups_create, root, attachToRoot, component);
    }
    @NonNull
    public static ActivityGroupsCreateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityGroupsCreateBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent and without attaching.
        return ViewDataBinding.<ActivityGroupsCreateBinding>inflateInternal(inflater, R.layout.activity_groups_create, null, false, component);
    }
    @NonNull
    public static ActivityGroupsCreateBinding bind(@NonNull View view) {
        // Binds an existing view using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityGroupsCreateBinding bind(@NonNull View view, @Nullable Object component) {
        // Maps the view onto this layout's binding and casts the result.
        return (ActivityGroupsCreateBinding)bind(component, view, R.layout.activity_groups_create);
    }
}
