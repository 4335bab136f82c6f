/*
 * Maps this module's layout resources to their data binding classes, and binding tags back to
 * layout resources. getDataBinder turns a layout resource id into a dense internal id from 1 to 61
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then sends that id to one of two helper switches, checks
 * the root view's tag against the exact tag string expected for that layout, and builds the
 * matching binding. getLayoutId runs the reverse path, from tag string to resource id, through
 * InnerLayoutIdLookup. convertBrIdToString resolves property ids through InnerBrLookup, and
 * collectDependencies hands back three mappers from other packages.
 */
package com.soltenia.drasanex.drasanex;

import android.databinding.DataBinderMapper;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseArray;
import android.view.View;

import com.soltenia.drasanex.drasanex.databinding.ActivityAboutFg2BindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityAboutFgBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityAccountBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityBalanceBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityCheckNetworkBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityCheckNetworkItemBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityCircleFriendsBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityClockInBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityClockInRecordBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityClockInRecordDetailBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityCollectionBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityCollectionDetailBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityCommentDetailBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityConflictBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityFriendListBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityGroupsCreateBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityIdentifyBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityIdentifySettingBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityInquireDepartMemberBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityLookupCommentBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityMainNewBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityMessageSettingBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityNewMainBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityNoteBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityPermitLoginBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityPhotosBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityRechargeBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivitySettingsBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityStatuBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ActivityVideoStatuBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.AdapterCircleItemBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.AllFriendHeadBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentAccountListBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentAppCenterItemBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentAppCenterItemChildBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentClockInLayoutBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentCommentDetailBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentMainBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentMineBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentSearchMainBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentSearchNoteBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentSignListBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentStatisticsLayoutBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentUserCenterBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentWabappCenterBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.FragmentWorkCenterBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ImagePlayLayoutBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemCircleViewBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartQuitFriendBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentFootBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentFriendBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentGroupBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemContactsDepartmentTitleBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemDeptFriendBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemHeadCircleBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemTimelineBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemWorkCenterClassBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ItemWorkCenterItemBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.LayoutMenuLeftBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.LayoutTabBottomBindingImpl;
import com.soltenia.drasanex.drasanex.databinding.ViewUserMenuBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class has no instance fields, and every table it reads is static and filled once in a static
 * initializer, so any two instances answer every call the same way.
 */
public class DataBinderMapperImpl extends android.databinding.DataBinderMapper {

  /**
   * Internal ids run without gaps from 1 to 61, in the same order as the puts in the static block
   * and the cases of the two helpers. Zero is left unused on purpose: SparseIntArray.get answers 0
   * for a key it lacks, and getDataBinder reads any value above 0 as a match. Adding a layout
   * takes four matching edits: a new constant, a put into INTERNAL_LAYOUT_ID_LOOKUP, a case in the
   * helper whose block covers the new id, and a tag entry in InnerLayoutIdLookup.
   */
  private static final int LAYOUT_ACTIVITYABOUTFG = 1;

  /**
   * Kept apart from LAYOUT_ACTIVITYABOUTFG even though the names differ only by a trailing digit.
   * Each of the two layouts gets its own internal id, case and tag string.
   */
  private static final int LAYOUT_ACTIVITYABOUTFG2 = 2;

  private static final int LAYOUT_ACTIVITYACCOUNT = 3;

  private static final int LAYOUT_ACTIVITYBALANCE = 4;

  private static final int LAYOUT_ACTIVITYCHECKNETWORK = 5;

  /**
   * A separate layout from LAYOUT_ACTIVITYCHECKNETWORK. Its tag begins with that layout's tag
   * text, which is why the helpers compare the whole string rather than a prefix.
   */
  private static final int LAYOUT_ACTIVITYCHECKNETWORKITEM = 6;

  private static final int LAYOUT_ACTIVITYCIRCLEFRIENDS = 7;

  private static final int LAYOUT_ACTIVITYCLOCKIN = 8;

  private static final int LAYOUT_ACTIVITYCLOCKINRECORD = 9;

  private static final int LAYOUT_ACTIVITYCLOCKINRECORDDETAIL = 10;

  private static final int LAYOUT_ACTIVITYCOLLECTION = 11;

  private static final int LAYOUT_ACTIVITYCOLLECTIONDETAIL = 12;

  private static final int LAYOUT_ACTIVITYCOMMENTDETAIL = 13;

  private static final int LAYOUT_ACTIVITYCONFLICT = 14;

  private static final int LAYOUT_ACTIVITYFRIENDLIST = 15;

  private static final int LAYOUT_ACTIVITYGROUPSCREATE = 16;

