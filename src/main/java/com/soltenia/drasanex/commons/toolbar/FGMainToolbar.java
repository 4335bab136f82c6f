/*
 * Toolbar that inflates a fixed layout with a title area, a secret button, a search button that
 * starts hidden, an avatar with a red dot, and a dropdown arrow, and offers setters that return
 * the toolbar so calls can be chained. Callers pass a label list and a selection listener through
 * setPopContent before showPopWindow, which builds a full-width popup list under the title;
 * picking an item sends its position to the listener and closes the popup. showPopWindow sets the
 * arrow to the down image, and WorkAddressPopWindow.dismiss sets it back to the up image, so any
 * close that goes through dismiss restores it. Whether the red dot can show depends on the avatar
 * state set by setAvatarUrl and setAvatarGone.
 */
package com.soltenia.drasanex.commons.toolbar;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.soltenia.drasanex.commons.R;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.interf.IWorkareasSelectedListener;
import com.soltenia.drasanex.commons.message.UpMessageAdapter;
import com.soltenia.drasanex.commons.utils.DensityUtil;
import com.soltenia.drasanex.commons.utils.TDevice;
import com.soltenia.drasanex.commons.widgt.DoubleTouchListener;

import java.util.List;

public class FGMainToolbar extends Toolbar {

    protected Context mContext;
    protected TextView mTvTitle;
    protected ImageButton mBtSecret;
    private ImageButton mBtSearch;
    private RelativeLayout rlTitle;
    private ImageView ivAvatar;
    private ImageView iv_down, iv_point;
    private PopupWindow pop;
    /**
     * showPopWindow passes this list to the adapter as it is, so it holds whatever setPopContent
     * last stored.
     */
    private List<String> mPopList;
    private IWorkareasSelectedListener popSelectListener;
    /**
     * Becomes true on the first showPopWindow and nothing resets it; together with the pop null
     * check it keeps dismissPop from acting before any popup has been built.
     */
    private boolean isPopShow;
    /**
     * Records whether the avatar should be shown; setRedPointVisible shows the dot only while this
     * is true.
     */
    private boolean isAvatarShow;
    private int popupWindowHeight;


    public FGMainToolbar(Context context) {
        this(context, null);
    }

