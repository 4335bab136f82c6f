/*
 * Three callbacks: a start with no data, then move and stop events carrying a pen string.
 */
package com.soltenia.drasanex.drasanex.interf;

public interface GraphicNotif {
    void onStart();
    void onMove(String pen);
    void onStop(String pen);
}
