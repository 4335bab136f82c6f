/*
 * Abstract base class offering getPort(), which subclasses can override to return their own value.
 */
package com.soltenia.drasanex.data.help_class;

public abstract class MethodsHolder {


    public String getPort() {
        return "";
    }
}
