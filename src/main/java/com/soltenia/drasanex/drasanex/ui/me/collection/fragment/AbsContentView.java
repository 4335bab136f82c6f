/*
 * Declares one method that takes a LayoutInflater and parent ViewGroup and returns a View.
 */
package com.soltenia.drasanex.drasanex.ui.me.collection.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public interface AbsContentView {
    View getFrameLayoutView(LayoutInflater inflater, ViewGroup container);
}
