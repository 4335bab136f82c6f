/*
 * Runs the work centre presenter under Robolectric against the server that WorkServer starts, with
 * the user logged in by its @Before method. The first test fetches the work centre list and checks
 * the class headings and app names in order. It then swaps two apps, calls dragEnd and fetches
 * again to see the new order returned. The second test asks the presenter for an OA page URL,
 * checks the token appended to it, and loads that URL in BrowserActivity's WebView.
 */
package com.soltenia.drasanex.drasanex.work;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import com.example.webview.BrowserActivity;
import com.soltenia.drasanex.data.work_center.WorkItem;
import com.soltenia.drasanex.drasanex.R;
import com.soltenia.drasanex.drasanex.ui.work_center.MainFunctionPresenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class WorkCenterTest extends WorkServer {

    /**
     * Flattens the presenter's mixed list into strings so one assertion can check both headings
     * and order: a WorkItem gives its webapp name, and any other entry is written as "# " plus its
     * toString.
     */
    private static List<String> names(List<?> items) {
        List<String> names = new ArrayList<>();
        for (Object item : items) names.add(item instanceof WorkItem ? ((WorkItem) item).getWebappName() : "# " + item);
        return names;
    }

    @Test
    public void listsTheServersAppsUnderTheirClassesInTheOrderTheUserDraggedThemTo() throws Exception {
        MainFunctionPresenter presenter = new MainFunctionPresenter();
        RecordingView view = new RecordingView();
        presenter.onAttachMvpView(view);

        presenter.getWorkCenter(1);
        // getWorkCenter answers asynchronously, so the main looper is run until the view has
        // received the list.
        await(() -> view.items != null);
        assertEquals("[# 日常办公, 考勤打卡, 电子工牌, 视频会议, # 人事服务, 工资卡, 月度工资, 健康上报, 健康核验, # 资讯, 公司新闻, 待办事宜, 资产盘点]",
                names(view.items).toString());

        List<Object> dragged = new ArrayList<>(view.items);
        // Index 0 is the first heading, so swapping 1 and 2 exchanges the first two apps under it,
        // as a drag would.
        Collections.swap(dragged, 1, 2);
        presenter.dragEnd(dragged);
        // Clearing items makes the next await wait for the fresh reply instead of passing at once
        // on the old list.
        view.items = null;
        presenter.getWorkCenter(1);
        await(() -> view.items != null);
        assertEquals("[# 日常办公, 电子工牌, 考勤打卡, 视频会议, # 人事服务, 工资卡, 月度工资, 健康上报, 健康核验, # 资讯, 公司新闻, 待办事宜, 资产盘点]",
                names(view.items).toString());
    }

    @Test
    public void anOaAppOpensItsPageWithTheUsersOaToken() throws Exception {
        MainFunctionPresenter presenter = new MainFunctionPresenter();
        RecordingView view = new RecordingView();
        presenter.onAttachMvpView(view);

        // The view's url field is set only after the presenter has added the user's OA token; the
        // expected value shows the token appended as a token query parameter.
        presenter.toOAActivity("https://localhost:8888/pages/todo.html", "待办事宜", 1, true);
        await(() -> view.url != null);
        assertEquals("https://localhost:8888/pages/todo.html?token=oa-token-alice", view.url);

        // The URL goes in as the intent data, with title and hasNav extras; setting up the
        // activity makes its WebView load it, and the shadow's last loaded URL must equal it.
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BrowserActivity.class)
                .setData(Uri.parse(view.url)).putExtra("title", "待办事宜").putExtra("hasNav", 1);
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class, page).setup().get();
        assertEquals(view.url, shadowOf((WebView) browser.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
