/*
 * A header list item that holds no data.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

public class Head {

    public Head() {
    }
}
