/*
 * Runs the in-call screen. A pager shows the remote video and, while the remote side shares its
 * screen, a shared-content page. A self-view can be dragged and snaps to one of four corners, mute
 * badges sit beside it, and a call bar fades after a delay. Call events arrive through a broadcast
 * receiver that is registered in onResume and unregistered in onPause; it dispatches by action
 * string to handlers that show the bar, update badges, add or remove the shared-content page, or
 * refresh the menu. The root layout watches every touch so it can show the bar and restart the
 * hide timer, and on each layout pass it recomputes the self-view's vertical offset and hit
 * rectangle. The self-view's minimized state, its corner and the current pager page are kept in
 * private shared preferences, and onCreateView must run first because it assigns the views and
 * preferences that most other methods use.
 */
package com.cisco.jabber.guest.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.DragShadowBuilder;
import android.view.View.OnDragListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cisco.jabber.guest.sdk.DataView.VisibleEdges;
import com.cisco.jabber.guest.sdk.JabberGuestCall.AudioRouteType;
import com.cisco.jabber.guest.sdk.JabberGuestCall.CallControlEvent;
import com.cisco.jabber.guest.sdk.JabberGuestCall.State;
import com.cisco.jabber.guest.sdk.statistics.CallStatisticActivity;

import java.util.ArrayList;
import java.util.EnumSet;

public class CallFragment extends BaseFragment  implements OnTouchListener {

    /**
     * Argument key; when true, the activity's action bar is hidden and shown together with the
     * call bar.
     */
    public static final String ARG_AUTO_HIDE_ACTION_BAR = "auto-hide-action-bar";
    /**
     * Argument key for the auto-hide delay in milliseconds; a value of zero or less turns
     * auto-hiding off, because resetFadeDelay only schedules the hide when the delay is positive.
     */
    public static final String ARG_CALL_BAR_FADE_DELAY = "call-bar-fade-delay";
    /**
     * Delay used when the fragment arguments do not supply ARG_CALL_BAR_FADE_DELAY.
     */
    public static final int DEFAULT_HIDE_DELAY = 3000;

    /**
     * Page indices in the pager: the remote view is always page 0, and the shared-content view is
     * inserted at page 1 only while a remote screen share is active.
     */
    private static final int VIEW_PAGER_CHILD_REMOTE_VIEW = 0;
    private static final int VIEW_PAGER_CHILD_DATA_VIEW = 1;

    private RemoteView mRemoteView;
    private DataView mDataView;
    private View mSelfView;
    private CallBarView mCallBarView;
    private ViewPagerWithDisableSwipe mViewPager;
    private ImageView mImageTagVideoMuted;
    private ImageView mImageTagAudioMuted;
    /**
     * Length in milliseconds of the slide animation for the mute badges.
     */
    private final int mutedIconsAnimationDuration = 300;
    /**
     * Overwritten in onCreateView from the arguments or DEFAULT_HIDE_DELAY.
     */
    private int mCallBarFadeDelay = 3000;
    /**
     * Read by adjustSelfViewMargins to decide whether a bottom-corner self-view must be lifted
     * above the call bar.
     */
    private boolean mIsCallBarShowing = false;
    private boolean mAutoHideActionBar = false;
    /**
     * Runs the delayed hide task and the showCallBar calls posted from InterceptingRelativeLayout.
     */
    private Handler mHandler = new Handler();

    /**
     * Corner the self-view snaps to; onCreateView restores it from preferences and
     * positionSelfView persists any change.
     */
    private SelfViewPosition mSelfViewPosition = SelfViewPosition.bottomRight;

    /**
     * Each corner pairs one vertical and one horizontal RelativeLayout alignment rule;
     * positionSelfView clears all four rules and then sets this pair. Preferences store the
     * ordinal, so reordering the constants changes what stored values mean.
     */
    private enum SelfViewPosition
    {
        topLeft     (RelativeLayout.ALIGN_PARENT_TOP,       RelativeLayout.ALIGN_PARENT_LEFT),
        topRight    (RelativeLayout.ALIGN_PARENT_TOP,       RelativeLayout.ALIGN_PARENT_RIGHT),
        bottomLeft  (RelativeLayout.ALIGN_PARENT_BOTTOM,    RelativeLayout.ALIGN_PARENT_LEFT),
        bottomRight (RelativeLayout.ALIGN_PARENT_BOTTOM,    RelativeLayout.ALIGN_PARENT_RIGHT);
        SelfViewPosition(int alignVertical, int alignHorizontal)
        {
            this.verticalAlign = alignVertical;
            this.horizontalAlign = alignHorizontal;
        }
        public int verticalAlign;
        public int horizontalAlign;
        /**
         * Maps the two half-screen tests to a corner; for example, top=false and left=true gives
         * bottomLeft. This overload sits beside the generated valueOf(String).
         */
        public static SelfViewPosition valueOf(boolean top, boolean left)
        {
            if (top)
            {
                return left ? topLeft : topRight;
            }
            else
            {
                return left ? bottomLeft : bottomRight;
            }
        }
    }

