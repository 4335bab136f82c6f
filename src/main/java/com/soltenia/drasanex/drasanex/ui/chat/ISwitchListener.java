/*
 * Callback contract with one no-argument method, onSwitch, which passes no data.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

public interface ISwitchListener {
    void onSwitch();
}
