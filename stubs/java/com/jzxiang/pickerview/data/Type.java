/*
 * Stand-in for com.jzxiang.pickerview.data.Type (the wheel time picker's field sets; not served
 * here): the caller picks hours and minutes (MINS).
 */
package com.jzxiang.pickerview.data;

public enum Type {
    MINS
}
