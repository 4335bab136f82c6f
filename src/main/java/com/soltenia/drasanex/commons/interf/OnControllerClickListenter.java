package com.soltenia.drasanex.commons.interf;

/**
 * Click callback of the view controllers, which pass no view.
 */
public interface OnControllerClickListenter {
    void onClick();
}
