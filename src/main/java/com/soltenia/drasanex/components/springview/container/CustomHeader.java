/*
 * Pull-to-refresh header that swaps its status text, arrow icon and progress bar as the drag and
 * refresh callbacks arrive. getView must run first, because it inflates the layout and stores the
 * text, arrow and progress views that every later callback uses. The usual sequence is a limit
 * change while dragging, then onStartAnim, then onFinishAnim showing a success icon, then
 * onFinishRefresh resetting the arrow and the pull prompt.
 */
package com.soltenia.drasanex.components.springview.container;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.components.R;

public class CustomHeader extends BaseHeader {
    private final String TAG = CustomHeader.class.getSimpleName();

    private static final  int ROTATE_ANIM_DURATION = 180;

    private Context context;
    private RotateAnimation mRotateUpAnim;
    private RotateAnimation mRotateDownAnim;
    private ImageView headerArrow;
    private TextView headerTitle;

    private long freshTime;

    private View view;

    private ProgressBar headerProgressbar;

    private int rotationSrc;
    private int arrowSrc;


    /**
     * rotationSrc is the drawable the progress bar spins while refreshing, and arrowSrc is the
     * resting arrow image restored after each state change.
     */
    public CustomHeader(Context context,
                             int rotationSrc,
                             int arrowSrc) {

        this.context = context;

        this.rotationSrc = rotationSrc;
        this.arrowSrc = arrowSrc;

        // Each animation turns the view 180 degrees about its own centre in 180 ms, and
        // setFillAfter keeps the final angle once it ends.
        mRotateUpAnim = new RotateAnimation(0.0f, -180.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateUpAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateUpAnim.setFillAfter(true);
        mRotateDownAnim = new RotateAnimation(-180.0f, 0.0f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        mRotateDownAnim.setDuration(ROTATE_ANIM_DURATION);
        mRotateDownAnim.setFillAfter(true);
    }
    public CustomHeader(Context context){
        // Falls back to the component's own small progress drawable and drop arrow.
        this(context,R.drawable.progress_small,R.drawable.ic_drop_ref);
    }

    @Override
    public View getView(LayoutInflater inflater, ViewGroup viewGroup) {

        // With attachToRoot set to true, inflate returns viewGroup itself, so view is the parent
        // group and the id lookups below search inside it.
        view = inflater.inflate(R.layout.layout_refresh_header,viewGroup,true);
        headerTitle = (TextView) view.findViewById(R.id.tv_status);
        headerArrow = (ImageView) view.findViewById(R.id.iv_icon);
        headerProgressbar = (ProgressBar) view.findViewById(R.id.progressbar);

        headerArrow.setImageResource(arrowSrc);
        headerProgressbar.setIndeterminateDrawable(ContextHelper.getDrawable(rotationSrc));

        return view;
    }
    private View getRootView(){
        return view;
    }

    /**
     * 进入下拉区域
     */
    @Override
    public void onPreDrag(View rootView) {
    }

    /**
     * 下拉中
     */
    @Override
    public void onDropAnim(View rootView, int dy) {
    }

    /**
     * 下拉到最大
     *
     * @param upOrDown / false:下拉区已经大于最大区域,松开就刷新 true:在最大区域内,继续拉,不刷新,松手回到限制高度
     */
    @Override
    public void onLimitDes(View rootView, boolean upOrDown) {
        // false means the drag has passed the limit, so releasing now refreshes; true means it is
        // back inside the limit and releasing will not refresh.
        if (!upOrDown) {
            headerTitle.setText(ContextHelper.getString(R.string.release_to_refresh));
            // The arrow image is only changed while it is visible, so an arrow hidden by
            // onStartAnim stays hidden.
            if (headerArrow.getVisibility() == View.VISIBLE) {
                headerArrow.setImageDrawable(ContextHelper.getDrawable(R.drawable.ic_release_ref));

            }
        } else {
            headerTitle.setText(ContextHelper.getString(R.string.pull_to_refresh));
            if (headerArrow.getVisibility() == View.VISIBLE) {
                headerArrow.setImageResource(arrowSrc);
                headerArrow.clearAnimation();
            }
        }
    }

    /**
     * 刷新动画开始
     */
    @Override
    public void onStartAnim() {
        freshTime = System.currentTimeMillis();
        headerTitle.setText(ContextHelper.getString(R.string.refreshing));
        // INVISIBLE rather than GONE keeps the arrow's layout space, so the progress bar can take
        // its place without shifting the title.
        headerArrow.setVisibility(View.INVISIBLE);
        headerProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * 刷新动画结束
     */
    @Override
    public void onFinishAnim() {
        // The arrow view is reused to show the success icon, made visible again after onStartAnim
        // hid it.
        headerArrow.setImageDrawable(ContextHelper.getDrawable(R.drawable.ic_success_ref));
        headerArrow.setVisibility(View.VISIBLE);
        headerProgressbar.setVisibility(View.INVISIBLE);
        headerTitle.setText(ContextHelper.getString(R.string.refresh_success));
    }


    /**
     * 整个刷新结束
     */
    @Override
    public void onFinishRefresh() {
        // The arrow is visible here only after onFinishAnim has run, so the success icon is
        // swapped back to arrowSrc for the next pull.
        if (headerArrow.getVisibility() == View.VISIBLE) {
            headerArrow.setImageResource(arrowSrc);
        }
        headerTitle.setText(ContextHelper.getString(R.string.pull_to_refresh));
    }
}
