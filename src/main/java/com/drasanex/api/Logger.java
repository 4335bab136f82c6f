/*
 * Tagged logging contract at debug, info, warning and error levels, where error also takes a
 * Throwable.
 */
package com.drasanex.api;

public interface Logger {
    void enable(boolean open);
    void d(String tag, Object... msg);

    void e(Throwable t, String tag, Object... msg);

    void i(String tag, Object... msg);

    void w(String tag, Object... msg);
}
