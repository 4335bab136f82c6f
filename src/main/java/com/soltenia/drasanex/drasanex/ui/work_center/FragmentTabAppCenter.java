package com.soltenia.drasanex.drasanex.ui.work_center;

/**
 * The work-centre tab. Its screen is MainWorkCenterFragment; this class keeps the type of the
 * entries of the tab's list.
 */
public class FragmentTabAppCenter {

    /**
     * An entry of the work-centre list as WorkCenterView.onUpdatedItems hands it on: the list
     * holds the class titles (String) and, after each, the apps of that class (WorkItem).
     */
    public static class AppCenterItem {
    }
}
