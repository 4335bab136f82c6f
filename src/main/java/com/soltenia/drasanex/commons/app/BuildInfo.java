/*
 * Mutable static DEBUG flag, false unless other code assigns it.
 */
package com.soltenia.drasanex.commons.app;

public class BuildInfo {

	public static boolean DEBUG = false;
}
