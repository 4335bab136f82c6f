/*
 * A footer list item that carries a count, which is 0 when the no-argument constructor is used.
 */
package com.soltenia.drasanex.drasanex.ui.contacts.adapter;

public class Foot {
    public int count;

    public Foot() {
    }

    public Foot(int count) {
        this.count = count;
    }
}
