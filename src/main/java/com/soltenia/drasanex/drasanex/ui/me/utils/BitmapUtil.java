/*
 * Declares a public class BitmapUtil with no fields or methods.
 */
package com.soltenia.drasanex.drasanex.ui.me.utils;

public class BitmapUtil {
}
