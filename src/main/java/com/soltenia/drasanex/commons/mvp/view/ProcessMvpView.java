package com.soltenia.drasanex.commons.mvp.view;

/**
 * Views that show a progress dialog, error text and load, refresh and reload actions.
 */
public interface ProcessMvpView extends BaseMvpView {
    /**
     * 加载对话框消失
     */
    void dismissProgress();

    /**
     * 加载
     */
    void load();

    /**
     * 刷新
     */
    void refresh();

    /**
     * 重新加载
     */
    void reload();

    /**
     * 显示加载对话框
     *
     * @param msg      加载信息
     * @param canceled 是否可以取消
     */
    void showProgress(String msg, boolean canceled);

    /**
     * 显示错误信息
     *
     * @param msg 错误信息
     */
    void showErr(String msg);
}
