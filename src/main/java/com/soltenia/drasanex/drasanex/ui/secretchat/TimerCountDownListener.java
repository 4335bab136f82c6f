/*
 * Callback for the end of a countdown, carrying one boolean flag.
 */
package com.soltenia.drasanex.drasanex.ui.secretchat;

public interface TimerCountDownListener {
    void countDownFinished(boolean b);
}