  private static final int LAYOUT_ACTIVITYIDENTIFY = 17;

  private static final int LAYOUT_ACTIVITYIDENTIFYSETTING = 18;

  private static final int LAYOUT_ACTIVITYINQUIREDEPARTMEMBER = 19;

  private static final int LAYOUT_ACTIVITYLOOKUPCOMMENT = 20;

  /**
   * Layout activity_main_new (21) and layout activity_new_main (23) are distinct resources with
   * distinct binding classes, even though their names hold the same words.
   */
  private static final int LAYOUT_ACTIVITYMAINNEW = 21;

  private static final int LAYOUT_ACTIVITYMESSAGESETTING = 22;

  private static final int LAYOUT_ACTIVITYNEWMAIN = 23;

  private static final int LAYOUT_ACTIVITYNOTE = 24;

  private static final int LAYOUT_ACTIVITYPERMITLOGIN = 25;

  private static final int LAYOUT_ACTIVITYPHOTOS = 26;

  private static final int LAYOUT_ACTIVITYRECHARGE = 27;

  private static final int LAYOUT_ACTIVITYSETTINGS = 28;

  private static final int LAYOUT_ACTIVITYSTATU = 29;

  private static final int LAYOUT_ACTIVITYVIDEOSTATU = 30;

  private static final int LAYOUT_ADAPTERCIRCLEITEM = 31;

  private static final int LAYOUT_ALLFRIENDHEAD = 32;

  private static final int LAYOUT_FRAGMENTACCOUNTLIST = 33;

  private static final int LAYOUT_FRAGMENTAPPCENTERITEM = 34;

  private static final int LAYOUT_FRAGMENTAPPCENTERITEMCHILD = 35;

  private static final int LAYOUT_FRAGMENTCLOCKINLAYOUT = 36;

  private static final int LAYOUT_FRAGMENTCOMMENTDETAIL = 37;

  private static final int LAYOUT_FRAGMENTMAIN = 38;

  private static final int LAYOUT_FRAGMENTMINE = 39;

  private static final int LAYOUT_FRAGMENTSEARCHMAIN = 40;

  private static final int LAYOUT_FRAGMENTSEARCHNOTE = 41;

  private static final int LAYOUT_FRAGMENTSIGNLIST = 42;

  private static final int LAYOUT_FRAGMENTSTATISTICSLAYOUT = 43;

  private static final int LAYOUT_FRAGMENTUSERCENTER = 44;

  private static final int LAYOUT_FRAGMENTWABAPPCENTER = 45;

  private static final int LAYOUT_FRAGMENTWORKCENTER = 46;

  private static final int LAYOUT_IMAGEPLAYLAYOUT = 47;

  private static final int LAYOUT_ITEMCIRCLEVIEW = 48;

  private static final int LAYOUT_ITEMCONTACTSDEPARTQUITFRIEND = 49;

  /**
   * Id 50 is the last one handled by internalGetViewDataBinding0: (50 - 1) / 50 = 0.
   */
  private static final int LAYOUT_ITEMCONTACTSDEPARTMENTFOOT = 50;

  /**
   * Id 51 is the first one handled by internalGetViewDataBinding1: (51 - 1) / 50 = 1.
   */
  private static final int LAYOUT_ITEMCONTACTSDEPARTMENTFRIEND = 51;

  private static final int LAYOUT_ITEMCONTACTSDEPARTMENTGROUP = 52;

  private static final int LAYOUT_ITEMCONTACTSDEPARTMENTTITLE = 53;

  private static final int LAYOUT_ITEMDEPTFRIEND = 54;

  private static final int LAYOUT_ITEMHEADCIRCLE = 55;

  private static final int LAYOUT_ITEMTIMELINE = 56;

  private static final int LAYOUT_ITEMWORKCENTERCLASS = 57;

  private static final int LAYOUT_ITEMWORKCENTERITEM = 58;

  private static final int LAYOUT_LAYOUTMENULEFT = 59;

  private static final int LAYOUT_LAYOUTTABBOTTOM = 60;

  /**
   * The highest internal id. It matches the initial capacity given to INTERNAL_LAYOUT_ID_LOOKUP
   * and to InnerLayoutIdLookup.sKeys.
   */
  private static final int LAYOUT_VIEWUSERMENU = 61;

  /**
   * Keyed by R.layout resource values, which are large and not contiguous, so a sparse int-to-int
   * map is used rather than an array indexed by resource id. SparseIntArray keeps its keys sorted
   * and finds them by binary search. The capacity of 61 is only an initial size.
   */
  private static final android.util.SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new android.util.SparseIntArray(61);

