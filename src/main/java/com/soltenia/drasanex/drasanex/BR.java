/*
 * Holds two int constants: _all as 0 and Click as 1.
 */
package com.soltenia.drasanex.drasanex;

public class BR {
  public static final int _all = 0;

  public static final int Click = 1;
}
