/*
 * Gives typed, final references to the views of the item_circle_view layout, plus static factories
 * that inflate that layout or bind to a view already inflated from it. Every factory ends in a
 * ViewDataBinding call that names R.layout.item_circle_view and builds the concrete binding. The
 * constructor only stores the view references that concrete binding has already looked up.
 * Overloads without a component argument pass DataBindingUtil.getDefaultComponent() to the
 * deprecated overloads that take one.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.ViewStubProxy;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtetia.chatmodel.view.friendcircle.CommentListView;
import com.evtetia.chatmodel.view.friendcircle.FavortListView;
import com.soltenia.drasanex.drasanex.R;

public abstract class ItemCircleViewBinding extends ViewDataBinding {
    public final ImageView commentIv;
    public final CommentListView commentList;
    public final TextView contentTv;
    public final TextView deleteBtn;
    public final LinearLayout digCommentBody;
    public final FavortListView favortListTv;
    public final ImageView headIv;
    public final LinearLayout item;
    public final ImageView likeIv;
    public final View linDig;
    public final TextView nameTv;
    public final ImageView snsBtn;
    public final TextView timeTv;
    public final TextView txtHide;
    public final TextView urlTipTv;
    /**
     * Kept as a ViewStubProxy rather than a view because a ViewStub is replaced by its inflated
     * layout, and the proxy gives access to whichever is present.
     */
    public final ViewStubProxy viewStub;

    /**
     * Receives views that the subclass has already found and stores them unchanged;
     * _localFieldCount goes to ViewDataBinding as the number of observed local fields the subclass
     * tracks.
     */
    protected ItemCircleViewBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView commentIv
            , CommentListView commentList
            , TextView contentTv
            , TextView deleteBtn
            , LinearLayout digCommentBody
            , FavortListView favortListTv
            , ImageView headIv
            , LinearLayout item
            , ImageView likeIv
            , View linDig
            , TextView nameTv
            , ImageView snsBtn
            , TextView timeTv
            , TextView txtHide
            , TextView urlTipTv
            , ViewStubProxy viewStub
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.commentIv = commentIv;
        this.commentList = commentList;
        this.contentTv = contentTv;
        this.deleteBtn = deleteBtn;
        this.digCommentBody = digCommentBody;
        this.favortListTv = favortListTv;
        this.headIv = headIv;
        this.item = item;
        this.likeIv = likeIv;
        this.linDig = linDig;
        this.nameTv = nameTv;
        this.snsBtn = snsBtn;
        this.timeTv = timeTv;
        this.txtHide = txtHide;
        this.urlTipTv = urlTipTv;
        this.viewStub = viewStub;
    }

    /**
     * With attachToRoot true the inflated layout is added to root; with false, root only supplies
     * layout parameters and the caller must add the view itself.
     */
    public static ItemCircleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCircleViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ItemCircleViewBinding)ViewDataBinding.<ItemCircleViewBinding>inflateInternal(inflater, R.layout.item_circle_view, root, attachToRoot, component);
    }
    /**
     * Inflates with a null parent and no attaching, so the returned root gets no layout parameters
     * from any container.
     */
    public static ItemCircleViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCircleViewBinding inflate(LayoutInflater inflater, Object component) {
        return (ItemCircleViewBinding)ViewDataBinding.<ItemCircleViewBinding>inflateInternal(inflater, R.layout.item_circle_view, null, false, component);
    }
    /**
     * For a view already inflated from item_circle_view; the layout id is passed so the library
     * can produce the binding that belongs to that layout.
     */
    public static ItemCircleViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemCircleViewBinding bind(View view, Object component) {
        return (ItemCircleViewBinding)bind(component, view, R.layout.item_circle_view);
    }
}
