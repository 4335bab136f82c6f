/*
 * Callback for scroll-state changes, with an immutable hook and a reclaim hook.
 */
package com.valvavio.avchatkit.common.adapter;

/**
 * 监听滑动状态
 */
public interface IScrollStateListener {

    public void onImmutable();

    public void reclaim();

}
