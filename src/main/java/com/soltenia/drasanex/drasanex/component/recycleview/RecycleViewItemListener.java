/*
 * Callbacks for a click and a long click on the item at a position.
 */
package com.soltenia.drasanex.drasanex.component.recycleview;

public interface RecycleViewItemListener {

    void onItemClick(int position);

    boolean onItemLongClick(int position);

}
