/*
 * Runs the messages home tab: a pager of five child fragments (all, person, enterprise, contacts,
 * notice) under a tab indicator, plus a search bar, a no-network banner and a floating unread
 * button. Child pages report taps through the listeners set here, which open a chat, open a user
 * detail screen or show a long-press action dialog, and then refresh the page at mCurrentPager.
 * Network status callbacks from NetworkDispatcher drive a reconnect loop: each RELOGIN message on
 * mHandler runs reLogin, which schedules the next one 1000 ms later until the IM client or
 * AppManager reports a login. Work-status queries are sent as an execute message, and a JSON
 * string given through setWorkStatus is merged into recent-message lists. initView must run before
 * the show/hide and refresh methods, because they use viewSearch and fragments.
 */
package com.soltenia.drasanex.drasanex.ui.chat;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.jpush.android.api.JPushInterface;

import com.valvavio.avchatkit.AVChatSDKManager;
import com.drasanex.proto.message.Excute;
import com.drasanex.proto.message.Muc;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.bean.UserBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.controller.ControllerNetError;
import com.evtetia.chatmodel.db.MucInfo;
import com.evtetia.chatmodel.db.MucUser;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.db.ProviderUser;
import com.evtetia.chatmodel.eventbus.NetStatusEvent;
import com.evtetia.chatmodel.helper.ChatHelper;
import com.evtetia.chatmodel.im_service.FingerIM;
import com.evtetia.chatmodel.interf.IContactItemClickListener;
import com.evtetia.chatmodel.interf.ISearchClickListener;
import com.evtetia.chatmodel.manager.MessageManager;
import com.evtetia.chatmodel.ui.contacts.FriendAliasActivity;
import com.evtetia.chatmodel.ui.message.ChatActivity;
import com.evtetia.chatmodel.ui.profile.FriendDetailActivity;
import com.evtetia.chatmodel.ui.search.SearchActivity;
import com.soltenia.drasanex.commons.app.AppManager;
import com.soltenia.drasanex.commons.base.BaseFragment;
import com.soltenia.drasanex.commons.base.BaseResponse;
import com.soltenia.drasanex.commons.base.data.UserInfoRepository;
import com.soltenia.drasanex.commons.bean.MessageSelectedBean;
import com.soltenia.drasanex.commons.bean.dialog.ContactListDialog;
import com.soltenia.drasanex.commons.bean.dialog.MessageSelectUnreadDialog;
import com.soltenia.drasanex.commons.bean.dialog.NewMsgDialog;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.commons.indicator.LazyViewPager;
import com.soltenia.drasanex.commons.indicator.MagicIndicator;
import com.soltenia.drasanex.commons.indicator.ViewPagerHelper;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.CommonNavigator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.abs.IPagerTitleView;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import com.soltenia.drasanex.commons.indicator.buildins.commonnavigator.titles.SimplePagerTitleView;
import com.soltenia.drasanex.commons.interf.IChatUser;
import com.soltenia.drasanex.commons.interf.IContactDialogListener;
import com.soltenia.drasanex.commons.interf.IDialogItemClickListener;
import com.soltenia.drasanex.commons.interf.IMessageSelectedListener;
import com.soltenia.drasanex.commons.utils.SPHelper;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.components.pulltorefresh.refresh_listview.OnScrollTopListener;
import com.soltenia.drasanex.data.login.SecretNumberRespository;
import com.soltenia.drasanex.data.settings.UserId;
import com.soltenia.drasanex.data.settings.WorkStatus;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.api.InspectionEquipmentApi;
import com.soltenia.drasanex.drasanex.ui.MainActivity;
import com.soltenia.drasanex.drasanex.ui.contacts.AdapterContactsPager;
import com.soltenia.drasanex.drasanex.ui.contacts.BaseFragmentContact;
import com.soltenia.drasanex.drasanex.ui.search.ControllerSearch;
import com.soltenia.drasanex.drasanex.v5.AppLogger;
import com.soltenia.drasanex.drasanex.v5.common.netowrk.NetworkDispatcher;
import com.soltenia.drasanex.drasanex.v5.ui.ActivityCheckNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * messages首页tab
 */
public class FragmentTabMsgNew extends BaseFragment implements IContactDialogListener, NetworkDispatcher.NetworkListener {

    private static final String TAG = FragmentTabMsgNew.class.getSimpleName();
    /**
     * The titles are resolved once, when the class is initialized. The order matches the fragment
     * order in initFragments and the indices in getTabTitle. Only the array's length is read,
     * through mDataList, to size the tab bar; the tab text itself comes from getTabTitle.
     */
    private static final String[] CHANNELS = new String[]{ContextHelper.getString(R.string.all), ContextHelper.getString(R.string.person),
            ContextHelper.getString(R.string.enterprise),
            ContextHelper.getString(R.string.contact), ContextHelper.getString(R.string.notice)
    };
    private LazyViewPager viewPager;
    private List<BaseFragment> fragments;

