/*
 * Gives typed access to the search container, clear button, toolbar and input field of
 * fragment_search_note. Callers obtain an instance either by inflating the layout through the
 * static inflate methods or by wrapping an existing tree with bind. The convenience overloads pass
 * the default binding component to deprecated variants, which call the parent with this layout's
 * id. Fields are assigned once in the constructor and read directly by callers.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentSearchNoteBinding extends ViewDataBinding {
    public final FrameLayout mSearchContainer;
    public final ImageView mSearchDelete;
    public final Toolbar mSearchNoteToolbar;
    public final EditText mSearchSection;
    /**
     * Positional parameters; the implementing class must pass the container, delete icon, toolbar
     * and edit field in this order.
     */
    protected FragmentSearchNoteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout mSearchContainer
        , ImageView mSearchDelete
        , Toolbar mSearchNoteToolbar
        , EditText mSearchSection
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSearchContainer = mSearchContainer;
        this.mSearchDelete = mSearchDelete;
        this.mSearchNoteToolbar = mSearchNoteToolbar;
        this.mSearchSection = mSearchSection;
    }
    /**
     * If attachToRoot is true, the inflated root is added to root; otherwise root only provides
     * layout parameters.
     */
    public static FragmentSearchNoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchNoteBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // Hands the layout id and component to the parent's inflateInternal, which creates the
        // view and its binding together.
        return android.databinding.ViewDataBinding.<FragmentSearchNoteBinding>inflateInternal(inflater, R.layout.fragment_search_note, root, attachToRoot, component);
    }
    /**
     * Inflates without a parent and without attaching.
     */
    public static FragmentSearchNoteBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchNoteBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // With no parent, the root element's XML layout parameters are discarded.
        return android.databinding.ViewDataBinding.<FragmentSearchNoteBinding>inflateInternal(inflater, R.layout.fragment_search_note, null, false, component);
    }
    /**
     * For an existing view whose tree came from fragment_search_note.
     */
    public static FragmentSearchNoteBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchNoteBinding bind(android.view.View view, Object component) {
        // Looks up the binding for fragment_search_note and casts it to this type.
        return (FragmentSearchNoteBinding)bind(component, view, R.layout.fragment_search_note);
    }
}
