/*
 * Single-method callback that receives the View that was clicked.
 */
package com.soltenia.drasanex.drasanex.component.databind;

import android.view.View;

public interface ClickHandle {

    public void onClick(View view);

}
