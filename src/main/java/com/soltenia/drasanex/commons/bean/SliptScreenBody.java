/*
 * Holds a meeting identifier and a layout number as a plain mutable pair with no checks on either
 * value; layout reads 0 until set.
 */
package com.soltenia.drasanex.commons.bean;

public class SliptScreenBody {
    private String meetingUuid;
    private int layout;

    public String getMeetingUuid() {
        return meetingUuid;
    }

    public void setMeetingUuid(String meetingUuid) {
        this.meetingUuid = meetingUuid;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }
}
