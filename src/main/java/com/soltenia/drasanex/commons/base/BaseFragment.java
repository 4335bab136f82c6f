package com.soltenia.drasanex.commons.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: once the view exists, initView and then initData run. The host
 * calls notifyResumeData when the fragment's tab is shown again and notifyScrollData when it is
 * tapped again.
 */
public class BaseFragment extends Fragment {
    protected Activity _mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        _mActivity = (Activity) context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
    }

    protected void initView() {
    }

    protected void initData() {
    }

    public void toActivity(Class<?> activity) {
        startActivity(new Intent(getActivity(), activity));
    }

    public void notifyResumeData() {
    }

    public void notifyScrollData() {
    }

    /** A result the host screen hands to each of its pages. */
    public void onUpdatedResponse(Event event) {
    }
}
