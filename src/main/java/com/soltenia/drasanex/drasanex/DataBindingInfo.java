/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.soltenia.drasanex.drasanex;

public class DataBindingInfo {
}
