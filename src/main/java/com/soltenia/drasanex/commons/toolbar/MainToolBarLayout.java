/*
 * Fills an app Toolbar with a row holding an avatar with a dot, a title with an up/down arrow, and
 * search and secret buttons. It passes taps on them to one MainToolEventListener. attachToToolBar
 * must run first because it inflates the row and binds every view the other methods use. A tap on
 * the title opens a full-width drop-down list of strings only after setShowMsgAddressPop(true),
 * and a double touch asks the listener to scroll to top. Setters return this so calls can be
 * chained, and the popup's height is worked out once and cached.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.widget.Space;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.message.UpMessageAdapter;
import com.soltenia.drasanex.commons.utils.DensityUtil;
import com.soltenia.drasanex.commons.utils.TDevice;
import com.soltenia.drasanex.commons.widgt.CircleImageView;
import com.soltenia.drasanex.commons.widgt.DoubleTouchListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class MainToolBarLayout extends ToolbarLayout {

    private CircleImageView mAvatarCiv;
    private ImageView mAvatarPointImv;
    private TextView mTitleTv;
    private ImageView mTitleDownImv;
    private ImageButton mSearchIbn;
    private ImageButton mSecretIbn;
    private Space space;
    /**
     * Only set by attachToToolBar; when it is null, Glide, inflation and the adapter fall back to
     * ContextHelper.getContext().
     */
    private Context mContext;
    /**
     * Off by default, so a tap on the title does nothing until setShowMsgAddressPop(true) is
     * called.
     */
    private boolean showMsgAddressPop;
    /**
     * Replaced on every showPopWindow call; dismissPop only reaches the most recent window.
     */
    private WorkAddressPopWindow mPopWindow;
    /**
     * A weak reference, so this toolbar does not keep the height view alive; once it is collected,
     * getPopHeight uses the screen-based estimate.
     */
    private WeakReference<View> mHeightView;
    /**
     * Zero means not yet known, and getPopHeight computes it on demand; any non-zero value,
     * including one from setPopHeight, is reused as is.
     */
    private int mPopHeight;
    private MainToolEventListener mMainToolEventListener;
    /**
     * Rows shown in the popup; it must be set through setPopList before the title is tapped.
     */
    private List<String> mPopList;

    @Override
    public void attachToToolBar(Context context,
                                Toolbar tool) {
        mContext = context;
        LayoutInflater.from(context).inflate(R.layout.main_tool_bar, tool, true);
        mRootView = (LinearLayout) tool.findViewById(R.id.toolbar_root_view);
        mLeftView = mRootView.findViewById(R.id.toolbar_left_view);
        mCenterView = mRootView.findViewById(R.id.toolbar_center_view);
        mRightView = mRootView.findViewById(R.id.toolbar_right_view);
        space = (Space) mRootView.findViewById(R.id.left_space);

        mAvatarCiv = (CircleImageView) mLeftView.findViewById(R.id.iv_avatar);
        mAvatarPointImv = (ImageView) mLeftView.findViewById(R.id.iv_point);
        mTitleTv = (TextView) mCenterView.findViewById(R.id.toolbar_title_tv);
        mTitleDownImv = (ImageView) mCenterView.findViewById(R.id.iv_spinner);
        // The center container carries the title TextView as its tag, which is the same tag lookup
        // SimpleToolbarLayout.setTitleText uses to find a title inside a container.
        mCenterView.setTag(mTitleTv);
        mSearchIbn = (ImageButton) mRightView.findViewById(R.id.toolbar_search);
        mSecretIbn = (ImageButton) mRightView.findViewById(R.id.toolbar_secret);
        mAvatarCiv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainToolEventListener != null) {
                    mMainToolEventListener.onAvatarIcvClick();
                }
            }
        });
        // A single tap opens the popup only when showMsgAddressPop is set; otherwise the tap is
        // ignored.
        mCenterView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (showMsgAddressPop) {
                    showPopWindow();
                }
            }
        });
        mCenterView.setOnTouchListener(new DoubleTouchListener(new DoubleTouchListener.DoubleClickListener() {
            @Override
            public void doubleTouch() {
                if (mMainToolEventListener != null) {
                    mMainToolEventListener.onScrollToTop();
                }
            }
        }));
        mSearchIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainToolEventListener != null) {
                    mMainToolEventListener.onSearchBtnClick();
                }
            }
        });
        mSecretIbn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMainToolEventListener != null) {
                    mMainToolEventListener.onSecretBtnClick();
                }

            }
        });
    }

    @Override
    public void setTitleText(String titleText) {
        mTitleTv.setText(titleText);
    }

    @Override
    public void setTitleText(int textId) {
        mTitleTv.setText(textId);
    }

    public MainToolBarLayout setAvatarCivShow(boolean isShow) {
        setViewVisibility(mAvatarCiv, isShow);
        return this;
    }

    public MainToolBarLayout setAvatarPointImvShow(boolean isShow) {
        // The dot is shown only if the avatar is VISIBLE at this moment, so call setAvatarCivShow
        // first. If the avatar is GONE, setAvatarPointImvShow(true) still hides the dot.
        setViewVisibility(mAvatarPointImv, mAvatarCiv.getVisibility() == View.VISIBLE && isShow);
        return this;
    }

    public MainToolBarLayout setTitleDownImvCivShow(boolean isShow) {
        setViewVisibility(mTitleDownImv, isShow);
        return this;
    }

    public MainToolBarLayout setSearchIbtnShow(boolean isShow) {
        setViewVisibility(mSearchIbn, isShow);
        return this;
    }

    public MainToolBarLayout setSecretIbtnShow(boolean isShow) {
        setViewVisibility(mSecretIbn, isShow);
        return this;
    }

    /**
     * Shows the default avatar while loading and again if the load fails; dontAnimate makes the
     * image appear without a transition.
     */
    public MainToolBarLayout setAvatarUrl(String url) {
        Glide.with(mContext == null ? ContextHelper.getContext() : mContext)
                .load(url).error(R.drawable.default_avatar_normal)
                .dontAnimate().placeholder(R.drawable.default_avatar_normal).into(mAvatarCiv);
        return this;
    }

    public MainToolBarLayout setAvatarVisibility(boolean isShow) {
        // Has the same effect as setAvatarCivShow, but does not return through setViewVisibility.
        mAvatarCiv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        return this;
    }

    private void setViewVisibility(View view,
                                   boolean isShow) {
        // Hidden views use GONE rather than INVISIBLE, so they free their space in the row.
        if (isShow) {
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * An inner class, so that dismiss can reach mTitleDownImv and reset the arrow whichever path
     * closes the window: a row pick, a touch, or dismissPop.
     */
    public class WorkAddressPopWindow extends PopupWindow {
        public WorkAddressPopWindow(View contentView,
                                    int width,
                                    int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            // Pairs with the down icon set in showPopWindow, so the arrow points down only while
            // the list is open.
            mTitleDownImv.setImageResource(R.drawable.ic_title_up_white);
        }
    }

    /**
     * Each call inflates new content and a new window, full screen width, dropped below the
     * toolbar row, with one row per entry of mPopList.
     */
    public void showPopWindow() {
        View v = View.inflate(mContext == null ? ContextHelper.getContext() : mContext, R.layout.dialog_up_message, null);
        mPopWindow = new WorkAddressPopWindow(v, (int) TDevice.getScreenWidth(), getPopHeight());
        // A non-null background together with outside-touchable lets a touch outside the window
        // dismiss it, and focusable lets the popup take key events.
        mPopWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopWindow.setFocusable(true);
        mPopWindow.setOutsideTouchable(true);
        // Applies the flags set above to the window before it is shown.
        mPopWindow.update();
        mTitleDownImv.setImageResource(R.drawable.ic_title_down_white);
        mPopWindow.showAsDropDown(mRootView);
        ListView listView = (ListView) v.findViewById(R.id.lv_list);
        UpMessageAdapter upMessageAdapter = new UpMessageAdapter(mContext == null ? ContextHelper.getContext() : mContext, mPopList);
        listView.setAdapter(upMessageAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent,
                                    View view,
                                    int position,
                                    long id) {
                if (mMainToolEventListener != null) {
                    mMainToolEventListener.onMsgAreaSelected(position);
                }
                // Closes the list after reporting the row index; the overridden dismiss also flips
                // the arrow back.
                mPopWindow.dismiss();
            }
        });
        // A touch that lands on the content root itself, not on a list row, closes the popup and
        // is consumed.
        v.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v,
                                   MotionEvent event) {
                mPopWindow.dismiss();
                return true;
            }
        });
    }

    public void dismissPop() {
        if (mPopWindow != null && mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Order of choice: an explicit non-zero setPopHeight value, then the height of the live height
     * view, then the screen height minus two and a half toolbar heights. For example, a 1920 px
     * screen with a 168 px toolbar gives 1920 - 420 = 1500. If the height view has not been laid
     * out yet, its height is 0, so the value stays 0 and is computed again on the next call.
     */
    private int getPopHeight() {
        if (mPopHeight == 0) {
            if (mHeightView != null && mHeightView.get() != null) {
                mPopHeight = mHeightView.get().getHeight();
            } else {
                mPopHeight = (int) (DensityUtil.getScreenHeight(mContext) - mRootView.getHeight() * 2.5d);
            }
        }
        return mPopHeight;
    }

    public MainToolBarLayout setShowMsgAddressPop(boolean showMsgAddressPop) {
        this.showMsgAddressPop = showMsgAddressPop;
        return this;
    }

    public MainToolBarLayout setMainToolEventListener(MainToolEventListener mainToolEventListener) {
        mMainToolEventListener = mainToolEventListener;
        return this;
    }

    public MainToolBarLayout setHeightView(View view) {
        mHeightView = new WeakReference<>(view);
        return this;
    }

    /**
     * Passing 0 clears the cached height so the next popup computes it again.
     */
    public MainToolBarLayout setPopHeight(int height) {
        mPopHeight = height;
        return this;
    }

    public MainToolBarLayout setPopList(List<String> popList) {
        mPopList = popList;
        return this;
    }
}
