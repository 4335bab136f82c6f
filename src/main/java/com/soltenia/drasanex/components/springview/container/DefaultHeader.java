/*
 * Draws a single centred TextView as a drag header or footer and switches its text between the
 * pull, release and busy strings as the drag moves. getView adds the view to the container with a
 * negative margin equal to its height, so it rests just outside the top edge, or the bottom edge
 * for non-TOP gravity. The spring, limit and maximum heights all come from the same 56 dp, so
 * releasing after one full header height counts as past the limit. getView must run before the
 * other callbacks, because they write to the text field it sets.
 */
package com.soltenia.drasanex.components.springview.container;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltenia.drasanex.components.springview.listener.DragHandler;

/**
 * Plain pull-to-refresh header: one line of text that says pull, release or refreshing.
 */
public class DefaultHeader implements DragHandler {
    /**
     * Converted on each call using screen density, for example 56 × 3.0 = 168 px.
     */
    private static final int HEIGHT_DP = 56;
    private final Context context;
    private final String pull;
    private final String release;
    private final String busy;
    private final int gravity;
    private TextView text;

    public DefaultHeader(Context context) {
        this(context, "下拉刷新", "松开刷新", "正在刷新…", Gravity.TOP);
    }

    /**
     * Package-private. Any gravity other than TOP places the view below the container instead of
     * above it.
     */
    DefaultHeader(Context context, String pull, String release, String busy, int gravity) {
        this.context = context;
        this.pull = pull;
        this.release = release;
        this.busy = busy;
        this.gravity = gravity;
    }

    private int height() {
        return (int) (HEIGHT_DP * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {
        text = new TextView(context);
        text.setGravity(Gravity.CENTER);
        text.setText(pull);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height(), gravity);
        // A margin of minus the height moves the view out of sight until the container scrolls it
        // in.
        if (gravity == Gravity.TOP) params.topMargin = -height();
        else params.bottomMargin = -height();
        viewGroup.addView(text, params);
        return text;
    }

    @Override
    public void onPreDrag(View rootView) {
        text.setText(pull);
    }

    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    @Override
    public void onLimitDes(View rootView, boolean upOrDown) {
        // true means the drag has dropped back under the limit, so the text returns to pull. false
        // means it is past the limit, so the text asks to release.
        text.setText(upOrDown ? pull : release);
    }

    @Override
    public void onStartAnim() {
        text.setText(busy);
    }

    @Override
    public void onFinishAnim() {
        text.setText(pull);
    }

    @Override
    public void onFinishRefresh() {
    }

    @Override
    public int getDragSpringHeight(View mRootView) {
        return height();
    }

    @Override
    public int getDragLimitHeight(View mRootView) {
        return height();
    }

    @Override
    public int getDragMaxHeight(View mRootView) {
        // The pull stops at twice the view height, for example 112 dp.
        return 2 * height();
    }
}
