/*
 * Immutable pair of a code and a name. MessageSelectUnreadDialog shows empName on each row and
 * returns the whole bean.
 */
package com.soltenia.drasanex.commons.bean;

/**
 * 有未读消息的一个工作区域（园区）
 */
public class MessageSelectedBean {

    private String empCode;
    private String empName;

    public MessageSelectedBean(String empCode, String empName) {
        this.empCode = empCode;
        this.empName = empName;
    }

    public String getEmpCode() {
        return empCode;
    }

    public String getEmpName() {
        return empName;
    }
}
