/*
 * Connects this module's layouts to their data binding classes in both directions. getDataBinder
 * turns a layout resource id into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It
 * then checks that the root view's tag is the matching "layout/<name>_0" string before building
 * that layout's binding class. getLayoutId goes from a tag string back to the resource id through
 * InnerLayoutIdLookup, and convertBrIdToString resolves binding variable ids through
 * InnerBrLookup. collectDependencies hands back one more mapper, from the library's base adapters
 * package.
 */
package com.evtetia.chatmodel;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import com.evtetia.chatmodel.databinding.ActivityAttachMsgBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityCreateGroupBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityGroupCreateLiveBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityGroupLiveEndBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityGroupsDetailBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityLookUpPhotosBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityMoreRecordBindingImpl;
import com.evtetia.chatmodel.databinding.ActivityMsgDetailBindingImpl;
import com.evtetia.chatmodel.databinding.ActivitySearchBindingImpl;
import com.evtetia.chatmodel.databinding.FragmentReadListBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYATTACHMSG = 1;

  private static final int LAYOUT_ACTIVITYCREATEGROUP = 2;

  private static final int LAYOUT_ACTIVITYGROUPCREATELIVE = 3;

  private static final int LAYOUT_ACTIVITYGROUPLIVEEND = 4;

  private static final int LAYOUT_ACTIVITYGROUPSDETAIL = 5;

  private static final int LAYOUT_ACTIVITYLOOKUPPHOTOS = 6;

  private static final int LAYOUT_ACTIVITYMORERECORD = 7;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 8;

  private static final int LAYOUT_ACTIVITYSEARCH = 9;

  private static final int LAYOUT_FRAGMENTREADLIST = 10;

  /**
   * Sized for the ten layouts put below. Adding a layout means adding a constant, an entry here, a
   * switch case and a tag entry in InnerLayoutIdLookup.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_attach_msg, LAYOUT_ACTIVITYATTACHMSG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_group, LAYOUT_ACTIVITYCREATEGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_create_live, LAYOUT_ACTIVITYGROUPCREATELIVE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_group_live_end, LAYOUT_ACTIVITYGROUPLIVEEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_groups_detail, LAYOUT_ACTIVITYGROUPSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_look_up_photos, LAYOUT_ACTIVITYLOOKUPPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_more_record, LAYOUT_ACTIVITYMORERECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_read_list, LAYOUT_FRAGMENTREADLIST);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout id that is not registered gives 0, skips the switch and reaches the null return at
    // the end.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag decides whether the view really came from the expected layout. A missing tag
      // throws, whereas an unknown layout id only yields null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYATTACHMSG: {
          // The literal string is the receiver of equals, so a tag that is not a String also fails
          // the check. For example, an activity_search view tagged "layout/activity_msg_detail_0"
          // maps to 9, fails here and throws with the received tag in the message.
          if ("layout/activity_attach_msg_0".equals(tag)) {
            return new ActivityAttachMsgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_attach_msg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEGROUP: {
          if ("layout/activity_create_group_0".equals(tag)) {
            return new ActivityCreateGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPCREATELIVE: {
          if ("layout/activity_group_create_live_0".equals(tag)) {
            return new ActivityGroupCreateLiveBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_create_live is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPLIVEEND: {
          if ("layout/activity_group_live_end_0".equals(tag)) {
            return new ActivityGroupLiveEndBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_group_live_end is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGROUPSDETAIL: {
          if ("layout/activity_groups_detail_0".equals(tag)) {
            return new ActivityGroupsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_groups_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOOKUPPHOTOS: {
          if ("layout/activity_look_up_photos_0".equals(tag)) {
            return new ActivityLookUpPhotosBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_look_up_photos is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMORERECORD: {
          if ("layout/activity_more_record_0".equals(tag)) {
            return new ActivityMoreRecordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_record is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMSGDETAIL: {
          if ("layout/activity_msg_detail_0".equals(tag)) {
            return new ActivityMsgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREADLIST: {
          if ("layout/fragment_read_list_0".equals(tag)) {
            return new FragmentReadListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_read_list is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup. Otherwise only the first view's tag is
    // read, and a null tag still throws for a registered layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Both a null tag and an unknown tag give 0, because HashMap.get returns null for a key it
    // lacks.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0 is stored, so any other id returns SparseArray's default of null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // A fresh list with a new mapper instance is built on every call.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested static holder, so the JVM fills its table the first time convertBrIdToString touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings tested in getDataBinder exactly, including the "_0" suffix,
     * or getLayoutId returns 0.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_attach_msg_0", R.layout.activity_attach_msg);
      sKeys.put("layout/activity_create_group_0", R.layout.activity_create_group);
      sKeys.put("layout/activity_group_create_live_0", R.layout.activity_group_create_live);
      sKeys.put("layout/activity_group_live_end_0", R.layout.activity_group_live_end);
      sKeys.put("layout/activity_groups_detail_0", R.layout.activity_groups_detail);
      sKeys.put("layout/activity_look_up_photos_0", R.layout.activity_look_up_photos);
      sKeys.put("layout/activity_more_record_0", R.layout.activity_more_record);
      sKeys.put("layout/activity_msg_detail_0", R.layout.activity_msg_detail);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/fragment_read_list_0", R.layout.fragment_read_list);
    }
  }
}
