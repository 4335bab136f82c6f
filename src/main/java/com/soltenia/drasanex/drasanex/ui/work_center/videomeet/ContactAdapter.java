package com.soltenia.drasanex.drasanex.ui.work_center.videomeet;

import android.widget.BaseAdapter;

/**
 * Adapter of the invitee grid on the meeting create screen (which declares one but sets none).
 */
public abstract class ContactAdapter extends BaseAdapter {
}
