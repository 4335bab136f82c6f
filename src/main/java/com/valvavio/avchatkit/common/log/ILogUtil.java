/*
 * Declares logging calls: tagged debug, error and info messages, plus a one-argument ui entry.
 */
package com.valvavio.avchatkit.common.log;

/**
 * log分发
 */
public interface ILogUtil {
    void d(String source, String result);

    void e(String source, String result);

    void i(String source, String result);

    void ui(String msg);
}
