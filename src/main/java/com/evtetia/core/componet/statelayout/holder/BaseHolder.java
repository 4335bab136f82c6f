/*
 * Plain holder exposing one public tip TextView field.
 */
package com.evtetia.core.componet.statelayout.holder;

import android.widget.TextView;

public class BaseHolder {

    public TextView tvTip;

}
