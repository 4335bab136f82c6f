package com.soltenia.drasanex.commons.base;

/**
 * Result of an operation handed from an activity to its fragments: type says which operation,
 * code is 200 on success (else -1), msg the cause of a failure.
 */
public class Event {

    public static final int SUCCESS = 200;

    public int type;
    public int code;
    public String msg;

    public Event(int type, int code) {
        this(type, code, null);
    }

    public Event(int type, int code, String msg) {
        this.type = type;
        this.code = code;
        this.msg = msg;
    }

    public static boolean isSuccess(Event event) {
        return event != null && event.code == SUCCESS;
    }
}
