/*
 * Two click callbacks, one for a code element and one for an avatar.
 */
package com.soltenia.drasanex.drasanex.interf;

public interface IMeTitleListener {
    void clickCode();
    void clickAvatar();
}