  static {
    // The order of these puts has no effect on lookups, because SparseIntArray sorts its keys.
    // Each put must pair a resource with the constant whose case builds that resource's binding,
    // or getDataBinder will reach the wrong case and throw on the tag check.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_about_fg, LAYOUT_ACTIVITYABOUTFG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_about_fg2, LAYOUT_ACTIVITYABOUTFG2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_account, LAYOUT_ACTIVITYACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_balance, LAYOUT_ACTIVITYBALANCE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_check_network, LAYOUT_ACTIVITYCHECKNETWORK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_check_network_item, LAYOUT_ACTIVITYCHECKNETWORKITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_circle_friends, LAYOUT_ACTIVITYCIRCLEFRIENDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_clock_in, LAYOUT_ACTIVITYCLOCKIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_clock_in_record, LAYOUT_ACTIVITYCLOCKINRECORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_clock_in_record_detail, LAYOUT_ACTIVITYCLOCKINRECORDDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_collection, LAYOUT_ACTIVITYCOLLECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_collection_detail, LAYOUT_ACTIVITYCOLLECTIONDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_comment_detail, LAYOUT_ACTIVITYCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_conflict, LAYOUT_ACTIVITYCONFLICT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_friend_list, LAYOUT_ACTIVITYFRIENDLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_groups_create, LAYOUT_ACTIVITYGROUPSCREATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_identify, LAYOUT_ACTIVITYIDENTIFY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_identify_setting, LAYOUT_ACTIVITYIDENTIFYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_inquire_depart_member, LAYOUT_ACTIVITYINQUIREDEPARTMEMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_lookup_comment, LAYOUT_ACTIVITYLOOKUPCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_main_new, LAYOUT_ACTIVITYMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_message_setting, LAYOUT_ACTIVITYMESSAGESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_new_main, LAYOUT_ACTIVITYNEWMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_note, LAYOUT_ACTIVITYNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_permit_login, LAYOUT_ACTIVITYPERMITLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_photos, LAYOUT_ACTIVITYPHOTOS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_recharge, LAYOUT_ACTIVITYRECHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_statu, LAYOUT_ACTIVITYSTATU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.activity_video_statu, LAYOUT_ACTIVITYVIDEOSTATU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.adapter_circle_item, LAYOUT_ADAPTERCIRCLEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.all_friend_head, LAYOUT_ALLFRIENDHEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_account_list, LAYOUT_FRAGMENTACCOUNTLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_app_center_item, LAYOUT_FRAGMENTAPPCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_app_center_item_child, LAYOUT_FRAGMENTAPPCENTERITEMCHILD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_clock_in_layout, LAYOUT_FRAGMENTCLOCKINLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_comment_detail, LAYOUT_FRAGMENTCOMMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_main, LAYOUT_FRAGMENTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_mine, LAYOUT_FRAGMENTMINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_search_main, LAYOUT_FRAGMENTSEARCHMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_search_note, LAYOUT_FRAGMENTSEARCHNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_sign_list, LAYOUT_FRAGMENTSIGNLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_statistics_layout, LAYOUT_FRAGMENTSTATISTICSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_user_center, LAYOUT_FRAGMENTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_wabapp_center, LAYOUT_FRAGMENTWABAPPCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.fragment_work_center, LAYOUT_FRAGMENTWORKCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.image_play_layout, LAYOUT_IMAGEPLAYLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_circle_view, LAYOUT_ITEMCIRCLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_contacts_depart_quit_friend, LAYOUT_ITEMCONTACTSDEPARTQUITFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_foot, LAYOUT_ITEMCONTACTSDEPARTMENTFOOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_friend, LAYOUT_ITEMCONTACTSDEPARTMENTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_group, LAYOUT_ITEMCONTACTSDEPARTMENTGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_title, LAYOUT_ITEMCONTACTSDEPARTMENTTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_dept_friend, LAYOUT_ITEMDEPTFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_head_circle, LAYOUT_ITEMHEADCIRCLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_timeline, LAYOUT_ITEMTIMELINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_work_center_class, LAYOUT_ITEMWORKCENTERCLASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.item_work_center_item, LAYOUT_ITEMWORKCENTERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.layout_menu_left, LAYOUT_LAYOUTMENULEFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.layout_tab_bottom, LAYOUT_LAYOUTTABBOTTOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.soltenia.drasanex.drasanex.R.layout.view_user_menu, LAYOUT_VIEWUSERMENU);
  }

