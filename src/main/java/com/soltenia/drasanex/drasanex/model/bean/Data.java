/*
 * Empty class with no fields or methods, so instances carry no state.
 */
package com.soltenia.drasanex.drasanex.model.bean;

public class Data {
}