    /**
     * Name of the private preferences file; the three keys below hold the minimized flag, the
     * corner ordinal and the last pager page.
     */
    private static final String PREF_JGSDK_CALL_FRAGMENT = "jgsdk-call-fragment";
    private static final String PREF_SELF_VIEW_MINIMIZED = "self-view-minimized";
    private static final String PREF_SELF_VIEW_POSITION = "self-view-position";
    private static final String PREF_VIEWPAGER_POSITION = "viewpager-position";

    /**
     * Whether the user has hidden the self-view; it is persisted by setSelfViewMinimized and
     * applied as visibility in updateSelfViewMenuIcon.
     */
    private boolean mSelfViewMinimized = false;
    /**
     * Records the minimized state at the moment the pager moves to the shared-content page, so
     * that returning to the remote page can restore it.
     */
    private boolean mSelfViewMinimizedBeforeSwitchToShare;

    private SharedPreferences mPreferences;

    public int getCallBarFadeDelay() {
        return mCallBarFadeDelay;
    }

    public void setCallBarFadeDelay(int callBarFadeDelay) {
        this.mCallBarFadeDelay = callBarFadeDelay;
    }

    /**
     * Cancels any pending hide, then fades the bar to transparent and marks it INVISIBLE only once
     * the fade ends, so the fade stays visible. showCallBar clears this listener, so a hide
     * interrupted by a show cannot make the bar invisible after it has faded back in.
     */
    public void hideCallBar() {
        mHandler.removeCallbacks(mHideControlsRunnable);
        mIsCallBarShowing = false;
        mCallBarView.animate().alpha(0.0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mCallBarView.setVisibility(View.INVISIBLE);
            }
        });
        Activity activity = getActivity();
        if (activity != null && mAutoHideActionBar) activity.getActionBar().hide();
        // Passing null reapplies the current corner, and the resulting relayout recomputes the
        // self-view offset for the hidden bar.
        positionSelfView(null);
    }

    /**
     * Removing before posting makes every call restart the countdown; with a delay of 3000, a call
     * at 2 s moves the hide from 3 s to 5 s.
     */
    private void resetFadeDelay() {
        mHandler.removeCallbacks(mHideControlsRunnable);
        if (mCallBarFadeDelay > 0) {
            mHandler.postDelayed(mHideControlsRunnable, mCallBarFadeDelay);
        }
    }

    /**
     * Restarts the hide timer first, so each show gives the full delay before canAutoHideCallBar
     * is checked again.
     */
    public void showCallBar() {
        resetFadeDelay();
        mCallBarView.setVisibility(View.VISIBLE);
        mCallBarView.animate().alpha(1.0f).setListener(null);
        mIsCallBarShowing = true;
        positionSelfView(null);
        Activity activity = getActivity();
        if (activity != null && mAutoHideActionBar) activity.getActionBar().show();
    }

    public boolean isKeypadOpen() {
        return mCallBarView.isKeypadOpen();
    }

    /**
     * Keeps the bar up while a finger is down, while the keypad is open, while there is no
     * connected remote video, or while remote frames are dropping. When this returns false, the
     * hide task does nothing and does not reschedule itself, so the bar stays until the next
     * resetFadeDelay or showCallBar.
     */
    public boolean canAutoHideCallBar() {
        // The root view is always an InterceptingRelativeLayout from onCreateView; it is null
        // before the view exists or after it is destroyed.
        InterceptingRelativeLayout view = (InterceptingRelativeLayout)getView();
        if (view == null) return false;
        if (view.isTouchEventInProgress()) return false;
        if (isKeypadOpen()) return false;
        if (isRemoteVideoActive() == false) return false;
        if (mRemoteView.areFramesDropping()) {
            return false;
        }
        return true;
    }

    /**
     * True only when a call instance exists, is connected, and reports active remote video.
     */
    public boolean isRemoteVideoActive() {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null) {
            if (call.getState() == State.GuestCallStateConnected) {
                if (call.isRemoteVideoActive()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unregistering stops events while paused. The page index is committed synchronously so
     * onResume can restore it after it recreates the shared-content page.
     */
    @Override
    public void onPause() {
        super.onPause();
        JabberGuestCall.unregisterReceiver(mBroadcastReceiver);
        int viewpagerCurrentItem = mViewPager.getCurrentItem();
        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putInt(PREF_VIEWPAGER_POSITION, viewpagerCurrentItem);
        editor.commit();

    }

    /**
     * Registers with the application context, then reconciles the pager with share events that may
     * have been missed while paused: it adds the shared-content page if a share is active but no
     * page exists, and removes it if the page exists but the share has ended.
     */
    @Override
    public void onResume() {
        super.onResume();
        JabberGuestCall.registerReceiver(getActivity()
                .getApplicationContext(), mBroadcastReceiver);
        // Replays the audio badge state and its slide animation from the call's current mute flag.
        updateAudioMuteButton();

        JabberGuestCall call = JabberGuestCall.getInstance();
        ViewPagerAdapter adapter = (ViewPagerAdapter)mViewPager.getAdapter();
        LinearLayout ll = (LinearLayout)mActivity.findViewById(R.id.jgsdk_viewpager_indicators);
        if (call != null && call.getState() == State.GuestCallStateConnected && call.isRemoteScreenShareActive() && mDataView == null) {
            createShareView(adapter, ll);
            
            // createShareView has just selected the shared-content page, so this overrides that
            // choice with the page saved in onPause; the default is 0.
            int viewpagerPosition = mPreferences.getInt(PREF_VIEWPAGER_POSITION, 0);
            mViewPager.setCurrentItem(viewpagerPosition);
            
        } else if (call != null && call.getState() == State.GuestCallStateConnected && mDataView != null && call.isRemoteScreenShareActive() == false) {
            destroyShareView(adapter, ll);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Links the layout back to this fragment right after inflation;
        // InterceptingRelativeLayout.onLayout dereferences the fragment, so the link must exist
        // before the first layout pass.
        setHasOptionsMenu(true);
        View view = inflater.inflate(R.layout.jgsdk_call_fragment, null);
        ((InterceptingRelativeLayout)view).setCallFragment(this);
        mSelfView = view.findViewById(R.id.jgsdk_self_view);
        mRemoteView = (RemoteView) view.findViewById(R.id.jgsdk_remote_view);
        mViewPager = (ViewPagerWithDisableSwipe) view.findViewById(R.id.jgsdk_call_fragment_view_pager);
        mCallBarView = (CallBarView) view.findViewById(R.id.jgsdk_call_bar_view);
        mImageTagVideoMuted = (ImageView) view.findViewById(R.id.jgsdk_tag_mute_video);
        mImageTagAudioMuted = (ImageView) view.findViewById(R.id.jgsdk_tag_mute_audio);
        Context context = inflater.getContext();
        // Loads the persisted minimized flag and corner; the stored corner ordinal indexes
        // values(), and falls back to the current corner (bottomRight).
        mPreferences = context.getSharedPreferences(PREF_JGSDK_CALL_FRAGMENT, Context.MODE_PRIVATE);
        mSelfViewMinimized = mPreferences.getBoolean(PREF_SELF_VIEW_MINIMIZED, mSelfViewMinimized);
        mSelfViewPosition = SelfViewPosition.values()[mPreferences.getInt(PREF_SELF_VIEW_POSITION, mSelfViewPosition.ordinal())];

        Bundle args = getArguments();
        // Missing arguments are treated as an empty bundle so that the defaults apply.
        if (args == null) args = new Bundle();
        setCallBarFadeDelay(args.getInt(ARG_CALL_BAR_FADE_DELAY, DEFAULT_HIDE_DELAY));
        mAutoHideActionBar = args.getBoolean(ARG_AUTO_HIDE_ACTION_BAR, false);

        // The root receives drag locations for the self-view, while the self-view's own touch
        // listener starts the drag on finger down.
        view.setOnDragListener(mDragListener);
        mSelfView.setOnTouchListener(mDraggabbleTouchListener);
        
        // The adapter is built after mRemoteView is assigned, because its constructor adds the
        // remote view only when that view is non-null.
        ViewPagerAdapter adapter = new ViewPagerAdapter();
        mViewPager.setAdapter(adapter);
        // Moving to the shared-content page remembers the minimized state and forces minimization.
        // Moving back restores the remembered state if the view is still minimized, or leaves it
        // shown if the user expanded it meanwhile.
        mViewPager.setOnPageChangeListener(new OnPageChangeListener(){
            @Override
            public void onPageSelected(int idx) {
                updateViewPagerIndicators(idx);

                if (idx == VIEW_PAGER_CHILD_DATA_VIEW) {
                    mSelfViewMinimizedBeforeSwitchToShare = mSelfViewMinimized;
                    setSelfViewMinimized(true);
                }
                else if (idx == VIEW_PAGER_CHILD_REMOTE_VIEW) {
                    if (mSelfViewMinimized) {
                        setSelfViewMinimized(mSelfViewMinimizedBeforeSwitchToShare);
                    } else {
                        setSelfViewMinimized(false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The paging flag is true while the pager is dragging or settling and false when
                // idle; the root layout checks it so swiping is not disabled halfway through a
                // page change.
                if (state == ViewPager.SCROLL_STATE_SETTLING || state == ViewPager.SCROLL_STATE_DRAGGING) {
                    mViewPager.setIsCurrentlyPaging(true);
                }
                else {
                    mViewPager.setIsCurrentlyPaging(false);
                }
            }
        });
        mViewPager.setCurrentItem(0);

        JabberGuestCall call = JabberGuestCall.getInstance();
        // Sets the initial badge visibility directly from the call, without the slide animation.
        mImageTagVideoMuted.setVisibility( (call != null && call.isVideoMuted()) ? View.VISIBLE : View.INVISIBLE );
        mImageTagAudioMuted.setVisibility( (call != null && call.isAudioMuted()) ? View.VISIBLE : View.INVISIBLE );

        if(mEnableConfirmEndCallDialog) {
            mCallBarView.setEnableConfirmEndCallDialog(true);
        }

        // Starts the hide timer and places the self-view as soon as the view exists.
        showCallBar();
        
        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.jgsdk_call_fragment, menu);
        // The items are cached for onPrepareOptionsMenu and updateSelfViewMenuIcon, which run
        // outside this callback.
        mSelfViewMenuItem = menu.findItem(R.id.jgsdk_item_show_self_view);
        mAudioRouteItem = menu.findItem(R.id.jgsdk_item_audio_output);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        JabberGuestCall call = JabberGuestCall.getInstance();
        State state = call != null?call.getState():null;

        // Visibility is set before updateSelfViewMenuIcon, because that method returns early for a
        // hidden item.
        mSelfViewMenuItem.setVisible(call != null && state == State.GuestCallStateConnected);
        updateSelfViewMenuIcon();

        mAudioRouteItem.setVisible(call != null && state == State.GuestCallStateConnected);

        MenuItem statisticsItem = menu.findItem(R.id.jgsdk_item_call_statistics);
        statisticsItem.setVisible(call != null && state == State.GuestCallStateConnected);
    }

    /**
     * The self-view item toggles: a visible self-view becomes minimized and a hidden one is
     * restored. The statistics item opens the statistics screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if (item.getItemId() == R.id.jgsdk_item_show_self_view) {
            setSelfViewMinimized(mSelfView.getVisibility() == View.VISIBLE);
            return true;
        }
        if(item.getItemId() == R.id.jgsdk_item_call_statistics) {
            showCallStatistic();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * On finger down, starts a system drag that carries the view itself as local state and uses a
     * shadow of the view; it returns whether the drag started. Other actions are not consumed.
     */
    OnTouchListener mDraggabbleTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    v.invalidate();
                    DragShadowBuilder ds = new DragShadowBuilder(v);
                    return v.startDrag(null, ds, v, 0);
            }
            return false;
        }
    };

    /**
     * Stays null until onCreateOptionsMenu runs; updateSelfViewMenuIcon checks for that.
     */
    private MenuItem mSelfViewMenuItem = null;

    /**
     * During a drag, the corner follows the quadrant under the pointer; for example, a point at
     * (300,1500) in a 1080x1920 view gives top=false and left=true, so bottomLeft. The view is
     * repositioned and persisted only when the corner changes. Returning true for every event,
     * including ACTION_DRAG_STARTED, keeps the drag events arriving.
     */
    OnDragListener mDragListener = new OnDragListener() {
        @Override
        public boolean onDrag(View view, DragEvent ev) {
            int action = ev.getAction();
            switch(action) {
                case DragEvent.ACTION_DRAG_STARTED:
                    break;
                case DragEvent.ACTION_DRAG_EXITED:
                    break;
                case DragEvent.ACTION_DRAG_LOCATION:
                    boolean top = ev.getY() < (view.getHeight()/2);
                    boolean left = ev.getX() < (view.getWidth()/2);
                    SelfViewPosition position = SelfViewPosition.valueOf(top, left);
                    if (position != mSelfViewPosition) positionSelfView(position);
                    break;
                case DragEvent.ACTION_DRAG_ENTERED:
                    break;
                case DragEvent.ACTION_DRAG_ENDED:
                    // Reapplies the final corner when the drag ends, whether or not it changed.
                    positionSelfView(null);
                    break;
                default:
                    break;
            }
            return true;
        }
    };

    private void processServerConfigPrepared(Intent intent) {
    }

    /**
     * Scheduled by resetFadeDelay; it hides only if canAutoHideCallBar allows it at that moment.
     */
    private Runnable mHideControlsRunnable = new Runnable(){
        @Override
        public void run() {
            if (canAutoHideCallBar()) {
                hideCallBar();
            }
        }
    };

    /**
     * Invalidating the menu makes onPrepareOptionsMenu recompute which items the new call state
     * allows.
     */
    private void processCallStateChanged(Intent intent) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.invalidateOptionsMenu();
        }
        showCallBar();
    }

    /**
     * Persists the flag, then applies it. The self-view's visibility changes inside
     * updateSelfViewMenuIcon, which skips the change when the menu item is absent or hidden.
     */
    private void setSelfViewMinimized(boolean minimized) {
        mSelfViewMinimized = minimized;

        SharedPreferences.Editor editor = mPreferences.edit();
        editor.putBoolean(PREF_SELF_VIEW_MINIMIZED, mSelfViewMinimized);
        editor.commit();

        updateSelfViewMenuIcon();
        positionSelfView(null);
    }

    /**
     * Shows the call bar for every control event, then dispatches on the event carried in the
     * intent.
     */
    private void processCallControlEvent(Intent intent) {
        Bundle extras = intent.getExtras();

        CallControlEvent callControlEvent = (CallControlEvent) intent.getSerializableExtra("jgsdkCallControlEventValue");
        showCallBar();
        ViewPagerAdapter adapter = (ViewPagerAdapter)mViewPager.getAdapter();
        LinearLayout ll = (LinearLayout)mActivity.findViewById(R.id.jgsdk_viewpager_indicators);

        switch (callControlEvent) {
            case audioMuted:
                // The badge is made visible before its slide-in starts, so the animation can be
                // seen.
                mImageTagAudioMuted.setVisibility(View.VISIBLE);
                muteIconsAnimation(callControlEvent, mImageTagAudioMuted);
                break;
            case audioUnmuted:
                muteIconsAnimation(callControlEvent, mImageTagAudioMuted);
                mImageTagAudioMuted.setVisibility(View.INVISIBLE);
                break;
            case videoMuted:
                mImageTagVideoMuted.setVisibility(View.VISIBLE);
                muteIconsAnimation(callControlEvent, mImageTagVideoMuted);
                break;
            case videoUnmuted:
                muteIconsAnimation(callControlEvent, mImageTagVideoMuted);
                mImageTagVideoMuted.setVisibility(View.INVISIBLE);
                break;
            // The new audio route is applied only when the extras carry a non-null route.
            case audioRouteUpdated:
                if (extras != null)
                {
                    AudioRouteType route = (AudioRouteType) extras.getSerializable("AudioRoute");
                    if(route != null)
                    {
                        setAudioRoute(route);
                    }
                }
                break;
            case remoteScreenShareStarted:
                createShareView(adapter, ll);
                break;
            case remoteScreenShareEnded:
                destroyShareView(adapter, ll);
                break;
            // Both video-control cases refresh the menu, which updates whether the self-view item
            // is enabled.
            case videoControlEnabled:
            case videoControlDisabled:
                refreshOptionsMenu();
            default:
                break;
        }
    }

    /**
     * Selects page 0 before removing the page it would otherwise show. removeView only removes the
     * view if index 1 still holds this exact view. Clearing mDataView lets a later share create a
     * new view.
     */
    private void destroyShareView(ViewPagerAdapter adapter, LinearLayout ll) {
        mViewPager.setCurrentItem(0);
        if (mDataView != null) adapter.removeView(mDataView, VIEW_PAGER_CHILD_DATA_VIEW);
        adapter.notifyDataSetChanged();
        ll.setVisibility(View.INVISIBLE);
        mDataView = null;
    }

    /**
     * Reuses an existing shared-content view and inserts it at page 1. Selecting that page fires
     * onPageSelected, which minimizes the self-view.
     */
    private void createShareView(ViewPagerAdapter adapter, LinearLayout ll) {
        if (mDataView == null) mDataView = new DataView(mActivity);
        adapter.addView(mDataView, VIEW_PAGER_CHILD_DATA_VIEW);
        adapter.notifyDataSetChanged();
        mViewPager.setCurrentItem(VIEW_PAGER_CHILD_DATA_VIEW);
        ll.setVisibility(View.VISIBLE);
    }

    /**
     * The selected page's indicator gets the "present" drawable and the other indicator gets
     * "preview".
     */
    private void updateViewPagerIndicators(int selectedPage)
    {
        ImageView remoteIndicatorView = (ImageView)mActivity.findViewById(R.id.jgsdk_viewpager_remote_indicator);
        ImageView dataIndicatorView = (ImageView)mActivity.findViewById(R.id.jgsdk_viewpager_data_indicator);
        if(selectedPage == VIEW_PAGER_CHILD_REMOTE_VIEW)
        {
            remoteIndicatorView.setImageResource(R.drawable.jgsdk_ic_viewpager_present);
            dataIndicatorView.setImageResource(R.drawable.jgsdk_ic_viewpager_preview);
        }
        else
        {
            remoteIndicatorView.setImageResource(R.drawable.jgsdk_ic_viewpager_preview);
            dataIndicatorView.setImageResource(R.drawable.jgsdk_ic_viewpager_present);
        }
    }

    /**
     * Slides the badge horizontally by one badge width toward the edge it is on: an x greater than
     * the width counts as the right side. For example, a 48-wide badge at x=1000 slides in from
     * +48 to 0 on mute, and from 0 to +48 on unmute. Events other than the mute events are
     * ignored. This tween shifts only the drawing, not the layout.
     */
    private void muteIconsAnimation(CallControlEvent callControlEvent, View view)
    {
        Animation anim;
        switch (callControlEvent) {
            case audioMuted:
            case videoMuted:
                anim = new TranslateAnimation( view.getX() > view.getWidth() ? view.getWidth() : - view.getWidth(), 0, 0, 0);
                break;

            case audioUnmuted:
            case videoUnmuted:
                anim = new TranslateAnimation(0, view.getX() > view.getWidth() ? view.getWidth() : - view.getWidth(), 0, 0);
                break;

            default:
                return;
        }

        anim.setDuration(mutedIconsAnimationDuration);
        anim.setInterpolator(new LinearInterpolator());

        view.startAnimation(anim);
    }

    @Override
    public void onSaveInstanceState(Bundle outstate) {
        // Records the corner by its enum name.
        outstate.putString("mSelfViewPosition", mSelfViewPosition.name());
    }

    /**
     * Computes the self-view's vertical translation. A top corner is pushed down by the action bar
     * height only when the action bar is showing and the theme overlays it. A bottom corner, while
     * the call bar shows, is lifted only if the self-view is wider than the space to the right of
     * the bar.
     */
    private void adjustSelfViewMargins()
    {
        boolean atTop = (mSelfViewPosition == SelfViewPosition.topLeft || mSelfViewPosition == SelfViewPosition.topRight);
        float finalRequiredMargin = 0.0f;

        if(true == atTop)
        {
           Activity activity = getActivity();
           final int[] attrs = new int[] {android.R.attr.windowActionBarOverlay};
           // The styled attributes are read only when an activity is attached, and are recycled
           // after use.
           TypedArray typedArray = activity != null ? activity.obtainStyledAttributes(attrs) : null;
           if (activity != null && activity.getActionBar().isShowing()  && typedArray.getBoolean(0, false))
           {
               //use the actionbar height as the margin needed for self view
               finalRequiredMargin = activity.getActionBar().getHeight(); 
           }
           if (typedArray != null) typedArray.recycle();
        }
        else if(mIsCallBarShowing)
        {
            View controlBarContainer = (View) mCallBarView.getParent();
            int spaceAvailableOnTheRight = controlBarContainer.getWidth() - mCallBarView.getRight();
            if (mSelfView.getWidth() > spaceAvailableOnTheRight) {
                // The lift equals the distance from the bar's top to the bottom of its container;
                // for example, a container height of 1000 with the bar's top at 880 gives -120.
                int  spaceAvailableOnTheBottom = controlBarContainer.getHeight() - mCallBarView.getTop();

                //move upwards the height of callbar
                finalRequiredMargin = -spaceAvailableOnTheBottom;
            }
        }

        //set the translation directly if the sign flips - otherwise animate the change
        float currentMargin = mSelfView.getTranslationY();
        // A negative product means the offset changes sign when switching between top and bottom;
        // for example, from 120 to -120 it jumps instead of animating across the screen. Equal
        // values cause no change, and a zero on either side animates.
        if(finalRequiredMargin * currentMargin < 0.0f)
        {
            //sign of the final required margin is opposite of the current margin
            mSelfView.setTranslationY(finalRequiredMargin);
        }
        else if(finalRequiredMargin != currentMargin) 
        {
            mSelfView.animate()
            .translationY(finalRequiredMargin)
            .setInterpolator(new DecelerateInterpolator());
        }
    }

    /**
     * A non-null corner is stored and persisted; null reapplies the stored corner. The layout is
     * touched only while the self-view is visible, so the badges are also repositioned only then.
     */
    private void positionSelfView(SelfViewPosition position) {
        if (position != null) { // if a new position is given, remember it
            mSelfViewPosition = position;
            SharedPreferences.Editor editor = mPreferences.edit();
            editor.putInt(PREF_SELF_VIEW_POSITION, mSelfViewPosition.ordinal());
            editor.commit();
        }
        if (mSelfView.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mSelfView.getLayoutParams();
            // All four alignment rules are cleared first so the previous corner's pair cannot
            // linger; -1 is RelativeLayout.TRUE.
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, 0);
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            lp.addRule(mSelfViewPosition.verticalAlign, -1);
            lp.addRule(mSelfViewPosition.horizontalAlign, -1);
            // The relayout triggers InterceptingRelativeLayout.onLayout, which recomputes the
            // offset in adjustSelfViewMargins and refreshes the self-view hit rectangle.
            mSelfView.requestLayout();
            positionMuteBadges();
         }
    }



    /**
     * When video control is disabled, the item is disabled and the self-view is hidden whatever
     * the minimized preference says. Otherwise the icon and visibility follow mSelfViewMinimized.
     */
    private void updateSelfViewMenuIcon() {
        if (mSelfViewMenuItem == null || mSelfViewMenuItem.isVisible() == false) {
            return;
        }
        JabberGuestCall call = JabberGuestCall.getInstance();
        boolean videoControlEnabled = call != null && call.isVideoControlEnabled();
        mSelfViewMenuItem.setEnabled(videoControlEnabled);
        if (videoControlEnabled) {
            mSelfViewMenuItem.setIcon(mSelfViewMinimized ? R.drawable.jgsdk_ic_menu_toggle_selfview_default : R.drawable.jgsdk_ic_menu_toggle_selfview_selected);
            mSelfView.setVisibility(mSelfViewMinimized ? View.GONE : View.VISIBLE);
        } else {
            mSelfViewMenuItem.setIcon(R.drawable.jgsdk_ic_menu_toggle_selfview_default);
            mSelfView.setVisibility(View.GONE);
        }
    }
    
    /**
     * Places both badges on the side opposite the self-view (left when the self-view is on the
     * right) and gives them the background for that side. A value of 0 clears a RelativeLayout
     * rule and a nonzero value sets it.
     */
    private void positionMuteBadges()
    {
        boolean mute_left = (mSelfViewPosition.horizontalAlign == RelativeLayout.ALIGN_PARENT_RIGHT);
        View[] mute_views = { mImageTagAudioMuted, mImageTagVideoMuted };
        int currentMapping;
        
        for (View view : mute_views) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) view.getLayoutParams();

            currentMapping = mute_left ? 1 : 0;
            lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, currentMapping);
            currentMapping = mute_left ? 0 : 1;
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, currentMapping);
            view.setLayoutParams(lp);
            
            if (mute_left) {
                view.setBackgroundResource(R.drawable.jgsdk_bkgd_docklet_left);
            } else {
                view.setBackgroundResource(R.drawable.jgsdk_bkgd_docklet_right);
            }
        }
        
    }

    private void processNewInstanceAvailable(Intent intent) {
    }

    private void processCallErrorEvent(Intent intent) {
    }

    /**
     * Shows the call bar for a touch on any view other than the self-view; returns false so the
     * touch is never consumed here.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v != mSelfView) {
            showCallBar();
        }
        return false;
    }

    /**
     * Syncs only the audio badge with the call's current mute flag, replaying its slide animation.
     */
    private void updateAudioMuteButton() {
        JabberGuestCall call = JabberGuestCall.getInstance();
        if (call != null && call.isAudioMuted()) {
            mImageTagAudioMuted.setVisibility(View.VISIBLE);
            muteIconsAnimation(CallControlEvent.audioMuted, mImageTagAudioMuted);
        } else {
            muteIconsAnimation(CallControlEvent.audioUnmuted, mImageTagAudioMuted);
            mImageTagAudioMuted.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Dispatches on the action string; actions it does not recognize are ignored.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String action = intent.getAction();
            if ("jgsdkInstanceAvailable".equals(action)) {
                processNewInstanceAvailable(intent);
            } else if ("jgsdkServerConfigurationPrepared".equals(action)) {
                processServerConfigPrepared(intent);
            } else if ("jgsdkCallStateChanged".equals(action)) {
                processCallStateChanged(intent);
            } else if ("jgsdkCallControlEvent".equals(action)) {
                processCallControlEvent(intent);
            } else if ("jgsdkCallErrorEvent".equals(action)) {
                processCallErrorEvent(intent);
            } else if ("jgsdkRemoteDisplayNameChanged".equals(action)) {
            }
        }
    };

    /**
     * Root layout that sees every touch through onInterceptTouchEvent without consuming it. It
     * tracks whether a primary pointer is down, decides when the pager may swipe on the
     * shared-content page, and refreshes the self-view hit rectangle on each layout pass.
     */
    public static class InterceptingRelativeLayout extends RelativeLayout {

        private CallFragment mCallFragment;
        /**
         * Self-view bounds in this layout's coordinates, refreshed in onLayout; a finger down
         * inside them does not show the call bar.
         */
        private Rect mSelfViewRect = new Rect();
        private boolean mTouchEventInProgress = false;
        /**
         * -1 means no previous move sample has been taken since the last up or cancel.
         */
        private float mPreviousActionMoveX = -1;
        private float mPreviousActionMoveY = -1;

        public InterceptingRelativeLayout(Context context) {
            super(context);
        }

        public InterceptingRelativeLayout(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public InterceptingRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
        }

        void setCallFragment(CallFragment callFragment) {
            mCallFragment = callFragment;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mCallFragment == null) {
                return false;
            }
            // Only events for the primary pointer (action index 0) update the state; every action
            // other than up or cancel counts as a touch in progress.
            if (ev.getActionIndex() == 0) {
                int action = ev.getActionMasked();
                mTouchEventInProgress = (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) ? false : true;

                if (action == MotionEvent.ACTION_DOWN && mSelfViewRect.contains((int) ev.getX(), (int) ev.getY()) == false) {
                    // Make sure the call bar is visible and setup to auto hide
                    mCallFragment.mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mCallFragment.showCallBar();
                        }
                    });
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    mPreviousActionMoveX = -1;
                    mPreviousActionMoveY = -1;
                } else if (action == MotionEvent.ACTION_MOVE) {
                    // On the shared content page, allow swiping on the view pager only
                    // when moving right with the left edge visible and no scaling in
                    // progress; otherwise disable it unless a page change is under way.
                    if (mCallFragment.mViewPager.getCurrentItem() == VIEW_PAGER_CHILD_DATA_VIEW) {
                        // The first move after a finger down only records a position. After that,
                        // moving right with the shared content's left edge visible and no scaling
                        // under way allows a swipe back to page 0; for example, x going from 200
                        // to 230. Any other move disables swiping unless a page change is already
                        // in progress.
                        if (mPreviousActionMoveX != -1 && mPreviousActionMoveY != -1) {
                            EnumSet<VisibleEdges> visibleEdges = mCallFragment.mDataView.getCurrentVisibleEdges();

                            if (ev.getX() > mPreviousActionMoveX && visibleEdges.contains(VisibleEdges.LEFT) && mCallFragment.mDataView.getIsCurrentlyScaling() == false) {
                                mCallFragment.mViewPager.setIsSwipingAllowed(true);
                            } else if (mCallFragment.mViewPager.getIsCurrentlyPaging() == false) {
                                mCallFragment.mViewPager.setIsSwipingAllowed(false);
                            }
                        }
                        mPreviousActionMoveX = ev.getX();
                        mPreviousActionMoveY = ev.getY();
                    }
                }
            }
            // On up or cancel, the hide countdown restarts, so the bar hides one delay after the
            // finger lifts.
            if (mTouchEventInProgress == false) {
                // Make the call bar hide after a while
                mCallFragment.resetFadeDelay();
            }
            return true;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            // Observe touch events on this layout, but don't consume them
            onTouchEvent(ev);
            // Returns false so child views, including the pager, still receive every event.
            return false;
        }

        public boolean isTouchEventInProgress() {
            return mTouchEventInProgress;
        }
        
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
            // mCallFragment is dereferenced here without a check, so setCallFragment must run
            // before the first layout pass.
            super.onLayout(changed, left, top, right, bottom);
            mCallFragment.adjustSelfViewMargins();
            mCallFragment.mSelfView.getHitRect(mSelfViewRect);
        }
    }

    /**
     * Holds the pages in a list whose index is the page position: the remote view at 0 and, during
     * a share, the shared-content view at 1.
     */
    private class ViewPagerAdapter extends PagerAdapter {

        private ArrayList<View> views = new ArrayList<View>();

        public ViewPagerAdapter() {
            if (mRemoteView != null) {
                views.add(VIEW_PAGER_CHILD_REMOTE_VIEW, mRemoteView);
            }
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and recreate every page, so
            // inserting or removing the shared-content page rebuilds the pages in their correct
            // positions.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup collection, int position) {
            View v = views.get(position);
            // A view may still be attached to its previous container; adding a view that already
            // has a parent throws, so it is detached first.
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
            collection.addView(v);
            return v;
        }

        @Override
        public int getCount() {
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == (View)object;
        }

        public void addView(View child, int index) {
            views.add(index, child);
        }

        /**
         * Returns false when the index is out of range or holds a different view; otherwise it
         * removes that view object.
         */
        public boolean removeView(View child, int index) {
            if (index >= views.size()) return false;
            View view = views.get(index);
            if (this.isViewFromObject(view, child)) {
                return views.remove(child);
            }
            return false;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * When swiping is not allowed, both touch methods return false, so the pager neither
     * intercepts nor handles gestures. An IllegalArgumentException from the base pager is treated
     * as not handled.
     */
    private static class ViewPagerWithDisableSwipe extends ViewPager {
        private boolean mSwipingAllowed = true;
        private boolean mIsCurrentlyPaging = false;

        public ViewPagerWithDisableSwipe(Context context) {
            super(context);
        }

        public ViewPagerWithDisableSwipe(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        /**
         * Sets whether swiping is initially allowed; the other constructors allow it.
         */
        public ViewPagerWithDisableSwipe(Context context, AttributeSet attrs, boolean enabled) {
            super(context, attrs);
            mSwipingAllowed = enabled;
        }

        public void setIsSwipingAllowed(boolean swipingAllowed) {
            mSwipingAllowed = swipingAllowed;
        }

        public boolean getIsSwipingAllowed() {
            return mSwipingAllowed;
        }

        public void setIsCurrentlyPaging(boolean isCurrentlyPaging) {
            mIsCurrentlyPaging = isCurrentlyPaging;
        }

        public boolean getIsCurrentlyPaging() {
            return mIsCurrentlyPaging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (mSwipingAllowed) {
                try {
                    return super.onTouchEvent(ev);
                } catch (IllegalArgumentException ex) {
                }
            }
            return false;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (mSwipingAllowed) {
                try {
                    return super.onInterceptTouchEvent(ev);
                } catch (IllegalArgumentException ex) {
                }
            }
            return false;
        }

    }

    /**
     * Needs an attached activity. REORDER_TO_FRONT brings an existing statistics activity forward
     * instead of stacking a new one.
     */
    private void showCallStatistic() {
        Intent intent = new Intent(getActivity(), CallStatisticActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        getActivity().startActivity(intent);
    }
}