  /**
   * Returns null when layoutId is not one of the 61 layouts in this table, so ids belonging to
   * other modules fall through quietly. For a known layout it throws RuntimeException when the
   * root view has no tag, and IllegalArgumentException when the tag does not match. Otherwise it
   * returns a newly built binding for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown resource id comes back as 0, the SparseIntArray default, and that skips the whole
    // block below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read from the root view once, here, and passed down, so the helpers never touch
      // the view's tag themselves.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split across helper methods in blocks of 50
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Because internal ids stop at 61, methodIndex can only be 0 or 1 here. The switch has no
      // default, so any other value would drop through to the null return below. An id above 100
      // would need a third helper and a case 2.
      switch(methodIndex) {
        case 0: {
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for resource ids not in the table. The null result is how a caller can tell that
    // this mapper does not own the layout.
    return null;
  }

  /**
   * Handles internal ids 1 through 50. Each case accepts exactly one tag string and builds one
   * binding class from the component and the root view. A missing or wrong tag throws
   * IllegalArgumentException and never returns null. The trailing null return is only reached for
   * an id with no case, and getDataBinder never passes one when methodIndex is 0.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      case  LAYOUT_ACTIVITYABOUTFG: {
        // The literal is the receiver of equals, so a tag that is not a String compares false and
        // ends in the exception below, not in a ClassCastException.
        if ("layout/activity_about_fg_0".equals(tag)) {
          return new ActivityAboutFgBindingImpl(component, view);
        }
        // String concatenation calls the tag's toString, so the message shows whatever object was
        // found on the view, which helps spot a view inflated from a different layout.
        throw new IllegalArgumentException("The tag for activity_about_fg is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYABOUTFG2: {
        // The exact match matters here: a view tagged "layout/activity_about_fg_0" would fail this
        // case, because equals compares the whole string, "fg2" included.
        if ("layout/activity_about_fg2_0".equals(tag)) {
          return new ActivityAboutFg2BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_about_fg2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYACCOUNT: {
        if ("layout/activity_account_0".equals(tag)) {
          return new ActivityAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYBALANCE: {
        if ("layout/activity_balance_0".equals(tag)) {
          return new ActivityBalanceBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_balance is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKNETWORK: {
        if ("layout/activity_check_network_0".equals(tag)) {
          return new ActivityCheckNetworkBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_network is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHECKNETWORKITEM: {
        // A view inflated from activity_check_network carries a tag that is a prefix of this one
        // but not equal to it. That view is rejected here and accepted only under
        // LAYOUT_ACTIVITYCHECKNETWORK.
        if ("layout/activity_check_network_item_0".equals(tag)) {
          return new ActivityCheckNetworkItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_check_network_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCIRCLEFRIENDS: {
        if ("layout/activity_circle_friends_0".equals(tag)) {
          return new ActivityCircleFriendsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_circle_friends is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKIN: {
        if ("layout/activity_clock_in_0".equals(tag)) {
          return new ActivityClockInBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_in is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKINRECORD: {
        // The record and record-detail layouts share this tag's leading text. Only equality
        // separates them, so each has its own case and binding class.
        if ("layout/activity_clock_in_record_0".equals(tag)) {
          return new ActivityClockInRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_in_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCLOCKINRECORDDETAIL: {
        if ("layout/activity_clock_in_record_detail_0".equals(tag)) {
          return new ActivityClockInRecordDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_clock_in_record_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTION: {
        if ("layout/activity_collection_0".equals(tag)) {
          return new ActivityCollectionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOLLECTIONDETAIL: {
        if ("layout/activity_collection_detail_0".equals(tag)) {
          return new ActivityCollectionDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_collection_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCOMMENTDETAIL: {
        if ("layout/activity_comment_detail_0".equals(tag)) {
          return new ActivityCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCONFLICT: {
        if ("layout/activity_conflict_0".equals(tag)) {
          return new ActivityConflictBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_conflict is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRIENDLIST: {
        if ("layout/activity_friend_list_0".equals(tag)) {
          return new ActivityFriendListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_friend_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGROUPSCREATE: {
        if ("layout/activity_groups_create_0".equals(tag)) {
          return new ActivityGroupsCreateBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_groups_create is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDENTIFY: {
        if ("layout/activity_identify_0".equals(tag)) {
          return new ActivityIdentifyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identify is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYIDENTIFYSETTING: {
        if ("layout/activity_identify_setting_0".equals(tag)) {
          return new ActivityIdentifySettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_identify_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINQUIREDEPARTMEMBER: {
        if ("layout/activity_inquire_depart_member_0".equals(tag)) {
          return new ActivityInquireDepartMemberBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_inquire_depart_member is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOOKUPCOMMENT: {
        if ("layout/activity_lookup_comment_0".equals(tag)) {
          return new ActivityLookupCommentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_lookup_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAINNEW: {
        // Compared with the tag for activity_new_main further down. The two strings hold the same
        // words in a different order and are not interchangeable.
        if ("layout/activity_main_new_0".equals(tag)) {
          return new ActivityMainNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMESSAGESETTING: {
        if ("layout/activity_message_setting_0".equals(tag)) {
          return new ActivityMessageSettingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_message_setting is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNEWMAIN: {
        if ("layout/activity_new_main_0".equals(tag)) {
          return new ActivityNewMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_new_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYNOTE: {
        if ("layout/activity_note_0".equals(tag)) {
          return new ActivityNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_note is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERMITLOGIN: {
        if ("layout/activity_permit_login_0".equals(tag)) {
          return new ActivityPermitLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_permit_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPHOTOS: {
        if ("layout/activity_photos_0".equals(tag)) {
          return new ActivityPhotosBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_photos is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYRECHARGE: {
        if ("layout/activity_recharge_0".equals(tag)) {
          return new ActivityRechargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSTATU: {
        if ("layout/activity_statu_0".equals(tag)) {
          return new ActivityStatuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_statu is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOSTATU: {
        if ("layout/activity_video_statu_0".equals(tag)) {
          return new ActivityVideoStatuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_statu is invalid. Received: " + tag);
      }
      case  LAYOUT_ADAPTERCIRCLEITEM: {
        if ("layout/adapter_circle_item_0".equals(tag)) {
          return new AdapterCircleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for adapter_circle_item is invalid. Received: " + tag);
      }
      case  LAYOUT_ALLFRIENDHEAD: {
        if ("layout/all_friend_head_0".equals(tag)) {
          return new AllFriendHeadBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for all_friend_head is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTACCOUNTLIST: {
        if ("layout/fragment_account_list_0".equals(tag)) {
          return new FragmentAccountListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPCENTERITEM: {
        if ("layout/fragment_app_center_item_0".equals(tag)) {
          return new FragmentAppCenterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_center_item is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAPPCENTERITEMCHILD: {
        // The child layout's tag extends the tag of fragment_app_center_item. The whole-string
        // compare keeps each view bound to its own class.
        if ("layout/fragment_app_center_item_child_0".equals(tag)) {
          return new FragmentAppCenterItemChildBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_app_center_item_child is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCLOCKINLAYOUT: {
        if ("layout/fragment_clock_in_layout_0".equals(tag)) {
          return new FragmentClockInLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clock_in_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCOMMENTDETAIL: {
        if ("layout/fragment_comment_detail_0".equals(tag)) {
          return new FragmentCommentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_comment_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMAIN: {
        if ("layout/fragment_main_0".equals(tag)) {
          return new FragmentMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMINE: {
        if ("layout/fragment_mine_0".equals(tag)) {
          return new FragmentMineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_mine is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHMAIN: {
        if ("layout/fragment_search_main_0".equals(tag)) {
          return new FragmentSearchMainBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_main is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCHNOTE: {
        if ("layout/fragment_search_note_0".equals(tag)) {
          return new FragmentSearchNoteBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search_note is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSIGNLIST: {
        if ("layout/fragment_sign_list_0".equals(tag)) {
          return new FragmentSignListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_sign_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTATISTICSLAYOUT: {
        if ("layout/fragment_statistics_layout_0".equals(tag)) {
          return new FragmentStatisticsLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_statistics_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUSERCENTER: {
        if ("layout/fragment_user_center_0".equals(tag)) {
          return new FragmentUserCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWABAPPCENTER: {
        if ("layout/fragment_wabapp_center_0".equals(tag)) {
          return new FragmentWabappCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wabapp_center is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWORKCENTER: {
        if ("layout/fragment_work_center_0".equals(tag)) {
          return new FragmentWorkCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_work_center is invalid. Received: " + tag);
      }
      case  LAYOUT_IMAGEPLAYLAYOUT: {
        if ("layout/image_play_layout_0".equals(tag)) {
          return new ImagePlayLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for image_play_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCIRCLEVIEW: {
        if ("layout/item_circle_view_0".equals(tag)) {
          return new ItemCircleViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_circle_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTSDEPARTQUITFRIEND: {
        if ("layout/item_contacts_depart_quit_friend_0".equals(tag)) {
          return new ItemContactsDepartQuitFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_depart_quit_friend is invalid. Received: " + tag);
      }
      // The last case in this helper (internal id 50). A layout added after it gets id 62, which
      // falls to internalGetViewDataBinding1, not here.
      case  LAYOUT_ITEMCONTACTSDEPARTMENTFOOT: {
        if ("layout/item_contacts_department_foot_0".equals(tag)) {
          return new ItemContactsDepartmentFootBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_department_foot is invalid. Received: " + tag);
      }
    }
    // Only reachable if internalId lies outside 1 to 50. getDataBinder does not pass such a value
    // to this helper.
    return null;
  }

  /**
   * Handles internal ids 51 through 61, with the same tag check and exception rules as
   * internalGetViewDataBinding0. New layouts with ids up to 100 still belong in this switch, since
   * (100 - 1) / 50 = 1.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int internalId, Object tag) {
    switch(internalId) {
      // The first id in this block, 51, reaches this helper because (51 - 1) / 50 = 1.
      case  LAYOUT_ITEMCONTACTSDEPARTMENTFRIEND: {
        if ("layout/item_contacts_department_friend_0".equals(tag)) {
          return new ItemContactsDepartmentFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_department_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTSDEPARTMENTGROUP: {
        // Group, title and friend rows of the contacts department list each get their own binding
        // class. The tag alone decides which one a view may be bound to.
        if ("layout/item_contacts_department_group_0".equals(tag)) {
          return new ItemContactsDepartmentGroupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_department_group is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCONTACTSDEPARTMENTTITLE: {
        if ("layout/item_contacts_department_title_0".equals(tag)) {
          return new ItemContactsDepartmentTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_contacts_department_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDEPTFRIEND: {
        if ("layout/item_dept_friend_0".equals(tag)) {
          return new ItemDeptFriendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_dept_friend is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHEADCIRCLE: {
        if ("layout/item_head_circle_0".equals(tag)) {
          return new ItemHeadCircleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_head_circle is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTIMELINE: {
        if ("layout/item_timeline_0".equals(tag)) {
          return new ItemTimelineBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_timeline is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKCENTERCLASS: {
        if ("layout/item_work_center_class_0".equals(tag)) {
          return new ItemWorkCenterClassBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_center_class is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWORKCENTERITEM: {
        if ("layout/item_work_center_item_0".equals(tag)) {
          return new ItemWorkCenterItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_work_center_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTMENULEFT: {
        if ("layout/layout_menu_left_0".equals(tag)) {
          return new LayoutMenuLeftBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_menu_left is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTABBOTTOM: {
        if ("layout/layout_tab_bottom_0".equals(tag)) {
          return new LayoutTabBottomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_tab_bottom is invalid. Received: " + tag);
      }
      // The highest internal id, 61: (61 - 1) / 50 = 1 keeps it in this helper.
      case  LAYOUT_VIEWUSERMENU: {
        if ("layout/view_user_menu_0".equals(tag)) {
          return new ViewUserMenuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_user_menu is invalid. Received: " + tag);
      }
    }
    // Only reached for an id above 61 or below 51, which getDataBinder does not send here.
    return null;
  }

  /**
   * The variant for layouts whose root is a group of views. It returns null when the array is null
   * or empty. For a layout known to this mapper it throws RuntimeException if the first view has
   * no tag. In every other case it returns null, because no case here builds a binding from a view
   * array.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same resource-to-internal-id table as the single-view overload, so the same
    // 0-for-unknown rule applies.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view in the array is checked; tags on the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * The reverse of the tag checks in the helpers: it maps a tag string such as
   * "layout/activity_note_0" to R.layout.activity_note. It returns 0 both for a null tag and for
   * any string not in the table, so 0 means "not this module's layout".
   */
  @Override
  public int getLayoutId(String tag) {
    // Checked before the lookup because HashMap accepts null as a key, and this path should answer
    // 0 for null without consulting the map.
    if (tag == null) {
      return 0;
    }
    // An exact string match, just like the helper switches: a tag that differs in case, suffix or
    // prefix is not found.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The unboxing happens only after the null check, so an absent key gives 0 and never a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a numeric property id to its name through InnerBrLookup: 0 gives "_all", 1 gives "Click",
   * and any other id gives null, the SparseArray default for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a new list of three new mapper instances on each call. The list's initial capacity of 3
   * matches the three adds, so it never grows while being filled. Order follows the add calls,
   * first the data binding library's base adapters mapper, then the mappers of two other packages.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    // The mapper shipped with the data binding library's base adapters.
    result.add(new com.android.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.valvavio.avchatkit.DataBinderMapperImpl());
    result.add(new com.evtetia.chatmodel.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the table of property names. As a nested class, its static initializer runs only on
   * first access to sKeys, which here happens inside convertBrIdToString.
   */
  private static class InnerBrLookup {
    /**
     * Keys are property ids, values their names. The capacity of 2 covers both entries.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(2);

    static {
      // Id 0 is paired with "_all", the name the data binding library uses for the every-property
      // id.
      sKeys.put(0, "_all");
      // The only other property id this mapper can name. convertBrIdToString returns null for any
      // id above 1.
      sKeys.put(1, "Click");
    }
  }

  /**
   * Holds the tag-to-resource table used only by getLayoutId. The nested class defers filling it
   * until the first getLayoutId call with a non-null tag, rather than when the outer class loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The keys are the same 61 tag strings the helper switches compare against, and the values are
     * the same R.layout ids used as keys in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(61);

    static {
      // Each entry must agree with two other places: the tag literal in the helper case and the
      // put in the outer static block. Traced for one layout:
      // getLayoutId("layout/activity_about_fg_0") gives R.layout.activity_about_fg, that id maps
      // to internal id 1, 1 selects helper 0, and its first case accepts this same tag. A typo in
      // any of the three places breaks the round trip.
      sKeys.put("layout/activity_about_fg_0", com.soltenia.drasanex.drasanex.R.layout.activity_about_fg);
      // A separate key from the line above. HashMap compares whole strings, so the two tags never
      // collide even though one extends the other.
      sKeys.put("layout/activity_about_fg2_0", com.soltenia.drasanex.drasanex.R.layout.activity_about_fg2);
      sKeys.put("layout/activity_account_0", com.soltenia.drasanex.drasanex.R.layout.activity_account);
      sKeys.put("layout/activity_balance_0", com.soltenia.drasanex.drasanex.R.layout.activity_balance);
      sKeys.put("layout/activity_check_network_0", com.soltenia.drasanex.drasanex.R.layout.activity_check_network);
      sKeys.put("layout/activity_check_network_item_0", com.soltenia.drasanex.drasanex.R.layout.activity_check_network_item);
      sKeys.put("layout/activity_circle_friends_0", com.soltenia.drasanex.drasanex.R.layout.activity_circle_friends);
      sKeys.put("layout/activity_clock_in_0", com.soltenia.drasanex.drasanex.R.layout.activity_clock_in);
      sKeys.put("layout/activity_clock_in_record_0", com.soltenia.drasanex.drasanex.R.layout.activity_clock_in_record);
      sKeys.put("layout/activity_clock_in_record_detail_0", com.soltenia.drasanex.drasanex.R.layout.activity_clock_in_record_detail);
      sKeys.put("layout/activity_collection_0", com.soltenia.drasanex.drasanex.R.layout.activity_collection);
      sKeys.put("layout/activity_collection_detail_0", com.soltenia.drasanex.drasanex.R.layout.activity_collection_detail);
      sKeys.put("layout/activity_comment_detail_0", com.soltenia.drasanex.drasanex.R.layout.activity_comment_detail);
      sKeys.put("layout/activity_conflict_0", com.soltenia.drasanex.drasanex.R.layout.activity_conflict);
      sKeys.put("layout/activity_friend_list_0", com.soltenia.drasanex.drasanex.R.layout.activity_friend_list);
      sKeys.put("layout/activity_groups_create_0", com.soltenia.drasanex.drasanex.R.layout.activity_groups_create);
      sKeys.put("layout/activity_identify_0", com.soltenia.drasanex.drasanex.R.layout.activity_identify);
      sKeys.put("layout/activity_identify_setting_0", com.soltenia.drasanex.drasanex.R.layout.activity_identify_setting);
      sKeys.put("layout/activity_inquire_depart_member_0", com.soltenia.drasanex.drasanex.R.layout.activity_inquire_depart_member);
      sKeys.put("layout/activity_lookup_comment_0", com.soltenia.drasanex.drasanex.R.layout.activity_lookup_comment);
      sKeys.put("layout/activity_main_new_0", com.soltenia.drasanex.drasanex.R.layout.activity_main_new);
      sKeys.put("layout/activity_message_setting_0", com.soltenia.drasanex.drasanex.R.layout.activity_message_setting);
      sKeys.put("layout/activity_new_main_0", com.soltenia.drasanex.drasanex.R.layout.activity_new_main);
      sKeys.put("layout/activity_note_0", com.soltenia.drasanex.drasanex.R.layout.activity_note);
      sKeys.put("layout/activity_permit_login_0", com.soltenia.drasanex.drasanex.R.layout.activity_permit_login);
      sKeys.put("layout/activity_photos_0", com.soltenia.drasanex.drasanex.R.layout.activity_photos);
      sKeys.put("layout/activity_recharge_0", com.soltenia.drasanex.drasanex.R.layout.activity_recharge);
      sKeys.put("layout/activity_settings_0", com.soltenia.drasanex.drasanex.R.layout.activity_settings);
      sKeys.put("layout/activity_statu_0", com.soltenia.drasanex.drasanex.R.layout.activity_statu);
      sKeys.put("layout/activity_video_statu_0", com.soltenia.drasanex.drasanex.R.layout.activity_video_statu);
      sKeys.put("layout/adapter_circle_item_0", com.soltenia.drasanex.drasanex.R.layout.adapter_circle_item);
      sKeys.put("layout/all_friend_head_0", com.soltenia.drasanex.drasanex.R.layout.all_friend_head);
      sKeys.put("layout/fragment_account_list_0", com.soltenia.drasanex.drasanex.R.layout.fragment_account_list);
      sKeys.put("layout/fragment_app_center_item_0", com.soltenia.drasanex.drasanex.R.layout.fragment_app_center_item);
      sKeys.put("layout/fragment_app_center_item_child_0", com.soltenia.drasanex.drasanex.R.layout.fragment_app_center_item_child);
      sKeys.put("layout/fragment_clock_in_layout_0", com.soltenia.drasanex.drasanex.R.layout.fragment_clock_in_layout);
      sKeys.put("layout/fragment_comment_detail_0", com.soltenia.drasanex.drasanex.R.layout.fragment_comment_detail);
      sKeys.put("layout/fragment_main_0", com.soltenia.drasanex.drasanex.R.layout.fragment_main);
      sKeys.put("layout/fragment_mine_0", com.soltenia.drasanex.drasanex.R.layout.fragment_mine);
      sKeys.put("layout/fragment_search_main_0", com.soltenia.drasanex.drasanex.R.layout.fragment_search_main);
      sKeys.put("layout/fragment_search_note_0", com.soltenia.drasanex.drasanex.R.layout.fragment_search_note);
      sKeys.put("layout/fragment_sign_list_0", com.soltenia.drasanex.drasanex.R.layout.fragment_sign_list);
      sKeys.put("layout/fragment_statistics_layout_0", com.soltenia.drasanex.drasanex.R.layout.fragment_statistics_layout);
      sKeys.put("layout/fragment_user_center_0", com.soltenia.drasanex.drasanex.R.layout.fragment_user_center);
      sKeys.put("layout/fragment_wabapp_center_0", com.soltenia.drasanex.drasanex.R.layout.fragment_wabapp_center);
      sKeys.put("layout/fragment_work_center_0", com.soltenia.drasanex.drasanex.R.layout.fragment_work_center);
      sKeys.put("layout/image_play_layout_0", com.soltenia.drasanex.drasanex.R.layout.image_play_layout);
      sKeys.put("layout/item_circle_view_0", com.soltenia.drasanex.drasanex.R.layout.item_circle_view);
      sKeys.put("layout/item_contacts_depart_quit_friend_0", com.soltenia.drasanex.drasanex.R.layout.item_contacts_depart_quit_friend);
      // The last layout whose binding is built by internalGetViewDataBinding0. Order in this map
      // has no effect on lookups, but it is kept in step with the internal id order, which makes
      // the three tables easier to compare.
      sKeys.put("layout/item_contacts_department_foot_0", com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_foot);
      // The first layout whose binding is built by internalGetViewDataBinding1 (internal id 51).
      sKeys.put("layout/item_contacts_department_friend_0", com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_friend);
      sKeys.put("layout/item_contacts_department_group_0", com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_group);
      sKeys.put("layout/item_contacts_department_title_0", com.soltenia.drasanex.drasanex.R.layout.item_contacts_department_title);
      sKeys.put("layout/item_dept_friend_0", com.soltenia.drasanex.drasanex.R.layout.item_dept_friend);
      sKeys.put("layout/item_head_circle_0", com.soltenia.drasanex.drasanex.R.layout.item_head_circle);
      sKeys.put("layout/item_timeline_0", com.soltenia.drasanex.drasanex.R.layout.item_timeline);
      sKeys.put("layout/item_work_center_class_0", com.soltenia.drasanex.drasanex.R.layout.item_work_center_class);
      sKeys.put("layout/item_work_center_item_0", com.soltenia.drasanex.drasanex.R.layout.item_work_center_item);
      sKeys.put("layout/layout_menu_left_0", com.soltenia.drasanex.drasanex.R.layout.layout_menu_left);
      sKeys.put("layout/layout_tab_bottom_0", com.soltenia.drasanex.drasanex.R.layout.layout_tab_bottom);
      // The last of the 61 entries, paired with internal id 61. Any layout added later needs an
      // entry here as well, or getLayoutId will return 0 for its tag.
      sKeys.put("layout/view_user_menu_0", com.soltenia.drasanex.drasanex.R.layout.view_user_menu);
    }
  }
}
