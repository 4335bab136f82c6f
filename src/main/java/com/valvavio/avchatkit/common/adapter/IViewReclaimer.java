/*
 * Callback that receives a single View for reclaiming.
 */
package com.valvavio.avchatkit.common.adapter;

import android.view.View;

/**
 * 对视图进行回收
 */
public interface IViewReclaimer {

    void reclaimView(View v);
}
