/*
 * Wraps a view that must be a TextView (the constructor casts it), setting its text from a
 * resource and passing clicks on to the listener without the view.
 */
package com.soltenia.drasanex.drasanex.ui.login;

import android.view.View;
import android.widget.TextView;

import com.soltenia.drasanex.commons.interf.OnControllerClickListenter;

/**
 * The wide action button of the login screens (layout controller_login_button).
 */
public class ControllerLoginButton {
    private final TextView button;

    public ControllerLoginButton(View view) {
        button = (TextView) view;
    }

    public void setText(int textRes) {
        button.setText(textRes);
    }

    public void setOnControllerClickListener(final OnControllerClickListenter listener) {
        button.setOnClickListener(v -> listener.onClick());
    }
}
