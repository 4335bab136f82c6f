/*
 * Contract a spring container uses to build a header or footer view and notify it through each
 * drag and refresh stage.
 */
package com.soltenia.drasanex.components.springview.listener;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface DragHandler {
    /**
     * 创建header/footer 视图
     */
    View getView(LayoutInflater inflater, ViewGroup viewGroup);

    /**
     * 进入下拉区域
     */
    void onPreDrag(View rootView);

    /**
     * 下拉中
     */
    void onDropAnim(View rootView, int dy);

    /**
     * 下拉到最大
     * @param upOrDown false:下拉区已经大于最大区域,松开就刷新 true:在最大区域内,继续拉,不刷新,松手回到限制高度
     */
    void onLimitDes(View rootView, boolean upOrDown);

    /**
     * 刷新动画开始
     */
    void onStartAnim();

    /**
     * 刷新动画结束
     */
    void onFinishAnim();


    /**
     * 整个刷新结束
     */
    void onFinishRefresh();

    /**
     * Each height getter receives the handler's root view, so it can be derived from the inflated
     * layout.
     */
    int getDragSpringHeight(View mRootView);

    int getDragLimitHeight(View mRootView);

    int getDragMaxHeight(View mRootView);
}
