/*
 * Holds typed references to the search-results list and the five filter TextViews of
 * fragment_search_main, and provides the static ways to create or attach one. The inflate methods
 * build the layout and its binding; bind wraps a view that is already inflated. Each overload
 * without a component argument supplies the default binding component and delegates to a
 * deprecated variant, which calls the parent's inflateInternal or bind with this layout's id.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentSearchMainBinding extends ViewDataBinding {
    public final RecyclerView mSearchNoteList;
    public final TextView tvSearchImg;
    public final TextView tvSearchMusic;
    public final TextView tvSearchText;
    public final TextView tvSearchVideo;
    public final TextView tvSearchVoide;
    /**
     * The views arrive positionally, so an implementing subclass must keep this exact order. The
     * five TextViews share one type, so a wrong order would not be caught at compile time.
     */
    protected FragmentSearchMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView mSearchNoteList
        , TextView tvSearchImg
        , TextView tvSearchMusic
        , TextView tvSearchText
        , TextView tvSearchVideo
        , TextView tvSearchVoide
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mSearchNoteList = mSearchNoteList;
        this.tvSearchImg = tvSearchImg;
        this.tvSearchMusic = tvSearchMusic;
        this.tvSearchText = tvSearchText;
        this.tvSearchVideo = tvSearchVideo;
        this.tvSearchVoide = tvSearchVoide;
    }
    /**
     * Passing attachToRoot true adds the result to root; false uses root only for layout
     * parameters.
     */
    public static FragmentSearchMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchMainBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object component) {
        // The component is forwarded unchanged to the parent, which inflates fragment_search_main.
        return android.databinding.ViewDataBinding.<FragmentSearchMainBinding>inflateInternal(inflater, R.layout.fragment_search_main, root, attachToRoot, component);
    }
    /**
     * Equivalent to a null parent with no attaching.
     */
    public static FragmentSearchMainBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchMainBinding inflate(android.view.LayoutInflater inflater, Object component) {
        // A null parent means the root element's XML layout parameters are not applied.
        return android.databinding.ViewDataBinding.<FragmentSearchMainBinding>inflateInternal(inflater, R.layout.fragment_search_main, null, false, component);
    }
    /**
     * Wraps a view tree whose root is fragment_search_main's root, rather than inflating a new
     * one.
     */
    public static FragmentSearchMainBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static FragmentSearchMainBinding bind(android.view.View view, Object component) {
        // The cast relies on the lookup being done for fragment_search_main.
        return (FragmentSearchMainBinding)bind(component, view, R.layout.fragment_search_main);
    }
}
