package com.soltenia.drasanex.drasanex.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtetia.chatmodel.ChatEnum;
import com.evtetia.chatmodel.base.BaseUserInfoActivity;
import com.evtetia.chatmodel.bean.message.MessageBean;
import com.evtetia.chatmodel.bean.message.RecentMessage;
import com.evtetia.chatmodel.db.ProviderChat;
import com.evtetia.chatmodel.ui.search.SearchActivity;
import com.example.webview.BrowserActivity;
import com.soltenia.drasanex.commons.bean.MessageSelectedBean;
import com.soltenia.drasanex.commons.toolbar.MainToolBarLayout;
import com.soltenia.drasanex.commons.toolbar.MainToolEventListener;
import com.soltenia.drasanex.commons.utils.T;
import com.soltenia.drasanex.components.pulltorefresh.refresh_listview.OnScrollTopListener;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.databinding.ActivityMainNewBinding;
import com.soltenia.drasanex.drasanex.ui.app_center.MainWorkCenterFragment;
import com.soltenia.drasanex.drasanex.ui.chat.FragmentTabMsgNew;
import com.soltenia.drasanex.drasanex.ui.code.QRCodeScanActivity;
import com.soltenia.drasanex.drasanex.ui.contacts.FragmentTabContacts;
import com.soltenia.drasanex.drasanex.ui.main.PageModel;
import com.soltenia.drasanex.drasanex.ui.mine.FragmentTabMine;
import com.soltenia.drasanex.drasanex.ui.settings.WorkStatusActivity;
import com.valvavio.avchatkit.AVChatSDKManager;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen after login: the title bar, the tab pages (messages, contacts, work centre, mine) over
 * the bottom tabs with the messages tab's unread count, the work-area filter and search of the
 * title bar, and the search row of the messages list that scrolling shows and hides.
 */
public class MainActivity extends BaseUserInfoActivity implements MainToolEventListener, OnScrollTopListener {
    private static final int REQUEST_SCAN = 16;
    private static final int REQUEST_WORK_STATUS = 15;
    /** Sent by SwitchLanguageActivity when it reopens this screen: the mine tab is shown. */
    private static final int EVENT_SWITCH_LANGUAGE = 20;
    private ActivityMainNewBinding ui;
    private MainToolBarLayout toolbar;
    private final List<PageModel> pages = new ArrayList<>();
    private FragmentTabMsgNew msgFragment;
    private FragmentTabMine mineFragment;
    private final List<MessageSelectedBean> workAreas = new ArrayList<>();
    private TextView tvMsgUnread;
    private boolean searchItemShow = true;

    /** The pages are built anew with each screen (a turn recreates it); the old screen's are not restored. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    public void initView() {
        ui = DataBindingUtil.setContentView(this, R.layout.activity_main_new);
        toolbar = (MainToolBarLayout) ui.toolbar.getToolbarLayout();
        toolbar.setAvatarVisibility(false).setSecretIbtnShow(false).setMainToolEventListener(this);
        msgFragment = FragmentTabMsgNew.newInstance(this);
        pages.add(new PageModel(msgFragment, R.string.main_tab_msg, R.drawable.main_tab_msg));
        pages.add(new PageModel(FragmentTabContacts.newInstance(), R.string.main_tab_contacts, R.drawable.main_tab_contacts));
        pages.add(new PageModel(MainWorkCenterFragment.newInstance(), R.string.main_tab_work, R.drawable.main_tab_work));
        mineFragment = FragmentTabMine.newInstance();
        pages.add(new PageModel(mineFragment, R.string.main_tab_mine, R.drawable.main_tab_mine));
        ui.lazyViewPager.setOffscreenPageLimit(pages.size());
        ui.lazyViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position).getFragment();
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        ui.bottomTabLayout.setupWithViewPager(ui.lazyViewPager);
        for (int i = 0; i < pages.size(); i++) {
            View tab = LayoutInflater.from(this).inflate(R.layout.main_tab_item, ui.bottomTabLayout, false);
            ((TextView) tab.findViewById(R.id.tv_main_tab)).setText(pages.get(i).getTitleRes());
            tab.findViewById(R.id.iv_main_tab).setBackgroundResource(pages.get(i).getIconRes());
            ui.bottomTabLayout.getTabAt(i).setCustomView(tab);
        }
        tvMsgUnread = ui.bottomTabLayout.getTabAt(0).getCustomView().findViewById(R.id.tv_main_tab_unread);
        ui.bottomTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showPage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                pages.get(tab.getPosition()).getFragment().notifyScrollData();
            }
        });
        if (getIntent().getIntExtra("current_event", 0) == EVENT_SWITCH_LANGUAGE) {
            ui.lazyViewPager.setCurrentItem(pages.size() - 1, false);
        }
        showPage(ui.lazyViewPager.getCurrentItem());
        initUnreadCounts();
        // The audio/video engine connects as the logged-in user, so calls and lives reach the relay.
        AVChatSDKManager.getInstance().connectService(getUserId_2(), getUserInfo().getUsernick());
    }

    /** The title bar follows the page: its name, with the area filter and search on messages. */
    private void showPage(int position) {
        boolean messages = position == 0;
        toolbar.setTitleDownImvCivShow(messages).setSearchIbtnShow(messages).setShowMsgAddressPop(messages);
        setTitleText(getString(pages.get(position).getTitleRes()));
        if (messages) {
            workAreas.clear();
            workAreas.addAll(ProviderChat.selectUnreadChatsByWorkAddress());
            List<String> names = new ArrayList<>();
            for (MessageSelectedBean area : workAreas) {
                names.add(area.getEmpName());
            }
            toolbar.setPopList(names);
        }
        pages.get(position).getFragment().notifyResumeData();
    }

