/*
 * Data-binding id constants: _all is 0 and Click is 1.
 */
package com.valvavio.avchatkit;

public class BR {
    public static final int _all = 0;
    public static final int Click = 1;
}
