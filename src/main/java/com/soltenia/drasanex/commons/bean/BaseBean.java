/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.soltenia.drasanex.commons.bean;

public class BaseBean {
}