    private AdapterContactsPager mAdapter;
    /**
     * Index of the page treated as current. It is set in initView and refreshData. The page-change
     * listener does not update it, so every tab click goes through refreshData to keep it in step.
     */
    private int mCurrentPager;
    /**
     * 为true时搜索框动画时长为0
     */
    private boolean isSwitch = false;

    /**
     * RELOGIN is the only message code that mHandler acts on. MIN_SECENDS is the delay in
     * milliseconds between reconnect attempts.
     */
    private final int RELOGIN = 1;
    private final int MIN_SECENDS = 1000;
    /**
     * The credentials are filled lazily from the repositories when empty, and then reused. psw is
     * only loaded in reLogin.
     */
    private String psw;
    private String userId;
    private String userName;

    /**
     * 无网络状态处理
     */
    private ControllerNetError mControllerNetError;
    private ControllerSearch viewSearch;

    /**
     * JSON text holding a list of WorkStatus entries. getRecentMessageList parses it on each call.
     */
    private String workStatus = "";

    /**
     * Created without a Looper argument, so it uses the looper of the thread that builds the
     * fragment. Each RELOGIN message calls reLogin, which posts the next RELOGIN itself; that is
     * what keeps the reconnect loop going.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case RELOGIN: {
                    reLogin();
                    break;
                }
                default:
                    break;
            }

        }
    };

    //按钮，显示
    private RelativeLayout rl_float;
    private ImageView iv_float;
    private ImageView iv_unread;
    /**
     * The last unread count is kept even before the view exists, so initView can set the badge
     * from it.
     */
    private int count;

    //字体颜色
    private final int selectColor = ContextHelper.getColor(R.color.tab_tv_selected);
    private final int normalColor = ContextHelper.getColor(R.color.black_33);
    private MainActivity mainActivity;
    /**
     * The work area chosen through notifySwitchEmp; it is null until that first call.
     */
    private ChatEnum.Workareas eEmpCode;
    /**
     * 头部Tab标题集合
     */
    private List<String> tabNames = new ArrayList<>();
    /**
     * Its size, five, is the tab count returned by the navigator adapter.
     */
    private List<String> mDataList = Arrays.asList(CHANNELS);


    /**
     * Callers get an empty string instead of null.
     */
    public String getWorkStatus() {
        return workStatus == null ? "" : workStatus;
    }

    public void setWorkStatus(String workStatus) {
        this.workStatus = workStatus;
    }

    /**
     * Android recreates fragments through this constructor, and in that case topListener stays
     * null.
     */
    public FragmentTabMsgNew() {

    }

    /**
     * 头部滑动自动隐藏回调
     */
    private OnScrollTopListener topListener;

    public FragmentTabMsgNew(OnScrollTopListener listener) {
        topListener = listener;
    }

