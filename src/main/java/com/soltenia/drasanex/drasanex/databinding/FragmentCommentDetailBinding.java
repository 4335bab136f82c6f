/*
 * Exposes sixteen views of fragment_comment_detail as public final fields set once by a subclass.
 * These include circleInput, commentList and favortListTv from the chatmodel friendcircle package,
 * six TextViews, the ImageViews headIv and snsBtn, two LinearLayouts, a ScrollView, a plain View
 * and a ViewStubProxy. Static inflate overloads create a new tree from that layout, and the bind
 * overloads wrap an existing one. Each short overload adds DataBindingUtil's default component
 * before forwarding to its deprecated twin.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.evtetia.chatmodel.view.friendcircle.CircleInputMenu;
import com.evtetia.chatmodel.view.friendcircle.CommentListView;
import com.evtetia.chatmodel.view.friendcircle.FavortListView;
import com.soltenia.drasanex.drasanex.R;

public abstract class FragmentCommentDetailBinding extends ViewDataBinding {

    public final CircleInputMenu circleInput;
    public final CommentListView commentList;
    public final TextView contentTv;
    public final TextView deleteBtn;
    public final LinearLayout digCommentBody;
    public final FavortListView favortListTv;
    public final ImageView headIv;
    /**
     * Typed only as View, so linDig offers no widget-specific methods without a cast.
     */
    public final View linDig;
    public final ScrollView mCommentRootView;
    public final LinearLayout mItemView;
    public final TextView nameTv;
    public final ImageView snsBtn;
    public final TextView timeTv;
    public final TextView txtHide;
    public final TextView urlTipTv;
    /**
     * A ViewStubProxy rather than a view: the stub's content is not inflated until the stub itself
     * is. isInflated reports whether that has happened, and getRoot is null before it.
     */
    public final ViewStubProxy viewStub;

    /**
     * The sixteen views arrive in alphabetical order of the field names, from circleInput to
     * viewStub. The subclass must follow this order when casting its binding slots, since several
     * neighbours are TextViews and a swap would still compile.
     */
    protected FragmentCommentDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                           CircleInputMenu circleInput, CommentListView commentList,
                                           TextView contentTv, TextView deleteBtn, LinearLayout digCommentBody,
                                           FavortListView favortListTv, ImageView headIv, View linDig,
                                           ScrollView mCommentRootView, LinearLayout mItemView, TextView nameTv,
                                           ImageView snsBtn, TextView timeTv, TextView txtHide, TextView urlTipTv,
                                           ViewStubProxy viewStub) {
        // The base class receives the root and the observable-field count; each view reference
        // below is stored once and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.circleInput = circleInput;
        this.commentList = commentList;
        this.contentTv = contentTv;
        this.deleteBtn = deleteBtn;
        this.digCommentBody = digCommentBody;
        this.favortListTv = favortListTv;
        this.headIv = headIv;
        this.linDig = linDig;
        this.mCommentRootView = mCommentRootView;
        this.mItemView = mItemView;
        this.nameTv = nameTv;
        this.snsBtn = snsBtn;
        this.timeTv = timeTv;
        this.txtHide = txtHide;
        this.urlTipTv = urlTipTv;
        this.viewStub = viewStub;
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the root is added to parent immediately; with false, parent
        // only resolves layout parameters.
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ViewDataBinding.<FragmentCommentDetailBinding>inflateInternal(inflater, R.layout.fragment_comment_detail, parent, attachToParent, component);
    }

    @NonNull
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentCommentDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToParent false leaves the inflated root detached for the caller
        // to add.
        return ViewDataBinding.<FragmentCommentDetailBinding>inflateInternal(inflater, R.layout.fragment_comment_detail, null, false, component);
    }

    public static FragmentCommentDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentCommentDetailBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the base class which binding to build for the existing view before
        // it is cast to this type.
        return (FragmentCommentDetailBinding) bind(component, view, R.layout.fragment_comment_detail);
    }
}