    public void setTitleText(String title) {
        toolbar.setTitleText(title);
    }

    public boolean isSearchItemShow() {
        return searchItemShow;
    }

    /**
     * Sums the unread messages of every recent chat onto the messages tab; none hides the count.
     */
    public void initUnreadCounts() {
        int unread = 0;
        for (RecentMessage recent : ProviderChat.selectAllLevelRecents(this, ProviderChat.LEVEL_ALL, 0)) {
            unread += ProviderChat.selectUnreadMessageCountOfUser(this, recent.getChatId());
        }
        tvMsgUnread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        tvMsgUnread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        msgFragment.notifyUnreadMsg(unread);
    }

    /** Back in front (a chat read, friends seen): the shown page and the unread counts follow the store. */
    @Override
    protected void onRestart() {
        super.onRestart();
        showPage(ui.lazyViewPager.getCurrentItem());
        initUnreadCounts();
    }

    /** A message arrived or changed: the messages tab's shown page and the unread counts follow. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessage(MessageBean message) {
        msgFragment.onChatChanged();
        initUnreadCounts();
    }

    /** Scans a code: a link opens as a page, any other text is shown. */
    public void toActivityQRCode() {
        startActivityForResult(new Intent(this, QRCodeScanActivity.class), REQUEST_SCAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SCAN && resultCode == RESULT_OK && data != null
                && data.getIntExtra("result_type", 0) == QRCodeScanActivity.RESULT_SUCCESS) {
            String text = data.getStringExtra("result_string");
            if (text.startsWith("http://") || text.startsWith("https://")) {
                startActivity(new Intent(this, BrowserActivity.class).setData(Uri.parse(text)));
            } else {
                T.show(text);
            }
        } else if (requestCode == REQUEST_WORK_STATUS && resultCode == WorkStatusActivity.RESULT_CODE && data != null) {
            mineFragment.onUpdatedWorkStatus(data.getStringExtra(WorkStatusActivity.WORK_STATUS_TITLE));
        }
    }

    @Override
    public void onScrollShowTop() {
        searchItemShow = true;
        msgFragment.onScrollShowTop();
    }

    @Override
    public void onScrollHideTop() {
        searchItemShow = false;
        msgFragment.onScrollHideTop();
    }

    @Override
    public void onAvatarIcvClick() {
        // The avatar is hidden on this screen.
    }

    @Override
    public void onScrollToTop() {
        pages.get(ui.lazyViewPager.getCurrentItem()).getFragment().notifyScrollData();
    }

    @Override
    public void onMsgAreaSelected(int position) {
        MessageSelectedBean area = workAreas.get(position);
        ChatEnum.Workareas workareas = new ChatEnum.Workareas();
        workareas.key = area.getEmpCode();
        workareas.name = area.getEmpName();
        setTitleText(area.getEmpName());
        msgFragment.notifySwitchEmp(workareas, true);
    }

    @Override
    public void onSearchBtnClick() {
        startActivity(new Intent(this, SearchActivity.class));
    }

    @Override
    public void onSecretBtnClick() {
        // The secret-chat button is hidden on this screen.
    }
}