    /**
     * 头部滑动自动隐藏回调
     */
    public static FragmentTabMsgNew newInstance(OnScrollTopListener listener) {
        return new FragmentTabMsgNew(listener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host activity must be a MainActivity, or this cast throws. The reference is later
        // used for the title and the network-check screen.
        mainActivity = (MainActivity) getActivity();
        // Inflating with a null parent means the root's layout params from XML are not applied.
        return inflater.inflate(R.layout.fragment_message_new, null);
    }

    @Override
    protected void initView() {
        viewSearch = new ControllerSearch(getView().findViewById(R.id.viewSearch));
        // The value typed into the search field is not used; any search action just opens
        // SearchActivity.
        viewSearch.setOnClickListener(new ISearchClickListener() {
            @Override
            public void search(String value) {
                Intent intent = new Intent(getActivity(),
                        SearchActivity.class);
                startActivity(intent);
            }
        });

        viewPager = (LazyViewPager) getView().findViewById(R.id.viewpager);
        // Swiping is off, so pages change only through setCurrentItem, from tab clicks and
        // notifyResumeData.
        viewPager.setCanScroll(false);
        // The adapter must be set before setCurrentItem and before the indicator is bound to the
        // pager.
        initFragments();
        viewPager.setCurrentItem(0);
        mCurrentPager = 0;
        initMagicIndicator();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Index 3 is the contacts page from initFragments. rl_float is assigned further
                // down in initView, which is fine because this callback only fires on later page
                // changes.
                if (position == 3) { //通讯录，特别处理
                    rl_float.setVisibility(View.GONE);
                } else {
                    rl_float.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // 无网络处理
        mControllerNetError = new ControllerNetError(getView().findViewById(R.id
                .viewNetError));
        // Tapping the banner opens the network-check screen.
        mControllerNetError.setControllerListener(() -> {
            ActivityCheckNetwork.start(mainActivity);
        });
        rl_float = (RelativeLayout) getView().findViewById(R.id.rl_float);
        iv_float = (ImageView) getView().findViewById(R.id.iv_float);
        iv_unread = (ImageView) getView().findViewById(R.id.iv_point);
        // The badge takes whatever count notifyUnreadMsg stored before the view was created.
        if (count > 0) {
            iv_unread.setVisibility(View.VISIBLE);
        } else {
            iv_unread.setVisibility(View.GONE);
        }
        iv_float.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unread chats are grouped by work address. The dialog opens only when there is at
                // least one, so a null or empty result makes the tap do nothing.
                List<MessageSelectedBean> messageSelectedBeans = ProviderChat.selectUnreadChatsByWorkAddress();
                if (messageSelectedBeans != null && messageSelectedBeans.size() > 0) {
                    /**
                     * 展示联系人列表弹出框
                     */
                    showDownMessageDialog(messageSelectedBeans);
                }
            }
        });
        // The search bar's first state comes from MainActivity. Passing false for isSwitch means
        // no jump animation here.
        showViewSearch(((MainActivity) getActivity()).isSearchItemShow(), false);
    }


    /**
     * The order of these adds sets the page indices 0 to 4. Other code relies on index 3 being the
     * contacts page, both for casts and for hiding the float button.
     */
    private void initFragments() {
        fragments = new ArrayList<>();
        FragmentMessageAll mAll = initFragmentAll();
        fragments.add(mAll);

        FragmentMessagePerson mPerson = initFragmentMsgPerson();
        fragments.add(mPerson);

        FragmentMessageEmp mEmp = initFragmentMsgEmp();
        fragments.add(mEmp);

        FragmentMessageContacts mContactsFragment = initFragmentMsgContacts();
        fragments.add(mContactsFragment);

        FragmentMessageNotice mFragmentMsgNotice = initFragmentMsgNotice();
        fragments.add(mFragmentMsgNotice);

        mAdapter = new AdapterContactsPager(getChildFragmentManager(), fragments, tabNames);
        viewPager.setAdapter(mAdapter);
        // Pages up to two positions away from the current one are kept alive by the pager.
        viewPager.setOffscreenPageLimit(2);
    }

    private FragmentMessageAll initFragmentAll() {
        // Only the "all" page clears every push notification before handling a tap, a long press
        // or an avatar tap.
        FragmentMessageAll fragment = FragmentMessageAll.newInstance();
        fragment.setFragmentTabMsgNew(this);
        fragment.setItemClickListener(new IMessageFragmentListener() {
            @Override
            public void clickItem(RecentMessage o) {
                JPushInterface.clearAllNotifications(getActivity());
                startActivityChat(o);
            }

            @Override
            public void clickItemLong(RecentMessage o) {
                JPushInterface.clearAllNotifications(getActivity());
                showDialog(o);
            }

            @Override
            public void clickAvatar(RecentMessage o) {
                JPushInterface.clearAllNotifications(getActivity());
                startActivityUserDetail(o);
            }
        });
        fragment.setScrollTopListener(topListener);
        return fragment;
    }

    private FragmentMessageContacts initFragmentMsgContacts() {
        FragmentMessageContacts fragment = FragmentMessageContacts.newInstance();
        fragment.setFragmentTabMsgNew(this);
        // Taps open a user detail screen only for IChatUser items, and that helper casts them to
        // UserBean. Long presses are ignored on this page.
        fragment.setItemClickListener(new IContactItemClickListener() {
            @Override
            public void onClick(Object o) {
                if (o instanceof IChatUser) {
                    startActivityUserDetail((IChatUser) o);
                }
            }

            @Override
            public void onLongClick(Object o) {
                return;
            }
        });
        fragment.setScrollTopListener(topListener);
        return fragment;
    }

    private FragmentMessagePerson initFragmentMsgPerson() {
        FragmentMessagePerson fragment = FragmentMessagePerson.newInstance();
        fragment.setFragmentTabMsgNew(this);
        fragment.setItemClickListener(new IMessageFragmentListener() {
            @Override
            public void clickItem(RecentMessage message) {
                startActivityChat(message);
            }

            @Override
            public void clickItemLong(RecentMessage message) {
                showDialog(message);
            }

            @Override
            public void clickAvatar(RecentMessage message) {
                startActivityUserDetail(message);
            }
        });
        fragment.setScrollTopListener(topListener);
        return fragment;
    }

    /**
     * 联系弹出框
     */
    private void showContactDialog(IChatUser user) {
        // The fragment is passed as the dialog's IContactDialogListener, so the dialog's choices
        // arrive in onGroupOrTagName and onDeleFriend.
        ContactListDialog contactDialog = new ContactListDialog(getActivity(),
                R.style.MyDialog, user, this);
        contactDialog.setCanceledOnTouchOutside(true);
        contactDialog.show();
    }

    private void showDialog(final RecentMessage mBean) {
        String jid = mBean.getChatId();

        boolean isGroup;
        // Chat type 0 is handled as a group here and in startActivityChat; any other value counts
        // as not a group.
        if (mBean.getChatType() == 0) {
            isGroup = true;
        } else {
            isGroup = false;
        }

        // Any non-zero unread count for this chat id makes the menu offer the unread/read action
        // in its unread state.
        int unreadCount = ProviderChat.selectUnreadMessageCountOfUser(ContextHelper.getContext(), mBean.getChatId());
        boolean isUnread;
        if (unreadCount != 0) {
            isUnread = true;
        } else {
            isUnread = false;
        }
        boolean isTop;
        // Only topFlag 1 counts as pinned.
        if (mBean.getTopFlag() == 1) {
            isTop = true;
        } else {
            isTop = false;
        }

        NewMsgDialog dialog = new NewMsgDialog(getActivity(), R.style.MyDialog, jid, isGroup, isUnread, isTop);
        dialog.setCanceledOnTouchOutside(true);
        // The flags are captured when the dialog opens, so the handlers act on the state the menu
        // showed, even if the chat changes while the dialog is open.
        final boolean topFlag = isTop;
        final boolean unreadFlag = isUnread;
        dialog.setItemClickListener(new IDialogItemClickListener() {
            @Override
            public void dele() {
                // The chat row is deleted first. For a group, its stored member list is also
                // removed when no group record with a non-empty id is found locally.
                ProviderChat.deleChat(getActivity(), mBean.getChatId());
                if (mBean.getChatType() == 0) {
                    Muc.MucItem mucItem = MucInfo.selectByMucId(getActivity(), mBean.getChatId());
                    if (mucItem == null || TextUtils.isEmpty(mucItem.getMucid())) {
                        MucUser.delGroupUser(getActivity(), mBean.getChatId());
                    }
                }
                // The refresh is posted to the UI thread: first the current page, then
                // MainActivity's unread counters.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onChatChanged();
                        ((MainActivity) getActivity()).initUnreadCounts();
                    }
                });
            }

            @Override
            public void markTop() {
                // The pinned state captured at open time is passed along with the chat id.
                ProviderChat.markTop(getActivity(), mBean.getChatId(), topFlag);
                onChatChanged();
            }

            @Override
            public void markUnread() {
                // For an unread chat, the chat-id overload is called with true. Otherwise the
                // message-id overload is called with the entry's message id. In both cases the
                // current page and the unread counters are refreshed afterwards.
                if (unreadFlag) {
                    ProviderChat.updateHasReaded(mBean.getChatId(), unreadFlag);
                } else {
                    ProviderChat.updateHasReaded(mBean.getMsgId());
                }
                onChatChanged();
                ((MainActivity) getActivity()).initUnreadCounts();

            }
        });
        dialog.show();
    }

    private FragmentMessageEmp initFragmentMsgEmp() {
        FragmentMessageEmp fragment = FragmentMessageEmp.newInstance();
        fragment.setFragmentTabMsgNew(this);
        fragment.setItemClickListener(new IMessageFragmentListener() {
            @Override
            public void clickItem(RecentMessage message) {
                startActivityChat(message);
            }

            @Override
            public void clickItemLong(RecentMessage message) {
                showDialog(message);
            }

            @Override
            public void clickAvatar(RecentMessage message) {
                startActivityUserDetail(message);
            }
        });
        fragment.setScrollTopListener(topListener);
        return fragment;
    }

    private FragmentMessageNotice initFragmentMsgNotice() {
        // Unlike the other pages, this one is built with its constructor instead of newInstance.
        // Its listener wiring matches the person and enterprise pages.
        FragmentMessageNotice fragment = new FragmentMessageNotice();
        fragment.setFragmentTabMsgNew(this);
        fragment.setItemClickListener(new IMessageFragmentListener() {
            @Override
            public void clickItem(RecentMessage message) {
                startActivityChat(message);
            }

            @Override
            public void clickItemLong(RecentMessage message) {
                showDialog(message);
            }

            @Override
            public void clickAvatar(RecentMessage message) {
                startActivityUserDetail(message);
            }
        });
        fragment.setScrollTopListener(topListener);
        return fragment;
    }

    /**
     * Chat type 0 opens a group chat using the group's name, background, do-not-disturb, top flag,
     * work address and room type. Type 1 opens a single chat. Any other type leaves intent null,
     * so nothing starts.
     */
    private void startActivityChat(RecentMessage message) {
        Intent intent = null;
        if (message.getChatType() == 0) {
            intent = ChatActivity.createChatIntent(getActivity(), message.getChatId(), message.getGroupName(), message.getChatType(), message.getBackgroundId(),
                    message.getNotDisturb(), message.getTopFlag(), message.getWorkAddress(), message.getRoomType());
        } else if (message.getChatType() == 1) {
            // System users get a minimal UserBean with only the id and, if present, the nick as
            // remark name. No background or flag arguments are passed for them.
            if (ChatHelper.isSystemUser(message.getChatId())) {
                UserBean userBean = new UserBean();
                userBean.setUserId(message.getChatId());
                if (!TextUtils.isEmpty(message.getNick())) {
                    userBean.setRemarkName(message.getNick());
                }

                intent = ChatActivity.createChatIntent(getActivity(), userBean);
            } else {
                // A roster entry is preferred. If there is none, a UserBean is built from the
                // message, copying only non-empty avatar, work address and nick, plus chat type
                // and validity.
                UserBean userBean = (UserBean) ProviderUser.selectRosterSingle(ContextHelper.getContext(), message.getChatId());
                if (userBean == null) {
                    userBean = new UserBean();
                    if (!TextUtils.isEmpty(message.getAvatarUrl())) {
                        userBean.setAvatarUrl(message.getAvatarUrl());
                    }
                    userBean.setUserId(message.getChatId());
                    if (!TextUtils.isEmpty(message.getWorkAddress())) {
                        userBean.setWorkAddress(message.getWorkAddress());
                    }
                    if (!TextUtils.isEmpty(message.getNick())) {
                        userBean.setRemarkName(message.getNick());
                    }
                    userBean.setChatType(message.getChatType());
                    userBean.setValid(message.getIsValid());

                }
                //专门针对个人聊天的背景
                intent = ChatActivity.createChatIntent(getActivity(), userBean, message.getBackgroundId(),
                        message.getNotDisturb(), message.getTopFlag(), message.getWorkAddress(), message.getRoomType());
            }

        }
        // Reached with null only for chat types other than 0 and 1.
        if (intent == null) return;
        getActivity().startActivity(intent);
    }

    private void startActivityUserDetail(IChatUser user) {
        // The user must be a UserBean, or this cast throws ClassCastException.
        Intent intent = FriendDetailActivity.createNormalIntent(getActivity(), (UserBean) user);
        getActivity().startActivity(intent);
    }

    private void startActivityUserDetail(RecentMessage message) {
        // Only the chat id is passed, so the detail screen works from the id alone.
        Intent intent = FriendDetailActivity.createNormalIntent(getActivity(), message.getChatId());
        getActivity().startActivity(intent);
    }

    private void initMagicIndicator() {
        MagicIndicator magicIndicator = (MagicIndicator) getView().findViewById(R.id.magic_indicator);
        magicIndicator.setBackgroundColor(Color.WHITE);
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // In adjust mode the fixed set of titles is spread across the bar's width instead of
        // scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mDataList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectColor);
                simplePagerTitleView.setText(getTabTitle(index));
                //设置字体大小
                int fontSize = SPHelper.getInt("font_size", 1);
                //最小为默认的
                fontSize = fontSize * 2;
                fontSize = fontSize > 2 ? fontSize : 2;
                // The stored level defaults to 1. It is doubled, raised to at least 2, and then 12
                // dip is added. For example, levels 0 and 1 both give 14 dip, and level 3 gives 6
                // + 12 = 18 dip.
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fontSize + 12);
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A title click moves the pager and also calls refreshData. That both
                        // updates mCurrentPager and makes the chosen page reload its data, since
                        // page selection alone does neither.
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                viewPager.setCurrentItem(index);
                                refreshData(index); //选中tab必须刷新数据,
                            }
                        });
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setMode(1);
                linePagerIndicator.setColors(selectColor);
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding makes the indicator line and the title colors follow the pager's scroll and
        // selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * viewPager切换时
     *
     * @param index
     */
    public void refreshData(int index) {
        // The call is ignored before initFragments has run, or when the index is past the last
        // page. Otherwise that page reloads and becomes mCurrentPager.
        if (fragments != null && index < fragments.size()) {
            fragments.get(index).notifyResumeData();
            mCurrentPager = index;
        }
    }

    @Override
    public void notifyResumeData() {
        // The fragment list is handed back to the adapter and the pager is put back on
        // mCurrentPager before that page is refreshed, so the visible page and the refreshed page
        // match.
        super.notifyResumeData();
        if (this.fragments != null && mAdapter != null) {
            mAdapter.setFragments(fragments);
        }
        if (this.viewPager != null) {
            this.viewPager.setCurrentItem(mCurrentPager);
        }
        refreshData(mCurrentPager);
    }

    /**
     * 切换企业通信录
     */
    public void notifySwitchEmp(ChatEnum.Workareas eEmpCode, boolean isCheck) {
        // This calls the base-class notifyResumeData, not this class's override. The area goes to
        // the current page only when it is a BaseFragmentPager, and then that page reloads.
        // fragments must already exist, or get throws.
        super.notifyResumeData();
        this.eEmpCode = eEmpCode;
        if (fragments.get(mCurrentPager) instanceof BaseFragmentPager) {
            BaseFragmentPager fragmentPager = (BaseFragmentPager) fragments.get(mCurrentPager);
            fragmentPager.setCurrentEmpCode(eEmpCode, isCheck);
        }
        fragments.get(mCurrentPager).notifyResumeData();
    }

    //当前的workAreas
    public ChatEnum.Workareas getEmpCode() {
        return eEmpCode;
    }

    @Override
    public void onGroupOrTagName(IChatUser user) {
        // Users who have quit cannot be given a remark; a toast is shown and nothing opens.
        if (user.isQuit()) {
            T.show(getString(R.string.quit_no_remark));
            return;
        }
        Intent mIntent = FriendAliasActivity.newIntent(getActivity(), user.getRemarkName(), user.getUserId(), user.getGroup());
        getActivity().startActivity(mIntent);
    }

    @Override
    public void onDeleFriend(IChatUser user) {
        // The user id is lowercased before the delete request is sent.
        FingerIM.I.deleFriend(user.getUserId().toLowerCase());
    }


    public void loginOut() {
        // Only the pending RELOGIN message is removed; a reLogin already running still finishes
        // its pass.
        if (mHandler != null) {
            mHandler.removeMessages(RELOGIN);
        }
    }

    /**
     * 与worker http接口，处理异常登录状态
     */
    private boolean isRequestNet = false;

    /**
     * isRequestNet blocks overlapping account checks; while it is set, a call only shows a
     * "dealing" toast. Code 10 runs reLogin and clears the flag. Codes 21, 23 and 24 fall through
     * to one branch, which posts NetStatusEvent(7) and leaves the flag set. Other codes and errors
     * clear it.
     */
    private void inspectionEquip() {
        if (isRequestNet) {
            T.showShort(R.string.dealing);
            return;
        }
        isRequestNet = true;
        if (TextUtils.isEmpty(userId)) {
            userId = UserInfoRepository.getUserName();
        }

        if (TextUtils.isEmpty(userName)) {
            userName = UserInfoRepository.getEmpName();
        }
        //进行账号状态验证
        InspectionEquipmentApi inspectionEquipmentApi = new InspectionEquipmentApi();
        inspectionEquipmentApi.validUserEq(userId, psw, 1,
                new FXRxSubscriberHelper<BaseResponse>() {

                    @Override
                    public void _onNext(BaseResponse baseResponse) {
                        int code = baseResponse.getCode();
                        switch (code) {
                            case 10:
                                reLogin();
                                isRequestNet = false;
                                break;

                            // Case 21 and case 23 have no body, so they share the case 24 branch
                            // below.
                            case 21:

                            case 23:

                            case 24:
                                //发送消息给message页面
                                NetStatusEvent event = new NetStatusEvent(7);
                                EventBus.getDefault().post(event);
                                break;
                            default:

                                isRequestNet = false;
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Besides clearing the flag, an error logs its message and shows the
                        // request-error toast.
                        super.onError(e);
                        Log.i("onerror", String.valueOf(e.getMessage()));
                        isRequestNet = false;
                        T.show(getString(R.string.request_err));
                    }
                });

    }

    /**
     * 断线重连(Initiative/manual)
     */
    private void reLogin() {
        // Each pass either stops the loop or tries one step, then schedules the next pass. The
        // step is a manual reconnect when disconnected, a login when connected, or starting the IM
        // service when it has not started or is not in client state.
        AppLogger.i(":::::: reLogin() ");

        //已登录则停止重连
        if (FingerIM.I.isLogin() || AppManager.getInstance().hasLogin()) {
            if (mHandler != null) {
                mHandler.removeMessages(RELOGIN);
            }
            return;
        }

        // A login is attempted only when connected, with a non-empty user id and password, and
        // after the handshake is done. If any of these is missing, this pass does nothing on the
        // IM side and the next pass retries.
        if (FingerIM.I.hasStarted() && FingerIM.I.isClientState()) {
            if (!FingerIM.I.isConnected()) {
                FingerIM.I.manualReconnect();
            } else {
                if (FingerIM.I.isConnected()) {
                    if (TextUtils.isEmpty(userId)) {
                        userId = UserInfoRepository.getUserName();
                    }

                    if (TextUtils.isEmpty(userName)) {
                        userName = UserInfoRepository.getEmpName();
                    }
                    if (TextUtils.isEmpty(psw)) {
                        psw = SecretNumberRespository.getSecretNum();
                    }
                    if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(psw)) {
                        if (FingerIM.I.isHandOk()) {
                            FingerIM.I.logLSin(userId, psw);
                        }
                    }
                }
            }
        } else {
            FingerIM.I.startFingerIM();
        }
            //尝试登录音视频
            AVChatSDKManager.getInstance().connectService(userId, userName);

        // Removing before sending keeps at most one RELOGIN queued, so passes repeat about every
        // 1000 ms rather than piling up.
        this.mHandler.removeMessages(RELOGIN);
        this.mHandler.sendEmptyMessageDelayed(RELOGIN, MIN_SECENDS);

    }

    /**
     * 数据变化就刷新
     **/
    public void onChatChanged() {
        // Only the page at mCurrentPager is refreshed. fragments must already be initialized.
        fragments.get(mCurrentPager).notifyResumeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // 无网络处理
        /**
         * 监听网络变化
         */
        NetworkDispatcher.Companion.getImpl().addListener(this);
    }

    @Override
    public void onDestroy() {
        NetworkDispatcher.Companion.getImpl().removeListener(this);
        // Removing the queued RELOGIN stops the reconnect loop from firing after the fragment is
        // destroyed.
        mHandler.removeMessages(RELOGIN);
        super.onDestroy();
    }


    @Override
    public void onReceiverNetworkStatusChange(int status) {
        // Negative statuses are ignored. Status 5 marks the app logged out, shows the no-network
        // banner and starts the reconnect loop after 1000 ms. Status 1 runs reLogin at once.
        // Statuses 0, 3 and 4 share the reconnect logic below, and status 6 hides the banner and
        // stops the loop. Any other value does nothing.
        if (status < 0) {
            return;
        }
        AppLogger.i(TAG, "receiverNetworkStatusChange:::::::   status:" + status);
        if (status == 5) {
            AppManager.getInstance().setLoginStatus(false);
            mHandler.removeMessages(RELOGIN);
            mHandler.sendEmptyMessageDelayed(RELOGIN, MIN_SECENDS);
            mControllerNetError.setVisibility(true);
            mControllerNetError.updateHint(ContextHelper.getString(R.string.no_network_connection));
            AppLogger.i("notifyNetStatusChange ::::::: " + "当前无网络，请检查网络连接" + "::::: " + status);
        } else if (status == 1) {
            //断线重连
            reLogin();
        } else if (status == 0
                || status == 4
                || status == 3) {
            // Only status 3 also marks the app logged out and shows the banner; the banner's hint
            // text is left as it was.
            if (status == 3) {
                AppManager.getInstance().setLoginStatus(false);
                mControllerNetError.setVisibility(true);
                AppLogger.i("notifyNetStatusChange ::::::: " + "服务器断开链接" + "::::: " + status);
            }

            //断线重连
            if (!FingerIM.I.isConnected() && !FingerIM.I.isBannedAutoLogin()) {
                // If the client is disconnected and auto login is not banned, a reconnect pass
                // starts now. If it is connected and not banned, the client is told the network is
                // back and a pass is scheduled in 1000 ms. If auto login is banned, nothing
                // happens.
                reLogin();
            } else {
                if (FingerIM.I.isConnected() && !FingerIM.I.isBannedAutoLogin()) {
                    FingerIM.I.onNetStateChange(true);
                    mHandler.removeMessages(RELOGIN);
                    mHandler.sendEmptyMessageDelayed(RELOGIN, MIN_SECENDS);
                }
            }
        } else if (status == 6) {
            // 服务器重新连接成功
            mControllerNetError.setVisibility(false);
            // Cancelling the queued RELOGIN ends the loop, because reLogin is what reschedules it.
            mHandler.removeMessages(RELOGIN);
        }
    }

    /**
     * 展示联系人下拉列表dialog
     */
    private void showDownMessageDialog(List<MessageSelectedBean> selectedBeans) {
        // Picking an entry switches to that work area: the activity title takes the entry's name,
        // and notifySwitchEmp passes the area with isCheck true to the current page.
        MessageSelectUnreadDialog unreadDialog = new MessageSelectUnreadDialog(getActivity(), R.style.DownDialog, selectedBeans);
        unreadDialog.setCanceledOnTouchOutside(true);
        unreadDialog.setListener(new IMessageSelectedListener() {
            @Override
            public void onItemClick(MessageSelectedBean messageSelectedBean) {
                /**
                 * 点击条目代码
                 */
                ChatEnum.Workareas workareas = new ChatEnum.Workareas();
                // A new Workareas is built from the picked entry's code and name; no existing
                // instance is reused.
                workareas.key = messageSelectedBean.getEmpCode();
                workareas.name = messageSelectedBean.getEmpName();

                mainActivity.setTitleText(workareas.name);
                notifySwitchEmp(workareas, true);
            }
        });
        unreadDialog.show();

        final Window dialogWindow = unreadDialog.getWindow();
        // The dialog window is pinned to the bottom edge, stretched to full width, sized to its
        // content's height, and given zero decor padding so it reaches the screen edges.
        dialogWindow.setGravity(Gravity.BOTTOM); //可设置dialog的位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        // 设置显示位置
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
        dialogWindow.setAttributes(lp);
    }

    public void notifyUnreadMsg(int count) {
        // The count is stored before the null check, so a call made before initView still shows up
        // once the view is built.
        this.count = count;
        if (iv_unread == null) {
            return;
        }
        if (count > 0) {
            iv_unread.setVisibility(View.VISIBLE);
        } else {
            iv_unread.setVisibility(View.GONE);
        }

    }

    /**
     * Only single chats, type 1, are queried. Their user ids are wrapped in a UserId, turned into
     * JSON and sent as a WORK_STATUS_QUERY execute message. Nothing is sent for a null list, for a
     * list with no single chats, or when the execute body comes back null. Duplicate ids are sent
     * as they are.
     */
    public void excuteMessage(List<RecentMessage> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        List<RecentMessage> filterList = new ArrayList<>();
        for (RecentMessage message : list) {
            if (message.getChatType() == 1) {
                filterList.add(message);
            }
        }
        UserId userId = new UserId();
        List<String> ids = new ArrayList<>();
        for (RecentMessage message : filterList) {
            ids.add(message.getUserId());
        }
        if (ids.size() <= 0)
            return;
        userId.setUserIds(ids);
        String json = new Gson().toJson(userId);
        if (TextUtils.isEmpty(json))
            return;
        Excute.ExcuteMessage excuteMessage = MessageManager.getInstance().createExcuteBody(Excute.ExcuteType.WORK_STATUS_QUERY, json);
        if (excuteMessage != null) {
            FingerIM.I.excute(excuteMessage);
        }
    }

    /**
     * workStatus is parsed on every call. Each entry whose uid equals a message's user id sets
     * that message's work status, unless the status is null or the text "null". The given list is
     * changed in place and returned. If parsing gives nothing, or list is null, it is returned
     * unchanged.
     */
    public List<RecentMessage> getRecentMessageList(List<RecentMessage> list) {
        Gson gson = new Gson();
        List<WorkStatus> workStatusList = gson.fromJson(workStatus, new TypeToken<List<WorkStatus>>() {
        }.getType());
        if (workStatusList != null && !workStatusList.isEmpty() && list != null) {
            for (WorkStatus workStatus : workStatusList) {
                for (RecentMessage recentMessage : list) {
                    if (workStatus.uid.equals(recentMessage.getUserId())) {
                        if (workStatus.status != null && !workStatus.status.equals("null")) {
                            recentMessage.setWorkStatus(workStatus.status);
                        }
                    }
                }
            }
        }
        return list;
    }

    /**
     * Indices 0 to 4 follow the page order from initFragments; any other index gives an empty
     * title.
     */
    private String getTabTitle(int index) {
        String title = "";
        switch (index) {
            case 0:
                title = ContextHelper.getString(R.string.all);
                break;
            case 1:
                title = ContextHelper.getString(R.string.person);
                break;
            case 2:
                title = ContextHelper.getString(R.string.enterprise);
                break;
            case 3:
                title = ContextHelper.getString(R.string.contact);
                break;
            case 4:
                title = ContextHelper.getString(R.string.notice);
                break;
        }
        return title;
    }

    /**
     * 需要show top title
     */
    public void onScrollShowTop() {

        //搜索框显示
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showViewSearch(true, false);
            }
        }, 150);

        // Both runnables are posted with the same 150 ms delay, so they run in posting order. The
        // search bar is made visible (which also resets isSwitch to false) before it slides in.
        // The current page must be a BaseFragmentPager for the cast.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTop(true);

                BaseFragmentPager fragment = (BaseFragmentPager) fragments.get(mCurrentPager);
                fragment.finishScrollTop(true);
            }
        }, 150);
    }

    /**
     * 需要hide top title
     */
    public void onScrollHideTop() {

        //搜索框隐藏
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                animateTop(false);

                BaseFragmentPager fragment = (BaseFragmentPager) fragments.get(mCurrentPager);
                fragment.finishScrollTop(false);

            }
        }, 150);

        // Here the slide-out runs first, using whatever isSwitch value was left by the previous
        // showViewSearch call. The bar is hidden only afterwards, and the current page must be a
        // BaseFragmentPager.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showViewSearch(false, false);
            }
        }, 150);

    }

    private void animateTop(boolean isShow) { //动画效果

        // Measuring with zero specs, which is the UNSPECIFIED mode, gives the bar's natural height
        // even when it is not laid out. With dy = 40, showing steps translationY through -80, -40,
        // -30, -20, -10 and 0; hiding runs the same steps in reverse.
        viewSearch.getView().measure(0, 0);
        int dy = viewSearch.getView().getMeasuredHeight();

        if (isShow) {
            ObjectAnimator animator = ObjectAnimator.ofFloat(viewSearch.getView(), "translationY", -dy * 2, -dy * 1, -dy * 0.75f, -dy * 0.5f, -dy * 0.25f, dy * 0);
            // The duration is 0 when the last showViewSearch call passed isSwitch, so the bar
            // jumps into place; otherwise the move takes 150 ms.
            animator.setDuration(isSwitch ? 0 : 150);
            animator.start();

        } else {
            ObjectAnimator animatorHide = ObjectAnimator.ofFloat(viewSearch.getView(), "translationY", 0, -dy * 0.25f, -dy * 0.5f, -dy * 0.75f, -dy * 1, -dy * 2);
            animatorHide.setDuration(isSwitch ? 0 : 150);
            animatorHide.start();
        }

    }

    /**
     * 切换页面的转场动画时候
     *
     * @param show
     */
    public void showViewSearch(boolean show, boolean isSwitch) {
        // The stored flag also affects later animateTop calls from the scroll handlers, until the
        // next showViewSearch call changes it.
        this.isSwitch = isSwitch;
        if (viewSearch != null) {
            // On a page switch the animation runs with zero duration, so the bar snaps to its
            // final position before its visibility is set.
            if (isSwitch) {
                animateTop(show);
            }
            viewSearch.setVisibility(show);
        }

        // Page 3 is cast to BaseFragmentContact and every other page to BaseFragmentMessage, so
        // each page type must match its index. fragments must exist, because the else branch reads
        // from it too.
        if (fragments != null && ((mCurrentPager == 3))) {
            BaseFragmentContact pager = (BaseFragmentContact) fragments.get(mCurrentPager); //通讯录
            pager.updateTopShow();
        } else {
            BaseFragmentMessage pager = (BaseFragmentMessage) fragments.get(mCurrentPager);
            pager.updateTopShow();
        }
    }
}
