/*
 * Do-nothing listener: clicks are ignored and long clicks return false, so subclasses override
 * only one method.
 */
package com.soltenia.drasanex.drasanex.component.recycleview;

public class SimpleRecycleViewItemListener implements RecycleViewItemListener {
    @Override
    public void onItemClick(int position) {

    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }
}
