/*
 * Checks under Robolectric that a FingerToolbar built with toolbar_layout_type "multiple" uses a
 * MultipleToolbarLayout. In that layout the right views stack newest first, in a container
 * separate from the left views, nested two levels below the toolbar.
 */
package com.soltenia.drasanex.commons.toolbar;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import com.soltenia.drasanex.commons.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FingerToolbarTest {

    @Test
    public void theMultipleTypeTakesLeftViewsAndPutsTheNewestRightViewFirst() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        // The theme is set before the toolbar is built, because the toolbar's attributes resolve
        // against the activity's theme.
        activity.setTheme(R.style.AppTheme);
        FingerToolbar toolbar = new FingerToolbar(activity,
                Robolectric.buildAttributeSet().addAttribute(R.attr.toolbar_layout_type, "multiple").build());
        MultipleToolbarLayout layout = (MultipleToolbarLayout) toolbar.getToolbarLayout();
        View left = new View(activity);
        View first = new View(activity);
        View second = new View(activity);
        layout.addLeftView(left);
        layout.addRightView(first);
        layout.addRightView(second);
        // Both right views share first's parent, and second, added last, sits at index 0.
        ViewGroup right = (ViewGroup) first.getParent();
        assertSame(second, right.getChildAt(0));
        assertSame(first, right.getChildAt(1));
        assertNotSame(right, left.getParent());
        assertSame(toolbar, ((View) right.getParent()).getParent());
    }
}