    public FGMainToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FGMainToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView(context);
    }

    private void initView(Context context) {
        // attachToRoot is true, so the layout's views become children of this toolbar and the
        // lookups below find them through the returned view.
        View view = LayoutInflater.from(context).inflate(R.layout.fg_main_toolbar, this, true);
        mTvTitle = view.findViewById(R.id.toolbar_title_tv);
        rlTitle = view.findViewById(R.id.rl_title);
        mBtSecret = view.findViewById(R.id.toolbar_secret);
        mBtSearch = view.findViewById(R.id.toolbar_search);
        ivAvatar = view.findViewById(R.id.iv_avatar);
        iv_down = view.findViewById(R.id.iv_spinner);
        iv_point = view.findViewById(R.id.iv_point);

        // Search starts hidden; showSearch is the only shown method that makes it visible again.
        mBtSearch.setVisibility(GONE);

    }

    public FGMainToolbar setPopWindowListener(OnClickListener listener) {
        rlTitle.setOnClickListener(listener);
        return this;
    }

    /**
     * Touch counterpart of the click overload; both attach to the same title area, so either one
     * can open the popup.
     */
    public FGMainToolbar setPopWindowListener(DoubleTouchListener listener) {
        rlTitle.setOnTouchListener(listener);
        return this;
    }

    /**
     * The flag is inverted: true hides the arrow and false shows it, so isIvDownVisibility returns
     * the opposite of the last argument.
     */
    public void setIvDownVisibility(boolean visibility) {
        if (visibility) {
            iv_down.setVisibility(GONE);
        } else {
            iv_down.setVisibility(VISIBLE);
        }
    }

    public boolean isIvDownVisibility() {
        return iv_down.getVisibility() == VISIBLE;
    }


    /**
     * A null or empty title leaves the current text and visibility unchanged, unlike the
     * resource-id overload, which always shows and sets it.
     */
    public FGMainToolbar setTitleText(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setVisibility(VISIBLE);
            mTvTitle.setText(title);
        }
        return this;
    }

    public FGMainToolbar setTitleText(int textId) {
        mTvTitle.setVisibility(VISIBLE);
        mTvTitle.setText(textId);
        return this;
    }

    public FGMainToolbar setPopContent(List<String> list, IWorkareasSelectedListener l) {
        popSelectListener = l;
        mPopList = list;
        return this;
    }

    public void showPopWindow() {
        // Falls back to the helper's context when mContext is null; the adapter and Glide calls
        // below use the same fallback.
        View contentView = View.inflate(mContext != null ? mContext : ContextHelper.getContext(), R.layout.dialog_up_message, null);
        int width = (int) TDevice.getScreenWidth();
        // Screen height minus twice the toolbar height; for example, a 1920 px screen with a 168
        // px toolbar gives 1920 - 336 = 1584 px. If the toolbar has not been laid out yet,
        // getHeight is 0 and the popup gets the full screen height.
        int height = DensityUtil.getScreenHeight(mContext) - getHeight() * 2;
        pop = new WorkAddressPopWindow(contentView, width, height);
        // A background drawable, together with focusable and outside-touchable, lets a touch
        // outside the window or a back press close the popup.
        pop.setBackgroundDrawable(new BitmapDrawable());
        pop.setFocusable(true);
        pop.setOutsideTouchable(true);
        pop.update();
        isPopShow = true;
        iv_down.setImageResource(R.drawable.ic_title_down_white);
        pop.showAsDropDown(mTvTitle);
        final ListView listView = contentView.findViewById(R.id.lv_list);
        UpMessageAdapter adapter = new UpMessageAdapter(mContext != null ? mContext : ContextHelper.getContext(), mPopList);
        listView.setAdapter(adapter);
        // The listener gets only the position, and the popup closes after every pick, whether or
        // not a listener is set.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popSelectListener != null) {
                    popSelectListener.onItemClick(position);
                }
                pop.dismiss();
            }
        });
        // Touches on the content area that the list does not consume also close the popup.
        contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                pop.dismiss();
                return true;
            }
        });
    }

    public void setPopupWindowHeight(int popupWindowHeight) {
        this.popupWindowHeight = popupWindowHeight;
    }

    public void dismissPop() {
        if (pop != null && isPopShow) {
            pop.dismiss();
        }
    }

    /**
     * This is an inner, non-static class so its dismiss can reach the outer iv_down and reset the
     * arrow however the popup is closed.
     */
    public class WorkAddressPopWindow extends PopupWindow {

        public WorkAddressPopWindow(View contentView, int width, int height) {
            super(contentView, width, height);
        }

        @Override
        public void dismiss() {
            super.dismiss();
            iv_down.setImageResource(R.drawable.ic_title_up_white);
        }
    }


    public FGMainToolbar setSecretListener(OnClickListener listener) {
        if (listener != null) {
            mBtSecret.setOnClickListener(listener);
        }
        return this;
    }

    public FGMainToolbar setAvatarListener(OnClickListener listener) {
        if (listener != null) {
            ivAvatar.setOnClickListener(listener);
        }

        return this;
    }

    public FGMainToolbar setAvatarUrl(String url) {

        // The default avatar shows while loading and also when the URL fails to load.
        Glide.with(mContext != null ? mContext : ContextHelper.getContext()).load(url)
                .error(R.drawable.default_avatar_normal)
                .dontAnimate()
                .placeholder(R.drawable.default_avatar_normal)
                .into(ivAvatar);
        // Set even if the load fails, so the red dot can still appear over the fallback image.
        isAvatarShow = true;
        return this;
    }

    /**
     * INVISIBLE rather than GONE keeps the avatar's space in the layout. A dot that is already
     * visible stays until setRedPointVisible is called again.
     */
    public FGMainToolbar setAvatarGone(boolean isGone) {
        isAvatarShow = !isGone;
        if (isGone){
            ivAvatar.setVisibility(INVISIBLE);
        }else {
            ivAvatar.setVisibility(VISIBLE);
        }
        return this;
    }

    public FGMainToolbar setSecretGone(boolean isGone) {
        if (isGone) {
            mBtSecret.setVisibility(GONE);
        } else {
            mBtSecret.setVisibility(VISIBLE);
        }

        return this;
    }

    public FGMainToolbar setRedPointVisible(boolean isVisible) {
        // Both must be true: a request to show the dot while the avatar is hidden hides it
        // instead.
        if (isAvatarShow && isVisible) {
            iv_point.setVisibility(VISIBLE);
        } else {
            iv_point.setVisibility(GONE);
        }

        return this;
    }

    public FGMainToolbar setSearchListener(OnClickListener listener) {
        // A null listener leaves any earlier listener in place, as in the secret and avatar
        // setters.
        if (listener != null)
            mBtSearch.setOnClickListener(listener);
        return this;
    }

    public void showSearch(boolean isShow) {
        mBtSearch.setVisibility(isShow ? VISIBLE : GONE);
    }

}
