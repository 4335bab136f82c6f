/*
 * Holds permission names as compile-time String constants in a nested class, so code can refer to
 * a permission by field instead of repeating the literal. The outer class is final and has nothing
 * but a public no-argument constructor and the nested holder.
 */
package com.soltenia.drasanex.drasanex;

public final class Manifest {
  public Manifest() {
  }

  public static final class permission {
    public static final String sign = "com.evtetia.finger.permission.sign";
    public static final String JPUSH_MESSAGE = "com.soltenia.drasanex.drasanex.permission.JPUSH_MESSAGE";
    public static final String RECEIVE_MSG = "com.soltenia.drasanex.drasanex.permission.RECEIVE_MSG";
    public static final String MIPUSH_RECEIVE = "com.soltenia.drasanex.drasanex.permission.MIPUSH_RECEIVE";
    public static final String PUSH_PROVIDER = "com.soltenia.drasanex.drasanex.permission.PUSH_PROVIDER";
    public static final String PROCESS_PUSH_MSG = "com.soltenia.drasanex.drasanex.permission.PROCESS_PUSH_MSG";
    /**
     * Unlike the others, this one names a platform permission in the android namespace rather than
     * one under the app's own package.
     */
    public static final String FLASHLIGHT = "android.permission.FLASHLIGHT";
    public static final String PUSH_WRITE_PROVIDER = "com.soltenia.drasanex.drasanex.permission.PUSH_WRITE_PROVIDER";
  }
}
