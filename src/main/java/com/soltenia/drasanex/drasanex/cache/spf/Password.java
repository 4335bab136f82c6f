/*
 * Plain holder of package-private boolean flags, a long and a String, with no methods.
 */
package com.soltenia.drasanex.drasanex.cache.spf;

public class Password {
    boolean firstSet ;
    boolean screenLock ;
    boolean printLock ;
    long backgroundTime ;
    String secretchatPwd ;
    boolean hasPwd ;
    boolean type;
}
