/*
 * Declares a class whose only state is one private account string.
 */
package com.soltenia.drasanex.commons.nim;

public class NimCache {
    private String Account;


}
