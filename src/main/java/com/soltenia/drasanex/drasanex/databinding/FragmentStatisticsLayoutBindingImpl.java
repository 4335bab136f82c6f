/*
 * Fills FragmentStatisticsLayoutBinding's fields from a single scan of the inflated tree. The id
 * table gives slots 1 to 10, slot 0 is the root LinearLayout, and the private constructor casts
 * each slot before handing it to the parent in parameter order. No values are bound, so the dirty
 * flag only marks a pending pass, and executeBindings clears it.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;
import com.soltenia.drasanex.drasanex.R;

public class FragmentStatisticsLayoutBindingImpl extends FragmentStatisticsLayoutBinding {
  private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Highest slot is 10, so 11 slots are requested from mapBindings, with slot 0 kept for the root.
   */
  private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
  static {
    sViewsWithIds.put(R.id.month, 1);
    sViewsWithIds.put(R.id.calendarLayout, 2);
    sViewsWithIds.put(R.id.calendarView, 3);
    sViewsWithIds.put(R.id.content_layout, 4);
    sViewsWithIds.put(R.id.open_content, 5);
    sViewsWithIds.put(R.id.open, 6);
    sViewsWithIds.put(R.id.empty, 7);
    sViewsWithIds.put(R.id.emptyTips, 8);
    sViewsWithIds.put(R.id.tips, 9);
    sViewsWithIds.put(R.id.recyclerView, 10);
  }
  private final android.widget.LinearLayout mboundView0;

  public FragmentStatisticsLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private FragmentStatisticsLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // For example, month is slot 1 in the table but the sixth view argument, because arguments
    // follow the parent's parameter order rather than slot order.
    super(bindingComponent, root, 0
        , (CalendarLayout) bindings[2]
        , (CalendarView) bindings[3]
        , (LinearLayout) bindings[4]
        , (ImageView) bindings[7]
        , (TextView) bindings[8]
        , (TextView) bindings[1]
        , (ImageView) bindings[6]
        , (LinearLayout) bindings[5]
        , (RecyclerView) bindings[10]
        , (TextView) bindings[9]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the root's tag read during the scan; setRootTag then stores this binding on it.
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Replaces the all-ones initial value with the single pending bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Nothing is stored; true is returned for any id and value.
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local-field count of zero, nothing is observed, so no change is ever reported.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Read and reset under the lock shared with invalidateAll, so an invalidation during the
      // pass is kept for the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
