/*
 * Holds a single private file token string with no accessors.
 */
package com.evtetia.chatmodel.bean.body;

public class DataEntity {
    private String fileToken;
}
