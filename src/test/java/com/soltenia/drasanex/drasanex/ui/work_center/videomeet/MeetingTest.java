package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.soltenia.drasanex.commons.api.CiscoMeetingApi;
import com.soltenia.drasanex.commons.base.BaseCiscoResponse;
import com.soltenia.drasanex.commons.bean.CiscoLoginBody;
import com.soltenia.drasanex.commons.bean.MeetingAddBody;
import com.soltenia.drasanex.commons.bean.SliptScreenBody;
import com.soltenia.drasanex.commons.bean.VideoMeetingBean;
import com.soltenia.drasanex.commons.helper.ContextHelper;
import com.soltenia.drasanex.commons.http.FXRxSubscriberHelper;
import com.soltenia.drasanex.db.meeting.MeetingManager;
import com.soltenia.drasanex.db.meeting.VideoMeetingEntity;
import com.soltenia.drasanex.drasanex.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;

import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import standin.MeetingApi;
import standin.StandInServer;

/**
 * A meeting made through the meeting API in the create screen's order (login, add, layout, local
 * save) is stored by the stand-in server and listed from the local store.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeetingTest {
    private static StandInServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = StandInServer.start(Paths.get("stubs/server"));
        server.pointClientsHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.stop();
    }

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper.setContext(app);
        ContextHelper.setApplication(app);
    }

    private static <T> T await(AtomicReference<T> ref) throws InterruptedException {
        for (int i = 0; i < 500 && ref.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ref.get();
    }

    private static <T> FXRxSubscriberHelper<T> into(AtomicReference<T> ref) {
        return new FXRxSubscriberHelper<T>() {
            @Override
            public void _onNext(T t) {
                ref.set(t);
            }
        };
    }

    private static MeetingAddBody meeting(String name) {
        MeetingAddBody body = new MeetingAddBody();
        body.setName(name);
        body.setStartTime(System.currentTimeMillis() + 50000);
        body.setDurationSeconds(60);
        body.setMode(1);
        return body;
    }

    @Test
    public void createdMeetingIsStoredByTheServerAndListed() throws Exception {
        CiscoMeetingApi api = new CiscoMeetingApi();
        CiscoLoginBody login = new CiscoLoginBody();
        login.setUsername("admin");
        login.setPassword("YOUR_PASSWORD");
        AtomicReference<BaseCiscoResponse<String>> session = new AtomicReference<>();
        api.ciscoLogin(login, into(session));
        assertEquals(200, await(session).getStatus());

        AtomicReference<BaseCiscoResponse<List<VideoMeetingBean>>> added = new AtomicReference<>();
        api.createMeeting(session.get().getData(), meeting("周会"), into(added));
        VideoMeetingBean bean = await(added).getData().get(0);
        assertEquals("周会", MeetingApi.of(server).meetings.get(bean.getUuid()).get("name").getAsString());

        SliptScreenBody layout = new SliptScreenBody();
        layout.setMeetingUuid(bean.getUuid());
        layout.setLayout(100);
        AtomicReference<BaseCiscoResponse<String>> laidOut = new AtomicReference<>();
        api.sliptScreen(layout, into(laidOut));
        assertEquals(200, await(laidOut).getStatus());

        VideoMeetingEntity entity = new VideoMeetingEntity();
        entity.setName("周会");
        entity.setNumericId(bean.getNumericId());
        entity.setStartTime(System.currentTimeMillis() + 50000);
        entity.setDurationSeconds(60);
        MeetingManager manager = new MeetingManager();
        manager.addMeeting(entity);

        LoadMoreAdapter adapter = new LoadMoreAdapter(RuntimeEnvironment.getApplication(), manager.queryMeetingVideoList());
        RecyclerView.ViewHolder row = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder((LoadMoreAdapter.ItemVh) row, 0);
        assertEquals("周会", ((TextView) row.itemView.findViewById(R.id.call_title)).getText().toString());
        assertTrue(((TextView) row.itemView.findViewById(R.id.tv_id)).getText().toString().endsWith(bean.getNumericId()));
    }

    @Test
    public void meetingWithoutSessionIsRefusedAndNotStored() throws Exception {
        int before = MeetingApi.of(server).meetings.size();
        AtomicReference<BaseCiscoResponse<List<VideoMeetingBean>>> added = new AtomicReference<>();
        new CiscoMeetingApi().createMeeting("no-such-session", meeting("x"), into(added));
        assertEquals(401, await(added).getStatus());
        assertEquals(before, MeetingApi.of(server).meetings.size());
    }
}
