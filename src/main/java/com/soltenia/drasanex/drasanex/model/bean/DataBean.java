/*
 * Empty Serializable class; it declares no fields, so serialization stores no state of its own.
 */
package com.soltenia.drasanex.drasanex.model.bean;

import java.io.Serializable;

public class DataBean implements Serializable {
}
