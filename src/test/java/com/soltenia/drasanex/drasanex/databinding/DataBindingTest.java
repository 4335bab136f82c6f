/*
 * Checks under Robolectric that Android data binding inflates generated bindings for layouts from
 * the app and two library modules. A bound click listener takes effect only after the pending
 * bindings have run on the looper. An unregistered layout gives no binding, and a root tag naming
 * another layout is refused. setUp themes the application context before taking the inflater that
 * both tests share.
 */
package com.soltenia.drasanex.drasanex.databinding;

import android.app.Application;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.evtetia.chatmodel.databinding.FragmentReadListBinding;
import com.soltenia.drasanex.drasanex.R;
import com.valvavio.avchatkit.databinding.ActivityLiveListBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DataBindingTest {

    /**
     * Rebuilt before each test, so no view state carries from one test to the next.
     */
    private LayoutInflater inflater;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // The theme is set before the inflater is taken, so that views inflated through it resolve
        // their attributes against AppTheme.
        context.setTheme(R.style.AppTheme);
        inflater = LayoutInflater.from(context);
    }

    @Test
    public void inflatesBindingsOfEachMapperAndRunsPendingBindingsOnTheNextFrame() {
        // App mapper: views found by their binding_N tags and by id; the click variable reaches
        // the menus once the pending bindings have run on the next frame.
        FragmentUserCenterBinding userCenter = DataBindingUtil.inflate(inflater, R.layout.fragment_user_center, null, false);
        assertNotNull(userCenter.viewMeTitle);
        List<View> clicked = new ArrayList<>();
        userCenter.setClick(clicked::add);
        // Without this step, performClick would reach the menu before the listener is bound, and
        // the list would stay empty and fail the size check.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        userCenter.menuMoments.performClick();
        assertEquals(1, clicked.size());
        assertSame(userCenter.menuMoments, clicked.get(0));
        // getBinding on the root must return the very object that inflate produced, so the binding
        // is kept on the root view and can be found again from it.
        assertSame(userCenter, DataBindingUtil.getBinding(userCenter.getRoot()));

        // Chat module and AV kit mappers, reached through the app mapper's dependencies.
        FragmentReadListBinding readList = DataBindingUtil.inflate(inflater, com.evtetia.chatmodel.R.layout.fragment_read_list, null, false);
        assertNotNull(readList.recyclerView);
        ActivityLiveListBinding liveList = DataBindingUtil.inflate(inflater, com.valvavio.avchatkit.R.layout.activity_live_list, null, false);
        assertNotNull(liveList.svRefresh);
        assertNotNull(liveList.rvLive);
        // The refresh view must be the list's direct parent, so the generated binding kept the
        // layout's nesting for the module's views.
        assertSame(liveList.svRefresh, liveList.rvLive.getParent());
    }

    @Test
    public void unknownLayoutGivesNullAndWrongRootTagThrows() {
        // A plain layout that no mapper registers.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.dialog_up_message, null, false));

        // Inflated as plain views and then given a root tag that names a different layout, so bind
        // has to detect the mismatch from the tag alone.
        View root = inflater.inflate(R.layout.fragment_sign_list, null, false);
        root.setTag("layout/fragment_mine_0");
        try {
            FragmentSignListBinding.bind(root);
            // Reached only if bind accepts the foreign tag; the expected exception jumps past it.
            fail("a root tag of another layout must be refused");
        } catch (IllegalArgumentException expected) {
            // The mapper names the layout whose tag is wrong.
        }
    }
}
